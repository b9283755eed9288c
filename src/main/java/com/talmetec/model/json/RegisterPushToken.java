/*
 * Builds a push-token registration request on top of BaseRequest. The constructor sets the API,
 * module and method names to the same literal, sets fcmFlag to "1", and copies the app name and
 * version from the base class into sourceSystem and sourceSystemVersion. Of this class's fields,
 * only deviceToken is left for the caller to set.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class RegisterPushToken extends BaseRequest {


    private String deviceToken;
    private String methodName;
    private String sourceSystem;
    private String sourceSystemVersion;

    private String fcmFlag;


    /**
     * getAppName and getAppVersion run after super(elements), so they read what the base
     * constructor set up; their values are copied once here and are not refreshed later.
     */
    public RegisterPushToken(CommonElements elements) {
        super(elements);
        setApiName("registerPushToken");
        setModuleName("registerPushToken");
        setMethodName("registerPushToken");
        setFcmFlag("1");
        setSourceSystem(getAppName());
        setSourceSystemVersion(getAppVersion());
    }


    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public String getSourceSystemVersion() {
        return sourceSystemVersion;
    }

    public void setSourceSystemVersion(String sourceSystemVersion) {
        this.sourceSystemVersion = sourceSystemVersion;
    }

    /**
     * Lists only this class's five fields; nothing from BaseRequest appears in the output.
     */
    @Override
    public String toString() {
        return "RegisterPushToken{" +
                "deviceToken='" + deviceToken + '\'' +
                ", methodName='" + methodName + '\'' +
                ", sourceSystem='" + sourceSystem + '\'' +
                ", sourceSystemVersion='" + sourceSystemVersion + '\'' +
                ", fcmFlag='" + fcmFlag + '\'' +
                '}';
    }

    public String getFcmFlag() {
        return fcmFlag;
    }

    public void setFcmFlag(String fcmFlag) {
        this.fcmFlag = fcmFlag;
    }
}
