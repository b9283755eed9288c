/*
 * Lists service numbers, each with a point type string beside it; nothing here groups or filters
 * entries by that type, so callers pick the numbers they need themselves.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getMemberServiceNumber (JsonCtmService).
 */
public class GetMemberServiceNumberResponse extends BaseResponse {
    private List<ServiceItemBean> serviceItem;

    public List<ServiceItemBean> getServiceItem() {
        return serviceItem;
    }

    public static class ServiceItemBean {
        private String pointType;
        private String serviceNumber;

        public String getServiceNumber() {
            return serviceNumber;
        }

        public String getPointType() {
            return pointType;
        }
    }
}
