/*
 * Holds the fields of a newly issued queue ticket together with a status and a message, as a plain
 * bean whose setters store values and whose getters return them unchanged. Every field is a
 * String, so values such as the ticket number, the wait ahead figure and the period bounds stay as
 * text. Any arithmetic or date handling is left to callers. Fields start as null and stay null
 * until their setter runs, and nothing here validates them or links one to another.
 */
package com.talmetec.model.json.response;

import java.io.Serializable;

/**
 * Implementing Serializable lets the object and its fourteen String fields go through default Java
 * serialization, so it can be handed to anything that accepts a Serializable, such as a Bundle.
 */
public class GetQSNewTicketResponse implements Serializable {

    private String ticketId;    //Ticket id
    private String shopId;      //Shop id
    private String ticketNumber;  //Ticket Number
    private String message;    //Response message
    private String status;    //Response Status
    private String ticketCreateTime;   //Ticket Create Time
    /**
     * Stored as a String like the rest, so any caller treating it as a number must parse it first
     * and must handle null.
     */
    private String waitAHead;  //Wait Ahead
    private String shopName;  //shop name
    private String ticketType;  //Ticket Type
    private String periodStart;  //PeriodStart
    private String periodEnd;  //Period end
    private String threshold;  //Threshold
    private String lastCalledNumber;  //Last Called Number
    private String serviceName;  //service name

    /**
     * The accessor pairs follow no field order. Each getter returns exactly what the matching
     * setter last stored, or null if that setter never ran.
     */
    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLastCalledNumber() {
        return lastCalledNumber;
    }

    public void setLastCalledNumber(String lastCalledNumber) {
        this.lastCalledNumber = lastCalledNumber;
    }

    public String getTicketCreateTime() {
        return ticketCreateTime;
    }

    public void setTicketCreateTime(String ticketCreateTime) {
        this.ticketCreateTime = ticketCreateTime;
    }

    public String getWaitAHead() {
        return waitAHead;
    }

    public void setWaitAHead(String waitAHead) {
        this.waitAHead = waitAHead;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
