/**
 * Stand-in for the consent SDK's components (not served by Maven Central): b = the consent storage (the
 * app's default SharedPreferences, "consent_status"), c = the application. d, e, g and h stand for SDK
 * parts the stand-in has no use for; they stay null.
 */
package h5;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class d_2 {
    public final SharedPreferences b;
    public final Application c;
    public Object d;
    public Object e;
    public Object g;
    public Object h;

    public d_2(Application application) {
        c = application;
        b = PreferenceManager.getDefaultSharedPreferences(application);
    }
}
