/*
 * Request body for a close-lock call. createBean fills it in one step from stored account data and
 * application state. The plain setters let a caller change any field afterwards.
 */
package com.talmetec.model.data.request;

import com.talmetec.common.utils.SharedPreferencesUtils;
import com.talmetec.ui.CTMApplication;

public class CloseLockBean {

    /**
     * Constant string equal to the class name; no field or method in this class reads it.
     */
    public static final String Flag = "CloseLockBean";
    private String accountNumber;  //是：string，Billing Account Number
    private String closeLockType;
    private String serviceNumber;  //是：String，服务号码
    private int serviceType;  //是：integer，服务类型

    /**
     * Reads the account number and current mobile number through SharedPreferencesUtils, takes the
     * service number code from the application's common elements, then fixes closeLockType to
     * "BARING". Three of the four values come through CTMApplication.getAppContext(), so the
     * application context must be available before this is called.
     */
    public static CloseLockBean createBean() {
        CloseLockBean bean = new CloseLockBean();
        bean.setAccountNumber(SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()));
        bean.setServiceNumber(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
        bean.setServiceType(CTMApplication.getAppContext().getCommonElements().getServiceNoCode());
        bean.setCloseLockType("BARING");
        return bean;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCloseLockType() {
        return this.closeLockType;
    }

    public void setCloseLockType(String closeLockType) {
        this.closeLockType = closeLockType;
    }

    public String getServiceNumber() {
        return this.serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
