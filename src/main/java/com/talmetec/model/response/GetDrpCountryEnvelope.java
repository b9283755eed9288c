/*
 * Binds the XML nesting Envelope, Body, getDrpCountryResponse and its return elements to objects
 * through Simple XML annotations on the fields. A caller reaches the country list by walking
 * getBody(), getGetDrpCountryResponse() and getReturn() in that order, checking each step for
 * null. Each Return carries a country name, mcc, status and message as strings.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps the SOAP reply of the data roaming country list (getDrpCountry). Every member is optional,
 * so a reply that lacks any element or attribute still deserializes and leaves that field null.
 */
@Root(name = "Envelope")
public class GetDrpCountryEnvelope {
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
        @Element(name = "getDrpCountryResponse", required = false)
        GetDrpCountryResponse getDrpCountryResponse;

        public GetDrpCountryResponse getGetDrpCountryResponse() {
            return getDrpCountryResponse;
        }

        public void setGetDrpCountryResponse(GetDrpCountryResponse getDrpCountryResponse) {
            this.getDrpCountryResponse = getDrpCountryResponse;
        }
    }

    /**
     * One country: its name and mobile country code, with the status and message of the reply.
     */
    public static class Return {
        /**
         * Each field binds to the child element of the same name inside one return element. Status
         * and message therefore sit in every record beside countryName and mcc, rather than once
         * for the whole reply.
         */
        @Element(name = "countryName", required = false)
        String countryName;
        @Element(name = "mcc", required = false)
        String mcc;
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getMcc() {
            return mcc;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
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
    }

    public static class GetDrpCountryResponse {
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;
        /**
         * Because inline is true, each return element sits directly under getDrpCountryResponse
         * with no wrapping list element. Each one becomes one Return, in document order.
         */
        @ElementList(inline = true, name = "return", required = false)
        List<Return> getDrpCountry;
        /**
         * Bound as an attribute of the response element itself, not of the envelope.
         */
        @Attribute(name = "ns", required = false)
        String ns;

        /**
         * The accessors are named for the element, getReturn and setReturn, while the field keeps
         * the name getDrpCountry. Simple binds through the annotated field and its name attribute,
         * so renaming the field or the accessors does not change what is read.
         */
        public List<Return> getReturn() {
            return getDrpCountry;
        }

        public void setReturn(List<Return> getDrpCountry) {
            this.getDrpCountry = getDrpCountry;
        }

        public String getNs() {
            return ns;
        }

        public void setNs(String ns) {
            this.ns = ns;
        }
    }
}
