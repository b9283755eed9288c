// Stand-in for the SIMalliance Open Mobile API (org.simalliance.openmobileapi), the system library
// through which older phones reach the SIM's secure element (a device); no registry serves it. It
// goes through the platform's own Open Mobile API (android.se.omapi, Android 9 and later); where
// that is missing the service reports itself not connected.
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.NoSuchElementException;

public class Session {
    private final Reader reader;
    private final android.se.omapi.Session platform;

    Session(Reader reader, android.se.omapi.Session platform) {
        this.reader = reader;
        this.platform = platform;
    }

    public Reader getReader() {
        return reader;
    }

    /** A logical channel to the applet aid; the applet must answer the select. */
    public Channel openLogicalChannel(byte[] aid) throws IOException {
        android.se.omapi.Channel channel = platform.openLogicalChannel(aid);
        if (channel == null) {
            throw new NoSuchElementException("no logical channel to the applet");
        }
        return new Channel(this, channel);
    }

    public void close() {
        platform.close();
    }

    public boolean isClosed() {
        return platform.isClosed();
    }
}
