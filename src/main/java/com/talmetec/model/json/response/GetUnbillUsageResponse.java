/*
 * Represents an unbilled usage reply: a result code, status and messages, black list and exclusion
 * list flags, and data usage totals. It also holds a list of per-period usage records and a nested
 * request object. RequestBean and UsageListBean are static nested beans, set and read the same way
 * as the outer fields. The toString methods of all three classes chain, so printing the outer
 * object also prints the request and each usage entry.
 */
package com.talmetec.model.json.response;

import java.util.List;

public class GetUnbillUsageResponse {

    private RequestBean request;
    /**
     * Primitive booleans default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean isInBlackList;
    private String resultCode;
    private String message;
    private boolean isInExclusionList;
    private String fupMessage;
    private String servicePO;
    private String offerId;
    /**
     * The usage totals are Strings with no unit stored beside them at this level, while each
     * UsageListBean carries its own UNIT.
     */
    private String totalDataUsage;
    private String onGoingDataUsage;
    private String status;
    private List<UsageListBean> usageList;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    /**
     * Two accessor pairs reach isInBlackList: isIsInBlackList with setIsInBlackList here, and
     * isInBlackList with setInBlackList further down. Both pairs read and write the same field, so
     * either gives the same result. isInExclusionList has just the isIsInExclusionList pair.
     */
    public boolean isIsInBlackList() {
        return isInBlackList;
    }

    public void setIsInBlackList(boolean isInBlackList) {
        this.isInBlackList = isInBlackList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isIsInExclusionList() {
        return isInExclusionList;
    }

    public void setIsInExclusionList(boolean isInExclusionList) {
        this.isInExclusionList = isInExclusionList;
    }

    public String getFupMessage() {
        return fupMessage;
    }

    public void setFupMessage(String fupMessage) {
        this.fupMessage = fupMessage;
    }

    public String getServicePO() {
        return servicePO;
    }

    public void setServicePO(String servicePO) {
        this.servicePO = servicePO;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getTotalDataUsage() {
        return totalDataUsage;
    }

    public void setTotalDataUsage(String totalDataUsage) {
        this.totalDataUsage = totalDataUsage;
    }

    public String getOnGoingDataUsage() {
        return onGoingDataUsage;
    }

    public void setOnGoingDataUsage(String onGoingDataUsage) {
        this.onGoingDataUsage = onGoingDataUsage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UsageListBean> getUsageList() {
        return usageList;
    }

    public void setUsageList(List<UsageListBean> usageList) {
        this.usageList = usageList;
    }

    /**
     * A second accessor pair for the same field as isIsInBlackList; a write through either pair is
     * seen by both getters.
     */
    public boolean isInBlackList() {
        return isInBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        isInBlackList = inBlackList;
    }

    /**
     * Concatenates the fields into one line, with string values in single quotes. request and
     * usageList print through their own toString, so the list appears as [UsageListBean{...},
     * ...], and a null request or list prints as null. lastDateTime is not included.
     */
    @Override
    public String toString() {
        return "GetUnbillUsageResponse{" +
                "request=" + request +
                ", isInBlackList=" + isInBlackList +
                ", resultCode='" + resultCode + '\'' +
                ", message='" + message + '\'' +
                ", isInExclusionList=" + isInExclusionList +
                ", fupMessage='" + fupMessage + '\'' +
                ", servicePO='" + servicePO + '\'' +
                ", offerId='" + offerId + '\'' +
                ", totalDataUsage='" + totalDataUsage + '\'' +
                ", onGoingDataUsage=" + onGoingDataUsage +
                ", status='" + status + '\'' +
                ", usageList=" + usageList +
                '}';
    }

    /**
     * Declared after toString; within the class it is set and read only through the accessors
     * below.
     */
    private String lastDateTime;

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public static class RequestBean {

        private String securityToken;
        private String mobileNumber;
        private String transactionID;
        /**
         * An int, so it reads as 0 when never set.
         */
        private int apiID;

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

        public int getApiID() {
            return apiID;
        }

        public void setApiID(int apiID) {
            this.apiID = apiID;
        }

        @Override
        public String toString() {
            return "RequestBean{" +
                    "securityToken='" + securityToken + '\'' +
                    ", mobileNumber='" + mobileNumber + '\'' +
                    ", transactionID='" + transactionID + '\'' +
                    ", apiID=" + apiID +
                    '}';
        }
    }

    /**
     * The upper-case field names carry through to the accessor names, for example
     * getEXPECTED_CUTOFF_DT. If a mapper matching field names fills this bean, the keys must use
     * this same casing.
     */
    public static class UsageListBean {

        private String UNIT;
        /**
         * All six values, including the cutoff date and the start and end days, stay as Strings
         * with no format checked here.
         */
        private String EXPECTED_CUTOFF_DT;
        private String EXTERNAL_ID;
        private String STARTDAY;
        private String ENDDAY;
        private String TOTAL_USAGE;

        public String getUNIT() {
            return UNIT;
        }

        public void setUNIT(String UNIT) {
            this.UNIT = UNIT;
        }

        public String getEXPECTED_CUTOFF_DT() {
            return EXPECTED_CUTOFF_DT;
        }

        public void setEXPECTED_CUTOFF_DT(String EXPECTED_CUTOFF_DT) {
            this.EXPECTED_CUTOFF_DT = EXPECTED_CUTOFF_DT;
        }

        public String getEXTERNAL_ID() {
            return EXTERNAL_ID;
        }

        public void setEXTERNAL_ID(String EXTERNAL_ID) {
            this.EXTERNAL_ID = EXTERNAL_ID;
        }

        public String getSTARTDAY() {
            return STARTDAY;
        }

        public void setSTARTDAY(String STARTDAY) {
            this.STARTDAY = STARTDAY;
        }

        public String getENDDAY() {
            return ENDDAY;
        }

        public void setENDDAY(String ENDDAY) {
            this.ENDDAY = ENDDAY;
        }

        public String getTOTAL_USAGE() {
            return TOTAL_USAGE;
        }

        public void setTOTAL_USAGE(String TOTAL_USAGE) {
            this.TOTAL_USAGE = TOTAL_USAGE;
        }

        @Override
        public String toString() {
            return "UsageListBean{" +
                    "UNIT='" + UNIT + '\'' +
                    ", EXPECTED_CUTOFF_DT='" + EXPECTED_CUTOFF_DT + '\'' +
                    ", EXTERNAL_ID='" + EXTERNAL_ID + '\'' +
                    ", STARTDAY='" + STARTDAY + '\'' +
                    ", ENDDAY='" + ENDDAY + '\'' +
                    ", TOTAL_USAGE='" + TOTAL_USAGE + '\'' +
                    '}';
        }
    }
}
