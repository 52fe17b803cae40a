/*
 * Exercises the MyAccessibility overlay volume panel under Robolectric, reading its static views
 * and fields directly. connect writes the panel preferences through PermissionUtils.editor, starts
 * the service and calls onServiceConnected, which adds the collapsed panel to the window manager.
 * Volume keys then change a stream and show the panel, and the more button expands it to four
 * sliders. Sliders, mute buttons and the more button each restart the countdown, which hides the
 * panel and detaches it from the window. Because the panel state is static, reset clears it before
 * each test, and the tests compute expected geometry from the display size read in connect.
 */
package volume.style.change.Services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import util.PermissionUtils;
import volume.style.change.CustomClasses.VerticalSeekBar;
import volume.style.change.CustomClasses.VolumeView;

@RunWith(RobolectricTestRunner.class)
public class PanelServiceTest {
    static final int UP = KeyEvent.KEYCODE_VOLUME_UP, DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
    /**
     * STREAMS pairs each slider with its AudioManager stream: 2 is ring, 3 music, 0 voice call and
     * 4 alarm.
     */
    static final int[] SLIDERS = {R.id.seekring, R.id.seekmusic, R.id.seekcall, R.id.seekAlarm}, STREAMS = {2, 3, 0, 4};
    AudioManager am;
    MyAccessibility s;
    int w, h;

    @Before
    public void reset() {
        am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // These fields are static and outlive each service instance. Clearing them stops one
        // test's panel, window manager or pending hide from reaching the next.
        MyAccessibility.hideRunnable = null;
        MyAccessibility.overlayView = null;
        MyAccessibility.mainLayout = null;
        MyAccessibility.windowManager = null;
        // Constructed before connect uses the static PermissionUtils.editor.
        new PermissionUtils(RuntimeEnvironment.getApplication());
    }

    void connect(int select, boolean left) {
        // The timeout of 2000 ms is what every hide check counts against, and y 50 places the
        // panel halfway down its range.
        PermissionUtils.editor.putInt("select", select).putBoolean("isleft", left).putInt("y", 50)
                .putBoolean("onoff", true).putLong("timeout", 2000).commit();
        s = Robolectric.setupService(MyAccessibility.class);
        // setupService does not call onServiceConnected, so it is called here. idle(0) then runs
        // whatever the connect step posted to the main looper.
        s.onServiceConnected();
        idle(0);
        w = s.getResources().getDisplayMetrics().widthPixels;
        h = s.getResources().getDisplayMetrics().heightPixels;
    }

    boolean key(int action, int code) {
        return s.onKeyEvent(new KeyEvent(action, code));
    }

