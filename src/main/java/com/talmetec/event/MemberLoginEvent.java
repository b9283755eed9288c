package com.talmetec.event;

/**
 * Posted when a member has logged in.
 */
public class MemberLoginEvent {
    private boolean login;

    public MemberLoginEvent(boolean login) {
        this.login = login;
    }
}
