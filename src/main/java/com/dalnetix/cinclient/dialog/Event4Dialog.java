/*
 * Declares the callbacks a dialog listener implements to hear about incoming messages of each
 * kind, message revokes and read-reply results, with voice messages arriving as ClientVoice
 * instances.
 */
package com.dalnetix.cinclient.dialog;

import java.util.ArrayList;

public interface Event4Dialog
{
	/**
	 * 收到的一条图文消息
	 */
	void onMessageReceived(ClientMessage message);

	/**
	 * 收到的一条voice消息
	 */
	void onVoiceReceived(ClientVoice voice);

	/**
	 * 收到的一条card消息
	 */
	void onCardMessageReceived(ClientMessage clientMessage,long peerId, String nick, String cardPhoneNo);

	/**
	 * 收到的一条icbc消息
	 */
	void onICBCMessageReceived(ClientMessage clientMessage,String title,byte[] subIcon);
	/**
	 * 收到一条图片的事件通知
	 */
	void onImageReceived(ClientImage image);

	// 收到一个文件消息
	void onFileReceived(ClientFile file);

	// 收到群体消息
	void onMultipleMessageReceived(ClientMessage message, ClientFile file);

	void onMultipleMessageVideoReceived(ClientMessage message, ClientFile file);

	/**
	 * The three onMultipleMessageReceived overloads differ in their second argument (ClientFile,
	 * ClientVoice or ClientImage), and Java picks one by that argument's static type.
	 */
	void onMultipleMessageReceived(ClientMessage message,ClientVoice voice);

	void onMultipleMessageReceived(ClientMessage message,ClientImage image,boolean isAllScrimImage);
	// 收到视频文件消息
	void onVideoFileReceived(ClientFile file);

	/**
	 * 收到一条视频消息
	 */
	void onVideoMessageReceived(ClientMessage message);

	/**
	 * Both read-reply results take no arguments, so the call itself tells the listener nothing
	 * about which reply it concerns.
	 */
	void onMessageReadReplyOK();

	void onMessageReadReplyFailed();

	/**
	 * 消息撤回的事件处理
	 */
	void notifyMessageRevoke(ClientMessage message);

	void notifyPublicMessageRevoke(ClientMessage message);

	/**
	 * RichText消息
	 */
	void onRichTextMessageReceived(ClientMessage clientMessage,String richContent);

	public void onAVMessageVideoReceived(ClientMessage ConnectMoment);
	/**
	 * The offline variant delivers a list of messages in a single call instead of one call per
	 * message.
	 */
	void onAVMessageVideoOfflineReceived(ArrayList<ClientMessage> ConnectMoments);


	/**
	 * Kiss消息
	 * 收到一条Kiss消息
	 */
	void onKissMessageReceived(ClientMessage clientMessage);

	void onEmoticonReceived(ClientMessage clientMessage,byte[] emoticonContent);
	/**
	 * 收到一条”刮一刮“的结果
	 */
	void onScratchCardImageReceived(ClientImage clientImage);
	//位置消息
	void onLoactionMessageReceived(ClientMessage clientMessage,long longitude, long latitude);

}
