/*
 * Adds to BaseResponse a creation date, kept as a string with no parsing, and a list of
 * PaymentCartListBean entries; both getters return the stored values, which are null until set.
 */
package com.talmetec.model.json.response;

import com.talmetec.model.bill.PaymentCartListBean;

import java.util.List;

public class PaymentCartResponse extends BaseResponse {

    private String createDate;

    private List<PaymentCartListBean> paymentCartList;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<PaymentCartListBean> getPaymentCartList() {
        return paymentCartList;
    }

    public void setPaymentCartList(List<PaymentCartListBean> paymentCartList) {
        this.paymentCartList = paymentCartList;
    }
}
