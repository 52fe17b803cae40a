/** Stand-in for the consent SDK's ConsentForm factory (not served by Maven Central). */
package h5;

import android.app.Application;

public final class j_2 implements l0_2<i_2> {
    private final Application application;
    private final l0_2 settings;
    private final l0_2 data;
    private final p_2 coordinator;

    public j_2(Application application, Object e, l0_2 settings, Object d, l0_2 data, p_2 coordinator) {
        this.application = application;
        this.settings = settings;
        this.data = data;
        this.coordinator = coordinator;
    }

    @Override
    public i_2 b() {
        return new i_2(application, (q_2) settings.b(), (m_2) data.b(), coordinator);
    }
}
