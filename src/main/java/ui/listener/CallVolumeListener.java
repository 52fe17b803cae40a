/*
 * Sets the voice-call stream volume from VolumeView progress, and cancels or re-posts the shared
 * hide runnable as volume tracking starts and stops.
 */
package ui.listener;

import android.media.AudioManager;
import android.util.Log;

import volume.style.change.CustomClasses.VolumeView;
import volume.style.change.Services.MyAccessibility;

public final class CallVolumeListener implements VolumeView.OnVolumeChangeListener {
    @Override
    public void onVolumeChanged(int progress) {
        // Truncating division: callMaxVolume 5, maxProgress 15, progress 8 gives 40 / 15 = 2, and
        // only progress 15 reaches 5, since 14 gives 70 / 15 = 4.
        int r = MyAccessibility.callMaxVolume * progress / MyAccessibility.maxProgress;
        Log.e("AAA", "CALL : " + r);
        // Flags 0 set the level without showing the system volume UI.
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, r, 0);
    }


    @Override
    public void onStopVolumeTracking() {
        Log.d("AAA", "onStopTrackingTouch");
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }

    @Override
    public void onStartVolumeTracking() {
        Log.d("AAA", "onStartTrackingTouch");
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.removeCallbacks(MyAccessibility.hideRunnable);
        }
    }
}
