/*
 * Holds a coupon list reply (create date, message, status and BuddyEcouponInfo entries) and makes
 * the whole structure Parcelable. The outer writeToParcel writes three strings and then the list
 * via writeTypedList, and the Parcel constructor reads them back in the same order, using
 * BuddyEcouponInfo.CREATOR for each element. Each BuddyEcouponInfo adds two boolean flags, isCheck
 * and disable, that travel with it through the parcel as single bytes.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetBuddyEcouponResponse implements Parcelable {

    private String createDate;
    private String message;
    private String status;

    /**
     * Null when never set; writeTypedList records a null list as -1 and createTypedArrayList turns
     * that back into null, so null survives a round trip.
     */
    private List<BuddyEcouponInfo> couponList;

    protected GetBuddyEcouponResponse(Parcel in) {
        createDate = in.readString();
        message = in.readString();
        status = in.readString();
        // Must come after the three strings to match writeToParcel; each element is rebuilt by
        // BuddyEcouponInfo.CREATOR.
        couponList = in.createTypedArrayList(BuddyEcouponInfo.CREATOR);
    }

    public static final Creator<GetBuddyEcouponResponse> CREATOR = new Creator<GetBuddyEcouponResponse>() {
        @Override
        public GetBuddyEcouponResponse createFromParcel(Parcel in) {
            return new GetBuddyEcouponResponse(in);
        }

        @Override
        public GetBuddyEcouponResponse[] newArray(int size) {
            return new GetBuddyEcouponResponse[size];
        }
    };

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<BuddyEcouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<BuddyEcouponInfo> couponList) {
        this.couponList = couponList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createDate);
        dest.writeString(message);
        dest.writeString(status);
        dest.writeTypedList(couponList);
    }

    public static class BuddyEcouponInfo implements Parcelable {

        private String couponId;
        private String discountAmt;
        private String discountRate;
        private String couponName;
        private String expiryDate;

        /**
         * Unlike the strings above, this flag and disable are stored in the parcel as one byte
         * each, 1 for true and 0 for false.
         */
        private boolean isCheck;

        protected BuddyEcouponInfo(Parcel in) {
            couponId = in.readString();
            discountAmt = in.readString();
            discountRate = in.readString();
            couponName = in.readString();
            expiryDate = in.readString();
            // Each flag reads one byte, any non-zero value meaning true; isCheck comes before
            // disable, matching writeToParcel.
            isCheck = in.readByte() != 0;
            disable = in.readByte() != 0;
        }

        public static final Creator<BuddyEcouponInfo> CREATOR = new Creator<BuddyEcouponInfo>() {
            @Override
            public BuddyEcouponInfo createFromParcel(Parcel in) {
                return new BuddyEcouponInfo(in);
            }

            @Override
            public BuddyEcouponInfo[] newArray(int size) {
                return new BuddyEcouponInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(discountAmt);
            dest.writeString(discountRate);
            dest.writeString(couponName);
            dest.writeString(expiryDate);
            // The cast writes exactly one byte per flag, e.g. isCheck true and disable false give
            // bytes 1 then 0.
            dest.writeByte((byte) (isCheck ? 1 : 0));
            dest.writeByte((byte) (disable ? 1 : 0));

        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Declared after the methods yet still assigned by the Parcel constructor above, since a
         * field's position in the class does not limit where it can be used.
         */
        private boolean disable;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }


        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        @Override
        public String toString() {
            // Prints isCheck but not disable, so two objects differing only in disable print the
            // same.
            return "BuddyEcouponInfo{" +
                    "couponId='" + couponId + '\'' +
                    ", discountAmt='" + discountAmt + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", discountRate='" + discountRate + '\'' +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }
    }
}
