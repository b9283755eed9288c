/*
 * A wrapper around the SDK CinClient. initialize stores the SDK client and a CinClientEventImpl in
 * static fields and returns a new wrapper. The wrapper's constructor initializes CinMessageParser.
 * Connection calls go straight to the static SDK client, so initialize must run before any of
 * them. attachCurrentThreadUncatchExceptionHandler installs a handler that writes a crash report
 * under crashPath and then exits the process.
 */
package com.dalnetix.cinclientsocial;

import android.os.RemoteException;

import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.core.event.CinClientEventImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CinClient
{
	private CinClientMessageEvent cinClientMessageEvent;
	private CinClientRtmEvent cinClientRtmEvent;
	private CinClientSocialEvent cinClientSocialEvent;
	
	/**
	 * 30 * 1000 = 30000. The three-argument connect always passes this value as the timeout.
	 */
	private static int connectTimeout = 30 * 1000;
	/**
	 * Static and shared by every wrapper; each initialize call replaces it.
	 */
	private static CinClientEvent event;
	private static CinTracer tracer;

	/**
	 * While this is null the crash handler writes no file but still exits.
	 */
	public static String crashPath=null;
	
	/**
	 * versionId, versionCode and phone form the crash file name; msg is written at the start of
	 * the report text.
	 */
	public static String versionId;
	public static String versionCode;
	public static String phone;
	public static String msg;
	
	/**
	 * Set by initialize; connect, disconnect, the state checks and createTransaction all
	 * dereference it.
	 */
	public static com.dalnetix.cinclient.CinClient __sdkCinClient;
	
	/**
	 * Each call replaces both static fields and returns a fresh wrapper, so wrappers from earlier
	 * calls also switch to the new SDK client.
	 */
	public static synchronized CinClient initialize(com.dalnetix.cinclient.CinClient client) {
		event = new CinClientEventImpl();

		CinClient cinClient = new CinClient();
		__sdkCinClient = client;

		return cinClient;
	}
	
	public void setMessageEvent(CinClientMessageEvent cme) {
		this.cinClientMessageEvent = cme;
	}

	public void setRtmEvent(CinClientRtmEvent cre) {
		this.cinClientRtmEvent = cre;
	}

	public void setSocialEvent(CinClientSocialEvent cse) {
		this.cinClientSocialEvent = cse;
	}
	
	public static synchronized void stopProcess() {
		com.dalnetix.cinclient.CinClient.stopProcess();
	}

	public static boolean isMainProcessRunning() {
		return com.dalnetix.cinclient.CinClient.isMainProcessRunning();
	}
	
	/**
	 * Private, so instances come only from initialize. Each construction calls
	 * CinMessageParser.initialize again.
	 */
	private CinClient() {
		CinMessageParser.initialize();
	}

	/**
	 * A RemoteException from the SDK client is reported to the callback as connectFailed, so the
	 * caller learns that connecting failed.
	 */
	private void connect(String ip, int port, int timeout, ICinSocketCallback callback) {
		try {
			__sdkCinClient.connect(ip, port, timeout, callback);
		} catch (RemoteException e) {
			if (callback != null) {
				callback.connectFailed();
			}
		}
	}

	public void connect(String ip, int port, ICinSocketCallback callback) {
		Trace.T(hashCode());
		connect(ip, port, connectTimeout, callback);
	}

	public static CinTracer getTracer() {
		return tracer;
	}

	public static void setTracer(CinTracer cinTracer) {
		tracer = cinTracer;
	}

	public synchronized void disconnect(boolean isNextTimeAutoConnect) {
		try {
			__sdkCinClient.disconnect(isNextTimeAutoConnect);
		} catch (RemoteException e) {

		}
	}

	public boolean isConnecting() {
		return __sdkCinClient.isConnecting();
	}

	public boolean isConnected() {
		return __sdkCinClient.isConnected();
	}

	public CinTransaction createTransaction(CinRequest request, CinTransactionEvent e) {
		return __sdkCinClient.createTransaction(request, e);
	}

	/**
	 * Connecting gives false, connected gives false, and a client that is neither gives true.
	 */
	public boolean needReconnect() {
		if (isConnecting()) {
			return false;
		}
		return !isConnected();
	}

	public CinClientEvent getEvent() {
		return event;
	}
	
	/**
	 * Affects only the calling thread; other threads keep their own handlers.
	 */
	public static void attachCurrentThreadUncatchExceptionHandler(){
		Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();

				if (crashPath != null) {
					String fpath = crashPath;
					File file = new File(fpath);
					if (!file.exists()) {
						file.mkdirs();
					}

					// Hyphens in the time part keep colons out of the file name.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
					String dateStr = format.format(new Date(System.currentTimeMillis()));
					// With crashPath "/c", versionId "1", versionCode "2" and phone "p", the name
					// is "/c/android_1_2_p_" followed by the date and ".crash".
					String fileName = crashPath + "/" + "android_" + versionId + "_" + versionCode + "_" + phone + "_"
							+ dateStr + ".crash";

					File exceptionFile = new File(fileName);
					if (!exceptionFile.exists()) {
						try {
							exceptionFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					PrintWriter writer;
					try {
						writer = new PrintWriter(fileName);
					} catch (FileNotFoundException e) {
						// If the file cannot be opened, the process exits without writing a
						// report.
						System.exit(0);
						return;
					}

					String format1 = String.format("crashed by uncaught exception at CMCoreServiceGuaGua" + dateStr
							+ ", version is " + versionId + ", thread: %s\r\n", thread.getName());
					writer.write(msg + format1);
					ex.printStackTrace(writer);
					writer.flush();
					writer.close();
				}

				// Reached on every path that does not exit earlier, so an uncaught exception on
				// this thread always ends the process with status 0.
				System.exit(0);
			}
		});
	}
}
