// Stand-in for the SWP SIM service library (com.swp.sim: the Macau Pass card applet on the
// SIM's secure element, a device; no registry serves it). It opens the SIM's secure element
// through android.se.omapi; a device without one gives no channel.
package com.swp.sim;

import android.content.Context;
import android.se.omapi.Channel;
import android.se.omapi.Reader;
import android.se.omapi.SEService;

import java.util.concurrent.Executors;

public class SwpSimService {
    /** AID of the Macau Pass applet on the SIM. */
    static final byte[] CARD_AID = {(byte) 0xA0, 0x00, 0x00, 0x06, 0x32, 0x01, 0x01, 0x05};

    private final SwpSimServiceListener listener;
    private SEService seService;
    private Channel channel;

    public SwpSimService(Context context, SwpSimServiceListener listener) {
        this.listener = listener;
        try {
            seService = new SEService(context, Executors.newSingleThreadExecutor(), () -> { });
        } catch (RuntimeException e) {
            seService = null;
        }
    }

    /** The logical channel to the card applet, opened on first use; null when there is none. */
    public synchronized Channel getChannel() {
        if (channel == null && seService != null && seService.isConnected()) {
            for (Reader reader : seService.getReaders()) {
                if (!reader.isSecureElementPresent() || !reader.getName().startsWith("SIM")) {
                    continue;
                }
                try {
                    channel = reader.openSession().openLogicalChannel(CARD_AID);
                } catch (Exception e) {
                    channel = null;
                }
                if (channel != null) {
                    break;
                }
            }
        }
        return channel;
    }

    public synchronized void destroy() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (seService != null) {
            seService.shutdown();
            seService = null;
        }
    }
}
