/*
 * Describes one list row: an icon given as a resource id or a URL, a name, an info text and an
 * activity string. It implements Android's Parcelable so items can travel in a Parcel.
 * writeToParcel and the private Parcel constructor handle the five fields in the same fixed order,
 * and CREATOR rebuilds items through that constructor.
 */
package com.talmetec.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonListItem implements Parcelable {

    /**
     * Starts at -1 so callers can tell that no icon resource was given. Only the int constructor
     * and setIcon replace it.
     */
    private int iconResId = -1;
    private String iconUrl;
    private String name;
    private String info;
    private String activity;

    public CommonListItem() {
    }

    /**
     * Reads an int and then four strings, in exactly the order writeToParcel writes them. Changing
     * one order without the other shifts every value into the wrong field.
     */
    private CommonListItem(Parcel in) {
        iconResId = in.readInt();
        iconUrl = in.readString();
        name = in.readString();
        info = in.readString();
        activity = in.readString();
    }

    public CommonListItem(String name, String activity) {
        this.name = name;
        this.activity = activity;
    }

    public CommonListItem(String iconUrl, String name, String activity) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.activity = activity;
    }

    public CommonListItem(int iconResId, String name, String activity) {
        this.iconResId = iconResId;
        this.name = name;
        this.activity = activity;
    }

    public int getIcon() {
        return iconResId;
    }

    public void setIcon(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only an int and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconResId);
        dest.writeString(iconUrl);
        dest.writeString(name);
        dest.writeString(info);
        dest.writeString(activity);
    }

    /**
     * Android reads this static CREATOR field to turn parcels back into items. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<CommonListItem> CREATOR = new Creator<CommonListItem>() {
        @Override
        public CommonListItem createFromParcel(Parcel in) {
            return new CommonListItem(in);
        }

        @Override
        public CommonListItem[] newArray(int size) {
            return new CommonListItem[size];
        }
    };

}
