/**
 * Stand-in for what the AdMob SDK's full-screen ads (app-open, interstitial) share (not served by Maven
 * Central). d(activity) shows a full-screen dialog over the activity and calls the callback's f(); closing
 * the dialog (Back) calls its b().
 */
package u3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public abstract class k_2 {
    private androidx.activity.result.c_2 callback;

    public void c(androidx.activity.result.c_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("Ad");
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.b();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.f();
        }
    }

    /** No network: later on the main thread, the ad for an ad unit ID, a failure (code 1) without one. */
    protected static void a(k_2 ad, String adUnitId, d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                loadCallback.c(new j_2(1, "Invalid ad unit ID"));
            } else {
                loadCallback.e(ad);
            }
        });
    }
}
