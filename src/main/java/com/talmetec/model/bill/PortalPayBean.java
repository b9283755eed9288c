/*
 * Collects what a portal payment needs: contact and device data, channel, pay and service types,
 * amount, the operator account, the origin in billFrom, a list of primary ids and the pending
 * bills being paid. getSchema supplies a default scheme when none was set. getAccountNumbers
 * builds a comma-separated account list from the pending bills the first time it runs and keeps
 * the result. All other accessors store and return values unchanged.
 */
package com.talmetec.model.bill;

import com.talmetec.C;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortalPayBean implements Serializable{

    private String linkTel;
    private String mobile;
    private int productItemId;
    private String terminalType;
    private String operaterAccountNo;
    private String payChannel;
    private String payType;
    private double payAmount;

    private String servType;

    /**
     * Static here, so they are read as PortalPayBean.MOBILESERVTYPE without an instance; nothing
     * in this class checks servType or payType against them.
     */
    public static final String MOBILESERVTYPE = "M";
    public static final String INTERNETSERVTYPE = "I";
    public static final String FIXEDLINESERVTYPE = "F";

    public static final String BILLPAYMENT = "B";
    public static final String PERPAIDPAYMENT = "PR";
    public static final String OTHERPAYMENT = "O";
    private String familyServiceNumber;
    private String deviceId;

    private C.PortalPayFrom billFrom;
    private List<MobileBillSummaryResponse> pendingBillVoList;

    public String getSchema() {
        if(CodeUtils.isEmpty(schema)){
            return "ctmbuddy://";
        }
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    private String schema;

    public String getAccountNumbers(){
        // A value that is not empty, whether from the setter or an earlier call, is returned as
        // is. Later changes to pendingBillVoList therefore do not appear until setAccountNumbers
        // replaces it.
        if (! StringUtils.isEmpty(accountNumbers)){
            return accountNumbers;
        }
        // The field is reset before building, so with no pending bills the result is ''.
        accountNumbers = "";
        if(pendingBillVoList == null){
            return accountNumbers;
        }
        for(MobileBillSummaryResponse mobileBillSummaryResponse : pendingBillVoList){
            // Each bill adds its account number, then '-' and the cd value when cd is zero or
            // more, then a comma. For example, account 100 with cd 2 gives '100-2,' and account
            // 200 with cd -1 gives '200,'.
            accountNumbers += mobileBillSummaryResponse.getAccountNumber() + (mobileBillSummaryResponse.getCd() >=0 ?("-" + mobileBillSummaryResponse.getCd()) : "");
            accountNumbers += ",";
        }

        // Drops the final comma, so the two bills above give '100-2,200'. An empty list leaves ''
        // in place and skips the substring.
        if(accountNumbers.length() > 0){
            accountNumbers = accountNumbers.substring(0, accountNumbers.length() -1 );
        }

        return accountNumbers;
    }


    public void setAccountNumbers(String accountNumbers) {
        this.accountNumbers = accountNumbers;
    }

    private String accountNumbers;

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(int productItemId) {
        this.productItemId = productItemId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getFamilyServiceNumber() {
        return familyServiceNumber;
    }

    public void setFamilyServiceNumber(String familyServiceNumber) {
        this.familyServiceNumber = familyServiceNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public C.PortalPayFrom getBillFrom() {
        return billFrom;
    }

    public void setBillFrom(C.PortalPayFrom billFrom) {
        this.billFrom = billFrom;
    }

    public List<Integer> getPrimaryIdList(){
        return primaryIdList;
    }

    public void setPrimaryIdList(List<Integer> primaryIdList){
        this.primaryIdList = primaryIdList;
    }

    private List<Integer> primaryIdList;

    public PortalPayBean() {
    }


    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Overload for a single bill: it wraps the bill in a new one-element list that replaces any
     * earlier list. It does not reset accountNumbers, so a value already built stays in place.
     */
    public void setPendingBillVoList(MobileBillSummaryResponse mobileBillSummaryResponse){
        List<MobileBillSummaryResponse> list = new ArrayList<>();
        list.add(mobileBillSummaryResponse);
        this.pendingBillVoList = list;
    }

    public List<MobileBillSummaryResponse>  getPendingBillVoList(){
        return pendingBillVoList;
    }

    public void setPendingBillVoList(List<MobileBillSummaryResponse> pendingBillVoList) {
        this.pendingBillVoList = pendingBillVoList;
    }

    public String getOperaterAccountNo(){
        return operaterAccountNo;
    }

    public void setOperaterAccountNo(String operaterAccountNo){
        this.operaterAccountNo = operaterAccountNo;
    }
}
