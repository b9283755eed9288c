/*
 * Describes one extra input parameter: code, data and element types, a default value, names in
 * four language variants plus a generic name, a hint, an id, a required flag, a maximum length and
 * a sort order. Every field is a reference or boxed type, so any of them may be null. The class
 * only stores and returns values and checks nothing.
 */
package com.talmetec.model.common;

public class ExtParam {
    public static final String INPUT = "input";

    private String paramCode;
    private String dataType;
    private String elementType;
    /**
     * Typed as Object, so a caller must check its runtime type before use. PortalVas's nested
     * ExtParamListBean keeps the default as a String instead.
     */
    private Object defaultValue;
    private Integer source;
    private String paramNameTw;
    private String paramNameEn;
    private String paramNameCn;
    private String paramNamePt;
    private String paramName;
    private String tips;
    private Long paramId;
    /**
     * The field is named isRequired, but the accessors are getRequired and setRequired. Tools that
     * map by accessor see a property named required; tools that map by field see isRequired.
     */
    private Boolean isRequired;
    /**
     * Integer here, but a String in PortalVas's ExtParamListBean, so copying between the two needs
     * a conversion.
     */
    private Integer maxLength;
    /**
     * Long wrapper, so it may be null. Code that sorts by it has to handle a missing order number.
     */
    private Long orderNum;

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

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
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

    public Long getParamId() {
        return paramId;
    }

    public void setParamId(Long paramId) {
        this.paramId = paramId;
    }

    public Boolean getRequired() {
        return isRequired;
    }

    public void setRequired(Boolean required) {
        isRequired = required;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Long orderNum) {
        this.orderNum = orderNum;
    }
}
