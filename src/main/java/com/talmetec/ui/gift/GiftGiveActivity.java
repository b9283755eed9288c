/*
 * Hosts a gift-transfer flow in one container, switching between a receiver screen, a give-detail
 * screen, a member-registration screen and a member login activity by a string key that is a
 * class's simple name. One GiftGivePresenter is built in onCreate and handed to each fragment when
 * that fragment is first created. The presenter answers through the callbacks here, and each of
 * those callbacks first dismisses the loading dialog. The callbacks then either forward the reply
 * to whichever fragment is attached or show a dialog themselves. A trimmed status of "001" counts
 * as success; "998" leads to login on accept and to an error message on reject.
 */
package com.talmetec.ui.gift;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.gift.GiftGiveContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;
import com.talmetec.presenter.gift.GiftGivePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.base.BaseFragment;
import com.talmetec.ui.gift.fragment.GiftReceiverFragment;
import com.talmetec.ui.gift.fragment.GiveDetailFragment;
import com.talmetec.ui.gift.fragment.MemberRegisterFragment;
import com.talmetec.ui.member.MemberVipLoginActivity;

/**
 The type Gift give activity.
 */
public class GiftGiveActivity extends CommonTitleActivity implements GiftGiveContract.GiftGiveView,
        GiftGiveContract.View {

    /**
     * The constant ACTIVITY_CODE.
     */
    public static final int ACTIVITY_CODE = 592;
    /**
     * The constant TRANSFER_SUCCESS.
     */
    public static final int TRANSFER_SUCCESS = 812;
    /**
     * The constant UID.
     */
    public static final String UID = "transferuid";

    /**
     * Created once in onCreate and passed into every fragment, so it must exist before
     * startFragment runs.
     */
    private GiftGivePresenter presenter;

    /**
     * The three fragments are created on first use by startFragment and then reused; each stays
     * null until its key is first requested.
     */
    private GiftReceiverFragment giftReceiverFragment;
    private GiveDetailFragment giveDetailFragment;
    private MemberRegisterFragment memberRegisterFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment);
        // The start key is read from an extra named after BaseFragment's simple name; a missing
        // extra yields null, which startFragment treats as the receiver screen.
        final String position = getIntent().getStringExtra(BaseFragment.class.getSimpleName());
        // Built before startFragment because startFragment hands the presenter to the fragment it
        // creates.
        presenter = new GiftGivePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        startFragment(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getCannedMessageReqSuccess(GetCannedMessageResponse response) {
        dismissLoadingDialog();
        // The canned-message request is only issued from the GiveDetailFragment branch of
        // startFragment, right after that fragment is created.
        giveDetailFragment.getCannedMessageReqSuccess(response);
    }

    @Override
    public void getVoucherTransferStatusReqSuccess(final GetVoucherTransferStatusResponse response) {
        dismissLoadingDialog();
        // A status of "001", after trimming spaces, counts as success; the give-detail fragment
        // takes priority if it is attached, and if neither fragment is attached the reply is
        // dropped.
        if ("001".equals(response.getStatus().trim())) {
            if (isLiveFragment(giveDetailFragment)) {
                giveDetailFragment.getVoucherTransferStatusReqSuccess();
            } else if (isLiveFragment(giftReceiverFragment)) {
                giftReceiverFragment.getVoucherTransferStatusReqSuccess(response);
            }
        } else {
            // For any other status the server's message is shown. Confirming then proceeds as on
            // success for the give-detail fragment if one was ever created, attached or not, and
            // cancelling only closes the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.msg_hint)
                    .setMessage(response.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(R.string.msg_confirm, (dialog, which) -> {
                        if (giveDetailFragment != null) {
                            giveDetailFragment.getVoucherTransferStatusReqSuccess();
                        }
                    })
                    .setNegativeButton(R.string.msg_cancel, (dialog, which) -> {})
                    .create()
                    .show();
        }
    }

    @Override
    public void updateVoucherTransferOwnerReqAccept(BaseResponse response) {
        dismissLoadingDialog();
        String status = response.getStatus().trim();
        if ("001".equals(status)) {
            // Opens the buddy screen with a back-title label and finishes, so Back does not return
            // to this flow; statuses other than "001" and "998" do nothing beyond closing the
            // loading dialog.
            Intent i = new Intent(this, MyBuddyActivity.class);
            i.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(i);
            finish();
        } else if ("998".equals(status)) {
            // A "998" reply sends the user to the member login activity through the same key
            // routing.
            startFragment(MemberVipLoginActivity.class.getSimpleName());
        }
    }

    @Override
    public void updateVoucherTransferOwnerReqReject(BaseResponse response) {
        dismissLoadingDialog();
        String status = response.getStatus().trim();
        if ("001".equals(status)) {
            // The dialog cannot be cancelled, so the user must confirm, and confirming closes the
            // activity.
            new AlertDialog.Builder(this).setTitle(R.string.msg_hint).setMessage(R.string.gift_give_cancel_gift_hint)
                    .setCancelable(false)
                    .setPositiveButton(R.string.msg_confirm, (dialog, which) -> finish())
                    .create()
                    .show();
        } else if ("998".equals(status)) {
            // Goes through onSearchError, which uses a generic network-error text if the message
            // is null or empty.
            onSearchError(response.getMessage());
        }
    }

    @Override
    public void voucherTransferReqSuccess() {
        dismissLoadingDialog();
        new AlertDialog.Builder(this).setTitle(R.string.msg_hint)
                .setMessage(R.string.gift_give_sent_success_hint)
                .setCancelable(false)
                .setPositiveButton(R.string.msg_confirm, (dialog, which) -> {
                    // Lets the caller that started this activity for a result tell a completed
                    // transfer apart from a plain back press.
                    setResult(TRANSFER_SUCCESS);
                    finish();
                })
                .create()
                .show();
    }

    @Override
    public void getVoucherTransferVCodeReqSuccess(String msg) {
        dismissLoadingDialog();
        // The verification-code reply reaches the receiver fragment only while it is attached;
        // otherwise it is dropped.
        if (isLiveFragment(giftReceiverFragment)) {
            giftReceiverFragment.getVCodeReqSuccess(msg);
        }
    }

    @Override
    public void registerMemberInfoReqSuccess() {
        dismissLoadingDialog();
        // After registration succeeds, confirming opens member login so the new member can sign
        // in.
        new AlertDialog.Builder(this).setTitle(R.string.msg_hint)
                .setMessage(R.string.gift_give_receiver_register_success_hint)
                .setCancelable(false)
                .setPositiveButton(R.string.msg_confirm, (dialog, which) -> startFragment(MemberVipLoginActivity.class.getSimpleName()))
                .create()
                .show();
    }

    /**
     * isAdded separates a fragment that exists but was replaced out of the container from one that
     * is currently attached.
     */
    private boolean isLiveFragment(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void startFragment(String position) {
        // A null key falls back to the receiver screen; the transfer uid extra is read only when
        // the fragment is first created.
        if (position == null || GiftReceiverFragment.class.getSimpleName().equals(position)) {
            if (giftReceiverFragment == null) {
                giftReceiverFragment = new GiftReceiverFragment();
                String uId = getIntent().getStringExtra(UID);
                giftReceiverFragment.setPresenter(presenter, uId);
            }
            // replace swaps out whatever fl_content holds; the loading dialog shown next is closed
            // by whichever presenter callback answers.
            FragmentUtils.replace(getSupportFragmentManager(), giftReceiverFragment, R.id.fl_content);
            showLoadingDialog(getString(R.string.msg_loading));
        } else if (MemberRegisterFragment.class.getSimpleName().equals(position)) {
            if (memberRegisterFragment == null) {
                memberRegisterFragment = new MemberRegisterFragment();
                memberRegisterFragment.setPresenter(presenter);
            }
            // The registration fragment is added over the current content with slide animations
            // instead of replacing it; onBackPressed relies on finding it at the top of the stack.
            if (!memberRegisterFragment.isAdded()) {
                FragmentUtils.add(getSupportFragmentManager(), memberRegisterFragment, R.id.fl_content, true,
                        R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.anim_null);
            } else if (memberRegisterFragment.isHidden()) {
                FragmentUtils.show(memberRegisterFragment);
            }
        } else if (GiveDetailFragment.class.getSimpleName().equals(position)) {
            if (giveDetailFragment == null) {
                giveDetailFragment = new GiveDetailFragment();
                giveDetailFragment.setPresenter(presenter);
            }
            // The loading dialog opens before the canned-message request and is closed by
            // getCannedMessageReqSuccess or onSearchError.
            showLoadingDialog(getString(R.string.msg_loading));
            FragmentUtils.replace(getSupportFragmentManager(), giveDetailFragment, R.id.fl_content);
            presenter.getCannedMessageReq();
        } else if (MemberVipLoginActivity.class.getSimpleName().equals(position)) {
            Intent intent = new Intent(this, MemberVipLoginActivity.class);
            intent.putExtra("isGive", true);
            intent.putExtra("loginBack", true);
            // The login result comes back to onActivityResult, which reacts by result code alone.
            startActivityForResult(intent, GiftGiveActivity.ACTIVITY_CODE);

            // Pops the stack once for each registration fragment found, so returning from login
            // does not land on the registration screen.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MemberRegisterFragment) {
                    FragmentUtils.pop(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public String getResString(int resId) {
        return null;
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        runOnUiThread(this::dismissLoadingDialog);
        // A null or empty message falls back to the generic network-connection error text.
        if (msg != null && !msg.isEmpty()) {
            showConfirmMessage(msg);
        } else {
            showConfirmMessage(getString(R.string.msg_network_connection_err));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login was cancelled from the gift flow: continue with member registration
        if (resultCode == 7756) {
            presenter.startFragment(MemberRegisterFragment.class.getSimpleName());
        }
        // Checked separately from the code above; on success the pending transfer is accepted for
        // the member id held in the application's points response, provided the receiver fragment
        // was ever created.
        if (resultCode == RESULT_OK) {
            if (giftReceiverFragment != null) {
                giftReceiverFragment.updateVoucherTransferOwnerAccept(((CTMApplication) getApplication()).getUsingMemberPointResponse().getMemberId());
            }
        }
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onBackPressed() {
        // Back on the registration screen goes to member login instead of popping the fragment.
        if (FragmentUtils.getTopInStack(getSupportFragmentManager()) instanceof MemberRegisterFragment) {
            startFragment(MemberVipLoginActivity.class.getSimpleName());
        } else {
            super.onBackPressed();
        }
    }
}
