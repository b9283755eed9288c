package com.talmetec.data;

import com.talmetec.api.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local telephone directory: 7 lists the categories, 8 searches the entries of a category
 * (a page of them, with "totalPages"), 9 reads one entry.
 */
public class CatalogRequest extends ApiRequest {
    private Integer totalPages = Integer.valueOf(0);

    public CatalogRequest(int type) {
        super(type);
    }

    @Override
    public String getOperation() {
        switch (type) {
            case 7:
                return "getCatalog";
            case 8:
                return "searchDirectory";
            case 9:
                return "getDirectoryDetail";
            default:
                return super.getOperation();
        }
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        totalPages = Integer.valueOf(json.optInt("totalPages", 0));
    }

    public java.util.ArrayList getItems() {
        return getResults();
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
