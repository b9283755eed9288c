/*
 * Holds the fields produced by card OCR, and EkycCardManagerShareData shares one instance through
 * liveOcrResult. Four name and number getters return an empty string instead of null, so callers
 * can concatenate or compare them directly. Every other getter returns the stored value as is,
 * null included.
 */
package com.talmetec.service.model;

import java.util.Date;

public class OcrResultBean {
    private String chineseName;
    private String collectionGuid;
    private String encryptData;
    private String firstName;
    /**
     * Integer here, whereas CardUserInfoParams keeps gender as a String, so copying between the
     * two needs a conversion.
     */
    private Integer gender;
    private String identityAreaCode;
    private String identityAreaName;
    private String identityNumber;
    private String identityTypeCode;
    private String lastName;
    private String secretKey;
    private String uniqueId;
    /**
     * Kept as a Date alongside birthdayStr; the two are set separately and never synced.
     */
    private Date birthday;
    private String birthdayStr;

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        // Unlike CardUserInfoParams.setBirthdayStr, this appends no time part and stores the
        // string exactly as given.
        this.birthdayStr = birthdayStr;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getChineseName() {
        // Null becomes "", so a name that OCR did not fill in reads as empty text rather than
        // null; getFirstName and getLastName follow the same rule.
        return chineseName == null ? "" : chineseName;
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

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getIdentityAreaCode() {
        return identityAreaCode;
    }

    public void setIdentityAreaCode(String identityAreaCode) {
        this.identityAreaCode = identityAreaCode;
    }

    public String getIdentityAreaName() {
        return identityAreaName;
    }

    public void setIdentityAreaName(String identityAreaName) {
        this.identityAreaName = identityAreaName;
    }

    public String getIdentityNumber() {
        // Same null-to-empty rule, so an unset number yields "" and a length check on it returns 0
        // instead of throwing.
        return identityNumber == null ? "" : identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(String identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
