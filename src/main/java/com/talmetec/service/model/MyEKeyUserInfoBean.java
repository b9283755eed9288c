/*
 * Holds a person's identity number, names, gender and birthday as plain fields with getters and
 * setters; nothing is checked or converted when a value is set.
 */
package com.talmetec.service.model;

/**
 * The holder's details that the government one-account app (MyEKey) hands back, decrypted by the
 * back end: gender 0 is male, birthday is epoch milliseconds and birthdayStr its text.
 */
public class MyEKeyUserInfoBean {
    private String identityNumber;
    private String firstName;
    private String lastName;
    private String chineseName;
    /**
     * A primitive int, so a gender that was never set reads as 0, the same as an explicit 0.
     */
    private int gender;
    /**
     * birthday and birthdayStr are set separately and no setter keeps them in step; a birthday
     * that was never set reads as 0.
     */
    private long birthday;
    private String birthdayStr;

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }
}
