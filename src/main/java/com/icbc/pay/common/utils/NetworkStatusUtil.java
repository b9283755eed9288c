/*
 * Reads the active network's link properties or capabilities from ConnectivityManager and turns
 * them into plain strings for reporting. getIP and getDNS share one lookup of the active network's
 * link properties, while getNetWorkTypeIncludeWIFI checks its transports instead. No state is kept
 * between calls, so each call reflects the network active at that moment.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetAddress;

/**
 * The active network as the diagnostics report it: its addresses, its DNS servers and its type.
 * Each answers "" when there is no active network.
 */
public class NetworkStatusUtil {

    private static final NetworkStatusUtil INSTANCE = new NetworkStatusUtil();

    public static NetworkStatusUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shared lookup for getIP and getDNS: it gives null when the connectivity service is missing
     * or no network is active, and both callers then return "".
     */
    private LinkProperties linkProperties(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getLinkProperties(network);
    }

    public String getIP(Context context) {
        LinkProperties properties = linkProperties(context);
        StringBuilder out = new StringBuilder();
        if (properties != null) {
            for (LinkAddress address : properties.getLinkAddresses()) {
                // The comma goes only between entries, so two addresses give "a,b" with no leading
                // or trailing comma, and a network without addresses gives "".
                if (out.length() > 0) {
                    out.append(',');
                }
                out.append(address.getAddress().getHostAddress());
            }
        }
        return out.toString();
    }

    public String getDNS(Context context) {
        LinkProperties properties = linkProperties(context);
        StringBuilder out = new StringBuilder();
        if (properties != null) {
            for (InetAddress dns : properties.getDnsServers()) {
                if (out.length() > 0) {
                    out.append(',');
                }
                out.append(dns.getHostAddress());
            }
        }
        return out.toString();
    }

    /** "WIFI", "MOBILE", "ETHERNET" or "OTHER" for the active network. */
    public String getNetWorkTypeIncludeWIFI(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        // No service, no active network or no capabilities all end here with "".
        if (capabilities == null) {
            return "";
        }
        // The order of these checks decides ties: a network reporting both Wi-Fi and cellular
        // transports answers "WIFI".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "OTHER";
    }
}
