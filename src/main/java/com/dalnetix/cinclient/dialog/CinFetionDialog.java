package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;

/**
 * A dialog with a peer reached through the mobile network (by number) rather than as an IM user.
 * Its messages are taken as they come, whatever their header 10.
 */
public class CinFetionDialog extends CinDialog {

	private static CinClient _client;

	public static void initialize(CinClient cinClient) {
		_client = cinClient;
	}

	public CinFetionDialog(long toId, Event4Dialog dialogEvent) {
		super(toId, dialogEvent);
	}
}
