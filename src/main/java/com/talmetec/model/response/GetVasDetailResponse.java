package com.talmetec.model.response;

import com.talmetec.model.common.ExtParam;
import com.talmetec.model.common.VasContent;

import java.util.List;

/**
 * Reply of getVasDetail (JsonCtmService).
 */
public class GetVasDetailResponse {
    private VasContent content;
    private List<OfferExtParamListBean> offerExtParamList;
    private Long productId;
    private String vasType;

    public Long getProductId() {
        return productId;
    }

    public VasContent getContent() {
        return content;
    }

    public String getVasType() {
        return vasType;
    }

    public List<OfferExtParamListBean> getOfferExtParamList() {
        return offerExtParamList;
    }

    public static class OfferExtParamListBean {
        private List<ExtParam> extParamList;
        private Long offerId;

        public List<ExtParam> getExtParamList() {
            return extParamList;
        }

        public Long getOfferId() {
            return offerId;
        }
    }
}
