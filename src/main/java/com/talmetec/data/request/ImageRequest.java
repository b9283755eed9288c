package com.talmetec.data.request;

import com.talmetec.api.ApiRequest;
import com.talmetec.data.BookItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** Promotion pictures (home banners, launch pop-up): records of BookItem fields. */
public class ImageRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getImagePromotion", "getTerms"};

    public ImageRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    /** Clears what an earlier answer left. */
    public void init() {
        response = new JSONObject();
        results = new ArrayList();
    }

    /** The items of an answer, or an empty array when it is missing or unreadable. */
    public static BookItem[] toBookItems(String answer) {
        if (answer == null) {
            return new BookItem[0];
        }
        try {
            ArrayList records = toList(new JSONObject(answer).optJSONArray("results"));
            BookItem[] items = new BookItem[records.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = BookItem.fromMap((Map) records.get(i));
            }
            return items;
        } catch (JSONException e) {
            return new BookItem[0];
        }
    }
}
