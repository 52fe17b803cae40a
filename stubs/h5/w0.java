/**
 * Stand-in for the consent SDK's request handler (not served by Maven Central): a = the components, b =
 * the form source, c = the executor requests run on (the main thread, later; the stand-in's request is
 * local, so it needs no background thread).
 */
package h5;

import java.util.concurrent.Executor;

public final class w0 {
    public final d_2 a;
    public final l_2 b;
    public final Executor c = f0_2.a::post;

    public w0(d_2 components, l_2 forms) {
        a = components;
        b = forms;
    }
}
