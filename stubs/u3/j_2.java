/** Stand-in for the AdMob SDK's LoadAdError (not served by Maven Central): error code and message. */
package u3;

public final class j_2 {
    public final int a;
    public final String b;

    public j_2(int code, String message) {
        a = code;
        b = message;
    }
}
