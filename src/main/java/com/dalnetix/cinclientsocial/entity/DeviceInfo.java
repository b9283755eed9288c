/*
 * Describes one signed-in client device: its type, version, name, device token and logon time. It
 * is either created locally, with the type fixed to "ANDROID" and the logon time set to now, or
 * read from a CinBody. In the second case header codes 10, 21, 20, 23 and 6 fill the fields.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;

public class DeviceInfo {
	private String clientType;
	private String clientVersion;
	private String clientName;
	private String deviceToken;
	private long logonTime;

	public DeviceInfo() {

	}

	public DeviceInfo(String clientVersion, String clientName, String deviceToken) {
		this.clientType = "ANDROID";
		this.clientVersion = clientVersion;
		this.deviceToken = deviceToken;
		this.clientName = clientName;
		// Milliseconds since the epoch, taken from the system clock.
		this.logonTime = System.currentTimeMillis();
	}
	
	public DeviceInfo(CinBody body)
	{
		parseFromBody(body);
	}

	public void parseFromBody(CinBody body) {
		// The body is first turned into a CinMessage by CinHelper, then its headers are mapped
		// onto the fields; unknown codes are ignored.
		CinMessage client_msg = CinHelper.parseMsgFromBody(body);
		parseFromMsg(client_msg);

	}

	private void parseFromMsg(CinMessage client_msg) {
		for (CinHeader header : client_msg.getHeaders()) {
			switch (header.getType()) {
			case 10:
				clientType = header.getString();
				break;
			case 21:
				clientVersion = header.getString();
				break;
			case 20:
				deviceToken = header.getString();
				break;
			case 23:
				clientName =  header.getString();
				break;
			case 6:
				logonTime = header.getInt64();
				break;
			}
		}

	}

	public String getClientType() {
		return clientType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getClientName() {
		return clientName;
	}
	
	public String getDeviceToken() {
		return deviceToken;
	}

	public long getLogonTime() {
		return logonTime;
	}

	public void setLogonTime(long loginTime) {
		this.logonTime = loginTime;
	}

	@Override
	public String toString() {
		// The labels carry a leading underscore that the field names lack.
		return "DeviceInfo [_clientType=" + clientType + ", _clientVersion="
				+ clientVersion + ", _clientName=" + clientName
				+ ", _deviceToken=" + deviceToken + ", _logonTime=" + logonTime
				+ "]";
		
	}
	
	
}
