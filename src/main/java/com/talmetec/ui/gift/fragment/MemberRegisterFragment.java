/*
 * Member registration form bound to a RegisterMemberInfoReqBean that initView fills from the
 * application's common elements. A prefix spinner sets the required contact length and prefix, as
 * on the gift screen. Submit checks the fields, stores the prefix and, after the member confirms,
 * hands the bean to the presenter. The back button asks the presenter to switch to the screen
 * registered under MemberVipLoginActivity's simple name. No request runs on start, so setPresenter
 * must be called before either button is used.
 */
package com.talmetec.ui.gift.fragment;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import com.talmetec.R;
import com.talmetec.databinding.GiftFragmentMemberRegisterBinding;
import com.talmetec.model.json.RegisterMemberInfoReqBean;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.gift.GiftGivePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//會員登記

public class MemberRegisterFragment extends BaseBindingFragment<GiftFragmentMemberRegisterBinding> {

    /**
     * Required contact length: 8 for the Macau items, 11 for the China item, unchanged for any
     * other item.
     */
    private int maxLength = 8;
    private GiftGivePresenter presenter;

    @Override
    protected void initObserve() {

    }

    public int getLayoutId() {
        return R.layout.gift_fragment_member_register;
    }

    @Override
    protected void initView() {
        CommonElements commonElements = ((CTMApplication) mContext.getApplication()).getCommonElements();
        // The bean is bound before listeners are set, so the form fields have a bean to write into
        // from the start.
        mViewBinding.setData(new RegisterMemberInfoReqBean(commonElements));
        mViewBinding.titleBar.tvTitle.setText(getString(R.string.gift_give_member_register_title));

    }

    @Override
    protected void initListener() {
        // Each selection clears the contact, updates maxLength and the bean's prefix, and replaces
        // the length filter.
        mViewBinding.spMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // clear
                mViewBinding.etContact.setText("");
                String item = mViewBinding.spMobile.getSelectedItem().toString();

                if (item.equals(getString(R.string.msg_number_macau_start_853)) || item.equals(getString(R.string.msg_number_macau_start_852))) {
                    maxLength = 8;
                } else if (item.equals(getString(R.string.msg_number_china_start))) {
                    maxLength = 11;
                }
                // Guards against a selection event that fires before the bean is bound.
                if(mViewBinding.getData() != null){
                    mViewBinding.getData().setPreNumber(getSingleNums(item));
                }
                // limit length
                mViewBinding.etContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mViewBinding.titleBar.ibBack.setOnClickListener(new ClickProxy(v -> presenter.startFragment(MemberVipLoginActivity.class.getSimpleName())));
        mViewBinding.btnSubmit.setOnClickListener(new ClickProxy(v -> {
            RegisterMemberInfoReqBean bean = mViewBinding.getData();

            // One pattern finds any digit and the other any non-digit; the user name needs a match
            // for both.
            Pattern digitPattern = Pattern.compile("(\\d)");
            Pattern nonDigitPattern = Pattern.compile("(\\D)");

            // User name must have at least 8 characters and mix digits with other characters:
            // "abcdefg1" passes, while "abcdefgh" and "12345678" fail.
            if (bean.getUserName() == null || bean.getUserName().length() < 8
                    || !digitPattern.matcher(bean.getUserName()).find() || !nonDigitPattern.matcher(bean.getUserName()).find()) {
                showMessage(getString(R.string.gift_member_register_username_hint));
                mViewBinding.etName.requestFocus();
                return;
            }

            // Contact must have exactly maxLength characters for the selected prefix.
            if (bean.getContactNo() == null  || bean.getContactNo().length() != maxLength) {
                showMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                mViewBinding.etContact.requestFocus();
                return;
            }

            // Only a missing password is rejected; length and content are not checked here.
            if (bean.getPassword() == null) {
                showMessage(getString(R.string.enter_pass));
                mViewBinding.etPw.requestFocus();
                return;
            }

            // An unchecked terms box only shows a reminder; focus stays where it is.
            if (!mViewBinding.checkbox.isChecked()) {
                showConfirmMessage(getString(R.string.msg_sbuspn_fbb_accept_tc_remind));
                return;
            }

            // The prefix is read from the spinner again at submit, so the request uses the current
            // selection.
            String item = mViewBinding.spMobile.getSelectedItem().toString();
            String singleNums = getSingleNums(item);
            // getSingleNums returns the whole item when it has no digits, so an empty result can
            // only come from an empty item.
            if(StringUtils.isEmpty(singleNums)){
                showConfirmMessage("error");
                return;
            }
            bean.setPreNumber(singleNums);
            // Registration is sent only after this confirm dialog; it cannot be cancelled and
            // closes only through its buttons.
            new AlertDialog.Builder(mContext).setTitle(R.string.msg_hint).setMessage(R.string.gift_give_register_submit_hint)
                    .setCancelable(false)
                    .setPositiveButton(R.string.msg_confirm, (dialog, which) -> {
                        showLoadingDialog(getString(R.string.msg_loading));
                        presenter.registerMemberInfoReq(bean);
                    })
                    .setNegativeButton(R.string.msg_cancel, (dialog, which) -> {
                    })
                    .create().show();
        }));

    }

    private String getSingleNums(String item) {
        // Returns the first run of digits in the item, for example "852" from "+852", or the item
        // itself if it has none.
        Pattern compile = Pattern.compile("(\\d+)");
        Matcher matcher = compile.matcher(item);
        return matcher.find() ? matcher.group():item;
    }

    @Override
    protected void doAction() {

    }

    public void setPresenter(GiftGivePresenter presenter) {
        this.presenter = presenter;
    }
}
