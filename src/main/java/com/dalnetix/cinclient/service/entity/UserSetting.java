/*
 * Holds a user's on/off preferences and a do-not-disturb window as plain mutable fields.
 * getDoNotDisturb derives whether that window is active from the two dnd values rather than
 * storing a flag.
 */
package com.dalnetix.cinclient.service.entity;

public class UserSetting {
	boolean fetionLogon;

	boolean receiveFetionMessage;

	boolean fetionVisible;

	boolean ringAlert;

	boolean vibratingAlert;

	boolean receiveBuddyJoin;

	/**
	 * -1 marks the start as unset. getDoNotDisturb needs a start of 0 or more.
	 */
	long dndStart = -1;

	long dndInterval = -1;

	public boolean getFetionVisible() {
		return this.fetionVisible;
	}

	public void setFetionVisible(boolean fetionVisible) {
		this.fetionVisible = fetionVisible;
	}

	public boolean getRingAlert() {
		return this.ringAlert;
	}

	public void setRingAlert(boolean ringAlert) {
		this.ringAlert = ringAlert;
	}

	public boolean getVibratingAlert() {
		return this.vibratingAlert;
	}

	public void setVibratingAlert(boolean vibratingAlert) {
		this.vibratingAlert = vibratingAlert;
	}

	public boolean getReceiveBuddyJoin() {
		return this.receiveBuddyJoin;
	}

	public void setReceiveBuddyJoin(boolean receiveBuddyJoin) {
		this.receiveBuddyJoin = receiveBuddyJoin;
	}

	public void setFetionLogon(boolean fetionLogon) {
		this.fetionLogon = fetionLogon;
	}

	public void setReceiveFetionMessage(boolean receiveFetionMessage) {
		this.receiveFetionMessage = receiveFetionMessage;
	}

	public void setDndStart(long dndStart) {
		this.dndStart = dndStart;
	}

	public void setDndInterval(long dndInterval) {
		this.dndInterval = dndInterval;
	}

	public boolean getFetionLogon() {
		return this.fetionLogon;
	}

	public boolean getReceiveFetionMessage() {
		return this.receiveFetionMessage;
	}

	public boolean getDoNotDisturb() {
		// Both values must be set. Start 0 with interval 3600 gives true. Start 0 with interval 0,
		// or start -1 with any interval, gives false.
		return this.dndStart >= 0 && this.dndInterval > 0;
	}

	public long getDNDStart() {
		return this.dndStart;
	}

	public long getDNDInterval() {
		return this.dndInterval;
	}
}
