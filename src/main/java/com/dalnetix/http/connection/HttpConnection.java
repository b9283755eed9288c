package com.dalnetix.http.connection;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;

/**
 * One HTTP connection over a non-blocking channel. The selector thread calls receiveData() when
 * the channel is readable; subclasses parse what arrives.
 */
public abstract class HttpConnection {

	protected static final Charset CHARSET = Charset.forName("UTF-8");

	protected SocketChannel _channel;

	private final ByteBuffer readBuffer = ByteBuffer.allocate(16 * 1024);

	protected HttpConnection(SocketChannel channel) {
		this._channel = channel;
	}

	/**
	 * Reads what the channel holds and hands it to receiveData(ByteBuffer). End of stream closes
	 * the channel and throws, so the selector drops the key.
	 */
	void receiveData() throws Exception {
		readBuffer.clear();
		int n = _channel.read(readBuffer);
		if (n < 0) {
			close();
			throw new IOException("connection closed by peer");
		}
		if (n == 0) {
			return;
		}
		readBuffer.flip();
		ByteBuffer data = ByteBuffer.allocate(n);
		data.put(readBuffer);
		data.flip();
		receiveData(data);
	}

	protected abstract void receiveData(ByteBuffer buffer) throws Exception;

	protected void sendData(ByteBuffer buffer) throws IOException {
		if (buffer == null) {
			return;
		}
		while (buffer.hasRemaining()) {
			if (_channel.write(buffer) == 0) {
				Thread.yield();
			}
		}
	}

	protected void sendData(String data) throws IOException {
		sendData(ByteBuffer.wrap(data.getBytes(CHARSET)));
	}

	public void close() {
		try {
			if (_channel != null && _channel.isOpen()) {
				_channel.close();
			}
		} catch (IOException e) {
		}
	}
}
