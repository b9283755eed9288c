/*
 * Holds two string codes and an enable flag. Because enable is a primitive boolean it is false
 * until set, while both codes stay null until their setters run.
 */
package com.talmetec.common.model.home;

public class LandingConfig {
    String topAdvCode;
    String bottomAdvCode;
    boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTopAdvCode() {
        return topAdvCode;
    }

    public void setTopAdvCode(String topAdvCode) {
        this.topAdvCode = topAdvCode;
    }

    public String getBottomAdvCode() {
        return bottomAdvCode;
    }

    public void setBottomAdvCode(String bottomAdvCode) {
        this.bottomAdvCode = bottomAdvCode;
    }
}
