package com.dalnetix.cinclient.service.discoveryplatform;

/**
 * A robot's random key was fetched, or not.
 */
public interface Event4RobotRandomKey {
	public void getRandomKeyOK(byte[] randomKey);

	public void getRandomKeyFailed();
}
