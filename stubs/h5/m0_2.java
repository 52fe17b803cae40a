/** Stand-in for the consent SDK's root (not served by Maven Central), one per application: b() its consent information, c() its form source. */
package h5;

import android.app.Application;
import android.content.Context;

public final class m0_2 {
    private static m0_2 instance;
    private final r0_2 information;
    private final l_2 forms;

    private m0_2(Application application) {
        d_2 components = new d_2(application);
        forms = new l_2(() -> new a4.a_2(components));
        information = new r0_2(components, new w0(components, forms));
    }

    public static synchronized m0_2 a(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.information.a.c != application) {
            instance = new m0_2(application);
        }
        return instance;
    }

    public r0_2 b() {
        return information;
    }

    public l_2 c() {
        return forms;
    }
}
