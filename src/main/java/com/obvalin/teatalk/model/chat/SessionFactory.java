package com.obvalin.teatalk.model.chat;

/**
 * Makes chat sessions (whose constructors are kept to this package).
 */
public class SessionFactory {

	/**
	 * A new session with peerId of sessionType, under a new session id.
	 */
	public static RCSSession createSession(long peerId, int sessionType) {
		return new RCSSession(peerId, sessionType);
	}

	/**
	 * A session with peerId of sessionType under sessionId (a new id when null), whose messages are
	 * known up to sequence maxVersion.
	 */
	public static RCSSession createSession(long peerId, String sessionId, int sessionType, long maxVersion) {
		RCSSession session = new RCSSession(peerId, sessionType);
		if (sessionId != null) {
			session.setSessionId(sessionId);
		}
		session.setMaxVersion(maxVersion);
		return session;
	}
}
