/*
 * Callbacks for sending and revoking one ClientMessage: success returns the message with a
 * timestamp, and separate methods cover a blacklisted recipient, required picture verification,
 * exceeded quota, and revoke failure or unavailability.
 */
package com.dalnetix.cinclient.dialog;

public abstract interface Event4Message
{

	public abstract void sendOK(ClientMessage clientMessage, long timeStamp);

	public abstract void sendFailed();
	
	public abstract void onSendMessageToBlackFriend(ClientMessage original,long toId);
	public abstract void onSendMessageFailedNeedPicVerify(ClientMessage original);
	public abstract void onSendMessageFailedOverQuota(ClientMessage original);
	public abstract void setMobileNo();
	public abstract void onMessageRevokeOk(ClientMessage original, long timeStamp,int v2);
	public abstract void onMessageRevokeFailed(ClientMessage original, int erro);
	public abstract void onMessageRevokeNotAvailable(ClientMessage clientMessage);

}
