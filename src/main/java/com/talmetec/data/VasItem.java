package com.talmetec.data;

import java.util.Map;

/** A value-added service to subscribe to: its name, offer code, terms and specification (HTML). */
public class VasItem {
    private final String name;
    private final String offerCode;
    private final String terms;
    private final String specHtml;

    public VasItem(String name, String offerCode, String terms, String specHtml) {
        this.name = name;
        this.offerCode = offerCode;
        this.terms = terms;
        this.specHtml = specHtml;
    }

    /** A service from a record of the server's answer (offerName, offerCode, terms, spec). */
    public static VasItem fromMap(Map record) {
        return new VasItem(DirectSaleOffer.text(record, "offerName"), DirectSaleOffer.text(record, "offerCode"),
                DirectSaleOffer.text(record, "terms"), DirectSaleOffer.text(record, "spec"));
    }

    public String getName() {
        return name;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getTerms() {
        return terms;
    }

    public String getSpecHtml() {
        return specHtml;
    }
}
