/*
 * Drives the app's screens through Robolectric and checks their effect on the "my" shared
 * preferences and on ThemeRepository, which the screens share. MainActivity starts ThemeActivity,
 * FavouriteActivity and SettingActivity through its buttons, and each test builds the started
 * activity from the captured intent. A style picked in either list is stored under "select" and
 * read back when MainActivity resumes. Favourite flags written by one activity instance are
 * expected to show in a fresh instance, and ThemeSource is checked on its own for the list data
 * both lists display.
 */
package volume.style.change;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ThemeSource;
import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;
import data.ThemeRepository;
import java.util.ArrayList;
import model.CategoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Every test uses this one application, so the preferences below are the same store the
     * activities read and write.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE. The keys asserted on are "select", "isleft", "y" and
     * "timeout".
     */
    SharedPreferences prefs = app.getSharedPreferences("my", 0);

    @Before
    public void reset() {
        // This field is static, so it is cleared before each test to keep one test's value from
        // reaching the next.
        ads.BannerHelper.interstitial = null;
    }

    /**
     * Robolectric's shadow records which resource a drawable was loaded from, so image checks
     * compare R.drawable ids rather than bitmaps.
     */
    private int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private RecyclerView.ViewHolder row(Activity a, int pos) {
        // The looper is run first so the RecyclerView has laid out its rows; without that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(R.id.rvCategoryList)).findViewHolderForAdapterPosition(pos);
    }

    private Intent open(Activity main, int button) {
        main.findViewById(button).performClick();
        // Returns null when the click started nothing, which the settings test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainShowsChosenStyleRefreshesItAndAsksBeforeExit() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no "select" stored yet, the first style image is shown.
        assertEquals(R.drawable.ivtheme0, res(main.currentImage));
        assertTrue(((ViewGroup) main.findViewById(R.id.btm1)).getChildAt(0) instanceof u3.g_2);
        prefs.edit().putInt("select", 19).commit();
        // Pausing and resuming makes MainActivity read "select" again, so the image follows the
        // stored value (19 becomes ivtheme19).
        c.pause().resume();
        assertEquals(R.drawable.ivtheme19, res(main.currentImage));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses the exit dialog; the activity keeps running. Pressing
        // positive afterwards finishes it.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        shadowOf(main).clickMenuItem(R.id.privacy);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());
    }

    @Test
    public void themeListStoresPickedIdTogglesFavouriteAndCloses() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        Intent i = open(mc.get(), R.id.btnChangeTheme);
        assertEquals(ThemeActivity.class.getName(), i.getComponent().getClassName());
        // The change-theme button passes themeIndex 1, the only type for which ThemeSource returns
        // styles.
        assertEquals(1, i.getIntExtra("themeIndex", 0));
        ThemeActivity t = Robolectric.buildActivity(ThemeActivity.class, i).setup().get();
        assertTrue(((ViewGroup) t.findViewById(R.id.btm1)).getChildAt(0) instanceof u3.g_2);
        assertEquals(20, t.adapter.getItemCount());
        View r3 = row(t, 3).itemView;
        // Names are 1-based and zero-padded, so row position 3 reads "General Theme 04".
        assertEquals("General Theme 04", ((TextView) r3.findViewById(R.id.tvThemeName)).getText().toString());
        assertEquals(R.drawable.ivtheme3, res(r3.findViewById(R.id.ivThemeImage)));
        r3.performClick();
        // Clicking a row stores its position as "select" and then shows a dialog that the OK
        // button closes.
        assertEquals(3, prefs.getInt("select", -1));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        mc.pause().resume();
        assertEquals(R.drawable.ivtheme3, res(mc.get().currentImage));
        row(t, 2).itemView.findViewById(R.id.ivFavourite).performClick();
        assertEquals(R.drawable.ic_fav_on, res(row(t, 2).itemView.findViewById(R.id.ivFavourite)));
        // A fresh ThemeActivity still shows row 2 as a favourite, so the flag is persisted through
        // ThemeRepository and not held by the adapter.
        ThemeActivity again = Robolectric.buildActivity(ThemeActivity.class, i).setup().get();
        ImageView fav = row(again, 2).itemView.findViewById(R.id.ivFavourite);
        assertEquals(R.drawable.ic_fav_on, res(fav));
        fav.performClick();
        assertFalse(new ThemeRepository(app).getThemeState(2));
        assertEquals(R.drawable.ic_fav_off, res(row(again, 2).itemView.findViewById(R.id.ivFavourite)));
        Toolbar bar = again.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child. Clicking it finishes the
        // activity.
        for (int k = 0; k < bar.getChildCount(); k++) if (bar.getChildAt(k) instanceof ImageButton) bar.getChildAt(k).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void getThemesFillsOnlyTypeOneWithMatchingIdsImagesAndNames() {
        new ThemeRepository(app).setThemeState(7, true);
        ThemeSource s = new ThemeSource(app);
        // Only type 1 yields items. Types 0 and 2 to 4 return an empty list.
        for (int k = 0; k <= 4; k++) if (k != 1) assertTrue(s.getThemes(k).isEmpty());
        ArrayList l = s.getThemes(1);
        assertEquals(20, l.size());
        for (int k = 0; k < 20; k++) {
            CategoryItem it = (CategoryItem) l.get(k);
            assertEquals(k, it.id);
            // Example: k = 0 gives "General Theme 01", and k = 19 gives "General Theme 20".
            assertEquals(String.format("General Theme %02d", k + 1), it.name);
            assertEquals(app.getResources().getIdentifier("ivtheme" + k, "drawable", app.getPackageName()), it.imageResId);
            // Only id 7 was marked, so every other item must come back unmarked.
            assertEquals(k == 7, it.favourite);
        }
    }

    @Test
    public void favouritesListMarkedStylesInOrderSelectAndUnmark() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent i = open(main, R.id.btnFvaourite);
        assertEquals(FavouriteActivity.class.getName(), i.getComponent().getClassName());
        FavouriteActivity none = Robolectric.buildActivity(FavouriteActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noFavourite).getVisibility());
        // With no favourites the message is visible and nothing is added to btm1. With favourites,
        // one child is added.
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.btm1)).getChildCount());
        ThemeRepository repo = new ThemeRepository(app);
        repo.setThemeState(12, true);
        repo.setThemeState(4, true);
        FavouriteActivity f = Robolectric.buildActivity(FavouriteActivity.class, i).setup().get();
        assertEquals(View.GONE, f.findViewById(R.id.noFavourite).getVisibility());
        assertEquals(1, ((ViewGroup) f.findViewById(R.id.btm1)).getChildCount());
        assertEquals(2, f.adapter.getItemCount());
        // Id 12 was marked before id 4, yet id 4 ("General Theme 05") is row 0, so the list
        // follows id order, not marking order.
        assertEquals("General Theme 05", ((TextView) row(f, 0).itemView.findViewById(R.id.tvThemeName)).getText().toString());
        row(f, 1).itemView.performClick();
        // Row 1 holds id 12, so the stored "select" is the item's id and not the row position.
        assertEquals(12, prefs.getInt("select", -1));
        row(f, 0).itemView.findViewById(R.id.ivFavourite).performClick();
        // Unmarking removes the row at once and clears the flag in the repository, so id 12 moves
        // up to row 0.
        assertEquals(1, f.adapter.getItemCount());
        assertFalse(repo.getThemeState(4));
        assertEquals("General Theme 13", ((TextView) row(f, 0).itemView.findViewById(R.id.tvThemeName)).getText().toString());
    }

    @Test
    public void settingsOpenOnlyWithThreePermissionsAndStoreChoices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Application.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With overlay and write-settings permission granted but the accessibility service not
        // enabled, no activity starts and a toast is shown instead.
        assertNull(open(main, R.id.setting));
        assertEquals("Service not yet started", ShadowToast.getTextOfLatestToast());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/volume.style.change.Services.MyAccessibility");
        Intent i = open(main, R.id.setting);
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        CheckBox left = s.findViewById(R.id.chLeftSide), right = s.findViewById(R.id.chRightSide);
        // Right side is the default when "isleft" has never been written.
        assertTrue(right.isChecked() && !left.isChecked());
        left.performClick();
        assertTrue(prefs.getBoolean("isleft", false));
        assertTrue(left.isChecked() && !right.isChecked());
        assertEquals(Color.parseColor("#FFBC33"), left.getCurrentTextColor());
        assertEquals(Color.WHITE, right.getCurrentTextColor());
        // Clicking the checked box again leaves it checked, so the two boxes behave like a radio
        // pair.
        left.performClick();
        assertTrue(left.isChecked() && !right.isChecked());
        right.performClick();
        assertFalse(prefs.getBoolean("isleft", true));
        assertTrue(right.isChecked() && !left.isChecked());
        assertEquals(Color.parseColor("#FFBC33"), right.getCurrentTextColor());
        ((SeekBar) s.findViewById(R.id.seekVerticalPos)).setProgress(30);
        assertEquals(30, prefs.getInt("y", -1));
        // Vertical position is stored unscaled under "y" and shown as the bare number.
        assertEquals("30", ((TextView) s.findViewById(R.id.setverticalpos)).getText().toString());
        assertEquals("3 Sec", ((TextView) s.findViewById(R.id.settimeout)).getText().toString());
        ((SeekBar) s.findViewById(R.id.seektimeout)).setProgress(6);
        // Timeout progress n is stored as n * 1000 ms, here 6 becomes 6000.
        assertEquals(6000, prefs.getLong("timeout", -1));
        assertEquals("6 Sec", ((TextView) s.findViewById(R.id.settimeout)).getText().toString());
    }

    @Test
    public void timeoutAndSideAreReadBackWhenSettingsOpen() {
        prefs.edit().putBoolean("isleft", true).putLong("timeout", 500).commit();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) s.findViewById(R.id.chLeftSide)).isChecked());
        assertFalse(((CheckBox) s.findViewById(R.id.chRightSide)).isChecked());
        SeekBar bar = s.findViewById(R.id.seektimeout);
        TextView text = s.findViewById(R.id.settimeout);
        assertEquals(0, bar.getProgress());
        // A stored 500 ms maps to progress 0 and is labelled "0.5 Sec".
        assertEquals("0.5 Sec", text.getText().toString());
        // Moving to 2 first is needed because setting progress to its current value of 0 would not
        // notify the listener.
        bar.setProgress(2);
        bar.setProgress(0);
        // Progress 0 stores 500 ms, not 0, matching the read-back mapping above.
        assertEquals(500, prefs.getLong("timeout", -1));
        assertEquals("0.5 Sec", text.getText().toString());
        prefs.edit().putLong("timeout", 7000).commit();
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 7000 ms maps back to progress 7, the inverse of the n * 1000 rule.
        assertEquals(7, ((SeekBar) s.findViewById(R.id.seektimeout)).getProgress());
        assertEquals("7 Sec", ((TextView) s.findViewById(R.id.settimeout)).getText().toString());
    }
}
