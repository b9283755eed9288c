/*
 * Holds a favorite message's key, raw bytes and time, with header codes.
 */
package com.dalnetix.cinclientsocial.entity;

public class ClientFavoriteMsgInfo {
	public static final byte HEADER_KEY = 1;
	public static final byte HEADER_DATETIME = 2;
	public long key;
	public byte[] messageBytes;
	public long dateTime;
}
