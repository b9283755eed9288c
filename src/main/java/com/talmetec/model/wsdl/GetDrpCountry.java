/*
 * Standalone request model for ws:getDrpCountry with two fields: osTypeId at order 1 and lang at
 * order 2. Unlike the CommonElements-based requests, it has no module name or shared values.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getDrpCountry")
public class GetDrpCountry {

	@WsdlNode(name = "ws:osTypeId", order = 1)
	private String osTypeId;

	@WsdlNode(name = "ws:lang", order = 2)
	private String lang;

	public String getOsTypeId() {
		return osTypeId;
	}

	public void setOsTypeId(String osTypeId) {
		this.osTypeId = osTypeId;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

}
