/*
 * Request for package and offer info filtered by category, country ID and service type, plus an
 * isMerge value kept as a string. toString reports only countryId, servType and category.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class PackageAndOfferInfoList extends BaseRequest {

    private String category;
    private String countryId;

    private String servType;
    /**
     * A String rather than a boolean, so the value set here is neither checked nor converted.
     */
    private String isMerge;

    public PackageAndOfferInfoList(CommonElements commonElements) {
        super(commonElements);
        setModuleName("get Package And Offer Info");
        setApiName("getPackageAndOfferInfoList");
    }

    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public String getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(String isMerge) {
        this.isMerge = isMerge;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * Leaves out isMerge and every base-class field, so a logged instance does not show them.
     */
    @Override
    public String toString() {
        return "PackageAndOfferInfoList{" +
                "countryId='" + countryId + '\'' +
                ", servType='" + servType + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
