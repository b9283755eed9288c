/*
 * Tracks outstanding transactions by key and expires them on its own thread. put stores a
 * transaction and wakes the thread. run sleeps up to waitTime, then walks the map's list and
 * removes every transaction older than timeout. It calls timeOut on each one unless it is a method
 * 7 request whose header 13 starts with 4, 1 or 9, which is dropped silently. After close, every
 * remaining transaction is removed the same way. The class also hands out sequence headers.
 */
package com.dalnetix.cintransaction;

import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cinclient.util.CinHashMap;
import com.dalnetix.cinclient.util.CinLinkedNode;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.concurrent.atomic.AtomicLong;

public class CinTransactionManager extends Thread {

	/**
	 * Milliseconds since creation after which run expires a transaction; the field is static, so
	 * it applies to every manager.
	 */
	public static int timeout = 60000;
	private AtomicLong cseqCounter;

	public CinHeader getCseqHeader() {
		// 一般开机后不会大于这个值，添加判断防止异常
		if (cseqCounter.longValue() > Integer.MAX_VALUE) {
			cseqCounter.set(0);
		}
		return new CinHeader((byte) 4, cseqCounter.getAndIncrement());

	}

	private boolean running;
	private Object lock;
	private int waitTime;
	private CinHashMap<String, CinTransaction> transactionMap;
	
	private CinSocket socket;
	
	public CinTransactionManager(CinSocket socket) {
		this.setName("CinTransactionManager");
		transactionMap = new CinHashMap<String, CinTransaction>();
		running = true;
		lock = new Object();
		// Six seconds between sweeps. remove sets waitTime to 0 when the map empties, which makes
		// wait block until put or close notifies.
		waitTime = 3000 * 2;
		this.socket = socket;
		cseqCounter = new AtomicLong();
	}

	
	
	@Override
	public void run() {
		while (running) {
			try {
				synchronized (lock) {
					lock.wait(waitTime);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			transactionMap.linkedListMoveToHead();

			CinTransaction ctr = transactionMap.linkedListGet();

			while (ctr != null) {
				if(ctr.isExpired(timeout))
				{					
					remove(ctr.getKey());
					if (ctr.request().getMethod() == 7
							&& ctr.request().getHeader((byte) 13).getValue()[0] == 4) {
					} else if (ctr.request().getMethod() == 7
							&& ctr.request().getHeader((byte) 13).getValue()[0] == 1) {
					} else if (ctr.request().getMethod() == 7
							&& ctr.request().getHeader((byte) 13).getValue()[0] == 9) {
					} else {
						ctr.timeOut();
					}
				}
				ctr = transactionMap.linkedListGet();
			}
		}
		//运行结束，超时退出
		transactionMap.linkedListMoveToHead();
	
		while(true)
		{
			CinTransaction ctr = transactionMap.linkedListGet();
			if(ctr!=null){
				remove(ctr.getKey());
				if (ctr.request().getMethod() == 7
						&& ctr.request().getHeader((byte) 13).getValue()[0] == 4) {
				} else if (ctr.request().getMethod() == 7
						&& ctr.request().getHeader((byte) 13).getValue()[0] == 1) {
				} else if (ctr.request().getMethod() == 7
						&& ctr.request().getHeader((byte) 13).getValue()[0] == 9) {
				} else{
					ctr.timeOut();
				}
			}else{
				return;
			}
		}
	}

	public synchronized void remove(String key) {
		CinLinkedNode<CinTransaction> node = transactionMap.remove(key);
		if (node!=null && node.object()!=null) {
			
			CinTransaction ctr = node.object();
			// Zeroing the time makes the transaction ignore any response that arrives later.
			ctr.setTransactionDateTime(0);
		}
		// 无事务时一直等待，直到有新事务加入
		if (transactionMap.length() == 0)
			waitTime = 0;
	}

	public synchronized void put(String key, CinTransaction transaction) {
		if(key!=null)
		{
			transactionMap.add(key, transaction);
			waitTime = 3000 * 2;
			synchronized (lock) {
				lock.notify();
			}
		}
	}

	public synchronized CinTransaction get(String key) {
		return transactionMap.get(key);
	}

	public void close() {
		if (running) {
			running = false;
			synchronized (lock) {
				lock.notify();
			}
		}
	}
	
	public CinSocket getSocket()
	{
		return socket;
	}
	
	/**
	 * 创建事务
	 * @param request
	 * @param event
	 * @return CinTransaction
	 */
	public CinTransaction create(CinRequest request,CinTransactionEvent event)
	{
		// A transaction created without an event is never swept, so it never times out through
		// this manager.
		CinTransaction ctr = new CinTransaction(this,request,event);
		
		if(event!=null)//没有回调的无需存储到Map
		{
			this.put(request.getKey(), ctr);
		}
		return ctr;
		
	}
	
	
	public void remove(){
		// Removes whichever transaction the list cursor currently returns, and does nothing when
		// there is none.
		CinTransaction ctr = transactionMap.linkedListGet();
		if(ctr==null){
			return;
		}
       remove(ctr.getKey());		
	}
	
		
}
