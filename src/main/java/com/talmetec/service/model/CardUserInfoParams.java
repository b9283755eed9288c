/*
 * Mutable holder for a card holder's identity details, kept as the final params field of
 * EkycCardManagerShareData. The identity type and area codes decide which card kind and ID regex
 * that class picks. Every field is a String with a plain getter and setter, with two exceptions:
 * setBirthdayStr rewrites its input, and fastjson leaves identityTypeName out when it serializes
 * the object.
 */
package com.talmetec.service.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CardUserInfoParams {
    private String chineseName;
    private String identityNumber;
    private String identityAreaCode;
    private String identityAreaName;
    private String lastName;
    private String firstName;
    /**
     * birthday and birthdayStr are stored independently, so setting one never updates the other.
     */
    private String birthday;
    private String birthdayStr;
    private String gender;
    /**
     * EkycCardManagerShareData compares this against fixed codes such as "13" and "100" to tell
     * card kinds apart.
     */
    private String identityTypeCode;
    private String moaData;
    private String collectionGuid;

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        // Appends a midnight time part, so "1990-01-01" is stored as "1990-01-01 00:00:00".
        // Callers pass the date alone, because a value that already has a time would get a second
        // one.
        this.birthdayStr = birthdayStr + " 00:00:00";
    }

    /**
     * With serialize = false, fastjson omits this field from JSON output, yet the getter still
     * returns it; the capture fragment uses it as the screen title.
     */
    @JSONField(serialize = false)
    private String identityTypeName;


    public String getMoaData() {
        return moaData;
    }

    public void setMoaData(String moaData) {
        this.moaData = moaData;
    }

    public String getIdentityAreaName() {
        return identityAreaName;
    }

    public void setIdentityAreaName(String identityAreaName) {
        this.identityAreaName = identityAreaName;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCollectionGuid() {
        return collectionGuid;
    }

    public void setCollectionGuid(String collectionGuid) {
        this.collectionGuid = collectionGuid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdentityAreaCode() {
        return identityAreaCode;
    }

    public void setIdentityAreaCode(String identityAreaCode) {
        this.identityAreaCode = identityAreaCode;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public String getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(String identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
