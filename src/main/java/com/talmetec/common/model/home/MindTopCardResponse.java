/*
 * Holds two nullable Boolean flags and an android.util.ArrayMap of strings, so it needs the
 * Android runtime. The flag getters can return null, and unboxing null to boolean throws.
 */
package com.talmetec.common.model.home;

import android.util.ArrayMap;

public class MindTopCardResponse {

    private Boolean isEsimFlag;
    private Boolean isJosFlag;
    private ArrayMap<String, String> josServiceNumberMap;

    public Boolean isIsEsimFlag() {
        return isEsimFlag;
    }

    public void setIsEsimFlag(Boolean isEsimFlag) {
        this.isEsimFlag = isEsimFlag;
    }

    public Boolean isIsJosFlag() {
        return isJosFlag;
    }

    public void setIsJosFlag(Boolean isJosFlag) {
        this.isJosFlag = isJosFlag;
    }

    /**
     * The getter and setter use the raw ArrayMap type, so values read back are Object and need a
     * cast to String.
     */
    public ArrayMap getJosServiceNumberMap() {
        return josServiceNumberMap;
    }

    public void setJosServiceNumberMap(ArrayMap josServiceNumberMap) {
        this.josServiceNumberMap = josServiceNumberMap;
    }

}
