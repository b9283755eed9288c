/*
 * Defines a nested bean pairing a catalog id with its display name, both as strings, each null
 * until set.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getDirCatalogAllICC (JsonCtmService).
 */
public class GetDirCatalogAllICCResponse extends BaseResponse {
    public static class CatListBean {
        private String catId;
        private String catalogName;

        public String getCatalogName() {
            return catalogName;
        }

        public String getCatId() {
            return catId;
        }
    }
}
