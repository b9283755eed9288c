/*
 * Holds a flat set of twelve string values about a service: PTU, PTUBar, RSLBar, RoamingService,
 * ServiceType, isLTE, isUnlimited, localBarring, roamingBarring and volTimeBased, plus message and
 * status. Each field has a plain getter and setter with no conversion or validation, so any string
 * or null is accepted and returned as stored.
 */
package com.talmetec.model.json.response;

@SuppressWarnings("unused")
public class GetFeatureAndCardTypeResponse {

    private String PTU;
    private String PTUBar;
    private String RSLBar;
    private String RoamingService;
    private String ServiceType;
    /**
     * isLTE and isUnlimited are strings, not booleans, so their getters are getIsLTE and
     * getIsUnlimited. Callers must compare them as text with the literal first, as in
     * "x".equals(getIsLTE()), so that a null field gives false instead of throwing.
     */
    private String isLTE;
    private String isUnlimited;
    private String localBarring;
    private String message;
    private String roamingBarring;
    private String status;
    /**
     * volTimeBased is also plain text. This class does not fix its allowed values and accepts any
     * string or null.
     */
    private String volTimeBased;

    public String getPTU() {
        return PTU;
    }

    public void setPTU(String PTU) {
        this.PTU = PTU;
    }

    public String getPTUBar() {
        return PTUBar;
    }

    public void setPTUBar(String PTUBar) {
        this.PTUBar = PTUBar;
    }

    public String getRSLBar() {
        return RSLBar;
    }

    public void setRSLBar(String RSLBar) {
        this.RSLBar = RSLBar;
    }

    public String getIsLTE() {
        return isLTE;
    }

    public void setIsLTE(String isLTE) {
        this.isLTE = isLTE;
    }

    public String getIsUnlimited() {
        return isUnlimited;
    }

    public void setIsUnlimited(String isUnlimited) {
        this.isUnlimited = isUnlimited;
    }

    public String getLocalBarring() {
        return localBarring;
    }

    public void setLocalBarring(String localBarring) {
        this.localBarring = localBarring;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoamingBarring() {
        return roamingBarring;
    }

    public void setRoamingBarring(String roamingBarring) {
        this.roamingBarring = roamingBarring;
    }

    public String getRoamingService() {
        return RoamingService;
    }

    public void setRoamingService(String RoamingService) {
        this.RoamingService = RoamingService;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String ServiceType) {
        this.ServiceType = ServiceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVolTimeBased() {
        return volTimeBased;
    }

    public void setVolTimeBased(String volTimeBased) {
        this.volTimeBased = volTimeBased;
    }
}
