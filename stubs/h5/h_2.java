/** Stand-in for the consent SDK's form load listener pair (not served by Maven Central): a on load, b on failure. */
package h5;

public final class h_2 {
    public final r6.g_2 a;
    public final r6.f_2 b;

    public h_2(r6.g_2 successListener, r6.f_2 failureListener) {
        a = successListener;
        b = failureListener;
    }
}
