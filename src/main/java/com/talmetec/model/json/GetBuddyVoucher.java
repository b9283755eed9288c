/*
 * Request bean for buddy vouchers, filtered by member ID, promotion type, product sub-type,
 * service type and status. The constructor only sets the API and module names; every filter is
 * filled through its setter afterwards, and any filter left unset stays null.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetBuddyVoucher extends BaseRequest {

    /**
     * Status-like string constants; setStatus takes any string and does not limit status to these
     * values.
     */
    public static final String AVAILABLE_COUPON = "Available";
    public static final String USED_COUPON = "Used";
    public static final String Expired_COUPON = "Expired";
    /**
     * Unlike the other three constants, its value "Gift" does not repeat its name.
     */
    public static final String Transferred = "Gift";

    private String memberId;
    private String promotionType;
    private String productSubType;
    private String servType;
    private String status;

    public GetBuddyVoucher(CommonElements commonElements) {
        super(commonElements);
        setApiName("getBuddyVoucher");
        setModuleName("getBuddyVoucher");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getProductSubType() {
        return productSubType;
    }

    public void setProductSubType(String productSubType) {
        this.productSubType = productSubType;
    }

    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

}
