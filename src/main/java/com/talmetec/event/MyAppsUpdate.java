package com.talmetec.event;

/**
 * Posted when the user's home apps have changed.
 */
public class MyAppsUpdate {
    private boolean updated;

    public MyAppsUpdate(boolean updated) {
        this.updated = updated;
    }
}
