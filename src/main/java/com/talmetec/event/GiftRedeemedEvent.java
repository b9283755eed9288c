/*
 * Carries a point amount; the constructor takes a primitive double, while the setter also accepts
 * null.
 */
package com.talmetec.event;

public class GiftRedeemedEvent {
    private Double point;

    public GiftRedeemedEvent(double point) {
        this.point = point;
    }

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }
}
