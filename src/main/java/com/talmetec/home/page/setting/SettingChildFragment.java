/*
 * Base for settings child screens that loads the activity-wide ActivityShareData into shareData in
 * onCreate, ready for subclasses after super.onCreate.
 */
package com.talmetec.home.page.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.base.BuddyFragment;
import com.zenmeno.commonlib.base.BaseActivity;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public abstract class SettingChildFragment<B extends ViewDataBinding> extends BuddyFragment<B> {
    protected ActivityDataBus.ActivityShareData shareData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the base onCreate runs; the cast fails if the host activity is not a
        // BaseActivity.
        shareData = ActivityDataBus.getData((BaseActivity) requireActivity(), ActivityDataBus.ActivityShareData.class);

        super.onCreate(savedInstanceState);
    }

}
