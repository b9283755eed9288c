/*
 * Builds note requests, sends each through a transaction created by the shared client with this
 * object as listener, and turns the replies into calls to the two abstract callbacks. Every
 * request carries its operation's event code in header 13. The response handler reads that code
 * back from the request to decide how to parse the reply. Successful pick, quota and send replies
 * update the noteInfo or leftQuota fields before the callback fires, so a subclass can read them
 * inside noteHandleOK. initialize must run before any request, because every send goes through the
 * static client.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.service.entity.CinNoteInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

/**
 * 便签操作:便签的发送/便签的获取/便签的删除以及清理/以及获取便签配额
 * @see CinRequest#CinRequest(byte)
 * @see CinRequest#Event
 * @see CinHeader#CinHeader(byte, byte)
 * @see {@link CinNote#sendNote(String)}
 * @see {@link CinNote#sendNote(String, ClientImage)}
 * @see {@link CinNote#sendNote(String, ClientVoice)}
 * @see {@link CinNote#pickNote()}
 * @see {@link CinNote#deleteNote(long)}
 * @see {@link CinNote#deletePickedUpNote(long)}
 * @see {@link CinNote#getNoteQuota()} 
 */
public abstract class CinNote implements CinTransactionEvent{
	
	/**
	 * Event codes written into header 13 of each request and passed back as the event argument of
	 * both callbacks; no code 4 is defined here.
	 */
	public static final byte Event_SendNote = 1;
	public static final byte Event_PickNote = 2;
	public static final byte Event_DeleteNote = 3;
	public static final byte Event_DeletePickedUpNote = 5;
	public static final byte Event_GetNoteQuota = 6;
	
	/**
	 * Shared by all instances and set by initialize; until then it is null and any send would
	 * dereference null.
	 */
	protected static CinClient _client;
	
	long userId;
	CinNoteInfo noteInfo;
	/** 剩余的便签配额*/
	long leftQuota;
	/**
	 * Set by cancel and cleared by pickNote; while it is set, a successful pick reply is dropped
	 * without any callback.
	 */
	boolean cancelled = false;
	
	public static void initialize(CinClient client){
		_client = client;
	}
	
	/**
	 * 取消获取便签的操作
	 * @see #pickNote()
	 */
	public void cancel(){
		this.cancelled = true;
	}
	
	/**
	 * 发送便签
	 * @param text 便签的内容
	 */
	public void sendNote(String text){
		// Text notes set header 10 to 1; a null text is sent as an empty body, so the request
		// always has a body.
		CinRequest req = new CinRequest((byte)24);
		req.addHeader(_client.getToSelfHeader());
		req.addHeader(new CinHeader((byte)13,Event_SendNote));
		// 类型:文本
		req.addHeader(new CinHeader((byte)10,(byte)1));
		if(text!=null){
			req.addBody(new CinBody(text));
		}
		else{
			req.addBody(new CinBody(""));
		}
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}
	/**
	 * 发送带图片便签
	 * @param text 便签内容
	 * @param image 便签图片
	 */
	public void sendNote(String text,ClientImage image){
		CinRequest req = new CinRequest((byte)24);
		req.addHeader(_client.getToSelfHeader());
		req.addHeader(new CinHeader((byte)13,Event_SendNote));
		// 类型:图片
		req.addHeader(new CinHeader((byte)10,(byte)2));
		// Image notes carry the image's size, package size and message id in headers 21, 19 and
		// 18; image must be non-null because its getters are called directly.
		req.addHeader(new CinHeader((byte)21,image.getFilesize()));
		req.addHeader(new CinHeader((byte)19,image.getPackageSize()));
		req.addHeader(new CinHeader((byte)18,image.getMessageId()));
		if(text!=null){
			req.addBody(new CinBody(text));
		}
		else {
			req.addBody(new CinBody(""));
		}
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}
	/**
	 * 发送带语音的便签
	 * @param text 便签内容
	 * @param voice 便签语音
	 */
	public void sendNote(String text,ClientVoice voice){
		CinRequest req = new CinRequest((byte)24);
		req.addHeader(_client.getToSelfHeader());
		req.addHeader(new CinHeader((byte)13,Event_SendNote));
		// 类型:语音
		req.addHeader(new CinHeader((byte)10,(byte)3));
		// Voice notes reuse headers 21, 19 and 18 for the voice's type, rate and message id; voice
		// must be non-null.
		req.addHeader(new CinHeader((byte)21,voice.getType()));
		req.addHeader(new CinHeader((byte)19,voice.getRate()));
		req.addHeader(new CinHeader((byte)18,voice.getMessageId()));
		if(text!=null){
			req.addBody(new CinBody(text));
		}
		else {
			req.addBody(new CinBody(""));
		}
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}
	
