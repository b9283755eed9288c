package com.talmetec.net;

/**
 * Return codes of the portal (crm_api) replies: the common module's checks, and isSuccess for a
 * code read from raw JSON. The WSDL return codes are defined in WsdlReturnCode.
 */
public class PortalReturnCode extends com.talmetec.common.net.PortalReturnCode {

    /**
     * True for the portal's success code, "10000000".
     */
    public static boolean isSuccess(String code) {
        return code != null && SUCCESS.equals(code.trim());
    }
}
