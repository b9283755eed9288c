/*
 * Maps an XML reload-options reply onto nested objects read with the Simple XML framework, along
 * an Envelope, Body, getReloadOptionsResponse and return chain. The return element carries a
 * message, a balance, an expiration date and a status as optional strings, plus a repeated list of
 * option entries that each hold prices and an offer_id. Every mapping is optional, so absent parts
 * become null and callers check each level before going deeper. No value is parsed or validated,
 * so prices and balance remain text.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class ReloadOptionsEnvelope {

    /**
     * Null when the reply has no Body, which every path down to the options has to allow for.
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


    /**
     * Wraps only the getReloadOptionsResponse element, which is null if the Body is empty.
     */
    public static class Body {

        @Element(name = "getReloadOptionsResponse", required = false)
        GetReloadOptionsResponse getReloadOptionsResponse;

        public GetReloadOptionsResponse getGetReloadOptionsResponse() {
            return getReloadOptionsResponse;
        }

        public void setGetReloadOptionsResponse(GetReloadOptionsResponse getReloadOptionsResponse) {
            this.getReloadOptionsResponse = getReloadOptionsResponse;
        }
    }

    /**
     * Holds the return element plus four optional string attributes, which are stored as read.
     */
    public static class GetReloadOptionsResponse {

        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        /**
         * The field is named returns but is accessed through getReturn and setReturn.
         */
        @Element(name = "return", required = false)
        Return returns;

        @Attribute(name = "ns", required = false)
        String ns;


        public Return getReturn() {
            return returns;
        }

        public void setReturn(Return returns) {
            this.returns = returns;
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



    /**
     * Unlike the option entries, this return type declares no xsi or type attributes, so only its
     * child elements are mapped.
     */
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
         * Inline list, so the option entries are repeated sibling elements directly under return
         * with no wrapper; each becomes one item. When there are none the field may stay null.
         */
        @ElementList ( inline = true, name = "prepaidOptionPopUpList", required = false)
        List<PrepaidOptionPopUpList> prepaidOptionPopUpList;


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
         * Returns the stored list reference, not a copy.
         */
        public List<PrepaidOptionPopUpList> getPrepaidOptionPopUpList() {
            return prepaidOptionPopUpList;
        }

        public void setPrepaidOptionPopUpList(List<PrepaidOptionPopUpList> prepaidOptionPopUpList) {
            this.prepaidOptionPopUpList = prepaidOptionPopUpList;
        }
    }

    /**
     * One reload option; the xsi and type attributes belong to each entry, and both prices and
     * offer_id stay as strings.
     */
    public static class PrepaidOptionPopUpList {
        /**
         * Bound to the fieldless Empty type, so only the element's presence matters: present gives
         * a non-null Empty, absent leaves null.
         */
        @Element(name = "empty", required = false)
        Empty empty;

        @Attribute(name = "xsi", required = false)
        String xsi;

        @Attribute(name = "type", required = false)
        String type;

        @Element(name = "deductPrice", required = false)
        String deductPrice;

        @Element(name = "displayPrice", required = false)
        String displayPrice;

        /**
         * The field and its accessors keep the underscore so they match the offer_id element name.
         */
        @Element(name = "offer_id", required = false)
        String offer_id;


        public Empty getEmpty() {
            return empty;
        }

        public void setEmpty(Empty empty) {
            this.empty = empty;
        }

        public String getXsi() {
            return xsi;
        }

        public void setXsi(String xsi) {
            this.xsi = xsi;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeductPrice() {
            return deductPrice;
        }

        public void setDeductPrice(String deductPrice) {
            this.deductPrice = deductPrice;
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

    /**
     * Has no fields and exists only so the empty element has a type to bind to.
     */
    public static class Empty {

    }

}
