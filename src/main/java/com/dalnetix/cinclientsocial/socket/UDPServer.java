/*
 * Receives UDP datagrams on its own thread. The constructor opens a non-blocking DatagramChannel,
 * binds it and registers it with a selector for reads; run passes each datagram to the observer,
 * and send writes packets through the same channel. A failed send closes this server and starts a
 * replacement held in a static field, reusing the port field and the current observer.
 */
package com.dalnetix.cinclientsocial.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

public class UDPServer extends Thread {
	
	/**
	 * 重启时创建的UDP数据接收器
	 */
	private static UDPServer instance;

	/**
	 * Stands in for null so observer is always callable; setObserver(null) restores it.
	 */
	private IUdpObserver emptyObserver = new IUdpObserver() {

		@Override
		public void onReceive(SocketAddress socket, ByteBuffer byteBuffer) {

		}
	};

	public void setObserver(IUdpObserver observer) {
		if (observer == null)
			this.observer = emptyObserver;
		else
			this.observer = observer;
	}

	private IUdpObserver observer = emptyObserver;

	public interface IUdpObserver {

		void onReceive(SocketAddress socket, ByteBuffer byteBuffer);
	}

	private int port;

	public UDPServer(int port) {

		super("UDPServer");
		this.port = port;

		// b marks a finished setup. flag is cleared after the first failure so every retry binds
		// to any free port instead of the requested one.
		boolean b = false;
		boolean flag = true;
		
		// 指定端口绑定失败后改用任意端口重试
		while (!b) {
			try {
				channel = DatagramChannel.open();
				DatagramSocket socket = channel.socket();
				socket.setReuseAddress(true);

				channel.configureBlocking(false);

				if (port != 0 && flag)
					socket.bind(new InetSocketAddress(port));
				else
					socket.bind(null);

				port = socket.getLocalPort();
				selector = Selector.open();
				channel.register(selector, SelectionKey.OP_READ);
				running = true;
				b = true;
			} catch (Exception e) {
				flag = false;
				try {
					if (selector != null)
						selector.close();
					if (channel != null)
						channel.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so these defaults do not overwrite the
	 * running flag, selector and channel set by the constructor.
	 */
	private boolean running = false;

	Selector selector = null;
	DatagramChannel channel = null;

	public void close() {
		running = false;
		try {
			if (selector != null && selector.isOpen())
				selector.close();

			if (channel != null && channel.isOpen())
				channel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void send(DatagramPacket packet) {
		try {
			ByteBuffer byteBuffer = ByteBuffer.allocate(packet.getLength());
			byteBuffer.put(packet.getData(), packet.getOffset(), packet.getLength());
			byteBuffer.flip();
			SocketAddress socket = new InetSocketAddress(packet.getAddress(), packet.getPort());
			channel.send(byteBuffer, socket);
		} catch (Exception e) {
			e.printStackTrace();
			close();
			restart();
		}
	}

	private void restart() {
		if (instance == null || !instance.isAlive() || !instance.running) {
			instance = new UDPServer(port);
			instance.setObserver(observer);
			instance.start();
		}
	}

	@Override
	public void run() {
		// One buffer is reused for every datagram, so an observer must read its contents before
		// returning. A datagram longer than 1472 bytes is truncated, with the excess discarded by
		// receive.
		ByteBuffer buffer = ByteBuffer.allocate(1472);
		while (running) {
			try {
				int nKeys = selector.select();
				if (nKeys > 0) {
					Iterator<SelectionKey> i = selector.selectedKeys().iterator();
					while (i.hasNext()) {
						SelectionKey key = i.next();

						i.remove();

						if (key.isReadable()) {
							DatagramChannel dc = (DatagramChannel) key.channel();
							SocketAddress socket = dc.receive(buffer);
							buffer.flip();

							if (observer != null)
								observer.onReceive(socket, buffer);

							buffer.clear();
						}
					}
				}
			} catch (Exception e) {
				// Any failure, including the selector being closed by close, ends the loop and the
				// thread.
				running = false;
			}
		}
	}

	public DatagramSocket getSocet() {
		if (channel != null)
			return this.channel.socket();
		else
			return null;
	}
}
