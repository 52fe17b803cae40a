/** Stand-in for the consent SDK's form client factory (not served by Maven Central); the client reaches its form through the form provider. */
package h5;

import android.app.Application;

public final class t_2 implements l0_2<s_2> {
    private final l0_2 form;

    public t_2(Application application, l0_2 settings, Object g, Object h, l0_2 form, Object d) {
        this.form = form;
    }

    @Override
    public s_2 b() {
        return new s_2(form);
    }
}
