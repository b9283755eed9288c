package com.dalnetix.cinclient.service;

/**
 * One group of the user's group list: id, name and the versions of its info, members and
 * member info, and the highest message index.
 */
public class GroupEntity {
	public long _gorupId;
	public String _groupName;
	public long _groupInfoVersion;
	public long _groupMemVersion;
	public long _groupMemInfoVersion;
	public long _groupMsgMaxIndex;
}
