/*
 * Holds one value-added product offer: names and types, prices, availability flags, display text
 * and icon, a content object and per-offer extra parameters. The nested OfferExtParamListBean ties
 * an int offer id to a list of ExtParamListBean entries. Each entry describes one extra input much
 * like ExtParam, but with primitive and string types. All three levels are plain mutable beans.
 * Their list getters return the stored list itself, so changes made through a returned list show
 * up in the object.
 */
package com.talmetec.model.common;

import java.util.List;

public class PortalVas {

    private String productName;
    private String productType;
    private String serviceType;
    /**
     * Boxed Long, so an absent product id is null. Compare ids with equals, because == on Long
     * only matches reliably within the small cached range of -128 to 127.
     */
    private Long productId;
    private String serviceCategory;
    private String chargeType;
    /**
     * Both prices are boxed Longs and may be null, so arithmetic on them needs a null check before
     * unboxing.
     */
    private Long originalPrice;
    private Long discountPrice;
    /**
     * Primitive booleans default to false, so an offer whose flags were never set reads as
     * allowing neither option.
     */
    private boolean allowFutureday;
    private boolean allowOnedayService;
    private VasContent content;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text instead of testing
     * a flag.
     */
    private String canUnsubscribe;
    private String title;
    private String subtitle;
    private String iconPicPath;
    /**
     * Typed by the nested ExtIdLanguageMapBean, which declares no fields, so an instance stored
     * here carries no data of its own.
     */
    private ExtIdLanguageMapBean extIdLanguageMap;
    private String vasType;
    private String totalPrice;
    /**
     * Like totalPrice above, this is a String, unlike the Long prices. Both must be parsed before
     * any numeric use.
     */
    private String effectiveDays;
    /**
     * Wildcard element type: reading gives Object, and the setter accepts a list of any element
     * type.
     */
    private List<?> offerExtIdTypeList;
    /**
     * Each entry pairs one offer id with that offer's own list of extra parameters.
     */
    private List<OfferExtParamListBean> offerExtParamList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isAllowFutureday() {
        return allowFutureday;
    }

    public void setAllowFutureday(boolean allowFutureday) {
        this.allowFutureday = allowFutureday;
    }

    public boolean isAllowOnedayService() {
        return allowOnedayService;
    }

    public void setAllowOnedayService(boolean allowOnedayService) {
        this.allowOnedayService = allowOnedayService;
    }

    public VasContent getContent() {
        return content;
    }

    public void setContent(VasContent content) {
        this.content = content;
    }

    public String getCanUnsubscribe() {
        return canUnsubscribe;
    }

