/*
 * Request model for ws:getPreRegisterParam, built from copied CommonElements values with a fixed
 * module label. It carries only lang and osTypeId, at orders 8 and 9.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getPreRegisterParam")
public class GetPreRegisterParam extends CommonElements {

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;

	public GetPreRegisterParam(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get Pre-registration parameter");
	}

	/**
	 * Overridden, like the lang accessors, so callers using the CommonElements type read this
	 * class's own fields.
	 */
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
