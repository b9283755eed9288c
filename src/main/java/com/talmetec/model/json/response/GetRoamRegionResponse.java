/*
 * Lists roaming regions, each with a name for display and a region id, both strings; nothing here
 * sorts or removes duplicate entries, so they stay in list order.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getRoamRegion (JsonCtmService).
 */
public class GetRoamRegionResponse extends BaseResponse {
    private List<RoamRegionListBean> roamRegionList;

    public List<RoamRegionListBean> getRoamRegionList() {
        return roamRegionList;
    }

    public static class RoamRegionListBean {
        private String regionId;
        private String regionName;

        public String getRegionName() {
            return regionName;
        }

        public String getRegionId() {
            return regionId;
        }
    }
}
