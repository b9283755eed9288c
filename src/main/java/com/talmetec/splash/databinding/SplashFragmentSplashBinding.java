/*
 * Gives the splash fragment typed access to its BuddyLogoWelcomeView and its tvLoadingAgain text
 * view from splash_fragment_splash. It also provides factories that inflate the layout or bind to
 * a view already inflated from it. Each overload without a component argument uses
 * DataBindingUtil's default component and forwards to the overload that takes one.
 */
package com.talmetec.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.splash.R;
import com.talmetec.splash.page.BuddyLogoWelcomeView;

public abstract class SplashFragmentSplashBinding extends ViewDataBinding {

	@NonNull
	public final BuddyLogoWelcomeView dialogView;
	@NonNull
	public final TextView tvLoadingAgain;

	/**
	 * Both views are found by the implementation and stored as final fields, so they stay tied to
	 * this inflated tree.
	 */
	protected SplashFragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
										  BuddyLogoWelcomeView dialogView, TextView tvLoadingAgain) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dialogView = dialogView;
		this.tvLoadingAgain = tvLoadingAgain;
	}

	/**
	 * A non-null root provides layout params for the inflated view, and attachToRoot controls
	 * whether it is added to root.
	 */
	public static SplashFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
													  Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.splash_fragment_splash, root, attachToRoot, bindingComponent);
	}

	/**
	 * Inflates with no parent and without attaching, so the returned root view must be placed by
	 * the caller.
	 */
	public static SplashFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<SplashFragmentSplashBinding>inflateInternal(inflater, R.layout.splash_fragment_splash, null, false,
				bindingComponent);
	}

	/**
	 * Wraps an existing view tree instead of inflating; the view must come from
	 * splash_fragment_splash.
	 */
	public static SplashFragmentSplashBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentSplashBinding bind(@NonNull View view, Object bindingComponent) {
		return (SplashFragmentSplashBinding)bind(bindingComponent, view, R.layout.splash_fragment_splash);
	}
}
