/*
 * Applies VolumeView progress to the ringer stream and pauses the shared hide runnable while
 * volume tracking is in progress.
 */
package ui.listener;

import android.media.AudioManager;
import android.util.Log;

import volume.style.change.CustomClasses.VolumeView;
import volume.style.change.Services.MyAccessibility;

public final class RingVolumeListener implements VolumeView.OnVolumeChangeListener {
    @Override
    public void onVolumeChanged(int progress) {
        // Truncates rather than rounds: ringMaxVolume 7, maxProgress 15, progress 13 gives 91 / 15
        // = 6.
        int r = MyAccessibility.ringMaxVolume * progress / MyAccessibility.maxProgress;
        Log.e("AAA", "Ring : " + r);
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_RING, r, 0);
    }

    @Override
    public void onStopVolumeTracking() {
        Log.d("AAA", "onStopTrackingTouch");
        if (MyAccessibility.hideRunnable != null) {
            // Posting again on release gives a full timeoutMillis before hideRunnable runs.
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
