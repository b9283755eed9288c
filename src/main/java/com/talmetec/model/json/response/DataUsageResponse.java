/*
 * Holds a Gson-mapped usage reply: the outer response exposes one UsageInfo object read from the
 * "UsageInfo" key, and UsageInfo in turn holds account-level strings plus a list of
 * FreeUsageItemList entries. Every value taken from JSON, including balances and dates, is kept as
 * a String, so any arithmetic or date handling must parse it first. A few fields carry no @Expose
 * or @SerializedName; when Gson is built to honour @Expose only, they are never read from JSON and
 * keep their initial values until a setter fills them. The classes neither validate nor convert
 * data; they only store and print it.
 */
package com.talmetec.model.json.response;

import com.talmetec.model.data.DataUsageDetail;
import com.talmetec.model.home.adapter.DataUsageModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the usageInfo payload to whatever BaseResponse declares; instances are plain mutable
 * holders with no synchronization.
 */
public class DataUsageResponse extends BaseResponse {

    /**
     * The JSON key is capitalized as "UsageInfo", unlike the camelCase keys inside it; if the
     * reply lacks that key this stays null, so callers must check it before reading through
     * getUsageInfo().
     */
    @Expose
    @SerializedName("UsageInfo")
    private UsageInfo usageInfo;

    public UsageInfo getUsageInfo() {
        return usageInfo;
    }

    public void setUsageInfo(UsageInfo usageInfo) {
        this.usageInfo = usageInfo;
    }

    @Override
    public String toString() {
        // Prints only usageInfo and does not call super.toString(), so inherited state never
        // appears in this output.
        return "DataUsageResponse{" +
                "usageInfo=" + usageInfo +
                '}';
    }

    /**
     * Account-level part of the reply; the annotated fields map straight to JSON keys, while
     * termCondition and dataUsageModels are extra slots not tied to any key by annotation.
     */
    public static class UsageInfo {

        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("serviceStatus")
        private String serviceStatus;
        @Expose
        @SerializedName("currentBalance")
        private String currentBalance;
        @Expose
        @SerializedName("cardType")
        private String cardType;
        /**
         * Starts as null rather than an empty list, and stays null when the JSON omits the key, so
         * iterating over getFreeUsageItemList() needs a null check.
         */
        @Expose
        @SerializedName("freeUsageItemList")
        private List<FreeUsageItemList> freeUsageItemList = null;

        private String termCondition;

        /**
         * Starts as an empty ArrayList, so getDataUsageModels() can be appended to directly and is
         * null only after setDataUsageModels(null); the getter returns the live list, so changes
         * made through it alter this object.
         */
        private List<DataUsageModel> dataUsageModels = new ArrayList<>();

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public String getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public List<FreeUsageItemList> getFreeUsageItemList() {
            return freeUsageItemList;
        }

        public void setFreeUsageItemList(List<FreeUsageItemList> freeUsageItemList) {
            this.freeUsageItemList = freeUsageItemList;
        }

        public String getTermCondition() {
            return termCondition;
        }

        public void setTermCondition(String termCondition) {
            this.termCondition = termCondition;
        }

        public List<DataUsageModel> getDataUsageModels() {
            return dataUsageModels;
        }

        public void setDataUsageModels(List<DataUsageModel> dataUsageModels) {
            this.dataUsageModels = dataUsageModels;
        }

        @Override
        public String toString() {
            // Lists fields in a different order from their declarations, with termCondition last;
            // the two lists print through their elements' own toString.
            return "UsageInfo{" +
                    "expiryDate='" + expiryDate + '\'' +
                    ", serviceStatus='" + serviceStatus + '\'' +
                    ", currentBalance='" + currentBalance + '\'' +
                    ", cardType='" + cardType + '\'' +
                    ", freeUsageItemList=" + freeUsageItemList +
                    ", dataUsageModels=" + dataUsageModels +
                    ", termCondition='" + termCondition + '\'' +
                    '}';
        }
    }

    /**
     * Each instance is one element of UsageInfo.freeUsageItemList, holding the JSON strings for
     * expiry date, feature code, package identity, units and balances.
     */
    public static class FreeUsageItemList {

        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("featureCode")
        private String featureCode;
        /**
         * Units and balances such as totalFreeUnits, availableSpecBalance and
         * availableTotalBalance stay raw text; comparing or summing them requires parsing, which
         * can fail on empty or non-numeric values.
         */
        @Expose
        @SerializedName("totalFreeUnits")
        private String totalFreeUnits;
        @Expose
        @SerializedName("availableSpecBalance")
        private String availableSpecBalance;
        @Expose
        @SerializedName("packageId")
        private String packageId;
        @Expose
        @SerializedName("availableTotalBalance")
        private String availableTotalBalance;
        @Expose
        @SerializedName("displayUnits")
        private String displayUnits;
        @Expose
        @SerializedName("packageName")
        private String packageName;


        @Expose
        @SerializedName("displayName")
        private String displayName;


        private String usedBalance;

        /**
         * Unlike UsageInfo.dataUsageModels this list has no initializer, so getDataUsageDetails()
         * returns null until setDataUsageDetails is called.
         */
        private List<DataUsageDetail> dataUsageDetails;

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getFeatureCode() {
            return featureCode;
        }

        public void setFeatureCode(String featureCode) {
            this.featureCode = featureCode;
        }

        public String getAvailableSpecBalance() {
            return availableSpecBalance;
        }

        public void setAvailableSpecBalance(String availableSpecBalance) {
            this.availableSpecBalance = availableSpecBalance;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getAvailableTotalBalance() {
            return availableTotalBalance;
        }

        public void setAvailableTotalBalance(String availableTotalBalance) {
            this.availableTotalBalance = availableTotalBalance;
        }

        public String getDisplayUnits() {
            return displayUnits;
        }

        public void setDisplayUnits(String displayUnits) {
            this.displayUnits = displayUnits;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public List<DataUsageDetail> getDataUsageDetails() {
            return dataUsageDetails;
        }

        public void setDataUsageDetails(List<DataUsageDetail> dataUsageDetails) {
            this.dataUsageDetails = dataUsageDetails;
        }

        public String getUsedBalance() {
            return usedBalance;
        }

        public void setUsedBalance(String usedBalance) {
            this.usedBalance = usedBalance;
        }

        public String getTotalFreeUnits() {
            return totalFreeUnits;
        }

        public void setTotalFreeUnits(String totalFreeUnits) {
            this.totalFreeUnits = totalFreeUnits;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            return "FreeUsageItemList{" +
                    "expiryDate='" + expiryDate + '\'' +
                    ", featureCode='" + featureCode + '\'' +
                    ", totalFreeUnits='" + totalFreeUnits + '\'' +
                    ", availableSpecBalance='" + availableSpecBalance + '\'' +
                    ", packageId='" + packageId + '\'' +
                    ", availableTotalBalance='" + availableTotalBalance + '\'' +
                    ", displayUnits='" + displayUnits + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", usedBalance='" + usedBalance + '\'' +
                    ", dataUsageDetails=" + dataUsageDetails +
                    '}';
        }
    }
}
