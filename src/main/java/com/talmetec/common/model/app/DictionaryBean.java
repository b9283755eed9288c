package com.talmetec.common.model.app;

/**
 * One entry of a dictionary in the language pack: a code and the name shown for it.
 */
public class DictionaryBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
