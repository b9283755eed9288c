/*
 * Logon failure reasons, each carrying a numeric code that value() returns.
 */
package com.dalnetix.cinclient.util;

import java.io.Serializable;

public enum LogonFailedType implements Serializable {
	PasswordIsNull(1), // 密码为空
	DeviceTokenIsNull(2),
	ResponseNotOk(3),
	ChallengeFailed(4),
	LoginOnDeviceChangeFailed(5), // 更换设备登录失败
	ErrorCmpPwd(6),
	;

	private int value;

	private LogonFailedType(int value) {
		this.value = value;
	}

	/**
	 * Only codes 1, 2 and 5 map back to their own constants. Any other code falls to
	 * ResponseNotOk, so valueOf(6).value() returns 3, not 6.
	 */
	public static LogonFailedType valueOf(int type) {
		switch (type) {
		case 1:
			return PasswordIsNull;
		case 2:
			return DeviceTokenIsNull;
		case 5:
			return LoginOnDeviceChangeFailed;
		default:
			return ResponseNotOk;
		}
	}

	public int value() {
		return this.value;
	}
}
