/*
 * Maps the SOAP reply that carries a getActvMemberPointsResponse element onto plain objects filled
 * in by Simple XML. The Envelope root holds a Body, the Body holds one response element, and that
 * element holds a single Return record with member details, expiry fields, tier data and a list of
 * point entries. Callers reach the data through getBody(), then getGetActvMemberPointsResponse(),
 * then getReturn(). Every element and attribute is optional, so any step of that chain can be null
 * when the reply leaves a part out. Dates, flags and numbers all arrive as raw text.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Only the root element's name is matched here. Because the fields below use required = false, a
 * missing child or attribute leaves its field null instead of failing deserialization.
 */
@Root(name = "Envelope")
public class ActvMemberPointsEnvelope {
    @Element(name = "Body", required = false)
    Body body;

    /**
     * Stores the text of a soapenv attribute on the root element when the document has one.
     */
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
     * Declared static so the deserializer can create it without an enclosing Envelope instance. It
     * holds only the one response element.
     */
    public static class Body {
        @Element(name = "getActvMemberPointsResponse", required = false)
        GetActvMemberPointsResponse getActvMemberPointsResponse;

        public GetActvMemberPointsResponse getGetActvMemberPointsResponse() {
            return getActvMemberPointsResponse;
        }

        public void setGetActvMemberPointsResponse(GetActvMemberPointsResponse getActvMemberPointsResponse) {
            this.getActvMemberPointsResponse = getActvMemberPointsResponse;
        }
    }

    /**
     * Wraps the single return element. The ns and ax attributes only keep the attribute text found
     * on this element and play no part in reading the Return.
     */
    public static class GetActvMemberPointsResponse {
        @Element(name = "return", required = false)
        Return ActvMemberPoints;

        @Attribute(name = "ns", required = false)
        String ns;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        public Return getReturn() {
            return ActvMemberPoints;
        }

        public void setReturn(Return actvMemberPoints) {
            ActvMemberPoints = actvMemberPoints;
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
     * Flat record of the reply's fields. Every value is kept as the text the server sent, so the
     * dates, the flags and tierSeqNum must be parsed by the caller. Status and message are stored
     * like any other field.
     */
    public static class Return {
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;

        @Element(name = "contactNumber", required = false)
        String contactNumber;
        @Element(name = "contactNumberFlag", required = false)
        String contactNumberFlag;
        @Element(name = "membershipReviewDate", required = false)
        String membershipReviewDate;
        @Element(name = "memberId", required = false)
        String memberId;
        @Element(name = "customerName", required = false)
        String customerName;
        @Element(name = "pointExpiryDate", required = false)
        String pointExpiryDate;
        @Element(name = "pointExpiryFlag", required = false)
        String pointExpiryFlag;

        /**
         * With inline = true, each pointList element sits directly inside return with no wrapping
         * element, and each occurrence becomes one list entry in document order. When none are
         * present the list stays null. Entries use the PointList type nested in
         * MemberPointsEnvelope, so changing that type changes how these entries are read.
         */
        @ElementList(name = "pointList", required = false, inline = true)
        List<MemberPointsEnvelope.PointList> pointList;

        @Element(name = "prevPointExpiryDate", required = false)
        String prevPointExpiryDate;

        @Element(name = "tier", required = false)
        String tier;
        @Element(name = "tierSeqNum", required = false)
        String tierSeqNum;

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

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getContactNumberFlag() {
            return contactNumberFlag;
        }

        public void setContactNumberFlag(String contactNumberFlag) {
            this.contactNumberFlag = contactNumberFlag;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMembershipReviewDate() {
            return membershipReviewDate;
        }

        public void setMembershipReviewDate(String membershipReviewDate) {
            this.membershipReviewDate = membershipReviewDate;
        }

        public String getPointExpiryDate() {
            return pointExpiryDate;
        }

        public void setPointExpiryDate(String pointExpiryDate) {
            this.pointExpiryDate = pointExpiryDate;
        }

        public String getPointExpiryFlag() {
            return pointExpiryFlag;
        }

        public void setPointExpiryFlag(String pointExpiryFlag) {
            this.pointExpiryFlag = pointExpiryFlag;
        }

        public List<MemberPointsEnvelope.PointList> getPointList() {
            return pointList;
        }

        public void setPointList(List<MemberPointsEnvelope.PointList> pointList) {
            this.pointList = pointList;
        }

        public String getPrevPointExpiryDate() {
            return prevPointExpiryDate;
        }

        public void setPrevPointExpiryDate(String prevPointExpiryDate) {
            this.prevPointExpiryDate = prevPointExpiryDate;
        }

        public String getTier() {
            return tier;
        }

        public void setTier(String tier) {
            this.tier = tier;
        }

        public String getTierSeqNum() {
            return tierSeqNum;
        }

        public void setTierSeqNum(String tierSeqNum) {
            this.tierSeqNum = tierSeqNum;
        }
    }

}
