/*
 * Request-side copy of one extended parameter. The constructor copies the source, code, order
 * number, required flag, four localized names, element type, data type and id from an ExtParam. In
 * doing so it renames source to paramSource and the paramName fields to itemName. offerId and
 * paramValue are not copied; they stay null until their setters are called. ApplyPortalVasBean
 * sets offerId right after construction.
 */
package com.talmetec.model.service.request;

import com.talmetec.model.common.ExtParam;

public class ExtParamRequestBean {



    private Long offerId;
    /**
     * The constructor never assigns this field, so a parameter carries no value until
     * setParamValue is called.
     */
    private String paramValue;
    private Integer paramSource;
    private String paramCode;
    private Long orderNum;
    /**
     * The accessors are getIsRequired and setIsRequired, so the property name keeps the is prefix.
     */
    private Boolean isRequired;
    private String itemNameTw;
    private String itemNameEn;
    private String itemNameCn;
    private String itemNamePt;
    private String elementType;
    private String dataType;
    private Long paramId;

    /**
     * extParam must be non-null, or the first getter call throws NullPointerException. All fields
     * are boxed types, so each can hold null.
     */
    public ExtParamRequestBean(ExtParam extParam) {
        this.paramSource = extParam.getSource();
        this.paramCode = extParam.getParamCode();
        this.orderNum = extParam.getOrderNum();
        this.isRequired = extParam.getRequired();
        this.itemNameTw = extParam.getParamNameTw();
        this.itemNameCn = extParam.getParamNameCn();
        this.itemNameEn = extParam.getParamNameEn();
        this.itemNamePt = extParam.getParamNamePt();
        this.elementType = extParam.getElementType();
        this.dataType = extParam.getDataType();
        this.paramId= extParam.getParamId();
    }

    public Long getOfferId() {
        return offerId;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public Integer getParamSource() {
        return paramSource;
    }

    public void setParamSource(Integer paramSource) {
        this.paramSource = paramSource;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public Long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Long orderNum) {
        this.orderNum = orderNum;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    /**
     * The parameter is named required while the field keeps the is prefix, so the plain assignment
     * needs no this qualifier.
     */
    public void setIsRequired(Boolean required) {
        isRequired = required;
    }

    public String getItemNameTw() {
        return itemNameTw;
    }

    public void setItemNameTw(String itemNameTw) {
        this.itemNameTw = itemNameTw;
    }

    public String getItemNameEn() {
        return itemNameEn;
    }

    public void setItemNameEn(String itemNameEn) {
        this.itemNameEn = itemNameEn;
    }

    public String getItemNameCn() {
        return itemNameCn;
    }

    public void setItemNameCn(String itemNameCn) {
        this.itemNameCn = itemNameCn;
    }

    public String getItemNamePt() {
        return itemNamePt;
    }

    public void setItemNamePt(String itemNamePt) {
        this.itemNamePt = itemNamePt;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Long getParamId() {
        return paramId;
    }

    public void setParamId(Long paramId) {
        this.paramId = paramId;
    }
}
