/*
 * Static parser settings, with a 2 MiB (2,097,152-byte) message size limit and a body-printing
 * flag that only its setter touches.
 */
package com.dalnetix.cintransactionsocial.cinmessage;

class CinParserConfig {

	private static boolean printBody = true;
	private static int maxMessageSize;
	
	static {
		maxMessageSize = 1024 * 1024 * 2;	
	}
	
	public static int getMaxMessageSize() {
		return maxMessageSize;
	}
	
	public static void setPrintBody(boolean print) {
		printBody = print;
	}
	
	public static void initialize() {
	}
}
