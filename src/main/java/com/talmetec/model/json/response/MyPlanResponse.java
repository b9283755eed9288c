/*
 * Describes the current plan and its add-on services: one SubscriptionInfoBean for the base plan,
 * and a list of VasDetailsBean entries, each with a description and active and inactive dates. All
 * values are strings; no date is parsed here.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getMyPlan (JsonCtmService).
 */
public class MyPlanResponse extends BaseResponse {
    private SubscriptionInfoBean subscriptionInfo;
    private List<VasDetailsBean> vasDetails;

    public List<VasDetailsBean> getVasDetails() {
        return vasDetails;
    }

    public SubscriptionInfoBean getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public static class SubscriptionInfoBean {
        private String planActiveDate;
        private String planDesc;
        private String planInactiveDate;
        /**
         * Rental is a string as stored; callers parse it before any arithmetic.
         */
        private String planRental;

        public String getPlanDesc() {
            return planDesc;
        }

        public String getPlanRental() {
            return planRental;
        }

        public String getPlanActiveDate() {
            return planActiveDate;
        }

        public String getPlanInactiveDate() {
            return planInactiveDate;
        }
    }

    /**
     * One add-on entry; its dates are strings, and nothing here orders the list by them.
     */
    public static class VasDetailsBean {
        private String activeDate;
        private String description;
        private String inactiveDate;

        public String getDescription() {
            return description;
        }

        public String getActiveDate() {
            return activeDate;
        }

        public String getInactiveDate() {
            return inactiveDate;
        }
    }
}
