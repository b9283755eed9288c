package com.talmetec.db.entity;

/**
 * A service number that has logged in on this device.
 * Stored in table "USERS" (UsersDao).
 */
public class Users {

    private Long id;
    private String accountNum;

    public Users(Long id, String accountNum) {
        this.id = id;
        this.accountNum = accountNum;
    }

    public Users() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }
}
