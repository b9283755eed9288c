package com.android.api.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.android.api.broadcast.DataBroadcast;

/**
 * Base of the SDK's contexts: the application context, a handler on the main thread, a handler on
 * a worker thread of its own, and the notice broadcaster.
 */
public abstract class IAppContext {

	protected Context context;
	public Handler mHandler;
	public Handler workHandler;
	private final DataBroadcast broadcast;

	public IAppContext(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mHandler = new Handler(Looper.getMainLooper());
		HandlerThread worker = new HandlerThread(getClass().getSimpleName() + "-work");
		worker.start();
		workHandler = new Handler(worker.getLooper());
		broadcast = new DataBroadcast(this.context);
	}

	public Context getContext() {
		return context;
	}

	public DataBroadcast getBroadcast() {
		return broadcast;
	}

	public abstract void init();
}
