package ui.listener;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import volume.style.change.Services.MyAccessibility;

public final class RingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adjust the ringtone volume based on the SeekBar progress
        int r = Math.round((float) MyAccessibility.ringMaxVolume * progress / MyAccessibility.maxProgress);
        // Runs for programmatic changes too; fromUser is not checked. Rounding keeps such a change
        // on the same volume: ring 6 of 7 gives progress 12 of 15, back to 5.6, so 6.
        Log.e("AAA", "Ring : " + r);
        // Flag 0 sets the ring volume silently, without showing the system panel.
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_RING, r, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("AAA", "onStartTrackingTouch");
        // The pending hide is cancelled for the whole touch and posted again in
        // onStopTrackingTouch.
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.removeCallbacks(MyAccessibility.hideRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("AAA", "onStopTrackingTouch");
        if (MyAccessibility.hideRunnable != null) {
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }
}
