package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetWifiDistance extends BaseRequest {
    private String lat;
    private String lng;
    private String range;

    public GetWifiDistance(CommonElements commonElements) {
        super(commonElements);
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
