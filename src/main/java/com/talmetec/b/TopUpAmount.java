package com.talmetec.b;

import java.util.Map;

/** A top-up one may buy: its face value, the amount paid for it and its code. */
public class TopUpAmount {
    private final String faceValue;
    private final double paidAmount;
    private final String code;

    public TopUpAmount(String faceValue, double paidAmount, String code) {
        this.faceValue = faceValue;
        this.paidAmount = paidAmount;
        this.code = code;
    }

    /** From a record of the server's answer: faceValue, paidAmount, code. */
    public static TopUpAmount fromMap(Map record) {
        double paid;
        try {
            paid = Double.parseDouble(String.valueOf(record.get("paidAmount")));
        } catch (NumberFormatException e) {
            paid = 0;
        }
        return new TopUpAmount(String.valueOf(record.get("faceValue")), paid, String.valueOf(record.get("code")));
    }

    public String getFaceValue() {
        return faceValue;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getCode() {
        return code;
    }
}
