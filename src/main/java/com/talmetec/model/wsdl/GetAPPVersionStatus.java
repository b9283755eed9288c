/*
 * Request model for ws:getAPPVersionStatus, built from an existing CommonElements with a fixed
 * module name. It adds only lang and osTypeId, tagged with order numbers 8 and 9.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getAPPVersionStatus")
public class GetAPPVersionStatus extends CommonElements {

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;

	public GetAPPVersionStatus(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("getAppVersionStatus");
	}

	/**
	 * Overridden so reads through the CommonElements type see this class's own lang field.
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
