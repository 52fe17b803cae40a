/*
 * Converts SeekBar progress into the voice-call stream volume, scaled by callMaxVolume over
 * maxProgress, and holds off the shared hide runnable for as long as a touch drag lasts.
 */
package ui.listener;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import volume.style.change.Services.MyAccessibility;

public final class CallSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adjust the call volume based on the SeekBar progress
        int r = Math.round((float) MyAccessibility.callMaxVolume * progress / MyAccessibility.maxProgress);
        Log.e("AAA", "CAll : " + r);
        // Rounded: callMaxVolume 5, maxProgress 15, progress 8 gives 2.67, so 3.
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, r, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("AAA", "onStartTrackingTouch");
        if (MyAccessibility.hideRunnable != null) {
            // Removing the pending post keeps hideRunnable from firing mid-drag; nothing is
            // removed while hideRunnable is null.
            MyAccessibility.handler.removeCallbacks(MyAccessibility.hideRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("AAA", "onStopTrackingTouch");
        if (MyAccessibility.hideRunnable != null) {
            // Posted again on release, so the timeout counts from the end of the drag, not from
            // its start.
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }
}
