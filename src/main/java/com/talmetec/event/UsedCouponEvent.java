package com.talmetec.event;

/**
 * Posted when a coupon has been used.
 */
public class UsedCouponEvent {
    private boolean used;

    public UsedCouponEvent(boolean used) {
        this.used = used;
    }
}
