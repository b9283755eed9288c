package com.talmetec.model.json.response;

/**
 * Reply of addDeliverServiceReq, addEcardPaymentReq, batchCommitPromotionHitRate,
 * cancelMiniTheatreAppointmentReq, cancelTicket, ceaseSubscriptionPackageAndOffer,
 * createContactNumber, createDSForm, createMiniTheatreAppointmentReq, getAddMobilePPShareTopUp,
 * getCancelEAppointment, getCheckLoyMemberId, getECardMiniGameStatus, getMaintenStatus,
 * getUpdateContactInfo, getUpdateContentInfoVerifyCodeReq, getUseVoucher, paymentResponseForApp,
 * registerMemberInfoReq, resendJOOXCode, resendWifiPassword, resetIntPasswordReq,
 * resetMemberPasswordReq, resetUserInfo, resetWifiPassword, sendTokenToServer, setLanguage,
 * updateAuthorizeReq, updateQSPushUnit, updateVoucherStatusReq, updateVoucherTransferOwnerReq,
 * useCouponReq, voucherTransferReq (JsonCtmService).
 */
public class BaseResponse {
    private String data;
    private String message;
    private String status;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
