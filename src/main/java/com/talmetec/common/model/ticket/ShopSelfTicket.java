/*
 * Describes one ticket at a shop: its type, the shop and ticket names, the ticket number, creation
 * time, wait count, shop and ticket ids, service number, push unit, and expiry and push flags.
 * Every value except the two flags is a string, including the creation time and the wait count.
 * Each accessor reads or writes one field with no checks.
 */
package com.talmetec.common.model.ticket;

public class ShopSelfTicket {

    private String ticketType;
    private String shopName;
    private String ticketName;
    private String ticket;
    private String ticketCreateTime;
    /**
     * Kept as text, so a numeric comparison of wait counts must parse this value first.
     */
    private String waitCount;
    private String shopId;
    /**
     * Reads false until set, as does isPushed.
     */
    private boolean isExpired;
    private String ticketId;
    private String serviceNumber;
    private String pushUnit;
    private boolean isPushed;

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicketCreateTime() {
        return ticketCreateTime;
    }

    public void setTicketCreateTime(String ticketCreateTime) {
        this.ticketCreateTime = ticketCreateTime;
    }

    public String getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Under JavaBeans naming, isIsExpired and setIsExpired define a property called isExpired,
     * which matches the field name; renaming them changes that property name.
     */
    public boolean isIsExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getPushUnit() {
        return pushUnit;
    }

    public void setPushUnit(String pushUnit) {
        this.pushUnit = pushUnit;
    }

    /**
     * Same pattern as isIsExpired: these accessors define a property named isPushed.
     */
    public boolean isIsPushed() {
        return isPushed;
    }

    public void setIsPushed(boolean isPushed) {
        this.isPushed = isPushed;
    }
}
