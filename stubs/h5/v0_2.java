/**
 * Stand-in for the consent SDK's consent-info request (not served by Maven Central), local, with no
 * network: stores consent_status 2 (required) when none is stored, makes the form available and calls
 * the success listener.
 */
package h5;

import android.app.Activity;
import android.content.SharedPreferences;

public final class v0_2 implements Runnable {
    private final w0 handler;
    private final r6.c_2 successListener;

    public v0_2(w0 handler, Activity activity, r6.e_2 params, r6.c_2 successListener, r6.d_2 failureListener) {
        this.handler = handler;
        this.successListener = successListener;
    }

    @Override
    public void run() {
        SharedPreferences storage = handler.a.b;
        if (!storage.contains("consent_status")) {
            storage.edit().putInt("consent_status", 2).apply();
        }
        handler.b.b.set(new m_2());
        successListener.a();
    }
}
