/*
 * Holds a bill check result as an int account number and a string accountNumberMop.
 */
package com.talmetec.model.bill.response;

public class OtherBillCheckResponse {
   /**
    * Primitive int, so an unset value reads as 0 and numbers outside the int range cannot be held.
    */
   private int accountNumber;
   private String accountNumberMop;

    public int getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(int accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumberMop() {
        return accountNumberMop;
    }

    public void setAccountNumberMop(String accountNumberMop) {
        this.accountNumberMop = accountNumberMop;
    }
}
