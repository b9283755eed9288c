/*
 * Plain holder for an rsaKey string and a uniqueId string, with no checks or derived values.
 */
package com.talmetec.common.model.common;

public class GetSecretKeyContent {
	private String rsaKey;
	private String uniqueId;

	public String getRsaKey() {
		return rsaKey;
	}

	public void setRsaKey(String rsaKey) {
		this.rsaKey = rsaKey;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
}
