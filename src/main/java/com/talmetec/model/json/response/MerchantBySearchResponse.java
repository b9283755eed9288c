/*
 * Lists merchants by name only; the detail reply class in this package holds the address, hotline
 * and coordinates.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getMerchantBySearch (JsonCtmService).
 */
public class MerchantBySearchResponse extends BaseResponse {
    private List<MerchantListBean> merchantList;

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public static class MerchantListBean {
        private String merchant_name;

        public String getMerchant_name() {
            return merchant_name;
        }
    }
}
