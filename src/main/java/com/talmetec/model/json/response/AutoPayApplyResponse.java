/*
 * Maps the reply that lists the cards usable for an auto-pay application. Each CardBean pairs a
 * bank code and a card type with their display descriptions, all as text, and has only getters.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply listing the cards of an auto-pay application (AutoPayApplyContract).
 */
public class AutoPayApplyResponse extends BaseResponse {
    /**
     * It has no initializer, so it stays null when the reply carries no list.
     */
    private List<CardBean> outputList;

    public List<CardBean> getOutputList() {
        return outputList;
    }

    public static class CardBean {
        private String bankCode;
        private String bankDesc;
        private String cardType;
        private String cardTypeDesc;

        public String getCardTypeDesc() {
            return cardTypeDesc;
        }

        public String getBankDesc() {
            return bankDesc;
        }

        public String getCardType() {
            return cardType;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
