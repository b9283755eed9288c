/*
 * Keeps a signed-in user's account and client settings in private fields with plain getters and
 * setters and no other logic. These include id, password, token, language, client type and
 * version, device id, credential, server key, setting version and group size limit.
 */
package com.dalnetix.cinclientsocial.entity;

public class CinUser {
	private long userId;
	private String password;
	private String token;
	/**
	 * language and clientType are plain ints, and the setters check no range.
	 */
	private int language;
	/**
	 * Reached through getDescription and setDescription; the underscore appears only in the field
	 * name.
	 */
	private String _description;
	private int clientType;
	private String clientVersion;
	private String deviceId;
	private long oem;
	/**
	 * Both byte arrays are stored and returned as the same reference, so a caller that changes an
	 * array after setCredential or setServerKey changes what this object holds.
	 */
	private byte[] credential;
	private byte[] serverKey;
	private long settingVersion;
	private long groupMaxSize;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public long getOem() {
		return oem;
	}

	public void setOem(long oem) {
		this.oem = oem;
	}

	public byte[] getCredential() {
		return credential;
	}

	public void setCredential(byte[] credential) {
		this.credential = credential;
	}

	public byte[] getServerKey() {
		return serverKey;
	}

	public void setServerKey(byte[] serverKey) {
		this.serverKey = serverKey;
	}

	public long getSettingVersion() {
		return settingVersion;
	}

	public void setSettingVersion(long verion) {
		this.settingVersion = verion;
	}

	public long getGroupMaxSize() {
		return groupMaxSize;
	}

	public void setGroupMaxSize(long maxSize) {
		this.groupMaxSize = maxSize;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	

}
