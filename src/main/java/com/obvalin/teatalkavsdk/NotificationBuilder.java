package com.obvalin.teatalkavsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier of what the host app gives for message notifications: the activity to launch
 * (by intent filter or class name) and the resource ids of the app name, icon and notification
 * texts.
 */
public class NotificationBuilder implements Parcelable {

    public String mLaunchIntentFilter;
    /** relative to the app package: "X" launches packageName + ".X" */
    public String mLaunchClassName;
    public int mResAppName;
    public int mResAppIcon;
    public int mResTypeImage;
    public int mResTypeVoice;
    public int mResTypeVideo;
    public int mResTypeLocation;
    public int mResTypeFile;
    public int mresTypeSmiley;
    public int mResTypeUserDefinedFile;
    public int mResTypeUserDefinedText;
    public int mEmailTips;
    public int mImageText;
    public int mResGroupChatJoin;
    public int mResGroupChatQRCodeJoin;
    public int mResGroupForceLogoutComment;
    public int mResGroupChatRemove;
    public int mResGroupChatExit;
    public int mResGroupForcedUpdatesNote;
    public int mResGroupGroupName;
    public int mGroupCreaterChange;

    /**
     * Leaves every field null or 0; the host sets the ones it has.
     */
    public NotificationBuilder() {
    }

    /**
     * Field order here is the wire format read back by CREATOR in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLaunchIntentFilter);
        dest.writeString(mLaunchClassName);
        dest.writeInt(mResAppName);
        dest.writeInt(mResAppIcon);
        dest.writeInt(mResTypeImage);
        dest.writeInt(mResTypeVoice);
        dest.writeInt(mResTypeVideo);
        dest.writeInt(mResTypeLocation);
        dest.writeInt(mResTypeFile);
        dest.writeInt(mresTypeSmiley);
        dest.writeInt(mResTypeUserDefinedFile);
        dest.writeInt(mResTypeUserDefinedText);
        dest.writeInt(mEmailTips);
        dest.writeInt(mImageText);
        dest.writeInt(mResGroupChatJoin);
        dest.writeInt(mResGroupChatQRCodeJoin);
        dest.writeInt(mResGroupForceLogoutComment);
        dest.writeInt(mResGroupChatRemove);
        dest.writeInt(mResGroupChatExit);
        dest.writeInt(mResGroupForcedUpdatesNote);
        dest.writeInt(mResGroupGroupName);
        dest.writeInt(mGroupCreaterChange);
    }

    public static final Parcelable.Creator<NotificationBuilder> CREATOR = new Parcelable.Creator<NotificationBuilder>() {
        @Override
        public NotificationBuilder createFromParcel(Parcel in) {
            NotificationBuilder b = new NotificationBuilder();
            b.mLaunchIntentFilter = in.readString();
            b.mLaunchClassName = in.readString();
            b.mResAppName = in.readInt();
            b.mResAppIcon = in.readInt();
            b.mResTypeImage = in.readInt();
            b.mResTypeVoice = in.readInt();
            b.mResTypeVideo = in.readInt();
            b.mResTypeLocation = in.readInt();
            b.mResTypeFile = in.readInt();
            b.mresTypeSmiley = in.readInt();
            b.mResTypeUserDefinedFile = in.readInt();
            b.mResTypeUserDefinedText = in.readInt();
            b.mEmailTips = in.readInt();
            b.mImageText = in.readInt();
            b.mResGroupChatJoin = in.readInt();
            b.mResGroupChatQRCodeJoin = in.readInt();
            b.mResGroupForceLogoutComment = in.readInt();
            b.mResGroupChatRemove = in.readInt();
            b.mResGroupChatExit = in.readInt();
            b.mResGroupForcedUpdatesNote = in.readInt();
            b.mResGroupGroupName = in.readInt();
            b.mGroupCreaterChange = in.readInt();
            return b;
        }

        @Override
        public NotificationBuilder[] newArray(int size) {
            return new NotificationBuilder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
