/*
 * Turns VolumeView drags into the music stream volume and holds off the panel's auto-hide while
 * the finger is down. It uses only state kept static in MyAccessibility: audioManager, the volume
 * limits, handler, hideRunnable and timeoutMillis.
 */
package ui.listener;

import android.media.AudioManager;
import android.util.Log;

import volume.style.change.CustomClasses.VolumeView;
import volume.style.change.Services.MyAccessibility;

public final class MusicVolumeListener implements VolumeView.OnVolumeChangeListener {
    @Override
    public void onVolumeChanged(int progress) {
        // Music volume is musicMaxVolume * progress / maxProgress, truncated; 15 * 40 / 100 gives
        // 6.
        int r = MyAccessibility.musicMaxVolume * progress / MyAccessibility.maxProgress;
        Log.e("VVV", "Vol : " + r);
        // Flag 0 changes the volume without showing the system volume UI or playing a sound.
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, r, 0);
    }

    @Override
    public void onStopVolumeTracking() {
        if (MyAccessibility.hideRunnable != null) {
            // Re-arms the auto-hide after the drag, which onStartVolumeTracking cancelled.
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }

    @Override
    public void onStartVolumeTracking() {
        // When no hide runnable has been set, there is nothing to cancel here or to re-post on
        // release.
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.removeCallbacks(MyAccessibility.hideRunnable);
        }
    }
}
