/*
 * Lists life categories, each pairing a catalog name for display with a lifeCid string, so a
 * chosen name can be mapped back to its id.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getWifiLifeCateName (JsonCtmService).
 */
public class GetWifiLifeCateNameResponse extends BaseResponse {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {
        private String catalogName;
        private String lifeCid;

        public String getCatalogName() {
            return catalogName;
        }

        public String getLifeCid() {
            return lifeCid;
        }
    }
}
