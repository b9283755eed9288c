package com.dalnetix.http.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs handler items off the selector thread, on a small pool of daemon threads, so a slow
 * callback never stalls the reading of other connections.
 */
public class HandlerThreadManager {

	private final ExecutorService executor;

	public HandlerThreadManager(final String name, int threads) {
		final AtomicInteger count = new AtomicInteger();
		executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, name + "-" + count.incrementAndGet());
				t.setDaemon(true);
				return t;
			}
		});
	}

	public void dispatch(final HandlerItem item) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					item.handle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
