/*
 * Sends queued transactions on one background thread. send adds to an unbounded queue, and run
 * takes transactions in order, writes each request to the socket and calls onSendFailed when the
 * write returns false.
 */
package com.dalnetix.cinclientsocial.socket;

import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cintransaction.CinTransaction;

import java.util.concurrent.LinkedBlockingQueue;

public class CinSocketSendThread extends Thread {
	
	LinkedBlockingQueue<CinTransaction> queue = new LinkedBlockingQueue<CinTransaction>();
	private boolean running = true;
	CinSocket socket;

	public CinSocketSendThread(CinSocket _socket) {
		super("CinSocketSendThread");
		socket = _socket;
	}

	/**
	 * 提交任务
	 * @param tran
	 */
	public void send(CinTransaction tran) {
		try {
			queue.put(tran);
		} catch (InterruptedException e) {
		}		
	}

	/**
	 * 停止运行
	 */
	public void stopRunning() {
		running = false;
		// The interrupt wakes run from a blocking take so it sees running is false and exits.
		this.interrupt();
	}

	@Override
	public void run() {
		while (running) {
			try {
				CinTransaction task = queue.take();
				if (!socket.sendTo(task.request()))
					task.onSendFailed();
			} catch (InterruptedException e) {
			}
		}
	}
}
