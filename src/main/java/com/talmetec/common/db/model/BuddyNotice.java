/*
 * Holds one notice shown to the user: title, content, type, optional image and link, validity
 * dates, routing code, service number and read state. It implements Parcelable so notices can pass
 * between Android components. writeToParcel and the Parcel constructor must handle fields in the
 * same order, and CREATOR rebuilds instances through that constructor. The NoticePrivateType
 * constants list the string values lint accepts where that annotation is applied.
 */
package com.talmetec.common.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.zenmeno.commonlib.utils.CodeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BuddyNotice implements Parcelable {

    /**
     * Source-only annotation for lint. The noticeType field here is not annotated with it, so that
     * field accepts any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({BROADCAST, BIRTHDAY,
            CHANGE_RECORD, PREPAID_CARD_RELOAD, BILL_ISSUED, BILL_DUE_DATE, MY_ORDER, MAINTENANCE_STATUS_ENQUIRY,
            MC_SPECIAL, SPECIAL, PRIVATE,
            MY_POINTS, COUPON_REDEMPTION, COUPON_EXPIRATION
    })
    public @interface NoticePrivateType {
    }

    public static final String BROADCAST = "broadcastMessage";
    public static final String BIRTHDAY = "birthdayNotification";

    public static final String CHANGE_RECORD = "giftRedemptionNotification";
    public static final String PREPAID_CARD_RELOAD = "prepaidNotification";
    public static final String BILL_ISSUED = "billingIssuedNotification";
    public static final String BILL_DUE_DATE = "billingDueDateNotification";
    public static final String MY_ORDER = "RvpRdpStatusChangedNotification";
    public static final String MAINTENANCE_STATUS_ENQUIRY = "MaintenanceStatusChangedNotification";

    public static final String MC_SPECIAL = "mcPrivateMessage";
    public static final String SPECIAL = "specialMessage";
    public static final String PRIVATE = "privateMessage";

    public static final String MY_POINTS = "bonusPointExpirationNotification";
    public static final String COUPON_REDEMPTION = "couponRedemptionNotification";
    public static final String COUPON_EXPIRATION = "couponExpirationNotification";

    /**
     * Boxed so an absent date stays null. writeToParcel uses writeValue for this field and for
     * startDate, so a null survives the round trip.
     */
    private Long endDate;
    @NonNull
    private String noticeLocalId;
    @Nullable
    private String unbrokenImagePath;
    @Nullable
    private String unbrokenLink;
    private String noticeContent;
    private String noticeTitle;
    private String noticeType;
    private Long startDate;
    private String routeCode;
    private String serviceNum;
    /**
     * Exposed twice, as isRead/setRead and as getIsRead/setIsRead; all four accessors touch this
     * one field.
     */
    private boolean isRead;

    public BuddyNotice(Long endDate, @NonNull String noticeLocalId, @Nullable String unbrokenImagePath, @Nullable String unbrokenLink, String noticeContent, String noticeTitle, String noticeType, Long startDate, String routeCode, String serviceNum, boolean isRead) {
        this.endDate = endDate;
        this.noticeLocalId = noticeLocalId;
        this.unbrokenImagePath = unbrokenImagePath;
        this.unbrokenLink = unbrokenLink;
        this.noticeContent = noticeContent;
        this.noticeTitle = noticeTitle;
        this.noticeType = noticeType;
        this.startDate = startDate;
        this.routeCode = routeCode;
        this.serviceNum = serviceNum;
        this.isRead = isRead;
    }

    public BuddyNotice() {
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    @NonNull
    public String getNoticeLocalId() {
        return noticeLocalId;
    }

    public void setNoticeLocalId(@NonNull String noticeLocalId) {
        this.noticeLocalId = noticeLocalId;
    }

    @Nullable
    public String getUnbrokenImagePath() {
        return unbrokenImagePath;
    }

    public void setUnbrokenImagePath(@Nullable String unbrokenImagePath) {
        this.unbrokenImagePath = unbrokenImagePath;
    }

    @Nullable
    public String getUnbrokenLink() {
        return unbrokenLink;
    }

    public void setUnbrokenLink(@Nullable String unbrokenLink) {
        this.unbrokenLink = unbrokenLink;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    /**
     * Falls back to the content only when CodeUtils.isNotEmpty rejects the title. For example,
     * title "" with content "Hello" gives "Hello", while a title "Sale" wins whatever the content.
     */
    public String getText() {
        return CodeUtils.isNotEmpty(noticeTitle) ? noticeTitle : noticeContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with a read at the same position in BuddyNotice(Parcel). Adding,
        // removing or reordering a field on only one side shifts every later read.
        dest.writeValue(this.endDate);
        dest.writeString(this.noticeLocalId);
        dest.writeString(this.unbrokenImagePath);
        dest.writeString(this.unbrokenLink);
        dest.writeString(this.noticeContent);
        dest.writeString(this.noticeTitle);
        dest.writeString(this.noticeType);
        dest.writeValue(this.startDate);
        dest.writeString(this.routeCode);
        dest.writeString(this.serviceNum);
        // The flag is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected BuddyNotice(Parcel in) {
        // Casts the value read with Long's class loader; a null written by writeValue comes back
        // as null.
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.noticeLocalId = in.readString();
        this.unbrokenImagePath = in.readString();
        this.unbrokenLink = in.readString();
        this.noticeContent = in.readString();
        this.noticeTitle = in.readString();
        this.noticeType = in.readString();
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.routeCode = in.readString();
        this.serviceNum = in.readString();
        this.isRead = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray allocates an array of null slots of the given size.
     */
    public static final Parcelable.Creator<BuddyNotice> CREATOR = new Parcelable.Creator<BuddyNotice>() {
        @Override
        public BuddyNotice createFromParcel(Parcel source) {
            return new BuddyNotice(source);
        }

        @Override
        public BuddyNotice[] newArray(int size) {
            return new BuddyNotice[size];
        }
    };
}
