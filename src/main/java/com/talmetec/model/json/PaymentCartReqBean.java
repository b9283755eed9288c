/*
 * Payment cart request whose private constructor is reached only through three factories. Each
 * factory builds a view, add or delete request by setting the action and only the fields that
 * action uses. Every instance copies the guid and device ID from the common elements and gets a
 * millisecond-based request ID. Unlike the other beans here, it sets no API or module name.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

import java.util.List;

public class PaymentCartReqBean extends BaseRequest {

    private String accountNo;
    private String familyServiceNumber;
    private String txnNum;
    private String action;
    private String paymentAmount;
    private String requestId;
    private List<Integer> primaryIdList;

    /**
     * Private, so every instance comes from a factory and always has an action set.
     */
    private PaymentCartReqBean(CommonElements commonElements) {
        super(commonElements);
        // The guid and device ID are passed to the inherited setters here even though super
        // already receives the same commonElements.
        setGuid(commonElements.getGuid());
        setDeviceId(commonElements.getDeviceId());
        // Same millisecond scheme as the voucher beans, so two carts created in the same
        // millisecond share an ID.
        setRequestId(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Sends the "VIEW" value held in START_CART, with no service number, amount or ID list set.
     */
    public static PaymentCartReqBean createActionView(final CommonElements commonElements) {
        PaymentCartReqBean bean = new PaymentCartReqBean(commonElements);
        bean.setAction(PaymentCartReqBean.Action.START_CART);
        return bean;
    }

    /**
     * The amount is a string passed as given; no parsing or sign check happens here.
     */
    public static PaymentCartReqBean createActionAdd(final CommonElements commonElements, final String familyServiceNumber, final String paymentAmount) {
        PaymentCartReqBean bean = new PaymentCartReqBean(commonElements);
        bean.setFamilyServiceNumber(familyServiceNumber);
        bean.setPaymentAmount(paymentAmount);
        bean.setAction(PaymentCartReqBean.Action.ADD);
        return bean;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this request.
     */
    public static PaymentCartReqBean createActionDel(final CommonElements commonElements, final List<Integer> primaryIdList) {
        PaymentCartReqBean bean = new PaymentCartReqBean(commonElements);
        bean.setPrimaryIdList(primaryIdList);
        bean.setAction(PaymentCartReqBean.Action.DELETE);
        return bean;
    }

    public List<Integer> getPrimaryIdList() {
        return primaryIdList;
    }

    public void setPrimaryIdList(List<Integer> primaryIdList) {
        this.primaryIdList = primaryIdList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getFamilyServiceNumber() {
        return familyServiceNumber;
    }

    public void setFamilyServiceNumber(String familyServiceNumber) {
        this.familyServiceNumber = familyServiceNumber;
    }

    public String getTxnNum() {
        return txnNum;
    }

    public void setTxnNum(String txNum) {
        this.txnNum = txNum;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Action values sent in the action field; the START_CART constant maps to "VIEW", not to its
     * own name.
     */
    public static class Action {
        public static final String START_CART = "VIEW";
        public static final String ADD = "ADD";
        public static final String DELETE = "DELETE";
    }

}
