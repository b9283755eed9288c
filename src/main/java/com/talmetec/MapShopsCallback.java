package com.talmetec;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.TaskCallback;

/** The shops asked for by the map button: kept, and every one put on the map. */
final class MapShopsCallback implements TaskCallback {
    private final CTMInfoActivity activity;

    MapShopsCallback(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ApiRequest request = new ApiRequest(0);
        if (!request.parse(result) || !request.isSuccess()) {
            MainActivity.showStatusToast(999);
            return;
        }
        activity.showShopList(request);
        activity.showShopsOnMap();
    }
}
