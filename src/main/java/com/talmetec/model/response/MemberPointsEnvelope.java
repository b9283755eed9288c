/*
 * Maps a SOAP reply about member points onto plain objects that Simple XML fills. The Envelope
 * root holds Body, Body holds the getMemberPointsResponse element, that element holds one return
 * element, and return carries the member's details plus any number of point entries. Every mapped
 * element and attribute is optional, so a missing part leaves its field null, and a caller walking
 * down from getBody() must check each level. All values, dates and balances included, stay as raw
 * text, and nothing here parses or checks them.
 */
package com.talmetec.model.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class MemberPointsEnvelope
{
    /**
     * Null when the reply has no Body element, because required is false.
     */
    @Element(name = "Body", required = false)
    Body body;
    /**
     * Holds the text of an attribute named soapenv on the root when the reply has one, and null
     * otherwise.
     */
    @Attribute(name = "soapenv", required = false)
    String soapenv;

    public Body getBody()
    {
        return body;
    }

    public void setBody(Body body)
    {
        this.body = body;
    }

    public String getSoapenv()
    {
        return soapenv;
    }

    public void setSoapenv(String soapenv)
    {
        this.soapenv = soapenv;
    }

    /**
     * Adds no data of its own and only nests the response one level below the envelope, so
     * getBody().getGetMemberPointsResponse() is the first step down.
     */
    public static class Body
    {
        @Element(name = "getMemberPointsResponse", required = false)
        MemberInfoContent getMemberPointsResponse;

        public MemberInfoContent getGetMemberPointsResponse()
        {
            return getMemberPointsResponse;
        }

        public void setGetMemberPointsResponse(MemberInfoContent getMemberPointsResponse)
        {
            this.getMemberPointsResponse = getMemberPointsResponse;
        }
    }

    /**
     * Response payload: one return element plus four optional attributes, which keep whatever text
     * the reply puts on this element and are used for nothing here.
     */
    public static class MemberInfoContent
    {
        /**
         * The field name differs from its accessors getReturn and setReturn, but the XML element
         * is still return because the annotation names it; renaming the field alone does not
         * change the mapping.
         */
        @Element(name = "return", required = false)
        Return returns;
        @Attribute(name = "ns", required = false)
        String ns;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        public Return getReturn()
        {
            return returns;
        }

        public void setReturn(Return returns)
        {
            this.returns = returns;
        }

        public String getNs()
        {
            return ns;
        }

        public void setNs(String ns)
        {
            this.ns = ns;
        }

        public String getAx21()
        {
            return ax21;
        }

        public void setAx21(String ax21)
        {
            this.ax21 = ax21;
        }

        public String getAx23()
        {
            return ax23;
        }

        public void setAx23(String ax23)
        {
            this.ax23 = ax23;
        }

        public String getAx25()
        {
            return ax25;
        }

        public void setAx25(String ax25)
        {
            this.ax25 = ax25;
        }
    }

    /**
     * Member record in which every field is optional text, so a reply that fills only status and
     * message leaves all the other fields null.
     */
    public static class Return
    {
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;
        @Element(name = "contactNumber", required = false)
        String contactNumber;
        @Element(name = "contactNumberFlag", required = false)
        String contactNumberFlag;
        @Element(name = "customerName", required = false)
        String customerName;
        @Element(name = "memberId", required = false)
        String memberId;
        @Element(name = "membershipReviewDate", required = false)
        String membershipReviewDate;
        /**
         * These dates are kept exactly as the reply sends them, so any parsing, and the format it
         * expects, is left to the caller.
         */
        @Element(name = "pointExpiryDate", required = false)
        String pointExpiryDate;
        @Element(name = "pointExpiryFlag", required = false)
        String pointExpiryFlag;
        /**
         * Inline, so each point entry appears as a repeated sibling element directly inside
         * return, with no wrapping element, and the list keeps them in document order; with no
         * such entries the field stays null rather than becoming an empty list.
         */
        @ElementList(name = "pointList", required = false, inline = true)
        List<PointList> pointList;
        @Element(name = "prevPointExpiryDate", required = false)
        String prevPointExpiryDate;
        @Element(name = "tier", required = false)
        String tier;
        /**
         * Also text: comparing two of these as strings puts "10" before "9", so parse them before
         * ordering tiers.
         */
        @Element(name = "tierSeqNum", required = false)
        String tierSeqNum;

        public String getMessage()
        {
            return message;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getContactNumber()
        {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber)
        {
            this.contactNumber = contactNumber;
        }

        public String getContactNumberFlag()
        {
            return contactNumberFlag;
        }

        public void setContactNumberFlag(String contactNumberFlag)
        {
            this.contactNumberFlag = contactNumberFlag;
        }

        public String getCustomerName()
        {
            return customerName;
        }

        public void setCustomerName(String customerName)
        {
            this.customerName = customerName;
        }

        public String getMemberId()
        {
            return memberId;
        }

        public void setMemberId(String memberId)
        {
            this.memberId = memberId;
        }

        public String getMembershipReviewDate()
        {
            return membershipReviewDate;
        }

        public void setMembershipReviewDate(String membershipReviewDate)
        {
            this.membershipReviewDate = membershipReviewDate;
        }

        public String getPointExpiryDate()
        {
            return pointExpiryDate;
        }

        public void setPointExpiryDate(String pointExpiryDate)
        {
            this.pointExpiryDate = pointExpiryDate;
        }

        public String getPointExpiryFlag()
        {
            return pointExpiryFlag;
        }

        public void setPointExpiryFlag(String pointExpiryFlag)
        {
            this.pointExpiryFlag = pointExpiryFlag;
        }

        /**
         * Returns the list itself rather than a copy, and returns null when the reply had no point
         * entries.
         */
        public List<PointList> getPointList()
        {
            return pointList;
        }

        public void setPointList(List<PointList> pointList)
        {
            this.pointList = pointList;
        }

        public String getPrevPointExpiryDate()
        {
            return prevPointExpiryDate;
        }

        public void setPrevPointExpiryDate(String prevPointExpiryDate)
        {
            this.prevPointExpiryDate = prevPointExpiryDate;
        }

        public String getTier()
        {
            return tier;
        }

        public void setTier(String tier)
        {
            this.tier = tier;
        }

        public String getTierSeqNum()
        {
            return tierSeqNum;
        }

        public void setTierSeqNum(String tierSeqNum)
        {
            this.tierSeqNum = tierSeqNum;
        }
    }

    /**
     * One point entry. The three annotated fields come from the XML; number and numbers carry no
     * annotation, so Simple XML neither reads nor writes them, and they hold only what code sets
     * after parsing.
     */
    public static class PointList
    {
        @Element(name = "pointBalance", required = false)
        String pointBalance;
        @Element(name = "pointDesc", required = false)
        String pointDesc;
        @Element(name = "pointType", required = false)
        String pointType;

        String number;
        /**
         * Starts as an empty list on construction, so both a parsed and a newly built object have
         * a non-null list until setNumberList replaces it, possibly with null.
         */
        List<String> numbers = new ArrayList<>();

        public String getPointBalance()
        {
            return pointBalance;
        }

        public void setPointBalance(String pointBalance)
        {
            this.pointBalance = pointBalance;
        }

        public String getPointDesc()
        {
            return pointDesc;
        }

        public void setPointDesc(String pointDesc)
        {
            this.pointDesc = pointDesc;
        }

        public String getPointType()
        {
            return pointType;
        }

        public void setPointType(String pointType)
        {
            this.pointType = pointType;
        }


        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Hands out the live list, so adding to it changes this object and what toString prints.
         */
        public List<String> getNumberList() { return numbers; }

        public void setNumberList(List<String> numbers) { this.numbers = numbers; }

        /**
         * Prints all five fields, the unmapped ones included; a null text field prints as
         * pointBalance='null', which looks the same as the literal text null, and numbers prints
         * through the list's own toString, for example [a, b].
         */
        @Override
        public String toString() {
            return "PointList{" +
                    "pointBalance='" + pointBalance + '\'' +
                    ", pointDesc='" + pointDesc + '\'' +
                    ", pointType='" + pointType + '\'' +
                    ", number='" + number + '\'' +
                    ", numbers=" + numbers +
                    '}';
        }
    }
}
