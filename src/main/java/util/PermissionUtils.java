/*
 * Checks the three grants the app relies on (overlay, accessibility and Do Not Disturb access),
 * writes its settings and wires up panel controls. Settings go through the static prefs and
 * editor, which only the constructor sets. A PermissionUtils must therefore be created before
 * setOnOff, setAllPermissionsGranted or any other code that uses editor. A stream button mutes or
 * unmutes the stream chosen from its view id.
 */
package util;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import volume.style.change.CustomClasses.VolumeView;
import volume.style.change.Services.MyAccessibility;

/**
 * Permission checks and the app's settings, kept in the "my" preferences. Creating an instance
 * (re)binds the static prefs and editor.
 */
public class PermissionUtils {

    /**
     * Shared by every caller, including listeners in other classes. Each new instance rebinds both
     * fields, always to the same "my" file.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public PermissionUtils(Context context) {
        prefs = context.getSharedPreferences("my", Context.MODE_PRIVATE);
        // A single editor is reused, and each setter commits at once, writing on the calling
        // thread.
        editor = prefs.edit();
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * True when this app's MyAccessibility is in the system's colon-separated list of enabled
     * services.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        // This is null until the setting has been written at least once.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, MyAccessibility.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            // unflattenFromString returns null for a malformed entry, which simply fails the
            // comparison.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasDoNotDisturbAccess(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
    }

    public static void setOnOff(boolean on) {
        editor.putBoolean("onoff", on);
        editor.commit();
    }

    public static void setAllPermissionsGranted(boolean granted) {
        editor.putBoolean("allpermissions", granted);
        editor.commit();
    }

    /**
     * A tap on a panel's stream button mutes or unmutes that stream and restarts the panel's hide
     * countdown.
     */
    public static void setupButton(final Context context, View button) {
        int id = button.getId();
        // btnring maps to STREAM_RING, btnmusic to STREAM_MUSIC and btnalarm to STREAM_ALARM. Any
        // other id falls to STREAM_VOICE_CALL, not only a call button.
        final int stream = id == R.id.btnring ? AudioManager.STREAM_RING : id == R.id.btnmusic ? AudioManager.STREAM_MUSIC
                : id == R.id.btnalarm ? AudioManager.STREAM_ALARM : AudioManager.STREAM_VOICE_CALL;
        button.setOnClickListener(v -> {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Flag 0 applies the mute toggle without the system volume UI.
            audio.adjustStreamVolume(stream, audio.isStreamMute(stream) ? AudioManager.ADJUST_UNMUTE : AudioManager.ADJUST_MUTE, 0);
            MyAccessibility.showPanel();
        });
    }

    public static void setupVolumeView(Context context, VolumeView view) {
        view.setTrackColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        view.setFillColor(ContextCompat.getColor(context, android.R.color.holo_orange_light));
    }
}
