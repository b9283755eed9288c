package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.util.SayHiType;

/**
 * A greeting to a stranger was taken or refused.
 */
public interface Event4SayHi {
	public void sayHiOK(long peerId, SayHiType type);

	public void sayHiFailed(long peerId, SayHiType type);
}
