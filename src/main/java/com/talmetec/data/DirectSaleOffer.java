package com.talmetec.data;

import java.util.Map;

/**
 * An offer of the direct sale form: a check box; an offer that needs a detail (inputId not
 * empty) also has a field for it, with inputHint as its hint.
 */
public class DirectSaleOffer {
    private final String id;
    private final String name;
    private final String inputId;
    private final String inputHint;

    public DirectSaleOffer(String id, String name, String inputId, String inputHint) {
        this.id = id;
        this.name = name;
        this.inputId = inputId;
        this.inputHint = inputHint;
    }

    /** An offer from a record of the server's answer (offerId, offerName, inputId, inputHint). */
    public static DirectSaleOffer fromMap(Map record) {
        return new DirectSaleOffer(text(record, "offerId"), text(record, "offerName"), text(record, "inputId"),
                text(record, "inputHint"));
    }

    static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInputId() {
        return inputId;
    }

    public String getInputHint() {
        return inputHint;
    }
}
