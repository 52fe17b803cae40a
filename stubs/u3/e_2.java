/** Stand-in for the AdMob SDK's AdRequest (not served by Maven Central); the stand-in ads need nothing from it. */
package u3;

public final class e_2 {
    /** Stand-in for AdRequest.Builder. */
    public static final class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
