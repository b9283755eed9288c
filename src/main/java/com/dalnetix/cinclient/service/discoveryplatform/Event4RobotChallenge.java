package com.dalnetix.cinclient.service.discoveryplatform;

/**
 * Subscribing to or leaving a robot.
 */
public interface Event4RobotChallenge {
	public void subOK();

	public void subFailed();

	public void unSubOK();

	public void unSubFailed();
}
