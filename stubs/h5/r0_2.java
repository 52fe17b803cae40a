/** Stand-in for the consent SDK's ConsentInformation (not served by Maven Central): a = the components (a.b holds "consent_status"), b = the request handler. */
package h5;

public final class r0_2 {
    public final d_2 a;
    public final w0 b;

    public r0_2(d_2 components, w0 requestHandler) {
        a = components;
        b = requestHandler;
    }
}
