/*
 * Holds the signed-in user's profile, credentials and token, and passes them between Android
 * components as a Parcelable. Password and token are stored as byte arrays and converted to and
 * from strings through CinHelper, while the separate pwdStr field is parceled as it is. Both byte
 * arrays are written as a length followed by the array. createFromParcel reads every field in the
 * order writeToParcel writes them.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cinclient.CinHelper;

/**
 * 用户基本信息
 */
public class UserAccount implements Parcelable {
    public long userId;
    public String mobileNum;
    public byte[] password;
    public String pwdStr;
    public byte[] token;
    public int status;
    public String extSystemId;
    public String realname;
    public String extSystemEmail;
    public String acount;
    public String userType;
    public long userLevel;
    public String usernum;
    public String remark;
    public String cardType;
    public String cardnum;
    public String address;
    public String label;
    public String ext_01;
    public String ext_02;
    public String ext_03;
    public String ext_04;
    public String ext_05;
    public String name;
    public String company;
    public String departmentinfo;
    public String position;
    public String geogPosinfo;
    public String phoneNumber;
    public String mood;

    /**
     * Builds the string from the password bytes on each call, not from the pwdStr field, so the
     * two values can differ.
     */
    public String getPwdStr() {
        return CinHelper.bytes2Hex(password);
    }

    public String getTokenStr() {
        return CinHelper.bytes2Hex(token);
    }

    /**
     * Replaces the token bytes with the conversion of the given string; setPwd does the same for
     * the password.
     */
    public void setToken(String tokenStr) {
        this.token = CinHelper.toByteArray(tokenStr);
    }

    public void setPwd(String pwdStr) {
        this.password = CinHelper.toByteArray(pwdStr);
    }

    /**
     * Prints only userId, mobileNum and name under the label ActiveUser, leaving credentials and
     * the other fields out of the text.
     */
    @Override
    public String toString() {
        return "ActiveUser [userId=" + userId + ", mobileNum=" + mobileNum + ", name=" + name + "]";
    }

    public static final Parcelable.Creator<UserAccount> CREATOR = new Parcelable.Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel source) {
            UserAccount user = new UserAccount();
            user.userId = source.readLong();
            user.mobileNum = source.readString();
            user.pwdStr = source.readString();
            // The length written before the array sizes the new buffer, which readByteArray then
            // fills; the token below follows the same pattern.
            user.password = new byte[source.readInt()];
            source.readByteArray(user.password);
            user.token = new byte[source.readInt()];
            source.readByteArray(user.token);
            // name comes right after the token here, not at its declaration position, matching the
            // write order.
            user.name = source.readString();
            user.status = source.readInt();
            user.extSystemId=  source.readString();
            user.realname  = source.readString();
            user.extSystemEmail = source.readString();
            user.acount=source.readString();
            user.userType=source.readString();
            user.userLevel=source.readLong();
            user.usernum=  source.readString();
            user.remark = source.readString();
            user.cardType= source.readString();
            user.cardnum  = source.readString();
            user.address = source.readString();
            user.label = source.readString();
            user.ext_01=source.readString();
            user.ext_02=source.readString();
            user.ext_03 = source.readString();
            user.ext_04 = source.readString();
            user.ext_05 = source.readString();
            user.company = source.readString();
            user.departmentinfo = source.readString();
            user.position = source.readString();
            user.geogPosinfo = source.readString();
            user.phoneNumber = source.readString();
            user.mood = source.readString();

            return user;
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(mobileNum);
        dest.writeString(pwdStr);
        // password and token must be non-null before parceling, since their length is read here.
        dest.writeInt(password.length);
        dest.writeByteArray(password);
        dest.writeInt(token.length);
        dest.writeByteArray(token);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(extSystemId);
        dest.writeString(realname);
        dest.writeString(extSystemEmail);
        dest.writeString(acount);
        dest.writeString(userType);
        dest.writeLong(userLevel);
        dest.writeString(usernum);
        dest.writeString(remark);
        dest.writeString(cardType);
        dest.writeString(cardnum);
        dest.writeString(address);
        dest.writeString(label);
        dest.writeString(ext_01);
        dest.writeString(ext_02);
        dest.writeString(ext_03);
        dest.writeString(ext_04);
        dest.writeString(ext_05);
        dest.writeString(company);
        dest.writeString(departmentinfo);
        dest.writeString(position);
        dest.writeString(geogPosinfo);
        dest.writeString(phoneNumber);
        // mood is the last field in both directions; a new field must go in the same position on
        // both sides, for example after mood.
        dest.writeString(mood);

    }
}
