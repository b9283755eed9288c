package com.talmetec.common.model.app;

/**
 * The ICBC e-Pay SDK's answer to a payment: where it came from, its code ("0" is paid) and
 * message.
 */
public class IcbcReturnBean {
    private int where;
    private String code;
    private String msg;

    public IcbcReturnBean(int where, String code, String msg) {
        this.where = where;
        this.code = code;
        this.msg = msg;
    }

    public int getWhere() {
        return where;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
