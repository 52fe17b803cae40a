/** Stand-in for the AdMob SDK's background initialisation task (not served by Maven Central). */
package b4;

import android.content.Context;

public class r2_2 implements Runnable {
    private final v2_2 manager;
    private final Context context;

    public r2_2(v2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
