/*
 * Sets the alarm stream volume from VolumeView progress, cancels the shared hide runnable when
 * volume tracking starts and re-posts it with timeoutMillis when tracking stops.
 */
package ui.listener;

import android.media.AudioManager;
import android.util.Log;

import volume.style.change.CustomClasses.VolumeView;
import volume.style.change.Services.MyAccessibility;

public final class AlarmVolumeListener implements VolumeView.OnVolumeChangeListener {
    @Override
    public void onVolumeChanged(int progress) {
        // Integer division truncates: alarmMaxVolume 7, maxProgress 15, progress 10 gives 70 / 15
        // = 4, not 5.
        int r = MyAccessibility.alarmMaxVolume * progress / MyAccessibility.maxProgress;
        Log.e("AAA", "Alarm Vol : " + r);
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, r, 0);
    }
    @Override
    public void onStopVolumeTracking() {
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }

    @Override
    public void onStartVolumeTracking() {
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.removeCallbacks(MyAccessibility.hideRunnable);
        }
    }
}
