package com.talmetec.event;

/**
 * Posted when a notification message has been read.
 */
public class MessageCheckedEvent {
    private boolean clicked;

    public MessageCheckedEvent(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }
}
