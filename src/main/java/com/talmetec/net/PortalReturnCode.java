package com.talmetec.net;

/**
 * Declares no members; the WSDL return codes are defined in WsdlReturnCode.
 */
public class PortalReturnCode {
}
