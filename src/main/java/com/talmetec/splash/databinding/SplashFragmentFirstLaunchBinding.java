/*
 * Gives the first-launch screen typed access to four views of splash_fragment_first_launch: a
 * check box, an image, a BuddyStatusBar and a text view. It also provides factories to inflate
 * that layout or wrap an existing view tree. The overloads without a component argument only add
 * DataBindingUtil.getDefaultComponent() and forward. That leaves inflateInternal and
 * ViewDataBinding.bind to do the inflating and view lookup. All four view fields are final and
 * annotated non-null.
 */
package com.talmetec.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.BuddyStatusBar;
import com.talmetec.splash.R;

public abstract class SplashFragmentFirstLaunchBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatCheckBox cbTerm;
	@NonNull
	public final ImageView ivLeft;
	@NonNull
	public final BuddyStatusBar statusBar;
	@NonNull
	public final TextView tvTerm;

	/**
	 * Subclasses pass the four views already found in the inflated tree. The base constructor
	 * records the component, the root and the count of observed local fields.
	 */
	protected SplashFragmentFirstLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
											   AppCompatCheckBox cbTerm, ImageView ivLeft, BuddyStatusBar statusBar,
											   TextView tvTerm) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cbTerm = cbTerm;
		this.ivLeft = ivLeft;
		this.statusBar = statusBar;
		this.tvTerm = tvTerm;
	}

	/**
	 * A non-null root supplies layout params to the inflated views, and attachToRoot decides
	 * whether they are also added to it.
	 */
	public static SplashFragmentFirstLaunchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentFirstLaunchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
														   Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.splash_fragment_first_launch, root, attachToRoot, bindingComponent);
	}

	/**
	 * Uses a null parent and no attach, so the caller is responsible for placing the returned root
	 * view.
	 */
	public static SplashFragmentFirstLaunchBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentFirstLaunchBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<SplashFragmentFirstLaunchBinding>inflateInternal(inflater, R.layout.splash_fragment_first_launch, null,
				false, bindingComponent);
	}

	/**
	 * Skips inflation and wraps a view tree that already holds this layout, looking its views up
	 * from the root.
	 */
	public static SplashFragmentFirstLaunchBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentFirstLaunchBinding bind(@NonNull View view, Object bindingComponent) {
		return (SplashFragmentFirstLaunchBinding)bind(bindingComponent, view, R.layout.splash_fragment_first_launch);
	}
}
