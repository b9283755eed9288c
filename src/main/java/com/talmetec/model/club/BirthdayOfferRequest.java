/*
 * Fetches the birthday offer through one fixed operation. parse keeps the raw answer before the
 * base class handles it, and getItems turns that stored text into BookItem entries.
 */
package com.talmetec.model.club;

import com.talmetec.api.ApiRequest;
import com.talmetec.data.BookItem;
import com.talmetec.data.request.ImageRequest;

/** The member's birthday offer: its pictures, records of BookItem fields. */
public class BirthdayOfferRequest extends ApiRequest {
    private String answer;

    /**
     * Type 0; the operation name comes from getOperation instead of a list of operations.
     */
    public BirthdayOfferRequest() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "getBirthdayOffer";
    }

    @Override
    public boolean parse(String answer) {
        // The raw text must be kept before delegating, because getItems works from it; calling
        // getItems before any parse passes null.
        this.answer = answer;
        return super.parse(answer);
    }

    public BookItem[] getItems() {
        return ImageRequest.toBookItems(answer);
    }
}
