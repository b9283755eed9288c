/*
 * Base data-bound dialog that records when onCreate ran, so getBrowseTime can report how long it
 * has been open.
 */
package com.talmetec.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zenmeno.commonlib.base.BaseBindingDialog;

public abstract class BuddyDialog<B extends ViewDataBinding> extends BaseBindingDialog<B> {

	public long openTime = 0;

	protected BuddyDialog(Context mContext){
		super(mContext);

	}

	protected BuddyDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		openTime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns whole seconds since openTime, truncated, so 2500 ms gives "2 seconds". Before
	 * onCreate openTime is 0, so the count then runs from the epoch.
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
}
