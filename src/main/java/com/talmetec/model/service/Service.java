/*
 * Plain mutable row model. Whoever builds the list fills it through setters, and the adapter reads
 * the fields back, with nothing computed here. Price and discount are kept as text in whatever
 * form the caller supplies.
 */
package com.talmetec.model.service;

/**
 * One row of the service lists (ServiceItemAdapter): a package or offer with its name, summary,
 * price and discount, an icon (a drawable id or a Base64 image) and, for packages, the offer it
 * stands for.
 */
public class Service {
    private String appLink;
    private String description;
    private String discount;
    /**
     * Drawable resource id. It stays 0 when never set, so a row built only with imageBase64 keeps
     * icon at 0.
     */
    private int icon;
    /**
     * The alternative to the icon id, an image as Base64 text; the class does not check which of
     * the two is filled.
     */
    private String imageBase64;
    private String name;
    /**
     * Kept as a String here, unlike the Long offer ids of the response models.
     */
    private String offerId;
    private String offerType;
    private String price;
    private String servive_type;

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServive_type() {
        return servive_type;
    }

    public void setServive_type(String servive_type) {
        this.servive_type = servive_type;
    }
}
