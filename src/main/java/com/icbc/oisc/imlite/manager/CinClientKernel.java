/*
 * Drives the connection and logon lifecycle of a CinClient with one worker thread. The worker
 * takes CinClientKernelRun tasks from a deque. Each task either connects (when not logged on) or
 * sends a keep-alive (when logged on), and the worker then waits on its own monitor until one of
 * the task's callbacks notifies it. The callbacks report each outcome as an
 * ACTION_CMP_STATE_CHANGED broadcast with a status code and flip the shared static isLogon. Timers
 * turn a missing logon or keep-alive reply into the matching failure callback. getInstance creates
 * the singleton and starts the worker.
 */
package com.icbc.oisc.imlite.manager;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cinclient.service.event.Event4KeepAlive;
import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cinclient.util.CinLogonEvent;
import com.dalnetix.cinclient.util.LogonFailedType;
import com.dalnetix.cintransaction.CinTransactionManager;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.imlite.setting.SystemSetting;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CinClientKernel {
	/**
	 * Broadcast by cleanExecute (as the literal -100) and by disconnected.
	 */
	public static final int ErrorConnectClean = -100;
	public final static String ACTION_CMP_STATE_CHANGED =
			"CMP_STATE_CHANGED_IN_PROCESS:" + Constants.MAIN_PACKAGE_NAME;
	public final static String INTENT_EXTRA_VERSION = "version";
	public final static int KEEP_ALIVE_OK = 1;
	public final static int LOGIN_SUCCESS = 2;
	public final static int Connecting = -95;
	public final static int ErrorNetworkFailed = -98;
	public final static int ErrorStatus = -99;
	public final static int ErrorConnectFailed = -96;
	public final static int ErrorLogonFailed = -97;
	public static CinClientKernel kernel = null;
	/**
	 * Built from re1 to re4, group 1 captures the first standalone decimal number that follows
	 * another one on the same line; a line with fewer than two such numbers never matches.
	 */
	private Pattern pingTimePattern;
	private String re1 = ".*?";
	private String re2 = "[+-]?\\d*\\.\\d+(?![-+0-9\\.])";
	private String re3 = ".*?";
	private String re4 = "([+-]?\\d*\\.\\d+)(?![-+0-9\\.])";
	/**
	 * Pending tasks for the worker; _intoExecute keeps at most two queued.
	 */
	private LinkedBlockingDeque<CinClientKernelRun> queue;
	private CinClient client;
	private Run threadRun;
	private Timer keepalive;
	private boolean put = true;
	private Intent intent;
	/**
	 * Shared by connectFailed and onLogonFailed, and reset by intoExecute and cleanExecute.
	 */
	private int connectfailed_try_index = 0;
	/**
	 * With a limit of 0, the check index < limit fails from the start, so connectFailed and
	 * onLogonFailed go straight to their give-up paths.
	 */
	private static final int MAX_CONNECTFAILED_RETRY_TIMES = 0;
	/**
	 * Static and shared across threads: isRun reads it to choose between a keep-alive and a new
	 * connect.
	 */
	public static boolean isLogon = false;

	public CinClientKernel(CinClient client) {
		this.pingTimePattern = Pattern.compile(re1 + re2 + re3 + re4, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		this.client = client;
		queue = new LinkedBlockingDeque<CinClientKernelRun>();
		threadRun = new Run();
		// The worker starts at once and blocks in take() until a task is queued.
		threadRun.start();
	}

	/**
	 * Once the kernel exists, the argument is ignored; updateCinClient swaps the client instead.
	 */
	public static CinClientKernel getInstance(CinClient client) {
		if (null == kernel) {
			IMLog.logInFile("===trace=conn==", "getInstance in ");
			synchronized (CinClientKernel.class) {
				IMLog.logInFile("===trace=conn==", "getInstance get lock ");
				CinClientKernel temp = kernel;
				if (null != temp) {
					return temp;
				}
				kernel = new CinClientKernel(client);
			}
		}
		return kernel;
	}

	
	public void updateCinClient(CinClient client) {
		this.client=client;
	}
	
	/**
	 * Entry point for a fresh attempt: resets the retry counter, whereas the retry paths call
	 * _intoExecute directly so their count keeps growing.
	 */
	public boolean intoExecute() {
		connectfailed_try_index = 0;
		return _intoExecute();
	}

	public boolean _intoExecute() {
		if (threadRun != null) {
			IMLog.logInFile("===trace=conn==", "threadRun.isAlive():" + threadRun.isAlive() + threadRun.getState());
		}
		IMLog.logInFile("===trace=conn==", "intoExecute()");
		// After cleanExecute(true) the client is null, so nothing is queued and false is returned.
		if (client != null && put) {
			try {
				// Caps pending tasks at two: if two are already queued, the request returns true
				// without adding a third.
				if (queue.size() < 2) {
					queue.put(new CinClientKernelRun());
					IMLog.logInFile("===trace=conn==", "intoExecute en queue");
				}
				return true;
			} catch (InterruptedException e) {
				return false;
			}
		}

		return false;
	}

	/**
	 * Cancels any keep-alive timer, zeroes the transaction timeout, marks the user logged off and
	 * drops pending tasks before disconnecting. Notifying the worker afterwards releases it from
	 * the task in progress, so it goes back to take() on an empty queue.
	 */
	public void cleanExecute(boolean setClientNull) {
		IMLog.logInFile("===trace=conn==", "cleanExecute setClientNull：" + setClientNull);
		if (keepalive != null) {
			keepalive.cancel();
		}
		connectfailed_try_index = 0;
		CinTransactionManager.timeout = 0;
		sendBroadcast(-100);
		isLogon = false;
		queue.clear();
		if (client != null) {
			try {
				client.disconnect(false);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			synchronized (threadRun) {
				threadRun.notify();
			}
		}
		if (setClientNull) {
			this.client = null;
		}
	}

	public void sendBroadcast(int status) {
		intent = new Intent();
		intent.setAction(ACTION_CMP_STATE_CHANGED);
		intent.putExtra("status", status);
		ContextHelper.getContext().sendBroadcast(intent);
	}

	/**
	 * Worker loop: isRun starts an asynchronous operation, and when it returns true the thread
	 * waits until a callback synchronizes on this same object and calls notify. When isRun returns
	 * false, no callback is expected, so the worker goes straight to the next task.
	 */
	public class Run extends Thread {
		public void run() {
			IMLog.logInFile("===trace=conn==", "Run run()");
			while (true) {
				try {
					CinClientKernelRun run = queue.take();
					synchronized (this) {
						if (run.isRun()) {
							IMLog.logInFile("===trace=conn==", "message:isRun is true");
							IMLog.logInFile("===trace=conn==", "message:isRun synchronized get startwait");
							wait();
						}
						IMLog.logInFile("===trace=conn==", "message:wait()");
					}
				} catch (Exception e) {
					IMLog.logInFile("===trace=conn==", "run Exception" + e.getMessage());
					// Any failure while taking or waiting is logged, and the monitor is notified
					// so the loop keeps going.
					if (threadRun != null) {
						synchronized (threadRun) {
							IMLog.logInFile("===trace=conn==", "run() Exception get lock " + e.getMessage());
							threadRun.notify();
						}
						IMLog.logInFile("===trace=conn==", "notify()");
					}
				}
			}
		}
	}

	/**
	 * Each queued task is also the callback object handed to the client for connect, logon,
	 * keep-alive and disconnect, so its results arrive on these methods.
	 */
	public class CinClientKernelRun
			implements ICinSocketCallback, CinLogonEvent, Event4KeepAlive {
		public boolean isRun() {
			try {
				if (isLogon) {
					IMLog.logInFile("===trace=conn==", "message:run()+1");
					if (getTimeOut() != 0) {
						// Keep-alive guard: if onKeepAliveOK has not cancelled it within 5000 ms,
						// the timer thread calls onKeepAliveFailed(2). If that throws, the timer
						// notifies the worker itself.
						keepalive = new Timer();
						keepalive.schedule(new TimerTask() {
							@Override
							public void run() {
								IMLog.logInFile("===trace=conn==", "message:keepAlive timeout");
								try {
									onKeepAliveFailed(2);
								} catch (Exception e) {
									try {
										synchronized (threadRun) {
											threadRun.notify();
										}
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
							}
						}, 5000);
						client.keepAlive(this);
					} else {
						client.disconnect(false, this);
					}
				} else {
					IMLog.logInFile("===trace=conn==", "message:run()+0");
					// A false result means no callback will follow, so isRun returns false and the
					// worker does not wait.
					if (!conect()) {
						sendBroadcast(CinClientKernel.ErrorNetworkFailed);
						IMLog.logInFile("===trace=conn==", "message:run()+" + CinClientKernel.ErrorNetworkFailed);
						return false;
					}
				}
				return true;
			} catch (Exception e) {
				sendBroadcast(CinClientKernel.ErrorStatus, e.getMessage());
				IMLog.logInFile("===trace=conn==", "message:run()+" + CinClientKernel.ErrorStatus + e.getMessage());
				if (threadRun != null) {
					threadRun.notify();
					IMLog.logInFile("===trace=conn==", "Exception 22222 notify()");
				}
			}
			return false;

		}

		/**
		 * Runs one ping with a 1 s wait and skips the header line. Returns the captured number
		 * from the last matching line, or 0 when no line matches.
		 */
		public float isAddressAvailable(String addr) throws Exception {
			String pingCommand = "/system/bin/ping -c 1 -W 1 " + addr;
			Process process = Runtime.getRuntime().exec(pingCommand);
			BufferedReader mReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String info = "";
			float averageTime = 0;
			try {
				mReader.readLine();
				// the last matching line's time wins
				while ((info = mReader.readLine()) != null) {
					Matcher m = pingTimePattern.matcher(info == null ? "" : info);
					if (m.find()) {
						averageTime = Float.parseFloat(m.group(1));
					}
				}
			} finally {
				mReader.close();
				process.destroy();
			}

			return averageTime;
		}

		/**
		 * Sums the captured numbers over three pings and always divides by 3. For example, two
		 * matching lines with 10 and 20 give 30 / 3 = 10.
		 */
		public float isAddressAvailable2(String addr) throws Exception {
			String pingCommand = "/system/bin/ping -c 3 -W 2 " + addr;
			Process process = Runtime.getRuntime().exec(pingCommand);
			BufferedReader mReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String info = "";
			float avg = 0;
			String temp;
			try {
				mReader.readLine();
				while ((info = mReader.readLine()) != null) {
					Matcher m = pingTimePattern.matcher(info == null ? "" : info);
					if (m.find()) {

						temp = m.group(1);
						avg += Float.parseFloat(temp);
					}
				}
			} finally {
				mReader.close();
				process.destroy();
			}
			return avg / 3;
		}

		/**
		 * Also sets the shared CinTransactionManager.timeout to 25000; cleanExecute and
		 * onKeepAliveFailed put it back to 0.
		 */
		public int getTimeOut() throws Exception {
			CinTransactionManager.timeout = 25000;
			return 25000;
		}

		/**
		 * Writes the outer class's intent field; the overloads below differ only in the extra they
		 * attach.
		 */
		public void sendBroadcast(int status) {
			intent = new Intent();
			intent.setAction(ACTION_CMP_STATE_CHANGED);
			intent.putExtra("status", status);
			ContextHelper.getContext().sendBroadcast(intent);
		}

		public void sendBroadcast(int status, long version) {
			intent = new Intent();
			intent.setAction(ACTION_CMP_STATE_CHANGED);
			intent.putExtra("status", status);
			intent.putExtra(INTENT_EXTRA_VERSION, version);
			ContextHelper.getContext().sendBroadcast(intent);
		}

		/**
		 * The payload must be Serializable; callers pass a LogonFailedType or an exception
		 * message.
		 */
		public void sendBroadcast(int status, Object obj) {
			intent = new Intent();
			intent.setAction(ACTION_CMP_STATE_CHANGED);
			intent.putExtra("status", status);
			intent.putExtra("message", (Serializable) obj);
			ContextHelper.getContext().sendBroadcast(intent);
		}

		/**
		 * Broadcasts Connecting before the attempt starts.
		 */
		public boolean conect() throws Exception {
			sendBroadcast(Connecting);
			return conect(2);
		}

		public boolean conect(int n) throws Exception {
			IMLog.logInFile("===trace=conn==", "conect() in");
			SystemSetting systemSetting = IMCore.getSystemSetting();
			if (getTimeOut() == 0) {
				return false;
			}
			IMLog.logInFile("===trace=conn==", "conect() middle mNavHost:" + systemSetting.mNavHost + "port:" + systemSetting.mNavPort);
			// Returns true once the connect has been issued; the outcome arrives later through
			// onconnected or connectFailed.
			client.connect(systemSetting.mNavHost, systemSetting.mNavPort, 10000, this);

			String log = "jdoe------开始连接cmp---mNavHost:" + systemSetting.mNavHost + "---mNavPort:" + systemSetting.mNavPort + "---mNavBackupPort:" + systemSetting.mNavBackupPort;
			IMLog.i(log);

			IMLog.logInFile("===trace=conn==", "conect() out ");
			return true;
		}

		@Override
		public void disconnected() {
			// Does not notify the worker; it only reports the status and clears isLogon.
			IMLog.i("===trace=conn==", "disconnected() in ");
			sendBroadcast(ErrorConnectClean);
			isLogon = false;
		}

		@Override
		public void onconnected() {
			IMLog.logInFile("===trace=conn==", "message:log1");
			if (client != null) {
				// When CinUser's client is a different object (by hash code), this client is
				// re-initialised with its own user before logging on.
				if (CinUser._client.hashCode() != client.hashCode()) {
					client.init(client.getUser());
					IMLog.logInFile("===trace=conn==", "reinit code is diff");
				}
				if (keepalive != null) {
					keepalive.cancel();
				}
				// Logon guard: after 25000 ms without onLogonOK, the timer thread calls
				// onLogonFailed(ResponseNotOk).
				keepalive = new Timer();
				keepalive.schedule(new TimerTask() {
					public void run() {
						onLogonFailed(LogonFailedType.ResponseNotOk);
					}
				}, 25000);
				client.logon(LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId()), this);
			} else {

				// Without a client no logon is attempted, so the worker is released to take the
				// next task.
				IMLog.logInFile("===trace=conn==", "onconnected() in ");
				synchronized (threadRun) {
					IMLog.logInFile("===trace=conn==", "onconnected() get lock ");
					IMLog.logInFile("===trace=conn==", "message:log1 else");
					threadRun.notify();
				}
			}
		}

		@Override
		public void connectFailed() {
			sendBroadcast(ErrorConnectFailed);
			try {
				IMLog.logInFile("===trace=conn==", "connectFailed() in ");
				synchronized (threadRun) {
					IMLog.logInFile("===trace=conn==", "connectFailed() get lock ");
					if (connectfailed_try_index < CinClientKernel.MAX_CONNECTFAILED_RETRY_TIMES) {
						connectfailed_try_index++;
						Thread.sleep(1500);
						_intoExecute();
					} else {
						connectfailed_try_index = 0;
						sendBroadcast(CinClientKernel.ErrorNetworkFailed);
						IMLog.logInFile("===trace=conn==", "message:connectFailed()");
					}
					// Notifies in both branches, so the worker always moves on.
					threadRun.notify();
				}
			} catch (Exception e) {
				connectfailed_try_index = 0;
				IMLog.logInFile("===trace=conn==", "connectFailed Exception in ");
				synchronized (threadRun) {
					IMLog.logInFile("===trace=conn==", "connectFailed Exception get lock " + e.getMessage());
					sendBroadcast(CinClientKernel.ErrorStatus, e.getMessage());
					threadRun.notify();
				}
			}
		}

		@Override
		public void onLogonOK(long version) {
			if (keepalive != null) {
				keepalive.cancel();
			}
			Log.i("===trace=conn==", "onLogonOK() in ");
			synchronized (threadRun) {
				Log.i("===trace=conn==", "onLogonOK() get lock ");
				sendBroadcast(LOGIN_SUCCESS, version);
				Log.i("===trace=conn==", "message:onLogonOK()");
				// With isLogon set, the next task run by the worker sends a keep-alive instead of
				// connecting.
				isLogon = true;
				threadRun.notify();
			}
		}

		@Override
		public void onLogonFailed(LogonFailedType status) {
			if (keepalive != null) {
				keepalive.cancel();
			}
			sendBroadcast(ErrorLogonFailed, status);
			isLogon = false;
			Log.i("===trace=conn==", "message:onLogonFailed() error type" +  status);

			if (client != null) {
				try {
					client.disconnect(false, this);
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
			}

			// The worker is notified whether or not a retry was queued.
			synchronized (threadRun) {
				Log.i("===trace=conn==", "disconnected() get lock");
				isLogon = false;
				if (connectfailed_try_index < CinClientKernel.MAX_CONNECTFAILED_RETRY_TIMES) {
					connectfailed_try_index++;
					_intoExecute();
				}

				threadRun.notify();
			}
		}

		@Override
		public void onKeepAliveOK(long version) {
			if (keepalive != null) {
				keepalive.cancel();
			}
			IMLog.logInFile("===trace=conn==", "onKeepAliveOK() in ");
			synchronized (threadRun) {
				IMLog.logInFile("===trace=conn==", "onKeepAliveOK() get lock");
				sendBroadcast(KEEP_ALIVE_OK);
				IMLog.logInFile("===trace=conn==", "message:onKeepAliveOK()");
				threadRun.notify();
			}
		}

		@Override
		public void onKeepAliveFailed(int errorCode) {
			IMLog.logInFile("===trace=conn==", "message:onKeepAliveFailed before disconn");
			if (keepalive != null) {
				keepalive.cancel();
			}
			IMLog.logInFile("===trace=conn==", "message:onKeepAliveFailed before disconn cacel");
			// Zeroes the timeout before disconnecting, then queues a new task; isLogon is false,
			// so that task reconnects.
			CinTransactionManager.timeout = 0;
			try {
				client.disconnect(false, this);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			IMLog.logInFile("===trace=conn==", "message:onKeepAliveFailed():" + errorCode);
			sendBroadcast(ErrorConnectFailed);
			synchronized (threadRun) {
				IMLog.logInFile("===trace=conn==", "disconnected() get lock");
				isLogon = false;
				_intoExecute();
				IMLog.logInFile("===trace=conn==", "threadRun.getState():" + threadRun.getState());
				// Throws unless the worker is blocked in wait(). When the call comes from the
				// keep-alive timer, its catch notifies the worker instead.
				if (!threadRun.getState().equals(Thread.State.WAITING)) {
					IMLog.logInFile("===trace=conn==", "throw new RuntimeExceptio");
					throw new RuntimeException("not blocked");
				} else {
					threadRun.notify();
				}
			}

		}

		/**
		 * Send and receive position callbacks are not acted on here.
		 */
		@Override
		public void onRecvBack(int postion) {

		}

		@Override
		public void onSendBack(int postion) {

		}


	}
}
