/*
 * Carries the service number, shop id and ticket that identify a ticket to cancel, with plain
 * accessors over those three fields.
 */
package com.talmetec.common.model.ticket;

public class CancelTicketRequest {

    private String serviceNumber;
    private String shopId;
    private String ticket;

    public CancelTicketRequest() {
    }

    /**
     * The two-argument constructor leaves ticket null; call setTicket if the request needs it.
     */
    public CancelTicketRequest(String serviceNumber, String shopId) {
        this.serviceNumber = serviceNumber;
        this.shopId = shopId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
