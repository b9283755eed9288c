/*
 * Bundles a captured Bitmap with a Long fragment id, a photo type string and a new-version flag
 * into one mutable value, which EkycCardManagerShareData publishes through liveCardFourBitmapBean.
 * The constructor sets all four fields, and each field has a getter and a setter.
 */
package com.talmetec.service.model;

import android.graphics.Bitmap;

public class CardFourBitmapBean {
    private Bitmap bitmap;
    /**
     * Boxed Long, so it can hold null as well as an id.
     */
    private Long fragmentId;
    private String idPhotoType;
    /**
     * Read through isNewVersion() and written through setNewVersion(), following the boolean
     * accessor style.
     */
    private boolean isNewVersion;


    public CardFourBitmapBean(Bitmap bitmap, Long fragmentId, String idPhotoType, boolean isNewVersion) {
        this.bitmap = bitmap;
        this.fragmentId = fragmentId;
        this.idPhotoType = idPhotoType;
        this.isNewVersion = isNewVersion;
    }

    public boolean isNewVersion() {
        return isNewVersion;
    }

    public void setNewVersion(boolean newVersion) {
        isNewVersion = newVersion;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Long getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(Long fragmentId) {
        this.fragmentId = fragmentId;
    }

    public String getIdPhotoType() {
        return idPhotoType;
    }

    public void setIdPhotoType(String idPhotoType) {
        this.idPhotoType = idPhotoType;
    }
}
