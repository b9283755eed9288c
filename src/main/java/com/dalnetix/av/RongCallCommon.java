package com.dalnetix.av;

/**
 * Kinds and states of an audio/video call, with the numbers they travel as (in CIN headers and
 * parcels).
 */
public class RongCallCommon {

	public enum CallMediaType {
		AUDIO(0), VIDEO(1);

		private final int value;

		CallMediaType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * The type for a number, or null for an unknown one.
		 */
		public static CallMediaType valueOf(int value) {
			for (CallMediaType t : values()) {
				if (t.value == value) {
					return t;
				}
			}
			return null;
		}
	}

	public enum CallStatus {
		OUTGOING(1), INCOMING(2), RINGING(3), CONNECTED(4), IDLE(5);

		private final int value;

		CallStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static CallStatus valueOf(int value) {
			for (CallStatus s : values()) {
				if (s.value == value) {
					return s;
				}
			}
			return null;
		}
	}

	public enum CallEngineType {
		ENGINE_TYPE_WEBRTC
	}

	public enum CallDisconnectedReason {
		CANCEL(0), REJECT(1), HANGUP(2), BUSY_LINE(3), NO_RESPONSE(4), NETWORK_ERROR(5),
		REMOTE_CANCEL(10), REMOTE_REJECT(11), REMOTE_HANGUP(12), REMOTE_BUSY_LINE(13), REMOTE_NO_RESPONSE(14);

		private final int value;

		CallDisconnectedReason(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static CallDisconnectedReason valueOf(int value) {
			for (CallDisconnectedReason r : values()) {
				if (r.value == value) {
					return r;
				}
			}
			return null;
		}
	}
}
