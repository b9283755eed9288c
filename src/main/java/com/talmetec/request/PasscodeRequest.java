package com.talmetec.request;

import com.talmetec.api.ApiRequest;

/** Changes the passcode of the registered device. */
public class PasscodeRequest extends ApiRequest {
    public PasscodeRequest() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "updatePasscode";
    }
}
