/*
 * Lists gift categories, each a lovCode string with a lovDescription string beside it; both are
 * returned as stored, and the list is null until set.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getGiftCategory (JsonCtmService).
 */
public class GiftCategoryResponse extends BaseResponse {
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {
        private String lovCode;
        private String lovDescription;

        public String getLovCode() {
            return lovCode;
        }

        public String getLovDescription() {
            return lovDescription;
        }
    }
}
