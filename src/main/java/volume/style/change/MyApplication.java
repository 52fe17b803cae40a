/*
 * Starts ad SDK initialization once at process start, tracks the last started activity, and shows
 * an app-open ad when the process returns to the foreground. The generated lifecycle adapter calls
 * onMoveToForeground on ON_START; it acts only while MainActivity is current and no ad is showing,
 * loading an ad when none is fresh and otherwise showing the cached one. adManager is created in
 * onCreate and shared by these callbacks.
 */
package volume.style.change;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import b4.r2_2;
import b4.r_2;
import b4.s2_2;
import b4.u2_2;
import b4.v2_2;

import c5.il;
import c5.j20;
import c5.nt;
import c5.r20;
import c5.wj;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import java.util.Date;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAdManager adManager;
    /**
     * Last activity started while no ad was showing; it supplies the activity used to load and
     * show ads.
     */
    public Activity currentActivity;

    public interface ForegroundCallback {
    }

    /**
     * inner class to manage events of open add
     */
    public final class AppOpenAdManager {
        public w3.a_2 ad = null; // for show ad on app opening
        public boolean isLoading = false;
        public boolean isShowingAd = false;
        /**
         * Compared with Date.getTime() in isAdAvailable, so it is in epoch milliseconds.
         */
        public long loadTime = 0;

        /**
         * Request an ad.
         */
        public void loadAd(Activity activity) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }
            // Raised before the request is sent, so a second call in the meantime returns early
            // instead of sending a duplicate request.
            isLoading = true;
            u3.e_2.a_2 requestBuilder = new u3.e_2.a_2();
            u3.e_2 request = new u3.e_2(requestBuilder);
            w3.a_2.b(
                    activity,
                    activity.getResources().getString(R.string.appopenid),
                    request,
                    new AppOpenAdLoadCallback(this)
            );
        }

        /**
         * Check if ad exists and was loaded less than four hours ago.
         */
        public boolean isAdAvailable() {
            // 4 * 3600000 ms is 14,400,000 ms, four hours: an ad loaded 3 h 59 min ago still
            // counts, one loaded exactly four hours ago does not, so loadAd requests a new one.
            return ad != null && (new Date().getTime() - loadTime < 4 * 3600000);
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        InitializationStatusListener initializationListener = new InitializationStatusListener();
        v2_2 settingManager = v2_2.c();
        // Only the first caller starts the initialization; later callers are queued or answered directly.
        boolean startInitialization = false;
        // The flag checks and list update happen under lock a, so concurrent callers agree on
        // which one starts the work.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(initializationListener);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(initializationListener);
                startInitialization = true;
            } else {
                initializationListener.a(settingManager.b());
            }
        }
        if (startInitialization) {
            // The starter works under the separate lock e after releasing a, so other callers can
            // still queue their listeners meanwhile.
            synchronized (settingManager.e) {
                try {
                    settingManager.a(this);
                    settingManager.f.R1(new u2_2(settingManager));
                    settingManager.f.C1(new nt());
                } catch (RemoteException e) {
                    // A RemoteException is only logged; the steps below still run.
                    r20.h("MobileAdsSettingManager initialization failed", e);
                }
                wj.a(this);
                // Each of the two checks hands the work to an executor; if neither passes,
                // initialization runs on this thread, as the log messages state.
                if ((Boolean) il.a.d() && (Boolean) r_2.d.c.a(wj.N8)) {
                    r20.b("Initializing on bg thread");
                    j20.a.execute(new r2_2(settingManager, this));
                } else if ((Boolean) il.b.d() && (Boolean) r_2.d.c.a(wj.N8)) {
                    j20.b.execute(new s2_2(settingManager, this));
                } else {
                    r20.b("Initializing on calling thread");
                    settingManager.e(this);
                }
            }
        }
        getSharedPreferences("my", MODE_PRIVATE).edit();
        MultiDex.install(this);
        // This registration is what delivers ON_START to onMoveToForeground through the generated
        // adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        adManager = new AppOpenAdManager();
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Ads appear only over MainActivity; with no fresh ad this start only triggers a load, so
        // the loaded ad can appear on a later return.
        if (currentActivity instanceof MainActivity) {
            NoOpCallback fullScreenContentCallback = new NoOpCallback();
            if (!adManager.isShowingAd) {
                if (!adManager.isAdAvailable()) {
                    adManager.loadAd(currentActivity);
                } else {
                    w3.a_2 ad = adManager.ad;
                    ad.c(
                            new AppOpenFullScreenCallback(adManager, fullScreenContentCallback, currentActivity));
                    // Set before d() shows the ad, so start events during the ad neither trigger
                    // another one nor replace currentActivity.
                    adManager.isShowingAd = true;
                    adManager.ad.d(currentActivity);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
          /* do nothing */
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
          /* do nothing */
    }

    @Override
    public void onActivityPaused(Activity activity) {
          /* do nothing */
    }

    @Override
    public void onActivityStopped(Activity activity) {
          /* do nothing */
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
          /* do nothing */
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
          /* do nothing */
    }


}
