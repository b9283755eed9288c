/*
 * Receiver screen for a gifted voucher. On start it loads the transfer status for transferUid and
 * shows it through data binding. The user can then accept, reject or request an SMS code. Every
 * request goes through the GiftGivePresenter handed to setPresenter, so setPresenter must run
 * before doAction or any button. getVoucherTransferStatusReqSuccess and getVCodeReqSuccess dismiss
 * the loading dialog and apply results. A status other than "Transferring" raises a non-cancelable
 * dialog that closes the activity. A received code starts a 60-second countdown that onDestroy
 * disposes.
 */
package com.talmetec.ui.gift.fragment;

import android.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.databinding.GiftFragmentGiftReceiverBinding;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;
import com.talmetec.presenter.gift.GiftGivePresenter;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.utils.click.ClickProxy;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GiftReceiverFragment extends BaseBindingFragment<GiftFragmentGiftReceiverBinding> {
    private Disposable dpCountDown;
    private String smsCode = "";
    private GiftGivePresenter presenter;
    /**
     * Identifies the transfer in every presenter call; it is null until setPresenter runs.
     */
    private String transferUid;

    @Override
    protected void initView() {
        mViewBinding.titleBar.tvTitle.setText(getString(R.string.gift_gift_giving_receipt_title));
        mViewBinding.titleBar.ibBack.setOnClickListener(new ClickProxy(v -> mContext.finish()));
    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void initListener() {
        mViewBinding.btnAccept.setOnClickListener(new ClickProxy(v -> {
            showLoadingDialog(getString(R.string.msg_loading));
            // Accept sends no SMS code here; updateVoucherTransferOwnerAccept lets a caller supply
            // one.
            updateVoucherTransferOwnerAccept(null);
        }));
        // Reject first asks for confirmation in a dialog that back or an outside touch cannot
        // dismiss. Only the confirm button sends "REJECT" with the binding's code value.
        mViewBinding.btnReject.setOnClickListener(new ClickProxy(v -> new AlertDialog.Builder(mContext)
                .setTitle(R.string.msg_hint)
                .setMessage(R.string.gift_give_receiver_cancel_gift_hint)
                .setCancelable(false)
                .setPositiveButton(R.string.msg_confirm, (d,i)->{
                    showLoadingDialog(getString(R.string.msg_loading));
                    presenter.updateVoucherTransferOwnerReq(mViewBinding.getCode(), transferUid,"REJECT", null);
                })
                .setNegativeButton(R.string.msg_cancel, (d,i)-> {})
                .create()
                .show()
        ));
        mViewBinding.btnCode.setOnClickListener(new ClickProxy(v -> {
            showLoadingDialog(getString(R.string.msg_loading));
            presenter.getVoucherTransferVCodeReq(transferUid);
        }));
    }
    public void updateVoucherTransferOwnerAccept(String smsCode){
        // Sends "ACCEPT" with the binding's code value and the given SMS code, which may be null,
        // as the accept button passes.
        presenter.updateVoucherTransferOwnerReq(mViewBinding.getCode(), transferUid,"ACCEPT", smsCode);
    }


    @Override
    protected void doAction() {
        showLoadingDialog(getString(R.string.msg_loading));
        // The status query passes only transferUid; the other three arguments are null.
        presenter.getVoucherTransferStatusReq(null,transferUid, null, null);
    }

    public void getVoucherTransferStatusReqSuccess(GetVoucherTransferStatusResponse response) {
        dismissLoadingDialog();
        mViewBinding.setData(response);
        // 状态不是 Transferring 时才弹窗
        if(!response.getTransferStatus().equals("Transferring")){
            // Any finished status other than "ACCEPT" or "REJECT" falls back to the common error
            // text.
            String body = getString(R.string.msg_common_error);
            if(response.getTransferStatus().equals("ACCEPT")){
                body = getString(R.string.gift_give_receiver_received_hint);
            } else if(response.getTransferStatus().equals("REJECT")){
                body = getString(R.string.gift_give_receiver_rejected_hint);
            }
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.msg_hint)
                    .setMessage(body)
                    .setCancelable(false)
                    .setPositiveButton(R.string.msg_confirm, (d,i)->{
                        // Confirming closes the whole activity, because no further action is
                        // possible on a finished transfer.
                        mContext.finish();
                    })
                    .create()
                    .show();
        }
    }

    public void getVCodeReqSuccess(String smsCode) {
        dismissLoadingDialog();
        this.smsCode = smsCode;
        // The button stays disabled until the countdown completes.
        mViewBinding.btnCode.setEnabled(false);
        // 60-second countdown before the code can be requested again
        dpCountDown = Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(tick -> tick == 60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // interval emits tick 0 after one second, so the button reads 60, then 59,
                    // down to 0 at tick 60. takeUntil passes that tick through and then completes.
                    long seconds = 60 - tick;
                    mViewBinding.btnCode.setText(String.valueOf(seconds));
                }, e-> {
                    // Errors are logged and sent to Bugly as a caught exception.
                    LogUtils.e(e.getLocalizedMessage());
                    CrashReport.postCatchedException(e);
                }, ()->{
                    // Completion re-enables the button and restores its original label.
                    mViewBinding.btnCode.setEnabled(true);
                    mViewBinding.btnCode.setText(getString(R.string.msg_verification_code));
                });
    }

    /**
     * Must be called before the fragment runs doAction, since both fields are used there.
     */
    public void setPresenter(GiftGivePresenter presenter, String transferUid) {
        this.presenter = presenter;
        this.transferUid = transferUid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_gift_receiver;
    }

    @Override
    public void onDestroy() {
        // dpCountDown is null if no code was ever received. Disposing stops ticks from touching
        // the binding after the fragment is destroyed.
        if(dpCountDown != null)
            dpCountDown.dispose();
        super.onDestroy();
    }
}
