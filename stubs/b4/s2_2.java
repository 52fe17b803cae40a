/** Stand-in for the AdMob SDK's second background initialisation task (not served by Maven Central): the same work as r2_2, queued on the other executor. */
package b4;

import android.content.Context;

public final class s2_2 extends r2_2 {
    public s2_2(v2_2 manager, Context context) {
        super(manager, context);
    }
}
