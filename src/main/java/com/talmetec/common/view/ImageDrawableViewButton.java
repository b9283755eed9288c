/*
 * A view that keeps every behaviour of ImageDrawableView except how accessibility services
 * classify it; each constructor passes its arguments unchanged to the matching superclass
 * constructor.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class ImageDrawableViewButton extends ImageDrawableView {
	public ImageDrawableViewButton(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public ImageDrawableViewButton(Context context) {
		super(context);
	}

	public ImageDrawableViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageDrawableViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ImageDrawableViewButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Reporting the ImageButton class name makes screen readers announce this view as a button
	 * instead of a plain image.
	 */
	@Override
	public CharSequence getAccessibilityClassName() {
		return ImageButton.class.getName();
	}
}
