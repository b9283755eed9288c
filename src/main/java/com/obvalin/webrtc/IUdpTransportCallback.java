package com.obvalin.webrtc;

import java.nio.ByteBuffer;

/**
 * Called from the native media engine to wrap an outgoing packet for the relay, to unwrap an
 * incoming one (filling in whom it is from and what it is), and when video sending lags.
 */
public interface IUdpTransportCallback {

	byte[] ToSendData(ByteBuffer buf, UserInfo userInfo);

	byte[] ToReceiveData(ByteBuffer buf, UserInfo userInfo);

	void OnVideoLongdelayed();
}
