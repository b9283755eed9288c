/*
 * Search request for gifts. It carries optional filters for product name, point range, amount
 * range, service type and category, plus a sort key. Each is set through a setter after
 * construction, and all are plain strings, so ranges reach the request exactly as the caller
 * formats them.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetGiftBySearch extends BaseRequest {

    /**
     * Sub-type label values kept as exact strings, such as "Pre-print Coupon" with its space and
     * hyphen, so any comparison against them must match case and punctuation.
     */
    public static final String SUB_TYPE_ACCURAL = "Accural";
    public static final String SUB_TYPE_ECOUPON = "eCoupon";
    public static final String SUB_TYPE_MBOX = "mBox";
    public static final String SUB_TYPE_PHYSICAL = "Physical";
    public static final String SUB_TYPE_PREPRINT_COUPON = "Pre-print Coupon";
    public static final String SUB_TYPE_DONATION = "Donation";
    public static final String SUB_TYPE_PROMOTION = "Promotion";
    public static final String SUB_TYPE_VAS = "VAS";

    private String productName;
    /**
     * Point and amount ranges are strings, not numbers, so no bounds or ordering between the two
     * ends are checked here.
     */
    private String pointRange;
    private String amountRange;
    private String servType;
    private String category;
    /**
     * Sort key; any string is accepted as given.
     */
    private String orderBy;

    public GetGiftBySearch(CommonElements commonElements) {
        super(commonElements);
        setApiName("GetGiftBySearchReq");
        setModuleName("GetGiftBySearchReq");
    }

    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPointRange() {
        return pointRange;
    }

    public void setPointRange(String pointRange) {
        this.pointRange = pointRange;
    }

    public String getAmountRange() {
        return amountRange;
    }

    public void setAmountRange(String amountRange) {
        this.amountRange = amountRange;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

}
