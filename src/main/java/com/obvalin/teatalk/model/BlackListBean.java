/*
 * Wraps one user id string so it can be passed between Android components as a Parcelable, with
 * the id as the only parcel field.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlackListBean implements Parcelable {

    public String userid;

    /**
     * Used only by CREATOR; the public no-argument constructor leaves userid null.
     */
    protected BlackListBean(Parcel in) {
        userid = in.readString();
    }

    public BlackListBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
    }

    public static final Creator<BlackListBean> CREATOR = new Creator<BlackListBean>() {
        @Override
        public BlackListBean createFromParcel(Parcel in) {
            return new BlackListBean(in);
        }

        @Override
        public BlackListBean[] newArray(int size) {
            return new BlackListBean[size];
        }
    };
}
