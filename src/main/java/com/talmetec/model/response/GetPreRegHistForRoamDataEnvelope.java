/*
 * Maps the XML reply of a pre-registration history query for roaming data into objects with Simple
 * XML. Here the response holds at most one Return, not a list. That Return carries the status, the
 * message and an inline list of PreRegHistList entries, each describing one package with its dates
 * and a success flag. The path to an entry is getBody(), getGetPreRegHistForRoamDataResponse(),
 * getReturn(), then getPreRegHistList(), and any of these may be null because every mapping is
 * optional.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class GetPreRegHistForRoamDataEnvelope {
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
        @Element(name = "getPreRegHistForRoamDataResponse", required = false)
        GetPreRegHistForRoamDataResponse getPreRegHistForRoamDataResponse;

        public GetPreRegHistForRoamDataResponse getGetPreRegHistForRoamDataResponse() {
            return getPreRegHistForRoamDataResponse;
        }

        public void setGetPreRegHistForRoamDataResponse(GetPreRegHistForRoamDataResponse getPreRegHistForRoamDataResponse) {
            this.getPreRegHistForRoamDataResponse = getPreRegHistForRoamDataResponse;
        }
    }

    /**
     * One history entry. createDate, startDate and endDate are kept as text with no date parsing,
     * so their format is whatever the reply sends; comparing them as strings orders them correctly
     * only if that format sorts that way.
     */
    public static class PreRegHistList {
        @Element(name = "createDate", required = false)
        String createDate;
        @Element(name = "endDate", required = false)
        String endDate;
        /**
         * Text, not boolean: callers must compare the string themselves, and a missing element
         * leaves it null rather than false.
         */
        @Element(name = "isPreRegSuccess", required = false)
        String isPreRegSuccess;
        @Element(name = "packageDesc", required = false)
        String packageDesc;
        @Element(name = "packageId", required = false)
        String packageId;
        @Element(name = "startDate", required = false)
        String startDate;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getIsPreRegSuccess() {
            return isPreRegSuccess;
        }

        public void setIsPreRegSuccess(String isPreRegSuccess) {
            this.isPreRegSuccess = isPreRegSuccess;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public void setPackageDesc(String packageDesc) {
            this.packageDesc = packageDesc;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * Groups the status and message with the history entries, so one reply returns a single status
     * for the whole list.
     */
    public static class Return {
        @Element(name = "message", required = false)
        String message;
        /**
         * Inline list of preRegHistList elements placed directly inside return, kept in document
         * order. A reply with no entries may leave it null, so check for null as well as for empty
         * before iterating.
         */
        @ElementList(inline = true, name = "preRegHistList", required = false)
        List<PreRegHistList> preRegHistList;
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

        public List<PreRegHistList> getPreRegHistList() {
            return preRegHistList;
        }

        public void setPreRegHistList(List<PreRegHistList> preRegHistList) {
            this.preRegHistList = preRegHistList;
        }
    }

    public static class GetPreRegHistForRoamDataResponse {
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;
        @Element(name = "return", required = false)
        Return getPreRegHistForRoamData;
        @Attribute(name = "ns", required = false)
        String ns;

        /**
         * Returns that one Return, or null when the response had no return element.
         */
        public Return getReturn() {
            return getPreRegHistForRoamData;
        }

        public void setReturn(Return getPreRegHistForRoamData) {
            this.getPreRegHistForRoamData = getPreRegHistForRoamData;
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
