/** Stand-in for the consent SDK's form coordinator factory (not served by Maven Central): h gives the WebView settings, i (a t_2) the form client. */
package h5;

public final class p_2 {
    public final l0_2<q_2> h;
    public final l0_2 i;

    public p_2(l0_2<q_2> settings, l0_2 client) {
        h = settings;
        i = client;
    }
}
