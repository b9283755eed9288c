package com.talmetec.model.ticket;

/**
 * The queue of one service of a shop: how many wait ahead, the service id and name, the ticket
 * being served and the latest ticket taken.
 */
public class TicketStatus {
    private String waitNumber;
    private String serviceType;
    private String serviceDetail;
    private String workingTicket;
    private String latestTicket;

    public String getWaitNumber() {
        return waitNumber;
    }

    public void setWaitNumber(String waitNumber) {
        this.waitNumber = waitNumber;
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

    public String getWorkingTicket() {
        return workingTicket;
    }

    public void setWorkingTicket(String workingTicket) {
        this.workingTicket = workingTicket;
    }

    public String getLatestTicket() {
        return latestTicket;
    }

    public void setLatestTicket(String latestTicket) {
        this.latestTicket = latestTicket;
    }
}
