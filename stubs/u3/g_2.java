/** Stand-in for the AdMob SDK's AdView (not served by Maven Central); all of it is in i_2. */
package u3;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
