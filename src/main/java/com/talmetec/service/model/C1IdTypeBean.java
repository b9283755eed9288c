package com.talmetec.service.model;

/**
 * One issuing area of identity documents, from the id-type mapping list: value is the area code
 * (for instance "13" for Macau), label the name shown in the country picker.
 */
public class C1IdTypeBean {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
