/*
 * Wraps one item layout, splash_item_version_guidance, exposing its ImageDrawableViewButton as
 * idvRoot. VersionGuidanceAdapter receives this binding in convert and sets a Fresco controller
 * and layout params on idvRoot. The factory overloads without a component argument fill in
 * DataBindingUtil's default component and forward.
 */
package com.talmetec.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.splash.R;

public abstract class SplashItemVersionGuidanceBinding extends ViewDataBinding {

	/**
	 * Not the layout root despite the name: the implementation takes it from slot 1 and keeps the
	 * root FrameLayout separately.
	 */
	@NonNull
	public final ImageDrawableViewButton idvRoot;

	protected SplashItemVersionGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
											   ImageDrawableViewButton idvRoot) {
		super(_bindingComponent, _root, _localFieldCount);
		this.idvRoot = idvRoot;
	}

	/**
	 * Used with a parent such as a RecyclerView; root's layout params shape the item, and
	 * attachToRoot controls adding it to root.
	 */
	public static SplashItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
														   Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.splash_item_version_guidance, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates with a null parent and no attach, so the item root gets no parent layout params.
	 */
	public static SplashItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashItemVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<SplashItemVersionGuidanceBinding>inflateInternal(inflater, R.layout.splash_item_version_guidance, null,
				false, bindingComponent);
	}

	/**
	 * Wraps an existing item view instead of inflating one.
	 */
	public static SplashItemVersionGuidanceBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashItemVersionGuidanceBinding bind(@NonNull View view, Object bindingComponent) {
		return (SplashItemVersionGuidanceBinding)bind(bindingComponent, view, R.layout.splash_item_version_guidance);
	}
}
