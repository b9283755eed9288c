/*
 * Zooms the picture with a ScaleGestureDetector and pans it with single-finger moves, both by
 * changing one Matrix that is drawn in MATRIX scale type. The scale field tracks the total zoom so
 * the pager can ask isZoomed.
 */
package com.talmetec.view.touchimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image that can be zoomed with two fingers (1x to 4x) and moved with one. */
public class TouchImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that scale times factor stays within 1 to 4; for example, at
                // scale 3 a pinch factor of 2 is cut to 4/3, giving scale 4.
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                // At or below the minimum, the matrix is cleared rather than scaled, which also
                // drops any pan, so zooming fully out returns the picture to its starting place.
                if (factor <= MIN_SCALE / scale) {
                    scale = MIN_SCALE;
                    matrix.reset();
                } else {
                    scale *= factor;
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** Whether the picture is zoomed in, so a swipe should move it rather than the pager. */
    public boolean isZoomed() {
        return scale > MIN_SCALE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds the detector first so that isInProgress reflects this event when the move is
        // handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed in and not pinching, so a pinch never also drags the
                // picture.
                if (!scaleDetector.isInProgress() && isZoomed()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last point is updated even when nothing moves, so a pan that starts after a
                // pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Always claims the event so the view keeps getting the rest of the gesture.
        return true;
    }
}
