/*
 * Request model for ws:getMemberServiceNumber. It copies shared CommonElements values and sets a
 * module label. It adds memberId and serviceType at orders 10 and 11, after lang and osTypeId at 8
 * and 9.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getMemberServiceNumber")
public class GetMemberServiceNumber extends CommonElements {

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;
	@WsdlNode(name = "ws:memberId", order = 10)
	private String memberId;
	@WsdlNode(name = "ws:serviceType", order = 11)
	private String serviceType;

	public GetMemberServiceNumber(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get member service numbers");
	}

	/**
	 * Overrides the inherited pair, so memberId is read from and written to this class's field,
	 * whose element name is ws:memberId.
	 */
	@Override
	public String getMemberId() {
		return memberId;
	}

	@Override
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

}
