/*
 * A step screen that shows a logo taken from the system parameters. Its Next button moves the flow
 * to EkycCardThreeFragment by posting to shareData.liveNavigate.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCardTwoBinding;
import com.zenmeno.commonlib.model.app.Navigate;
import com.talmetec.utils.click.ClickProxy;

public class EkycCardTwoFragment extends EkycCardChildFragment<ServiceFragmentEkycCardTwoBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_card_two;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mViewBinding.btnNext.setOnClickListener(new ClickProxy(view -> {
            if (shareData != null) {
                // The target is named by class name, and null is passed as the second argument.
                shareData.liveNavigate.setValue(new Navigate(EkycCardThreeFragment.class.getName(), null));
            }
        }));
    }

    @Override
    protected void doAction() {
        // The parent's doAction runs before the logo is loaded.
        super.doAction();

        JSONObject systemParamJsonObject = SystemParamRepository.systemParamJsonObject;
        if (systemParamJsonObject != null) {
            // If either the system parameter object or this key is missing, no image is requested
            // and the layout's own content stays.
            JSONObject paramJsonObject = systemParamJsonObject.getJSONObject("BuddyFaceVerifyUploadCertificateLogo");
            if (paramJsonObject != null) {
                mViewBinding.idvLogo.displayImage(RequestManager.base.getPortalFileUrl() + paramJsonObject.getString(LangUtils.isEn() ? "" : ""));
            }
        }
    }

    @Override
    protected void initObserve() {
    }

    @Override
    public boolean onBack() {
        // Returns true for every back press; what true means is up to the caller.
        return true;
    }

}
