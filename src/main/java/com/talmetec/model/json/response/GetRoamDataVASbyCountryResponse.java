/*
 * Describes roaming data packages for a country: a status and a message plus a list of package
 * entries. Each entry has an id, a description, a rental component, a group and several flag
 * values. No annotations rename anything, so if a reflective JSON mapper fills the object, the
 * JSON keys must equal these field names exactly. All values, including the flag fields, are
 * Strings.
 */
package com.talmetec.model.json.response;

import java.util.List;

public class GetRoamDataVASbyCountryResponse {
    private String message;
    private String status;
    private List<RoamDataVASbyCountryBeanListBean> roamDataVASbyCountryBeanList;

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

    public List<RoamDataVASbyCountryBeanListBean> getRoamDataVASbyCountryBeanList() {
        return roamDataVASbyCountryBeanList;
    }

    public void setRoamDataVASbyCountryBeanList(List<RoamDataVASbyCountryBeanListBean> roamDataVASbyCountryBeanList) {
        this.roamDataVASbyCountryBeanList = roamDataVASbyCountryBeanList;
    }

    /**
     * Because this is a static nested class, entries can be created without an outer response
     * object, so list elements can be built on their own.
     */
    public static class RoamDataVASbyCountryBeanListBean {
        private String packageId;
        private String mbDesc;
        private String rentalComponent;
        private String packageGroup;
        /**
         * These flag-style fields are Strings rather than booleans, so a caller tests them by
         * comparing text. An absent value leaves null.
         */
        private String isRDP;
        private String isRVP;

        public String getMbDesc() {
            return mbDesc;
        }

        public void setMbDesc(String mbDesc) {
            this.mbDesc = mbDesc;
        }

        public String getIsEndDateRequired() {
            return isEndDateRequired;
        }

        public void setIsEndDateRequired(String isEndDateRequired) {
            this.isEndDateRequired = isEndDateRequired;
        }

        /**
         * Declared after its accessors; field placement has no effect on access or on matching by
         * name.
         */
        private String isEndDateRequired;

        public String getPackageGroup() {
            return packageGroup;
        }

        public void setPackageGroup(String packageGroup) {
            this.packageGroup = packageGroup;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getIsRDP() {
            return isRDP;
        }

        public void setIsRDP(String isRDP) {
            this.isRDP = isRDP;
        }

        public String getIsRVP() {
            return isRVP;
        }

        public void setIsRVP(String isRVP) {
            this.isRVP = isRVP;
        }

        public String getRentalComponent() {
            return rentalComponent;
        }

        public void setRentalComponent(String rentalComponent) {
            this.rentalComponent = rentalComponent;
        }
    }
}
