/*
 * Holds a gift feature list reply and makes the whole reply Parcelable. It carries three status
 * strings, a list of GiftFeatureInfo variants and four separate string lists. The Parcel
 * constructor and writeToParcel move those eight values in the same order, and the nested entries
 * go through GiftFeatureInfo's own CREATOR and writeToParcel. No field carries Gson annotations,
 * so if Gson fills this class, the JSON keys must equal the field names.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetGiftFeatureListResponse implements Parcelable {

    private String createDate;
    private String message;
    private String status;
    /**
     * Nested variant entries, parceled as a typed list. A null list round-trips as null, and an
     * empty one as empty.
     */
    private List<GiftFeatureInfo> giftFeatureList;
    /**
     * The four string lists are independent. Nothing in this class keeps their sizes or order in
     * step with giftFeatureList or with each other.
     */
    private List<String> giftFeatureColor;
    private List<String> giftFeatureCapacity;
    private List<String> giftFeaturePointPrice;
    private List<String> giftFeaturePoint;

    /**
     * Leaves every field null until a setter or a JSON deserializer fills it.
     */
    public GetGiftFeatureListResponse() {

    }

    /**
     * Reads the three strings first, then the typed list, rebuilt element by element with
     * GiftFeatureInfo.CREATOR, then the four string lists. The order is the one writeToParcel
     * uses. createTypedArrayList and createStringArrayList return new ArrayLists, or null where a
     * null list was written.
     */
    protected GetGiftFeatureListResponse(Parcel in) {
        createDate = in.readString();
        message = in.readString();
        status = in.readString();
        giftFeatureList = in.createTypedArrayList(GiftFeatureInfo.CREATOR);
        giftFeatureColor = in.createStringArrayList();
        giftFeatureCapacity = in.createStringArrayList();
        giftFeaturePointPrice = in.createStringArrayList();
        giftFeaturePoint = in.createStringArrayList();
    }

    /**
     * Required by Android under this exact name so the framework can rebuild a reply from a
     * Parcel, for example when it arrives in an Intent extra.
     */
    public static final Creator<GetGiftFeatureListResponse> CREATOR = new Creator<GetGiftFeatureListResponse>() {
        @Override
        public GetGiftFeatureListResponse createFromParcel(Parcel in) {
            return new GetGiftFeatureListResponse(in);
        }

        @Override
        public GetGiftFeatureListResponse[] newArray(int size) {
            return new GetGiftFeatureListResponse[size];
        }
    };

    public List<String> getGiftFeatureColor() {
        return giftFeatureColor;
    }

    public void setGiftFeatureColor(List<String> giftFeatureColor) {
        this.giftFeatureColor = giftFeatureColor;
    }

    public List<String> getGiftFeatureCapacity() {
        return giftFeatureCapacity;
    }

    public void setGiftFeatureCapacity(List<String> giftFeatureCapacity) {
        this.giftFeatureCapacity = giftFeatureCapacity;
    }

    public List<String> getGiftFeaturePointPrice() {
        return giftFeaturePointPrice;
    }

    public void setGiftFeaturePointPrice(List<String> giftFeaturePointPrice) {
        this.giftFeaturePointPrice = giftFeaturePointPrice;
    }

    public List<String> getGiftFeaturePoint() {
        return giftFeaturePoint;
    }

    public void setGiftFeaturePoint(List<String> giftFeaturePoint) {
        this.giftFeaturePoint = giftFeaturePoint;
    }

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

    public List<GiftFeatureInfo> getGiftFeatureList() {
        return giftFeatureList;
    }

    public void setGiftFeatureList(List<GiftFeatureInfo> giftFeatureList) {
        this.giftFeatureList = giftFeatureList;
    }

    /**
     * Returns 0 because none of the contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each list write prefixes a length, with -1 for null, so the reader knows how many items
     * follow. The order here must match the Parcel constructor exactly, or later values land in
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createDate);
        dest.writeString(message);
        dest.writeString(status);
        // Calls each GiftFeatureInfo's writeToParcel in turn. On reading, each element is rebuilt
        // with that class's CREATOR, so both must stay in step.
        dest.writeTypedList(giftFeatureList);
        dest.writeStringList(giftFeatureColor);
        dest.writeStringList(giftFeatureCapacity);
        dest.writeStringList(giftFeaturePointPrice);
        dest.writeStringList(giftFeaturePoint);
    }

    /**
     * One variant of a gift, held as six strings. It is parceled on its own whenever the outer
     * reply is.
     */
    public static class GiftFeatureInfo implements Parcelable{
        private String capacity;
        private String color;
        private String originalPrice;
        private String pluCode;
        private String pointPrice;
        private String points;

        public GiftFeatureInfo(){

        }

        /**
         * Reads the six strings in declaration order, the same order writeToParcel uses. Moving a
         * line in either method without the other swaps values between fields.
         */
        protected GiftFeatureInfo(Parcel in) {
            capacity = in.readString();
            color = in.readString();
            originalPrice = in.readString();
            pluCode = in.readString();
            pointPrice = in.readString();
            points = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each element, so it must stay
         * public, static, final and named CREATOR.
         */
        public static final Creator<GiftFeatureInfo> CREATOR = new Creator<GiftFeatureInfo>() {
            @Override
            public GiftFeatureInfo createFromParcel(Parcel in) {
                return new GiftFeatureInfo(in);
            }

            @Override
            public GiftFeatureInfo[] newArray(int size) {
                return new GiftFeatureInfo[size];
            }
        };

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPluCode() {
            return pluCode;
        }

        public void setPluCode(String pluCode) {
            this.pluCode = pluCode;
        }

        public String getPointPrice() {
            return pointPrice;
        }

        public void setPointPrice(String pointPrice) {
            this.pointPrice = pointPrice;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes capacity, color, originalPrice, pluCode, pointPrice and points, in that order.
         * Null strings are written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(capacity);
            dest.writeString(color);
            dest.writeString(originalPrice);
            dest.writeString(pluCode);
            dest.writeString(pointPrice);
            dest.writeString(points);
        }
    }


}
