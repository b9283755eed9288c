// Stand-in for the SIMalliance Open Mobile API (org.simalliance.openmobileapi), the system library
// through which older phones reach the SIM's secure element (a device); no registry serves it. It
// goes through the platform's own Open Mobile API (android.se.omapi, Android 9 and later); where
// that is missing the service reports itself not connected.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Channel {
    private final Session session;
    private final android.se.omapi.Channel platform;

    Channel(Session session, android.se.omapi.Channel platform) {
        this.session = session;
        this.platform = platform;
    }

    public Session getSession() {
        return session;
    }

    /** Sends one APDU command and returns the card's reply, status word last. */
    public byte[] transmit(byte[] command) throws IOException {
        return platform.transmit(command);
    }

    public byte[] getSelectResponse() {
        return platform.getSelectResponse();
    }

    public void close() {
        platform.close();
    }

    public boolean isClosed() {
        return !platform.isOpen();
    }
}
