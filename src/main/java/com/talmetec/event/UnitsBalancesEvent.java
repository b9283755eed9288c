package com.talmetec.event;

/**
 * Posted when the units shown by the balance widget have been chosen; id is the widget slot
 * (1 or 2).
 */
public class UnitsBalancesEvent {
    private int id;

    public UnitsBalancesEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
