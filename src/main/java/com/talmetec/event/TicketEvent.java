package com.talmetec.event;

/**
 * Posted when a queue ticket has been taken or cancelled.
 */
public class TicketEvent {
    private boolean updated;

    public TicketEvent(boolean updated) {
        this.updated = updated;
    }
}
