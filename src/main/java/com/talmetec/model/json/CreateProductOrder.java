/*
 * Gathers a product order on top of BaseRequest's identity. The caller constructs it with
 * CommonElements and then calls whichever setters the order needs. Quantity and expiry interval
 * are text like every other field, so no number is parsed or checked here, and any field that is
 * left unset stays null.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call createProductOrder (JsonCtmService); the api and module names are
 * "createProductOrder".
 */
public class CreateProductOrder extends BaseRequest {
    private String category;
    private String contactNo;
    private String customerID;
    private String customerName;
    private String deliveryAddress;
    private String email;
    private String expiryInterval;
    /**
     * Both a pickup option and separate pickup and delivery addresses are held, and nothing here
     * makes one exclude the other.
     */
    private String pickUpOption;
    private String pickupAddress;
    private String productId;
    private String quantity;

    /**
     * As in the other requests, the api and module names are set after super so that they replace
     * the module name BaseRequest copied from CommonElements.
     */
    public CreateProductOrder(CommonElements commonElements) {
        super(commonElements);
        setApiName("createProductOrder");
        setModuleName("createProductOrder");
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setExpiryInterval(String expiryInterval) {
        this.expiryInterval = expiryInterval;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPickUpOption(String pickUpOption) {
        this.pickUpOption = pickUpOption;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
