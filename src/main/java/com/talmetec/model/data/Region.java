/*
 * Plain data holder for a region and the nation it belongs to, each given as a code plus four
 * names with the suffixes Cn, Tw, En and Pt. Every field is a String with no default, so any value
 * not set stays null. Nothing in the class links a region code to a national code or checks either
 * value.
 */
package com.talmetec.model.data;

public class Region {

    /**
     * Region fields: the code and its four named variants, each set independently through its own
     * setter.
     */
    private String regionCode;
    private String regionNameCn;
    private String regionNameTw;
    private String regionNameEn;
    private String regionNamePt;

    /**
     * The national fields mirror the region fields one to one, so a caller choosing a name by
     * suffix can apply the same choice to both groups.
     */
    private String nationalCode;
    private String nationalNameCn;
    private String nationalNameTw;
    private String nationalNameEn;
    private String nationalNamePt;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionNameCn() {
        return regionNameCn;
    }

    public void setRegionNameCn(String regionNameCn) {
        this.regionNameCn = regionNameCn;
    }

    public String getRegionNameTw() {
        return regionNameTw;
    }

    public void setRegionNameTw(String regionNameTw) {
        this.regionNameTw = regionNameTw;
    }

    public String getRegionNameEn() {
        return regionNameEn;
    }

    public void setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
    }

    public String getRegionNamePt() {
        return regionNamePt;
    }

    public void setRegionNamePt(String regionNamePt) {
        this.regionNamePt = regionNamePt;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalNameCn() {
        return nationalNameCn;
    }

    public void setNationalNameCn(String nationalNameCn) {
        this.nationalNameCn = nationalNameCn;
    }

    public String getNationalNameTw() {
        return nationalNameTw;
    }

    public void setNationalNameTw(String nationalNameTw) {
        this.nationalNameTw = nationalNameTw;
    }

    public String getNationalNameEn() {
        return nationalNameEn;
    }

    public void setNationalNameEn(String nationalNameEn) {
        this.nationalNameEn = nationalNameEn;
    }

    public String getNationalNamePt() {
        return nationalNamePt;
    }

    public void setNationalNamePt(String nationalNamePt) {
        this.nationalNamePt = nationalNamePt;
    }
}