    public void setCanUnsubscribe(String canUnsubscribe) {
        this.canUnsubscribe = canUnsubscribe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconPicPath() {
        return iconPicPath;
    }

    public void setIconPicPath(String iconPicPath) {
        this.iconPicPath = iconPicPath;
    }

    public ExtIdLanguageMapBean getExtIdLanguageMap() {
        return extIdLanguageMap;
    }

    public void setExtIdLanguageMap(ExtIdLanguageMapBean extIdLanguageMap) {
        this.extIdLanguageMap = extIdLanguageMap;
    }

    public String getVasType() {
        return vasType;
    }

    public void setVasType(String vasType) {
        this.vasType = vasType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(String effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    /**
     * Returns the stored list reference, not a copy, and null if it was never set.
     */
    public List<?> getOfferExtIdTypeList() {
        return offerExtIdTypeList;
    }

    public void setOfferExtIdTypeList(List<?> offerExtIdTypeList) {
        this.offerExtIdTypeList = offerExtIdTypeList;
    }

    /**
     * Returns the stored list itself. It is null, not empty, when never set.
     */
    public List<OfferExtParamListBean> getOfferExtParamList() {
        return offerExtParamList;
    }

    public void setOfferExtParamList(List<OfferExtParamListBean> offerExtParamList) {
        this.offerExtParamList = offerExtParamList;
    }

    public static class ExtIdLanguageMapBean {
    }

    /**
     * Groups the extra parameters of one offer. offerId is a primitive int, so an unset id reads
     * as 0.
     */
    public static class OfferExtParamListBean {

        private int offerId;
        /**
         * Null until set; the getter returns this same list.
         */
        private List<ExtParamListBean> extParamList;

        public int getOfferId() {
            return offerId;
        }

        public void setOfferId(int offerId) {
            this.offerId = offerId;
        }

        public List<ExtParamListBean> getExtParamList() {
            return extParamList;
        }

        public void setExtParamList(List<ExtParamListBean> extParamList) {
            this.extParamList = extParamList;
        }

        /**
         * Field-for-field counterpart of ExtParam with other types. source, paramId and orderNum
         * are int, isRequired is boolean, and defaultValue and maxLength are Strings. Missing
         * numbers and flags therefore read as 0 or false instead of null. Converting to ExtParam
         * means widening ints to Long and parsing maxLength.
         */
        public static class ExtParamListBean {

            private String paramCode;
            private String dataType;
            private String elementType;
            private String defaultValue;
            private int source;
            private String paramNameTw;
            private String paramNameEn;
            private String paramNameCn;
            private String paramNamePt;
            private String paramName;
            private String tips;
            /**
             * int, while ExtParam.paramId is a Long, so ids above 2147483647 cannot be stored
             * here.
             */
            private int paramId;
            private boolean isRequired;
            /**
             * A String here, but an Integer in ExtParam. A value such as "20" must go through
             * Integer.parseInt, which throws on null or non-numeric text.
             */
            private String maxLength;
            /**
             * int, so entries without an order all read 0 and tie when sorted.
             */
            private int orderNum;
            /**
             * Both lists use a wildcard element type, so their items come back as plain Object.
             */
            private List<?> extEnumItemList;
            private List<?> extParamInfoCheckList;

            public int getParamId() {
                return paramId;
            }

            public void setParamId(int paramId) {
                this.paramId = paramId;
            }

            public String getParamCode() {
                return paramCode;
            }

            public void setParamCode(String paramCode) {
                this.paramCode = paramCode;
            }

            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public String getElementType() {
                return elementType;
            }

            public void setElementType(String elementType) {
                this.elementType = elementType;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public String getParamNameTw() {
                return paramNameTw;
            }

            public void setParamNameTw(String paramNameTw) {
                this.paramNameTw = paramNameTw;
            }

            public String getParamNameEn() {
                return paramNameEn;
            }

            public void setParamNameEn(String paramNameEn) {
                this.paramNameEn = paramNameEn;
            }

            public String getParamNameCn() {
                return paramNameCn;
            }

            public void setParamNameCn(String paramNameCn) {
                this.paramNameCn = paramNameCn;
            }

            public String getParamNamePt() {
                return paramNamePt;
            }

            public void setParamNamePt(String paramNamePt) {
                this.paramNamePt = paramNamePt;
            }

            public String getParamName() {
                return paramName;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            /**
             * Under JavaBeans naming, the isIsRequired/setIsRequired pair exposes a property named
             * isRequired. ExtParam's pair exposes one named required.
             */
            public boolean isIsRequired() {
                return isRequired;
            }

            public void setIsRequired(boolean isRequired) {
                this.isRequired = isRequired;
            }

            public String getMaxLength() {
                return maxLength;
            }

            public void setMaxLength(String maxLength) {
                this.maxLength = maxLength;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            /**
             * Returns the stored list itself; it is null until set.
             */
            public List<?> getExtEnumItemList() {
                return extEnumItemList;
            }

            public void setExtEnumItemList(List<?> extEnumItemList) {
                this.extEnumItemList = extEnumItemList;
            }

            public List<?> getExtParamInfoCheckList() {
                return extParamInfoCheckList;
            }

            public void setExtParamInfoCheckList(List<?> extParamInfoCheckList) {
                this.extParamInfoCheckList = extParamInfoCheckList;
            }
        }
    }
}
