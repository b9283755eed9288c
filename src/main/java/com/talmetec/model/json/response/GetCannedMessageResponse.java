/*
 * Holds a reply that carries a list of MessageSendWords entries plus createDate, transferExpDate
 * and termsAndCondition strings on top of BaseResponse, through plain getters and setters with no
 * logic of their own.
 */
package com.talmetec.model.json.response;

import com.talmetec.model.gift.MessageSendWords;

import java.util.List;

public class GetCannedMessageResponse extends BaseResponse {
    private String createDate;
    private List<MessageSendWords> messageList;

    public String getTransferExpDate() {
        return transferExpDate;
    }

    public void setTransferExpDate(String transferExpDate) {
        this.transferExpDate = transferExpDate;
    }

    private String transferExpDate;

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    private String termsAndCondition;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<MessageSendWords> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageSendWords> messageList) {
        this.messageList = messageList;
    }
}
