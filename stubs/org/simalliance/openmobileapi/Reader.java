// Stand-in for the SIMalliance Open Mobile API (org.simalliance.openmobileapi), the system library
// through which older phones reach the SIM's secure element (a device); no registry serves it. It
// goes through the platform's own Open Mobile API (android.se.omapi, Android 9 and later); where
// that is missing the service reports itself not connected.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Reader {
    private final SEService service;
    private final android.se.omapi.Reader platform;

    Reader(SEService service, android.se.omapi.Reader platform) {
        this.service = service;
        this.platform = platform;
    }

    public String getName() {
        return platform.getName();
    }

    public SEService getSEService() {
        return service;
    }

    public boolean isSecureElementPresent() {
        return platform.isSecureElementPresent();
    }

    public Session openSession() throws IOException {
        return new Session(this, platform.openSession());
    }
}
