/*
 * Maps the XML reply of a nearby-merchant lookup into objects using Simple XML. The chain runs
 * from the Envelope to its Body, from the Body to one response element, and from that response to
 * a list of Return records. Each record holds merchant name, address, hotline, coordinates, offer
 * details and terms, plus a status and a message. Every class here implements Serializable, so a
 * parsed envelope and everything it reaches can be written out with Java serialization.
 */
package com.talmetec.model.response;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class GetMerchantNearByEnvelope implements Serializable {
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
     * Must stay Serializable along with Return and the response class. Serializing the envelope
     * walks every field it reaches, and any object that is not serializable throws
     * NotSerializableException.
     */
    public static class Body implements Serializable{
        @Element(name = "getMerchantNearByResponse", required = false)
        GetMerchantNearByResponse getMerchantNearByResponse;

        public GetMerchantNearByResponse getGetMerchantNearByResponse() {
            return getMerchantNearByResponse;
        }

        public void setGetMerchantNearByResponse(GetMerchantNearByResponse getMerchantNearByResponse) {
            this.getMerchantNearByResponse = getMerchantNearByResponse;
        }
    }

    /**
     * latitude and longitude are kept as text, and nothing here checks that they parse as numbers;
     * callers must parse them and handle null when the element is missing.
     */
    public static class Return implements Serializable {
        @Element(name = "latitude", required = false)
        String latitude;
        @Element(name = "longitude", required = false)
        String longitude;
        @Element(name = "merchant_address", required = false)
        String merchant_address;
        @Element(name = "merchant_hotline", required = false)
        String merchant_hotline;
        @Element(name = "merchant_name", required = false)
        String merchant_name;
        @Element(name = "message", required = false)
        String message;
        @Element(name = "offer_details", required = false)
        String offer_details;
        @Element(name = "status", required = false)
        String status;
        @Element(name = "terms_and_conditions", required = false)
        String terms_and_conditions;
        /**
         * type and xsi are read as attributes of each return element, not as child elements. They
         * are plain strings, and nothing here acts on them.
         */
        @Attribute(name = "type", required = false)
        String type;
        @Attribute(name = "xsi", required = false)
        String xsi;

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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public void setMerchant_address(String merchant_address) {
            this.merchant_address = merchant_address;
        }

        public String getMerchant_hotline() {
            return merchant_hotline;
        }

        public void setMerchant_hotline(String merchant_hotline) {
            this.merchant_hotline = merchant_hotline;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getOffer_details() {
            return offer_details;
        }

        public void setOffer_details(String offer_details) {
            this.offer_details = offer_details;
        }

        public String getTerms_and_conditions() {
            return terms_and_conditions;
        }

        public void setTerms_and_conditions(String terms_and_conditions) {
            this.terms_and_conditions = terms_and_conditions;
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
    }

    /**
     * Holds the merchant list together with four attributes of the response element, all kept as
     * raw strings.
     */
    public static class GetMerchantNearByResponse implements Serializable {
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;
        /**
         * Inline list: each return element directly inside the response becomes one Return, kept
         * in document order. Whatever List instance this field holds must itself be serializable
         * for the envelope to serialize.
         */
        @ElementList(inline = true, name = "return", required = false)
        List<Return> getMerchantNearBy;
        @Attribute(name = "ns", required = false)
        String ns;

        /**
         * Hands out the stored list itself, so edits by a caller change this object. It may be
         * null when the reply had no return elements.
         */
        public List<Return> getReturn() {
            return getMerchantNearBy;
        }

        public void setReturn(List<Return> getMerchantNearBy) {
            this.getMerchantNearBy = getMerchantNearBy;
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
}
