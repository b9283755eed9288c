/*
 * Holds a name paired with a raw token byte array, both set by constructor or setters and handed
 * back unchanged.
 */
package com.dalnetix.cinclient.service.entity;

public class TokenInfo {
	private String _name;

	private byte[] _token;
	public TokenInfo() {
		
	}
	
	public TokenInfo(String name, byte[] token) {
		_name = name;
		_token = token;
	}

	public String getName() {
		return _name;
	}

	public void setName(String n) {
		_name = n;
	}

	public byte[] getToken() {
		return _token;
	}

	public void setToken(byte[] t) {
		_token = t;
	}

	@Override
	public String toString() {
		// The array prints as its type and hash code, not its byte contents.
		return "TokenInfo [name=" + _name + ", token=" + _token + "]";
	}

}
