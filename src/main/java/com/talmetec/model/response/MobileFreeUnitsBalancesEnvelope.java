/*
 * Maps a SOAP reply holding a mobile service's free-unit balances onto objects that Simple XML
 * fills. Envelope holds Body, Body holds getMobileFreeUnitsBalancesResponse, that element holds
 * one return element, and return holds the service number, an as-of date, terms text and any
 * number of balance entries. Every mapped element and attribute is optional, so any missing level
 * reads as null. Unit counts are kept as text, so totals and remainders are the caller's to parse
 * and compute. Each balance entry also carries an editId that the XML never sets.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class MobileFreeUnitsBalancesEnvelope
{
    @Element(name = "Body", required = false)
    Body body;
    /**
     * Text of a root attribute named soapenv, or null when it is absent.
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

    public static class Body
    {
        @Element(name = "getMobileFreeUnitsBalancesResponse", required = false)
        GetMobileFreeUnitsBalancesResponse getMobileFreeUnitsBalancesResponse;

        public GetMobileFreeUnitsBalancesResponse getGetMobileFreeUnitsBalancesResponse()
        {
            return getMobileFreeUnitsBalancesResponse;
        }

        public void setGetMobileFreeUnitsBalancesResponse(GetMobileFreeUnitsBalancesResponse getMobileFreeUnitsBalancesResponse)
        {
            this.getMobileFreeUnitsBalancesResponse = getMobileFreeUnitsBalancesResponse;
        }
    }

    public static class GetMobileFreeUnitsBalancesResponse
    {
        /**
         * A single return element, stored in a field named returns and reached through getReturn;
         * the annotation, not the field name, sets the element name.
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
     * Result record: status and message sit beside the balance data, and a reply that fills only
     * those two leaves every other field null.
     */
    public static class Return
    {
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;
        /**
         * Kept as the reply sends it; no format is imposed or checked.
         */
        @Element(name = "asOfDate", required = false)
        String asOfDate;
        /**
         * Inline, so each balance entry is a repeated sibling element directly inside return, kept
         * in document order; when there are no such entries the field stays null rather than
         * becoming an empty list.
         */
        @ElementList(name = "balanceInfoList", inline = true, required = false)
        List<BalanceInfoList> balanceInfoList;
        @Element(name = "serviceNumber", required = false)
        String serviceNumber;
        @Element(name = "termAndCondition", required = false)
        String termAndCondition;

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

        public String getAsOfDate()
        {
            return asOfDate;
        }

        public void setAsOfDate(String asOfDate)
        {
            this.asOfDate = asOfDate;
        }

        /**
         * Returns the live list, not a copy, and may return null.
         */
        public List<BalanceInfoList> getBalanceInfoList()
        {
            return balanceInfoList;
        }

        public void setBalanceInfoList(List<BalanceInfoList> balanceInfoList)
        {
            this.balanceInfoList = balanceInfoList;
        }

        public String getServiceNumber()
        {
            return serviceNumber;
        }

        public void setServiceNumber(String serviceNumber)
        {
            this.serviceNumber = serviceNumber;
        }

        public String getTermAndCondition()
        {
            return termAndCondition;
        }

        public void setTermAndCondition(String termAndCondition)
        {
            this.termAndCondition = termAndCondition;
        }
    }

    /**
     * One balance category. The six annotated text fields come from the XML; editId has no
     * annotation, so Simple XML ignores it on both read and write, and it is 0 in every freshly
     * parsed object.
     */
    public static class BalanceInfoList
    {
        /**
         * The three counts are separate text fields and nothing checks them against each other:
         * total "100", used "30" and available "80" are stored exactly as given even though they
         * disagree.
         */
        @Element(name = "availableFreeUnits", required = false)
        String availableFreeUnits;
        @Element(name = "categoryName", required = false)
        String categoryName;
        @Element(name = "displayUnits", required = false)
        String displayUnits;
        @Element(name = "featureCode", required = false)
        String featureCode;
        @Element(name = "totalFreeUnits", required = false)
        String totalFreeUnits;
        @Element(name = "usedFreeUnits", required = false)
        String usedFreeUnits;
        /**
         * An unmapped int that stays 0 until setEditId is called; it exists only in memory and is
         * not carried through XML.
         */
        int editId;

        public String getAvailableFreeUnits()
        {
            return availableFreeUnits;
        }

        public void setAvailableFreeUnits(String availableFreeUnits)
        {
            this.availableFreeUnits = availableFreeUnits;
        }

        public String getCategoryName()
        {
            return categoryName;
        }

        public void setCategoryName(String categoryName)
        {
            this.categoryName = categoryName;
        }

        public String getDisplayUnits()
        {
            return displayUnits;
        }

        public void setDisplayUnits(String displayUnits)
        {
            this.displayUnits = displayUnits;
        }

        public String getFeatureCode()
        {
            return featureCode;
        }

        public void setFeatureCode(String featureCode)
        {
            this.featureCode = featureCode;
        }

        public String getTotalFreeUnits()
        {
            return totalFreeUnits;
        }

        public void setTotalFreeUnits(String totalFreeUnits)
        {
            this.totalFreeUnits = totalFreeUnits;
        }

        public String getUsedFreeUnits()
        {
            return usedFreeUnits;
        }

        public void setUsedFreeUnits(String usedFreeUnits)
        {
            this.usedFreeUnits = usedFreeUnits;
        }

        public void setEditId(int editId)
        {
            this.editId = editId;
        }

        public int getEditId()
        {
            return editId;
        }

        /**
         * Prints all seven fields, editId included; a null text field prints as
         * availableFreeUnits='null', which looks the same as the literal text null.
         */
        @Override
        public String toString()
        {
            return "BalanceInfoList{" +
                    "availableFreeUnits='" + availableFreeUnits + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    ", displayUnits='" + displayUnits + '\'' +
                    ", featureCode='" + featureCode + '\'' +
                    ", totalFreeUnits='" + totalFreeUnits + '\'' +
                    ", usedFreeUnits='" + usedFreeUnits + '\'' +
                    ", editId=" + editId +
                    '}';
        }
    }
}
