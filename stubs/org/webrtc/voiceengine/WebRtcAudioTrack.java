/*
 * Stand-in for org.webrtc.voiceengine.WebRtcAudioTrack of the old WebRTC voice engine (shipped
 * with the native media library, which plays a call's audio through it).
 */
package org.webrtc.voiceengine;

public class WebRtcAudioTrack {

	/**
	 * Releases the playout device the engine held during a call; without the native engine no
	 * device is held.
	 */
	public static void onClearDevice() {
	}
}
