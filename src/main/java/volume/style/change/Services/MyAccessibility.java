/*
 * Intercepts hardware volume key releases in an accessibility service and shows a floating overlay
 * window with sliders for the ring, music, alarm and call streams. Each key press steps the music
 * stream while media plays, or the ring stream otherwise. All state is static and shared across
 * the class. onServiceConnected stores the service, the screen size and the system managers.
 * setupOverlay inflates one of twenty layouts chosen by a stored preference and wires its sliders.
 * addOverlay detaches any old window, rebuilds the view and attaches it. showPanel reveals the
 * main layout and schedules hideRunnable after the stored timeout.
 */
package volume.style.change.Services;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import util.PermissionUtils;

import ui.listener.AlarmSeekBarListener;
import ui.listener.AlarmVolumeListener;
import ui.listener.CallSeekBarListener;
import ui.listener.CallVolumeListener;
import ui.listener.MusicSeekBarListener;
import ui.listener.MusicVolumeListener;
import ui.listener.OverlayHider;
import ui.listener.RingSeekBarListener;
import ui.listener.RingVolumeListener;

import volume.style.change.CustomClasses.VerticalSeekBar;
import volume.style.change.CustomClasses.VolumeView;

public class MyAccessibility extends AccessibilityService {

    /**
     * removeOverlay and showPanel cancel and repost hideRunnable on this handler.
     */
    public static Handler handler = new Handler();
    public static LinearLayout mainLayout, seekLayout, subLayout, ringLayout;
    public static VerticalSeekBar ringSeekBar, musicSeekBar, callSeekBar, alarmSeekBar;
    public static VolumeView ringVolumeView, musicVolumeView, callVolumeView, alarmVolumeView;
    public static AudioManager audioManager;
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    /**
     * These hold the current and maximum index of each stream, sampled by setupOverlay. onKeyEvent
     * rereads the music or ring level before stepping it.
     */
    public static int alarmVolume, alarmMaxVolume = 0, callMaxVolume = 0, callVolume;
    /**
     * maxProgress is the slider range: 100 for the VolumeView styles and 15 for the
     * VerticalSeekBar styles. It is reset each time setupOverlay runs.
     */
    public static int musicMaxVolume = 0, musicVolume, maxProgress = 15, ringVolume, ringMaxVolume = 0;
    /**
     * Set in onServiceConnected. setupOverlay does nothing while it is null.
     */
    public static MyAccessibility instance;
    /**
     * Created in onServiceConnected or on the first handled key. showPanel only schedules hiding
     * while it is set.
     */
    public static OverlayHider hideRunnable;
    public static View overlayView, extraButton;
    public static ImageView moreButton;
    /**
     * Pixel size captured in onServiceConnected. Layout sizes and window offsets are scaled from
     * these against a 1080 by 1920 reference.
     */
    public static int screenWidth, screenHeight;
    /**
     * Delay in milliseconds before the panel hides. It is reloaded from the timeout preference on
     * every key event.
     */
    public static long timeoutMillis = 3000;
    /**
     * Index 0 to 19 from the select preference. It picks the layout and whether VolumeView or
     * VerticalSeekBar sliders are used.
     */
    public static int layoutStyle;

