/*
 * Defines voucher gifting between members. One view receives canned messages and transfer status.
 * A second view receives the results of member registration, the transfer, the receiver's accept
 * or reject, and the transfer verify code, and it can switch fragments by tag. Both views are
 * typed on BasePresenter rather than on the nested Presenter, so either one can hold any
 * BasePresenter.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.json.RegisterMemberInfoReqBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;

public interface GiftGiveContract {

    interface View extends BaseView<BasePresenter> {
        void getCannedMessageReqSuccess(GetCannedMessageResponse response);

        void getVoucherTransferStatusReqSuccess(GetVoucherTransferStatusResponse response);
    }

    interface GiftGiveView extends BaseView<BasePresenter>{

        void registerMemberInfoReqSuccess();

        void voucherTransferReqSuccess();

        /**
         * Mirrors Presenter.startFragment; both take only a tag string to choose the fragment.
         */
        void startFragment(String tag);

        /**
         * Accept and reject are separate callbacks that both take a BaseResponse, while the
         * presenter sends one update request whose status string carries the choice.
         */
        void updateVoucherTransferOwnerReqAccept(BaseResponse response);

        void updateVoucherTransferOwnerReqReject(BaseResponse response);

        void getVoucherTransferVCodeReqSuccess(String response);
    }

    interface Presenter extends BasePresenter {
        void getCannedMessageReq();

        /**
         * All four values are strings; the sender id comes before the voucher id, and the sender
         * name before the sender mobile.
         */
        void getVoucherTransferStatusReq(String senderId, String voucherId, String senderName, String senderMobile);

        void registerMemberInfoReq(RegisterMemberInfoReqBean registerMemberInfoReqBean);

        /**
         * Combines the page bean with the voucher list entry being given away.
         */
        void voucherTransferReq(GiftGivePageBean giftGivePageBean, GetBuddyVoucherResponse.VoucherList voucherList);

        void startFragment(String tag);
        //贈送
        void updateVoucherTransferOwnerReq(String senderId, String voucherId, String requestId, String status);
        //贈予(收)
        void getVoucherTransferVCodeReq(String requestId);
    }
}
