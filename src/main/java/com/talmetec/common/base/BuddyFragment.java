/*
 * Base data-bound fragment whose helpers forward loading, toast and dialog requests to the host
 * when it is a BuddyActivity, and silently do nothing otherwise. loadFragment swaps children
 * inside a container through the child fragment manager. openTime, set in onCreateView, feeds
 * getBrowseTime. onNewIntent, otherAction and onBack are empty or default hooks for subclasses.
 */
package com.talmetec.common.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.common.BuddyApplication;
import com.zenmeno.commonlib.base.BaseBindingFragment;

public abstract class BuddyFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> {
	public long openTime = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		openTime = System.currentTimeMillis();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Replaces whatever fragment sits in flContainer, so the container needs an id.
	 */
	protected void loadFragment(Fragment fragment, FrameLayout flContainer, String tag) {
		FragmentUtils.replace(getChildFragmentManager(), fragment, flContainer.getId(),tag);
	}

	protected void loadFragment(Fragment fragment, FrameLayout flContainer) {
		// Uses the class name as the tag, so a later lookup by tag finds the fragment by its type.
		FragmentUtils.replace(getChildFragmentManager(), fragment, flContainer.getId(),fragment.getClass().getName());
	}

	public BuddyApplication getApp() {
		return (BuddyApplication) mContext.getApplication();
	}

	protected void showLoadingDialog() {
		// mContext is checked before the cast, so in a host that is not a BuddyActivity the call
		// is dropped.
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).showLoadingDialog();
		}
	}

	protected void dismissLoadingDialog() {
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).dismissLoadingDialog();
		}
	}

	public void showMessage(String message) {
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).showMessage(message);
		}
	}

	/**
	 * Empty hook for subclasses that react to new intents.
	 */
	public void onNewIntent(Intent intent,String action) {

	}

	public void showMessageDialog(String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).showMessageDialog(message, confirmListener, cancelListener);
		}
	}

	public void showMessageDialog(String title, String content, String confirmText, DialogInterface.OnDismissListener confirmClick, String cancelText, DialogInterface.OnDismissListener cancelClick) {
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).showMessageDialog(title, content, confirmText, confirmClick, cancelText, cancelClick);
		}
	}

	public void showMessageDialog(String title, String content, String confirmText, DialogInterface.OnClickListener confirmClick, String cancelText, DialogInterface.OnClickListener cancelClick) {
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).showMessageDialog(title, content, confirmText, confirmClick, cancelText, cancelClick);
		}
	}

	public void showConfirmMessage(String message, DialogInterface.OnDismissListener onDismissListener) {
		if (mContext instanceof BuddyActivity) {
			((BuddyActivity) mContext).showConfirmMessage(message, onDismissListener);
		}
	}

	public void otherAction() {

	}

	/**
	 * Disabled views are dimmed to half opacity as well as made unfocusable and disabled.
	 */
	public void setClickable(View view, boolean isClickable) {
		if (isClickable) {
			view.setFocusable(true);
			view.setEnabled(true);
			view.setAlpha(1);
		} else {
			view.setFocusable(false);
			view.setEnabled(false);
			view.setAlpha(.5f);
		}
	}

	/**
	 * Detaches a view so it can be added to another parent, since Android throws when a view that
	 * still has a parent is added again.
	 */
	protected void removeParentView(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}

	/**
	 * Same as in BuddyDialog, but counted from onCreateView; for example, 61999 ms gives "61
	 * seconds".
	 */
	public String getBrowseTime() {
		try {
			long closeTime = System.currentTimeMillis();
			long diffTime = closeTime - openTime;

			long seconds = diffTime / 1000;

			StringBuilder rStr = new StringBuilder();
			rStr.append(seconds).append(" seconds");
			return rStr.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Back-handling hook; this base version always returns false.
	 */
	public boolean onBack() {
		return false;
	}
}
