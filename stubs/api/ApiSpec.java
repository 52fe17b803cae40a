// Stand-in for Google Play services' internal API description (not served by Maven Central).
package api;

public interface ApiSpec {
    interface Client {
        /** Whether Google Play services must be checked before this client is used. */
        boolean isCheckRequired();

        /** The least Google Play services version the client needs. */
        int getMinVersion();
    }
}
