package com.dalnetix.cinclient.service.discoveryplatform;

/**
 * The robot list was loaded with or without a version, or has expired.
 */
public interface Event4CinRobot {
	public void initWithVersionOK();

	public void initWithVersionFailed();

	public void initWithoutVersionOK();

	public void initWithoutVersionFailed();

	public void robotListExpired();
}
