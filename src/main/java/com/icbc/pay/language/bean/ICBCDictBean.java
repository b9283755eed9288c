/*
 * Holds two public strings, res and tranMode, plus a string-to-string translate map; its
 * constructor passes the new instance and an integer to JniLib1717145506.cV.
 */
package com.icbc.pay.language.bean;

import com.fort.andJni.JniLib1717145506;

import java.util.Map;

public class ICBCDictBean {
    public String res;
    public String tranMode;
    public Map<String,String> translate;

    public ICBCDictBean() {
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = 2498;
        JniLib1717145506.cV(os);
    }
}
