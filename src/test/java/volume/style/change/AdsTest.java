/*
 * Robolectric tests for the app's advertising, consent and device-admin behaviour. They check
 * start-up initialisation and creation of the app-open ad manager, and when an app-open ad loads,
 * shows or reloads, which depends on which activity returns and how old the ad is. They also check
 * banner containers across screens, an interstitial shown on button presses, banner sizes per
 * screen size, the consent form flow and admin broadcasts relayed locally. Posted work runs only
 * when the main looper is idled, so most steps idle before asserting. The application object,
 * default preferences and the static interstitial are shared, so setup clears the interstitial.
 */
package volume.style.change;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DeviceAdminReceiver;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.BannerAdListener;
import ads.BannerHelper;
import b4.v2_2;
import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import volume.style.change.Services.AdminReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The consent tests read and write consent_status in these default preferences, and the ad
     * tests set it to 3 before building activities.
     */
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    SharedPreferences consent = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * One hour in milliseconds, used to age the app-open ad's loadTime.
     */
    static final long HOUR = 3600000;

    @Before
    public void reset() {
        // The static interstitial would otherwise survive from an earlier test, and the
        // interstitial test needs to see the one loaded by the splash screen.
        BannerHelper.interstitial = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ProcessLifecycleOwner reports the app stopping only after a short delay, so a second of
     * looper time is run after pause and stop.
     */
    private static void background(ActivityController<?> c) {
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void appStartInitialisesAdsInstallsMultiDexAndMakesAdManager() {
        // The three fields are reset so the checks below see only this onCreate's effects. Right
        // after onCreate, c is set and an InitializationStatusListener is queued. After idling, d
        // is set, c is cleared and the list is empty.
        v2_2 m = v2_2.c();
        m.c = m.d = false;
        m.b.clear();
        app.onCreate();
        assertTrue(m.c);
        assertTrue(m.b.get(0) instanceof InitializationStatusListener);
        idle();
        assertTrue(m.d);
        assertFalse(m.c);
        assertTrue(m.b.isEmpty());
        // MultiDex writes to its log tag when install runs, so a non-empty log shows it was
        // called.
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        assertNotNull(app.adManager);
    }

    @Test
    public void appOpenAdLoadsOverMainShowsOnReturnOnlyThereAndOnlyWhileFresh() {
        consent.edit().putInt("consent_status", 3).commit();
        // Setting up this provider starts ProcessLifecycleOwner, which supplies the foreground and
        // background events the app-open manager reacts to.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MyApplication.AppOpenAdManager ads = app.adManager;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        w3.a_2 first = ads.ad;
        assertNotNull(first);
        assertFalse(ads.isLoading);
        assertTrue(Math.abs(System.currentTimeMillis() - ads.loadTime) < 60000);
        background(c);
        // Returning through ThemeActivity updates currentActivity but must not show the ad or
        // replace it.
        ActivityController<ThemeActivity> other = Robolectric.buildActivity(ThemeActivity.class).setup();
        assertSame(other.get(), app.currentActivity);
        assertFalse(ads.isShowingAd);
        assertSame(first, ads.ad);
        background(other);
        // loadTime was within a minute of now, so removing four hours less one minute leaves the
        // ad just under four hours old. It is still fresh when MainActivity returns.
        ads.loadTime -= 4 * HOUR - 60000;
        c.restart().resume();
        assertTrue(ads.isShowingAd);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad dialog's context wraps MainActivity, which shows the ad was shown over that
        // screen.
        assertSame(main, ((ContextWrapper) ad.getContext()).getBaseContext());
        other = Robolectric.buildActivity(ThemeActivity.class).setup();
        assertSame(main, app.currentActivity);
        ad.dismiss();
        // Dismissing and idling clears isShowingAd and loads a replacement ad, checked below as a
        // different object.
        idle();
        assertFalse(ads.isShowingAd);
        assertNotNull(ads.ad);
        assertNotSame(first, ads.ad);
        background(other);
        background(c);
        // A further four hours makes the ad over four hours old, so returning starts a reload
        // instead of showing it.
        ads.loadTime -= 4 * HOUR;
        w3.a_2 old = ads.ad;
        c.restart().resume();
        assertFalse(ads.isShowingAd);
        assertTrue(ads.isLoading);
        idle();
        assertNotSame(old, ads.ad);
        assertTrue(ads.isAdAvailable());
        // With no ad, loadAd sets isLoading. The failure callback, given 3 and "No fill", clears
        // it again.
        ads.ad = null;
        ads.loadAd(main);
        assertTrue(ads.isLoading);
        new AppOpenAdLoadCallback(ads).c(new u3.j_2(3, "No fill"));
        assertFalse(ads.isLoading);
        background(c);
    }

    @Test
    public void bannersFillScreensAndInterstitialShowsOnLaunchesThenReloads() {
        consent.edit().putInt("consent_status", 3).commit();
        app.getSharedPreferences("my", 0).edit().putBoolean("fav_4", true).commit();
        for (Class<? extends Activity> k : Arrays.asList(MainActivity.class, SettingActivity.class,
                FavouriteActivity.class, AssignAccessibilityActivity.class)) {
            // Every listed screen holds a u3.g_2 as the first child of btm1.
            ViewGroup box = Robolectric.buildActivity(k).setup().get().findViewById(R.id.btm1);
            assertTrue(box.getChildAt(0) instanceof u3.g_2);
            BannerAdListener l = new BannerAdListener(box);
            // A load failure hides the container, and a later success shows it again.
            l.onAdFailedToLoad(new u3.j_2(3, "No fill"));
            assertEquals(View.GONE, box.getVisibility());
            l.onAdLoaded();
            assertEquals(View.VISIBLE, box.getVisibility());
        }
        // The splash screen loads an interstitial into the static field once the looper idles.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        x3.a_2 first = BannerHelper.interstitial;
        assertNotNull(first);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        int before = shown();
        // The theme button shows the interstitial. A favourite click before idling adds no dialog.
        // After idling a new interstitial is loaded, and the next favourite click shows it.
        main.findViewById(R.id.btnChangeTheme).performClick();
        assertEquals(before + 1, shown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.btnFvaourite).performClick();
        assertEquals(before + 1, shown());
        idle();
        assertNotNull(BannerHelper.interstitial);
        assertNotSame(first, BannerHelper.interstitial);
        main.findViewById(R.id.btnFvaourite).performClick();
        assertEquals(before + 2, shown());
    }

    @Test
    public void themeBannerSizeFollowsWidthBandsAndHeightCaps() {
        // Each row is width dp, height dp and expected banner height dp. xhdpi has density 2, so
        // pixel sizes are doubled. Rows 700x800 and 700x400 give 87 and 60, showing that a short
        // screen lowers the height.
        int[][] cases = {{800, 800, 90}, {700, 800, 87}, {700, 400, 60}, {640, 800, 81}, {600, 800, 77},
                {500, 800, 68}, {400, 800, 63}, {300, 800, 50}};
        for (int[] k : cases) {
            RuntimeEnvironment.setQualifiers("w" + k[0] + "dp-h" + k[1] + "dp-xhdpi");
            ThemeActivity t = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            View ad = ((ViewGroup) t.findViewById(R.id.btm1)).getChildAt(0);
            assertEquals(k[0] * 2, ad.getMinimumWidth());
            assertEquals(Arrays.toString(k), k[2] * 2, ad.getMinimumHeight());
        }
    }

    @Test
    public void consentFormShowsOnlyWhileRequiredAndHandlesReshowTimeoutAndNoForm() {
        // On first launch consent_status becomes 2 and a form dialog appears that cannot be
        // cancelled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(2, consent.getInt("consent_status", 0));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        // Dismissing through the web view sets consent_status to 3 and closes the dialog.
        dismiss(d);
        assertEquals(3, consent.getInt("consent_status", 0));
        assertFalse(d.isShowing());
        // Storing 2 again makes the next looper pass show a new form dialog.
        consent.edit().putInt("consent_status", 2).commit();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(d, again);
        assertTrue(again.isShowing());
        dismiss(again);
        // After the second dismissal, idling must show no further dialog.
        int count = shown();
        idle();
        assertEquals(count, shown());
        consent.edit().putInt("consent_status", 2).commit();
        main.loadConsentForm();
        t4.r_2 timeout = null;
        // Walks the main looper's queue by reflection for a posted t4.r_2 callback. If several
        // match, the last one wins.
        for (Message q = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); q != null;
                q = ReflectionHelpers.getField(q, "next"))
            if (q.getCallback() instanceof t4.r_2) timeout = (t4.r_2) q.getCallback();
        h5.i_2 form = ReflectionHelpers.getField(timeout, "form");
        r6.g_2 onLoaded = form.i.get().a;
        // After the timeout has run, idling shows nothing. The first load callback then shows one
        // dialog at once, and a repeat adds none immediately. Idling afterwards shows one more
        // dialog, which is not form.f.
        timeout.run();
        idle();
        assertEquals(count, shown());
        onLoaded.a(form);
        assertEquals(count + 1, shown());
        onLoaded.a(form);
        assertEquals(count + 1, shown());
        idle();
        assertEquals(count + 2, shown());
        assertNotSame(form.f, ShadowDialog.getLatestDialog());
        // With this value set to null, loadConsentForm posts nothing, so the looper stays idle.
        h5.m0_2.a(main).c().b.set(null);
        main.loadConsentForm();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void dismiss(Dialog d) {
        // The form dialog's first content child is an h5.o web view, and its client must report
        // h5.n_2.DISMISS as handled.
        h5.o web = (h5.o) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, h5.n_2.DISMISS));
    }

    @Test
    public void adminReceiverIsDeclaredAndBroadcastsEnableAndDisable() throws Exception {
        // The manifest entry must carry the device_admin meta-data and require BIND_DEVICE_ADMIN.
        ActivityInfo info = app.getPackageManager().getReceiverInfo(new ComponentName(app, AdminReceiver.class),
                PackageManager.GET_META_DATA);
        assertEquals(R.xml.device_admin, info.metaData.getInt("android.app.device_admin"));
        assertEquals("android.permission.BIND_DEVICE_ADMIN", info.permission);
        List<String> got = new ArrayList<>();
        IntentFilter f = new IntentFilter("device_admin_action_enabled");
        f.addAction("device_admin_action_disabled");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, f);
        // The system enabled broadcast is relayed through LocalBroadcastManager as
        // device_admin_action_enabled.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        idle();
        assertEquals(Arrays.asList("device_admin_action_enabled"), got);
        // The disabled action is delivered by calling onReceive directly on the receiver
        // registered for the enabled intent.
        BroadcastReceiver r = shadowOf(app).getReceiversForIntent(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)).get(0);
        r.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        idle();
        assertEquals(Arrays.asList("device_admin_action_enabled", "device_admin_action_disabled"), got);
    }
}
