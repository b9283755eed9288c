/*
 * Lists nearby locations with a row count; each entry holds a name, an address and coordinates.
 * The count is a separate string and is not checked against the list's size.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getWifiHotspotByLifeCateSearch, getWifiLocation (JsonCtmService).
 */
public class GetWifiLocationResponse extends BaseResponse {
    private List<DistanceListBean> distanceList;
    private String numOfRows;

    public List<DistanceListBean> getDistanceList() {
        return distanceList;
    }

    public String getNumOfRows() {
        return numOfRows;
    }

    public static class DistanceListBean {
        /**
         * Latitude and longitude stay strings; callers parse them, for example with
         * Double.parseDouble, before using them as coordinates.
         */
        private String lat;
        private String lng;
        private String locationAddress;
        private String locationName;

        public String getLocationName() {
            return locationName;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
