/*
 * Holds the signed-in account and copies it across processes as a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: userId, password, token, name,
 * phoneNum, email, the two bank ids, then userType. Adding, removing or moving a field on one side
 * only shifts every later read on the other side. CREATOR rebuilds instances when a User is read
 * from a parcel.
 */
package com.icbc.oisc.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account as the message centre keeps it: CIN user id, password and token, name,
 * phone number and e-mail, and the bank's user id, logon name and user type. It is handed to the
 * core service over AIDL, hence Parcelable.
 */
public class User implements Parcelable {

    private long userId;
    private byte[] password;
    private byte[] token;
    /**
     * The string fields start as empty strings rather than null. A null passed to a setter is
     * still written to the parcel and read back as null.
     */
    private String name = "";
    private long phoneNum;
    private String email = "";
    private String ICBCUserID = "";
    private String ICBCloginUserName = "";
    private String userType = "";

    public User() {
    }

    /**
     * The arrays are stored as passed, not copied, so later changes made by the caller show
     * through.
     */
    public User(long userId, byte[] password, byte[] token) {
        this.userId = userId;
        this.password = password;
        this.token = token;
    }

    protected User(Parcel in) {
        userId = in.readLong();
        // createByteArray is the counterpart of writeByteArray and returns null when a null array
        // was written.
        password = in.createByteArray();
        token = in.createByteArray();
        name = in.readString();
        phoneNum = in.readLong();
        email = in.readString();
        ICBCUserID = in.readString();
        ICBCloginUserName = in.readString();
        userType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeByteArray(password);
        dest.writeByteArray(token);
        dest.writeString(name);
        dest.writeLong(phoneNum);
        dest.writeString(email);
        dest.writeString(ICBCUserID);
        dest.writeString(ICBCloginUserName);
        dest.writeString(userType);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR. IMyAidlInterface.Stub calls it to
     * read the User argument of logonCMP.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public void setUserID(long userId) {
        this.userId = userId;
    }

    public byte[] getPassword() {
        return password;
    }

    public void setPassword(byte[] password) {
        this.password = password;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(long phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getICBCUserID() {
        return ICBCUserID;
    }

    public void setICBCUserID(String ICBCUserID) {
        this.ICBCUserID = ICBCUserID;
    }

    public String getICBCloginUserName() {
        return ICBCloginUserName;
    }

    public String getUserType() {
        return userType;
    }
}
