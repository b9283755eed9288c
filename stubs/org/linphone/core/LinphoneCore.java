// Stand-in for liblinphone's Java API (org.linphone.core, Linphone SIP/media engine 3.x; no
// registry serves it). A plain core that lets the app's call screens run: it keeps the SIP
// accounts and calls and tells its listeners of every state change. It has no network or media:
// a call placed stays in progress (OutgoingProgress) until terminated; calls in a conference,
// speaker and microphone are kept as flags.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class LinphoneCore {
    private final List<LinphoneCall> calls = new ArrayList<LinphoneCall>();
    private final List<LinphoneProxyConfig> proxyConfigs = new ArrayList<LinphoneProxyConfig>();
    private final List<LinphoneCoreListener> listeners = new ArrayList<LinphoneCoreListener>();
    private final StringBuilder dtmfSent = new StringBuilder();
    private LinphoneProxyConfig defaultProxyConfig;
    private boolean speakerEnabled;
    private boolean micMuted;
    private boolean videoEnabled;

    LinphoneCore() {
    }

    public synchronized void addListener(LinphoneCoreListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(LinphoneCoreListener listener) {
        listeners.remove(listener);
    }

    public synchronized void addProxyConfig(LinphoneProxyConfig config) {
        proxyConfigs.add(config);
    }

    public synchronized void clearProxyConfigs() {
        proxyConfigs.clear();
        defaultProxyConfig = null;
    }

    public synchronized LinphoneProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new LinphoneProxyConfig[0]);
    }

    public synchronized void setDefaultProxyConfig(LinphoneProxyConfig config) {
        defaultProxyConfig = config;
    }

    public synchronized LinphoneProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    /** Places a call to address ("sip:" added when it has no scheme). */
    public LinphoneCall invite(String address) throws LinphoneCoreException {
        if (address == null || address.trim().length() == 0) {
            throw new LinphoneCoreException("No address to call");
        }
        String to = address.startsWith("sip:") ? address : "sip:" + address.trim();
        LinphoneCall call = new LinphoneCall(to, false);
        call.currentParams().setVideoEnabled(videoEnabled);
        synchronized (this) {
            calls.add(call);
        }
        changeState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        changeState(call, LinphoneCall.State.OutgoingProgress, "Outgoing call in progress");
        return call;
    }

    public synchronized LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[0]);
    }

    public synchronized int getCallsNb() {
        return calls.size();
    }

    /** The call that is not paused, if any. */
    public synchronized LinphoneCall getCurrentCall() {
        for (LinphoneCall call : calls) {
            if (call.getState() != LinphoneCall.State.Paused && call.getState() != LinphoneCall.State.PausedByRemote
                    && !call.isInConference()) {
                return call;
            }
        }
        return null;
    }

    public void terminateCall(LinphoneCall call) {
        synchronized (this) {
            if (!calls.remove(call)) {
                return;
            }
        }
        changeState(call, LinphoneCall.State.CallEnd, "Call terminated");
        changeState(call, LinphoneCall.State.CallReleased, "Call released");
    }

    public void terminateAllCalls() {
        for (LinphoneCall call : getCalls()) {
            terminateCall(call);
        }
    }

    /** Frees the core (in liblinphone its threads, sockets and sound): its calls end, its listeners go. */
    public void destroy() {
        terminateAllCalls();
        synchronized (this) {
            listeners.clear();
        }
    }

    public synchronized boolean isInConference() {
        return getConferenceSize() > 0;
    }

    public synchronized int getConferenceSize() {
        int size = 0;
        for (LinphoneCall call : calls) {
            if (call.isInConference()) {
                size++;
            }
        }
        return size;
    }

    public void terminateConference() {
        for (LinphoneCall call : getCalls()) {
            if (call.isInConference()) {
                terminateCall(call);
            }
        }
    }

    /** Answers the remote side's change of the call with params. */
    public void acceptCallUpdate(LinphoneCall call, LinphoneCallParams params) throws LinphoneCoreException {
        synchronized (this) {
            if (!calls.contains(call)) {
                throw new LinphoneCoreException("Not a call of this core");
            }
        }
        call.currentParams().setVideoEnabled(params.getVideoEnabled());
        call.currentParams().enableLowBandwidth(params.isLowBandwidthEnabled());
        changeState(call, LinphoneCall.State.StreamsRunning, "Call updated");
    }

    public synchronized void enableSpeaker(boolean enabled) {
        speakerEnabled = enabled;
    }

    public synchronized boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public synchronized void muteMic(boolean muted) {
        micMuted = muted;
    }

    public synchronized boolean isMicMuted() {
        return micMuted;
    }

    public synchronized void enableVideo(boolean enabled) {
        videoEnabled = enabled;
    }

    public synchronized boolean isVideoEnabled() {
        return videoEnabled;
    }

    /** Sends a DTMF digit in the current call (kept, there being no media). */
    public synchronized void sendDtmf(char digit) {
        dtmfSent.append(digit);
    }

    public synchronized String getDtmfSent() {
        return dtmfSent.toString();
    }

    private void changeState(LinphoneCall call, LinphoneCall.State state, String message) {
        call.setState(state);
        List<LinphoneCoreListener> told;
        synchronized (this) {
            told = new ArrayList<LinphoneCoreListener>(listeners);
        }
        for (LinphoneCoreListener listener : told) {
            listener.callState(this, call, state, message);
        }
    }
}
