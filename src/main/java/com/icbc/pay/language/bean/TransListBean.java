/*
 * Wraps a public list of TransList entries; its constructor hands the new instance and an integer
 * to JniLib1717145506.cV.
 */
package com.icbc.pay.language.bean;

import com.fort.andJni.JniLib1717145506;

import java.util.List;

public class TransListBean {
    public List<TransList> transList;

    public TransListBean() {
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = 2500;
        JniLib1717145506.cV(os);
    }
}
