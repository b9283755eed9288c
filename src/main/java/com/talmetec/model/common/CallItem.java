package com.talmetec.model.common;

/**
 * One row of a list of call services or barring options.
 */
public class CallItem {
    private String info;
    private boolean inputMobile;
    private String mobile;
    private String serviceDesc;
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    public String getInfo() {
        return info;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isInputMobile() {
        return inputMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setInputMobile(boolean inputMobile) {
        this.inputMobile = inputMobile;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }
}
