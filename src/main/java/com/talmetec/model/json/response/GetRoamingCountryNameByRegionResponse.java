/*
 * Lists country names next to a row count; the count is a separate string and is not checked
 * against the list's size, so the two can differ.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getRoamingCountryNameByRegion (JsonCtmService).
 */
public class GetRoamingCountryNameByRegionResponse extends BaseResponse {
    private List<CountryListBean> countryList;
    private String numOfRows;

    public String getNumOfRows() {
        return numOfRows;
    }

    public List<CountryListBean> getCountryList() {
        return countryList;
    }

    public static class CountryListBean {
        private String countryName;

        public String getCountryName() {
            return countryName;
        }
    }
}
