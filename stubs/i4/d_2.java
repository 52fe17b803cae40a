/** Stand-in for the consent SDK's provider switch (not served by Maven Central); kind 9, the only one used, gives the form's WebView settings. */
package i4;

import android.content.Context;

import h5.l0_2;
import h5.q_2;

public final class d_2 implements l0_2<q_2> {
    private final Context context;

    public d_2(int kind, Context context) {
        this.context = context;
    }

    @Override
    public q_2 b() {
        return new q_2(context);
    }
}
