/*
 * Carries a list of locations, each with a name, address and lat and lng strings. Nothing here
 * computes distances or sorts the list; it keeps the order the reply gave.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getWifiDistance (JsonCtmService).
 */
public class WifiDistanceResponse extends BaseResponse {
    private List<DistanceListBean> distanceList;

    public List<DistanceListBean> getDistanceList() {
        return distanceList;
    }

    public static class DistanceListBean {
        /**
         * Parse lat and lng before any map use. A missing value is null, and Double.parseDouble
         * throws on null or non-numeric text.
         */
        private String lat;
        private String lng;
        private String locationAddress;
        private String locationName;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getLocationAddress() {
            return locationAddress;
        }
    }
}
