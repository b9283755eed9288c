/*
 * Holds one data-usage entry: a date, balance and free-unit figures and a package name, all as
 * strings, plus a prepaid flag.
 */
package com.talmetec.model.home.adapter;

public class DataUsageModel {

    private String date;
    /**
     * Balances and unit counts are kept as the strings supplied; nothing here parses them or
     * checks used units against the total.
     */
    private String availableTotalBalance;
    private String usedFreeUnits;
    private String totalFreeUnits;
    /**
     * The accessors isPrepaid() and setPrepaid() follow the boolean getter pattern, so JavaBean
     * introspection names this property prepaid rather than isPrepaid.
     */
    private boolean isPrepaid;
    private String currentBalance;
    private String packageName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAvailableTotalBalance() {
        return availableTotalBalance;
    }

    public void setAvailableTotalBalance(String availableTotalBalance) {
        this.availableTotalBalance = availableTotalBalance;
    }

    public String getUsedFreeUnits() {
        return usedFreeUnits;
    }

    public void setUsedFreeUnits(String usedFreeUnits) {
        this.usedFreeUnits = usedFreeUnits;
    }

    public String getTotalFreeUnits() {
        return totalFreeUnits;
    }

    public void setTotalFreeUnits(String totalFreeUnits) {
        this.totalFreeUnits = totalFreeUnits;
    }

    public boolean isPrepaid() {
        return isPrepaid;
    }

    public void setPrepaid(boolean prepaid) {
        isPrepaid = prepaid;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Prints isPrepaid first and unquoted, then the string fields in quotes, so unset ones appear
     * as 'null'.
     */
    @Override
    public String toString() {
        return "DataUsageModel{" +
                "isPrepaid=" + isPrepaid +
                ", date='" + date + '\'' +
                ", availableTotalBalance='" + availableTotalBalance + '\'' +
                ", usedFreeUnits='" + usedFreeUnits + '\'' +
                ", totalFreeUnits='" + totalFreeUnits + '\'' +
                ", currentBalance='" + currentBalance + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
