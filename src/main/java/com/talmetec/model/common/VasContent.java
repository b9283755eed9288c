/*
 * Holds the description fields of a value-added service for reading only. There are no setters, so
 * the values come only from deserializing the reply, and a getter returns null for any field the
 * reply lacks.
 */
package com.talmetec.model.common;

/**
 * The description of a value-added service: title, pictures, terms.
 */
public class VasContent {
    private String description;
    private String goodPicPath;
    /**
     * A boxed Long, so a missing product id stays null instead of becoming 0.
     */
    private Long productId;
    private String subtitle;
    private String termsAndConditions;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getGoodPicPath() {
        return goodPicPath;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Long getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }
}
