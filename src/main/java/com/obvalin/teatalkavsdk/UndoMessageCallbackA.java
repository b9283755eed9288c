/*
 * Adapts an IMControl undo outcome to an optional UndoMessageResult, forwarding the success flag
 * only when a callback was given.
 */
package com.obvalin.teatalkavsdk;

class UndoMessageCallbackA extends IMControl.UndoMessageImpl {
	private final IMControl.UndoMessageResult result;

	UndoMessageCallbackA(IMControl imControl, IMControl.UndoMessageResult result) {
		imControl.super();
		this.result = result;
	}

	@Override
	protected void onResult(boolean success) {
		if(result != null)
		result.on_undo_message(success);
	}
}
