/*
 * Carries a bill-payment request made of a list of per-account amounts and one check-input record.
 * It also holds the channel, schema, terminal type and total that it inherits from BasePayBean.
 * The constructor fills the list, the check record and the total, and the inherited string fields
 * stay null until their setters run. Both nested beans are plain Serializable holders with no
 * logic, so values pass through unchanged.
 */
package com.talmetec.model;

import java.io.Serializable;
import java.util.List;

public class AccountPayBean extends BasePayBean {

    private List<BillPaySubmitItemListBean> billPaySubmitItemList;

    private BuddyPaymentCheckInputVOBean buddyPaymentCheckInputVO;

    public List<BillPaySubmitItemListBean> getBillPaySubmitItemList() {
        return billPaySubmitItemList;
    }

    public void setBillPaySubmitItemList(List<BillPaySubmitItemListBean> billPaySubmitItemList) {
        this.billPaySubmitItemList = billPaySubmitItemList;
    }

    /**
     * The total is stored as passed and is not summed from the items' payAmount values. For items
     * of 10.0 and 5.5 the caller supplies 15.5 itself, and nothing here checks the two against
     * each other.
     */
    public AccountPayBean(List<BillPaySubmitItemListBean> billPaySubmitItemList ,
                          BuddyPaymentCheckInputVOBean buddyPaymentCheckInputVO ,
                          double totalPayAmount){
        this.billPaySubmitItemList = billPaySubmitItemList;
        this.buddyPaymentCheckInputVO = buddyPaymentCheckInputVO;
        this.totalPayAmount = totalPayAmount;
        // A null check record is replaced with an empty one, so getBuddyPaymentCheckInputVO
        // returns non-null right after construction; the setter below can still store null later.
        if(this.buddyPaymentCheckInputVO == null){
            this.buddyPaymentCheckInputVO = new BuddyPaymentCheckInputVOBean();
        }
    }

    public BuddyPaymentCheckInputVOBean getBuddyPaymentCheckInputVO() {
        return buddyPaymentCheckInputVO;
    }

    public void setBuddyPaymentCheckInputVO(BuddyPaymentCheckInputVOBean buddyPaymentCheckInputVO) {
        this.buddyPaymentCheckInputVO = buddyPaymentCheckInputVO;
    }



    /**
     * registerFlag starts as false and the three strings start as null until they are set.
     */
    public static class BuddyPaymentCheckInputVOBean implements Serializable {

        private String accountNumber;
        private boolean registerFlag;
        private String remark;
        private String serviceNumber;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public boolean isRegisterFlag() {
            return registerFlag;
        }

        public void setRegisterFlag(boolean registerFlag) {
            this.registerFlag = registerFlag;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getServiceNumber() {
            return serviceNumber;
        }

        public void setServiceNumber(String serviceNumber) {
            this.serviceNumber = serviceNumber;
        }
    }

    public static class BillPaySubmitItemListBean implements Serializable {

        /**
         * accountNumber is an int here, while the check record keeps its account number as a
         * String.
         */
        private int accountNumber;
        private double payAmount;

        public int getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(int accountNumber) {
            this.accountNumber = accountNumber;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }
    }
}
