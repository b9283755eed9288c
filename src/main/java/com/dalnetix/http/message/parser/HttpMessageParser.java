package com.dalnetix.http.message.parser;

import com.dalnetix.http.message.HttpMessage;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Base of the request and response parsers: the state they share across calls of parse, which
 * may each carry part of a message or several messages.
 */
public abstract class HttpMessageParser {

	protected Charset charset = Charset.forName("UTF-8");

	protected HttpMessageParserType _type = HttpMessageParserType.StartLine;

	/** body bytes of the current message taken so far */
	protected int _bodyLength = 0;

	/**
	 * Makes the parser wait for the start line of the next message.
	 */
	public void reset() {
		_type = HttpMessageParserType.StartLine;
		_bodyLength = 0;
	}

	/**
	 * Returns the messages completed by these bytes (possibly none), or null on malformed input.
	 */
	public abstract ArrayList<HttpMessage> parse(ByteBuffer buf);
}