	/**
	 * 获取便签的操作
	 * @see #cancel()
	 */
	public void pickNote(){
		// Clearing the flag here lets a new pick be delivered after an earlier cancel.
		this.cancelled = false;
		sendEventRequest(Event_PickNote,null);
	}
	
	/**
	 * 删除便签
	 * @param noteId 被删除的便签ID
	 */
	public void deleteNote(long noteId){
		sendEventRequest(Event_DeleteNote,new CinHeader((byte)18,noteId));
	}
	
	/**
	 * 清除已获取的便签
	 * @param noteId
	 */
	public void deletePickedUpNote(long noteId){
		sendEventRequest(Event_DeletePickedUpNote,new CinHeader((byte)18,noteId));
	}
	
	public void getNoteQuota(){
		sendEventRequest(Event_GetNoteQuota,null);
	}
	
	/**
	 * Shared by the pick, delete and quota calls; unlike sendNote it adds no to-self header, only
	 * header 13 and the optional extra header, so pick and quota failures report note id 0.
	 */
	private void sendEventRequest(byte event, CinHeader header){
		CinRequest req = new CinRequest((byte)24);
		req.addHeader(new CinHeader((byte)13,event));
		if(header!=null){
			req.addHeader(header);
		}
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getLeftQuota() {
		return leftQuota;
	}
	public CinNoteInfo getNoteInfo() {
		return noteInfo;
	}
	public void setNoteInfo(CinNoteInfo noteInfo) {
		this.noteInfo = noteInfo;
	}
	
	/**
	 * 便签处理完成时调用.
	 * @param event 发生这次便签的事件类型,值为{@link CinNote#Event_SendNote}/
	 * {@link CinNote#Event_PickNote}/{@link CinNote#Event_DeleteNote}/
	 * {@link CinNote#Event_DeletePickedUpNote}/{@link CinNote#Event_GetNoteQuota}
	 * @param noteId 便签ID
	 */
	public abstract void noteHandleOK(byte event, long noteId);
	/**
	 * 便签处理失败时调用
	 * @param event 发生这次便签的事件类型,值为{@link CinNote#Event_SendNote}/
	 * {@link CinNote#Event_PickNote}/{@link CinNote#Event_DeleteNote}/
	 * {@link CinNote#Event_DeletePickedUpNote}/{@link CinNote#Event_GetNoteQuota}
	 * @param noteId 便签ID
	 */
	public abstract void noteHandleFailed(byte event,long noteId,byte errorCode,String errorMessage);
	
	public void onResponseReceived(CinTransaction trans) {
		// The event is taken from the request rather than the response, so the handler knows which
		// operation this reply answers.
		byte event = trans.request().Event.getValue()[0];
		// -128 为成功响应
		if (trans.response().isResponseCode((byte)-128)) {
			switch (event) {
			case Event_PickNote:
				// A cancelled pick returns here, so neither callback fires for it; the flag stays
				// set until the next pickNote.
				if(cancelled) return;
				cancelled = false;
				this.noteInfo = parseNoteInfo(trans.response(), false);
				noteHandleOK(event, noteInfo.getNoteId());
				break;
			case Event_GetNoteQuota:
				// Quota replies carry the remaining count in header 22, stored before the callback
				// so getLeftQuota is current inside it.
				this.leftQuota = trans.response().getHeader((byte)22).getInt64();
				noteHandleOK(event, 0);
				break;
			case Event_SendNote:
				// Send replies carry the new note's id in header 18 and the remaining quota in
				// header 22; both are read without a null check.
				long noteId = trans.response().getHeader((byte)18).getInt64();
				this.leftQuota = trans.response().getHeader((byte)22).getInt64();
				this.noteHandleOK(event, noteId);
				break;
			default:
				// Delete and delete-picked-up replies carry no id of their own, so the id is
				// echoed from request header 18, falling back to 0.
				long id = 0;
				if(trans.request().containsHeader((byte)18)){
					id = trans.request().getHeader((byte)18).getInt64();
				}
				noteHandleOK(event, id);
			}
		}
		else {
			// On a failure status, the response body, when present, is the error text, and the
			// status code is passed as errorCode.
			String errorMessage;
			if (trans.response().getBody() == null) {
				errorMessage = null;
			}
			else {
				errorMessage = trans.response().getBody().getString();
			}
			long noteId = 0;
			// For image and voice sends, header 18 holds the media message id, so that value is
			// what arrives as noteId on failure.
			if(trans.request().containsHeader((byte)18)){
				noteId = trans.request().getHeader((byte)18).getInt64();
			}
			noteHandleFailed(event,noteId,trans.response().getStatusCode(), errorMessage);
		}
	}
	
	/**
	 * The first response body is itself a serialized message whose headers and body hold the note,
	 * and its second body is a further message with the sender's profile. Note id and time come
	 * from the outer response's headers 18 and 6, while origin (22) and URL (23) are optional.
	 */
	private CinNoteInfo parseNoteInfo(CinResponse response,boolean blocked) {
		CinNoteInfo noteInfo = new CinNoteInfo();
		CinMessage top = CinMessageReader.parse(response.getBodys().get(0).getValue());
		CinMessage model = CinMessageReader.parse(top.getBodys().get(1).getValue());
		noteInfo.setUserId(top.getHeader((byte)1).getInt64());
		noteInfo.setNoteId(response.getHeader((byte)18).getInt64());
		noteInfo.setDateTime(response.getHeader((byte)6).getInt64());
		if(response.getHeader((byte)22)!=null){
			noteInfo.setNoteOrigin(response.getHeader((byte)22).getValue()[0]);
		}
		if(response.getHeader((byte)23)!=null){
			noteInfo.setNoteURL(response.getHeader((byte)23).getString());
		}
		
		// 发送者的资料
		for (CinHeader header : model.getHeaders()) {
			// Profile headers are matched by types 1 to 4; other types are ignored, and a missing
			// one leaves that field unset.
			switch(header.getType()){
			case 1:
				noteInfo.setName(header.getString()); break;
			case 2:
				noteInfo.setGender(header.getString()); break;
			case 3:
				noteInfo.setProvince(header.getString()); break;
			case 4:
				noteInfo.setPortraitVersion(header.getInt64()); break;
			}
		}
		// Header 10 of the response selects the kind: 1 is text only, 2 adds an image and 3 adds a
		// voice, both built from top's headers 18, 21 and 19. Any other value sets only the type,
		// with no message.
		byte type = response.getHeader((byte)10).getValue()[0];
		noteInfo.setType(type);
		if (type == 1) {
			noteInfo.setNoteMessage(top.getBody().getString());

		}
		else if (type == 2) {
			noteInfo.setNoteMessage(top.getBody().getString());
			byte[] messageId = top.getHeader((byte)18).getValue();
			// Sizes are narrowed from 64-bit values to int for the image factory.
			int fileSize = (int)top.getHeader((byte)21).getInt64();
			int packageSize = (int)top.getHeader((byte)19).getInt64();
			noteInfo.setNoteImage(ClientImage.createImage4Receive(noteInfo.getUserId(),fileSize,packageSize,messageId));
		}
		else if (type == 3) {
			noteInfo.setNoteMessage(top.getBody().getString());
			byte[] messageId = top.getHeader((byte)18).getValue();
			long rate = top.getHeader((byte)21).getInt64();
			long type1 = top.getHeader((byte)19).getInt64();
			noteInfo.setNoteVoice(ClientVoice.createVoice4Receive(noteInfo.getUserId(),messageId,rate,type1));
			
		}
		
		return noteInfo;
	}
	
	/**
	 * Transport failures have no usable response, so errorCode is 0, the message is null and the
	 * id comes from request header 18 when present.
	 */
	public void onSendFailed(CinTransaction trans) {
		long id = 0;
		if(trans.request().containsHeader((byte)18)){
			id = trans.request().getHeader((byte)18).getInt64();
		}
		noteHandleFailed(trans.request().Event.getValue()[0],id,(byte)0,null);
	}

	/**
	 * A timeout is reported exactly like a send failure.
	 */
	public void onTimeout(CinTransaction trans) {
		this.onSendFailed(trans);
	}
}
