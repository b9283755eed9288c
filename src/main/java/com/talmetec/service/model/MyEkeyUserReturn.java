/*
 * Groups a MyEKeyUserInfoBean under data with two String values, aes and dept, each exposed
 * through a plain getter and setter with no checks or conversion.
 */
package com.talmetec.service.model;

public class MyEkeyUserReturn {
    private String aes;
    private MyEKeyUserInfoBean data;
    private String dept;

    public String getAes() {
        return aes;
    }

    public void setAes(String aes) {
        this.aes = aes;
    }

    public MyEKeyUserInfoBean getData() {
        return data;
    }

    public void setData(MyEKeyUserInfoBean data) {
        this.data = data;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }
}
