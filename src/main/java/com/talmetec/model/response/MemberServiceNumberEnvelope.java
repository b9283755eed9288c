/*
 * Maps a SOAP reply listing a member's service numbers onto objects that Simple XML fills.
 * Envelope holds Body, Body holds getMemberServiceNumberResponse, that element holds one return
 * element, and return holds status, message and any number of serviceItem entries. Every element
 * and attribute is optional, so each missing level reads as null. Every class overrides toString
 * to print its own fields together with the level below, so printing the envelope writes out the
 * whole parsed tree.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class MemberServiceNumberEnvelope {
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
     * String concatenation calls body's toString, which descends through Body, the response,
     * Return and each ServiceItem; a null body simply prints as null.
     */
    @Override
    public String toString() {
        return "MemberServiceNumberEnvelope{" +
                "body=" + body +
                ", soapenv='" + soapenv + '\'' +
                '}';
    }

    /**
     * Adds no data and only nests the response one level below the envelope, matching the Body
     * element.
     */
    public static class Body {
        @Element(name = "getMemberServiceNumberResponse", required = false)
        GetMemberServiceNumberResponse getMemberServiceNumberResponse;

        public GetMemberServiceNumberResponse getGetMemberServiceNumberResponse() {
            return getMemberServiceNumberResponse;
        }

        public void setGetMemberServiceNumberResponse(GetMemberServiceNumberResponse getMemberServiceNumberResponse) {
            this.getMemberServiceNumberResponse = getMemberServiceNumberResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getMemberServiceNumberResponse=" + getMemberServiceNumberResponse +
                    '}';
        }
    }

    public static class GetMemberServiceNumberResponse {
        /**
         * The field is named like the response class but holds the Return child; its XML name
         * comes from the annotation, and it is reached through getReturn and setReturn.
         */
        @Element(name = "return", required = false)
        Return getMemberServiceNumberResponse;
        /**
         * These four attributes are read from the response element and kept as raw text.
         */
        @Attribute(name = "ns", required = false)
        String ns;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        public Return getReturn() {
            return getMemberServiceNumberResponse;
        }

        public void setReturn(Return getMemberServiceNumberResponse) {
            this.getMemberServiceNumberResponse = getMemberServiceNumberResponse;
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

        @Override
        public String toString() {
            return "GetMemberServiceNumberResponse{" +
                    "getMemberServiceNumberResponse=" + getMemberServiceNumberResponse +
                    ", ns='" + ns + '\'' +
                    ", ax21='" + ax21 + '\'' +
                    ", ax23='" + ax23 + '\'' +
                    ", ax25='" + ax25 + '\'' +
                    '}';
        }
    }

    /**
     * Result record: when there are no serviceItem entries the list field stays null rather than
     * empty, so a caller iterating getServiceItem() must check for null first.
     */
    public static class Return {
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;
        /**
         * Inline, so entries sit as repeated sibling elements inside return, with no wrapper, in
         * document order; printing uses the list's toString, for example [ServiceItem{...},
         * ServiceItem{...}].
         */
        @ElementList(name = "serviceItem", required = false, inline = true)
        List<ServiceItem> serviceItem;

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

        /**
         * Returns the live list, not a copy, or null.
         */
        public List<ServiceItem> getServiceItem() {
            return serviceItem;
        }

        public void setServiceItem(List<ServiceItem> serviceItem) {
            this.serviceItem = serviceItem;
        }

        @Override
        public String toString() {
            return "Return{" +
                    "message='" + message + '\'' +
                    ", status='" + status + '\'' +
                    ", serviceItem=" + serviceItem +
                    '}';
        }
    }

    /**
     * Pairs a service number with a point type; both are plain text, and either can be null on its
     * own because neither element is required.
     */
    public static class ServiceItem {
        @Element(name = "pointType", required = false)
        String pointType;
        @Element(name = "serviceNumber", required = false)
        String serviceNumber;

        public String getPointType() {
            return pointType;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public String getServiceNumber() {
            return serviceNumber;
        }

        public void setServiceNumber(String serviceNumber) {
            this.serviceNumber = serviceNumber;
        }

        @Override
        public String toString() {
            return "ServiceItem{" +
                    "pointType='" + pointType + '\'' +
                    ", serviceNumber='" + serviceNumber + '\'' +
                    '}';
        }
    }
}
