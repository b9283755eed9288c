package com.talmetec.event;

/**
 * Posted when the home cards have changed; updateSort tells that their order changed.
 */
public class UpdateHomeCardEvent {
    private boolean updateSort;

    public boolean isUpdateSort() {
        return updateSort;
    }

    public void setUpdateSort(boolean updateSort) {
        this.updateSort = updateSort;
    }
}
