/*
 * Groups usage for one category. It holds category-level available, used and total amounts with
 * their unit, a symbol, a type and a name, plus the DataQueryInfo items behind them. Nothing here
 * derives the category figures from the item list. Both are set separately, so they agree only if
 * the code that fills them makes them agree. DataUsageInfo collects these objects in a list.
 */
package com.talmetec.model.data;

import java.util.List;

/**
 * 基础Vo信息
 */
public class DataQueryVo {

    /**
     * 当前可用量
     */
    private String availableBalance;

    /**
     * 套餐用量类型
     */
    private String categoryType;

    /**
     * 数据单位
     */
    private String dataUnit;

    /**
     * 是否无限量
     */
    private boolean isUnlimited;


    /**
     * Free text that is set and returned unchanged; nothing in this class reads or formats it.
     */
    private String symbol;

    /**
     * 总用量
     */
    private String totalBalance;

    /**
     * 用量类别名称
     */
    private String usageCategoryName;

    /**
     * 每条用量详情
     */
    private List<DataQueryInfo> usageQueryInfoList;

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

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    /**
     * As in DataQueryInfo, JavaBeans rules read this accessor pair as a property named unlimited,
     * not isUnlimited.
     */
    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getUsageCategoryName() {
        return usageCategoryName;
    }

    public void setUsageCategoryName(String usageCategoryName) {
        this.usageCategoryName = usageCategoryName;
    }

    public String getUsedBalance() {
        return usedBalance;
    }

    public void setUsedBalance(String usedBalance) {
        this.usedBalance = usedBalance;
    }

    public List<DataQueryInfo> getUsageQueryInfoList() {
        return usageQueryInfoList;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through here. A null list is accepted and returned as null.
     */
    public void setUsageQueryInfoList(List<DataQueryInfo> usageQueryInfoList) {
        this.usageQueryInfoList = usageQueryInfoList;
    }
}
