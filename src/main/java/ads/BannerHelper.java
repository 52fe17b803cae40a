package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import u3.d_2;
import u3.e_2;
import u3.f_2;
import u3.g_2;
import u3.j_2;

/**
 * Puts a banner into a screen's container, and keeps one interstitial ready to show when a screen
 * opens another.
 */
public final class BannerHelper {
    public static x3.a_2 interstitial;

    public static void loadBanner(Activity activity, ViewGroup container) {
        g_2 adView = new g_2(activity);
        adView.setAdUnitId(activity.getString(R.string.banner));
        adView.setAdSize(f_2.i);
        adView.setAdListener(new BannerAdListener(container));
        container.addView(adView);
        adView.a(new e_2(new e_2.a_2()));
    }

    public static void prepareAds(Activity activity) {
        x3.a_2.b(activity, activity.getString(R.string.interstitial), new e_2(new e_2.a_2()), new d_2() {
            @Override
            public void e(Object ad) {
                interstitial = (x3.a_2) ad;
            }

            @Override
            public void c(j_2 error) {
                interstitial = null;
            }
        });
    }

    /** Shows the loaded interstitial, if there is one, and loads the next. */
    public static void onActivityLaunched(Activity activity) {
        if (interstitial != null) {
            interstitial.d(activity);
            interstitial = null;
            prepareAds(activity);
        }
    }
}
