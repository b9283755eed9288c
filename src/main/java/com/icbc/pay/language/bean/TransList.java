/*
 * Holds four public string fields for one entry of a TransListBean list; its constructor passes
 * itself and an integer to JniLib1717145506.cV.
 */
package com.icbc.pay.language.bean;

import com.fort.andJni.JniLib1717145506;

public class TransList {
    public String appendcolon;
    public String dataName;
    public String desc;
    public String position;

    public TransList() {
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = 2499;
        JniLib1717145506.cV(os);
    }
}
