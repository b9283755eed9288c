/*
 * Lists broadband plans, each with a name and a list of feature name and value pairs. Plans and
 * their features implement Parcelable: writeToParcel stores the fields, and each CREATOR rebuilds
 * an object through its protected Parcel constructor, so a plan travels as one parcel with all its
 * features.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of getFBBPlanInfo (JsonCtmService). A plan is Parcelable: the plan list hands the chosen
 * one to the plan detail screen in an intent.
 */
public class GetFBBPlanInfoResponse extends BaseResponse {
    private List<PlanListBean> planList;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public static class PlanListBean implements Parcelable {
        private List<FeatureListBean> featureList;
        private String planName;

        public String getPlanName() {
            return planName;
        }

        public List<FeatureListBean> getFeatureList() {
            return featureList;
        }

        /**
         * Reads in the same order writeToParcel wrote, the typed feature list first and then the
         * name; changing the order on one side only would misread the parcel.
         */
        protected PlanListBean(Parcel in) {
            featureList = in.createTypedArrayList(FeatureListBean.CREATOR);
            planName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList lets createTypedArrayList rebuild each entry through
            // FeatureListBean.CREATOR; a null list is written as a marker and read back as null.
            dest.writeTypedList(featureList);
            dest.writeString(planName);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        public static final Creator<PlanListBean> CREATOR = new Creator<PlanListBean>() {
            @Override
            public PlanListBean createFromParcel(Parcel in) {
                return new PlanListBean(in);
            }

            @Override
            public PlanListBean[] newArray(int size) {
                return new PlanListBean[size];
            }
        };

        public static class FeatureListBean implements Parcelable {
            private String displayValue;
            private String featureName;

            public String getFeatureName() {
                return featureName;
            }

            public String getDisplayValue() {
                return displayValue;
            }

            /**
             * Mirrors writeToParcel, displayValue first and then featureName; both are strings, so
             * an order change on one side only would not fail but would swap the two values.
             */
            protected FeatureListBean(Parcel in) {
                displayValue = in.readString();
                featureName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(displayValue);
                dest.writeString(featureName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FeatureListBean> CREATOR = new Creator<FeatureListBean>() {
                @Override
                public FeatureListBean createFromParcel(Parcel in) {
                    return new FeatureListBean(in);
                }

                @Override
                public FeatureListBean[] newArray(int size) {
                    return new FeatureListBean[size];
                }
            };
        }
    }
}
