/*
 * Negative int codes for server-side and send failures.
 */
package com.dalnetix.cintransaction.cinmessage;

public class CinErrorType {
	
	public static final int Error_ServerError = -99; // 服务端错误
	public static final int Error_SendError = -98; // 发送错误
}
