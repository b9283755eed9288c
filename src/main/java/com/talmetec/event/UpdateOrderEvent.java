package com.talmetec.event;

/**
 * Posted when an order has changed, so that order lists reload.
 */
public class UpdateOrderEvent {
    private boolean updateOrder;

    public UpdateOrderEvent(boolean updateOrder) {
        this.updateOrder = updateOrder;
    }

    public boolean isUpdateOrder() {
        return updateOrder;
    }
}
