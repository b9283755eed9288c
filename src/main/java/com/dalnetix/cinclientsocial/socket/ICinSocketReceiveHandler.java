/*
 * Callback through which a socket hands over messages it has received.
 */
package com.dalnetix.cinclientsocial.socket;

import com.dalnetix.cintransaction.cinmessage.CinMessage;

public interface ICinSocketReceiveHandler {
	
	/**
	 * socket接收到的信息
	 * @param message
	 */
	void received(CinMessage message);
}
