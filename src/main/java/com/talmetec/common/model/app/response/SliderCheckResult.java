/*
 * Holds a result flag and a string. rst is a Boolean wrapper, so it can be null as well as true or
 * false, and unboxing a null value throws.
 */
package com.talmetec.common.model.app.response;

public class SliderCheckResult {
    private Boolean rst;

    private String u;

    public Boolean getRst() {
        return rst;
    }

    public void setRst(Boolean rst) {
        this.rst = rst;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
