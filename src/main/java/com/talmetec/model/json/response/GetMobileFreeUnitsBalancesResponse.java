/*
 * Gson data model for a mobile free-units balance reply. The top-level object holds one
 * FreeUnitInfo under the JSON key "FreeUnitInfo". That object holds a terms string, an as-of
 * string and a list of FreeUnitList entries, each a flat record for one package. Every value,
 * counts and balances included, is kept as a String, so callers parse numbers themselves.
 * FreeUnitInfo also carries a dataUsageModels list that has no Gson annotations and starts empty.
 */
package com.talmetec.model.json.response;

import com.talmetec.model.home.adapter.DataUsageModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetMobileFreeUnitsBalancesResponse extends BaseResponse {



    @Expose
    @SerializedName("FreeUnitInfo")
    private FreeUnitInfo freeUnitInfo;

    /**
     * The field has no initializer, so this returns null when the parsed reply had no
     * "FreeUnitInfo" key; check it before dereferencing.
     */
    public FreeUnitInfo getFreeUnitInfo() {
        return freeUnitInfo;
    }

    public void setFreeUnitInfo(FreeUnitInfo freeUnitInfo) {
        this.freeUnitInfo = freeUnitInfo;
    }

    /**
     * Delegates to FreeUnitInfo.toString, which in turn prints each FreeUnitList entry, so one
     * call renders the whole parsed tree.
     */
    @Override
    public String toString() {
        return "GetMobileFreeUnitsBalancesResponse{" +
                "freeUnitInfo=" + freeUnitInfo +
                '}';
    }

    /**
     * Static, so it can be created without an outer instance. Its implicit no-argument constructor
     * runs the initializer that makes dataUsageModels an empty list.
     */
    public static class FreeUnitInfo {

        @Expose
        @SerializedName("termAndCondition")
        private String termAndCondition;

        /**
         * Explicitly null rather than an empty list. If the reply omits "FreeUnitList", the getter
         * returns null, so callers iterate only after a null check.
         */
        @Expose
        @SerializedName("FreeUnitList")
        private List<FreeUnitList> freeUnitList = null;

        @Expose
        @SerializedName("asOfDate")
        private String asOfDate;

        private List<DataUsageModel> dataUsageModels = new ArrayList<>();

        public String getTermAndCondition() {
            return termAndCondition;
        }

        public void setTermAndCondition(String termAndCondition) {
            this.termAndCondition = termAndCondition;
        }

        public List<FreeUnitList> getFreeUnitList() {
            return freeUnitList;
        }

        public void setFreeUnitList(List<FreeUnitList> freeUnitList) {
            this.freeUnitList = freeUnitList;
        }

        public String getAsOfDate() {
            return asOfDate;
        }

        public void setAsOfDate(String asOfDate) {
            this.asOfDate = asOfDate;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to the result changes this object.
         */
        public List<DataUsageModel> getDataUsageModels() {
            return dataUsageModels;
        }

        /**
         * Stores the given reference; later changes to the passed list show through
         * getDataUsageModels.
         */
        public void setDataUsageModels(List<DataUsageModel> dataUsageModels) {
            this.dataUsageModels = dataUsageModels;
        }

        /**
         * Prints all four fields, including the unannotated dataUsageModels, whose elements render
         * through their own toString.
         */
        @Override
        public String toString() {
            return "FreeUnitInfo{" +
                    "termAndCondition='" + termAndCondition + '\'' +
                    ", freeUnitList=" + freeUnitList +
                    ", asOfDate='" + asOfDate + '\'' +
                    ", dataUsageModels=" + dataUsageModels +
                    '}';
        }
    }

    /**
     * One element of the "FreeUnitList" array, holding twelve String fields copied as-is from
     * JSON. A JSON number such as 1024 is read into a String field as the text "1024", and must be
     * parsed before any arithmetic.
     */
    public static class FreeUnitList {

        @Expose
        @SerializedName("usedFreeUnits")
        private String usedFreeUnits;

        @Expose
        @SerializedName("totalFreeUnits")
        private String totalFreeUnits;

        @Expose
        @SerializedName("usedFreeUnitsSpecBalance")
        private String usedFreeUnitsSpecBalance;

        @Expose
        @SerializedName("availableSpecBalance")
        private String availableSpecBalance;

        @Expose
        @SerializedName("totalFreeUnitsSpecBalance")
        private String totalFreeUnitsSpecBalance;

        @Expose
        @SerializedName("displayName")
        private String displayName;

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
        @SerializedName("categoryName")
        private String categoryName;

        /**
         * The JSON key is exactly "expirDate". Keep the annotation value unchanged if the field or
         * its accessors are renamed.
         */
        @Expose
        @SerializedName("expirDate")
        private String expirDate;

        public String getExpirDate() {
            return expirDate;
        }

        public void setExpirDate(String expirDate) {
            this.expirDate = expirDate;
        }

        public String getUsedFreeUnits() {
            return usedFreeUnits;
        }

        public void setUsedFreeUnits(String usedFreeUnits) {
            this.usedFreeUnits = usedFreeUnits;
        }

        public String getTotalFreeUnits() {
            return totalFreeUnits;
        }

        public void setTotalFreeUnits(String totalFreeUnits) {
            this.totalFreeUnits = totalFreeUnits;
        }

        public String getUsedFreeUnitsSpecBalance() {
            return usedFreeUnitsSpecBalance;
        }

        public void setUsedFreeUnitsSpecBalance(String usedFreeUnitsSpecBalance) {
            this.usedFreeUnitsSpecBalance = usedFreeUnitsSpecBalance;
        }

        public String getAvailableSpecBalance() {
            return availableSpecBalance;
        }

        public void setAvailableSpecBalance(String availableSpecBalance) {
            this.availableSpecBalance = availableSpecBalance;
        }

        public String getTotalFreeUnitsSpecBalance() {
            return totalFreeUnitsSpecBalance;
        }

        public void setTotalFreeUnitsSpecBalance(String totalFreeUnitsSpecBalance) {
            this.totalFreeUnitsSpecBalance = totalFreeUnitsSpecBalance;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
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

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Each value is wrapped in single quotes even when null. A missing field therefore prints
         * as 'null', the same as a field whose text is "null".
         */
        @Override
        public String toString() {
            return "FreeUnitList{" +
                    "usedFreeUnits='" + usedFreeUnits + '\'' +
                    ", totalFreeUnits='" + totalFreeUnits + '\'' +
                    ", usedFreeUnitsSpecBalance='" + usedFreeUnitsSpecBalance + '\'' +
                    ", availableSpecBalance='" + availableSpecBalance + '\'' +
                    ", totalFreeUnitsSpecBalance='" + totalFreeUnitsSpecBalance + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", packageId='" + packageId + '\'' +
                    ", availableTotalBalance='" + availableTotalBalance + '\'' +
                    ", displayUnits='" + displayUnits + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    ", expirDate='" + expirDate + '\'' +
                    '}';
        }
    }

}
