// Stand-in for liblinphone's Java API (org.linphone.core, Linphone SIP/media engine 3.x; no
// registry serves it): a call of the core, with its state, its parameters and how long it has run.
package org.linphone.core;

import android.os.SystemClock;

public class LinphoneCall {
    /** The states a call goes through. */
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia, Connected,
        StreamsRunning, Pausing, Paused, Resuming, Refered, Error, CallEnd, PausedByRemote, UpdatedByRemote,
        CallUpdatedByRemote, IncomingEarlyMedia, Updating, CallReleased
    }

    private final String remoteAddress;
    private final boolean incoming;
    private final LinphoneCallParams currentParams = new LinphoneCallParams();
    private final LinphoneCallParams remoteParams = new LinphoneCallParams();
    State state = State.Idle;
    boolean inConference;
    private long connectedAt;

    LinphoneCall(String remoteAddress, boolean incoming) {
        this.remoteAddress = remoteAddress;
        this.incoming = incoming;
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
        if (state == State.Connected && connectedAt == 0) {
            connectedAt = SystemClock.elapsedRealtime();
        }
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public LinphoneCallParams getCurrentParamsCopy() {
        return new LinphoneCallParams(currentParams);
    }

    LinphoneCallParams currentParams() {
        return currentParams;
    }

    public LinphoneCallParams getRemoteParams() {
        return remoteParams;
    }

    /** Seconds since the call was answered; 0 before. */
    public int getDuration() {
        return connectedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - connectedAt) / 1000);
    }

    public boolean isInConference() {
        return inConference;
    }
}
