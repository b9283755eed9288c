package com.obvalin.webrtc;

import java.nio.ByteBuffer;

/**
 * Registered with the native media engine, which calls it to send each RTP and RTCP packet.
 * Returns what the socket took (or the packet length when dropped).
 */
public interface UDPTransport {

	int SendPacket(ByteBuffer data);

	int SendRTCPPacket(ByteBuffer data, int channel);
}
