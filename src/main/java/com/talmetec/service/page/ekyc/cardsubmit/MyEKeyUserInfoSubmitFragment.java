/*
 * Collects and checks the identity details for an eKYC card step and keeps them in the shared
 * params object of shareData, which the presenter reads. initView binds those params to the layout
 * and builds the gender picker. initObserve fills the form from user info pushed into
 * liveMyEKeyUserInfo. The Next button runs the field checks in a fixed order before calling
 * presenter.moaUserInfoSubmit. When isStartOut is set, onResume instead passes an intent "data"
 * extra to presenter.decryptMoaData.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.content.Intent;
import android.os.Bundle;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.page.adapter.CommonSpinnerAdapter;
import com.talmetec.common.page.dialog.SelectBottomDialog;
import com.talmetec.common.utils.Base64;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentMyEkeyUserInfoSubmitBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.Calendar;
import java.util.List;

public class MyEKeyUserInfoSubmitFragment extends EkycCardChildFragment<ServiceFragmentMyEkeyUserInfoSubmitBinding> {

    /**
     * When true, the next onResume reads the returned intent data once and then clears the flag.
     */
    private boolean isStartOut;
    private SelectBottomDialog mSexDialog;
    /**
     * Gender entry last chosen, either in the picker or from loaded user info.
     */
    private DictionaryBean currentSex;
    /**
     * Gender dictionary entries, shown in the picker and matched by code when user info arrives.
     */
    private List<DictionaryBean> sexList;

    public MyEKeyUserInfoSubmitFragment() {
        isStartOut = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_my_ekey_user_info_submit;
    }

    @Override
    protected void initView() {
        // Without shared data there are no params to bind, so the view stays unconfigured.
        if (shareData == null) {
            return;
        }
        sexList = BuddyApplication.getInstance().getLanguage().getDictionaryList("PositionGenderEnum");
        mViewBinding.setParams(shareData.params);
        // Picking an entry stores its code in params, shows its name and closes the dialog.
        mSexDialog = createSelectBottomDialog(LR.string.BuddyClientVerifySubmitInfo_labPopSexTitle, sexList, (sData, dialogBtnPosition) -> {
            currentSex = sData;
            shareData.params.setGender(sData.getCode());
            mViewBinding.tvSex.setText(sData.getName());
            mSexDialog.dismiss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStartOut) {
            // The flag is cleared first so that a later resume does not decrypt the same data
            // twice.
            isStartOut = false;
            Intent intent = mContext.getIntent();
            String data = null;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                data = extras.getString("data");
            }
            // Drops the first and last character before encoding, so a value wrapped as "[abc]"
            // becomes "abc"; a value shorter than two characters makes substring throw.
            String substring = data.substring(1, data.length() - 1);
            presenter.decryptMoaData(Base64.encode(substring));
        }
    }

    @Override
    protected void initListener() {
        if (shareData == null) {
            return;
        }
        // Retry pops the parent fragment's child back stack, which returns to the previous child
        // step.
        mViewBinding.btnRetry.setOnClickListener(new ClickProxy(v -> getParentFragment().getChildFragmentManager().popBackStack()));
        mViewBinding.btnNext.setOnClickListener(new ClickProxy(v -> {
            // Checks stop at the first failure, which focuses the matching input where there is
            // one and shows a toast; the order is identity number, its length, its format, last
            // name, first name, Chinese name, gender, birthday and then age.
            if (CodeUtils.isEmpty(shareData.params.getIdentityNumber())) {
                mViewBinding.etCardId.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            } else if (shareData.params.getIdentityNumber().length() > 32) {
                mViewBinding.etCardId.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labCardNumberError);
                return;
            }

            String curMsgText = shareData.params.getIdentityNumber();
            String currentSelectedCardType = shareData.getCardIdRegex();

            // The format check runs only when the card type supplies a regex, and String.matches
            // needs the whole number to match, not just part of it.
            if (CodeUtils.isNotEmpty(curMsgText) && CodeUtils.isNotEmpty(currentSelectedCardType)) {
                if (!curMsgText.matches(currentSelectedCardType)) {
                    mViewBinding.etCardId.requestFocus();
                    shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labCardTypeFormatError);
                    return;
                }
            }

            if (CodeUtils.isEmpty(shareData.params.getLastName())) {
                mViewBinding.etEnLastName.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }

            if (CodeUtils.isEmpty(shareData.params.getFirstName())) {
                mViewBinding.etEnFirstName.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            if (CodeUtils.isEmpty(shareData.params.getChineseName())) {
                mViewBinding.etCnName.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            // Gender and birthday are picked rather than typed, so no field is focused for them.
            if (CodeUtils.isEmpty(shareData.params.getGender())) {
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            if (CodeUtils.isEmpty(shareData.params.getBirthday())) {
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }

            // The cutoff is now minus 18 years and one more day; the birthday is read as epoch
            // milliseconds and any later value is refused, so a birthday 17 years back fails and
            // one 20 years back passes. A non-numeric birthday makes Long.parseLong throw.
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.YEAR, -18);
            instance.add(Calendar.DAY_OF_YEAR, -1);
            if (Long.parseLong(shareData.params.getBirthday()) > instance.getTimeInMillis()) {
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorBirthday);
                return;
            }

            // Reached only when every check has passed; the presenter reads the filled params
            // itself.
            presenter.moaUserInfoSubmit();
        }));
    }

    /**
     * Builds a bottom dialog over a spinner adapter that shows each item's "name" property; the
     * listener is set on the adapter, so each click delivers the picked item.
     */
    private SelectBottomDialog createSelectBottomDialog(String title, List<DictionaryBean> list, CommonSpinnerAdapter.OnItemClickListener<DictionaryBean> itemOnClickListener) {
        CommonSpinnerAdapter dictionaryAdapter = new CommonSpinnerAdapter<>(mContext, com.talmetec.common.R.layout.common_item_select_text, list, "name");
        SelectBottomDialog selectBottomDialog = new SelectBottomDialog(mContext, dictionaryAdapter, title);
        dictionaryAdapter.setOnClickListener(itemOnClickListener);
        return selectBottomDialog;
    }

    @Override
    protected void initObserve() {
        // Each field is written to its view and then read back from the view into params, so
        // params hold exactly the text shown.
        shareData.liveMyEKeyUserInfo.observe(this, moaUserInfo -> {
            if (moaUserInfo == null) {
                return;
            }
            mViewBinding.etCardId.setText(moaUserInfo.getIdentityNumber());
            shareData.params.setIdentityNumber(mViewBinding.etCardId.getText().toString());
            mViewBinding.etEnFirstName.setText(moaUserInfo.getFirstName());
            shareData.params.setFirstName(mViewBinding.etEnFirstName.getText().toString());
            mViewBinding.etEnLastName.setText(moaUserInfo.getLastName());
            shareData.params.setLastName(mViewBinding.etEnLastName.getText().toString());
            mViewBinding.etCnName.setText(moaUserInfo.getChineseName());
            shareData.params.setChineseName(mViewBinding.etCnName.getText().toString());
            // Gender 0 maps to dictionary code "0" and any other value to "1"; if no entry has
            // that code, the gender in params stays as it was.
            boolean isMan = moaUserInfo.getGender() == 0;
            // 性别字典表
            for (DictionaryBean dictionaryBean : sexList) {
                if (dictionaryBean.getCode().equals(isMan ? "0" : "1")) {
                    currentSex = dictionaryBean;
                    shareData.params.setGender(dictionaryBean.getCode());
                    mViewBinding.tvSex.setText(dictionaryBean.getName());
                    break;
                }
            }
            // Only the part before the first space is displayed, so "A B" shows as "A", while
            // params keep the full string and the numeric birthday.
            String temp = moaUserInfo.getBirthdayStr();
            String[] splits = temp.split(" ");
            String birthday = splits.length > 1 ? splits[0] : temp;
            mViewBinding.tvBirthday.setText(birthday);
            shareData.params.setBirthday(String.valueOf(moaUserInfo.getBirthday()));
            shareData.params.setBirthdayStr(moaUserInfo.getBirthdayStr());
        });
        // Clears any earlier OCR result held in shareData once this observer is registered.
        shareData.liveOcrResult.setValue(null);
    }

}
