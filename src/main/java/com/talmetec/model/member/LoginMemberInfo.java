/*
 * Keeps the login and the member data of one session in one mutable object. It holds two groups of
 * state. The first is the login number, password, type and non-active flag, which clearLoginInfo
 * resets. The second is the profile and points: name, contact number, member id, tier, point list
 * and point expiry date, which clearLoginInfo leaves as they are.
 */
package com.talmetec.model.member;

import com.talmetec.model.json.response.GetMemberPointsResponse;

import java.util.List;

/**
 * The member login of this run (CTMApplication.getLoginMemberInfo): the number, password and type
 * a member logged in with, whether that member is not the activated user, and the member's
 * profile and points.
 */
public class LoginMemberInfo {

    private String loginNumber;
    private String loginPassword;
    private String loginType;
    /**
     * False by default, and clearLoginInfo sets it back to false, so a new or cleared object reads
     * as not non-active.
     */
    private boolean nonActiveMember;
    private String customerName;
    private String contactNumber;
    private String memberId;
    private String tierSeqNum;
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show here too.
     */
    private List<GetMemberPointsResponse.PointListBean> pointListBeans;
    private String pointExpiryDate;

    /**
     * Forgets the login: number, password, type and the non-active flag.
     */
    public void clearLoginInfo() {
        // Only these four fields are reset. customerName, contactNumber, memberId, tierSeqNum,
        // pointListBeans and pointExpiryDate keep their values, so the previous member's profile
        // can still be read afterwards unless it is cleared separately.
        loginNumber = null;
        loginPassword = null;
        loginType = null;
        nonActiveMember = false;
    }

    public String getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean isNonActiveMember() {
        return nonActiveMember;
    }

    public void setNonActiveMember(boolean nonActiveMember) {
        this.nonActiveMember = nonActiveMember;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTierSeqNum() {
        return tierSeqNum;
    }

    public void setTierSeqNum(String tierSeqNum) {
        this.tierSeqNum = tierSeqNum;
    }

    public List<GetMemberPointsResponse.PointListBean> getPointListBeans() {
        return pointListBeans;
    }

    public void setPointListBeans(List<GetMemberPointsResponse.PointListBean> pointListBeans) {
        this.pointListBeans = pointListBeans;
    }

    public String getPointExpiryDate() {
        return pointExpiryDate;
    }

    public void setPointExpiryDate(String pointExpiryDate) {
        this.pointExpiryDate = pointExpiryDate;
    }
}
