/*
 * Hands response tasks to five CinSocketHandlerThread workers that start when the class loads.
 * Method 7 requests whose header 13 starts with byte 4 go to the last worker, index 4; every other
 * task, including ones with no transaction, goes to worker 1, so each worker handles its tasks in
 * arrival order.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class CinSocketHandlerThreadPool {

	private static CinSocketHandlerThread[] threads = new CinSocketHandlerThread[5];
	
	static {
		for(int i = 0; i < 5; i++) {
			threads[i] = new CinSocketHandlerThread();
			threads[i].start();
		}
	}
	
	public static int index = 0;

	public synchronized static void addTask(CinResponse response,CinTransaction transaction) {
		CinRequest request = transaction != null ? transaction.request() : null;
		int lastThread = 0;

		// Method 7 requests must carry header 13, since its first byte is read here without a
		// check.
		if(request != null && transaction.request().getMethod() == 7  && transaction.request().getHeader((byte)13).getValue()[0] == 4){
			lastThread = threads.length - 1 ;
		} else if(1 != threads.length - 1) {
			lastThread = 1;
		}


		threads[lastThread].addTask(response, transaction);
	}

	public static void stop()
	{
		// An interrupt ends a worker only once isMainProcessRunning is false, because the loop
		// swallows interrupts.
		for(CinSocketHandlerThread item : threads)
		{item.interrupt();}
	}
}
