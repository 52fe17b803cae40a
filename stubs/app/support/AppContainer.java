// Stand-in for the mobile ads SDK's internal container of shared services (not served by Maven Central).
package app.support;

public final class AppContainer {
    public static final AppContainer INSTANCE = new AppContainer();

    public final Clock clock = new Clock();

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
