/*
 * Request model for ws:validatePrepdNum that copies shared CommonElements values and sets its
 * module label. It adds a serviceNumber alongside lang and osTypeId.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:validatePrepdNum")
public class ValidatePrepdNum extends CommonElements {

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;
	@WsdlNode(name = "ws:serviceNumber", order = 9)
	private String serviceNumber;

	public ValidatePrepdNum(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Validate Prepaid Number For Macau Pass");
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	/**
	 * Only setters exist here for lang and osTypeId, while serviceNumber has both a getter and a
	 * setter.
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setOsTypeId(String osTypeId) {
		this.osTypeId = osTypeId;
	}

}
