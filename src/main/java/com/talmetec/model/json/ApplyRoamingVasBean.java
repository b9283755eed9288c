/*
 * Builds the request body for applying a roaming value-added service. Two static factories, one
 * per VAS type, go through a private constructor that fixes the apply channel and type code, keeps
 * only the part of the account number before the first dash and pulls the offerListVO array out of
 * a JSON string. Each factory then sets the type and the effective-date fields. The nested static
 * classes describe offer extension id types, reserved numbers and order parameters with their enum
 * items and regular-expression checks, and hold data only.
 */
package com.talmetec.model.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

/**
 * Every field has a public setter, so a value chosen by a factory can be overwritten after
 * construction.
 */
public class ApplyRoamingVasBean {

    /**
     * The public no-argument constructor leaves every field null or false and skips both the
     * account trimming and the JSON parsing; a bean-style deserializer can create instances this
     * way.
     */
    public ApplyRoamingVasBean() {
    }

    /**
     * After factory construction this holds only the text before the first dash of the value
     * passed in.
     */
    private String accountNumber;
    /**
     * Set to 3 by the private constructor for every factory-built bean.
     */
    private Integer applyChannel;
    private String applyTypeCode;
    private String effectiveDateBegin;
    private String effectiveDateEnd;
    /**
     * Defaults to false. The RDP factory always sets it to true, and the RVP factory sets it only
     * when both dates are empty.
     */
    private boolean isEffectiveNow;

    private Integer serviceCategoryCode;
    private String serviceNumber;
    /**
     * A boxed Long, so it can be null; it is passed straight through from the factory argument.
     */
    private Long vasOrVasBundleId;
    /**
     * The constructor does not set this; each factory assigns "RDP" or "RVP".
     */
    private String vasType;

    /**
     * Builds an RDP application marked effective now that also carries whatever begin and end
     * dates were passed, even null or empty ones. Unlike createRVPBean, the dates here do not
     * decide the flag.
     */
    public static ApplyRoamingVasBean createRDPBean(String serviceNumber, String accountNumber,
                                                        Integer serviceCategoryCode, Long vasOrVasBundleId,
                                                        String effectiveDateBegin, String effectiveDateEnd, String jsonArrayString){
        // Parsing and account trimming happen in the constructor, so a malformed JSON string
        // throws out of this factory before any type or date is set.
        ApplyRoamingVasBean bean = new ApplyRoamingVasBean(accountNumber, serviceCategoryCode, serviceNumber, vasOrVasBundleId, jsonArrayString);
        bean.setIsEffectiveNow(true);
        bean.setVasType("RDP");
        bean.setEffectiveDateBegin(effectiveDateBegin);
        bean.setEffectiveDateEnd(effectiveDateEnd);
        return bean;
    }
    /**
     * Builds an RVP application whose timing depends on the dates. With both dates empty it is
     * marked effective now and no dates are stored; otherwise both dates are stored as given and
     * the flag stays false.
     */
    public static ApplyRoamingVasBean createRVPBean(String serviceNumber, String accountNumber, Integer serviceCategoryCode,
                                                    Long vasOrVasBundleId, String effectiveDateBegin, String effectiveDateEnd, String jsonArrayString){
        ApplyRoamingVasBean bean = new ApplyRoamingVasBean(accountNumber, serviceCategoryCode, serviceNumber, vasOrVasBundleId, jsonArrayString);
        bean.setVasType("RVP");
        // Both dates must be empty to take the immediate path. For example, a non-empty begin with
        // an empty end goes to the else branch, which stores that begin and the empty end and
        // leaves isEffectiveNow false.
        if(CodeUtils.isEmpty(effectiveDateBegin) && CodeUtils.isEmpty(effectiveDateEnd)){
            bean.setIsEffectiveNow(true);
            // Both branches return the same bean; the early return only skips storing the dates.
            return bean;
        }else{
            bean.setEffectiveDateBegin(effectiveDateBegin);
            bean.setEffectiveDateEnd(effectiveDateEnd);
        }
        return bean;
    }

