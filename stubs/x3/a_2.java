/** Stand-in for the AdMob SDK's InterstitialAd (not served by Maven Central); loading and showing are in k_2. */
package x3;

import android.content.Context;

import u3.d_2;
import u3.e_2;
import u3.k_2;

public final class a_2 extends k_2 {
    public static void b(Context context, String adUnitId, e_2 request, d_2 loadCallback) {
        a(new a_2(), adUnitId, loadCallback);
    }
}
