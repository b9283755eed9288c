/*
 * Holds one row of a service list as mutable fields, set through setters and carried between
 * screens in a Parcel. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them: info, the inputMobile flag as a byte, mobile, serviceDesc, then serviceName.
 */
package com.talmetec.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a list of call services or barring options. Parcelable: the service menus hand their
 * rows to the call list screen in an intent.
 */
public class CallItem implements Parcelable {
    private String info;
    /**
     * Carried in the Parcel as byte 1 for true and 0 for false.
     */
    private boolean inputMobile;
    private String mobile;
    private String serviceDesc;
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    public String getInfo() {
        return info;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isInputMobile() {
        return inputMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setInputMobile(boolean inputMobile) {
        this.inputMobile = inputMobile;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public CallItem() {
    }

    /**
     * Must stay in step with writeToParcel: adding or reordering a field in only one of them makes
     * every later field read the wrong value.
     */
    protected CallItem(Parcel in) {
        info = in.readString();
        // Any nonzero byte reads back as true.
        inputMobile = in.readByte() != 0;
        mobile = in.readString();
        serviceDesc = in.readString();
        serviceName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info);
        dest.writeByte((byte) (inputMobile ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(serviceDesc);
        dest.writeString(serviceName);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild CallItem objects, and arrays of them through
     * newArray, when the intent's extras are read.
     */
    public static final Creator<CallItem> CREATOR = new Creator<CallItem>() {
        @Override
        public CallItem createFromParcel(Parcel in) {
            return new CallItem(in);
        }

        @Override
        public CallItem[] newArray(int size) {
            return new CallItem[size];
        }
    };
}
