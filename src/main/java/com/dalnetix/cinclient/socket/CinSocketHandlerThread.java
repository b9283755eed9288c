/*
 * Worker thread that drains a blocking queue of response/transaction pairs. Tasks with both parts
 * decode the request body and deliver the response to the transaction; tasks with only a
 * transaction go to the client's calltoevent. The loop runs while CinClient.isMainProcessRunning
 * returns true.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CinSocketHandlerThread extends Thread{

	private BlockingQueue<CinSocketTask> taskQueue = new LinkedBlockingQueue<CinSocketTask>();

	public CinSocketHandlerThread() {
		super("CinSocketHandlerThread");
	}

	public synchronized void addTask(CinResponse response,CinTransaction tran) {
		try{
			// If the calling thread is interrupted, the task is dropped.
			taskQueue.put(new CinSocketTask(response, tran));
		}catch(InterruptedException e){

		}
	}

	public void run() {
		CinTransaction transaction = null;
		while (CinClient.isMainProcessRunning()) {
			try{
				// take blocks until a task arrives; an interrupt is swallowed and the loop
				// rechecks the running flag.
				CinSocketTask task = taskQueue.take();
				if(task != null && task.transaction != null && task.response != null)
				{
					transaction = task.transaction;
					transaction.request().decodeBody(transaction.request());
					transaction.receiveResponse(task.response);
				} else if(task.transaction != null) {
					task.transaction.getCinClient().calltoevent(task.transaction);
				}
			}catch(InterruptedException e){

			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
 }
