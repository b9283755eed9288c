/*
 * Detail reply for one value-added service, giving its product id, type, content, discounted price
 * and the regions it covers, plus extra parameters per offer. It has getters only, and
 * OfferExtParamListBean ties each ExtParam list to its offerId.
 */
package com.talmetec.model.response;

import com.talmetec.model.common.ExtParam;
import com.talmetec.model.common.VasContent;
import com.talmetec.model.data.Region;

import java.util.List;

/**
 * Reply of getVasDetail (JsonCtmService).
 */
public class GetVasDetailResponse {
    private VasContent content;
    /**
     * A boxed Double, so a reply without a discount leaves it null rather than 0.
     */
    private Double discountPrice;
    /**
     * One entry per offer, each keeping its own ExtParam list under its offerId.
     */
    private List<OfferExtParamListBean> offerExtParamList;
    private Long productId;
    private List<Region> regionList;
    private String vasType;

    public Long getProductId() {
        return productId;
    }

    public VasContent getContent() {
        return content;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public List<Region> getRegionList() {
        return regionList;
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
