/*
 * Holds three strings and one int, each read and written only through its matching getter and
 * setter.
 */
package com.talmetec.common.model.app.response;

public class QuerySliderCheckContent {
    private String bi;
    private String si;
    /**
     * A primitive int, so it is 0 until it is set.
     */
    private int y;
    private String u;


    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
