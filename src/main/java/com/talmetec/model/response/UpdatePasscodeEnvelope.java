/*
 * Maps an XML passcode-update reply onto nested objects read with the Simple XML framework, along
 * an Envelope, Body, updatePasscodeResponse and return chain. The return element carries only a
 * status string and two optional attributes, so the outcome of the update is whatever text that
 * status holds, and nothing here interprets it. Every element and attribute is optional, so any
 * level the reply omits is left null.
 */
package com.talmetec.model.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class UpdatePasscodeEnvelope {

    /**
     * Null when the reply has no Body; check it before calling getUpdatePasscodeResponse.
     */
    @Element(name = "Body", required = false)
    Body body;
    @Attribute(name = "soapenv", required = false)
    String soapenv;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getSoapenv() {
        return soapenv;
    }

    public void setSoapenv(String soapenv) {
        this.soapenv = soapenv;
    }


    public static class Body {

        @Element(name = "updatePasscodeResponse", required = false)
        UpdatePasscodeResponse updatePasscodeResponse;

        public UpdatePasscodeResponse getUpdatePasscodeResponse() {
            return updatePasscodeResponse;
        }

        public void setUpdatePasscodeResponse(UpdatePasscodeResponse updatePasscodeResponse) {
            this.updatePasscodeResponse = updatePasscodeResponse;
        }
    }

    /**
     * Holds the return element plus four optional string attributes, which are stored as read.
     */
    public static class UpdatePasscodeResponse {

        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        /**
         * The field is named updatePasscode but holds the return element, and is read and written
         * through getReturn and setReturn.
         */
        @Element(name = "return", required = false)
        Return updatePasscode;

        @Attribute(name = "ns", required = false)
        String ns;


        public Return getReturn() {
            return updatePasscode;
        }

        public void setReturn(Return updatePasscode) {
            this.updatePasscode = updatePasscode;
        }

        public String getNs() {
            return ns;
        }

        public void setNs(String ns) {
            this.ns = ns;
        }

        public String getAx21() {
            return ax21;
        }

        public void setAx21(String ax21) {
            this.ax21 = ax21;
        }

        public String getAx23() {
            return ax23;
        }

        public void setAx23(String ax23) {
            this.ax23 = ax23;
        }

        public String getAx25() {
            return ax25;
        }

        public void setAx25(String ax25) {
            this.ax25 = ax25;
        }
    }



    /**
     * The smallest payload of these responses: two attributes on the element itself and one status
     * child.
     */
    public static class Return {
        @Attribute(name = "xsi", required = false)
        String xsi;
        @Attribute(name = "type", required = false)
        String type;

        /**
         * The only payload value; null here means the status element was absent, not that any
         * particular outcome occurred.
         */
        @Element(name = "status", required = false)
        String status;


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getXsi() {
            return xsi;
        }

        public void setXsi(String xsi) {
            this.xsi = xsi;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
