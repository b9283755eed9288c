/*
 * Describes a voucher transfer on top of BaseRequest's identity: the voucher (coupon, product and
 * transaction ids), the sender (member id and alias), the receiver (name and contact), the
 * quantity and expiry date, and the message sent with it. The caller constructs it with
 * CommonElements and fills it only through setters. Quantity and expiry date are text like the
 * rest and are not checked here.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call voucherTransferReq (JsonCtmService); the api and module names are
 * "voucherTransferReq".
 */
public class VoucherTransferReqBean extends BaseRequest {
    private String couponId;
    private String memberAlias;
    private String memberId;
    /**
     * Both the template text and its id are held, and nothing here requires either one or ties one
     * to the other.
     */
    private String messageTemplate;
    private String messageTemplateId;
    private String productId;
    private String receiverContact;
    private String receiverName;
    private String transactionId;
    private String transferExpDate;
    private String transferQty;

    /**
     * Setting both names after super replaces the module name copied from CommonElements.
     */
    public VoucherTransferReqBean(CommonElements commonElements) {
        super(commonElements);
        setApiName("voucherTransferReq");
        setModuleName("voucherTransferReq");
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setMemberAlias(String memberAlias) {
        this.memberAlias = memberAlias;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverContact(String receiverContact) {
        this.receiverContact = receiverContact;
    }

    public void setTransferQty(String transferQty) {
        this.transferQty = transferQty;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessageTemplate(String messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public void setTransferExpDate(String transferExpDate) {
        this.transferExpDate = transferExpDate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
