/*
 * Keeps max, progress and the two colours in fields, draws from them in onDraw and changes
 * progress on touch. A call to setProgress only clamps and redraws. A touch goes through the same
 * setProgress, so it is clamped the same way, and then the clamped level goes to the listener,
 * with start and stop calls around each drag.
 */
package volume.style.change.CustomClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical volume bar: a track with the level filled from the bottom. Dragging sets the level
 * from the touch height (bottom = 0, top = max) and reports it to the listener.
 */
public class VolumeView extends View {

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int progress);

        void onStartVolumeTracking();

        void onStopVolumeTracking();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults are max 100, an opaque grey track and an opaque white fill. setMax leaves progress
     * as it is; only setProgress clamps it.
     */
    private int max = 100, progress, trackColor = 0xFF808080, fillColor = 0xFFFFFFFF;
    private OnVolumeChangeListener listener;

    public VolumeView(Context context) {
        super(context);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /** Sets the level without telling the listener. */
    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setVolumeChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        paint.setColor(trackColor);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(fillColor);
        // The fill's top is the height minus the level's share. With height 200, progress 25 and
        // max 100, that is 200 - 50 = 150, so the bottom quarter is filled.
        canvas.drawRect(0, height - (float) height * progress / max, width, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartVolumeTracking();
                }
                // fall through: the touch point sets the level at once
            case MotionEvent.ACTION_MOVE:
                // Touch height becomes a level. With height 200, y 50 and max 100, this gives
                // round(100 * 150 / 200) = 75. A touch above the top gives more than max and one
                // below the bottom gives a negative value; setProgress clamps both.
                setProgress(Math.round(max * (getHeight() - event.getY()) / getHeight()));
                if (listener != null) {
                    listener.onVolumeChanged(progress);
                }
                // Returning true for ACTION_DOWN is what lets the view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopVolumeTracking();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
