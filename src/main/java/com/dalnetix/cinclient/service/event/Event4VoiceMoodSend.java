package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.dialog.Event4SendVoice;

/**
 * A voice mood being sent (its start, clips and end, as a voice message) or deleted.
 */
public interface Event4VoiceMoodSend extends Event4SendVoice {
	public void onDeleteOK();

	public void onDeleteFailed();
}
