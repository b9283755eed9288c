/*
 * Draws a blurred, rounded shadow, plus an optional fill color, into a bitmap and uses that bitmap
 * as the layout's own background. The corner radius, blur, offsets and colors are read once from
 * the ShadowLayout styleable at construction. Padding is set to blur plus offset so children sit
 * inside the shadow. The bitmap is rebuilt in onSizeChanged for any non-zero size, or in the next
 * onLayout after invalidateShadow, requestShadowLayout or setBackgroundColor sets the force flag.
 */
package com.icbc.oisc.UI.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.icbc.oisc.R;

/**
 * 外部阴影的实现
 */

public class ShadowLinearLayout extends LinearLayout {
  private Float mShadowRadius = 0f;
  private Float mCornerRadius = 0f;
  private Float mDx = 0f;
  private Float mDy = 0f;
  private int mShadowColor = 0;
  private int mBackgroundColor = 0;
  private boolean mInvalidateShadowOnSizeChanged = true;
  /**
   * Set by the public invalidation methods; whichever of onSizeChanged or onLayout rebuilds the
   * bitmap first clears it.
   */
  private boolean mForceInvalidateShadow = false;

  public ShadowLinearLayout(Context context) {
    super(context);
    initView(context, null);
  }

  public ShadowLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Zero sizes are skipped because Bitmap.createBitmap throws for a zero width or height.
    if (w > 0 && h > 0) {
      // mInvalidateShadowOnSizeChanged defaults to true, so in practice every non-zero size change
      // rebuilds the bitmap.
      if (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow) {
        mForceInvalidateShadow = false;
        setBackgroundCompat(w, h);
      }
    }
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // This covers invalidation without a size change, when onSizeChanged would not run.
    if (mForceInvalidateShadow) {
      mForceInvalidateShadow = false;
      setBackgroundCompat(right - left, bottom - top);
    }
  }

  private void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
    mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
  }

  /**
   * invalidates the shadow from outside of the layout
   * 从布局外部使阴影失效
   */
  public void invalidateShadow() {
    mForceInvalidateShadow = true;
    // The old bitmap is dropped now; the requested layout pass draws the new one.
    setBackgroundDrawable(null);
    requestLayout();
    invalidate();
  }

  public void requestShadowLayout () {
    mForceInvalidateShadow = true;
    setBackgroundDrawable(null);
    requestLayout();
  }

  /**
   * The color is not applied to the view directly. It is stored and painted inside the padded area
   * of the next shadow bitmap.
   */
  @Override public void setBackgroundColor(int color) {
    mBackgroundColor = color;
    mForceInvalidateShadow = true;
    requestLayout();
    invalidate();
  }


  private void initView(Context context, AttributeSet attrs) {
    initAttributes(context, attrs);

    refreshPadding();
  }

  private void refreshPadding() {
    // Example: blur 8 and dx -3 give a horizontal padding of 11 px; the int cast truncates
    // fractions.
    int xPadding = (int) (mShadowRadius + Math.abs(mDx));
    int yPadding = (int) (mShadowRadius + Math.abs(mDy));

    //给View添加Padding
    setPadding(xPadding,yPadding,xPadding,yPadding);
  }

  @SuppressWarnings("deprecation") private void setBackgroundCompat(int w, int h) {
    Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor, Color.TRANSPARENT);
    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

    setBackgroundDrawable(drawable);
  }

  private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
    return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = getTypedArray(context, attrs, R.styleable.ShadowLayout);
    if (attributes == null) return;

    try {
      mCornerRadius = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_radius, 0);
      mShadowRadius = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_blur, 0);
      mDx = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_offsetX, 0);
      mDy = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_offsetY, 0);
      mShadowColor = attributes.getColor(R.styleable.ShadowLayout_shadow_layout_color, Color.parseColor("#22000000"));
      // Integer.MIN_VALUE marks "no background color set"
      mBackgroundColor = attributes.getColor(R.styleable.ShadowLayout_shadow_layout_background_color, Integer.MIN_VALUE);
    } finally {
      attributes.recycle();
    }
  }


  /**
   * The rounded rect is filled with fillColor, which is transparent when called from
   * setBackgroundCompat, together with a shadow layer. As a result only the blurred shadow shows.
   * Here shadowRadius is the corner radius and blurRadius is the blur.
   */
  private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float shadowRadius, float blurRadius, float dx, float dy, int shadowColor, int fillColor) {
    //创建阴影位图
    Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
    //画布
    Canvas canvas = new Canvas(output);

    //阴影区域
    RectF shadowRect = new RectF(
        blurRadius,
        blurRadius,
        shadowWidth - blurRadius,
        shadowHeight - blurRadius
    );

    // The rect is inset by blur on every side, then by |dy| at top and bottom and by |dx| at left
    // and right, whatever the sign. Example: height 100, blur 10 and dy 4 give top 14 and bottom
    // 86.
    if (dy > 0) {
      shadowRect.top += dy;
      shadowRect.bottom -= dy;
    }
    else if (dy < 0) {
      shadowRect.top += Math.abs(dy);
      shadowRect.bottom -= Math.abs(dy);
    }

    if (dx > 0) {
      shadowRect.left += dx;
      shadowRect.right -= dx;
    }
    else if (dx < 0) {
      shadowRect.left += Math.abs(dx);
      shadowRect.right -= Math.abs(dx);
    }

    Paint shadowPaint = new Paint();
    shadowPaint.setAntiAlias(true);
    shadowPaint.setColor(fillColor);
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setShadowLayer(blurRadius, dx, dy, shadowColor);

    canvas.drawRoundRect(shadowRect, shadowRadius, shadowRadius, shadowPaint);

    // The inner rect follows the view's current padding and size, so the fill covers the area
    // where the children sit.
    if (mBackgroundColor != Integer.MIN_VALUE) {
      // The shadow layer is cleared so the fill does not cast a second shadow.
      shadowPaint.clearShadowLayer();
      shadowPaint.setColor(mBackgroundColor);
      RectF inRectf = new RectF(
          getPaddingLeft(),
          getPaddingTop(),
          getWidth() - getPaddingRight(),
          getHeight() - getPaddingBottom()
      );
      canvas.drawRoundRect(inRectf, shadowRadius, shadowRadius, shadowPaint);
    }

    return output;
  }

}
