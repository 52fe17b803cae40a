/** Stand-in for the SDKs' null check (not served by Maven Central). */
package c5;

public final class xh {
    public static <T> T n(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
