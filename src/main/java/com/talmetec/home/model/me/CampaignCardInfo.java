/*
 * Plain getter and setter bean for the campaign card answer, with nothing checked or derived. Each
 * plan entry pairs its plan data with its icon content, and the link map stays an untyped JSON
 * object. Every field, boxed numbers included, is null until set.
 */
package com.talmetec.home.model.me;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The Me page's campaign card (servicePlan/mCampaign/card): the campaign, the plans it offers,
 * each plan's page link keyed by product id, and the link to more offers.
 */
public class CampaignCardInfo {
    /**
     * May be null when the answer has no campaign; check it before reading campaignId or
     * campaignName.
     */
    private MktCampaignBean mktCampaign;
    private List<ServicePlanInfoVOListBean> servicePlanInfoVOList;
    /**
     * JSON keys are always strings, so finding a plan's link by its Integer productId means
     * converting the id first, 12 becoming "12".
     */
    private JSONObject linkMap;
    private String morePreferentialLink;

    public MktCampaignBean getMktCampaign() {
        return mktCampaign;
    }

    public void setMktCampaign(MktCampaignBean mktCampaign) {
        this.mktCampaign = mktCampaign;
    }

    public List<ServicePlanInfoVOListBean> getServicePlanInfoVOList() {
        return servicePlanInfoVOList;
    }

    public void setServicePlanInfoVOList(List<ServicePlanInfoVOListBean> servicePlanInfoVOList) {
        this.servicePlanInfoVOList = servicePlanInfoVOList;
    }

    public JSONObject getLinkMap() {
        return linkMap;
    }

    public void setLinkMap(JSONObject linkMap) {
        this.linkMap = linkMap;
    }

    public String getMorePreferentialLink() {
        return morePreferentialLink;
    }

    public void setMorePreferentialLink(String morePreferentialLink) {
        this.morePreferentialLink = morePreferentialLink;
    }

    public static class MktCampaignBean {
        /**
         * Boxed Long, so it is null when the answer omits it.
         */
        private Long campaignId;
        private String campaignName;

        public Long getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(Long campaignId) {
            this.campaignId = campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }
    }

    /**
     * One offered plan; servicePlan and servicePlanContent are separate objects, and either may be
     * missing.
     */
    public static class ServicePlanInfoVOListBean {
        private ServicePlanBean servicePlan;
        private ServicePlanContentBean servicePlanContent;

        public ServicePlanBean getServicePlan() {
            return servicePlan;
        }

        public void setServicePlan(ServicePlanBean servicePlan) {
            this.servicePlan = servicePlan;
        }

        public ServicePlanContentBean getServicePlanContent() {
            return servicePlanContent;
        }

        public void setServicePlanContent(ServicePlanContentBean servicePlanContent) {
            this.servicePlanContent = servicePlanContent;
        }

        public static class ServicePlanBean {
            /**
             * Boxed, so compare with equals: == between two Integer objects above 127, such as 200
             * and 200, can be false.
             */
            private Integer productId;
            private String planName;
            /**
             * A missing rental stays null; unboxing it to double, as arithmetic does, throws
             * NullPointerException.
             */
            private Double actualRental;

            public Integer getProductId() {
                return productId;
            }

            public void setProductId(Integer productId) {
                this.productId = productId;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public Double getActualRental() {
                return actualRental;
            }

            public void setActualRental(Double actualRental) {
                this.actualRental = actualRental;
            }
        }

        public static class ServicePlanContentBean {
            private String iconPicPath;

            public String getIconPicPath() {
                return iconPicPath;
            }

            public void setIconPicPath(String iconPicPath) {
                this.iconPicPath = iconPicPath;
            }
        }
    }
}
