package com.talmetec.common.db.model;

import com.talmetec.common.utils.LangUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class TabNavigate {
    private Long seqNo;
    private String nameTw;
    private String nameEn;
    private String code;
    private String linkAddress;
    private String androidParam;
    private String firstMediaPath;
    private String secMediaPath;

    @Generated(hash = 1230441389)
    public TabNavigate(Long seqNo, String nameTw, String nameEn, String code,
            String linkAddress, String androidParam, String firstMediaPath,
            String secMediaPath) {
        this.seqNo = seqNo;
        this.nameTw = nameTw;
        this.nameEn = nameEn;
        this.code = code;
        this.linkAddress = linkAddress;
        this.androidParam = androidParam;
        this.firstMediaPath = firstMediaPath;
        this.secMediaPath = secMediaPath;
    }

    @Generated(hash = 532258014)
    public TabNavigate() {
    }

    public String getNameTw() {
        return this.nameTw;
    }

    public void setNameTw(String nameTw) {
        this.nameTw = nameTw;
    }

    public String getNameEn() {
        return this.nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLinkAddress() {
        return this.linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getAndroidParam() {
        return this.androidParam;
    }

    public void setAndroidParam(String androidParam) {
        this.androidParam = androidParam;
    }

    public String getFirstMediaPath() {
        return this.firstMediaPath;
    }

    public void setFirstMediaPath(String firstMediaPath) {
        this.firstMediaPath = firstMediaPath;
    }

    public String getSecMediaPath() {
        return this.secMediaPath;
    }

    public void setSecMediaPath(String secMediaPath) {
        this.secMediaPath = secMediaPath;
    }

    public Long getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    public String getName(){
        if (LangUtils.isEn())
            return getNameEn();
        return getNameTw();
    }
}
