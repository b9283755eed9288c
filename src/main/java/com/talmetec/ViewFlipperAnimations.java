package com.talmetec;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slides of the page flippers: going forward the new page comes in from the right and the old
 * one leaves to the left; going back, the other way.
 */
public final class ViewFlipperAnimations {
    private static final long DURATION = 300;

    public static final Animation forwardIn = slide(1f, 0f);
    public static final Animation forwardOut = slide(0f, -1f);
    public static final Animation backIn = slide(-1f, 0f);
    public static final Animation backOut = slide(0f, 1f);

    private ViewFlipperAnimations() {
    }

    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
