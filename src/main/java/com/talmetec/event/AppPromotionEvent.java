package com.talmetec.event;

/**
 * Posted when the app promotion list should be reloaded.
 */
public class AppPromotionEvent {
    private boolean refresh;

    public AppPromotionEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
