/*
 * Scales the whole view from pinch gestures, rather than the drawable inside it. Every touch goes
 * to one ScaleGestureDetector, and the view always claims the touch. The detector's listener
 * multiplies the current scale by the gesture's factor, clamps the result between 1 and 5, and
 * pivots on the pinch focus.
 */
package com.ralmevia.video.downloader.UDGHFDJ56556564;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that a pinch zooms, from its own size up to five times, around the pinch's focus.
 */
public class TouchImageView extends AppCompatImageView {

    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 4, a factor of 1.5 gives 6, which is clamped to 5; at scale 2,
                // a factor of 0.2 gives 0.4, which is clamped to 1. Only scaleX is read, because X
                // and Y are always set together.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 5f));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
