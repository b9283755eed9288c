/*
 * Gives the opening-ad fragment typed access to its ImageDrawableViewButton and skip text view
 * from splash_fragment_open_adv. It also offers factories to inflate that layout or bind to an
 * existing view tree. Overloads without a component argument pass DataBindingUtil's default
 * component along. The two-argument inflate always uses a null parent and never attaches.
 */
package com.talmetec.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.splash.R;

public abstract class SplashFragmentOpenAdvBinding extends ViewDataBinding {

	@NonNull
	public final ImageDrawableViewButton ivStartAd;
	@NonNull
	public final TextView tvSkipAdv;

	/**
	 * The implementation finds ivStartAd and tvSkipAdv by id and passes them in; neither field can
	 * change after construction.
	 */
	protected SplashFragmentOpenAdvBinding(Object _bindingComponent, View _root, int _localFieldCount,
										   ImageDrawableViewButton ivStartAd, TextView tvSkipAdv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivStartAd = ivStartAd;
		this.tvSkipAdv = tvSkipAdv;
	}

	/**
	 * With a non-null root, the inflated layout takes root's layout params, and it is added to
	 * root only when attachToRoot is true.
	 */
	public static SplashFragmentOpenAdvBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentOpenAdvBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
													   Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.splash_fragment_open_adv, root, attachToRoot, bindingComponent);
	}

	public static SplashFragmentOpenAdvBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentOpenAdvBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<SplashFragmentOpenAdvBinding>inflateInternal(inflater, R.layout.splash_fragment_open_adv, null,
				false, bindingComponent);
	}

	/**
	 * Wraps an already inflated view instead of inflating; the layout id is passed so the matching
	 * binding is created.
	 */
	public static SplashFragmentOpenAdvBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentOpenAdvBinding bind(@NonNull View view, Object bindingComponent) {
		return (SplashFragmentOpenAdvBinding)bind(bindingComponent, view, R.layout.splash_fragment_open_adv);
	}
}
