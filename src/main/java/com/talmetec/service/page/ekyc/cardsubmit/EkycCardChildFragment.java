/*
 * Base class for the card-submission child pages. Before the base class's onCreate runs, it
 * fetches the activity-wide EkycCardManagerShareData from ActivityDataBus and borrows the
 * presenter owned by the parent EkycCardSubmitManagerFragment, so sibling pages share one data
 * object and one presenter.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.service.page.ekyc.EkycCardManagerShareData;
import com.talmetec.service.page.ekyc.EkycCardSubmitManagerFragment;
import com.talmetec.service.presenter.EkycCardManagerPresenter;
import com.zenmeno.commonlib.base.BaseActivity;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public abstract class EkycCardChildFragment<B extends ViewDataBinding> extends BuddyFragment<B> {

    protected EkycCardManagerShareData shareData;
    protected EkycCardManagerPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requireActivity() throws if the fragment is not attached, and the cast assumes the host
        // is a BaseActivity.
        shareData = ActivityDataBus.getData((BaseActivity) requireActivity(), EkycCardManagerShareData.class);
        Fragment parentFragment = getParentFragment();
        // If the parent is any other fragment, or there is none, presenter stays null and
        // subclasses must cope with that.
        if (parentFragment instanceof EkycCardSubmitManagerFragment) {
            presenter = ((EkycCardSubmitManagerFragment) parentFragment).getPresenter();
        }
        // The fields are assigned first, so they are already set when the base class's onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }

}
