/*
 * Request model for ws:getTokenForBank, built from copied CommonElements values with a fixed
 * module label. Callers set a request type plus account, contact, reload and payment fields. Each
 * field is tagged with an order number from 8 to 17.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getTokenForBank")
public class GetTokenForBank extends CommonElements {

	/**
	 * Values for reqTypeId: "1" for a prepaid reload and "2" for a bill payment.
	 */
	public static final String REQ_TYPE_PREPAID_RELOAD = "1";
	public static final String REQ_TYPE_BILL_PAYMENT = "2";

	/**
	 * lang and osTypeId have no accessors in this class.
	 */
	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;
	@WsdlNode(name = "ws:reqTypeId", order = 10)
	private String reqTypeId;
	@WsdlNode(name = "ws:acctNo", order = 11)
	private String acctNo;
	@WsdlNode(name = "ws:contactNo", order = 13)
	private String contactNo;
	@WsdlNode(name = "ws:reloadTarget", order = 14)
	private String reloadTarget;
	/**
	 * The amounts are strings, so nothing here checks or formats them; whatever text the caller
	 * sets is what gets held.
	 */
	@WsdlNode(name = "ws:reloadAmt", order = 15)
	private String reloadAmt;
	@WsdlNode(name = "ws:transAmt", order = 16)
	private String transAmt;
	@WsdlNode(name = "ws:payMethod", order = 17)
	private String payMethod;
	/**
	 * Declared last but ordered 12, which places it between acctNo (11) and contactNo (13).
	 */
	@WsdlNode(name = "ws:serviceType", order = 12)
	private String serviceType;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public GetTokenForBank(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get Token For Bank");
	}

	public String getReqTypeId() {
		return reqTypeId;
	}

	public void setReqTypeId(String reqTypeId) {
		this.reqTypeId = reqTypeId;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getReloadTarget() {
		return reloadTarget;
	}

	public void setReloadTarget(String reloadTarget) {
		this.reloadTarget = reloadTarget;
	}

	public String getReloadAmt() {
		return reloadAmt;
	}

	public void setReloadAmt(String reloadAmt) {
		this.reloadAmt = reloadAmt;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

}
