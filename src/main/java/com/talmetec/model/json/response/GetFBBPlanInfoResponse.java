package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getFBBPlanInfo (JsonCtmService).
 */
public class GetFBBPlanInfoResponse extends BaseResponse {
    private List<PlanListBean> planList;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public static class PlanListBean {
        private List<FeatureListBean> featureList;
        private String planName;

        public String getPlanName() {
            return planName;
        }

        public List<FeatureListBean> getFeatureList() {
            return featureList;
        }

        public static class FeatureListBean {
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