    /**
     * Sizes the inflated layouts in proportion to the screen. On a 720 by 1280 screen the ring
     * column is 720*150/1080 = 100 px, the sub layout 720*450/1080 = 300 px, and the seek layout
     * 1280*618/1920 = 412 px high. It must run after setupOverlay has found these layouts.
     */
    public static void updateLayoutSizes() {
        // This width comes fresh from the display metrics, while the ring column width below uses
        // the stored screenWidth.
        int screenWidth = instance.getResources().getDisplayMetrics().widthPixels;
        int newMainWidth = MyAccessibility.screenWidth * 150 / 1080;
        int newSubWidth = screenWidth * 450 / 1080;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MyAccessibility.screenHeight * 618 / 1920);
        MyAccessibility.seekLayout.setLayoutParams(p);
        p = new LinearLayout.LayoutParams(newMainWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        MyAccessibility.ringLayout.setLayoutParams(p);
        p = new LinearLayout.LayoutParams(newSubWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        MyAccessibility.subLayout.setLayoutParams(p);
    }

    /**
     * Builds a new overlay view each call: it samples all four streams, inflates the chosen
     * layout, hides its expandable parts, and connects each slider to a listener and to the
     * stream's current level.
     */
    @SuppressLint("WrongConstant")
    public static void setupOverlay() {
        if (MyAccessibility.instance == null) {
            return;
        }
        // Sampling all four streams first lets the sliders open at the system's current levels.
        audioManager = (AudioManager) MyAccessibility.instance.getSystemService(Context.AUDIO_SERVICE);
        ringMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        callMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // Constructed with the service before PermissionUtils.prefs is read, as at the other entry
        // points.
        new PermissionUtils(MyAccessibility.instance);
        // A stored value outside 0 to 19 matches no branch below and leaves overlayView as it was.
        MyAccessibility.layoutStyle = PermissionUtils.prefs.getInt("select", 0);
        if (MyAccessibility.layoutStyle == 0) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_1_view_1, null);
        }
        else if (MyAccessibility.layoutStyle == 1) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_1_view_2, null);
        }
        else if (MyAccessibility.layoutStyle == 2) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_1_view_3, null);
        }
        else if (MyAccessibility.layoutStyle == 3) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_1_view_4, null);
        }
        else if (MyAccessibility.layoutStyle == 4) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_8_view_4, null);
        }
        else if (MyAccessibility.layoutStyle == 5) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_8_view_2, null);
        }
        else if (MyAccessibility.layoutStyle == 6) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_2_view_3, null);
        }
        else if (MyAccessibility.layoutStyle == 7) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_2_view_4, null);
        }
        else if (MyAccessibility.layoutStyle == 8) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_3_view_1, null);
        }
        else if (MyAccessibility.layoutStyle == 9) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_3_view_2, null);
        }
        else if (MyAccessibility.layoutStyle == 10) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_3_view_3, null);
        }
        else if (MyAccessibility.layoutStyle == 11) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_3_view_4, null);
        }
        else if (MyAccessibility.layoutStyle == 12) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_1, null);
        }
        else if (MyAccessibility.layoutStyle == 13) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_2, null);
        }
        else if (MyAccessibility.layoutStyle == 14) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_3, null);
        }
        else if (MyAccessibility.layoutStyle == 15) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_4, null);
        }
        else if (MyAccessibility.layoutStyle == 16) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_5, null);
        }
        else if (MyAccessibility.layoutStyle == 17) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_6, null);

        }
        else if (MyAccessibility.layoutStyle == 18) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_7, null);
        }
        else if (MyAccessibility.layoutStyle == 19) {
            MyAccessibility.overlayView = LayoutInflater.from(MyAccessibility.instance).inflate(R.layout.th_4_view_8, null);
        }

        // Each layout has to define these ids. mainLayout and subLayout start hidden, so only the
        // collapsed part shows until showPanel or the more button reveals them.
        MyAccessibility.mainLayout = (LinearLayout) MyAccessibility.overlayView.findViewById(R.id.laymain);
        MyAccessibility.subLayout = (LinearLayout) MyAccessibility.overlayView.findViewById(R.id.laysub);
        MyAccessibility.seekLayout = (LinearLayout) MyAccessibility.overlayView.findViewById(R.id.layseek);
        MyAccessibility.extraButton = MyAccessibility.overlayView.findViewById(R.id.extrabtn);
        MyAccessibility.ringLayout = (LinearLayout) MyAccessibility.overlayView.findViewById(R.id.layring);
        MyAccessibility.moreButton = (ImageView) MyAccessibility.overlayView.findViewById(R.id.btnmore);
        MyAccessibility.mainLayout.setVisibility(View.GONE);
        MyAccessibility.subLayout.setVisibility(View.GONE);
        // The arrow image depends on the docking side: right_access when isleft is set,
        // left_access otherwise. The click handler swaps it while the panel is expanded.
        if (PermissionUtils.prefs.getBoolean("isleft", false)) {
            MyAccessibility.moreButton.setImageResource(R.drawable.right_access);
        } else {
            MyAccessibility.moreButton.setImageResource(R.drawable.left_access);
        }
        PermissionUtils.setupButton(MyAccessibility.instance, MyAccessibility.overlayView.findViewById(R.id.btnring));
        PermissionUtils.setupButton(MyAccessibility.instance, MyAccessibility.overlayView.findViewById(R.id.btnmusic));
        PermissionUtils.setupButton(MyAccessibility.instance, MyAccessibility.overlayView.findViewById(R.id.btnalarm));
        PermissionUtils.setupButton(MyAccessibility.instance, MyAccessibility.overlayView.findViewById(R.id.btncall));
        // Styles 0-3 and 16-19 use VolumeView sliders, the others VerticalSeekBar
        if (MyAccessibility.layoutStyle == 0 || MyAccessibility.layoutStyle == 1 || MyAccessibility.layoutStyle == 2 || MyAccessibility.layoutStyle == 3 || MyAccessibility.layoutStyle == 16 || MyAccessibility.layoutStyle == 17 || MyAccessibility.layoutStyle == 18 || MyAccessibility.layoutStyle == 19) {
            // Both branches look up the same ids (seekring, seekmusic, seekAlarm, seekcall); only
            // the view type and range differ.
            MyAccessibility.maxProgress = 100;
            MyAccessibility.ringVolumeView = MyAccessibility.overlayView.findViewById(R.id.seekring);
            MyAccessibility.musicVolumeView = MyAccessibility.overlayView.findViewById(R.id.seekmusic);
            MyAccessibility.alarmVolumeView = MyAccessibility.overlayView.findViewById(R.id.seekAlarm);
            MyAccessibility.callVolumeView = MyAccessibility.overlayView.findViewById(R.id.seekcall);
            PermissionUtils.setupVolumeView(MyAccessibility.instance, MyAccessibility.ringVolumeView);
            PermissionUtils.setupVolumeView(MyAccessibility.instance, MyAccessibility.musicVolumeView);
            PermissionUtils.setupVolumeView(MyAccessibility.instance, MyAccessibility.alarmVolumeView);
            PermissionUtils.setupVolumeView(MyAccessibility.instance, MyAccessibility.callVolumeView);
            MyAccessibility.ringVolumeView.setMax(MyAccessibility.maxProgress);
            MyAccessibility.musicVolumeView.setMax(MyAccessibility.maxProgress);
            MyAccessibility.alarmVolumeView.setMax(MyAccessibility.maxProgress);
            MyAccessibility.callVolumeView.setMax(MyAccessibility.maxProgress);
            MyAccessibility.ringVolumeView.setVolumeChangeListener(new RingVolumeListener());
            // For example, ring 5 of 7 gives 100*5/7 = 71.
            MyAccessibility.ringVolumeView.setProgress((MyAccessibility.maxProgress * MyAccessibility.ringVolume) / MyAccessibility.ringMaxVolume);
            MyAccessibility.callVolumeView.setVolumeChangeListener(new CallVolumeListener());
            MyAccessibility.callVolumeView.setProgress((MyAccessibility.maxProgress * MyAccessibility.callVolume) / MyAccessibility.callMaxVolume);
            MyAccessibility.musicVolumeView.setVolumeChangeListener(new MusicVolumeListener());
            MyAccessibility.musicVolumeView.setProgress((MyAccessibility.maxProgress * MyAccessibility.musicVolume) / MyAccessibility.musicMaxVolume);
            MyAccessibility.alarmVolumeView.setVolumeChangeListener(new AlarmVolumeListener());
            MyAccessibility.alarmVolumeView.setProgress((MyAccessibility.maxProgress * MyAccessibility.alarmVolume) / MyAccessibility.alarmMaxVolume);
        }
        else {
            // With a range of 15, ring 5 of 7 gives 15*5/7 = 10 after integer division, so short
            // stream ranges map to coarse slider steps.
            MyAccessibility.maxProgress = 15;
            MyAccessibility.ringSeekBar = (VerticalSeekBar) MyAccessibility.overlayView.findViewById(R.id.seekring);
            MyAccessibility.musicSeekBar = (VerticalSeekBar) MyAccessibility.overlayView.findViewById(R.id.seekmusic);
            MyAccessibility.alarmSeekBar = (VerticalSeekBar) MyAccessibility.overlayView.findViewById(R.id.seekAlarm);
            MyAccessibility.callSeekBar = (VerticalSeekBar) MyAccessibility.overlayView.findViewById(R.id.seekcall);
            MyAccessibility.ringSeekBar.setOnSeekBarChangeListener(new RingSeekBarListener());
            MyAccessibility.ringSeekBar.setProgress((MyAccessibility.maxProgress * MyAccessibility.ringVolume) / MyAccessibility.ringMaxVolume);
            MyAccessibility.callSeekBar.setOnSeekBarChangeListener(new CallSeekBarListener());
            MyAccessibility.callSeekBar.setProgress((MyAccessibility.maxProgress * MyAccessibility.callVolume) / MyAccessibility.callMaxVolume);
            MyAccessibility.musicSeekBar.setOnSeekBarChangeListener(new MusicSeekBarListener());
            MyAccessibility.musicSeekBar.setProgress((MyAccessibility.maxProgress * MyAccessibility.musicVolume) / MyAccessibility.musicMaxVolume);
            MyAccessibility.alarmSeekBar.setOnSeekBarChangeListener(new AlarmSeekBarListener());
            MyAccessibility.alarmSeekBar.setProgress((MyAccessibility.maxProgress * MyAccessibility.alarmVolume) / MyAccessibility.alarmMaxVolume);
        }
        // The button's tag holds the expansion state, 0 for collapsed and 1 for expanded. Each
        // click flips it and moves the window so it stays against the docked edge.
        MyAccessibility.moreButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public final void onClick(View v) {
                // Only a tag of 0 leads to the expanded state; any other tag value collapses.
                int newState = (Integer.parseInt(String.valueOf(v.getTag())) == 0) ? 1 : 0;
                if (newState == 0) {
                    // Collapsed on a 1080 px screen, a right-docked window sits at x = 1080 - 150
                    // = 930.
                    int newWidth = MyAccessibility.screenWidth * 150 / 1080;
                    MyAccessibility.subLayout.setVisibility(View.GONE);
                    if (PermissionUtils.prefs.getBoolean("isleft", false)) {
                        MyAccessibility.layoutParams.x = 0;
                    } else {
                        MyAccessibility.layoutParams.x = MyAccessibility.screenWidth - newWidth;
                    }
                    if (PermissionUtils.prefs.getBoolean("isleft", false)) {
                        MyAccessibility.moreButton.setImageResource(R.drawable.right_access);
                    } else {
                        MyAccessibility.moreButton.setImageResource(R.drawable.left_access);
                    }
                } else {
                    // Expanded on a 1080 px screen, the window is 552 px wide, so a right-docked x
                    // becomes 1080 - 552 = 528.
                    int newWidth = MyAccessibility.screenWidth * 552 / 1080;
                    if (PermissionUtils.prefs.getBoolean("isleft", false)) {
                        MyAccessibility.layoutParams.x = 0;
                    } else {
                        MyAccessibility.layoutParams.x = MyAccessibility.screenWidth - newWidth;
                    }
                    MyAccessibility.subLayout.setVisibility(View.VISIBLE);
                    if (!PermissionUtils.prefs.getBoolean("isleft", false)) {
                        MyAccessibility.moreButton.setImageResource(R.drawable.right_access);
                    } else {
                        MyAccessibility.moreButton.setImageResource(R.drawable.left_access);
                    }
                }
                // Showing the panel restarts the hide countdown, so the panel does not disappear
                // right after a click.
                showPanel();
                MyAccessibility.moreButton.setTag(newState);
                // updateViewLayout throws if the view is not attached to the window manager; that
                // error is only logged.
                try {
                    MyAccessibility.windowManager.updateViewLayout(MyAccessibility.overlayView, MyAccessibility.layoutParams);
                } catch (Exception e) {
                    Log.e("Aaa", "More click update x error : " + e.getMessage());
                }
            }
        });
        // Sizes are reapplied here because each call inflates a fresh view.
        updateLayoutSizes();
    }


    /**
     * Cancels any pending hide and detaches overlayView. With no manager or no view it only logs.
     * A removeView failure, such as for a view that was never added, is caught and logged.
     */
    public static void removeOverlay() {
        if (MyAccessibility.windowManager == null || MyAccessibility.overlayView == null) {
            Log.e("AAA", "View or manager null");
        } else {
            if (MyAccessibility.hideRunnable != null) {
                handler.removeCallbacks(MyAccessibility.hideRunnable);
            }
            try {
                MyAccessibility.windowManager.removeView(MyAccessibility.overlayView);
            } catch (Exception e) {
                Log.e("AAA", "Remove view error" + e.getMessage());
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void addOverlay() {
        // The old view has to be detached before setupOverlay replaces overlayView. Otherwise it
        // would stay on screen with no reference left to remove it.
        MyAccessibility.removeOverlay();
        // The window is not focusable, so key focus stays with the foreground app.
        MyAccessibility.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, PixelFormat.TRANSLUCENT);
        // x and y are pixel offsets from the top-left corner.
        MyAccessibility.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The window starts collapsed at the ring column width, for example x = 930 on a 1080 px
        // screen docked right.
        int newWidth = MyAccessibility.screenWidth * 150 / 1080;
        int newX = MyAccessibility.screenWidth - newWidth;
        if (PermissionUtils.prefs.getBoolean("isleft", false)) {
            MyAccessibility.layoutParams.x = 0;
        } else {
            MyAccessibility.layoutParams.x = newX;
        }
        new PermissionUtils(MyAccessibility.instance);
        int newHeight = MyAccessibility.screenHeight * 618 / 1920;
        // The y preference is a percentage of the free vertical travel. At the default of 50 on a
        // 1920 px screen, (50 * (1920 - 618)) / 100 = 651.
        MyAccessibility.layoutParams.y = (PermissionUtils.prefs.getInt("y", 50) * (MyAccessibility.screenHeight - newHeight)) / 100;
        // A fresh view is inflated on each call, so slider positions match the stream levels at
        // this moment.
        MyAccessibility.setupOverlay();
        // overlayView stays null until setupOverlay has inflated a layout once, and in that case
        // nothing is attached.
        if (MyAccessibility.windowManager == null || MyAccessibility.overlayView == null) {
            Log.e("AAA", "View or manager null");
            return;
        }
        try {
            MyAccessibility.windowManager.addView(MyAccessibility.overlayView, MyAccessibility.layoutParams);
        } catch (Exception e) {
            Log.e("AAA", "View add exception");
        }
        // The panel is kept hidden after attaching; onKeyEvent calls showPanel afterwards to
        // reveal it.
        if (MyAccessibility.mainLayout == null) {
            return;
        }
        MyAccessibility.mainLayout.setVisibility(View.GONE);
    }


    /**
     * Handles hardware volume keys only while the onoff preference is enabled. Other keys, and all
     * keys while it is disabled, go to the default handling.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        boolean onoff = PermissionUtils.prefs.getBoolean("onoff", false);
        new PermissionUtils(MyAccessibility.instance);
        MyAccessibility.timeoutMillis = PermissionUtils.prefs.getLong("timeout", 3000);
        if (!onoff) {
            return super.onKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyEvent(event);
        }
        // Down events, including key repeats, are swallowed, so each press acts once, on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Each handled release rebuilds and reattaches the overlay, which also refreshes
        // audioManager and the stream values used below.
        addOverlay();
        if (hideRunnable == null) {
            hideRunnable = new OverlayHider(this);
        }
        audioManager.getRingerMode();
        // When media is playing the music stream is changed. Otherwise the ring stream is changed.
        if (audioManager.isMusicActive()) {
            // The level is reread from the system so that changes made elsewhere are not
            // overwritten by a stale value. The step is one index clamped to 0 through the
            // maximum, so pressing up at 15 of 15 stays at 15.
            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                musicVolume++;
                if (musicVolume > musicMaxVolume) {
                    musicVolume = musicMaxVolume;
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                musicVolume--;
                if (musicVolume < 0) {
                    musicVolume = 0;
                }
            }
            // Flags of 0 change the level without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
            // The slider type follows the same style split as in setupOverlay. For example, music
            // 7 of 15 on a VolumeView style shows 100*7/15 = 46.
            if (MyAccessibility.layoutStyle == 0 || MyAccessibility.layoutStyle == 1 || MyAccessibility.layoutStyle == 2 || MyAccessibility.layoutStyle == 3 || MyAccessibility.layoutStyle == 16 || MyAccessibility.layoutStyle == 17 || MyAccessibility.layoutStyle == 18 || MyAccessibility.layoutStyle == 19) {
                musicVolumeView.setProgress((maxProgress * musicVolume) / musicMaxVolume);
            }
            else {
                musicSeekBar.setProgress((maxProgress * musicVolume) / musicMaxVolume);
            }
        }
        else {
            // The ring stream follows the same reread, step and clamp as the music stream.
            ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                ringVolume++;
                if (ringVolume > ringMaxVolume) {
                    ringVolume = ringMaxVolume;
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                ringVolume--;
                if (ringVolume < 0) {
                    ringVolume = 0;
                }
            }
            audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, 0);
            if (MyAccessibility.layoutStyle == 0 || MyAccessibility.layoutStyle == 1 || MyAccessibility.layoutStyle == 2 || MyAccessibility.layoutStyle == 3 || MyAccessibility.layoutStyle == 16 || MyAccessibility.layoutStyle == 17 || MyAccessibility.layoutStyle == 18 || MyAccessibility.layoutStyle == 19) {
                ringVolumeView.setProgress((maxProgress * ringVolume) / ringMaxVolume);
            }
            else {
                ringSeekBar.setProgress((maxProgress * ringVolume) / ringMaxVolume);
            }
        }
        // Returning true consumes the release too, so the system does not also apply its own
        // volume step.
        showPanel();
        return true;
    }

    /**
     * Order matters here. instance is set first because setupOverlay returns early without it. The
     * screen size and window manager must be known before layouts are sized and addOverlay places
     * the window.
     */
    @SuppressLint("WrongConstant")
    @Override
    public final void onServiceConnected() {
        MyAccessibility.instance = this;
        MyAccessibility.screenWidth = getResources().getDisplayMetrics().widthPixels;
        MyAccessibility.screenHeight = getResources().getDisplayMetrics().heightPixels;
        MyAccessibility.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        MyAccessibility.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        MyAccessibility.setupOverlay();
        MyAccessibility.updateLayoutSizes();
        // Created before any key press reaches showPanel, so hiding is scheduled from the first
        // press.
        MyAccessibility.hideRunnable = new OverlayHider(this);
        MyAccessibility.addOverlay();
        super.onServiceConnected();
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // Each accessibility event only constructs a PermissionUtils with the service; the event
        // itself is not read.
        new PermissionUtils(this);
    }

    @Override
    public final void onInterrupt() {
    }

    /**
     * Removing the pending hide before reposting restarts the countdown. With a 3000 ms timeout
     * and presses one second apart, the panel hides three seconds after the last press. Without a
     * hideRunnable the panel stays visible.
     */
    @SuppressLint("WrongConstant")
    public static void showPanel() {
        if (MyAccessibility.mainLayout != null) {
            if (MyAccessibility.hideRunnable != null) {
                handler.removeCallbacks(MyAccessibility.hideRunnable);
            }
            MyAccessibility.mainLayout.setVisibility(View.VISIBLE);
            if (MyAccessibility.hideRunnable == null) {
                return;
            }
            handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }
}
