/*
 * Records one entry merged into a call-log group, with its kind, an id, and either a system Uri or
 * a phone number, and sends it through a Parcel.
 */
package com.obvalin.teatalk.model.calllog;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录子类类型
 */
public class CallLogItemType implements Parcelable {
    /**
     * 呼叫记录种类
     */
    public int callLogFrom;
    
    /**
     * 呼叫记录ID
     */
    public long mRcsId;
    
    /**
     * Set only by the number constructor; the Uri constructor leaves it null.
     */
    public String mSysCallLogNumber;
    
    /**
     * Set only by the Uri constructor; the number constructor leaves it null.
     */
    public Uri mSysUri;

    public CallLogItemType() {
    }

    public CallLogItemType(int itemType, Uri sysUri, long id) {
        callLogFrom = itemType;
        mSysUri = sysUri;
        mRcsId = id;
    }
    
    public CallLogItemType(int itemType, String number, long id) {
        callLogFrom = itemType;
        mSysCallLogNumber = number;
        mRcsId = id;
    }

    /**
     * Writes the fields in the order readFromParcel reads them. writeValue on the Uri keeps a null
     * Uri intact.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callLogFrom);
        dest.writeLong(mRcsId);
        dest.writeString(mSysCallLogNumber);
        dest.writeValue(mSysUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CallLogItemType> CREATOR = new Parcelable.Creator<CallLogItemType>() {

        @Override
        public CallLogItemType createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public CallLogItemType[] newArray(int size) {
            return newItemTypeArray(size);
        }

        private CallLogItemType readFromParcel(Parcel source) {
            CallLogItemType target = new CallLogItemType();
            target.callLogFrom = source.readInt();
            target.mRcsId = source.readLong();
            target.mSysCallLogNumber = source.readString();
            target.mSysUri = (Uri) source.readValue(Uri.class.getClassLoader());
            return target;
        }

        private CallLogItemType[] newItemTypeArray(int size) {
            return new CallLogItemType[size];
        }
    };
}