    void press(int code) {
        assertTrue(key(KeyEvent.ACTION_DOWN, code));
        assertTrue(key(KeyEvent.ACTION_UP, code));
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean shown() {
        return MyAccessibility.mainLayout.getVisibility() == View.VISIBLE;
    }

    int x() {
        return ((WindowManager.LayoutParams) MyAccessibility.overlayView.getLayoutParams()).x;
    }

    void arrow(int res, int tag) {
        assertEquals(res, shadowOf(MyAccessibility.moreButton.getDrawable()).getCreatedFromResId());
        // Comparing through String.valueOf lets the tag match whether it was stored as an Integer
        // or a String.
        assertEquals(String.valueOf(tag), String.valueOf(MyAccessibility.moreButton.getTag()));
    }

    void touch(View v, int action, float y) {
        // The down time is 0 and x is the view's horizontal centre, so only y decides the slider
        // value.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, v.getWidth() / 2f, y, 0));
    }

    @Test
    public void connectAddsCollapsedPanelDockedRightAtChosenHeight() {
        connect(5, false);
        View panel = MyAccessibility.overlayView;
        assertEquals(1, ((ShadowWindowManagerImpl) shadowOf(MyAccessibility.windowManager)).getViews().size());
        assertTrue(panel.isAttachedToWindow());
        // Docked right, the collapsed panel's left edge is one ring column in from the right edge.
        // For example, a 1080-pixel width gives x = 1080 - 150 = 930.
        assertEquals(w - w * 150 / 1080, x());
        // y is a percentage of the space left after the panel height. With a 1920-pixel height,
        // (1920 - 618) * 50 / 100 = 651.
        assertEquals(50 * (h - h * 618 / 1920) / 100, ((WindowManager.LayoutParams) panel.getLayoutParams()).y);
        assertEquals(h * 618 / 1920, MyAccessibility.seekLayout.getLayoutParams().height);
        assertEquals(w * 150 / 1080, MyAccessibility.ringLayout.getLayoutParams().width);
        assertEquals(w * 450 / 1080, MyAccessibility.subLayout.getLayoutParams().width);
        assertFalse(shown());
        assertEquals(View.GONE, MyAccessibility.subLayout.getVisibility());
        assertTrue(MyAccessibility.moreButton.isShown());
        arrow(R.drawable.left_access, 0);
    }

    @Test
    public void volumeKeyMovesRingShowsPanelThenHidesAfterTimeout() {
        connect(5, false);
        am.setStreamVolume(2, 3, 0);
        assertTrue(key(KeyEvent.ACTION_DOWN, UP));
        assertEquals(3, am.getStreamVolume(2));
        assertFalse(shown());
        // Key down is consumed but leaves volume and visibility unchanged. The step up to 4 and
        // showing the panel happen on key up.
        assertTrue(key(KeyEvent.ACTION_UP, UP));
        assertEquals(4, am.getStreamVolume(2));
        // Ring progress is volume scaled to 15. Ring tops out at 7 here, so 15 * 4 / 7 = 8.
        assertEquals(15 * 4 / 7, MyAccessibility.ringSeekBar.getProgress());
        assertTrue(shown());
        MyAccessibility.moreButton.performClick();
        // The click restarts the 2000 ms countdown, so the panel is still up at 1999 ms and hidden
        // at 2000.
        idle(1999);
        assertTrue(shown());
        idle(1);
        assertFalse(shown());
        assertEquals(View.GONE, MyAccessibility.subLayout.getVisibility());
        arrow(R.drawable.left_access, 0);
        assertEquals(w - w * 150 / 1080, x());
        // Hiding collapses the panel, restores the right-docked x and arrow, and removes the view
        // from the window.
        assertFalse(MyAccessibility.overlayView.isAttachedToWindow());
        PermissionUtils.editor.putBoolean("onoff", false).commit();
        // With "onoff" false, volume keys are not consumed.
        assertFalse(key(KeyEvent.ACTION_DOWN, UP));
        assertFalse(key(KeyEvent.ACTION_UP, UP));
        PermissionUtils.editor.putBoolean("onoff", true).commit();
        // Non-volume keys are never consumed and change no stream.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(4, am.getStreamVolume(2));
        assertFalse(MyAccessibility.overlayView.isAttachedToWindow());
    }

    @Test
    public void draggingEachSliderSetsItsStreamAndHoldsPanelOnBothKinds() {
        for (int style : new int[]{0, 5}) {
            connect(style, false);
            // Every stream's maximum becomes 4, so touching three quarters down a vertical slider
            // gives 4 * 1/4 = 1, and dragging to the top gives 4.
            shadowOf(am).setStreamMaxVolume(4);
            for (int i = 0; i < 4; i++) {
                for (int st : STREAMS) am.setStreamVolume(st, 4, 0);
                press(UP);
                MyAccessibility.moreButton.performClick();
                idle(0);
                View v = MyAccessibility.overlayView.findViewById(SLIDERS[i]);
                touch(v, MotionEvent.ACTION_DOWN, v.getHeight() * 3 / 4f);
                assertEquals(1, am.getStreamVolume(STREAMS[i]));
                // A held touch keeps the panel visible even past the timeout. Only lifting the
                // finger restarts the 2000 ms countdown.
                idle(5000);
                assertTrue(shown());
                touch(v, MotionEvent.ACTION_MOVE, 0);
                touch(v, MotionEvent.ACTION_UP, 0);
                assertEquals(4, am.getStreamVolume(STREAMS[i]));
                idle(1999);
                assertTrue(shown());
                idle(1);
                assertFalse(shown());
            }
        }
    }

    @Test
    public void moreButtonExpandsAndCollapsesAndRestartsCountdown() {
        connect(5, false);
        press(UP);
        idle(1500);
        MyAccessibility.moreButton.performClick();
        assertTrue(MyAccessibility.overlayView.findViewById(R.id.seekmusic).isShown());
        assertTrue(MyAccessibility.overlayView.findViewById(R.id.seekcall).isShown());
        assertTrue(MyAccessibility.overlayView.findViewById(R.id.seekAlarm).isShown());
        // Expanded and docked right, the panel moves left: with a 1080-pixel width, x = 1080 - 552
        // = 528. The arrow flips and its tag becomes 1.
        assertEquals(w - w * 552 / 1080, x());
        arrow(R.drawable.right_access, 1);
        idle(1999);
        // Collapsing 1999 ms after expanding still restarts the countdown, so the panel survives
        // another 1999 ms.
        MyAccessibility.moreButton.performClick();
        assertEquals(View.GONE, MyAccessibility.subLayout.getVisibility());
        assertEquals(w - w * 150 / 1080, x());
        arrow(R.drawable.left_access, 0);
        idle(1999);
        assertTrue(shown());
        idle(1);
        assertFalse(shown());
    }

    @Test
    public void streamButtonsToggleMuteAndRestartCountdown() {
        connect(0, false);
        press(UP);
        MyAccessibility.moreButton.performClick();
        int[] buttons = {R.id.btnring, R.id.btnmusic, R.id.btncall, R.id.btnalarm};
        for (int i = 0; i < 4; i++) {
            View b = MyAccessibility.overlayView.findViewById(buttons[i]);
            idle(1500);
            // Each click toggles the stream's mute and restarts the countdown. At 1500 ms after a
            // click the panel is still up, although 3000 ms have passed since the press.
            b.performClick();
            assertTrue(am.isStreamMute(STREAMS[i]));
            idle(1500);
            assertTrue(shown());
            b.performClick();
            assertFalse(am.isStreamMute(STREAMS[i]));
        }
        idle(2000);
        assertFalse(shown());
    }

    @Test
    public void keysClampAtMaxAndZeroAndPickMusicOnlyWhilePlaying() {
        connect(5, false);
        am.setStreamVolume(3, 2, 0);
        am.setStreamVolume(2, 7, 0);
        press(UP);
        // Ring is already at its maximum of 7, so up stays at 7. Down at 0 stays at 0.
        assertEquals(7, MyAccessibility.ringVolume);
        assertEquals(7, am.getStreamVolume(2));
        am.setStreamVolume(2, 0, 0);
        press(DOWN);
        assertEquals(0, MyAccessibility.ringVolume);
        assertEquals(0, am.getStreamVolume(2));
        assertEquals(2, am.getStreamVolume(3));
        // Music is adjusted only while music is active. Otherwise keys go to ring, which is why
        // music stayed at 2 above.
        shadowOf(am).setIsMusicActive(true);
        press(UP);
        assertEquals(3, am.getStreamVolume(3));
        int max = am.getStreamMaxVolume(3);
        // Music uses the same 15-step scale against its own maximum read from AudioManager.
        assertEquals(15 * 3 / max, MyAccessibility.musicSeekBar.getProgress());
        assertEquals(0, am.getStreamVolume(2));
        am.setStreamVolume(3, max, 0);
        press(UP);
        assertEquals(max, MyAccessibility.musicVolume);
        assertEquals(max, am.getStreamVolume(3));
        am.setStreamVolume(3, 0, 0);
        press(DOWN);
        assertEquals(0, MyAccessibility.musicVolume);
        assertEquals(0, am.getStreamVolume(3));
    }

    @Test
    public void everyStyleInflatesItsOwnPanelWithItsSliderKindAndRebuildKeepsVolumes() {
        connect(0, false);
        am.setStreamVolume(0, 1, 0);
        am.setStreamVolume(2, 6, 0);
        am.setStreamVolume(3, 5, 0);
        am.setStreamVolume(4, 3, 0);
        shadowOf(am).setIsMusicActive(true);
        Set<Integer> colors = new HashSet<>();
        for (int style = 0; style < 20; style++) {
            PermissionUtils.editor.putInt("select", style).commit();
            // Each key press rebuilds the panel for the stored style. Down lowers music from 5 to
            // 4, so music is reset to 5 on each pass.
            press(DOWN);
            assertEquals(4, am.getStreamVolume(3));
            am.setStreamVolume(3, 5, 0);
            // Styles 0 to 3 and 16 to 19 use VolumeView sliders. Styles 4 to 15 use
            // VerticalSeekBar.
            Class<?> kind = style < 4 || style > 15 ? VolumeView.class : VerticalSeekBar.class;
            for (int id : SLIDERS) assertEquals(kind, MyAccessibility.overlayView.findViewById(id).getClass());
            colors.add(((ColorDrawable) MyAccessibility.overlayView.getBackground()).getColor());
            assertEquals(1, am.getStreamVolume(0));
            assertEquals(6, am.getStreamVolume(2));
            assertEquals(3, am.getStreamVolume(4));
        }
        // Each of the 20 styles gives the panel a distinct background colour.
        assertEquals(20, colors.size());
    }

    @Test
    public void dockedLeftStaysAtZeroWithMirroredArrow() {
        connect(5, true);
        // Docked left, x stays 0 whether the panel is expanded or collapsed. Only the arrow
        // mirrors: right_access with tag 0 when collapsed, left_access with tag 1 when expanded.
        assertEquals(0, x());
        arrow(R.drawable.right_access, 0);
        press(UP);
        MyAccessibility.moreButton.performClick();
        assertEquals(0, x());
        arrow(R.drawable.left_access, 1);
        idle(2000);
        assertEquals(0, x());
        arrow(R.drawable.right_access, 0);
    }

    @Test
    public void keyAfterDragStartsFromDraggedVolume() {
        connect(5, false);
        am.setStreamVolume(2, 7, 0);
        press(UP);
        idle(0);
        View v = MyAccessibility.ringSeekBar;
        touch(v, MotionEvent.ACTION_DOWN, v.getHeight() * 3 / 4f);
        touch(v, MotionEvent.ACTION_UP, v.getHeight() * 3 / 4f);
        // Ring had been 7. The drag set it to 2, and the next up goes to 3, so the key handler
        // starts from the dragged volume rather than the earlier one.
        assertEquals(2, am.getStreamVolume(2));
        press(UP);
        assertEquals(3, am.getStreamVolume(2));
    }
}
