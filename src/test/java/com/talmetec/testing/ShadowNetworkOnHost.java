package com.talmetec.testing;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The device's network in tests: a Network resolves names as the test machine does (Android's
 * per-network lookup is not in the JVM), so that a connection opened on a Network reaches the
 * test's local server.
 */
@Implements(Network.class)
public class ShadowNetworkOnHost extends ShadowNetwork {
    @Implementation
    protected InetAddress[] getAllByName(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

    @Implementation
    protected InetAddress getByName(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }
}
