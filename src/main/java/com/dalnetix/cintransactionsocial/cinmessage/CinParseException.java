/*
 * Checked exception for parse failures, with a default Chinese message when no text is given.
 */
package com.dalnetix.cintransactionsocial.cinmessage;

public final class CinParseException extends Exception {

	private static final long serialVersionUID = -4995083073131043805L;

	public CinParseException() {
		super("协议转换出错");
	}
	
	public CinParseException(String message) {
		super(message);
	}
}
