/*
 * A circular progress ring. Each onDraw first re-configures the three paints through initPaint,
 * since their gradients depend on the measured size. It then draws a filled disc with a diagonal
 * dark gradient, a static dark ring inset by 9pt, and finally a progress arc from the top of the
 * circle sweeping 360 × currentCount / maxCount degrees. The arc is a single solid colour up to
 * one third and a linear gradient over the first two or all three SECTION_COLORS above that.
 * onMeasure stores the size in mWidth and mHeight, which onDraw and initPaint read.
 */
package com.talmetec.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.AdaptScreenUtils;

public class ProgressView extends View {

    private static final int[] SECTION_COLORS = {
            Color.parseColor("#F21D39"), Color.parseColor("#FF7087"), Color.RED
    };

    private Paint mPaint;   // 动态圆弧画笔
    private Paint mPaintOut;    // 外环圆环画笔
    private Paint mPaintCenter; // 中心填充画笔
    private int mWidth;
    private int mHeight;
    /**
     * Both start at 100, so before any setter call the ring draws full.
     */
    private Float currentCount = 100F;
    private Float maxCount = 100F;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();   // 圆弧动态画笔
        mPaintOut = new Paint();
        mPaintCenter = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();

        RectF centerOval = new RectF(0f, 0f, mWidth, mHeight);
        canvas.drawArc(centerOval, 0, 360, false, mPaintCenter);        // 最底层中间圆

        float oValStrokeWidth = AdaptScreenUtils.pt2Px(9);
        // Inset by 9pt on every side so the ring is drawn away from the view's edges.
        RectF centerOvalHalf = new RectF(oValStrokeWidth, oValStrokeWidth, mWidth - oValStrokeWidth, mHeight - oValStrokeWidth);
        canvas.drawArc(centerOvalHalf, 0, 360, false, mPaintOut);       // 外围静态黑色圆环

        // 计算圆弧圆心及半径
        float valStrokeWidth = AdaptScreenUtils.pt2Px(9);
        RectF oval = new RectF(valStrokeWidth, valStrokeWidth, mWidth - valStrokeWidth, mHeight - valStrokeWidth);

        canvas.drawArc(oval, 0, 360, false, mPaint);    // 绘制画笔实现的圆弧：最底层未加载部分
        mPaint.setColor(Color.BLACK);
        // Both values can be 0: setMaxCount(0f) followed by setCurrentCount(5f) clamps current to
        // 0, and 0/0 is NaN, which the check below turns into an empty arc.
        Float ratio = currentCount / maxCount;
        //判空
        if (ratio.isNaN()) {
            ratio = 0f;
        }
        Shader mShader;
        // Examples: ratio 0.25 draws solid #F21D39, 0.5 a two-colour gradient, 0.9 a three-colour
        // gradient. At exactly 0 the paint turns transparent so the round cap leaves no dot.
        if (ratio <= 1f / 3) {  // 绘制已下载
            mPaint.setShader(null);
            if (ratio != 0) {
                mPaint.setColor(SECTION_COLORS[0]);
            }else{
                mPaint.setColor(Color.TRANSPARENT);
            }
        } else {    // 绘制色彩渐变的圆弧
            int colorsNumber;
            float unitRatio;    // 圆弧所占圆周的比例，用于分布渐变的位置

            if (ratio <= 2f / 3) {  // 2个颜色渐变
                colorsNumber = 2;
                unitRatio = 0f;
            } else {    // 3个颜色渐变
                colorsNumber = 3;
                unitRatio = 0f;
            }
            int[] colors = new int[colorsNumber];
            System.arraycopy(SECTION_COLORS, 0, colors, 0, colorsNumber);
            float[] position = new float[colorsNumber];
            if (colorsNumber == 2) {
                position[0] = unitRatio;
                position[1] = 1 - unitRatio;
            } else {
                position[0] = unitRatio;
                position[1] = (maxCount / 3) / currentCount;
                position[2] = 1 - position[0] * 2;
            }
            position[colorsNumber - 1] = 1;
            // The gradient's end point scales with progress: width 300 and ratio 0.5 put it at
            // x=148.5, and MIRROR reflects the colours beyond it.
            mShader = new LinearGradient(3, 3, (mWidth - 3) * ratio, mHeight - 3, colors, null, Shader.TileMode.MIRROR);
            mPaint.setShader(mShader);
        }
        // 270° is the top of the circle and the sweep runs clockwise, so ratio 0.5 draws the right
        // half.
        canvas.drawArc(oval, 270, 360 * ratio, false, mPaint);

    }

    /**
     * 参数初始化
     */
    private void initPaint() {
        int RColor = Color.parseColor("#171515");
        float strokeWidth = AdaptScreenUtils.pt2Px(5);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.TRANSPARENT);

        // Runs from the lower left (w/6, 5h/6) to the upper right (5w/6, h/6), holding the end
        // colours outside that span.
        LinearGradient mShader = new LinearGradient(mWidth / 6F, mHeight / 6F * 5, mWidth / 6F * 5, mHeight / 6F, RColor, Color.parseColor("#302C2C"), Shader.TileMode.CLAMP);


        mPaintOut.setAntiAlias(true);
        mPaintOut.setStrokeWidth(AdaptScreenUtils.pt2Px(9));
        mPaintOut.setStyle(Paint.Style.STROKE);
        mPaintOut.setStrokeCap(Paint.Cap.SQUARE);
        mPaintOut.setColor(RColor);

        mPaintCenter.setAntiAlias(true);
        mPaintCenter.setStrokeWidth(strokeWidth);
        mPaintCenter.setStyle(Paint.Style.FILL);
        mPaintCenter.setShader(mShader);


    }

    /**
     * Rounds half away from zero: 15 dip at density 2.75 gives 41.25 + 0.5 = 41.75, returned as
     * 41.
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    public void setMaxCount(Float maxCount) {
        // Null or NaN falls back to 100. No redraw is requested here, and setCurrentCount clamps
        // against the current maximum, so set the maximum first.
        this.maxCount = (maxCount == null || maxCount.isNaN()) ? 100 : maxCount;
    }

    public void setCurrentCount(Float currentCount) {
        this.currentCount = (currentCount == null || currentCount.isNaN()) ? 0 : currentCount;
        // Only the upper bound is clamped: 150 with a maximum of 100 draws as 100.
        this.currentCount = this.currentCount > this.maxCount ? this.maxCount : this.currentCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父View传过来的宽度的测量模式和宽度值
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        //父View传过来的高度的测量模式和高度值
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST is handled like EXACTLY, so a wrap_content width takes all the space offered;
        // UNSPECIFIED gives 0.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            mWidth = widthSpecSize;
        } else {
            mWidth = 0;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            //如果match_parent或者具体的值，直接赋值
            mHeight = heightSpecSize;
        } else {
            //如果是wrap_content，我们要得到控件需要多大的尺寸
            mHeight = dipToPx(15);
        }

        //最后调用父类方法，把宽高传进去
        setMeasuredDimension(mWidth, mHeight);
    }
}
