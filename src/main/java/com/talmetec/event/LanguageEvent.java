package com.talmetec.event;

/**
 * Posted when the user has changed the app language.
 */
public class LanguageEvent {
    private boolean changed;

    public LanguageEvent(boolean changed) {
        this.changed = changed;
    }
}
