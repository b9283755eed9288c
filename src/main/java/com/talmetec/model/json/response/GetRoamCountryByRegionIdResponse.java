/*
 * Lists the countries of one region, each pairing a display name with a country id; both are
 * strings, and either is null until set.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getRoamCountryByRegionId (JsonCtmService).
 */
public class GetRoamCountryByRegionIdResponse extends BaseResponse {
    private List<RoamCountryListBean> roamCountryList;

    public List<RoamCountryListBean> getRoamCountryList() {
        return roamCountryList;
    }

    public static class RoamCountryListBean {
        private String countryId;
        private String countryName;

        public String getCountryName() {
            return countryName;
        }

        public String getCountryId() {
            return countryId;
        }
    }
}
