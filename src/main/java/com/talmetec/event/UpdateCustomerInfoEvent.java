package com.talmetec.event;

/**
 * Posted when the customer's name or head image has changed; each flag tells whether its value
 * is new.
 */
public class UpdateCustomerInfoEvent {
    private boolean updateName;
    private String newName;
    private boolean updateHeadImage;
    private String newHeadImage;

    public UpdateCustomerInfoEvent(boolean updateName, String newName, boolean updateHeadImage, String newHeadImage) {
        this.updateName = updateName;
        this.newName = newName;
        this.updateHeadImage = updateHeadImage;
        this.newHeadImage = newHeadImage;
    }

    public boolean isUpdateName() {
        return updateName;
    }

    public String getNewName() {
        return newName;
    }

    public boolean isUpdateHeadImage() {
        return updateHeadImage;
    }

    public String getNewHeadImage() {
        return newHeadImage;
    }
}
