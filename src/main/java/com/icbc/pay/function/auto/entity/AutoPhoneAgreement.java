package com.icbc.pay.function.auto.entity;

/**
 * The agreement the user accepts when registering for e-Pay: its title, shown between 《》 in the
 * consent line.
 */
public class AutoPhoneAgreement {

    private String agreementTitle;

    public String getAgreementTitle() {
        return agreementTitle;
    }
}
