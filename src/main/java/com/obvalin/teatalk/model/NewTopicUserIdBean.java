/*
 * Carries a user id and a time string as a Parcelable, so the pair can be passed between Android
 * components. The Parcel constructor reads back the same two strings that writeToParcel writes.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述: 新专题用户 bean
 */
public class NewTopicUserIdBean implements Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, userid then dateTime; swapping
     * either side would put each value in the other field.
     */
    protected NewTopicUserIdBean(Parcel in) {
        userid = in.readString();
        dateTime = in.readString();
    }

    public NewTopicUserIdBean() {
    }

    public static final Parcelable.Creator<NewTopicUserIdBean> CREATOR =
            new Parcelable.Creator<NewTopicUserIdBean>() {
                @Override
                public NewTopicUserIdBean createFromParcel(Parcel in) {
                    return new NewTopicUserIdBean(in);
                }

                @Override
                public NewTopicUserIdBean[] newArray(int size) {
                    return new NewTopicUserIdBean[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId
        dest.writeString(userid);
        // dateTime
        dest.writeString(dateTime);
    }

    /** 用户id */
    public String userid;

    /** 时间 */
    public String dateTime;

    @Override
    public int describeContents() {
        return 0;
    }
}
