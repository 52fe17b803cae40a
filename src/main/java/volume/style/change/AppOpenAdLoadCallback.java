/*
 * Receives the outcome of a load for the MyApplication.AppOpenAdManager it holds. On success it
 * stores the loaded object, clears isLoading and records loadTime. On error it only clears
 * isLoading, so the manager no longer reports a load in progress.
 */
package volume.style.change;

import java.util.Date;

import u3.j_2;

public final class AppOpenAdLoadCallback extends w3.a_2.a_3 {
    public final MyApplication.AppOpenAdManager manager;

    public AppOpenAdLoadCallback(MyApplication.AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void e(Object loadedAd) {
        w3.a_2 ad = (w3.a_2) loadedAd;
        MyApplication.AppOpenAdManager adManager = this.manager;
        adManager.ad = ad;
        adManager.isLoading = false;
        // Milliseconds since the epoch, taken at the moment the object is stored.
        adManager.loadTime = (new Date()).getTime();

    }

    @Override
    public final void c(j_2 error) {
        this.manager.isLoading = false;
    }
}
