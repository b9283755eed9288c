/*
 * Host settings fragment that reacts to the activity-wide shared data: loading changes toggle a
 * loading dialog, and message text goes to this fragment as an observer.
 */
package com.talmetec.home.page.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talmetec.common.page.BuddyMainFragment;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.KeyboardUtils;

public class SettingMainFragment extends BuddyMainFragment {
    private ActivityDataBus.ActivityShareData shareData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
    }


    @Override
    protected void initObserve() {
        super.initObserve();

        shareData.ifLoading.observe(this, isLoading -> {
            // The keyboard hides on every loading change, whether loading starts or ends.
            KeyboardUtils.hideSoftInput(mContext);

            if (isLoading) showLoadingDialog();
            else dismissLoadingDialog();
        });

        // Passing this requires the fragment to be an Observer of the message type.
        shareData.msgText.observe(this, this);
    }
}
