package com.dalnetix.cinclient.service.discoveryplatform;

/**
 * A robot's information was fetched, or not.
 */
public interface Event4RobotInfo {
	public void takeRobotInfoOk(CinRobotInfo robotInfo);

	public void takeRobotInfoFailed();
}
