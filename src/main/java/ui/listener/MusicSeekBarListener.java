/*
 * Drives the music stream volume from a SeekBar and suspends the shared hide runnable between
 * touch start and touch release.
 */
package ui.listener;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import volume.style.change.Services.MyAccessibility;

public final class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adjust the music volume based on the SeekBar progress
        int r = Math.round((float) MyAccessibility.musicMaxVolume * progress / MyAccessibility.maxProgress);
        // Rounded: musicMaxVolume 25, maxProgress 15, progress 7 gives 11.67, so 12.
        Log.e("VVV", "Vol : " + r);
        // Flags 0 change the level without the system volume UI; progress set in code also lands
        // here, because fromUser is not checked.
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, r, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.removeCallbacks(MyAccessibility.hideRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (MyAccessibility.hideRunnable != null) {
            // Re-posted with timeoutMillis once the finger lifts, which restarts the hide
            // countdown.
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }
}
