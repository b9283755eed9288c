/*
 * Request model for ws:getMemberPoints, built on copied CommonElements values. servNum and
 * customerId are stored Base64-encoded at set time, so their getters return the encoded form
 * rather than the text passed in.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;
import com.talmetec.utils.Base64;

@WsdlNode(name = "ws:getMemberPoints")
public class GetMemberPoints extends CommonElements {

	@WsdlNode(name = "ws:servNum", order = 10)
	private String servNum;

	@WsdlNode(name = "ws:customerId", order = 11)
	private String customerId;

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;

	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;

	@WsdlNode(name = "ws:servType", order = 12)
	private String servType;

	public String getServNum() {
		return servNum;
	}

	/**
	 * Gets its bytes via String.getBytes, which uses the platform default charset. A null argument
	 * throws NullPointerException before anything is stored. A second call encodes the new input,
	 * not the stored value.
	 */
	public void setServNum(String servNum) {
		this.servNum = Base64.encode(servNum.getBytes());
	}

	public String getCustomerId() {
		return customerId;
	}

	/**
	 * Same encoding rule as setServNum; a null customerId also throws here.
	 */
	public void setCustomerId(String customerId) {
		this.customerId = Base64.encode(customerId.getBytes());
	}

	public String getServType() {
		return servType;
	}

	public void setServType(String servType) {
		this.servType = servType;
	}

	/**
	 * Copies the shared values first, then sets this call's module label.
	 */
	public GetMemberPoints(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get point balances for non-activated customer");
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
