/*
 * Request parameters for a paged roaming-product list query. The constructor is private, so other
 * classes build an instance through createBean. That method trims the account number, fixes the
 * paging and category values, copies the service fields, and pulls the "offerListVO" array out of
 * a JSON string. The remaining filters stay null until a caller sets them. Nested holders describe
 * list entries: region and destination pairs, charge type and category pairs, permission pairs,
 * and an offer record with its extended parameters and their enumerated choices.
 */
package com.talmetec.model.data.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 描述：漫游产品列表查询接口请求参数
 */
public class QueryRoamingVasPageBean {

    /**
     * createBean sets this to the same value as serviceType, so the two start equal. Changing one
     * later through its setter does not change the other.
     */
    private Integer bizType;
    /**
     * When built through createBean this holds only the text before the first dash. The setter
     * stores whatever it is given, dash or not.
     */
    private String accountNumber;
    /**
     * createBean does not touch channel, poOfferId, productType, searchWord, status or
     * titleSearchWord, so each stays null unless a caller sets it.
     */
    private String channel;
    /**
     * Both date strings are passed through unchanged. No parsing or format check happens here, so
     * they are sent in whatever form the caller supplied.
     */
    private String effectiveEndDateStr;
    private String effectiveStartDateStr;
    /**
     * createBean fixes this at 1 and pageSize at 500; nothing in this class changes either value
     * afterwards.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer poOfferId;
    private Integer productType;
    private String searchWord;
    /**
     * createBean sets the single string "3" here. serviceCategoryList is a separate field that
     * stays null, and nothing keeps the two in step.
     */
    private String serviceCategory;
    private String serviceNumber;
    private Integer serviceType;
    private String status;
    private String titleSearchWord;

    /**
     * Of the list fields, createBean fills only regionList. combinateList, permissions, productIds
     * and serviceCategoryList stay null until a setter is called.
     */
    private List<CombinateListBean> combinateList;
    private List<RegionListBean> regionList;
    private List<PermissionsBean> permissions;

    private List<Integer> productIds;
    private List<String> serviceCategoryList;
    /**
     * Kept as the raw fastjson JSONArray taken from the input JSON rather than a typed list. Its
     * entries are whatever objects the parser produced for that array.
     */
    private JSONArray offerListVO;//优惠列表

    /**
     * Private, so other classes cannot call new on this type and must use createBean, which sets
     * the paging, category and service fields together.
     */
    private QueryRoamingVasPageBean() {
    }

    /**
     * Builds the request in a fixed order: trim the account number, set the service and paging
     * fields, then parse offerListJson and attach the region list and dates. For example,
     * accountNumber "12345-01" becomes "12345" and "A-B-C" becomes "A". offerListJson must be JSON
     * object text. Only its "offerListVO" key is read, and any other keys are dropped. A null
     * regionList or null date strings are stored as null.
     */
    public static QueryRoamingVasPageBean createBean(List<RegionListBean> regionList,
                                                     String accountNumber, String serviceNumber,
                                                     Integer serviceType, String offerListJson,
                                                     String effectiveStartDateStr, String effectiveEndDateStr) {
        QueryRoamingVasPageBean bean = new QueryRoamingVasPageBean();
        // The try covers only the trim. Any exception there is swallowed, including a null
        // accountNumber failing the contains call, and the value held at that moment is stored,
        // which is null for null input.
        try {
            // 只保留账号中第一个"-"之前的部分
            if (accountNumber.contains("-")) {
                // split takes a regular expression in which a bare dash has no special meaning, so
                // this splits on each literal dash. Index 0 is the text before the first one, so
                // "800-1-2" gives "800".
                accountNumber = accountNumber.split("-")[0];
            }
        } catch (Exception e) {
        }
        bean.setAccountNumber(accountNumber);
        bean.setServiceNumber(serviceNumber);
        bean.setServiceType(serviceType);
        bean.setPageNum(1);
        bean.setPageSize(500);
        bean.setServiceCategory("3");
        // bizType receives the same serviceType argument, so a null serviceType leaves both fields
        // null.
        bean.setBizType(serviceType);

        // Parsing sits outside the try, so malformed JSON makes createBean throw to its caller
        // instead of returning a partly built bean.
        JSONObject jsonObj = JSON.parseObject(offerListJson);
        // Reads only the array under "offerListVO". If that key is absent, the field ends up null.
        bean.setOfferListVO(jsonObj.getJSONArray("offerListVO"));
        // The caller's list is stored as the same reference, so later edits the caller makes to it
        // change this request too.
        bean.setRegionList(regionList);
        bean.setEffectiveStartDateStr(effectiveStartDateStr);
        bean.setEffectiveEndDateStr(effectiveEndDateStr);
        return bean;
    }

