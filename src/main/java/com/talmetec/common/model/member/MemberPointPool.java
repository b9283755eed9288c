/*
 * Describes one points pool: its balance, description, type and the service numbers it covers,
 * each stored and returned unchanged by its accessors.
 */
package com.talmetec.common.model.member;

import java.util.List;

public class MemberPointPool {
    /**
     * Public type name constants; pointType is a plain String that nothing here checks against
     * them.
     */
    public static final String TYPE_FIXED = "Fixed Line";
    public static final String TYPE_MOBILE = "Mobile";
    public static final String TYPE_INTERNET = "Internet";
    /**
     * Balance is text, so callers must parse it before adding or comparing amounts.
     */
    private String pointBalance;
    private String pointDesc;
    private String pointType;
    private List<String> serviceNumberList;

    public String getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(String pointBalance) {
        this.pointBalance = pointBalance;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public List<String> getServiceNumberList() {
        return serviceNumberList;
    }

    public void setServiceNumberList(List<String> serviceNumberList) {
        this.serviceNumberList = serviceNumberList;
    }

}
