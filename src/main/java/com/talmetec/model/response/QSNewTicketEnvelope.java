/*
 * Maps an XML new-ticket reply onto nested objects read with the Simple XML framework, along an
 * Envelope, Body, getQSNewTicketResponse and return chain. The return element carries ticket and
 * shop details as fifteen optional string children plus two attributes. Each class in this tree
 * implements Serializable, and their fields are Strings or these nested types, so a parsed
 * envelope can go through Java serialization as one object graph. Missing elements leave nulls,
 * and no class here overrides toString.
 */
package com.talmetec.model.response;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Serializable together with every nested type; any field added anywhere in this tree must also be
 * serializable, or serializing the envelope throws NotSerializableException.
 */
@Root(name = "Envelope")
public class QSNewTicketEnvelope implements Serializable {

    /**
     * Null when the reply has no Body; callers reach the ticket data only through this field and
     * must check it first.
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
     * Wraps only the operation response element, which stays null if the Body is empty.
     */
    public static class Body implements Serializable {

        @Element(name = "getQSNewTicketResponse", required = false)
        GetQSNewTicketResponse getQSNewTicketResponse;

        public GetQSNewTicketResponse getGetQSNewTicketResponse() {
            return getQSNewTicketResponse;
        }

        public void setGetQSNewTicketResponse(GetQSNewTicketResponse getQSNewTicketResponse) {
            this.getQSNewTicketResponse = getQSNewTicketResponse;
        }
    }

    /**
     * Holds the return element plus four optional string attributes that are stored as read.
     */
    public static class GetQSNewTicketResponse implements Serializable {

        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        /**
         * The field is named getQSNewTicketResponse, but it holds the return element; getReturn
         * and setReturn read and write it.
         */
        @Element(name = "return", required = false)
        Return getQSNewTicketResponse;

        @Attribute(name = "ns", required = false)
        String ns;


        public Return getReturn() {
            return getQSNewTicketResponse;
        }

        public void setReturn(Return getQSNewTicketResponse) {
            this.getQSNewTicketResponse = getQSNewTicketResponse;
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
     * Every value stays text: ticketCreateTime, periodStart and periodEnd are not parsed as dates,
     * and ticketNumber, waitAHead and threshold are not parsed as numbers, so a malformed value
     * only surfaces where a caller converts it.
     */
    public static class Return implements Serializable {
        /**
         * The xsi and type values are optional attributes on the return element itself, not child
         * elements.
         */
        @Attribute(name = "xsi", required = false)
        String xsi;
        @Attribute(name = "type", required = false)
        String type;

        @Element(name = "lastCalledNumber", required = false)
        String lastCalledNumber;

        /**
         * The message and showMessage values are read from separate elements, and neither is
         * derived from the other here.
         */
        @Element(name = "message", required = false)
        String message;

        @Element(name = "periodEnd", required = false)
        String periodEnd;

        @Element(name = "periodStart", required = false)
        String periodStart;

        @Element(name = "serviceName", required = false)
        String serviceName;

        @Element(name = "shopId", required = false)
        String shopId;

        @Element(name = "shopName", required = false)
        String shopName;

        @Element(name = "showMessage", required = false)
        String showMessage;

        @Element(name = "status", required = false)
        String status;

        @Element(name = "threshold", required = false)
        String threshold;

        @Element(name = "ticketCreateTime", required = false)
        String ticketCreateTime;

        /**
         * Both ticketId and ticketNumber map to their own elements and each may be null
         * independently.
         */
        @Element(name = "ticketId", required = false)
        String ticketId;

        @Element(name = "ticketNumber", required = false)
        String ticketNumber;

        @Element(name = "ticketType", required = false)
        String ticketType;

        @Element(name = "waitAHead", required = false)
        String waitAHead;


        public String getLastCalledNumber() {
            return lastCalledNumber;
        }

        public void setLastCalledNumber(String lastCalledNumber) {
            this.lastCalledNumber = lastCalledNumber;
        }

        public String getPeriodEnd() {
            return periodEnd;
        }

        public void setPeriodEnd(String periodEnd) {
            this.periodEnd = periodEnd;
        }

        public String getPeriodStart() {
            return periodStart;
        }

        public void setPeriodStart(String periodStart) {
            this.periodStart = periodStart;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShowMessage() {
            return showMessage;
        }

        public void setShowMessage(String showMessage) {
            this.showMessage = showMessage;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThreshold() {
            return threshold;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public String getTicketCreateTime() {
            return ticketCreateTime;
        }

        public void setTicketCreateTime(String ticketCreateTime) {
            this.ticketCreateTime = ticketCreateTime;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public void setTicketNumber(String ticketNumber) {
            this.ticketNumber = ticketNumber;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public String getWaitAHead() {
            return waitAHead;
        }

        public void setWaitAHead(String waitAHead) {
            this.waitAHead = waitAHead;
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

        /**
         * Accessors for message sit at the end of the class but map the message element declared
         * near the top.
         */
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
