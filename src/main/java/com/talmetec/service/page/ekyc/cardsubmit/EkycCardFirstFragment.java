/*
 * First page of the card flow: it shows the terms text with a tappable link and asks the presenter
 * to validate the collection GUID and token taken from the launching intent. Next only proceeds
 * once the terms checkbox is ticked, and then hands the same GUID and token to the presenter. It
 * also loads a language-specific logo from the system parameters.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCardFirstBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

public class EkycCardFirstFragment extends EkycCardChildFragment<ServiceFragmentEkycCardFirstBinding> {

    /**
     * Read from the activity intent in doAction and reused by the Next click, so both calls see
     * the same pair.
     */
    private String collectionGuid;
    private String collectionToken;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_card_first;
    }

    @Override
    protected void initView() {
        // The label is a JSON object whose term is the full sentence, keyword is the part to make
        // clickable and link is the page the keyword opens.
        JSONObject jsonObject = LR.string.BuddyClientVerifyMain_labReadAndterms;
        String term = jsonObject.getString("term");
        final String link = jsonObject.getString("link");
        String keyword = jsonObject.getString("keyword");
        SpannableString sp = new SpannableString(term);
        int intIndex = CodeUtils.isEmpty(keyword) ? -1 : term.indexOf(keyword);
        // When the keyword is missing or not found, tvTerms is left untouched and keeps the text
        // from its layout.
        if (intIndex >= 0) {
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    ARouterUtils.globalStartWeb("", link).navigation(mContext, new StartCallback());
                }
            }, intIndex, intIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
            mViewBinding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
            mViewBinding.tvTerms.setText(sp);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.btnNext.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms checkbox must be ticked. Otherwise a tip is shown and nothing is sent.
                if (!mViewBinding.cbTerms.isChecked()) {
                    showMessage(LR.string.BuddyClientVerifyMain_labTermsTip);
                    return;
                }
                if (presenter != null) {
                    presenter.startCheckGuidAndToken(collectionGuid, collectionToken);
                }
            }
        }));
    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void doAction() {
        super.doAction();
        collectionGuid = mContext.getIntent().getStringExtra("collectionGuid");
        collectionToken = mContext.getIntent().getStringExtra("collectionToken");
        presenter.cardCheckValidate(collectionGuid, collectionToken);
        // The logo is optional: it is skipped when the system parameters or the
        // BuddyFaceVerifyMainLogo entry are absent.
        if (SystemParamRepository.systemParamJsonObject != null) {
            JSONObject jsonBuddyCardVerifyMainLogo = SystemParamRepository.systemParamJsonObject.getJSONObject("BuddyFaceVerifyMainLogo");
            if (jsonBuddyCardVerifyMainLogo != null) {
                // The entry is keyed by locale, "en-US" for English and "zh-TW" otherwise, and
                // holds a path relative to the portal file URL.
                String picUrl = jsonBuddyCardVerifyMainLogo.getString(LangUtils.isEn()?"en-US":"zh-TW");
                mViewBinding.idvLogo1.displayImage(RequestManager.base.getPortalFileUrl() + picUrl);
            }
        }
    }
}
