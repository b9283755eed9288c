/*
 * Maps an XML prepaid-usage reply onto a tree of plain objects read by the Simple XML framework.
 * The chain runs from the Envelope root to a Body, then to a getPrepaidUsageC1Response, then to a
 * single return element, which holds account fields and a repeated list of free-item entries.
 * Every mapping sets required to false, so an element or attribute missing from the XML leaves its
 * field null instead of failing the read. All values, including balances and dates, stay as raw
 * strings, and nothing here parses or checks them. Callers reach the usage data through the
 * getters and have to check each level for null, and printing the envelope prints the whole tree
 * because the toString methods nest.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root type given to the deserializer, so the XML root element must be named Envelope; the
 * class does nothing beyond holding and exposing its two fields.
 */
@Root(name = "Envelope")
public class PrepaidUsageC1Envelop {

    /**
     * Null when the reply has no Body, so any code walking down to the return element must check
     * this level first.
     */
    @Element(name = "Body", required = false)
    Body body;
    /**
     * An optional attribute kept as plain text; apart from its accessors it only appears in
     * toString.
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
     * Builds its text by calling Body.toString, which in turn calls the response, the return and
     * each free item, so one call prints the full tree; any null part prints as the word null.
     */
    @Override
    public String toString() {
        return "PrepaidUsageC1Envelop{" +
                "body=" + body +
                ", soapenv='" + soapenv + '\'' +
                '}';
    }

    /**
     * The middle level of the chain, wrapping only the operation-specific response element; a
     * reply with an empty Body leaves that field null.
     */
    public static class Body {

        @Element(name = "getPrepaidUsageC1Response", required = false)
        GetPrepaidUsageC1Response getPrepaidUsageC1Response;

        public GetPrepaidUsageC1Response getGetPrepaidUsageC1Response() {
            return getPrepaidUsageC1Response;
        }

        public void setGetPrepaidUsageC1Response(GetPrepaidUsageC1Response getPrepaidUsageC1Response) {
            this.getPrepaidUsageC1Response = getPrepaidUsageC1Response;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getPrepaidUsageC1Response=" + getPrepaidUsageC1Response +
                    '}';
        }
    }

    /**
     * Holds the single return element and four optional string attributes, which are stored as
     * read and not interpreted anywhere in this class.
     */
    public static class GetPrepaidUsageC1Response {

        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        /**
         * The field is named returns, but its accessors are getReturn and setReturn; a missing
         * return element leaves it null.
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

        @Override
        public String toString() {
            return "GetPrepaidUsageC1Response{" +
                    "returns=" + returns +
                    ", ns='" + ns + '\'' +
                    ", ax21='" + ax21 + '\'' +
                    ", ax23='" + ax23 + '\'' +
                    ", ax25='" + ax25 + '\'' +
                    '}';
        }

    }



    /**
     * The reply payload, with one String field per scalar child element, so a balance such as
     * 12.50 arrives as the text "12.50" and must be parsed before any arithmetic.
     */
    public static class Return {
        /**
         * The xsi and type values are attributes on the return element itself, not child elements,
         * and both are optional.
         */
        @Attribute(name = "xsi", required = false)
        String xsi;
        @Attribute(name = "type", required = false)
        String type;

        @Element(name = "cardType", required = false)
        String cardType;

        @Element(name = "currentBalance", required = false)
        String currentBalance;

        @Element(name = "expiryDate", required = false)
        String expiryDate;

        @Element(name = "message", required = false)
        String message;

        @Element(name = "serviceNumber", required = false)
        String serviceNumber;

        @Element(name = "serviceStatus", required = false)
        String serviceStatus;

        @Element(name = "status", required = false)
        String status;

        @Element(name = "statusMessage", required = false)
        String statusMessage;


        /**
         * Because the list is inline, the free-item entries appear as repeated sibling elements
         * directly under return with no wrapping element around them. When no entries are present
         * the field may stay null, so check it before iterating.
         */
        @ElementList ( inline = true, name = "freeItems", required = false)
        List<FreeItems> freeItems;

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        /**
         * Returns the stored list reference itself, so changes made through it show up in this
         * object.
         */
        public List<FreeItems> getFreeItems() {
            return freeItems;
        }

        public void setFreeItems(List<FreeItems> freeItems) {
            this.freeItems = freeItems;
        }

        public String getServiceNumber() {
            return serviceNumber;
        }

        public void setServiceNumber(String serviceNumber) {
            this.serviceNumber = serviceNumber;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getXsi() {
            return xsi;
        }

        public void setXsi(String xsi) {
            this.xsi = xsi;
        }

        /**
         * Prints fields in alphabetical order rather than document order, and renders freeItems
         * through List.toString, which calls FreeItems.toString on each entry.
         */
        @Override
        public String toString() {
            return "Return{" +
                    "cardType='" + cardType + '\'' +
                    ", currentBalance='" + currentBalance + '\'' +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", freeItems=" + freeItems +
                    ", serviceNumber='" + serviceNumber + '\'' +
                    ", serviceStatus='" + serviceStatus + '\'' +
                    ", status='" + status + '\'' +
                    ", statusMessage='" + statusMessage + '\'' +
                    ", type='" + type + '\'' +
                    ", xsi='" + xsi + '\'' +
                    '}';
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One entry of the inline free-item list; its four optional child elements are kept as
     * strings, so any unit count must be parsed by the caller.
     */
    public static class FreeItems {
        @Element(name = "availableFreeUnits", required = false)
        String availableFreeUnits;

        @Element(name = "displayUnits", required = false)
        String displayUnits;

        @Element(name = "featureCode", required = false)
        String featureCode;

        @Element(name = "packageId", required = false)
        String packageId;

        public String getAvailableFreeUnits() {
            return availableFreeUnits;
        }

        public void setAvailableFreeUnits(String availableFreeUnits) {
            this.availableFreeUnits = availableFreeUnits;
        }

        public String getDisplayUnits() {
            return displayUnits;
        }

        public void setDisplayUnits(String displayUnits) {
            this.displayUnits = displayUnits;
        }

        public String getFeatureCode() {
            return featureCode;
        }

        public void setFeatureCode(String featureCode) {
            this.featureCode = featureCode;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        /**
         * Prints all four fields quoted; an absent element shows as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "FreeItems{" +
                    "availableFreeUnits='" + availableFreeUnits + '\'' +
                    ", displayUnits='" + displayUnits + '\'' +
                    ", featureCode='" + featureCode + '\'' +
                    ", packageId='" + packageId + '\'' +
                    '}';
        }
    }
}
