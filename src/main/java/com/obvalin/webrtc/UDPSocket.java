/*
 * Runs one non-blocking UDP channel to a single remote address on two threads: this thread selects
 * for readable and writable readiness, and a second thread hands received datagrams to the
 * UDPSocketReceiveCallback. send and sendReliable copy outgoing data into pooled 1640-byte buffers
 * on two queues. The ordinary queue is always drained before the video queue, and sendReliable
 * waits when the video queue reaches five entries. Received datagrams go into pooled buffers on a
 * queue that the delivery thread drains, recycling each buffer after the callback returns. A
 * second selector with a wakeup pipe lets the select loop sleep when idle and be woken when data
 * is queued.
 */
package com.obvalin.webrtc;

import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.Pipe;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.LinkedList;

public class UDPSocket extends Thread {
	private boolean opened = false;
	private Selector receiveSelector = null;
	private DatagramChannel datagramChannel = null;

	private Pipe wakeupPipe = null;
	private Selector sendSelector = null;
	private SelectionKey wakeupKey = null;
	/**
	 * Set by run while it blocks on sendSelector. Producers read it under the sentBuffers lock to
	 * decide whether to write to the wakeup pipe.
	 */
	private boolean waitingForSend = false;

	/**
	 * Only touched inside wakeSendSelector, and every caller of that method holds the sentBuffers
	 * lock, so uses of this shared buffer never interleave.
	 */
	private ByteBuffer wakeupSignal = ByteBuffer.allocate(1);
	private ByteBuffer pipeReadBuffer = ByteBuffer.allocate(4);

	public static final byte MediaTypeBit = 1;
	public static final byte PacketTypeBit = 2;

	private int localPort;

	private String remoteHost; // 远端IP地址
	private int remotePort;// 远端端口
	private InetSocketAddress remoteAddress;// 用来读取远端IP端口地址，发送数据用

	private UDPSocketReceiveCallback receiveCallback = null;
	private boolean rtcp = false;

	private LinkedList<ByteBuffer> emptySendBuffers = new LinkedList<ByteBuffer>();
	private LinkedList<ByteBuffer> sentBuffers = new LinkedList<ByteBuffer>();
	/**
	 * Filled by sendReliable and drained only once sentBuffers is empty; videoSendLimit is the
	 * size at which sendReliable starts waiting.
	 */
	private LinkedList<ByteBuffer> videoSentBuffers = new LinkedList<ByteBuffer>();
	private int videoSendLimit = 5;

	public interface UDPSocketReceiveCallback {
		void onReceive(SocketAddress address, ByteBuffer data, boolean RTCP);

		void start();

		void stop();
	}

	/**
	 * @param host
	 *            远端主机（服务器端地址）地址
	 * @param port
	 *            远端主机（服务器端）端口
	 * @param rtcp
	 *            回调时传递的RTCP标记
	 * @param callBack
	 *            回调，有数据来的时候，回调
	 */
	public UDPSocket(String host, int port, boolean rtcp,
			UDPSocketReceiveCallback callBack) {
		super("UDPSocket");
		remoteHost = host;
		remotePort = port;
		this.rtcp = rtcp;
		this.receiveCallback = callBack;

		remoteAddress = new InetSocketAddress(remoteHost, remotePort);

		Trace.T("UDPSocket media " + host + ":" + port);

		boolean bind = true;
		boolean success = false;
		// The first attempt binds the requested port when it is nonzero. After any failure the
		// channel and selector are closed and the loop retries on an ephemeral port until a bind
		// succeeds, so getPort may differ from port.
		while (!success) {
			try {
				datagramChannel = DatagramChannel.open();
				DatagramSocket socket = datagramChannel.socket();

				socket.setReuseAddress(true);
				datagramChannel.configureBlocking(false);
				if (port != 0 && bind) {
					SocketAddress address = new InetSocketAddress(port);
					socket.bind(address);
				} else {
					socket.bind(null);
				}
				localPort = socket.getLocalPort();

				receiveSelector = Selector.open();
				FinLog.d("UDPSocket","m_localPort--------------:"+localPort);
				// Registering for OP_WRITE makes this selector return almost at once whenever the
				// channel can send. That lets run read and flush queued data in the same pass
				// without blocking.
				datagramChannel.register(receiveSelector, SelectionKey.OP_READ
						| SelectionKey.OP_WRITE);
				opened = true;
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (receiveSelector != null) {
						receiveSelector.close();
					}
					if (datagramChannel != null) {
						datagramChannel.close();
					}
				} catch (IOException ce) {
					ce.printStackTrace();
				}
				close();
				bind = false;
			}
		}

