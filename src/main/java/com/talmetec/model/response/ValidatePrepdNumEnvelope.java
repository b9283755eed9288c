/*
 * Maps an XML prepaid-number validation reply onto nested objects read with the Simple XML
 * framework, along an Envelope, Body, validatePrepdNumResponse and return chain. The return
 * element carries message, balance, expiration date and status strings plus repeated
 * alroVelPopUpList entries, each with prices and an offer_id. Besides the parsed list, Return
 * keeps a single entry that can be set separately, and its getter falls back to the first parsed
 * entry when that one was never set. All mappings are optional and all values stay text.
 */
package com.talmetec.model.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

import java.util.List;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
    public class ValidatePrepdNumEnvelope {

    /**
     * Null when the reply has no Body, which callers must check before descending.
     */
    @Element(name = "Body", required = false)
    Body body;
    @Attribute(name = "soapenv", required = false)
    String soapenv;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getSoapenv() {
        return soapenv;
    }

    public void setSoapenv(String soapenv) {
        this.soapenv = soapenv;
    }


    public static class Body {

        @Element(name = "validatePrepdNumResponse", required = false)
        ValidatePrepdNumResponse validatePrepdNumResponse;

        public ValidatePrepdNumResponse getValidatePrepdNumResponse() {
            return validatePrepdNumResponse;
        }

        public void setValidatePrepdNumResponse(ValidatePrepdNumResponse validatePrepdNumResponse) {
            this.validatePrepdNumResponse = validatePrepdNumResponse;
        }
    }

    public static class ValidatePrepdNumResponse {

        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        /**
         * The field is named validatePrepdNum but holds the return element, and is accessed
         * through getReturn and setReturn.
         */
        @Element(name = "return", required = false)
        Return validatePrepdNum;

        @Attribute(name = "ns", required = false)
        String ns;


        public Return getReturn() {
            return validatePrepdNum;
        }

        public void setReturn(Return validatePrepdNum) {
            this.validatePrepdNum = validatePrepdNum;
        }

        public String getNs() {
            return ns;
        }

        public void setNs(String ns) {
            this.ns = ns;
        }

        public String getAx21() {
            return ax21;
        }

        public void setAx21(String ax21) {
            this.ax21 = ax21;
        }

        public String getAx23() {
            return ax23;
        }

        public void setAx23(String ax23) {
            this.ax23 = ax23;
        }

        public String getAx25() {
            return ax25;
        }

        public void setAx25(String ax25) {
            this.ax25 = ax25;
        }
    }



    public static class Return {

        @Element(name = "message", required = false)
        String message;

        @Element(name = "availableBalance", required = false)
        String availableBalance;

        @Element(name = "expirationDate", required = false)
        String expirationDate;

        @Element(name = "status", required = false)
        String status;

        /**
         * Each alroVelPopUpList element found directly under return becomes one list item, in
         * document order. No setter is declared for this list, so outside this package it is
         * filled only by the deserializer.
         */
        @ElementList(entry = "alroVelPopUpList", inline = true, required = false)
        List<AlroVelPopUpList> alroVelPopUpLists;

        /**
         * This field has no Simple annotation, so the deserializer does not fill it; it is set
         * only through setAlroVelPopUpList.
         */
        AlroVelPopUpList alroVelPopUpList;

        /**
         * Returns the stored list reference, which may be null when the reply has no entries.
         */
        public List<AlroVelPopUpList> getAlroVelPopUpLists() {
            return alroVelPopUpLists;
        }



        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Prefers the value given to the setter; if none was set, it returns the first parsed entry,
     * and returns null when the list is null or empty. For example, with parsed entries A and B
     * and no setter call it returns A; after setAlroVelPopUpList(C) it returns C. Setting null
     * restores the fallback to the list.
     */
    public AlroVelPopUpList getAlroVelPopUpList() {
        if (alroVelPopUpList == null && alroVelPopUpLists != null && !alroVelPopUpLists.isEmpty()) {
            return alroVelPopUpLists.get(0);
        }
        return alroVelPopUpList;
    }

    public void setAlroVelPopUpList(AlroVelPopUpList alroVelPopUpList) {
        this.alroVelPopUpList = alroVelPopUpList;
    }
}

    /**
     * One entry of the inline list. The debuctPrice element name is spelled exactly as in the XML
     * and must stay that way for the value to be read.
     */
    public static class AlroVelPopUpList {

        @Element(name = "debuctPrice", required = false)
        String debuctPrice;

        @Element(name = "displayPrice", required = false)
        String displayPrice;

        @Element(name = "offer_id", required = false)
        String offer_id;



        public String getDebuctPrice() {
            return debuctPrice;
        }

        public void setDebuctPrice(String debuctPrice) {
            this.debuctPrice = debuctPrice;
        }

        public String getDisplayPrice() {
            return displayPrice;
        }

        public void setDisplayPrice(String displayPrice) {
            this.displayPrice = displayPrice;
        }

        public String getOffer_id() {
            return offer_id;
        }

        public void setOffer_id(String offer_id) {
            this.offer_id = offer_id;
        }
    }



}
