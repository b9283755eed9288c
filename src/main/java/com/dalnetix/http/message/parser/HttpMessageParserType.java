package com.dalnetix.http.message.parser;

/**
 * Which part of an HTTP message the parser is in.
 */
public enum HttpMessageParserType {
	StartLine, Header, Body
}
