/*
 * Forwards friend and topic notifications to the CinClientSocialEvent listener given at
 * construction. The case is chosen by the first byte of the Event value rather than its full
 * 64-bit number. Each case reads a fixed set of headers before one listener call, and other values
 * are ignored.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientSocialEvent;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class SocialReceived {
	public static final int TYPE_COMMENT = 2;
	public static final int TYPE_PRAISE = 3;
	public static final int TYPE_DELETE_COMMENT = 4;
	public static final int TYPE_DELETE_PRAISE = 5;	
	public static final int TYPE_TOPIC = 1;
	private CinClientSocialEvent socialListener; 
	public SocialReceived(CinClientSocialEvent socialListener)
	{
		this.socialListener = socialListener;
	}
	
	public void receive(CinRequest request) {
		// Values 113 and 114 fit in a signed byte, so every case label is reachable.
		byte type = request.Event.getValue()[0];
		switch (type){
		case 3:
			long userId = request.getHeader((byte) 18).getInt64();
			String msg = request.getHeader((byte) 22).getString();
			String nickName = request.getBody().getString();
			long inviteId = request.getHeader((byte) 6).getInt64();
			// Headers 11 and 70 are optional and become empty strings when absent; the nickname
			// comes from the body.
			String extension = request.getHeader((byte) 11)!=null?request.getHeader((byte) 11).getString():"";
			String ncookie = request.getHeader((byte) 70)!=null?request.getHeader((byte) 70).getString():"";
			socialListener.onAddFriendReceived(userId, msg, nickName, inviteId, extension, ncookie);
			break;
		case 4:
			long friendId = request.getHeader((byte) 18).getInt64();
			String opt = request.getHeader((byte) 22).getString();
			long approverId = request.getHeader((byte) 6).getInt64();
			socialListener.onApproveAddFriendReceived(friendId,opt,approverId);
			break;
		case 5:
			long fromId = request.getHeader((byte) 22).getInt64();
			socialListener.onDeleteFriendReceived(fromId);
			break;
		case 114:
			long attentiveId = request.getHeader((byte) 6).getInt64();
			String topicContent = request.getBody().getString();
			long topicId = request.getHeader((byte) 22).getInt64();
			socialListener.onNewTopicReceived(topicId, attentiveId, topicContent);
			break;
		case 113:
			int opType = (int) request.getHeader((byte) 10).getInt64();
			long useId = request.getHeader((byte) 6).getInt64();
			// The second argument is always 0, and all bodies are passed on undecoded.
			socialListener.onAttentiveReceived(opType, 0, useId, request.getBodys());
			break;
		}
	}

}
