/*
 * Carries one secondary SIM record and lets Android pass it between components through a Parcel.
 * writeToParcel writes six fields in a fixed order, and both the Parcel constructor used by
 * CREATOR and readFromParcel read them back in that same order. A field that is added or moved
 * must be changed in all three places together, or values land in the wrong fields. Strings go
 * through writeString, and the boxed Long and Integer go through writeValue, so nulls survive the
 * round trip.
 */
package com.talmetec.common.model.simservice;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondSimBean implements Parcelable {
    private String secretKey;
    private Long encryptData;
    private String uniqueId;
    private String serviceNumber;
    private Integer serviceCategoryCode;
    private String secondSimType;

    public String getSecondSimType() {
        return secondSimType;
    }

    public void setSecondSimType(String secondSimType) {
        this.secondSimType = secondSimType;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public Long getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(Long encryptData) {
        this.encryptData = encryptData;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public Integer getServiceCategoryCode() {
        return serviceCategoryCode;
    }

    public void setServiceCategoryCode(Integer serviceCategoryCode) {
        this.serviceCategoryCode = serviceCategoryCode;
    }

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray allocates an array of
     * the given size with null slots.
     */
    public static final Parcelable.Creator<SecondSimBean> CREATOR = new Parcelable.Creator<SecondSimBean>() {
        @Override
        public SecondSimBean createFromParcel(Parcel source) {
            return new SecondSimBean(source);
        }

        @Override
        public SecondSimBean[] newArray(int size) {
            return new SecondSimBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secretKey);
        // writeValue records a type tag before the value, so a null encryptData is written and
        // read back as null, which a primitive long write could not express.
        dest.writeValue(this.encryptData);
        dest.writeString(this.uniqueId);
        dest.writeString(this.serviceNumber);
        dest.writeValue(this.serviceCategoryCode);
        dest.writeString(this.secondSimType);
    }

    /**
     * Refills an existing instance with the same six reads as the constructor. The Parcel must be
     * positioned where this object's data begins, or every field shifts.
     */
    public void readFromParcel(Parcel source) {
        this.secretKey = source.readString();
        // readValue needs a class loader for the tagged value; Long's loader is enough because the
        // stored type is a platform class.
        this.encryptData = (Long) source.readValue(Long.class.getClassLoader());
        this.uniqueId = source.readString();
        this.serviceNumber = source.readString();
        this.serviceCategoryCode = (Integer) source.readValue(Integer.class.getClassLoader());
        this.secondSimType = source.readString();
    }

    public SecondSimBean() {
    }

    protected SecondSimBean(Parcel in) {
        this.secretKey = in.readString();
        this.encryptData = (Long) in.readValue(Long.class.getClassLoader());
        this.uniqueId = in.readString();
        this.serviceNumber = in.readString();
        this.serviceCategoryCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.secondSimType = in.readString();
    }
}
