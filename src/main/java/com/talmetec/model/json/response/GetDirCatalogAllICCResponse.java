package com.talmetec.model.json.response;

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
