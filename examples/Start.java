/*
 * Starts the app the way the system would, inside one Robolectric test. It opens the launcher
 * activity named in the manifest, lets the splash hand over to the next screen, then enables and
 * connects MyAccessibility and prints the screen, the stored style and whether the panel is
 * attached. The steps depend on each other in this order: the second activity comes from the
 * splash's started intent, and the service check reads the settings written just before it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.PermissionUtils;
import volume.style.change.Services.MyAccessibility;

/**
 * Starts the app with Robolectric as its host, doing the host's part and no more: the launcher
 * activity found from the manifest, the splash's 2 s, the intent it starts, lifecycle-process's
 * initializer and the accessibility service once enabled; then prints what is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set up before any activity so the process lifecycle is already tracked when the first
        // one starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // This is null when the manifest declares no launcher activity, and the next line would
        // then fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        System.out.println("launcher: " + splash.getClass().getSimpleName());
        // The main looper is paused, so delayed posts only run when its clock is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is null if the splash started nothing by then.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // Stored in the flattened form that PermissionUtils.isAccessibilityEnabled splits on ':'
        // and unflattens, so that check finds the service.
        String service = new ComponentName(app, MyAccessibility.class).flattenToString();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Robolectric.setupService(MyAccessibility.class).onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        // PermissionUtils.prefs is static and is set only once some code has constructed a
        // PermissionUtils.
        System.out.println("showing: " + shown.getClass().getSimpleName()
                + ", style: " + PermissionUtils.prefs.getInt("select", 0)
                + ", panel attached: " + MyAccessibility.overlayView.isAttachedToWindow());
    }
}
