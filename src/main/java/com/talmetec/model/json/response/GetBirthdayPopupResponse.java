/*
 * Carries a popup reply made of a member name, status, message and a list of PromotionModel
 * entries. Only PromotionModel implements Parcelable, so single entries or lists of them can be
 * passed between Android components while the outer object cannot. PromotionModel writes and reads
 * its seven fields through a Parcel in one fixed order, and the two sides must stay in step.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetBirthdayPopupResponse {
    private String memberName;
    private String status;
    private String message;

    /**
     * Has no initializer, so getPromotions() returns null until setPromotions is called.
     */
    private List<PromotionModel> promotions;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PromotionModel> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionModel> promotions) {
        this.promotions = promotions;
    }

    public static class PromotionModel implements Parcelable {

        private int event_id;
        private String bannerType;
        private String promo_kw_id;
        private String image_seq;
        private String navi_url;
        private String event_seq;
        private String image_url;

        /**
         * Reads fields in exactly the order writeToParcel writes them: one int, then six strings
         * from bannerType to image_url. Adding, removing or reordering a field on one side without
         * the other shifts every later read and corrupts the rebuilt object.
         */
        protected PromotionModel(Parcel in) {
            event_id = in.readInt();
            bannerType = in.readString();
            promo_kw_id = in.readString();
            image_seq = in.readString();
            navi_url = in.readString();
            event_seq = in.readString();
            image_url = in.readString();
        }


        /**
         * Lets Android rebuild PromotionModel instances and arrays of them from a Parcel, for
         * example when a list is read back from an Intent or Bundle.
         */
        public static final Creator<PromotionModel> CREATOR = new Creator<PromotionModel>() {
            @Override
            public PromotionModel createFromParcel(Parcel in) {
                return new PromotionModel(in);
            }

            @Override
            public PromotionModel[] newArray(int size) {
                return new PromotionModel[size];
            }
        };

        /**
         * Sets only image_url and navi_url; event_id stays 0 and the other five strings stay null.
         */
        public PromotionModel(String image_url, String navi_url) {
            this.image_url = image_url;
            this.navi_url = navi_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getPromo_kw_id() {
            return promo_kw_id;
        }

        public void setPromo_kw_id(String promo_kw_id) {
            this.promo_kw_id = promo_kw_id;
        }

        public String getImage_seq() {
            return image_seq;
        }

        public void setImage_seq(String image_seq) {
            this.image_seq = image_seq;
        }

        public String getNavi_url() {
            return navi_url;
        }

        public void setNavi_url(String navi_url) {
            this.navi_url = navi_url;
        }

        public String getEvent_seq() {
            return event_seq;
        }

        public void setEvent_seq(String event_seq) {
            this.event_seq = event_seq;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // event_id is written first with writeInt, so the constructor's readInt must stay
            // first as well.
            dest.writeInt(event_id);
            dest.writeString(bannerType);
            dest.writeString(promo_kw_id);
            dest.writeString(image_seq);
            dest.writeString(navi_url);
            dest.writeString(event_seq);
            dest.writeString(image_url);
        }
    }

}