    /**
     * Keeps the offers as the fastjson JSONArray taken from the input string, not as the typed
     * nested beans below.
     */
    private JSONArray offerListVO;

    public static final String VAS_DEL = "vas_del";

    /**
     * Shared by both factories. It leaves vasType, isEffectiveNow and both dates untouched, so a
     * bean is complete only after a factory has set them.
     */
    private ApplyRoamingVasBean(String accountNumber, Integer serviceCategoryCode,String serviceNumber, Long vasOrVasBundleId, String jsonArrayString) {
        // jsonArrayString must be a JSON object with an offerListVO key, not a bare array. The
        // parse runs outside the try block, so a parse failure propagates to the caller. If the
        // key is absent, fastjson's getJSONArray returns null and offerListVO stays null.
        JSONArray jsonArray = JSON.parseObject(jsonArrayString).getJSONArray("offerListVO");
        // The try covers only the dash trimming, and any exception there is caught and ignored,
        // leaving the argument unchanged. For example, a null account number makes contains throw,
        // and null is then stored.
        try{
            // keep only the part before the first "-"
            if(accountNumber.contains("-")){
                // Keeps the text before the first dash: "12345-01" becomes "12345" and "12-34-56"
                // becomes "12". A lone "-" splits into an empty array, so index 0 throws, the
                // catch runs and "-" is kept.
                accountNumber = accountNumber.split("-")[0];
            }
        }catch (Exception e){

        }
        // Assigned after the try, so the field gets either the trimmed value or, when trimming
        // failed, the original argument.
        this.accountNumber = accountNumber;
        // Together with applyTypeCode "roaming", this is fixed for both RDP and RVP beans.
        this.applyChannel = 3;
        this.applyTypeCode = "roaming";
        this.serviceCategoryCode = serviceCategoryCode;
        this.serviceNumber = serviceNumber;
        this.vasOrVasBundleId = vasOrVasBundleId;
        // Stores the array object returned by fastjson directly.
        this.offerListVO = jsonArray;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Integer getApplyChannel() {
        return applyChannel;
    }

    public void setApplyChannel(Integer applyChannel) {
        this.applyChannel = applyChannel;
    }

    public String getApplyTypeCode() {
        return applyTypeCode;
    }

    public void setApplyTypeCode(String applyTypeCode) {
        this.applyTypeCode = applyTypeCode;
    }

    public String getEffectiveDateBegin() {
        return effectiveDateBegin;
    }

    public void setEffectiveDateBegin(String effectiveDateBegin) {
        this.effectiveDateBegin = effectiveDateBegin;
    }

    public String getEffectiveDateEnd() {
        return effectiveDateEnd;
    }

    public void setEffectiveDateEnd(String effectiveDateEnd) {
        this.effectiveDateEnd = effectiveDateEnd;
    }

    /**
     * Named isIsEffectiveNow so that JavaBean introspection of this boolean getter yields the
     * property name isEffectiveNow, matching the field.
     */
    public boolean isIsEffectiveNow() {
        return isEffectiveNow;
    }

    public void setIsEffectiveNow(boolean isEffectiveNow) {
        this.isEffectiveNow = isEffectiveNow;
    }

    public Integer getServiceCategoryCode() {
        return serviceCategoryCode;
    }

    public void setServiceCategoryCode(Integer serviceCategoryCode) {
        this.serviceCategoryCode = serviceCategoryCode;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public Long getVasOrVasBundleId() {
        return vasOrVasBundleId;
    }

    public void setVasOrVasBundleId(Long vasOrVasBundleId) {
        this.vasOrVasBundleId = vasOrVasBundleId;
    }

    public String getVasType() {
        return vasType;
    }

    public void setVasType(String vasType) {
        this.vasType = vasType;
    }

    /**
     * Returns the stored JSONArray itself, so edits by the caller change this bean's offers.
     */
    public JSONArray getOfferListVO() {
        return offerListVO;
    }

    public void setOfferListVO(JSONArray offerListVO) {
        this.offerListVO = offerListVO;
    }

    /**
     * Describes one extension id type of an offer: its data type, parameter code and four
     * parameter-name variants with the suffixes Cn, En, Pt and Tw, linked to an offer through
     * offerId.
     */
    public static class OfferExtIdTypeListBean {

        private String dataType;
        private String extIdTypeNameEn;
        private Integer id;
        private Integer offerId;
        private String paramCode;
        private String paramNameCn;
        private String paramNameEn;
        private String paramNamePt;
        private String paramNameTw;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getExtIdTypeNameEn() {
            return extIdTypeNameEn;
        }

        public void setExtIdTypeNameEn(String extIdTypeNameEn) {
            this.extIdTypeNameEn = extIdTypeNameEn;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * A boxed Integer, so null when no offer id was supplied.
         */
        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public String getParamCode() {
            return paramCode;
        }

        public void setParamCode(String paramCode) {
            this.paramCode = paramCode;
        }

        public String getParamNameCn() {
            return paramNameCn;
        }

        public void setParamNameCn(String paramNameCn) {
            this.paramNameCn = paramNameCn;
        }

        public String getParamNameEn() {
            return paramNameEn;
        }

        public void setParamNameEn(String paramNameEn) {
            this.paramNameEn = paramNameEn;
        }

        public String getParamNamePt() {
            return paramNamePt;
        }

        public void setParamNamePt(String paramNamePt) {
            this.paramNamePt = paramNamePt;
        }

        public String getParamNameTw() {
            return paramNameTw;
        }

        public void setParamNameTw(String paramNameTw) {
            this.paramNameTw = paramNameTw;
        }
    }

    /**
     * Groups a login id with two reserved-number records of the same shape; each record is null
     * until set.
     */
    public static class OrderExtIdValueBoBean {

        private ChinaReservedNumberBean chinaReservedNumber;
        private HkReservedNumberBean hkReservedNumber;
        private String loginId;

        public ChinaReservedNumberBean getChinaReservedNumber() {
            return chinaReservedNumber;
        }

        public void setChinaReservedNumber(ChinaReservedNumberBean chinaReservedNumber) {
            this.chinaReservedNumber = chinaReservedNumber;
        }

        public HkReservedNumberBean getHkReservedNumber() {
            return hkReservedNumber;
        }

        public void setHkReservedNumber(HkReservedNumberBean hkReservedNumber) {
            this.hkReservedNumber = hkReservedNumber;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        /**
         * Has the same three fields as HkReservedNumberBean, but the two are separate classes, so
         * a value of one cannot be assigned to the other without copying it field by field.
         */
        public static class ChinaReservedNumberBean {

            private Integer inventoryTypeId;
            private String serviceNumber;
            private Integer serviceNumberType;

            public Integer getInventoryTypeId() {
                return inventoryTypeId;
            }

            public void setInventoryTypeId(Integer inventoryTypeId) {
                this.inventoryTypeId = inventoryTypeId;
            }

            public String getServiceNumber() {
                return serviceNumber;
            }

            public void setServiceNumber(String serviceNumber) {
                this.serviceNumber = serviceNumber;
            }

            public Integer getServiceNumberType() {
                return serviceNumberType;
            }

            public void setServiceNumberType(Integer serviceNumberType) {
                this.serviceNumberType = serviceNumberType;
            }
        }

        public static class HkReservedNumberBean {

            private Integer inventoryTypeId;
            private String serviceNumber;
            private Integer serviceNumberType;

            public Integer getInventoryTypeId() {
                return inventoryTypeId;
            }

            public void setInventoryTypeId(Integer inventoryTypeId) {
                this.inventoryTypeId = inventoryTypeId;
            }

            public String getServiceNumber() {
                return serviceNumber;
            }

            public void setServiceNumber(String serviceNumber) {
                this.serviceNumber = serviceNumber;
            }

            public Integer getServiceNumberType() {
                return serviceNumberType;
            }

            public void setServiceNumberType(Integer serviceNumberType) {
                this.serviceNumberType = serviceNumberType;
            }
        }
    }

    /**
     * One order parameter of a VAS offer: ids and codes that identify it, four item-name variants,
     * the chosen paramValue and a list of extended parameters that carry their own enum items and
     * checks.
     */
    public static class OrderVasParamListBean {

        private String dataType;
        private String elementType;
        private String enumCode;
        private String extIdTypeNameEn;
        private String extraValue;
        /**
         * A primitive boolean, so an absent value reads as false rather than null, unlike the
         * boxed Integer fields beside it.
         */
        private boolean isRequired;
        private String itemNameCn;
        private String itemNameEn;
        private String itemNamePt;
        private String itemNameTw;
        private Integer offerId;
        /**
         * A boxed Integer; this class never sorts anything by it.
         */
        private Integer orderNum;
        private String paramCode;
        private Integer paramId;
        private Integer paramSource;
        private String paramValue;
        /**
         * Null until set; nothing here initialises it to an empty list.
         */
        private List<ExtParamListBean> extParamList;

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

        public String getEnumCode() {
            return enumCode;
        }

        public void setEnumCode(String enumCode) {
            this.enumCode = enumCode;
        }

        public String getExtIdTypeNameEn() {
            return extIdTypeNameEn;
        }

        public void setExtIdTypeNameEn(String extIdTypeNameEn) {
            this.extIdTypeNameEn = extIdTypeNameEn;
        }

        public String getExtraValue() {
            return extraValue;
        }

        public void setExtraValue(String extraValue) {
            this.extraValue = extraValue;
        }

        public boolean isIsRequired() {
            return isRequired;
        }

        public void setIsRequired(boolean isRequired) {
            this.isRequired = isRequired;
        }

        public String getItemNameCn() {
            return itemNameCn;
        }

        public void setItemNameCn(String itemNameCn) {
            this.itemNameCn = itemNameCn;
        }

        public String getItemNameEn() {
            return itemNameEn;
        }

        public void setItemNameEn(String itemNameEn) {
            this.itemNameEn = itemNameEn;
        }

        public String getItemNamePt() {
            return itemNamePt;
        }

        public void setItemNamePt(String itemNamePt) {
            this.itemNamePt = itemNamePt;
        }

        public String getItemNameTw() {
            return itemNameTw;
        }

        public void setItemNameTw(String itemNameTw) {
            this.itemNameTw = itemNameTw;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }

        public String getParamCode() {
            return paramCode;
        }

        public void setParamCode(String paramCode) {
            this.paramCode = paramCode;
        }

        public Integer getParamId() {
            return paramId;
        }

        public void setParamId(Integer paramId) {
            this.paramId = paramId;
        }

        public Integer getParamSource() {
            return paramSource;
        }

        public void setParamSource(Integer paramSource) {
            this.paramSource = paramSource;
        }

        public String getParamValue() {
            return paramValue;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }

        public List<ExtParamListBean> getExtParamList() {
            return extParamList;
        }

        public void setExtParamList(List<ExtParamListBean> extParamList) {
            this.extParamList = extParamList;
        }

        /**
         * An extended parameter definition: data type, default value, element type, required flag,
         * maximum length, source and name variants, plus lists of enum items and
         * regular-expression checks attached to the parameter.
         */
        public static class ExtParamListBean {

            private String dataType;
            private String defaultValue;
            private String elementType;
            private boolean isRequired;
            /**
             * A boxed Integer, so null means no length was supplied; no length is enforced inside
             * this class.
             */
            private Integer maxLength;
            private Integer orderNum;
            private String paramCode;
            private Integer paramId;
            private String paramName;
            private String paramNameCn;
            private String paramNameEn;
            private String paramNamePt;
            private String paramNameTw;
            private Integer source;
            private String tips;
            /**
             * Enum items for this parameter, each with its own orderNum; the list keeps the order
             * in which it was supplied.
             */
            private List<ExtEnumItemListBean> extEnumItemList;
            /**
             * Validation rules for this parameter, each pairing a regular expression with its
             * error text.
             */
            private List<ExtParamInfoCheckListBean> extParamInfoCheckList;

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

            public boolean isIsRequired() {
                return isRequired;
            }

            public void setIsRequired(boolean isRequired) {
                this.isRequired = isRequired;
            }

            public Integer getMaxLength() {
                return maxLength;
            }

            public void setMaxLength(Integer maxLength) {
                this.maxLength = maxLength;
            }

            public Integer getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(Integer orderNum) {
                this.orderNum = orderNum;
            }

            public String getParamCode() {
                return paramCode;
            }

            public void setParamCode(String paramCode) {
                this.paramCode = paramCode;
            }

            public Integer getParamId() {
                return paramId;
            }

            public void setParamId(Integer paramId) {
                this.paramId = paramId;
            }

            public String getParamName() {
                return paramName;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public String getParamNameCn() {
                return paramNameCn;
            }

            public void setParamNameCn(String paramNameCn) {
                this.paramNameCn = paramNameCn;
            }

            public String getParamNameEn() {
                return paramNameEn;
            }

            public void setParamNameEn(String paramNameEn) {
                this.paramNameEn = paramNameEn;
            }

            public String getParamNamePt() {
                return paramNamePt;
            }

            public void setParamNamePt(String paramNamePt) {
                this.paramNamePt = paramNamePt;
            }

            public String getParamNameTw() {
                return paramNameTw;
            }

            public void setParamNameTw(String paramNameTw) {
                this.paramNameTw = paramNameTw;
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

            public List<ExtEnumItemListBean> getExtEnumItemList() {
                return extEnumItemList;
            }

            public void setExtEnumItemList(List<ExtEnumItemListBean> extEnumItemList) {
                this.extEnumItemList = extEnumItemList;
            }

            public List<ExtParamInfoCheckListBean> getExtParamInfoCheckList() {
                return extParamInfoCheckList;
            }

            public void setExtParamInfoCheckList(List<ExtParamInfoCheckListBean> extParamInfoCheckList) {
                this.extParamInfoCheckList = extParamInfoCheckList;
            }

            /**
             * One check. regularExpression is stored as a plain string and is not compiled in this
             * class, and errorTips is the text paired with it.
             */
            public static class ExtParamInfoCheckListBean {

                private String errorTips;
                private String regularExpression;

                public String getErrorTips() {
                    return errorTips;
                }

                public void setErrorTips(String errorTips) {
                    this.errorTips = errorTips;
                }

                public String getRegularExpression() {
                    return regularExpression;
                }

                public void setRegularExpression(String regularExpression) {
                    this.regularExpression = regularExpression;
                }
            }

            /**
             * One enum item: enumCode ties it to its enum, itemName and itemValue are kept as
             * separate strings, and orderNum gives its position.
             */
            public static class ExtEnumItemListBean {

                private String enumCode;
                private String itemName;
                private String itemValue;
                private Integer orderNum;

                public String getEnumCode() {
                    return enumCode;
                }

                public void setEnumCode(String enumCode) {
                    this.enumCode = enumCode;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getItemValue() {
                    return itemValue;
                }

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }

                public Integer getOrderNum() {
                    return orderNum;
                }

                public void setOrderNum(Integer orderNum) {
                    this.orderNum = orderNum;
                }
            }
        }
    }
}
