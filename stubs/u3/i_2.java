/**
 * Stand-in for the AdMob SDK's BaseAdView (not served by Maven Central). No network: a(request) reports to
 * the listener later on the main thread, a load for an ad unit ID and a failure (code 1) without one.
 */
package u3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private String adUnitId;
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.a * density));
        setMinimumHeight(Math.round(size.b * density));
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new j_2(1, "Invalid ad unit ID"));
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
