package com.talmetec.request;

import com.talmetec.api.ApiRequest;

/**
 * Activation and login: 0 verifies the activation code (answer "guid"), 1 sends the mobile number
 * for a code, 2 sends the code again, 3 sets the passcode, 4 logs in with it (answer "sessionId").
 */
public class LoginRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"verifyActivationCode", "requestActivationCode",
            "resendActivationCode", "setPasscode", "login"};

    public LoginRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public String getGuid() {
        return getField("guid");
    }

    public String getSessionId() {
        return getField("sessionId");
    }
}
