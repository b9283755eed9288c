/*
 * Collects a service number and the etId4 field, then asks the shared presenter to check the
 * account. A spinner picks the service type. Position 0 is Mobile, with 8 digits starting with 6;
 * position 1 is Fixed, with 8 digits starting with 2; other positions are Internet, with up to 30
 * characters of text. Each selection clears both fields and swaps the service field's input type
 * and filters. The submit click reads pos to choose the account type and, for Mobile, prefixes the
 * number before calling checkUserAccount.
 */
package com.talmetec.ui.bill.infoupdate.fragment;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

import com.talmetec.R;
import com.talmetec.databinding.BillFragmentUpdateInfoCheckBinding;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.bill.UpdateUserContactPresenter;
import com.talmetec.ui.bill.infoupdate.UpdateContactActivity;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.utils.string.RexUtils;

public class CheckInfoFragment extends BaseBindingFragment<BillFragmentUpdateInfoCheckBinding> {


    /**
     * Selected spinner position; it starts at 0 so the Mobile rules apply before any selection
     * callback arrives.
     */
    private int pos = 0;
    private int maxLength = 8;
    /**
     * Required first character of the service number, recomputed from pos and passed into a new
     * StartFilter whenever the selection changes.
     */
    private String startStr = "6";

    private UpdateUserContactPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.bill_fragment_update_info_check;
    }

    /**
     * Takes the UpdateUserContactPresenter registered by the host activity. Under any other host,
     * presenter stays null and the submit click stops after validation.
     */
    private void setPresenter() {
        if (mContext instanceof UpdateContactActivity) {
            for (CommonPresenter commonPresenter : ((UpdateContactActivity) mContext).getPresenterList()) {
                if (commonPresenter instanceof UpdateUserContactPresenter) {
                    presenter = (UpdateUserContactPresenter) commonPresenter;
                }
            }
        }
    }

    @Override
    protected void initView() {
        setPresenter();
        mViewBinding.appBar.tvTitle.setText(R.string.title_update_contact_info);
        mViewBinding.appBar.ibBack.setOnClickListener(new ClickProxy(v -> mContext.onBackPressed()));
        // The initial filters match pos 0: at most 8 characters, with 6 first.
        mViewBinding.etServiceNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new StartFilter(startStr)});
    }

    @Override
    protected void initListener() {
        mViewBinding.btnSubmit.setOnClickListener(new ClickProxy(v -> {
            String serviceNo = mViewBinding.etServiceNo.getText().toString().trim();
            String accountType = null;
            // The field's hint text doubles as the error message when the service number is empty.
            if (CodeUtils.isEmpty(serviceNo)) {
                showConfirmMessage(mViewBinding.etServiceNo.getHint().toString());
                mViewBinding.etServiceNo.requestFocus();
                return;
            }
            if (CodeUtils.isEmpty(mViewBinding.etId4.getText().toString())) {
                showConfirmMessage(getString(R.string.msg_member_login_pass_error));
                mViewBinding.etId4.requestFocus();
                return;
            }
            if (CodeUtils.isNotEmpty(presenter)) {
                switch (pos) {
                    case 0:
                        accountType = "Mobile";
                        // Mobile numbers get the digits RexUtils.getSingleNums returns for "853"
                        // put in front; Fixed and Internet numbers are sent as typed.
                        serviceNo = RexUtils.getSingleNums("853") + serviceNo;
                        break;
                    case 1:
                        accountType = "Fixed";
                        break;
                    case 2:
                        accountType = "Internet";
                        break;
                }
                presenter.checkUserAccount(accountType, serviceNo, mViewBinding.etId4.getText().toString());
            }
        }));

        mViewBinding.spMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                // Both fields are cleared first because filters act only on new input, so text
                // typed under the previous rules would otherwise stay.
                mViewBinding.etServiceNo.setText("");
                mViewBinding.etId4.setText("");
                if (pos == 0 || pos == 1) {
                    startStr = pos == 0 ? "6" : "2";
                    if (pos == 1) {
                        mViewBinding.llContactMobile.setVisibility(View.GONE);
                    } else {
                        mViewBinding.llContactMobile.setVisibility(View.VISIBLE);
                    }
                    mViewBinding.etServiceNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mViewBinding.etServiceNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new StartFilter(startStr)});
                } else {
                    mViewBinding.llContactMobile.setVisibility(View.GONE);
                    // For Internet accounts the number pad is replaced by text input with the
                    // visible-password variation, limited to 30 characters, and each insertion
                    // passes through CnFilter.
                    mViewBinding.etServiceNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mViewBinding.etServiceNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new CnFilter()});
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initObserve() {

    }
    private void initPreSpinner(){
    }

    /**
     * Blocks an insertion at the start of the field unless the inserted text begins with startStr;
     * edits after the first character pass through. With startStr "6", typing 5 into an empty
     * field returns "" and is dropped, typing 6 is kept, and a later 5 at dstart 1 is accepted.
     */
    private class StartFilter implements InputFilter {
        private final String startStr;
        public StartFilter(String startStr) {
            this.startStr = startStr;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!source.toString().startsWith(startStr)) {
                if (start == 0 && dstart == 0) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Drops the whole inserted chunk when StringUtils.isCN reports true for it, and keeps it
     * otherwise.
     */
    private class CnFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return StringUtils.isCN(source.toString()) ? "" : source;
        }
    }
}
