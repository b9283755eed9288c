/*
 * Adapts media packets to and from CIN messages for the UDP transport, and runs periodic and
 * delayed session tasks on its own handler thread. ToSendData wraps an outgoing buffer in a
 * request carrying the target user, the session key and a media/packet option byte. ToReceiveData
 * parses an incoming datagram, copies those header values back into the caller's UserInfo and
 * returns the payload. Both keep public traffic counters, plus a second set that only grows while
 * isSessionStart is true. The handler thread carries the once-per-second network state poll and
 * the delayed video resume.
 */
package com.obvalin.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;
import com.dalnetix.cintransactionsocial.cinmessage.CinParseException;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class DataParser implements IUdpTransportCallback {
	public static final String TAG = DataParser.class.getSimpleName();

	/**
	 * Bit flags packed into the type-19 option byte: both set (value 3) marks an audio RTCP
	 * packet, and neither set marks a video non-RTCP packet.
	 */
	private final byte MediaTypeBit = 1;
	private final byte PacketTypeBit = 2;

	private CinMessageParser messageParser = null;

	public DataParser() {
		messageParser = new CinMessageParser();
		// Every task posted through mHandler runs serially on this one background looper.
		HandlerThread handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		mHandler = new Handler(handlerThread.getLooper());
	}

	public long sendPackageCounts = 0;
	public long receivePackageCounts = 0;

	public long sendPackageSize = 0;
	public long receivePackageSize = 0;

	/**
	 * Same meaning as the totals above, but these only advance while isSessionStart is true.
	 */
	public long sendPackageCountsSessionStart = 0;
	public long receivePackageCountsSessionStart = 0;

	public long sendPackageSizeSessionStart = 0;
	public long receivePackageSizeSessionStart = 0;

	public boolean isSessionStart = false;

	private Handler mHandler;

	/**
	 * 开始更新网络状态
	 */
	public void StartNetworkstateUpdate() {
		mHandler.post(networkStateRunnable);
	}

	/**
	 * 停止更新网络状态
	 */
	public void StopNetworkstateUpdate() {
		mHandler.removeCallbacks(networkStateRunnable);
	}

	/**
	 * Starts at -1 so that the first poll notifies for any real loss value.
	 */
	private int lastPacketLoss = -1;
	private Runnable networkStateRunnable = new Runnable() {
		@Override
		public void run() {

			int currentPacketLoss = RCSAppContext.getInstance().getRtmManagerEUT()
					.getCurrentAvSession().getFractionPacketLoss();

			// Only changes are reported. For example, a loss of 3 gives notifyNetworkstate(97),
			// and repeated readings of 3 send nothing more.
			if (currentPacketLoss != lastPacketLoss) {
				lastPacketLoss = currentPacketLoss;
				RCSAppContext.getInstance().getRtmManagerEUT().notifyNetworkstate(100 - lastPacketLoss);
			}

			// Reposting itself keeps the poll running every second until StopNetworkstateUpdate
			// removes the pending callback.
			mHandler.postDelayed(networkStateRunnable, 1000);
		}

	};

	@Override
	public byte[] ToSendData(ByteBuffer buf, UserInfo userInfo) {
		// The whole capacity from index 0 is sent, ignoring the buffer's position and limit, so
		// the buffer must be sized exactly to the payload.
		int len = buf.capacity();
		buf.position(0);
		// 头类型：1 目标用户，18 会话密钥，19 媒体/包类型标志
		CinRequest cinRequest = new CinRequest((byte) 28);
		CinHeader user = new CinHeader((byte) 1, userInfo.id);
		cinRequest.addHeader(user);

		String key = RCSAppContext.getInstance().getRtmManager()
				.getCurrentAvSession().GetSessionKey();
		cinRequest.addHeader(new CinHeader((byte) 18, CinHelper
				.toByteArray(key)));

		byte option = 0;
		if (userInfo.isAudio) {
			option = (byte) (option | MediaTypeBit);
		}
		if (userInfo.isRtcp) {
			option = (byte) (option | PacketTypeBit);
		}
		cinRequest.addHeader(new CinHeader((byte) 19, option));

		byte[] temp = new byte[len];
		buf.get(temp);
		cinRequest.addBody(temp);

		FinLog.e(TAG, "RTM -> " + TAG + " >> ToSendData buf.size=" + len);
		sendPackageCounts++;
		// The byte counter adds the encoded request length, header overhead included, not the raw
		// payload length.
		byte[] returnBytes = cinRequest.toBytes();
		sendPackageSize += returnBytes.length;
		if (isSessionStart) {
			sendPackageCountsSessionStart++;
			sendPackageSizeSessionStart += returnBytes.length;
		}

		return returnBytes;
	}

	@Override
	public byte[] ToReceiveData(ByteBuffer buf, UserInfo userInfo) {
		buf.position(0);
		// Received bytes are counted as the full buffer capacity, which is the datagram size
		// before parsing.
		int len = buf.capacity();
		byte[] temp = new byte[len];
		buf.get(temp);
		LinkedList<CinMessage> list;
		try {
			list = messageParser.parse(temp, len);
			if (list != null) {
				// Only the first parsed message is used, because its body is returned from inside
				// the loop. Later messages in the same datagram are dropped. Null comes back on a
				// parse error or when nothing was parsed.
				for (CinMessage cinMessage : list) {
					for (CinHeader header : cinMessage.getHeaders()) {
						switch (header.getType()) {
						case 1:
							userInfo.id = header.getInt64();
							break;
						case 19:
							// The option arrives as an integer header; only its low byte is tested
							// against the same bits ToSendData sets.
							byte option = (byte) header.getInt64();
							userInfo.isAudio = (option & MediaTypeBit) != 0;
							userInfo.isRtcp = (option & PacketTypeBit) != 0;
							break;
						}
					}
					receivePackageCounts++;

					receivePackageSize += len;
					if (isSessionStart) {
						receivePackageCountsSessionStart++;
						receivePackageSizeSessionStart += len;
					}

					byte[] value = cinMessage.getBody().getValue();
					return value;
				}

			}
		} catch (CinParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void OnVideoLongdelayed() {
		// 检测到视频发送超时，通知RTM SDK客户端关闭视频流，2秒后打开
		RCSAppContext.getInstance().getRtmManager().getCurrentAvSession()
				.pauseVideoSend();
		// The resume runs on the handler thread 2000 ms later and rechecks the current session, so
		// it does nothing if there is no session or it is no longer active.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AvSession session = RCSAppContext.getInstance()
						.getRtmManager().getCurrentAvSession();
				if (session != null && session.IsSessionActive()) {
					session.resumeVideoSend();
				}
			}
		}, 2000);
	}

}
