/** Stand-in for the consent SDK's form client (not served by Maven Central): a() reports the form loaded, b() is its dismiss link. */
package h5;

import android.preference.PreferenceManager;

public final class s_2 {
    private final l0_2 form;

    public s_2(l0_2 form) {
        this.form = form;
    }

    /** Hands the form to the first listener of its pair, unless the pair was used (a timeout). */
    public void a() {
        i_2 consentForm = (i_2) form.b();
        h_2 listeners = consentForm.i.getAndSet(null);
        if (listeners != null) {
            listeners.a.a(consentForm);
        }
    }

    /** Stores consent_status 3 (obtained), closes the dialog and calls the dismiss listener. */
    public void b() {
        i_2 consentForm = (i_2) form.b();
        PreferenceManager.getDefaultSharedPreferences(consentForm.a).edit().putInt("consent_status", 3).apply();
        consentForm.f.dismiss();
        consentForm.a.unregisterActivityLifecycleCallbacks(consentForm.k.get());
        consentForm.j.get().a();
    }
}
