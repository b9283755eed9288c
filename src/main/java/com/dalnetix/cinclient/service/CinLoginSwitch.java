/*
 * Builds a login switch mask from four bit flags.
 */
package com.dalnetix.cinclient.service;

public class CinLoginSwitch {
	public static long SWITCH_OP_LOGIN1_RONGYIGOU = 0x0001;
	public static long SWITCH_OP_LOGIN1_GROUPMESSAGE = 0x0002;
	public static long SWITCH_OP_LOGIN1_BIGPUBLIC_USER = 0x0004;
	public static long SWITCH_OP_COPY_MESSAGE = 0x0008;

	/**
	 * Returns the OR of all four flags, 0x000F with the current values; the fields are not final,
	 * so changes to them alter the result.
	 */
	public static long getSwitchOpLogin1() {
		long ret = 0;
		ret |= SWITCH_OP_LOGIN1_RONGYIGOU;
		ret |= SWITCH_OP_LOGIN1_GROUPMESSAGE;
		ret |= SWITCH_OP_LOGIN1_BIGPUBLIC_USER;
		ret |= SWITCH_OP_COPY_MESSAGE;
		return ret;
	}
}
