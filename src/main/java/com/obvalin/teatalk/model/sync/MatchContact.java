/*
 * Plain holder pairing a raw contact id with a version number; toString labels the pair as a
 * MatchingResult.
 */
package com.obvalin.teatalk.model.sync;

public class MatchContact {

	long version;
	long rawId;
	
	public long getRawId() {
		return rawId;
	}
	public void setRawId(long rawId) {
		this.rawId = rawId;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	@Override
	public String toString() {
		return "MatchingResult [_rawId=" + rawId + ", _version=" + version
				+ "]";
	}
}
