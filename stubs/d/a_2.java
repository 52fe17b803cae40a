/** Stand-in for the consent SDK's FormError (not served by Maven Central): error code and message. */
package d;

public final class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
