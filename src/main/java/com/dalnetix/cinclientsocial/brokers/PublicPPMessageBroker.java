package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

/**
 * Sends a message on method 31 under EVENT_PUBLIC_SEND_MSG. Responses for any other event are
 * ignored.
 */
public class PublicPPMessageBroker extends BaseBroker
{
	/**
	 * 发送公众账号消息
	 */
	public static final byte EVENT_PUBLIC_SEND_MSG = 0x50;

	public interface PublicPPMessageBrokerListener extends BaseBrokerListener
	{
		/**
		 *@param: transaction 请求
		 *@param: seq 序列号
		 *@return: void
		 */
		public void onRequestPublicSendMsgOk(CinTransaction transaction, long msgID, long seq);

		/**
		 *@param: tran 请求
		 *@param: errMsg 错误信息
		 *@return: void
		 */
		public void onRequestPublicSendMsgFailed(CinTransaction tran, String errMsg);
	}

	/**
	 * 发送公众账信息（功能，简介）
	 * 
	 * @param: userId 用户id
	 * @param: msgID 消息id
	 * @param: publicID 公众账号id
	 * @param: channelId 渠道id
	 * @param: messageType 消息类型
	 * @param: sendTime 发送时间
	 * @param: body 消息内容
	 * @return: CinRequest 请求
	 */
	public static CinRequest requestPublicSendMsg(long userId, byte[] msgID, long publicID, byte[] channelId,
			long messageType, long sendTime, String body)
	{
		CinRequest req = getRequest((byte) 31, EVENT_PUBLIC_SEND_MSG);
		
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, publicID);
		// The channel id is sent as raw bytes under header 5, and the send time goes under header
		// 19.
		addHeader(req, (byte) 5, channelId);
		addHeader(req, (byte) 10, messageType);
		addHeader(req, (byte) 11, msgID);
		addHeader(req, (byte) 19, sendTime);
		CinBody cinbody = new CinBody(body);
		req.addBody(cinbody);
		return req;
	}

	@Override
	public void onRespNotOk(byte method, CinTransaction transaction)
	{
		// Only failures of the send event reach the listener.
		if (getEvent(transaction) != EVENT_PUBLIC_SEND_MSG)
			return;
		((PublicPPMessageBrokerListener) _listener).onRequestPublicSendMsgFailed(transaction, getErrMsg(transaction));
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response)
	{
		if (getEvent(transaction) != EVENT_PUBLIC_SEND_MSG)
			return;
		// 返回参数
		long userId = response.getHeader((byte) 1).getInt64();
		// The listener gets response header 1 as msgID and header 2 as seq, whatever the local
		// names suggest.
		long sentTime = response.getHeader((byte) 2).getInt64();
		((PublicPPMessageBrokerListener) _listener).onRequestPublicSendMsgOk(transaction, userId, sentTime);

	}

}
