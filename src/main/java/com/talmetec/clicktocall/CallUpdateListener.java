package com.talmetec.clicktocall;

import org.linphone.core.LinphoneCall;

/** Told on the main thread when a call's encryption changes. */
public interface CallUpdateListener {
    void onCallEncryptionChanged(LinphoneCall call, boolean encrypted, String authenticationToken);
}
