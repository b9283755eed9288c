package com.obvalin.webrtc;

/**
 * Whom a media packet is for or from, and whether it is audio and RTCP; filled in by the packet
 * wrapper for the native engine.
 */
public class UserInfo {

	public long id;

	public boolean isAudio;

	public boolean isRtcp;
}
