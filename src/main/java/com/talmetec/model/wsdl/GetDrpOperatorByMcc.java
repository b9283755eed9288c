/*
 * Standalone request model for ws:getDrpOperatorByMcc, holding an operator code plus osTypeId and
 * lang. It does not extend CommonElements, so its order numbers start at 1: operatorCode 1,
 * osTypeId 2, lang 3.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getDrpOperatorByMcc")
public class GetDrpOperatorByMcc {

	@WsdlNode(name = "ws:operatorCode", order = 1)
	private String operatorCode;

	@WsdlNode(name = "ws:osTypeId", order = 2)
	private String osTypeId;

	@WsdlNode(name = "ws:lang", order = 3)
	private String lang;

	public String getOperatorCode() {
		return operatorCode;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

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
