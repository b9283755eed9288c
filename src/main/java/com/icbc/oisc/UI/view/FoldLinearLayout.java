/*
 * A vertical LinearLayout that can be collapsed to a fixed height. While collapsed, and while
 * expansion is supported, content taller than the limit is re-measured to exactly the limit, so
 * the rest is cut off. bindExpandButton wires an external button so each tap rotates an arrow
 * view, flips the expanded flag and relabels a text view. setIsExpand then requests a layout so
 * onMeasure applies the new state.
 */
package com.icbc.oisc.UI.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icbc.oisc.R;

public class FoldLinearLayout extends LinearLayout {
    private Context mContext;
    /**
     * The count shown in the collapsed label. Set it with setItemNumber before the first tap, or 0
     * is shown.
     */
    private int itemNumber;
    /**
     * Height limit for the collapsed state, in pixels, since it goes straight into an EXACTLY
     * measure spec.
     */
    private int mLimitHeight = 200;
    private boolean mIsExpand = false;
    private boolean mSupportExpand = true;
    private RotateAnimation animation;
    private View mExpandBtn;//展开收起
    private TextView mExpandTextView;//展开收起
    private View img_arrow;//展开收起
    public FoldLinearLayout(Context context) {
        this(context, null);
    }

    public FoldLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public void init(){
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setItemNumber(int itemNumber){
        this.itemNumber = itemNumber;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures with the parent's own constraints to find the content's natural
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if (!mSupportExpand) {
            return;
        }
        // Example: with the default limit of 200, content measuring 350 is re-measured to exactly
        // 200, while content measuring 150 keeps its own height. An expanded layout is never
        // clamped.
        if (!mIsExpand && height > mLimitHeight) {
            //限制收起状态时直接显示的高度，将原始的高度限制在最大高度以内
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(mLimitHeight, MeasureSpec.EXACTLY));
        }
    }
    private void startAnimation() {
        //创建RotateAnimation对象
        if(isExpand()){
            animation=new RotateAnimation(180,0,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
        }
        else{
            //表示箭头旋转角度，RotateAnimation.RELATIVE_TO_SELF，意思是相较于自身旋转180°
            animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        //动画时长
        animation.setDuration(100);
        //匀速的速率
        animation.setInterpolator(new  LinearInterpolator());
        //重复模式
        animation.setRepeatMode(Animation.REVERSE);
        //动画执行完成后停止在结束的位置上
        animation.setFillAfter(true);
        img_arrow.startAnimation(animation);

    }
    public void bindExpandButton(View expandButton,View arrowView,TextView expandtextview) {
       img_arrow = arrowView;
       mExpandBtn = expandButton;
        mExpandTextView = expandtextview;//展开收起
        // With a null text view no click listener is set. Otherwise expandButton must be non-null,
        // and arrowView must be non-null before the first click.
        if(mExpandTextView==null){
            return;
        }
        mExpandBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation();
                // Toggling requests a layout, which reruns onMeasure with the new state on the
                // next layout pass.
                setIsExpand(!mIsExpand);
                // The expanded state shows the fixed collapse label. The collapsed state shows the
                // formatted resource string with itemNumber filled in.
                mExpandTextView.setText(mIsExpand ? "收起" : mContext.getString(R.string.oisc_show_all_cards,itemNumber));
            }
        });
    }

    public int getLimitHeight() {
        return mLimitHeight;
    }

    public void setLimitHeight(int limitHeight) {
        // No layout is requested here, so a new limit only applies at the next measure pass.
        mLimitHeight = limitHeight;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void setIsExpand(boolean expand) {
        mIsExpand = expand;
        requestLayout();

    }

    /**
     * 是否支持展开收起功能
     */
    public boolean isSupportExpand() {
        return mSupportExpand;
    }

    /**
     * 设置是否支持展开收起功能，默认true
     */
    public void setSupportExpand(boolean supportExpand) {
        // This also takes effect only at the next measure. Turning it off lets the full natural
        // height show and leaves the expand flag as it was.
        mSupportExpand = supportExpand;
    }

}