		initSendSelector();
	}

	private void initSendSelector() {
		try {
			sendSelector = Selector.open();
			// The same channel is registered again here for reads only. When run blocks on this
			// selector, it wakes for an incoming datagram or a pipe byte, but not for writability.
			datagramChannel.register(sendSelector, SelectionKey.OP_READ);

			wakeupPipe = Pipe.open();
			wakeupPipe.source().configureBlocking(false);
			wakeupKey = wakeupPipe.source().register(sendSelector,
					SelectionKey.OP_READ);

            Trace.T();
		} catch (Exception e) {
			Trace.T("error");
			e.printStackTrace();
		}
	}

	public synchronized void close() {
        Trace.T();
		if (opened) {
			opened = false;
			// close can be reached more than once, from outside and from run's error path; the
			// opened flag makes every call after the first do nothing.
			receiveCallback.stop();
			try {
                if (receiveSelector != null && receiveSelector.isOpen()) {
                	receiveSelector.close();
                }

                if (sendSelector != null && sendSelector.isOpen()) {
                	sendSelector.close();
                }

                if (wakeupPipe != null) {
                    if (wakeupPipe.sink().isOpen()) {
                        wakeupPipe.sink().close();
                    }

                    if (wakeupPipe.source().isOpen()) {
                        wakeupPipe.source().close();
                    }
                }

                if (datagramChannel != null && datagramChannel.isOpen()) {
                    datagramChannel.close();
                }

                // Closing the selectors wakes run out of select, and its loop ends because opened
                // is now false.
                interrupt();
			} catch (IOException e) {
				e.printStackTrace();
			}

			clearEmpSendBuffers();
			clearSentBuffers();
			// The video and receive clears also notifyAll, releasing any thread blocked in
			// waitVideoQueueSpace or getRecvedBuffer.
			clearVideoSentBuffers();
			clearEmpBuffers();
			clearRecvBuffers();
		}
	}

	private ByteBuffer getEmpSendBuffer() {
		ByteBuffer buffer = null;
		synchronized (emptySendBuffers) {
			if (emptySendBuffers.isEmpty()) {
				// A buffer is allocated whenever the pool is empty, so the pool grows to the
				// largest number of buffers in flight at once.
				buffer = ByteBuffer.allocate(1640);
			} else {
				buffer = emptySendBuffers.poll();
			}
		}
		return buffer;
	}

	private void returnEmpSendBuffer(ByteBuffer buffer) {
		synchronized (emptySendBuffers) {
			emptySendBuffers.add(buffer);
		}
	}

	private void clearEmpSendBuffers() {
		synchronized (emptySendBuffers) {
			emptySendBuffers.clear();
		}
	}

	private ByteBuffer getSendedBuffer() {
		ByteBuffer buffer = null;
		synchronized (sentBuffers) {
			buffer = sentBuffers.poll();
		}
		return buffer;
	}

	private void queueSendBuffer(ByteBuffer buffer) {
		synchronized (sentBuffers) {
			sentBuffers.add(buffer);
			// Wake the loop only when it is blocked on sendSelector; otherwise it reaches this
			// queue on its next writable pass.
			if (waitingForSend) {
				wakeSendSelector();
			}
		}
	}

	private void clearSentBuffers() {
		synchronized (sentBuffers) {
			sentBuffers.clear();
		}
	}

	private ByteBuffer getVideoSendedBuffer() {
		ByteBuffer buffer = null;
		synchronized (videoSentBuffers) {
			buffer = videoSentBuffers.poll();
			// Notifies when a poll takes a full queue below the limit, for example from 5 entries
			// to 4, which is when a waiting sendReliable may go on.
			if (videoSentBuffers.size() == videoSendLimit - 1) {
				Trace.T("release wait");
				videoSentBuffers.notifyAll();
			}
		}
		return buffer;
	}

	private void queueVideoSendBuffer(ByteBuffer buffer) {
		synchronized (videoSentBuffers) {
			videoSentBuffers.add(buffer);
		}

		synchronized (sentBuffers) {
			if (waitingForSend) {
				wakeSendSelector();
			}
		}
	}

	private void clearVideoSentBuffers() {
		synchronized (videoSentBuffers) {
			videoSentBuffers.clear();
			videoSentBuffers.notifyAll();
		}
	}

	private void waitVideoQueueSpace() {
		synchronized (videoSentBuffers) {
			// This is a single wait of at most 5 seconds, not a loop. After a timeout or a notify,
			// the caller queues its buffer even if the queue is still at or over the limit.
			if (videoSentBuffers.size() >= videoSendLimit && opened) {
				Trace.T("wait...");
				try {
					videoSentBuffers.wait(5000);
				} catch (Exception e) {
				}
				Trace.T("wait finished");
			}
		}
	}

	/**
	 * 发送可靠数据
	 *
	 * @param datas
	 */
	public int sendReliable(byte[] datas) {
		waitVideoQueueSpace();
		ByteBuffer buffer = getEmpSendBuffer();
		// datas must fit in 1640 bytes; a longer array makes put throw BufferOverflowException
		// before anything is queued.
		buffer.put(datas);
		buffer.flip();
		queueVideoSendBuffer(buffer);
		return datas.length;
	}

	/**
	 * 发送数据
	 *
	 * @param datas
	 */
	public int send(byte[] datas) {
		ByteBuffer buffer = getEmpSendBuffer();
		buffer.put(datas);

		// flip sets the limit to the data length, so exactly datas.length bytes are later sent.
		buffer.flip();
		queueSendBuffer(buffer);

		return datas.length;
	}

	/**
	 * Only later sends are affected, because the channel is not connected and each send names
	 * remoteAddress explicitly.
	 */
	public synchronized void changeRemoteAddr(String host, int port) {
        Trace.T(remoteHost + ":" + remotePort + "-->" + host + ":" + port);
		remoteHost = host;
		remotePort = port;
		remoteAddress = new InetSocketAddress(remoteHost, remotePort);
	}

	private LinkedList<ByteBuffer> emptyRecvBuffers = new LinkedList<ByteBuffer>();
	private LinkedList<ByteBuffer> recvBuffers = new LinkedList<ByteBuffer>();

	private ByteBuffer getEmpBuffer() {
		ByteBuffer buffer = null;
		synchronized (emptyRecvBuffers) {
			if (emptyRecvBuffers.isEmpty()) {
				buffer = ByteBuffer.allocate(1640);
			} else {
				buffer = emptyRecvBuffers.poll();
			}
		}
		return buffer;
	}

	private void returnEmpBuffer(ByteBuffer buffer) {
		synchronized (emptyRecvBuffers) {
			emptyRecvBuffers.add(buffer);
		}
	}

	private void clearEmpBuffers() {
		synchronized (emptyRecvBuffers) {
			emptyRecvBuffers.clear();
		}
	}

	private ByteBuffer getRecvedBuffer() {
		ByteBuffer buffer = null;
		synchronized (recvBuffers) {
			// Waits in 10-second slices while the socket is open, so null is returned only once
			// the socket is closed with the queue empty.
			while (recvBuffers.isEmpty() && opened) {
				try {
					recvBuffers.wait(10000);
				} catch (Exception e) {
				}
			}
			buffer = recvBuffers.poll();
		}
		return buffer;
	}

	private void queueRecvBuffer(ByteBuffer buffer) {
		synchronized (recvBuffers) {
			recvBuffers.add(buffer);
			// Notifies only on the empty-to-one transition, the only state in which the delivery
			// thread can be waiting.
			if (recvBuffers.size() == 1) {
				recvBuffers.notifyAll();
			}
		}
	}

	private void clearRecvBuffers() {
		synchronized (recvBuffers) {
			recvBuffers.clear();
			recvBuffers.notifyAll();
		}
	}

	@Override
	public void start() {
		// Call start once, after construction. It launches the select loop, raises its priority,
		// starts the callback and then starts the thread that delivers received data.
		super.start();
		this.setPriority(Thread.MAX_PRIORITY);
		receiveCallback.start();
		receiveThread.start();
	}

	private Thread receiveThread = new Thread() {
		public void run() {
			receiveLoop();
		};
	};

	private void receiveLoop() {
		while (opened) {
			ByteBuffer buffer = getRecvedBuffer();
			if (buffer == null) {
				continue;
			}
			UDPSocketReceiveCallback callback = receiveCallback;
			if (callback != null) {
				// The callback receives the pooled buffer itself and must be done with it on
				// return, because the buffer is cleared and reused right after.
				callback.onReceive(null, buffer, rtcp);
			}

			buffer.clear();
			returnEmpBuffer(buffer);
		}
	}

	private int sendBatchSize = 1;

	/**
	 * Sends up to sendBatchSize buffers, ordinary queue first. It returns false as soon as both
	 * queues are empty and true once the batch has been handled. A send error is only logged and
	 * the buffer is still recycled, so that datagram is lost.
	 */
	private boolean sendPendingBuffers() {
		for (int i = 0; i < sendBatchSize; i++) {
			ByteBuffer buffer = getSendedBuffer();
			if (buffer == null) {
				buffer = getVideoSendedBuffer();
			}
			if (buffer == null) {
				return false;
			}

			try {
				synchronized (datagramChannel) {
					datagramChannel.send(buffer, remoteAddress);
				}
				updateSendRate(buffer.limit());
			} catch (Exception e) {
                Trace.T("error " + e.getMessage() + "  " + remoteHost + ":" + remotePort);
			}

			buffer.clear();
			returnEmpSendBuffer(buffer);
		}
		return true;
	}

	private long recvStartTime = 0;
	private long recvBytes = 0;

	private void updateRecvRate(int bytes) {
		long time = System.currentTimeMillis();
		// Averages over 5-second windows: for example, 500000 bytes collected over 5000 ms logs
		// 100000 bytes per second. The call that closes a window is not counted, and the next call
		// starts a new window.
		if (recvStartTime == 0) {
			recvStartTime = time;
			recvBytes = bytes;
		} else if (time - recvStartTime >= 5000) {
            Trace.T(":" + (recvBytes * 1000 / (time - recvStartTime)));
			recvStartTime = 0;
		} else {
			recvBytes += bytes;
		}
	}

	private long sendStartTime = 0;
	private long sendBytes = 0;

	private void updateSendRate(int bytes) {
		long time = System.currentTimeMillis();
		// Same windowed average as updateRecvRate, fed with the byte count of each buffer handed
		// to send.
		if (sendStartTime == 0) {
			sendStartTime = time;
			sendBytes = bytes;
		} else if (time - sendStartTime >= 5000) {
            Trace.T(":" + (sendBytes * 1000 / (time - sendStartTime)));
			sendStartTime = 0;
		} else {
			sendBytes += bytes;
		}
	}

	private boolean handleReadKey(SelectionKey key) throws Exception {
		boolean received = false;

		// Each readable event takes one datagram into a pooled buffer; receive silently discards
		// any part of a datagram beyond 1640 bytes.
		if (key.isReadable()) {
			DatagramChannel channel = (DatagramChannel) key.channel();
			ByteBuffer buffer = getEmpBuffer();

			channel.receive(buffer);
			buffer.flip();
			received = true;
			updateRecvRate(buffer.limit());
			queueRecvBuffer(buffer);
		}

		if (key.isWritable()) {
			if (sendPendingBuffers()) {
				received = true;
			}
		}

		// True if a datagram was read or a buffer was sent, which tells run to keep polling rather
		// than block.
		return received;
	}

	private void handleWakeupKey(SelectionKey key) throws Exception {
		if (!key.isReadable()) {
            Trace.T("error ");
		}

		// Up to 4 pending wakeup bytes are drained and discarded. Only the event matters, and
		// draining stops the pipe from staying readable.
		pipeReadBuffer.clear();
		wakeupPipe.source().read(pipeReadBuffer);
		pipeReadBuffer.flip();

		pipeReadBuffer.clear();
	}

	private void wakeSendSelector() {
		try {
			wakeupSignal.put((byte) 's');
			wakeupSignal.flip();
			wakeupPipe.sink().write(wakeupSignal);
			wakeupSignal.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setWaitingForSend(boolean waiting) {
		synchronized (sentBuffers) {
			waitingForSend = waiting;
			if (waiting) {
				// Both queues are checked after the flag is set, under the same lock the producers
				// use. This way data queued just before the flag was set does not sit until the
				// next incoming datagram.
				boolean pending = !sentBuffers.isEmpty();
				synchronized (videoSentBuffers) {
					pending = pending || !videoSentBuffers.isEmpty();
				}
				if (pending) {
					wakeSendSelector();
				}
			}
		}
	}

	@Override
	public void run() {
		while (opened) {
			try {
				boolean received = false;

				// Cleared during the non-blocking pass so that producers skip the pipe write.
				setWaitingForSend(false);
				int count = receiveSelector.select();
				if (count > 0) {
					Iterator<SelectionKey> it = receiveSelector.selectedKeys()
							.iterator();
					while (it.hasNext()) {
						SelectionKey key = it.next();
						it.remove();
						received = handleReadKey(key);
					}
				}

				// While there is traffic the loop stays on this fast path; it blocks on
				// sendSelector only after a pass that neither read nor sent anything.
				if (received) {
					continue;
				}

				setWaitingForSend(true);
				count = sendSelector.select();
				if (count > 0 && opened) {
					Iterator<SelectionKey> it = sendSelector.selectedKeys()
							.iterator();
					while (it.hasNext()) {
						SelectionKey key = it.next();
						it.remove();

						// A wakeup means data was queued, so one batch is sent directly. A channel
						// read found here is handled like one from receiveSelector.
						if (key.equals(wakeupKey)) {
							handleWakeupKey(key);
							sendPendingBuffers();
						} else {
							handleReadKey(key);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Trace.T("error recv");
				close();
				receiveCallback = null;
			}
		}
		Trace.T("end recv");
		receiveCallback = null;
	}

	/**
	 * Reflects the channel itself, not the opened flag.
	 */
	public boolean isOpen() {
		return datagramChannel != null && datagramChannel.isOpen();
	}

	public int getPort() {
		return this.localPort;
	}
}
