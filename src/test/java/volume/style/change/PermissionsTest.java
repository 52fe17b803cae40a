/*
 * Robolectric tests for the app's four permissions: write settings, accessibility, Do Not Disturb
 * access and drawing overlays. grant sets all four through platform shadows. The tests then check
 * PermissionUtils' checks, the start and stop button and its overlay panel,
 * AssignAccessibilityActivity's icons, results and routing, and PermissionIntroActivity's pages
 * and settings requests. PermissionUtils.prefs holds the shared "onoff" and "allpermissions"
 * flags, and MyAccessibility keeps static window state, so setUp clears that state and builds
 * PermissionUtils with the app before any test reads the prefs.
 */
package volume.style.change;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import util.PermissionUtils;
import volume.style.change.Services.MyAccessibility;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The overlay fields are static, so a panel attached in one test would still be seen by
        // the next without this reset.
        MyAccessibility.windowManager = null;
        MyAccessibility.overlayView = null;
        new PermissionUtils(app);
    }

    /**
     * The four flags set, in order, the write-settings app-op, this service in the enabled
     * accessibility list, notification policy access and overlay permission.
     */
    private void grant(boolean write, boolean access, boolean dnd, boolean overlay) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), write ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // An unrelated entry comes first, separated by ':', so the check must find this service
        // later in the list.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                access ? "a.b/a.b.C:" + app.getPackageName() + "/" + MyAccessibility.class.getName() : "");
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(dnd);
        ShadowSettings.setCanDrawOverlays(overlay);
    }

    private static int res(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static boolean allGranted() {
        return PermissionUtils.prefs.getBoolean("allpermissions", false);
    }

    private PermissionIntroActivity intro(String type) {
        return Robolectric.buildActivity(PermissionIntroActivity.class,
                new Intent(app, PermissionIntroActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void startStopWithAPermissionMissingOpensPermissionDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each case leaves out one of overlay, write settings or accessibility, while Do Not
        // Disturb stays granted.
        boolean[][] cases = {{true, true, true, false}, {false, true, true, true}, {true, false, true, true}};
        for (boolean[] g : cases) {
            grant(g[0], g[1], g[2], g[3]);
            main.findViewById(R.id.start).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertFalse(PermissionUtils.prefs.getBoolean("onoff", false));
            // Yes closes the dialog and opens AssignAccessibilityActivity. onoff stays false
            // throughout.
            d.findViewById(R.id.btnYes).performClick();
            assertFalse(d.isShowing());
            assertEquals(AssignAccessibilityActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void startStopTurnsPanelOnAndOffWhenAllGranted() {
        grant(true, true, true, true);
        // The service is connected first, since setUp cleared its static window state.
        Robolectric.setupService(MyAccessibility.class).onServiceConnected();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View start = main.findViewById(R.id.start), image = main.findViewById(R.id.onofftext);
        start.performClick();
        shadowOf(getMainLooper()).idle();
        View panel = MyAccessibility.overlayView;
        assertTrue(PermissionUtils.prefs.getBoolean("onoff", false));
        assertTrue(panel.isAttachedToWindow());
        // While on, the button image is stopbtn.
        assertEquals(R.drawable.stopbtn, res(image));
        start.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(PermissionUtils.prefs.getBoolean("onoff", false));
        assertFalse(panel.isAttachedToWindow());
        assertEquals(R.drawable.startbtn, res(image));
        // With Do Not Disturb revoked, a click still turns the panel on and attaches it, but the
        // image stays startbtn.
        grant(true, true, false, true);
        start.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(PermissionUtils.prefs.getBoolean("onoff", false));
        assertTrue(MyAccessibility.overlayView.isAttachedToWindow());
        assertEquals(R.drawable.startbtn, res(image));
    }

    @Test
    public void permissionScreenShowsGrantsAndOpensEachPermission() {
        grant(true, false, false, true);
        ActivityController<AssignAccessibilityActivity> c = Robolectric.buildActivity(AssignAccessibilityActivity.class).setup();
        AssignAccessibilityActivity a = c.get();
        int[] icons = {R.id.ivSystemSettingAllow, R.id.ivSystemOverlayAllow, R.id.ivAccessibilityAllow, R.id.ivDoNotDisturbAllow};
        for (int i = 0; i < 4; i++) {
            // Only the first two icons, write settings and overlay, show the check, matching
            // grant(true, false, false, true).
            assertEquals(i < 2, res(a.findViewById(icons[i])) == R.drawable.ic_check_icon);
        }
        assertFalse(allGranted());
        grant(true, true, true, true);
        // Pausing and resuming re-reads the grants. With all four granted, the screen sets
        // RESULT_OK and allpermissions.
        c.pause().resume();
        for (int id : icons) {
            assertEquals(R.drawable.ic_check_icon, res(a.findViewById(id)));
        }
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(allGranted());
        // These three rows open PermissionIntroActivity with a type extra, while the accessibility
        // row opens a dialog.
        int[] rows = {R.id.btnSystemSetting, R.id.btnDoNotDisturb, R.id.SystemOverlay};
        String[] types = {"System", "Disturb", "Overlay"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(rows[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(PermissionIntroActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
        a.findViewById(R.id.btnAccessibility).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Allow without ticking the checkbox keeps the dialog open, shows a toast and starts
        // nothing.
        d.findViewById(R.id.tv_allow).performClick();
        assertTrue(d.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        d.findViewById(R.id.checkbox).performClick();
        // Once the checkbox is ticked, allow closes the dialog and opens accessibility settings
        // with request code 10.
        d.findViewById(R.id.tv_allow).performClick();
        assertFalse(d.isShowing());
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, r.intent.getAction());
        assertEquals(10, r.requestCode);
        a.findViewById(R.id.btnAccessibility).performClick();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_deny).performClick();
        assertFalse(d.isShowing());
        // Back finishes the screen with result code 100.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());
    }

    @Test
    public void permissionScreenResultsRereadTheirPermissionAndAllFourSetOk() {
        grant(false, false, false, false);
        AssignAccessibilityActivity a = Robolectric.buildActivity(AssignAccessibilityActivity.class).setup().get();
        // Request codes for write settings, accessibility and Do Not Disturb. Each first result,
        // with that permission still missing, shows no toast. After grant adds it (write at i=0,
        // plus accessibility at 1, plus Do Not Disturb at 2), the repeated result adds one toast,
        // so the count climbs from 0 to 3.
        int[] codes = {11, 10, 12};
        for (int i = 0; i < 3; i++) {
            a.onActivityResult(codes[i], 0, null);
            assertEquals(i, ShadowToast.shownToastCount());
            grant(true, i > 0, i > 1, false);
            a.onActivityResult(codes[i], 0, null);
            assertEquals(i + 1, ShadowToast.shownToastCount());
        }
        // Overlay is still missing, so the result must not be RESULT_OK.
        assertNotEquals(RESULT_OK, shadowOf(a).getResultCode());
        grant(true, true, true, true);
        // The overlay result (13) does not set allpermissions at once. After 500 ms the fourth
        // toast, RESULT_OK and allpermissions appear together.
        a.onActivityResult(13, 0, null);
        assertFalse(allGranted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(allGranted());
    }

    @Test
    public void introShowsItsPageAndClosesOnceGranted() {
        grant(true, true, false, true);
        PermissionIntroActivity p = intro("Disturb");
        TextView heading = p.findViewById(R.id.tvHeading), title = p.findViewById(R.id.btnTitle);
        // The "Disturb" type opens the pager on page 2. Page 3 is the overlay page with "Got it",
        // and page 0 is the system setting page with "Next".
        assertEquals(2, p.pager.getCurrentItem());
        assertEquals(p.getString(R.string.Do_Not_Disturb), heading.getText().toString());
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                assertEquals(R.drawable.intro_disturb, res(f.getView()));
            }
        }
        p.pager.setCurrentItem(3);
        assertEquals(p.getString(R.string.Appear_on_Top), heading.getText().toString());
        assertEquals(p.getString(R.string.Got_it), title.getText().toString());
        p.pager.setCurrentItem(0);
        assertEquals(p.getString(R.string.change_system_setting), heading.getText().toString());
        assertEquals(p.getString(R.string.next), title.getText().toString());
        // With Do Not Disturb still missing, Next requests notification policy settings with code
        // 12. Once granted, the returned result closes the screen with RESULT_OK.
        p.findViewById(R.id.btnNextClick).performClick();
        IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, r.intent.getAction());
        assertEquals(12, r.requestCode);
        grant(true, true, true, true);
        shadowOf(p).receiveResult(r.intent, RESULT_OK, null);
        assertTrue(p.isFinishing());
        assertEquals(RESULT_OK, shadowOf(p).getResultCode());
        assertTrue(allGranted());
    }

    @Test
    public void introRequestsItsSystemScreenAndClosesOnlyWhenGranted() {
        // For each type, Skip requests its settings screen. A result with nothing granted leaves
        // the intro open. After granting, System and Accessibility finish at once, while Overlay
        // finishes only after 500 ms. Do Not Disturb stays off, so allpermissions stays false.
        String[] types = {"System", "Accessibility", "Overlay"};
        String[] actions = {Settings.ACTION_MANAGE_WRITE_SETTINGS, Settings.ACTION_ACCESSIBILITY_SETTINGS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION};
        int[] codes = {11, 10, 13};
        for (int i = 0; i < 3; i++) {
            grant(false, false, false, false);
            PermissionIntroActivity p = intro(types[i]);
            p.findViewById(R.id.tvSkip).performClick();
            IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(actions[i], r.intent.getAction());
            assertEquals(codes[i], r.requestCode);
            p.onActivityResult(codes[i], 0, null);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(p.isFinishing());
            grant(true, true, false, true);
            p.onActivityResult(codes[i], 0, null);
            assertEquals(i < 2, p.isFinishing());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(p.isFinishing());
            assertFalse(allGranted());
        }
        grant(true, true, true, true);
        // When already granted, Next on the Disturb and Overlay pages starts nothing.
        for (String type : new String[] {"Disturb", "Overlay"}) {
            PermissionIntroActivity p = intro(type);
            p.findViewById(R.id.btnNextClick).performClick();
            assertNull(shadowOf(p).getNextStartedActivityForResult());
        }
    }

    @Test
    public void permissionChecksFollowSystemState() {
        String me = app.getPackageName() + "/" + MyAccessibility.class.getName();
        // Null, another package's service, another class in this package, and a list where this
        // service follows another entry: only the last counts as enabled.
        String[] lists = {null, "a.b/a.b.C", app.getPackageName() + "/a.b.C", "a.b/a.b.C:" + me};
        for (int i = 0; i < 4; i++) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, lists[i]);
            assertEquals(i == 3, PermissionUtils.isAccessibilityEnabled(app));
        }
        for (boolean on : new boolean[] {true, false}) {
            // Do Not Disturb and overlay are switched together, and each check must follow its own
            // setting.
            grant(true, true, on, on);
            assertEquals(on, PermissionUtils.canDrawOverlays(app));
            assertEquals(on, PermissionUtils.hasDoNotDisturbAccess(app));
        }
    }
}
