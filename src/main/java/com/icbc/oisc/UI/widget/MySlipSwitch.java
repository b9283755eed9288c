/*
 * Draws a two-state slide switch from three bitmaps and turns touch input into knob movement and a
 * final on or off state. setImageResource decodes the bitmaps and works out the knob's resting
 * rectangles. onTouch stores the finger position and a dragging flag, then invalidates; onDraw
 * reads those same fields to pick a background and place the knob. The view always measures itself
 * to the on-background bitmap. The release position against half that width decides the new state,
 * and the listener is told only when the state actually changes.
 */
package com.icbc.oisc.UI.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.icbc.oisc.R;

//通过继承View实现自己的类
public class MySlipSwitch extends View implements View.OnTouchListener {

    // 是否正在滑动，初始化设置为否.
    private boolean isSlipping = false;
    // 当前开关状态
    private boolean isSwitchOn = false;
    // 开关开和关是的背景
    private Bitmap switch_on_Bkg, switch_off_Bkg;
    // 滑动块
    private Bitmap slip_Btn;
    private float previousX = 0;
    /**
     * Latest finger x during a drag; onDraw reads it only while isSlipping is true.
     */
    private float currentX = 0;
    private OnSwitchListener onSwitchListener;
    /**
     * Set to true when a listener is registered; onTouch checks it before calling onSwitched.
     */
    private boolean isSwitchListenerOn = false;


    // 当滑动块处于开的位置时，滑动块左边界应该在的位置
    private Rect on_Rect;
    // 当滑动块处于关的位置时，滑动块左边界应该在的位置
    private Rect off_Rect;


    public MySlipSwitch(Context context) {
        super(context);
        init();
    }

    /**
     * 从布局文件创建时调用的构造方法
     * @param context
     * @param attrs
     */
    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化所要使用的控件，及相关变量
     */
    private void init() {
        // 调用自定义View中提供的接口设置自定义View的属性
        setImageResource(R.drawable.bkg_switch, R.drawable.bkg_switch_off,
                R.drawable.btn_slip);
        // 给自定义View设置`监听
        setOnTouchListener(this);
    }

    /**
     * 设置按钮的背景图片
     * @param backgroundOnSwitchBtnId
     * @param backgroundOffSwitchBtnId
     * @param slipSwitchBtnId
     */
    public void setImageResource(int backgroundOnSwitchBtnId, int backgroundOffSwitchBtnId, int slipSwitchBtnId) {
        switch_on_Bkg = BitmapFactory.decodeResource(getResources(), backgroundOnSwitchBtnId);
        switch_off_Bkg = BitmapFactory.decodeResource(getResources(), backgroundOffSwitchBtnId);
        slip_Btn = BitmapFactory.decodeResource(getResources(), slipSwitchBtnId);

        // Only the left edges of the rectangles are read, by onDraw. With a 100 px background and
        // a 40 px knob, the on position starts at 100 - 40 - 1 = 59 and the off position at 1.
        on_Rect = new Rect(switch_off_Bkg.getWidth() - slip_Btn.getWidth() - 1, 1, switch_off_Bkg.getWidth() - 1,
                slip_Btn.getHeight());
        off_Rect = new Rect(1, 1, slip_Btn.getWidth(),
                slip_Btn.getHeight());
    }

    /**
     * 设置SwitchOn 的状态
     * @param turn
     */
    public void setSwitchState(boolean turn) {
        // Changes the state and redraws without calling the listener; only a touch release
        // triggers onSwitched.
        isSwitchOn = turn;
        this.invalidate();
    }

    /**
     * 获取开关状态
     * @return
     */
    public boolean getSwitchState() {
        return isSwitchOn;
    }

    /**
     *  更新开关状态
     * @param isChecked
     */
    public void updateSwitchState(boolean isChecked) {
        isSwitchOn = isChecked;
        invalidate();
    }

    /**
     * 自定义view 必须复写父类的 onDraw() 函数，用户自定义View的组件的绘制，
     * @param canvas
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float btnLeft;
        // During a drag the background follows the finger against half the width, using integer
        // division, so a 101 px bitmap switches at x = 50.
        if (isSlipping) {
            if (currentX < (switch_on_Bkg.getWidth() / 2)) {
                canvas.drawBitmap(switch_off_Bkg, matrix, paint);// 画出关闭时的背景
            } else {
                canvas.drawBitmap(switch_on_Bkg, matrix, paint);// 画出打开时的背景
            }
        } else {
            if (isSwitchOn) {
                canvas.drawBitmap(switch_on_Bkg, matrix, paint);// 画出打开时的背景
            } else {
                canvas.drawBitmap(switch_off_Bkg, matrix, paint);// 画出关闭时的背景
            }
        }

        if (isSlipping) {
            // The knob is centred under the finger (x minus half the knob width); once the finger
            // passes the right edge it is pinned to the on position.
            if (currentX > switch_on_Bkg.getWidth()) {
                btnLeft = switch_on_Bkg.getWidth() - slip_Btn.getWidth() - 1;
            } else {
                btnLeft = currentX - slip_Btn.getWidth() / 2;
            }
        } else {
            btnLeft = isSwitchOn ? on_Rect.left : off_Rect.left;
        }

        // Keeps the knob inside the track. With width 100 and knob 40, a finger at x = 10 gives
        // -10, which is raised to 1, and x = 95 gives 75, which is lowered to 60.
        if (btnLeft < 1) {
            btnLeft = 1;
        } else if (btnLeft > switch_on_Bkg.getWidth() - slip_Btn.getWidth()) {
            btnLeft = switch_on_Bkg.getWidth() - slip_Btn.getWidth();
        }
        canvas.drawBitmap(slip_Btn, btnLeft, 2, paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view keeps the bitmap size whatever the
        // layout asks for.
        setMeasuredDimension(switch_on_Bkg.getWidth(), switch_on_Bkg.getHeight());
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Keeps a scrolling parent from taking over the gesture while the knob is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                break;
            case MotionEvent.ACTION_DOWN:
                // A press beyond the bitmap's right or bottom edge is not consumed, so isSlipping
                // stays false and no later events of that gesture arrive.
                if (event.getX() > switch_on_Bkg.getWidth()
                        || event.getY() > switch_on_Bkg.getHeight()) {
                    return false;
                }
                isSlipping = true;
                previousX = event.getX();
                currentX = previousX;
                break;
            case MotionEvent.ACTION_UP:
                isSlipping = false;
                boolean beforeValue = isSwitchOn;
                // The state comes from the release x, not from currentX; on a 100 px bitmap,
                // releasing at x = 50 turns the switch on.
                if (event.getX() >= (switch_on_Bkg.getWidth() / 2)) {
                    isSwitchOn = true;
                } else {
                    isSwitchOn = false;
                }
                if (isSwitchListenerOn && beforeValue != isSwitchOn) {
                    onSwitchListener.onSwitched(isSwitchOn);
                }

                break;
            default:
                break;
        }
        // 引起重绘
        invalidate();
        // Returning true keeps the move and up events coming to this listener.
        return true;
    }

    /**
     * 设置switch button事件监听
     *
     * @param onSwitchListener
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        this.isSwitchListenerOn = true;
    }

    /**
     * 监听SWITCH 开关的回调接口
     */
    public interface OnSwitchListener {
        /**
         * 开关回调函数
         *
         * @param isOn switch 的状态
         */
        void onSwitched(boolean isOn);
    }

}
