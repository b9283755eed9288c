/*
 * Holds one package's usage figures as strings, set one at a time through setters. The amounts are
 * kept as text, so no unit conversion or arithmetic happens here, and any figure left unset stays
 * null.
 */
package com.talmetec.model.data;

/**
 * One data package of a usage reply: its name, what is available, used and in total, and its
 * expiry.
 */
public class DataUsageDetail {
    private String available;
    private String code;
    private String expiryDate;
    /**
     * name and packageName are separate fields, each with its own setter and getter; setting one
     * does not fill the other.
     */
    private String name;
    private String packageId;
    private String packageName;
    /**
     * false until setPrepaid is called, so a detail never marked stays postpaid here.
     */
    private boolean prepaid;
    /**
     * total, available and used are stored as received; nothing here checks that they add up.
     */
    private String total;
    private String used;

    public boolean isPrepaid() {
        return prepaid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getAvailable() {
        return available;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTotal() {
        return total;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
