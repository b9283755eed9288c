/*
 * Carries one region's display data: an abbreviation, native and English names, a dial prefix, an
 * integer enabled flag, a drawable id and sort letters, all set through plain accessors. It can
 * travel between Android components as a Parcelable or be written with Java serialization. The
 * parcel form writes the seven fields in one fixed order, and CREATOR reads them back in that same
 * order.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ActiveRegion implements Parcelable, Serializable {
    private String regionAbbr;
    private String regionName;
    private String regionNameEng;
    private String regionDialPrefix;
    /**
     * Stored as an int rather than a boolean, and isRegionEnabled returns this raw value, so
     * callers decide which numbers count as enabled.
     */
    private int regionEnabled;
    private int drawable;
    private String sortLetters;
    
    public String getSortLetters() {
        return sortLetters;
    }
    
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
    
    public int getDrawable() {
        return drawable;
    }
    
    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
    
    public int isRegionEnabled() {
        return regionEnabled;
    }
    
    public void setRegionEnabled(int regionEnabled) {
        this.regionEnabled = regionEnabled;
    }
    
    public String getRegionAbbr() {
        return regionAbbr;
    }
    
    public void setRegionAbbr(String regionAbbr) {
        this.regionAbbr = regionAbbr;
    }
    
    public String getRegionName() {
        return regionName;
    }
    
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
    
    public String getRegionNameEng() {
        return regionNameEng;
    }
    
    public void setRegionNameEng(String regionNameEng) {
        this.regionNameEng = regionNameEng;
    }
    
    public String getRegionDialPrefix() {
        return regionDialPrefix;
    }
    
    public void setRegionDialPrefix(String regionDialPrefix) {
        this.regionDialPrefix = regionDialPrefix;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. createFromParcel reads strings and ints by
        // position, so adding, removing or reordering a field must be mirrored there or every
        // later field lands in the wrong slot.
        dest.writeString(regionAbbr);
        dest.writeString(regionName);
        dest.writeString(regionNameEng);
        dest.writeString(regionDialPrefix);
        dest.writeInt(regionEnabled);
        dest.writeInt(drawable);
        dest.writeString(sortLetters);
    }

    public static final Parcelable.Creator<ActiveRegion> CREATOR = new Parcelable.Creator<ActiveRegion>() {
        @Override
        public ActiveRegion[] newArray(int size) {
            return new ActiveRegion[size];
        }

        @Override
        public ActiveRegion createFromParcel(Parcel parcel) {
            // Built with the implicit no-argument constructor and filled field by field, because
            // the class declares no Parcel constructor.
            ActiveRegion region = new ActiveRegion();
            region.regionAbbr = parcel.readString();
            region.regionName = parcel.readString();
            region.regionNameEng = parcel.readString();
            region.regionDialPrefix = parcel.readString();
            region.regionEnabled = parcel.readInt();
            region.drawable = parcel.readInt();
            region.sortLetters = parcel.readString();
            return region;
        }
    };

}
