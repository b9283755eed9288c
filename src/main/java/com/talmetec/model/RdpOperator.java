package com.talmetec.model;

import java.util.Map;

/** A roaming data partner: an operator abroad, its region and its network code (MCC and MNC). */
public class RdpOperator {
    private final String region;
    private final String operatorName;
    private final String operatorCode;

    public RdpOperator(String region, String operatorName, String operatorCode) {
        this.region = region;
        this.operatorName = operatorName;
        this.operatorCode = operatorCode;
    }

    /** From a record of the server's answer: region, operatorName, operatorCode. */
    public static RdpOperator fromMap(Map record) {
        return new RdpOperator(text(record, "region"), text(record, "operatorName"), text(record, "operatorCode"));
    }

    private static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }

    public String getRegion() {
        return region;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }
}
