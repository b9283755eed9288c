package com.talmetec.event;

/**
 * Posted when the login state of the user has changed.
 */
public class UserLoginEvent {
    public boolean isLogin;

    public UserLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
