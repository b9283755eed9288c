/*
 * Wraps one list of CatListBean entries and returns it as stored, null until set.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getWifiCatalogName (JsonCtmService).
 */
public class GetWifiCatalogNameResponse extends BaseResponse {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {
    }
}
