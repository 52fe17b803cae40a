/**
 * Stand-in for the BubbleSeekBar library's seek bar (not served by Maven Central): a plain SeekBar
 * (range from android:max) that reports to its k_2 listener.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    /** Progress listener: a() on touch start, b() on touch stop, c(progress) on every change. */
    public interface k_2 {
        void a();

        void b();

        void c(int progress);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final k_2 listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.c(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.a();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.b();
            }
        });
    }
}
