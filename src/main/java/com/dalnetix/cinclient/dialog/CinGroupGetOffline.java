/*
 * Serializes group fetches on one background thread. Groups queued with put are taken one at a
 * time, and the thread waits until paging for that group ends in success or failure before it
 * takes the next. The single instance starts its thread when the class loads.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingDeque;

public class CinGroupGetOffline extends CinGroupGetLine {

	public LinkedBlockingDeque<CinGroup> queue = new LinkedBlockingDeque<CinGroup>();
	public static CinGroupGetOffline offline = new CinGroupGetOffline();
	/**
	 * Guarded by this; cleared before each fetch and set by the callbacks to wake the waiting
	 * loop.
	 */
	private boolean fetchDone;

	private CinGroupGetOffline() {
		this.start();
	}

	public static CinGroupGetOffline getInterface() {
		return offline;
	}

	public void put(CinGroup group, CinClient client)
			throws InterruptedException {
		cinClient = client;
		queue.put(group);
	}

	@Override
	public void run() {
		try {
			while (true) {
				CinGroup next = queue.take();
				synchronized (this) {
					fetchDone = false;
				}
				// When nothing is sent, no callback will arrive, so the loop skips the wait and
				// moves to the next group.
				if (getGroupOfflineMessage(next)) {
					synchronized (this) {
						while (!fetchDone) {
							this.wait();
						}
					}
				}
			}
		} catch (InterruptedException e) {
			return;
		}
	}

	@Override
	public void callBackOK(boolean hasMore, LinkedList<Object[]> msgLists,
			CinGroup group) {
		if (hasMore) {
			group.Event.onGetGroupOffline4Package(msgLists, group.index, true);
			// Asks for the next page while the loop keeps waiting; fetchDone stays false until the
			// last page arrives or a request fails.
			getGroupOfflineMessage(group);
		} else {
			group.Event.onGetGroupOffline4Package(msgLists, group.index, false);
			synchronized (this) {
				fetchDone = true;
				this.notify();
			}
		}
	}

	@Override
	public void callBackFailed(CinGroup group) {
		group.Event.onGetGroupOffline4PackageFailed(group);
		synchronized (this) {
			fetchDone = true;
			this.notify();
		}
	}

}
