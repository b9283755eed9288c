/*
 * Holds a voucher transfer status reply on top of BaseResponse. It carries a member id and alias,
 * the receiver's name, contact, member id and tier, a product name, a quantity, dates and a
 * message template reference. Most fields are Strings, but messageTemplate and transferStatus are
 * typed Object, so they hold whatever value is supplied, with no fixed type. The class only stores
 * and returns values and does no checks or conversions.
 */
package com.talmetec.model.json.response;

public class GetVoucherTransferStatusResponse extends BaseResponse{

    private String createDate;
    /**
     * Typed Object, so a caller must check the runtime type with instanceof before casting, and
     * must handle null when the value was never set.
     */
    private Object messageTemplate;
    private String productName;
    private String transferExpDate;
    private String messageTemplateId;
    private String receiverMemberTier;
    private String receiverMemberId;
    private String memberAlias;
    /**
     * Like messageTemplate, this is an Object. Comparing it to a status string needs a type check
     * or a toString call first, and it is null when unset.
     */
    private Object transferStatus;
    private String receiverContact;
    private String receiverName;
    /**
     * The quantity is text and must be parsed before any arithmetic.
     */
    private String transferQty;
    private String memberId;

    public String getMemberAlias() {
        return memberAlias;
    }

    public void setMemberAlias(String memberAlias) {
        this.memberAlias = memberAlias;
    }

    public Object getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(Object transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        this.receiverContact = receiverContact;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTransferQty() {
        return transferQty;
    }

    public void setTransferQty(String transferQty) {
        this.transferQty = transferQty;
    }

    public String getReceiverMemberTier() {
        return receiverMemberTier;
    }

    public void setReceiverMemberTier(String receiverMemberTier) {
        this.receiverMemberTier = receiverMemberTier;
    }

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public String getTransferExpDate() {
        return transferExpDate;
    }

    public void setTransferExpDate(String transferExpDate) {
        this.transferExpDate = transferExpDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getMessageTemplate() {
        return messageTemplate;
    }

    public void setMessageTemplate(Object messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getReceiverMemberId() {
        return receiverMemberId;
    }

    public void setReceiverMemberId(String receiverMemberId) {
        this.receiverMemberId = receiverMemberId;
    }



}
