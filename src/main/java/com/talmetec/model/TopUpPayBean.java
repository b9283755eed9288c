/*
 * Builds a top-up request. It holds a list of items, each pairing a product item id with a service
 * number, plus optional contact email and phone and the total inherited from BasePayBean. The
 * constructor sets only the list and the total, so the contact fields and the other inherited
 * fields stay null until set.
 */
package com.talmetec.model;

import java.io.Serializable;
import java.util.List;

public class TopUpPayBean extends BasePayBean{

    private String linkEmail;
    private String linkTel;
    private List<TopupSubmitItemInputVOListBean> topupSubmitItemInputVOList;

    /**
     * The total is stored as passed; nothing here derives it from the items or checks the list for
     * null or emptiness.
     */
    public TopUpPayBean(List<TopupSubmitItemInputVOListBean> topupSubmitItemInputVOList ,
                      double totalPayAmount){
        this.topupSubmitItemInputVOList = topupSubmitItemInputVOList;
        this.totalPayAmount = totalPayAmount;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public List<TopupSubmitItemInputVOListBean> getTopupSubmitItemInputVOList() {
        return topupSubmitItemInputVOList;
    }

    public void setTopupSubmitItemInputVOList(List<TopupSubmitItemInputVOListBean> topupSubmitItemInputVOList) {
        this.topupSubmitItemInputVOList = topupSubmitItemInputVOList;
    }


    public static class TopupSubmitItemInputVOListBean implements Serializable {

        /**
         * An int, so an item whose id was never set reads as 0.
         */
        private int productItemId;
        private String serviceNumber;

        public int getProductItemId() {
            return productItemId;
        }

        public void setProductItemId(int productItemId) {
            this.productItemId = productItemId;
        }

        public String getServiceNumber() {
            return serviceNumber;
        }

        public void setServiceNumber(String serviceNumber) {
            this.serviceNumber = serviceNumber;
        }
    }
}
