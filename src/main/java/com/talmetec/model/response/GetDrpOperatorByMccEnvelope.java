/*
 * Maps an XML reply for an operator lookup by mcc into nested objects using the Simple XML
 * framework. The Envelope root holds a Body, the Body holds one response element, and that
 * response holds a list of Return records. Each Return carries operator details plus a status and
 * a message. Every mapping has required = false, so any level may come back null, and callers must
 * check each step down from getBody().
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class GetDrpOperatorByMccEnvelope {
    /**
     * Left null when the reply has no Body element, because required is false.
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

    /**
     * Wraps the single response element; its getter is the step from the envelope to the list of
     * Return records.
     */
    public static class Body {
        @Element(name = "getDrpOperatorByMccResponse", required = false)
        GetDrpOperatorByMccResponse getDrpOperatorByMccResponse;

        public GetDrpOperatorByMccResponse getGetDrpOperatorByMccResponse() {
            return getDrpOperatorByMccResponse;
        }

        public void setGetDrpOperatorByMccResponse(GetDrpOperatorByMccResponse getDrpOperatorByMccResponse) {
            this.getDrpOperatorByMccResponse = getDrpOperatorByMccResponse;
        }
    }

    /**
     * One operator record. Every value stays as raw text, so mcc and mnc keep any leading zeros,
     * and callers must parse numbers themselves.
     */
    public static class Return {
        @Element(name = "countryName", required = false)
        String countryName;
        @Element(name = "mcc", required = false)
        String mcc;
        @Element(name = "message", required = false)
        String message;
        @Element(name = "mnc", required = false)
        String mnc;
        @Element(name = "operatorCode", required = false)
        String operatorCode;
        @Element(name = "operatorDesc", required = false)
        String operatorDesc;
        @Element(name = "operatorName", required = false)
        String operatorName;
        @Element(name = "status", required = false)
        String status;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getMcc() {
            return mcc;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public void setMnc(String mnc) {
            this.mnc = mnc;
        }

        public String getOperatorCode() {
            return operatorCode;
        }

        public void setOperatorCode(String operatorCode) {
            this.operatorCode = operatorCode;
        }

        public String getOperatorDesc() {
            return operatorDesc;
        }

        public void setOperatorDesc(String operatorDesc) {
            this.operatorDesc = operatorDesc;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }
    }

    public static class GetDrpOperatorByMccResponse {
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;
        /**
         * inline = true means the repeated return elements sit directly inside the response
         * element, with no wrapping list element; each one becomes a Return, in document order.
         * With no return elements the field may stay null, so check for null as well as for empty.
         */
        @ElementList(inline = true, name = "return", required = false)
        List<Return> getDrpOperatorByMcc;
        @Attribute(name = "ns", required = false)
        String ns;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this object.
         */
        public List<Return> getReturn() {
            return getDrpOperatorByMcc;
        }

        public void setReturn(List<Return> getDrpOperatorByMcc) {
            this.getDrpOperatorByMcc = getDrpOperatorByMcc;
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
}
