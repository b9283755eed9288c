package com.talmetec.api;

/** Registers a newly made device id with the server (app, version, OS, id, GUID). */
public class DeviceIdRequest extends ApiRequest {
    private final String deviceId;

    public DeviceIdRequest(String deviceId) {
        super(0);
        this.deviceId = deviceId;
    }

    @Override
    public String getOperation() {
        return "updateDeviceId";
    }

    public String getDeviceId() {
        return deviceId;
    }
}
