/*
 * Main eKYC fragment that turns the shared loading and message state into dialogs and hands
 * activity results on to its single child. It uses the same EkycCardManagerShareData instance that
 * the child pages fetch from ActivityDataBus.
 */
package com.talmetec.service.page.ekyc;

import android.content.Intent;
import android.os.Bundle;

import com.talmetec.common.page.BuddyMainFragment;
import com.talmetec.service.LR;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.KeyboardUtils;

public class EkycMainFragment extends BuddyMainFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LR.initString();
        shareData = ActivityDataBus.getData(mContext, EkycCardManagerShareData.class);
    }

    EkycCardManagerShareData shareData;

    @Override
    protected void initObserve() {
        super.initObserve();
        // The fragment itself is passed as the observer of msgText, so the Observer handling comes
        // from BuddyMainFragment.
        shareData.msgText.observe(this, this);
        shareData.ifLoading.observe(this, aBoolean -> {
                    // Hides the keyboard on every change, whether loading starts or stops.
                    KeyboardUtils.hideSoftInput(mContext);
                    if (aBoolean) {
                        showLoadingDialog();
                    } else {
                        dismissLoadingDialog();
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when there is exactly one child. With zero or several
        // children, no child receives them.
        if (getChildFragmentManager().getFragments().size()==1) {
            getChildFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }

    }
}
