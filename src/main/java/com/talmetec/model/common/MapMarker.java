/*
 * Holds a marker's name, snippet and LatLng position, all set through setters. Each marker is
 * written to a Parcel, and the Parcel constructor reads the fields back in the order they were
 * written: name, snippet, then position.
 */
package com.talmetec.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place shown on the common map screen: its position, name (the marker's title) and address
 * (the marker's snippet). Passed to the screen as a list in the intent.
 */
public class MapMarker implements Parcelable {
    private String name;
    private String snippet;
    private LatLng position;

    public MapMarker() {
    }

    protected MapMarker(Parcel in) {
        name = in.readString();
        snippet = in.readString();
        // LatLng is itself Parcelable, so it is read with its own class loader; a position written
        // as null comes back as null.
        position = in.readParcelable(LatLng.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(snippet);
        // The same flags are passed on to LatLng, so it writes itself the same way as the marker
        // does.
        dest.writeParcelable(position, flags);
    }

    /**
     * Android uses this static CREATOR to rebuild markers, and arrays of them, from the list in
     * the intent.
     */
    public static final Creator<MapMarker> CREATOR = new Creator<MapMarker>() {
        @Override
        public MapMarker createFromParcel(Parcel in) {
            return new MapMarker(in);
        }

        @Override
        public MapMarker[] newArray(int size) {
            return new MapMarker[size];
        }
    };
}
