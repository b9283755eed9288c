/*
 * Request model for the ws:getActvMemberPoints call. The constructor copies shared values from an
 * existing CommonElements and sets a module label. Callers then fill in the customer, flag and
 * member fields. Each field carries an element name and an order number through WsdlNode.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getActvMemberPoints")
public class ActvMemberPoints extends CommonElements {

	/**
	 * Declaration order differs from the order numbers. lang (8) and osTypeId (9) rank before
	 * customerId (10), initFlag (11) and memberID (12).
	 */
	@WsdlNode(name = "ws:customerId", order = 10)
	private String customerId;
	@WsdlNode(name = "ws:initFlag", order = 11)
	private String initFlag;
	@WsdlNode(name = "ws:memberID", order = 12)
	private String memberId;
	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;

	public ActvMemberPoints(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get point balances for activated customer(membership built before)");
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getInitFlag() {
		return initFlag;
	}

	public void setInitFlag(String initFlag) {
		this.initFlag = initFlag;
	}

	/**
	 * Overrides the inherited accessor, so code that holds this object as a CommonElements reads
	 * this class's memberId field. That field's element name is spelled ws:memberID.
	 */
	@Override
	public String getMemberId() {
		return memberId;
	}

	@Override
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	@Override
	public String getLang() {
		return lang;
	}

	@Override
	public void setLang(String lang) {
		this.lang = lang;
	}

	@Override
	public String getOsTypeId() {
		return osTypeId;
	}

	public void setOsTypeId(String osTypeId) {
		this.osTypeId = osTypeId;
	}

}
