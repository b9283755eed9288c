package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call getWifiDistance (JsonCtmService); the api and module names are
 * "getWifiDistance".
 */
public class GetWifiDistance extends BaseRequest {
    private String lat;
    private String lng;
    private String range;

    public GetWifiDistance(CommonElements commonElements) {
        super(commonElements);
        setApiName("getWifiDistance");
        setModuleName("getWifiDistance");
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
