/*
 * Request model for ws:getReloadOptions. It copies shared CommonElements values and sets its
 * module label. It adds prepdNo and paymethod at orders 10 and 11, after lang and osTypeId at 8
 * and 9.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getReloadOptions")
public class GetReloadOptions extends CommonElements {

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;
	@WsdlNode(name = "ws:prepdNo", order = 10)
	private String prepdNo;
	@WsdlNode(name = "ws:paymethod", order = 11)
	private String paymethod;

	public String getPrepdNo() {
		return prepdNo;
	}

	public void setPrepdNo(String prepdNo) {
		this.prepdNo = prepdNo;
	}

	public String getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	/**
	 * Runs copyCommonValues before setModuleName, as the other CommonElements-based requests do.
	 */
	public GetReloadOptions(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get Reload Options (BOCI CreditCard)");
	}

}
