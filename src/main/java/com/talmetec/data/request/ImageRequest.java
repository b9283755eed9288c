package com.talmetec.data.request;

import com.talmetec.api.ApiRequest;
import com.talmetec.data.BookItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pictures and files: 0 promotion pictures (home banners, launch pop-up) as records of BookItem
 * fields, 1 the terms, 2 the image of a bill (a PDF: "pdfData" in Base64, "fileName"), 3 the
 * magazine's issues (records of BookItem fields), 4 one issue's pages ("pages": pictures in Base64).
 */
public class ImageRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getImagePromotion", "getTerms", "getImageBill", "getCheersIssues", "getCheersIssue"};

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
