/*
 * Callback pair reporting whether a send succeeded or failed.
 */
package com.dalnetix.cinclient.dialog;

public abstract interface Event4Log
{

	public abstract void sendOK();
	public abstract void sendFailed();

}