    public Integer getBizType() {
        return this.bizType;
    }

    /**
     * Updates only bizType; serviceType keeps the value createBean gave it.
     */
    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    /**
     * A value set here skips the dash trimming that createBean applies, so "12345-01" would be
     * stored whole.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getEffectiveEndDateStr() {
        return this.effectiveEndDateStr;
    }

    public void setEffectiveEndDateStr(String effectiveEndDateStr) {
        this.effectiveEndDateStr = effectiveEndDateStr;
    }

    public String getEffectiveStartDateStr() {
        return this.effectiveStartDateStr;
    }

    public void setEffectiveStartDateStr(String effectiveStartDateStr) {
        this.effectiveStartDateStr = effectiveStartDateStr;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPoOfferId() {
        return this.poOfferId;
    }

    public void setPoOfferId(Integer poOfferId) {
        this.poOfferId = poOfferId;
    }

    public Integer getProductType() {
        return this.productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public String getSearchWord() {
        return this.searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getServiceCategory() {
        return this.serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getServiceNumber() {
        return this.serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public Integer getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleSearchWord() {
        return this.titleSearchWord;
    }

    public void setTitleSearchWord(String titleSearchWord) {
        this.titleSearchWord = titleSearchWord;
    }

    public List<CombinateListBean> getCombinateList() {
        return combinateList;
    }

    public void setCombinateList(List<CombinateListBean> combinateList) {
        this.combinateList = combinateList;
    }

    /**
     * Returns the stored JSONArray itself, so changes made through the returned array alter this
     * request.
     */
    public JSONArray getOfferListVO() {
        return offerListVO;
    }

    public void setOfferListVO(JSONArray offerListVO) {
        this.offerListVO = offerListVO;
    }

