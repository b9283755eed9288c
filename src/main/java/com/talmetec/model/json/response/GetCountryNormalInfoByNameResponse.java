/*
 * Holds a country lookup result as plain strings: a message, a status, a row count and a list of
 * per-country entries. Each entry carries thirteen string fields, among them country code, country
 * and city names in two forms, area code, time difference and several idd values. The outer object
 * only stores and returns values. The nested entry type also implements Android Parcelable, so one
 * entry can be written into a Parcel and rebuilt from it. Writing and reading must visit the
 * thirteen fields in exactly the same order, because a Parcel stores values by position, not by
 * name.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Unlike its nested entry type, the response itself does not implement Parcelable and has no
 * toString override, so printing it gives only the default type name and hash.
 */
@SuppressWarnings("unused")
public class GetCountryNormalInfoByNameResponse {

    private String message;
    /**
     * Row count is kept as text, so code that needs a number must parse it: "3" becomes 3 through
     * Integer.parseInt, while a null or non-numeric value would throw at that call, not here.
     */
    private String numOfRows;
    private String status;
    /**
     * Null until set. The setter stores the given list reference without copying it, so callers
     * must check for null before iterating, and later changes to that list show through here.
     */
    private List<CountryListBean> countryList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNumOfRows() {
        return numOfRows;
    }

    public void setNumOfRows(String numOfRows) {
        this.numOfRows = numOfRows;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CountryListBean> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryListBean> countryList) {
        this.countryList = countryList;
    }


    /**
     * One country entry. Besides its accessors, it can be flattened into a Parcel by writeToParcel
     * and rebuilt by the Parcel constructor through CREATOR, and those two must stay in step field
     * for field.
     */
    @SuppressWarnings("unused")
    public static class CountryListBean implements Parcelable {
        /**
         * Every field is a String, so Parcel.writeString and readString carry it, and a null field
         * comes back as null after a round trip.
         */
        private String iddContent;
        private String iddPeak;
        private String areaCode;
        private String cityName;
        private String timeDiff;
        private String countryNameBig5;
        private String countryCode;
        private String iddOffPeak;
        private String countryName;
        private String cityNameBig5;
        private String idd050Content;
        private String idd050Peak;
        private String idd050offPeak;

        public String getIddContent() {
            return iddContent;
        }

        public void setIddContent(String iddContent) {
            this.iddContent = iddContent;
        }

        public String getIddPeak() {
            return iddPeak;
        }

        public void setIddPeak(String iddPeak) {
            this.iddPeak = iddPeak;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            this.timeDiff = timeDiff;
        }

        public String getCountryNameBig5() {
            return countryNameBig5;
        }

        public void setCountryNameBig5(String countryNameBig5) {
            this.countryNameBig5 = countryNameBig5;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getIddOffPeak() {
            return iddOffPeak;
        }

        public void setIddOffPeak(String iddOffPeak) {
            this.iddOffPeak = iddOffPeak;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getCityNameBig5() {
            return cityNameBig5;
        }

        public void setCityNameBig5(String cityNameBig5) {
            this.cityNameBig5 = cityNameBig5;
        }

        /**
         * Returns 0 because an entry holds only strings and no file descriptors, so no special
         * contents flag applies.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor reads back, and flags is
         * ignored. A new field must go at the same position in both places. If it were written
         * between areaCode and cityName but read at the end, every later read would shift by one,
         * and cityName would receive the new value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.iddContent);
            dest.writeString(this.iddPeak);
            dest.writeString(this.areaCode);
            dest.writeString(this.cityName);
            dest.writeString(this.timeDiff);
            dest.writeString(this.countryNameBig5);
            dest.writeString(this.countryCode);
            dest.writeString(this.iddOffPeak);
            dest.writeString(this.countryName);
            dest.writeString(this.cityNameBig5);
            dest.writeString(this.idd050Content);
            dest.writeString(this.idd050Peak);
            dest.writeString(this.idd050offPeak);
        }

        /**
         * Reads the fields in the same order that writeToParcel wrote them. Because this is the
         * only declared constructor, an entry can be built only from a Parcel, and only by code in
         * this package or a subclass.
         */
        protected CountryListBean(Parcel in) {
            this.iddContent = in.readString();
            this.iddPeak = in.readString();
            this.areaCode = in.readString();
            this.cityName = in.readString();
            this.timeDiff = in.readString();
            this.countryNameBig5 = in.readString();
            this.countryCode = in.readString();
            this.iddOffPeak = in.readString();
            this.countryName = in.readString();
            this.cityNameBig5 = in.readString();
            this.idd050Content = in.readString();
            this.idd050Peak = in.readString();
            this.idd050offPeak = in.readString();
        }

        /**
         * Provides the hook that Parcelable requires. createFromParcel delegates to the Parcel
         * constructor, and newArray returns an array of the requested size filled with nulls.
         */
        public static final Parcelable.Creator<CountryListBean> CREATOR = new Parcelable.Creator<CountryListBean>() {
            @Override
            public CountryListBean createFromParcel(Parcel source) {
                return new CountryListBean(source);
            }

            @Override
            public CountryListBean[] newArray(int size) {
                return new CountryListBean[size];
            }
        };

        public String getIdd050Content() {
            return idd050Content;
        }

        public void setIdd050Content(String idd050Content) {
            this.idd050Content = idd050Content;
        }

        public String getIdd050Peak() {
            return idd050Peak;
        }

        public void setIdd050Peak(String idd050Peak) {
            this.idd050Peak = idd050Peak;
        }

        public String getIdd050offPeak() {
            return idd050offPeak;
        }

        public void setIdd050offPeak(String idd050offPeak) {
            this.idd050offPeak = idd050offPeak;
        }

        /**
         * Lists all thirteen fields with their values in single quotes, so a null field prints as
         * 'null' and looks the same as the text "null".
         */
        @Override
        public String toString() {
            return "CountryListBean{" +
                    "iddContent='" + iddContent + '\'' +
                    ", iddPeak='" + iddPeak + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", timeDiff='" + timeDiff + '\'' +
                    ", countryNameBig5='" + countryNameBig5 + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", iddOffPeak='" + iddOffPeak + '\'' +
                    ", countryName='" + countryName + '\'' +
                    ", cityNameBig5='" + cityNameBig5 + '\'' +
                    ", idd050Content='" + idd050Content + '\'' +
                    ", idd050Peak='" + idd050Peak + '\'' +
                    ", idd050offPeak='" + idd050offPeak + '\'' +
                    '}';
        }
    }
}
