/*
 * Exposes the splash activity layout's FrameLayout as flContent, with factories that either
 * inflate splash_activity_main or wrap a view already inflated from it. Each overload without a
 * component argument adds DataBindingUtil's default component and forwards to its counterpart. As
 * a result, ViewDataBinding.inflateInternal and bind do all the inflating and view lookup.
 */
package com.talmetec.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.splash.R;

public abstract class SplashActivityMainBinding extends ViewDataBinding {

	/**
	 * Set once in the constructor; the implementation passes the layout's root view here.
	 */
	public final FrameLayout flContent;

	protected SplashActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
										FrameLayout flContent) {
		super(_bindingComponent, _root, _localFieldCount);
		this.flContent = flContent;
	}

	/**
	 * When root is non-null, its layout params size the inflated view, and attachToRoot decides
	 * whether the view is also added to root.
	 */
	public static SplashActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.splash_activity_main, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates with a null parent and no attach, so the caller must add the returned root view
	 * itself.
	 */
	public static SplashActivityMainBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashActivityMainBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<SplashActivityMainBinding>inflateInternal(inflater, R.layout.splash_activity_main, null,
				false, bindingComponent);
	}

	/**
	 * The layout id travels with the view so that ViewDataBinding creates the binding for that
	 * layout.
	 */
	public static SplashActivityMainBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashActivityMainBinding bind(View view, Object bindingComponent) {
		return (SplashActivityMainBinding)bind(bindingComponent, view, R.layout.splash_activity_main);
	}
}