    public List<PermissionsBean> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionsBean> permissions) {
        this.permissions = permissions;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionListBean> regionList) {
        this.regionList = regionList;
    }

    public List<String> getServiceCategoryList() {
        return serviceCategoryList;
    }

    public void setServiceCategoryList(List<String> serviceCategoryList) {
        this.serviceCategoryList = serviceCategoryList;
    }

    /**
     * One entry of combinateList, pairing a charge type with a service category, both as strings.
     * It is static, so it can be created without an outer instance.
     */
    public static class CombinateListBean {

        private String chargeType;
        private String serviceCategory;

        public String getChargeType() {
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getServiceCategory() {
            return serviceCategory;
        }

        public void setServiceCategory(String serviceCategory) {
            this.serviceCategory = serviceCategory;
        }
    }

    /**
     * One entry of regionList, the only list createBean fills. It holds a destination and a region
     * as plain strings, with no check on either.
     */
    public static class RegionListBean {

        private String destination;
        private String region;

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }

    /**
     * One entry of permissions, holding a permission category and a permission type as strings,
     * set only through its setters.
     */
    public static class PermissionsBean {

        private String permissionCategory;
        private String permissionType;

        public String getPermissionCategory() {
            return permissionCategory;
        }

        public void setPermissionCategory(String permissionCategory) {
            this.permissionCategory = permissionCategory;
        }

        public String getPermissionType() {
            return permissionType;
        }

        public void setPermissionType(String permissionType) {
            this.permissionType = permissionType;
        }
    }

    /**
     * Holds one offer's details: date strings, identifiers and codes, offerNameEn and offerNameTw,
     * original price figures as Integers, and a list of extended parameter entries. The outer
     * offerListVO field stays a raw JSONArray rather than a list of this type, so a caller wanting
     * typed offers must convert the array entries itself.
     */
    public static class OfferListVOBean {

        private String activeDate;
        /**
         * The primitive boolean fields default to false when never set. The Integer fields default
         * to null, so callers must null-check them before unboxing to int.
         */
        private boolean allowDuplication;
        private boolean allowUnitBased;
        private Integer bundleId;
        private Integer bundleInstId;
        private Integer bundleRequiredLevel;
        private boolean defaultExpand;
        private String inactiveDate;
        private boolean isDiscountOffer;
        private boolean isMatched;
        private Integer needMatchBundleId;
        private String offerCategoryCode;
        private String offerCode;
        /**
         * offerId as an Integer and offerIdString as a String are separate fields, and nothing
         * here keeps them in step.
         */
        private Integer offerId;
        private String offerIdString;
        private Integer offerInstanceId;
        private String offerNameEn;
        private String offerNameTw;
        private Integer offerTypeCode;
        private Integer offerTypeCodeFromC1;
        /**
         * The original discount, percentage, rental and unit are whole-number Integers, so no
         * fractional amount can be held in them.
         */
        private Integer originalDiscountAmount;
        private Integer originalDiscountPercentage;
        private Integer originalRental;
        private Integer originalUnit;
        private Integer priceLevel;
        private Integer productId;
        private Integer productType;
        private String productUuid;
        private String soTypeCode;
        private Integer source;
        private List<ExtendedDataListBean> extendedDataList;

        public String getActiveDate() {
            return activeDate;
        }

        public void setActiveDate(String activeDate) {
            this.activeDate = activeDate;
        }

        public boolean isAllowDuplication() {
            return allowDuplication;
        }

        public void setAllowDuplication(boolean allowDuplication) {
            this.allowDuplication = allowDuplication;
        }

        public boolean isAllowUnitBased() {
            return allowUnitBased;
        }

        public void setAllowUnitBased(boolean allowUnitBased) {
            this.allowUnitBased = allowUnitBased;
        }

        public Integer getBundleId() {
            return bundleId;
        }

        public void setBundleId(Integer bundleId) {
            this.bundleId = bundleId;
        }

        public Integer getBundleInstId() {
            return bundleInstId;
        }

        public void setBundleInstId(Integer bundleInstId) {
            this.bundleInstId = bundleInstId;
        }

        public Integer getBundleRequiredLevel() {
            return bundleRequiredLevel;
        }

        public void setBundleRequiredLevel(Integer bundleRequiredLevel) {
            this.bundleRequiredLevel = bundleRequiredLevel;
        }

        public boolean isDefaultExpand() {
            return defaultExpand;
        }

        public void setDefaultExpand(boolean defaultExpand) {
            this.defaultExpand = defaultExpand;
        }

        public String getInactiveDate() {
            return inactiveDate;
        }

        public void setInactiveDate(String inactiveDate) {
            this.inactiveDate = inactiveDate;
        }

        /**
         * The doubled "Is" makes JavaBeans read this pair as a property named isDiscountOffer,
         * matching the field. Stripping "is" from isIsDiscountOffer leaves IsDiscountOffer, which
         * is decapitalised to isDiscountOffer. By contrast, isAllowDuplication maps to the
         * property allowDuplication.
         */
        public boolean isIsDiscountOffer() {
            return isDiscountOffer;
        }

        public void setIsDiscountOffer(boolean isDiscountOffer) {
            this.isDiscountOffer = isDiscountOffer;
        }

        /**
         * Same doubled-prefix pattern, giving a property named isMatched.
         */
        public boolean isIsMatched() {
            return isMatched;
        }

        public void setIsMatched(boolean isMatched) {
            this.isMatched = isMatched;
        }

        public Integer getNeedMatchBundleId() {
            return needMatchBundleId;
        }

        public void setNeedMatchBundleId(Integer needMatchBundleId) {
            this.needMatchBundleId = needMatchBundleId;
        }

        public String getOfferCategoryCode() {
            return offerCategoryCode;
        }

        public void setOfferCategoryCode(String offerCategoryCode) {
            this.offerCategoryCode = offerCategoryCode;
        }

        public String getOfferCode() {
            return offerCode;
        }

        public void setOfferCode(String offerCode) {
            this.offerCode = offerCode;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public String getOfferIdString() {
            return offerIdString;
        }

        public void setOfferIdString(String offerIdString) {
            this.offerIdString = offerIdString;
        }

        public Integer getOfferInstanceId() {
            return offerInstanceId;
        }

        public void setOfferInstanceId(Integer offerInstanceId) {
            this.offerInstanceId = offerInstanceId;
        }

        public String getOfferNameEn() {
            return offerNameEn;
        }

        public void setOfferNameEn(String offerNameEn) {
            this.offerNameEn = offerNameEn;
        }

        public String getOfferNameTw() {
            return offerNameTw;
        }

        public void setOfferNameTw(String offerNameTw) {
            this.offerNameTw = offerNameTw;
        }

        public Integer getOfferTypeCode() {
            return offerTypeCode;
        }

        public void setOfferTypeCode(Integer offerTypeCode) {
            this.offerTypeCode = offerTypeCode;
        }

        public Integer getOfferTypeCodeFromC1() {
            return offerTypeCodeFromC1;
        }

        public void setOfferTypeCodeFromC1(Integer offerTypeCodeFromC1) {
            this.offerTypeCodeFromC1 = offerTypeCodeFromC1;
        }

        public Integer getOriginalDiscountAmount() {
            return originalDiscountAmount;
        }

        public void setOriginalDiscountAmount(Integer originalDiscountAmount) {
            this.originalDiscountAmount = originalDiscountAmount;
        }

        public Integer getOriginalDiscountPercentage() {
            return originalDiscountPercentage;
        }

        public void setOriginalDiscountPercentage(Integer originalDiscountPercentage) {
            this.originalDiscountPercentage = originalDiscountPercentage;
        }

        public Integer getOriginalRental() {
            return originalRental;
        }

        public void setOriginalRental(Integer originalRental) {
            this.originalRental = originalRental;
        }

        public Integer getOriginalUnit() {
            return originalUnit;
        }

        public void setOriginalUnit(Integer originalUnit) {
            this.originalUnit = originalUnit;
        }

        public Integer getPriceLevel() {
            return priceLevel;
        }

        public void setPriceLevel(Integer priceLevel) {
            this.priceLevel = priceLevel;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public Integer getProductType() {
            return productType;
        }

        public void setProductType(Integer productType) {
            this.productType = productType;
        }

        public String getProductUuid() {
            return productUuid;
        }

        public void setProductUuid(String productUuid) {
            this.productUuid = productUuid;
        }

        public String getSoTypeCode() {
            return soTypeCode;
        }

        public void setSoTypeCode(String soTypeCode) {
            this.soTypeCode = soTypeCode;
        }

        public Integer getSource() {
            return source;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public List<ExtendedDataListBean> getExtendedDataList() {
            return extendedDataList;
        }

        public void setExtendedDataList(List<ExtendedDataListBean> extendedDataList) {
            this.extendedDataList = extendedDataList;
        }

        /**
         * One extended parameter of an offer. It holds type and element descriptors, default,
         * original and current values, a regular expression, tips, comparable, required and
         * visible flags, an order number and a list of enumerated choices. Nothing here applies
         * the expression or enforces the required flag; the values are only carried.
         */
        public static class ExtendedDataListBean {

            private String dataType;
            private String defaultValue;
            private String elementType;
            private String errorTips;
            private boolean isComparable;
            private boolean isRequired;
            private boolean isVisiable;
            /**
             * An Integer, so it can be null; nothing in this class sorts entries by it.
             */
            private Integer orderNum;
            private String paramC1Name;
            private Integer paramId;
            private String paramNameEn;
            private String paramNameTw;
            /**
             * paramOriginalValue and paramValue are separate strings, so a changed value can sit
             * beside its original. Nothing here compares them or resets one from the other.
             */
            private String paramOriginalValue;
            private String paramValue;
            /**
             * Stored only as text; no Pattern is compiled from it here.
             */
            private String regularExpression;
            private Integer source;
            private String tips;
            /**
             * Null until set, so code iterating the choices must check for null first.
             */
            private List<EnumItemListBean> enumItemList;

            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }

            public String getElementType() {
                return elementType;
            }

            public void setElementType(String elementType) {
                this.elementType = elementType;
            }

            public String getErrorTips() {
                return errorTips;
            }

            public void setErrorTips(String errorTips) {
                this.errorTips = errorTips;
            }

            /**
             * The same doubled "Is" getters give JavaBeans properties named isComparable,
             * isRequired and isVisiable, matching the field names.
             */
            public boolean isIsComparable() {
                return isComparable;
            }

            public void setIsComparable(boolean isComparable) {
                this.isComparable = isComparable;
            }

            public boolean isIsRequired() {
                return isRequired;
            }

            public void setIsRequired(boolean isRequired) {
                this.isRequired = isRequired;
            }

            public boolean isIsVisiable() {
                return isVisiable;
            }

            public void setIsVisiable(boolean isVisiable) {
                this.isVisiable = isVisiable;
            }

            public Integer getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(Integer orderNum) {
                this.orderNum = orderNum;
            }

            public String getParamC1Name() {
                return paramC1Name;
            }

            public void setParamC1Name(String paramC1Name) {
                this.paramC1Name = paramC1Name;
            }

            public Integer getParamId() {
                return paramId;
            }

            public void setParamId(Integer paramId) {
                this.paramId = paramId;
            }

            public String getParamNameEn() {
                return paramNameEn;
            }

            public void setParamNameEn(String paramNameEn) {
                this.paramNameEn = paramNameEn;
            }

            public String getParamNameTw() {
                return paramNameTw;
            }

            public void setParamNameTw(String paramNameTw) {
                this.paramNameTw = paramNameTw;
            }

            public String getParamOriginalValue() {
                return paramOriginalValue;
            }

            public void setParamOriginalValue(String paramOriginalValue) {
                this.paramOriginalValue = paramOriginalValue;
            }

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }

            public String getRegularExpression() {
                return regularExpression;
            }

            public void setRegularExpression(String regularExpression) {
                this.regularExpression = regularExpression;
            }

            public Integer getSource() {
                return source;
            }

            public void setSource(Integer source) {
                this.source = source;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public List<EnumItemListBean> getEnumItemList() {
                return enumItemList;
            }

            public void setEnumItemList(List<EnumItemListBean> enumItemList) {
                this.enumItemList = enumItemList;
            }

            /**
             * One selectable choice for an extended parameter: an itemValue with its two display
             * names, itemNameEn and itemNameTw, all held as strings.
             */
            public static class EnumItemListBean {

                private String itemNameEn;
                private String itemNameTw;
                private String itemValue;

                public String getItemNameEn() {
                    return itemNameEn;
                }

                public void setItemNameEn(String itemNameEn) {
                    this.itemNameEn = itemNameEn;
                }

                public String getItemNameTw() {
                    return itemNameTw;
                }

                public void setItemNameTw(String itemNameTw) {
                    this.itemNameTw = itemNameTw;
                }

                public String getItemValue() {
                    return itemValue;
                }

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }
            }
        }
    }
}
