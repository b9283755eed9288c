package com.talmetec.api;

/**
 * Device registration calls: 6 registers the push id of the device, 7 checks the app's version
 * (answer "updateType": 0 none, 1 optional, 2 forced, and "url").
 */
public class RegistrationRequest extends ApiRequest {
    public static final int REGISTER_PUSH = 6;
    public static final int CHECK_VERSION = 7;

    public RegistrationRequest(int type) {
        super(type);
    }

    @Override
    public String getOperation() {
        return type == CHECK_VERSION ? "checkVersion" : type == REGISTER_PUSH ? "registerPushId" : String.valueOf(type);
    }
}
