package com.talmetec.common.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Region {

    @Id
    private Long id;
    private String regionCode;
    private String regionNameCn;
    private String regionNameTw;
    private String regionNameEn;
    private String regionNamePt;
    private String nationalCode;
    private String nationalNameCn;
    private String nationalNameTw;
    private String nationalNameEn;
    private String nationalNamePt;
    @Generated(hash = 2139545267)
    public Region(Long id, String regionCode, String regionNameCn,
            String regionNameTw, String regionNameEn, String regionNamePt,
            String nationalCode, String nationalNameCn, String nationalNameTw,
            String nationalNameEn, String nationalNamePt) {
        this.id = id;
        this.regionCode = regionCode;
        this.regionNameCn = regionNameCn;
        this.regionNameTw = regionNameTw;
        this.regionNameEn = regionNameEn;
        this.regionNamePt = regionNamePt;
        this.nationalCode = nationalCode;
        this.nationalNameCn = nationalNameCn;
        this.nationalNameTw = nationalNameTw;
        this.nationalNameEn = nationalNameEn;
        this.nationalNamePt = nationalNamePt;
    }
    @Generated(hash = 370723422)
    public Region() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getRegionCode() {
        return this.regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionNameCn() {
        return this.regionNameCn;
    }

    public void setRegionNameCn(String regionNameCn) {
        this.regionNameCn = regionNameCn;
    }

    public String getRegionNameTw() {
        return this.regionNameTw;
    }

    public void setRegionNameTw(String regionNameTw) {
        this.regionNameTw = regionNameTw;
    }

    public String getRegionNameEn() {
        return this.regionNameEn;
    }

    public void setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
    }

    public String getRegionNamePt() {
        return this.regionNamePt;
    }

    public void setRegionNamePt(String regionNamePt) {
        this.regionNamePt = regionNamePt;
    }

    public String getNationalCode() {
        return this.nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getNationalNameCn() {
        return this.nationalNameCn;
    }

    public void setNationalNameCn(String nationalNameCn) {
        this.nationalNameCn = nationalNameCn;
    }

    public String getNationalNameTw() {
        return this.nationalNameTw;
    }

    public void setNationalNameTw(String nationalNameTw) {
        this.nationalNameTw = nationalNameTw;
    }

    public String getNationalNameEn() {
        return this.nationalNameEn;
    }

    public void setNationalNameEn(String nationalNameEn) {
        this.nationalNameEn = nationalNameEn;
    }

    public String getNationalNamePt() {
        return this.nationalNamePt;
    }

    public void setNationalNamePt(String nationalNamePt) {
        this.nationalNamePt = nationalNamePt;
    }
}
