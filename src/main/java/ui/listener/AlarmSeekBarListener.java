package ui.listener;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import volume.style.change.Services.MyAccessibility;

public final class AlarmSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adjust the alarm volume based on the SeekBar progress
        int r = Math.round((float) MyAccessibility.alarmMaxVolume * progress / MyAccessibility.maxProgress);
        // Rounded, so a position set from a volume maps back to that volume: 5 of 7 gives 10 of
        // 15, back to 4.67, so 5.
        Log.e("AAA", "Alarm Vol : " + r);
        // Flags 0: the system shows no volume UI and plays no sound.
        MyAccessibility.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, r, 0);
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
            // Restarts the auto-hide delay of timeoutMillis once the drag ends.
            MyAccessibility.handler.postDelayed(MyAccessibility.hideRunnable, MyAccessibility.timeoutMillis);
        }
    }
}
