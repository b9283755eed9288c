/*
 * Single consumer thread that sends queued transactions over the socket in queue order. Callers
 * add work through the synchronized send, which can move one kind of method-7 request to the head.
 * run takes each transaction, logs it and calls socket.sendTo. stopRunning clears the flag and
 * interrupts the blocking take so the loop can end.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.service.IMLog;
import com.dalnetix.cintransaction.CinTransaction;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class CinSocketSendThread extends Thread {

	LinkedBlockingQueue<CinTransaction> queue = new LinkedBlockingQueue<CinTransaction>();

	private boolean running = true;

	CinSocket socket;

	public CinSocketSendThread(CinSocket socket) {
		super("CinSocketSendThread");
		this.socket = socket;
	}

	public int getQueueSize() {
		return queue.size();
	}

	public synchronized void send(CinTransaction transaction) {

		try {
			// 方法7且方法名头首字节为0x04时，先把该事务放到队列最前面
			if(transaction.request().getMethod()==7){
				// The first byte of header 13's value decides whether this method-7 transaction
				// jumps ahead of the queue.
				byte clientBroken=  transaction.request().getHeader((byte)13).getValue()[0];
				
				if(clientBroken==0x04){
					// Drains and rebuilds the queue so this transaction is placed ahead of
					// everything already waiting.
					ArrayList<CinTransaction> waiting = new ArrayList<CinTransaction>();
					
					queue.drainTo(waiting);
					queue.put(transaction);
					for (Object o : waiting) {
						CinTransaction t = (CinTransaction)o;
						queue.put(t);
					}
					return;
				}
			}
			queue.put(transaction);
		} catch (InterruptedException e) {
		}
	}

	public void stopRunning() {
		running = false;
		interrupt();
	}

	@Override
	public void run() {
		while (running) {
			try {
				// take blocks until an item arrives; the interrupt from stopRunning raises
				// InterruptedException, which is printed, and the loop then rechecks running.
				CinTransaction t = queue.take();
				

				if (t != null && t.request()!=null) {
					IMLog.logInFile("test==login", " send to server : "+t.request().hexStringtoFile());
				}

				
				// Callback code 2 fires only when sendTo returns false and the request has a body;
				// a failed send of a request without a body reports nothing.
				if (!socket.sendTo(t.request())&&t.request().getBody()!=null) {
					CinSocketProxy.callBack(2, null);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
