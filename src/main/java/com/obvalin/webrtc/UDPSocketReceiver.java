/*
 * Receives datagrams from UDPSocket and passes media payloads to WebrtcJNIClass. In raw mode each
 * datagram is copied and delivered as is, tagged with the constructor's user and media type and
 * the socket's RTCP flag. Otherwise each datagram is parsed as CIN messages, whose headers can
 * override those tags. Video non-RTCP payloads are queued for a separate thread that paces
 * delivery, while audio and RTCP payloads are delivered at once, with RTCP limited to one every
 * 150 ms. UDPSocket drives start and stop, which control that thread.
 */
package com.obvalin.webrtc;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;
import com.dalnetix.cintransactionsocial.cinmessage.CinParseException;
import com.android.api.utils.FinLog;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;

public class UDPSocketReceiver implements UDPSocket.UDPSocketReceiveCallback {

	public static final String TAG = UDPSocketReceiver.class.getSimpleName();

	private CinMessageParser parser = null;

	private boolean audio = false;
	private long userId = 0;
	private boolean rawMode = false; // 原始数据模式，不经过CIN消息解析

	public UDPSocketReceiver(boolean audio, long userId, boolean rawMode) {
		parser = new CinMessageParser();
		this.audio = audio;
		this.userId = userId;
		this.rawMode = rawMode;
	}

	private static class VideoCachePack {
		byte[] mData;
		long userId;
		boolean rtcp;

		public VideoCachePack(byte[] data, long userId, boolean rtcp) {
			mData = data;
			this.userId = userId;
			this.rtcp = rtcp;
		}
	}

	/**
	 * Minimum spacing, in milliseconds, between two video packs with the same key in
	 * throttleByTimestamp; cacheLimit bounds the pack queue.
	 */
	final long minIntervalMs = 5;
	private int cacheLimit = 100000;
	private long lastFrameTime = 0;

	private boolean isTimeToSend() {
		long currentTimeMillis = System.currentTimeMillis();
		// Lets one RTCP payload through per 150 ms. With payloads at 0, 100 and 200 ms after one
		// that passed, only the one at 200 ms passes. Because lastFrameTime starts at 0, the very
		// first payload always passes.
		if ((currentTimeMillis - lastFrameTime) >= 150) {
			lastFrameTime = currentTimeMillis;
			return true;
		}
		return false;
	}

	@Override
	public synchronized void onReceive(SocketAddress address, ByteBuffer data,
			boolean RTCP) {
		// These locals start from the constructor values and are only overwritten by headers. A
		// value from one message therefore carries over to later messages in the same datagram
		// that lack that header.
		long mUserId = userId;
		boolean audio = this.audio;
		boolean rtcp = RTCP;
		if (!rawMode) {
			data.position(0);
			try {
				// The parser reads the socket's pooled backing array directly, and the datagram
				// length is taken from limit.
				LinkedList<CinMessage> list = parser.parse(data.array(), data.limit());
				if (list != null) {
					for (CinMessage cinMessage : list) {
						for (CinHeader header : cinMessage.getHeaders()) {
							// 头类型：1 目标用户，19 媒体/包类型标志
							switch (header.getType()) {
							case 1:
								mUserId = header.getInt64();
								break;
							case 19:
								byte option = (byte) header.getInt64();
								audio = (option & UDPSocket.MediaTypeBit) != 0;
								rtcp = (option & UDPSocket.PacketTypeBit) != 0;
								break;
							}
						}

						// Video non-RTCP payloads are queued with rtcp false for receiveLoop;
						// everything else goes straight to native code on this thread.
						if (!rtcp && !audio) {
							enqueuePack(new VideoCachePack(cinMessage.getBody()
									.getValue(), mUserId, false));
						} else {
							if (!rtcp || isTimeToSend()) {
								byte[] receiveData = cinMessage.getBody().getValue();
								WebrtcJNIClass tempWebrtc = WebrtcJNIClass.getInstance();
								if (null != tempWebrtc) {
									tempWebrtc.RecvData(receiveData,mUserId, audio, rtcp);
								}
							}
						}
					}
				}
			} catch (CinParseException e) {
				e.printStackTrace();
			}
		} else {
			data.position(0);
			 int len = data.limit();
			 // Raw mode copies limit bytes, because the socket clears and reuses the buffer once
			 // onReceive returns.
			 byte[] receiveData_copy = new byte[len];
			 FinLog.d(TAG,"----------buffsize----:"+len);
			 data.get(receiveData_copy);
			WebrtcJNIClass tempWebrtc = WebrtcJNIClass.getInstance();
			if (null != tempWebrtc) {
				tempWebrtc.RecvData(receiveData_copy,
						mUserId, audio, rtcp);
			}
		}

	}

	@Override
	public void start() {
		running = true;
		// A Thread can be started only once, so start may be called only once per instance.
		receiveThread.start();
	}

	@Override
	public void stop() {
		running = false;
		// Clearing also notifies, so a receiveLoop waiting in getRecvedBuffer wakes, sees running
		// is false and ends.
		clearQueue();
	}

	private LinkedList<VideoCachePack> packQueue = new LinkedList<VideoCachePack>();

	private Thread receiveThread = new Thread() {
		public void run() {
			receiveLoop();
		};
	};

	private VideoCachePack getRecvedBuffer() {
		VideoCachePack buffer = null;
		synchronized (packQueue) {
			while (packQueue.isEmpty() && running) {
				try {
					packQueue.wait(10000);
				} catch (Exception e) {
				}
			}
			buffer = packQueue.poll();
		}
		return buffer;
	}

	private void enqueuePack(VideoCachePack pack) {
		synchronized (packQueue) {
			// When the queue is full the oldest pack is dropped to make room, so a stalled
			// consumer loses old video instead of blocking onReceive.
			if (packQueue.size() >= cacheLimit) {
				packQueue.poll();
			}
			packQueue.add(pack);
			if (packQueue.size() == 1) {
				packQueue.notifyAll();
			}
		}
	}

	private void clearQueue() {
		synchronized (packQueue) {
			packQueue.clear();
			packQueue.notifyAll();
		}
	}

	private boolean running = false;

	private HashMap<Long, Long> lastTimestamps = new HashMap<Long, Long>();

	/**
	 * Keyed by the value passed, which is the pack's userId. For example, a pack arriving 2 ms
	 * after the last one for that key sleeps 3 ms. The stored time is taken before the sleep.
	 */
	private void throttleByTimestamp(long timestamp) {
		long now = System.currentTimeMillis();
		Long last = lastTimestamps.get(timestamp);
		if (last != null) {
			long interval = now - last;
			if (interval < minIntervalMs) {
				try {
					Thread.sleep(minIntervalMs - interval);
				} catch (Exception e) {
				}
			}
		}

		lastTimestamps.put(timestamp, now);
	}

	private void receiveLoop() {
		while (running) {
			// Null only after stop, since getRecvedBuffer keeps waiting while running is true.
			VideoCachePack pack = getRecvedBuffer();
			if (pack == null) {
				continue;
			}

			if (pack.rtcp) {
				WebrtcJNIClass webrtcJNI = WebrtcJNIClass.getInstance();
				if (webrtcJNI != null) {
					webrtcJNI.RecvData(pack.mData, pack.userId, false,
							true);
				}
			} else {
				throttleByTimestamp(pack.userId);

				WebrtcJNIClass webrtcJNI = WebrtcJNIClass.getInstance();
				if (webrtcJNI != null) {
					webrtcJNI.RecvData(pack.mData, pack.userId, false, false);
				}
			}
		}
	}
}
