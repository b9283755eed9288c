/*
 * Maps the SOAP reply that carries a getAPPVersionStatusResponse element onto objects filled in by
 * Simple XML. The chain runs from Envelope to Body to the response element to one Return record
 * holding the version-status fields. Every element and attribute is optional, so a caller walking
 * getBody(), getGetAPPVersionStatusResponse() and getReturn() must check each step for null.
 * Values such as forceUpdate and the version strings stay raw text, and any comparing or testing
 * of them is left to the caller.
 */
package com.talmetec.model.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class GetAppVersionStatusEnvelope {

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
     * Declared static so it can be created without an Envelope instance. It holds only the single
     * response element.
     */
    public static class Body {
        @Element(name = "getAPPVersionStatusResponse", required = false)
        GetAPPVersionStatusResponse getAPPVersionStatusResponse;

        public GetAPPVersionStatusResponse getGetAPPVersionStatusResponse() {
            return getAPPVersionStatusResponse;
        }

        public void setGetAPPVersionStatusResponse(GetAPPVersionStatusResponse getAPPVersionStatusResponse) {
            this.getAPPVersionStatusResponse = getAPPVersionStatusResponse;
        }
    }

    public static class GetAPPVersionStatusResponse {
        /**
         * The field is named returns but is bound to the element return through the annotation. It
         * is exposed as getReturn/setReturn, so the field name itself never appears in the XML.
         */
        @Element(name = "return", required = false)
        Return returns;
        /**
         * The ns, ax21 and ax23 attributes are stored as found on the response element and are not
         * used when reading Return.
         */
        @Attribute(name = "ns", required = false)
        String ns;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;

        public Return getReturn() {
            return returns;
        }

        public void setReturn(Return returns) {
            this.returns = returns;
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
    }

    /**
     * One version-status record whose eight elements are all optional Strings. A missing element
     * reads as null rather than as an empty string, and forceUpdate is not turned into a boolean
     * here.
     */
    public static class Return {
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;
        @Element(name = "currentVersion", required = false)
        String currentVersion;
        @Element(name = "desc", required = false)
        String desc;
        @Element(name = "forceUpdate", required = false)
        String forceUpdate;
        @Element(name = "latestVersion", required = false)
        String latestVersion;
        @Element(name = "osType", required = false)
        String osType;
        /**
         * Kept as plain text; nothing here checks its form.
         */
        @Element(name = "updateURL", required = false)
        String updateURL;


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

        public String getCurrentVersion() {
            return currentVersion;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public String getOsType() {
            return osType;
        }

        public void setOsType(String osType) {
            this.osType = osType;
        }

        public String getUpdateURL() {
            return updateURL;
        }

        public void setUpdateURL(String updateURL) {
            this.updateURL = updateURL;
        }

    }
}
