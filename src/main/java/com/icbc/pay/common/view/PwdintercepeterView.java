/*
 * RelativeLayout whose choice to intercept touch events comes from JniLib1717145506, called with
 * this view and each MotionEvent; a true result keeps the gesture from reaching child views.
 */
package com.icbc.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.fort.andJni.JniLib1717145506;

public class PwdintercepeterView extends RelativeLayout {


    /**
     * Starts true and is changed only through setFou.
     */
    private boolean fou = true;


    public PwdintercepeterView(Context context) {
        super(context);
    }

    public PwdintercepeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdintercepeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFou(boolean fou) {
        this.fou = fou;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return JniLib1717145506.cZ(this, ev, 410);
    }
}
