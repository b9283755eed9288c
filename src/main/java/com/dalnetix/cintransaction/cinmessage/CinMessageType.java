/*
 * Names the two message kinds and makes them Parcelable. A constant is written to a Parcel as its
 * int value and read back by using that int as an index into values(). This works because each
 * value equals the constant's ordinal, 0 and 1.
 */
package com.dalnetix.cintransaction.cinmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public enum CinMessageType implements Parcelable, Serializable {

    CinRequest(0),

    CinResponse(1);


    public static final Parcelable.Creator<CinMessageType> CREATOR = new Parcelable.Creator<CinMessageType>() {
        @Override
        public CinMessageType createFromParcel(Parcel parcel) {
            return readType(parcel);
        }

        public CinMessageType readType(Parcel parcel) {
            // An int outside 0 to 1 in the parcel throws ArrayIndexOutOfBoundsException.
            return values()[parcel.readInt()];
        }

        @Override
        public CinMessageType[] newArray(int size) {
            return newTypeArray(size);
        }

        public CinMessageType[] newTypeArray(int size) {
            return new CinMessageType[size];
        }
    };


    private int value;

    private CinMessageType(int value) {
        this.value = value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
    }
}
