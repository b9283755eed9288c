/*
 * A TextureView that, once given a width to height ratio, keeps the width it is offered and
 * derives its height from that ratio. setAspectRation stores the ratio and posts a relayout, and
 * onMeasure applies it. Until both parts are nonzero, the view takes the sizes its parent offers.
 */
package com.talmetec.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.talmetec.common.utils.logs.BuddyLogsUtils;

public class AutoFitTextureView extends TextureView {
    private int ratioW = 0;
    private int ratioH = 0;

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置TextureView的宽高比
     *
     * @param w 输入宽度
     * @param h 输入高度
     */
    public void setAspectRation(int w, int h) {
        // Zero is allowed and leaves the view unscaled. Only negative values are rejected.
        if (w < 0 || h < 0) {
            throw new IllegalArgumentException("width or height can not be negative.");
        }
        ratioW = w;
        ratioH = h;

        // requestLayout is posted to the view's message queue, so it runs on the UI thread later
        // rather than inside this call.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();//让布局重新走一次 onMeasure 方法
            }
        });
    }

    /**
     * 利用setMeasuredDimension(int width, int height)混合的效果,得到需要动态的view的宽高,即可以动态设置View的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are used whatever the measure mode is.
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);

        //如果还没有设置宽，高比例，直接设置宽高为原生view的宽高
        if (ratioW == 0 || ratioH == 0) {
            setMeasuredDimension(mWidth, mHeight);
            BuddyLogsUtils.d("寬" + mWidth + "高" + mHeight);
        } else {
            // Multiplying before dividing keeps integer precision. For example, a 4:3 ratio at
            // width 1080 gives 3*1080/4 = 810.
            int newHeight = (ratioH * mWidth / ratioW);
            setMeasuredDimension(mWidth, newHeight);
            BuddyLogsUtils.d("寬" + mWidth + "高" + newHeight);
        }
    }
}
