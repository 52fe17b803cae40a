/**
 * Stand-in for the consent SDK's ConsentForm (not served by Maven Central): a = the application, b = the
 * WebView settings, d = the form data, e = the coordinator factory, f = the dialog showing it, g = its
 * WebView, h = shown once, i = the load listener pair, j = the dismiss listener, k = the lifecycle callback.
 */
package h5;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class i_2 {
    public final Application a;
    public final q_2 b;
    public final m_2 d;
    public final Object e;
    public Dialog f;
    public o g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<h_2> i = new AtomicReference<>();
    public final AtomicReference<r6.b_2> j = new AtomicReference<>();
    public final AtomicReference<g_2> k = new AtomicReference<>();

    public i_2(Application application, q_2 settings, m_2 data, Object coordinator) {
        a = application;
        b = settings;
        d = data;
        e = coordinator;
    }
}
