package com.talmetec.model.json;

public class EsimPayResponse {
    private String code;
    private String data;
    private String htmlData;
    private String message;

    public String getHtmlData() {
        return htmlData;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
