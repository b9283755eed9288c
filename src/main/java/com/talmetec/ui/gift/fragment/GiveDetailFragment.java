/*
 * Lets the member gift a voucher (taken from the hosting activity's intent) to a receiver by
 * filling in a form and confirming a summary. Setup runs in order: initView reads the voucher,
 * initListener wires the controls, and doAction asks the presenter for canned messages.
 * getCannedMessageReqSuccess then creates and binds the GiftGivePageBean that backs the form. On
 * confirm, the transfer takes two presenter calls: a status request first, then, through
 * getVoucherTransferStatusReqSuccess, the actual transfer request. The spinner listener and the
 * accept check share maxLength and the bound bean.
 */
package com.talmetec.ui.gift.fragment;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.databinding.GiftFragmentGiveDetailBinding;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.gift.MessageSendWords;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.presenter.gift.GiftGivePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonSpinnerAdapter;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.common.dialog.SelectBottomDialog;
import com.talmetec.utils.InputFilterCreateUtil;
import com.talmetec.utils.click.ClickProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GiveDetailFragment extends BaseBindingFragment<GiftFragmentGiveDetailBinding> {

    /**
     * Exact length the receiver contact must have. It starts at 8, becomes 8 for either Macau
     * prefix item or 11 for the China item, and keeps its last value for any other item.
     */
    private int maxLength = 8;
    private GiftGivePresenter presenter;
    /**
     * Set in initView and read later for the expiry date, the quantity and both transfer requests,
     * so it must be present before those run.
     */
    private GetBuddyVoucherResponse.VoucherList voucher;

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_give_detail;
    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void initView() {
        mViewBinding.titleBar.tvTitle.setText(getString(R.string.gift_give_detail_give_title));
        // The extra is keyed by the class's simple name; getTransactionNum on the next line needs
        // it to be non-null.
        voucher = mContext.getIntent().getParcelableExtra(GetBuddyVoucherResponse.VoucherList.class.getSimpleName());
        mViewBinding.tvGiftNo.setText(getString(R.string.msg_member_gift_give_id) + voucher.getTransactionNum());
    }

    @Override
    protected void initListener() {
        mViewBinding.titleBar.ibBack.setOnClickListener(new ClickProxy(v -> mContext.finish()));


        mViewBinding.includeGiftGive.spGiveMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // clear
                mViewBinding.includeGiftGive.etReceiverContact.setText("");
                // The field is cleared first because a new LengthFilter only limits new input and
                // would not shorten text already typed under the old limit.
                String item = mViewBinding.includeGiftGive.spGiveMobile.getSelectedItem().toString();
                if (item.equals(getString(R.string.msg_number_macau_start_853)) || item.equals(getString(R.string.msg_number_macau_start_852))) {
                    maxLength = 8;
                } else if (item.equals(getString(R.string.msg_number_china_start))) {
                    maxLength = 11;
                }
                // The bean stays null until canned messages arrive; until then
                // getCannedMessageReqSuccess takes the prefix from the spinner itself.
                if(mViewBinding.includeGiftGive.getBean() != null){
                    mViewBinding.includeGiftGive.getBean().setPreNumber(getSingleNums(item));
                }
                // limit length
                mViewBinding.includeGiftGive.etReceiverContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The form is not bound before the canned-message response, so a click before then does
        // nothing.
        mViewBinding.btnAccept.setOnClickListener(new ClickProxy(v -> {
            GiftGivePageBean bean = mViewBinding.includeGiftGive.getBean();
            if (bean == null) {
                return;
            }

            // Checks run in order, and the first failure shows its message, focuses its field and
            // stops.
            if (bean.memberAlias.get() == null || bean.memberAlias.get().length() < 1) {
                showMessage(getString(R.string.gift_give_input_name_hint));
                mViewBinding.includeGiftGive.etMemberAlias.requestFocus();
                return;
            }

            if (bean.receiverName.get() == null || bean.receiverName.get().length() < 1) {
                showMessage(getString(R.string.gift_give_input_name_hint));
                mViewBinding.includeGiftGive.etReceiveName.requestFocus();
                return;
            }

            if (bean.receiverContact.get() == null) {
                showMessage(getString(R.string.gift_give_input_receive_contact_hint));
                mViewBinding.includeGiftGive.etReceiverContact.requestFocus();
                return;
            } else if (bean.receiverContact.get().length() != maxLength) {
                showMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                mViewBinding.includeGiftGive.etReceiverContact.requestFocus();
                return;
            }

            // Only a null wish text is rejected here; the 100-character cap is set by the input
            // filter.
            if (bean.wishText.get() == null) {
                showMessage(getString(R.string.gift_give_wish_text_hint));
                mViewBinding.includeGiftGive.etWishText.requestFocus();
                return;
            }

            if (!mViewBinding.includeGiftGive.checkboxCondition.isChecked()) {
                showConfirmMessage(getString(R.string.msg_sbuspn_fbb_accept_tc_remind));
                mViewBinding.includeGiftGive.checkboxCondition.requestFocus();
                return;
            }

            // Shows a summary for a final check; it cannot be cancelled, so only Confirm or Cancel
            // closes it.
            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.gift_give_info_detail_dialog_title)
                    .setMessage(getString(R.string.gift_give_input_receiver_label)
                            + bean.receiverName.get() + "\n"
                            + getString(R.string.gift_give_input_receiver_contact_label)
                            + bean.receiverContact.get() + "\n"
                            + getString(R.string.gift_give_input_qty_label)
                            + mViewBinding.includeGiftGive.getQuantity() + "\n"
                            + getString(R.string.gift_give_wish_text_label)
                            + bean.wishText.get() + "\n"
                            + getString(R.string.gift_give_input_invitation_exp_label)
                            + bean.getSendEndDate())
                    .setCancelable(false)
                    .setPositiveButton(R.string.msg_confirm, (dialog1, which) -> {
                        showLoadingDialog(getString(R.string.msg_loading));
                        // Passes the voucher number, a null argument, the prefix-joined contact
                        // and the id of the member in the app's member-point response. A success
                        // reply arrives through getVoucherTransferStatusReqSuccess.
                        presenter.getVoucherTransferStatusReq(voucher.getVoucherNum(), null, bean.getPreNumberContact(), ((CTMApplication) Utils.getApp()).getUsingMemberPointResponse().getMemberId());
                    })
                    .setNegativeButton(R.string.msg_cancel, ((dialog1, which) -> {
                    })).create();

            dialog.show();

        }));
    }

    @Override
    protected void doAction() {
        // Without a presenter no canned messages are requested, so the form bean is never created.
        if (presenter != null) {
            presenter.getCannedMessageReq();
        }
    }

    public void setPresenter(GiftGivePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Binds the form: it builds the bean from the response, copies the current spinner prefix into
     * it, and sets the voucher's date and quantity.
     */
    public void getCannedMessageReqSuccess(GetCannedMessageResponse response) {
        GiftGivePageBean bean = GiftGivePageBean.createDefaultInstance(Utils.getApp(), response);
        bean.setPreNumber(getSingleNums(mViewBinding.includeGiftGive.spGiveMobile.getSelectedItem().toString()));
        mViewBinding.includeGiftGive.tvTermCondition.setText(response.getTermsAndCondition());

        mViewBinding.setDate(voucher.getExpiryDate());
        mViewBinding.setBean(bean);
        mViewBinding.setQuantity(voucher.getQuantity());

        // Caps the wish text at 100 characters and shows the exceed hint when input hits the cap.
        InputFilter filter = InputFilterCreateUtil.createMaxLengthFilter(100,
                () -> showMessage(getString(R.string.gift_give_input_message_exceed_hint)));
        mViewBinding.includeGiftGive.etWishText.setFilters(new InputFilter[]{filter});

        // Each row shows the messageTemplate property of a MessageSendWords entry from the
        // response.
        CommonSpinnerAdapter<MessageSendWords> adapter =
                new CommonSpinnerAdapter<>(mContext, android.R.layout.simple_list_item_1, response.getMessageList(), "messageTemplate")
                ;
        SelectBottomDialog dialog = new SelectBottomDialog(mContext, adapter, getString(R.string.gift_give_wish_text_label));
        // Picking a template sets both the wish text and its template id on the bean, then closes
        // the picker.
        adapter.setOnClickListener((t, position1) -> {
            mViewBinding.includeGiftGive.getBean().wishText.set(t.getMessageTemplate());
            mViewBinding.includeGiftGive.getBean().setMessageTemplateId(t.getMessageTemplateId());
            dialog.dismiss();
        });
        mViewBinding.includeGiftGive.imgWishText.setOnClickListener(new ClickProxy(v -> {
            FragmentManager fragmentManager = getParentFragmentManager();
            dialog.show(fragmentManager, "");
        }));
    }

    /**
     * Second step of the transfer: the status check passed, so it sends the bound bean and the
     * voucher.
     */
    public void getVoucherTransferStatusReqSuccess() {
        presenter.voucherTransferReq(mViewBinding.getBean(), voucher);
    }

    /**
     * Returns the first run of digits, for example "853" from "+853"; text with no digits is
     * returned unchanged.
     */
    private String getSingleNums(String arg){
        Pattern compile = Pattern.compile("(\\d+)");
        Matcher matcher = compile.matcher(arg);
        return matcher.find() ? matcher.group():arg;
    }
}
