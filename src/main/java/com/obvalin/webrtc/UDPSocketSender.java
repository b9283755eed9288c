/*
 * Wraps outgoing media and RTCP packets and writes them to UDP sockets. SendPacket and
 * SendRTCPPacket both go through the synchronized transmit. In normal mode, transmit builds a
 * CinRequest around the payload with peer, session-key and type headers; in pass-through mode it
 * sends the raw bytes. RTCP goes to its own socket and is first filtered by the channel map from
 * setChannelToId and by a per-remote-id rate limit.
 */
package com.obvalin.webrtc;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class UDPSocketSender implements UDPTransport {
	private UDPSocket dataSocket = null;
	private UDPSocket rtcpSocket = null;
	private boolean unreliableMode = false;
	private long peerId = 0;
	private boolean passThrough = false;
	/**
	 * Null until setChannelToId is called; outside pass-through, every RTCP packet is dropped
	 * while it is null.
	 */
	private HashMap<Integer, Long> channelToId;
	private HashMap<Long, Long> lastSendTimes = new HashMap<Long, Long>();
	private long lastFailTime = 0;
	private String sessionKey;
	private final int timeoutMs = 500;

	public UDPSocketSender(UDPSocket dataSocket, UDPSocket rtcpSocket,
			long peerId, boolean unreliableMode, boolean passThrough) {
		this.dataSocket = dataSocket;
		this.rtcpSocket = rtcpSocket;
		this.peerId = peerId;
		this.unreliableMode = unreliableMode;
		this.passThrough = passThrough;
	}

	public synchronized void setChannelToId(
			HashMap<Integer, Long> channelToId_) {
		channelToId = channelToId_;
	}

	@Override
	public int SendPacket(ByteBuffer data_) {
		return transmit(data_, peerId, false, 0);
	}

	@Override
	public int SendRTCPPacket(ByteBuffer data_, int channel) {
		return transmit(data_, peerId, true, channel);
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * Limits how often an RTCP packet is sent to the same remote id; the
	 * interval grows with the number of tracked ids.
	 */
	private boolean checkRateLimit(long id) {
		int size = lastSendTimes.size();
		// With 5 tracked ids the interval is 160 * (5 / 2) = 320 ms; with 3 or fewer it is 160 ms.
		// Entries are never removed.
		int timeoutVal = size > 2 ? 160 * (size / 2) : 160;
		Long lastIdTime = lastSendTimes.get(id);
		long currTime = System.currentTimeMillis();

		if (lastIdTime == null || (currTime - lastIdTime) >= timeoutVal) {
			lastSendTimes.put(id, currTime);
			return true;
		}

		return false;
	}

	synchronized private int transmit(ByteBuffer data_, long toId,
			boolean rtcp, int channel) {
		int freeSpace = 0;

		// Rewinding lets the copy below read limit bytes; otherwise a buffer already read would
		// make get throw BufferUnderflowException.
		data_.position(0);
		if (!passThrough) {
			Long remoteId = null;

			if (rtcp) {
				// Dropped RTCP returns 1, not a byte count.
				if (channel == 0) {
					return 1;
				}
				if (channelToId != null) {
					remoteId = channelToId.get(channel);
				}
				if (remoteId == null) {
					return 1;
				}
				if (!checkRateLimit(remoteId)) {
					return 1;
				}
			}
			CinRequest request = new CinRequest((byte) 0x1c);
			request.addHeader(new CinHeader((byte) 1, toId));
			if (rtcp) {
				request.addHeader(new CinHeader((byte) 0x16, remoteId.longValue()));
			}
			String key = sessionKey;
			// Without a set key, the current AV session's key is fetched again for every packet.
			if (key == null) {
				key = RCSAppContext.getInstance().getRtmManager().getCurrentAvSession().GetSessionKey();
			}
			request.addHeader(new CinHeader((byte) 0x12, CinHelper.toByteArray(key)));
			// Bit 1 marks unreliable mode and bit 2 marks RTCP, so an unreliable RTCP packet
			// carries 3.
			int byteType = 0;
			if (unreliableMode) {
				byteType |= 1;
			}
			if (rtcp) {
				byteType |= 2;
			}
			byte type = (byte) byteType;
			request.addHeader(new CinHeader((byte) 0x13, type));
			byte[] dataBytes = new byte[data_.limit()];
			data_.get(dataBytes);
			request.addBody(dataBytes);
			byte[] requestBytes = request.toBytes();
			UDPSocket toSocket = dataSocket;
			if (rtcp) {
				toSocket = rtcpSocket;
			}
			if (toSocket != null && toSocket.isOpen()) {
				if (rtcp) {
					freeSpace = toSocket.send(requestBytes);
				} else if (unreliableMode) {
					freeSpace = toSocket.send(requestBytes);
				} else {
					freeSpace = toSocket.sendReliable(requestBytes);
				}
			}
			// A non-positive result, including one from a null or closed socket, records the
			// failure time and returns the full request length.
			if (freeSpace <= 0) {
				lastFailTime = System.currentTimeMillis();
				Trace.T("send fail begin drop");
				return requestBytes.length;
			}
			if (lastFailTime != 0) {
				lastFailTime = 0;
			}
		} else {
			// Pass-through skips channel mapping and rate limiting, and always uses plain send
			// regardless of unreliableMode.
			byte[] dataBytes = new byte[data_.limit()];
			data_.get(dataBytes);
			UDPSocket toSocket = dataSocket;
			if (rtcp) {
				toSocket = rtcpSocket;
			}
			if (toSocket != null && toSocket.isOpen()) {
				freeSpace = toSocket.send(dataBytes);
			}
		}
		return freeSpace;
	}
}
