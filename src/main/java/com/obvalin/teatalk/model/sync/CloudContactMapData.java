package com.obvalin.teatalk.model.sync;

/**
 * Pairs a system contact with its copy in the cloud backup.
 */
public class CloudContactMapData {

	private long sysContactId;
	private String cloudCotactId;

	public long getSysContactId() {
		return sysContactId;
	}

	public void setSysContactId(long sysContactId) {
		this.sysContactId = sysContactId;
	}

	public String getCloudCotactId() {
		return cloudCotactId;
	}

	public void setCloudCotactId(String cloudCotactId) {
		this.cloudCotactId = cloudCotactId;
	}
}
