/*
 * Mutable, serializable ticket record. The list builds it with setters, and the detail screen
 * reads the same fields back after the object is passed as an extra. It declares no
 * serialVersionUID, so Java computes the stream id from the class shape, and that id changes
 * whenever the fields or methods change.
 */
package com.talmetec.model.ticket;

import java.io.Serializable;

/**
 * One queue ticket of the user, as listed in My tickets and passed to the ticket detail screen
 * (Serializable, extra "ticketInfo"). shopAddress holds the shop's name.
 */
public class MyTicket implements Serializable {
    private String ticketId;
    private String number;
    private String serviceType;
    private String serviceDetail;
    private String shopId;
    private String shopAddress;
    /**
     * Time the ticket was taken, as text. Because the field name begins with get, its accessors
     * are getGetTicketTime and setGetTicketTime.
     */
    private String getTicketTime;
    /**
     * A primitive flag that is false until set, so a ticket counts as current unless its builder
     * marks it expired.
     */
    private boolean expired;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(String serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getGetTicketTime() {
        return getTicketTime;
    }

    public void setGetTicketTime(String getTicketTime) {
        this.getTicketTime = getTicketTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
