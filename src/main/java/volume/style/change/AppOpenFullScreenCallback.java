/*
 * Resets the shared MyApplication.AppOpenAdManager whenever b() or d() is called. Both drop the
 * held ad, clear isShowingAd and call loadAd with the activity given to the constructor, while f()
 * does nothing.
 */
package volume.style.change;

import android.app.Activity;

public final class AppOpenFullScreenCallback extends androidx.activity.result.c_2 {
    public final MyApplication.AppOpenAdManager manager;
    public final MyApplication.ForegroundCallback callback;
    public final Activity activity;

    /**
     * The argument is declared as NoOpCallback but is stored in a field of the wider
     * ForegroundCallback type.
     */
    public AppOpenFullScreenCallback(MyApplication.AppOpenAdManager manager, NoOpCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void b() {
        MyApplication.AppOpenAdManager adManager = this.manager;
        // Clearing ad before loadAd means the manager no longer holds the object that was just
        // handled.
        adManager.ad = null;
        adManager.isShowingAd = false;
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void d() {
        MyApplication.AppOpenAdManager adManager = this.manager;
        adManager.ad = null;
        adManager.isShowingAd = false;
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void f() {
    }

}
