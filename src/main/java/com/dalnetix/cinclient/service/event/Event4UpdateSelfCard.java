package com.dalnetix.cinclient.service.event;

/**
 * The user's own card was updated, or not.
 */
public interface Event4UpdateSelfCard {
	public void updateSelfCardOK();

	public void updateSelfCardFailed();
}
