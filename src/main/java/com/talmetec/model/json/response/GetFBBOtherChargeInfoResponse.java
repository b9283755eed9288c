/*
 * Groups extra charges in two levels: the reply holds titled groups, and each group holds features
 * that pair a name with a value already formatted for display. Callers loop over the groups, then
 * over each group's features; either list may be null until set.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getFBBOtherChargeInfo (JsonCtmService).
 */
public class GetFBBOtherChargeInfoResponse extends BaseResponse {
    private List<FeatureTitleListBean> featureTitleList;

    public List<FeatureTitleListBean> getFeatureTitleList() {
        return featureTitleList;
    }

    public static class FeatureTitleListBean {
        private List<FeatureTitleListBean.FeatureListBean> featureList;
        private String featureTitle;

        public String getFeatureTitle() {
            return featureTitle;
        }

        public List<FeatureTitleListBean.FeatureListBean> getFeatureList() {
            return featureList;
        }

        public static class FeatureListBean {
            /**
             * A display string, not a number, so no sums can be taken from it without parsing.
             */
            private String displayValue;
            private String featureName;

            public String getFeatureName() {
                return featureName;
            }

            public String getDisplayValue() {
                return displayValue;
            }
        }
    }
}
