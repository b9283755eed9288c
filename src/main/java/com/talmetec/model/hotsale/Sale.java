package com.talmetec.model.hotsale;

/**
 * An offer shown in the hot-sale and partner lists: its name, description, price and discount
 * (whole numbers as text), and its image as Base64 text or as a drawable resource id.
 */
public class Sale {
    private String name;
    private String info;
    private String price;
    private String discount;
    private String imageBase64;
    private int imageId;

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public int getImageId() {
        return imageId;
    }
}
