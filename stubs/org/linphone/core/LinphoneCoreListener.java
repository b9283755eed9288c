// Stand-in for liblinphone's Java API (org.linphone.core, Linphone SIP/media engine 3.x; no
// registry serves it): told of the core's events.
package org.linphone.core;

public interface LinphoneCoreListener {
    void callState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state, String message);

    void callEncryptionChanged(LinphoneCore core, LinphoneCall call, boolean encrypted, String authenticationToken);
}
