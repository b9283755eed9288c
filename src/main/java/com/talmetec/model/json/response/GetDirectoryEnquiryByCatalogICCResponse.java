/*
 * Holds a merchant lookup result: a row count string and a list of merchants, each with address,
 * servno and merchant name strings.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * The outer type has getters but no setters or constructor arguments, so numOfRows and
 * merchantList stay null unless filled by reflective field access, while merchant entries do have
 * setters.
 */
@SuppressWarnings("unused")
public class GetDirectoryEnquiryByCatalogICCResponse {

    private String numOfRows;
    private List<MerchantListBean> merchantList;

    public String getNumOfRows() {
        return numOfRows;
    }

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public static class MerchantListBean {
        private String address;
        private String servno;
        private String merchantName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getServno() {
            return servno;
        }

        public void setServno(String servno) {
            this.servno = servno;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }
    }
}
