/*
 * Standalone request model for ws:updatePasscode, with deviceType, passCode and guid at orders 1
 * to 3. These are the same element names and order as the first three fields of GetPrepaidUsageC1.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:updatePasscode")
public class UpdatePasscode {

    @WsdlNode(name = "ws:deviceType", order = 1)
    private String deviceType;

    @WsdlNode(name = "ws:passCode", order = 2)
    private String passCode;

    @WsdlNode(name = "ws:guid", order = 3)
    private String guid;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

	public String getPassCode() {
		return passCode;
	}

	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
