package com.talmetec.clicktocall;

import org.linphone.core.LinphoneCall;

/** Told on the main thread of each change of a call's state. */
public interface CallEventListener {
    void onCallStateChanged(LinphoneCall call, LinphoneCall.State state, String message);
}
