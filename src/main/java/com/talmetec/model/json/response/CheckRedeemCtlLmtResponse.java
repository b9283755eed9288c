/*
 * Holds a response's message, status, creation date, three lists of item types taken from other
 * response classes, and a contact number with its dial prefix. It implements Parcelable so Android
 * can pass it between components. The Parcel constructor and writeToParcel must handle fields in
 * the same order, and CREATOR is how the platform rebuilds instances from a Parcel.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckRedeemCtlLmtResponse implements Parcelable {

    private String message;
    private String status;
    private String createDate;
    private List<GetGiftFeatureListResponse.GiftFeatureInfo> giftFeatureList;
    private List<GetBuddyEcouponResponse.BuddyEcouponInfo> couponList;
    private List<GiftShopAndQuantityResponse.ShopItemBean> shopItem;
    private String contactNo;
    private String dialPrefix;

    /**
     * Leaves every field null; the Parcel constructor below is the other way instances are made.
     */
    public CheckRedeemCtlLmtResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: message, status, createDate,
     * the three lists, contactNo, dialPrefix. Reordering or adding a field on one side only shifts
     * every later read onto the wrong data.
     */
    protected CheckRedeemCtlLmtResponse(Parcel in) {
        message = in.readString();
        status = in.readString();
        createDate = in.readString();
        // createTypedArrayList builds each element with that type's CREATOR; a list that
        // writeTypedList wrote as null comes back as null, not empty.
        giftFeatureList = in.createTypedArrayList(GetGiftFeatureListResponse.GiftFeatureInfo.CREATOR);
        couponList = in.createTypedArrayList(GetBuddyEcouponResponse.BuddyEcouponInfo.CREATOR);
        shopItem = in.createTypedArrayList(GiftShopAndQuantityResponse.ShopItemBean.CREATOR);
        contactNo = in.readString();
        dialPrefix = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected Parcel
     * constructor, and newArray makes an array of the given size with null slots.
     */
    public static final Creator<CheckRedeemCtlLmtResponse> CREATOR = new Creator<CheckRedeemCtlLmtResponse>() {
        @Override
        public CheckRedeemCtlLmtResponse createFromParcel(Parcel in) {
            return new CheckRedeemCtlLmtResponse(in);
        }

        @Override
        public CheckRedeemCtlLmtResponse[] newArray(int size) {
            return new CheckRedeemCtlLmtResponse[size];
        }
    };

    public String getdialPrefix() {
        return dialPrefix;
    }

    public void setdialPrefix(String dialPrefix) {
        this.dialPrefix = dialPrefix;
    }


    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<GetGiftFeatureListResponse.GiftFeatureInfo> getGiftFeatureList() {
        return giftFeatureList;
    }

    public void setGiftFeatureList(List<GetGiftFeatureListResponse.GiftFeatureInfo> giftFeatureList) {
        this.giftFeatureList = giftFeatureList;
    }

    public List<GetBuddyEcouponResponse.BuddyEcouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<GetBuddyEcouponResponse.BuddyEcouponInfo> couponList) {
        this.couponList = couponList;
    }

    public List<GiftShopAndQuantityResponse.ShopItemBean> getShopItem() {
        return shopItem;
    }

    public void setShopItem(List<GiftShopAndQuantityResponse.ShopItemBean> shopItem) {
        this.shopItem = shopItem;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(status);
        dest.writeString(createDate);
        // Each list's element type must itself be Parcelable; its writeToParcel is called once per
        // element.
        dest.writeTypedList(giftFeatureList);
        dest.writeTypedList(couponList);
        dest.writeTypedList(shopItem);
        dest.writeString(contactNo);
        dest.writeString(dialPrefix);
    }
}
