/*
 * Scans the network interfaces for wlan0 and formats its hardware address as lowercase hex pairs
 * joined by colons. A missing wlan0, an empty address or any exception gives UNKNOWN instead.
 */
package com.talmetec.common.utils.sc;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's Wi-Fi MAC address (interface wlan0) as "aa:bb:cc:dd:ee:ff"; the placeholder
 * "02:00:00:00:00:00" that Android reports when it cannot be read.
 */
public class MacUtil {
    private static final String UNKNOWN = "02:00:00:00:00:00";

    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A null or empty address ends the scan at once; no other interface is tried.
                if (mac == null || mac.length == 0) {
                    return UNKNOWN;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x on a negative byte prints its unsigned value, so -1 becomes ff.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return UNKNOWN;
    }
}
