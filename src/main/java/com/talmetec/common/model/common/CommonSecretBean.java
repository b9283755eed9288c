/*
 * Wraps a request body for sending: a fresh AES key encrypts the body, the server's RSA public key
 * encrypts that key, and the result travels with the server's uniqueId. toMap puts the three
 * strings into a new map keyed by their field names.
 */
package com.talmetec.common.model.common;

import com.talmetec.common.utils.AESUtil;
import com.android.api.utils.Base64;
import com.talmetec.common.utils.RSAUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonSecretBean {
	/**
	 *密钥 RSA( AES密钥)
	 */
	private String secretKey;

	/**
	 *服务器返回随机值
	 */
	private String uniqueId;

	/**
	 *AES( 加密业务 body）
	 */
	private String encryptData;

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getEncryptData() {
		return encryptData;
	}

	public void setEncryptData(String encryptData) {
		this.encryptData = encryptData;
	}

	public Map<String, Object> toMap() {

		Map<String, Object> map = new HashMap<>();
		map.put("secretKey", secretKey);
		map.put("uniqueId", uniqueId);
		map.put("encryptData", encryptData);
		return map;
	}

	/**
	 * 创建加密bean
	 * @param pubkey 服务器返回的RSA PublicKey
	 * @param uniqueId 服务器返回的随机值
	 * @param request body 加密数据
	 * @return 加密bean
	 */
	public static CommonSecretBean createSecretBean(String pubkey, String uniqueId, String request) throws Exception {
		String sKey = AESUtil.genKeyAES2();
		// The shortened string is the one key used in both the RSA and the AES step; the generated
		// key needs at least 8 characters or substring throws.
		sKey = sKey.substring(8); //参与 AES加密
		byte[] secret = RSAUtil.encryptByPublicKey(sKey.getBytes(), pubkey);

		String encryptData = AESUtil.encryptAES(request, sKey,"YOUR_AES_IV_HERE");
		CommonSecretBean commonSecretBean = new CommonSecretBean();
		commonSecretBean.setEncryptData(encryptData);
		// RSA output is raw bytes, so it is Base64-encoded into text. A failure in key generation
		// or encryption propagates as the declared Exception.
		commonSecretBean.setSecretKey(Base64.encode(secret));
		commonSecretBean.setUniqueId(uniqueId);
		return commonSecretBean;
	}

}
