/*
 * Holds the figures for one usage item: available, used and total amounts, their unit, an expiry
 * value, two flags, and the item's name and name code. Amounts are kept as strings exactly as set,
 * so nothing here parses, sums or converts units. A caller that compares or adds them must parse
 * them itself. DataQueryVo carries a list of these items under one category.
 */
package com.talmetec.model.data;

public class DataQueryInfo {


    /**
     * 当前可用量
     */
    private String availableBalance;

    /**
     * 数据单位
     */
    private String dataUnit;

    /**
     * 失效时间
     */
    private long expirationDate;

    /**
     * Held as an int rather than a boolean like isUnlimited, so any integer is stored and read
     * back unchanged.
     */
    private int isIddRoam;

    /**
     * 是否无限量
     */
    private boolean isUnlimited;

    /**
     * 总用量
     */
    private String totalBalance;

    /**
     * 套餐用量名称
     */
    private String usageItemName;

    /**
     * 套餐用量名称编码
     */
    private String usageItemNameCode;

    /**
     * 已使用
     */
    private String usedBalance;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int isIddRoam() {
        return isIddRoam;
    }

    public void setIddRoam(int iddRoam) {
        isIddRoam = iddRoam;
    }

    /**
     * Under JavaBeans naming, this isUnlimited/setUnlimited pair describes a property called
     * unlimited, while the field is isUnlimited. A getter-based mapper and a field-based mapper
     * therefore see different keys.
     */
    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getUsageItemName() {
        return usageItemName;
    }

    public void setUsageItemName(String usageItemName) {
        this.usageItemName = usageItemName;
    }

    public String getUsageItemNameCode() {
        return usageItemNameCode;
    }

    public void setUsageItemNameCode(String usageItemNameCode) {
        this.usageItemNameCode = usageItemNameCode;
    }

    public String getUsedBalance() {
        return usedBalance;
    }

    public void setUsedBalance(String usedBalance) {
        this.usedBalance = usedBalance;
    }
}
