/*
 * Gives the version-guidance fragment typed references to the seven views of
 * splash_fragment_version_guidance, with factories to inflate or bind that layout. The seven are a
 * skip text view, a MaterialButton, a content ConstraintLayout, two Guidelines, llPos and a
 * ViewPager2. Overloads without a component argument insert DataBindingUtil's default component
 * and forward. All inflating and view lookup therefore happens in ViewDataBinding.inflateInternal
 * and bind.
 */
package com.talmetec.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talmetec.splash.R;
import com.google.android.material.button.MaterialButton;

public abstract class SplashFragmentVersionGuidanceBinding extends ViewDataBinding {

	/**
	 * btnSkip is typed as TextView, not a button class, so only TextView methods are available on
	 * it without a cast.
	 */
	@NonNull
	public final TextView btnSkip;
	@NonNull
	public final MaterialButton btnStart;
	/**
	 * In this layout flContent is a ConstraintLayout, unlike the FrameLayout of the same name in
	 * the activity binding.
	 */
	@NonNull
	public final ConstraintLayout flContent;
	@NonNull
	public final Guideline glLine;
	@NonNull
	public final Guideline glLine2;
	@NonNull
	public final LinearLayout llPos;
	@NonNull
	public final ViewPager2 viewPager2;

	/**
	 * The seven views arrive positionally. Swapping two of the same type, such as glLine and
	 * glLine2, would still compile but would store the wrong guideline in each field.
	 */
	protected SplashFragmentVersionGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
												   TextView btnSkip, MaterialButton btnStart, ConstraintLayout flContent,
												   Guideline glLine, Guideline glLine2, LinearLayout llPos,
												   ViewPager2 viewPager2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnSkip = btnSkip;
		this.btnStart = btnStart;
		this.flContent = flContent;
		this.glLine = glLine;
		this.glLine2 = glLine2;
		this.llPos = llPos;
		this.viewPager2 = viewPager2;
	}

	/**
	 * When root is non-null, its layout params apply to the inflated view, and attachToRoot
	 * decides whether the view is added to root.
	 */
	public static SplashFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
															   Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.splash_fragment_version_guidance, root, attachToRoot, bindingComponent);
	}

	/**
	 * Passes a null parent and no attach, so the caller must add the returned root view.
	 */
	public static SplashFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<SplashFragmentVersionGuidanceBinding>inflateInternal(inflater, R.layout.splash_fragment_version_guidance,
				null, false, bindingComponent);
	}

	/**
	 * Wraps an already inflated tree; the layout id passed along selects the binding created for
	 * it.
	 */
	public static SplashFragmentVersionGuidanceBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SplashFragmentVersionGuidanceBinding bind(@NonNull View view, Object bindingComponent) {
		return (SplashFragmentVersionGuidanceBinding)bind(bindingComponent, view, R.layout.splash_fragment_version_guidance);
	}
}
