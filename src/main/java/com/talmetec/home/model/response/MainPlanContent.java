/*
 * Carries one plan's display data: a plan name, three boolean flags, a contract end date as text,
 * a current time as a boxed number, a list of theme icon strings and a two-level category tree.
 * Each ExtendSoCategoryListBean holds its own list of SubCategoryListBean entries, so a reader
 * walks extendSoCategoryList and then each entry's subCategoryList. Nothing here fills defaults,
 * so every list and object field stays null until set.
 */
package com.talmetec.home.model.response;

import java.util.List;

public class MainPlanContent {
    /**
     * The accessors for this field are named from haveServerCancel, not isHaveServerCancel, so a
     * mapper that reads fields and one that reads getters and setters see different property
     * names; rename both sides together.
     */
    private boolean isHaveServerCancel;
    private String planName;
    /**
     * The getter and setter keep the is prefix twice (isIs5gFlag, setIs5gFlag), as isHappyFriday
     * does below, so the property name they expose matches the field name.
     */
    private boolean is5gFlag;
    private boolean isHappyFriday;
    /**
     * Kept as text while nowDate is a number; nothing in this class parses or compares the two, so
     * their formats are whatever is set.
     */
    private String contractEndDate;
    /**
     * Boxed, so it is null when absent rather than 0, and unboxing it without a check throws.
     */
    private Long nowDate;
    private List<ExtendSoCategoryListBean> extendSoCategoryList;
    private List<String> themeIconList;

    public List<String> getThemeIconList() {
        return themeIconList;
    }

    public void setThemeIconList(List<String> themeIconList) {
        this.themeIconList = themeIconList;
    }

    public boolean isHaveServerCancel() {
        return isHaveServerCancel;
    }

    public void setHaveServerCancel(boolean haveServerCancel) {
        isHaveServerCancel = haveServerCancel;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public boolean isIs5gFlag() {
        return is5gFlag;
    }

    public void setIs5gFlag(boolean is5gFlag) {
        this.is5gFlag = is5gFlag;
    }

    public boolean isIsHappyFriday() {
        return isHappyFriday;
    }

    public void setIsHappyFriday(boolean isHappyFriday) {
        this.isHappyFriday = isHappyFriday;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public Long getNowDate() {
        return nowDate;
    }

    public void setNowDate(Long nowDate) {
        this.nowDate = nowDate;
    }

    public List<ExtendSoCategoryListBean> getExtendSoCategoryList() {
        return extendSoCategoryList;
    }

    public void setExtendSoCategoryList(List<ExtendSoCategoryListBean> extendSoCategoryList) {
        this.extendSoCategoryList = extendSoCategoryList;
    }

    /**
     * One category with a description name and URL; its subCategoryList holds entries of the
     * sibling class SubCategoryListBean, which is nested in MainPlanContent rather than in this
     * class.
     */
    public static class ExtendSoCategoryListBean {

        private String categoryDescName;
        private String categoryDescUrl;
        private List<SubCategoryListBean> subCategoryList;

        public String getCategoryDescName() {
            return categoryDescName;
        }

        public void setCategoryDescName(String categoryDescName) {
            this.categoryDescName = categoryDescName;
        }

        public String getCategoryDescUrl() {
            return categoryDescUrl;
        }

        public void setCategoryDescUrl(String categoryDescUrl) {
            this.categoryDescUrl = categoryDescUrl;
        }

        public List<SubCategoryListBean> getSubCategoryList() {
            return subCategoryList;
        }

        public void setSubCategoryList(List<SubCategoryListBean> subCategoryList) {
            this.subCategoryList = subCategoryList;
        }

    }

    public static class SubCategoryListBean {

        /**
         * Both counts are primitive ints and read 0 when never set, which cannot be told apart
         * from a real count of zero.
         */
        private int contentCategoryCount;
        private String contentServiceDescName;
        private String contentServiceDescUrl;
        private int extendSubCategoryCount;
        private String extendSubCategoryDescName;
        private String extendSubCategoryDescUrl;

        public int getContentCategoryCount() {
            return contentCategoryCount;
        }

        public void setContentCategoryCount(int contentCategoryCount) {
            this.contentCategoryCount = contentCategoryCount;
        }

        public int getExtendSubCategoryCount() {
            return extendSubCategoryCount;
        }

        public void setExtendSubCategoryCount(int extendSubCategoryCount) {
            this.extendSubCategoryCount = extendSubCategoryCount;
        }


        public String getExtendSubCategoryDescName() {
            return extendSubCategoryDescName;
        }

        public void setExtendSubCategoryDescName(String extendSubCategoryDescName) {
            this.extendSubCategoryDescName = extendSubCategoryDescName;
        }

        public String getExtendSubCategoryDescUrl() {
            return extendSubCategoryDescUrl;
        }

        public void setExtendSubCategoryDescUrl(String extendSubCategoryDescUrl) {
            this.extendSubCategoryDescUrl = extendSubCategoryDescUrl;
        }


        public String getContentServiceDescName() {
            return contentServiceDescName;
        }

        public void setContentServiceDescName(String contentServiceDescName) {
            this.contentServiceDescName = contentServiceDescName;
        }

        public String getContentServiceDescUrl() {
            return contentServiceDescUrl;
        }

        public void setContentServiceDescUrl(String contentServiceDescUrl) {
            this.contentServiceDescUrl = contentServiceDescUrl;
        }
    }
}
