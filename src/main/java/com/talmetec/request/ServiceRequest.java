package com.talmetec.request;

import com.talmetec.api.ApiRequest;

/**
 * The queue ticket service: 0 the queue status of a shop's services, 1 the shops, 2 the ticket
 * types of a shop (with the "minNumber" and "maxNumber" a push may be asked for), 3 the
 * customer's tickets, 4 takes a ticket, 5 asks for a push when the queue reaches a number, 6 one
 * ticket's status.
 */
public class ServiceRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getQueueStatus", "getShops", "getTicketTypes", "getMyTickets",
            "takeTicket", "registerTicketPush", "getTicketStatus"};

    public ServiceRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public String getMinNumber() {
        return getField("minNumber");
    }

    public String getMaxNumber() {
        return getField("maxNumber");
    }
}
