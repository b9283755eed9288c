/*
 * Final page after a contact-us request succeeds. Its only button finishes the host activity, with
 * fast repeat taps ignored so the finish is not triggered twice.
 */
package com.talmetec.service.page.ekyc;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentContactSuccessResultBinding;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.brimevio.main.hyperlandmark.ClickUtils;

public class EkycContactSuccessResultFragment extends BuddyFragment<ServiceFragmentContactSuccessResultBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_contact_success_result;
    }

    @Override
    protected void initView() {
        shareData = ActivityDataBus.getData(mContext, EkycCardManagerShareData.class);
        mViewBinding.btnFinish.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) return;
            requireActivity().finish();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    EkycCardManagerShareData shareData;
}
