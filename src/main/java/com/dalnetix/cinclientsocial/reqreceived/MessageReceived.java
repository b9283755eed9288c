/*
 * Decodes incoming chat requests by method code and forwards each to the CinClientMessageEvent
 * given at construction. Reply, read-receipt, typing and data-download notices are handled inline.
 * Chat content goes through dispatchMessage, which fixes the sender, receiver and message metadata
 * and lets MessageParseUtil choose the content kind through a callback listener. Public e-mail
 * notices are expanded from nested bodies by receiveEMailPublic. The type passed to
 * dispatchMessage (1, 2 or 3) is carried into most event callbacks.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientMessageEvent;
import com.dalnetix.cinclientsocial.MessageParseUtil;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalkavsdk.SDKResource;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageReceived {

	/** 接收事件处理类 **/
	private CinClientMessageEvent messageEvent;
	public MessageReceived(CinClientMessageEvent messageEvent){
		this.messageEvent = messageEvent;
	}
	/**
	 * 接收消息处理
	 * 
	 * @param request
	 */
	public void receive(CinRequest request) {
		// Method 2 is dispatched as type 2 only when its Event value is 1; method 31 becomes type
		// 3 and method 17 becomes type 1.
		byte method = request.getMethod();
		switch (method) {
		case 2: // 接收到消息
			if ((int) request.Event.getInt64() == 1) {
				dispatchMessage(2, request);
			}
			break;
		case 3: { // 接收到消息回复
			long from = request.From.getInt64();
			// The reply content in header 5 is passed as raw bytes, together with the sender id
			// from From.
			byte[] contents = request.getHeader((byte) 5).getValue();
			
			
			messageEvent.replyReceived(from, contents);
			break;
		}

		case 4: { // 接收到已读回复
			// The read receipt identifies its message by header 22 only.
			long id = request.getHeader((byte) 22).getInt64();
			
			messageEvent.readReplyReceived(id);

			break;
		}

		case 31:
			dispatchMessage(3,
					request);

			break;

		case 21: {

			// Only event 34 counts as a data download; the call id from header 18 and the raw body
			// bytes go to the event.
			if ((int) request.Event.getInt64() == 34) // 数据下载通知
			{
				String callid = request.getHeader((byte) 18).getString();
				byte[] message = request.getBody().getValue();
				messageEvent.dataDownloadReceived(callid, message);
			}

			break;
		}
		case 86: {
			Trace.T("EMailPublicNotification received");

			// Public e-mail notices are always passed on with type 3.
			receiveEMailPublic(
					3, request);

			break;
		}
		case 17: {

			dispatchMessage(
					1, request);
			break;
		}
		case 12: {
			long id = request.From.getInt64();

			messageEvent.typingReceived(id);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 抛出各种消息逻辑
	 * 
	 * @param type
	 * @param request
	 */
	private void dispatchMessage(int type, CinRequest request) {

		// For types 2 and 3 the sender is From and the receiver is To.
		CinHeader from = request.From;
		CinHeader to = request.To;
		if(type == 1) {	// 此类型下发送方取自头域 22，接收方取自 From
			from = request.getHeader((byte) 22);
			to = request.From;
		}
		final long senderId = from.getInt64();
		final long receiverId = to.getInt64();
		// These values are held in final locals so that the anonymous listener below can pass the
		// same metadata with every callback; header 5 is kept as raw bytes.
		final byte[] currentBody = request.getHeader((byte) 5).getValue();
		// A missing header 19 gives tag 0, so such a request yields transTag 0 in every callback.
		final long tag = request.containsHeader((byte) 19) ? request
				.getHeader((byte) 19).getInt64()
				: 0;
		final long sequence = request
				.getHeader((byte) 6).getInt64();
		final long msgId = request.getHeader((byte) 21).getInt64();
		final long transTag = tag;

		// parse chooses which listener methods run, based on the request content. Each callback
		// passes the shared metadata first and then the fields for its content kind.
		MessageParseUtil.parse(request, new MessageParseUtil.MessageParseListener() {

			@Override
			public void voiceReceived(String url, int ts, int fs, int nu) {
				messageEvent.voiceReceived(type, senderId, receiverId,
						currentBody, transTag, msgId, sequence, url, ts, fs, nu);
			}

			@Override
			public void textMessageReceived(String message) {
				messageEvent.textMessageReceived(type, senderId,
						receiverId, currentBody, transTag, msgId, sequence,
						message);
			}
			
			@Override
			public void textMessageReceivedWithAt(String message, boolean isatall,String buddylist) {
				messageEvent.textMessageReceivedWithAt(type, senderId,
						receiverId, currentBody, transTag, msgId, sequence,
						message, isatall, buddylist);
				
			}

			@Override
			public void locationMessageReceived(long lon, long lat, String addr,
					int zl, String size) {

				messageEvent.locationMessageReceived(type, senderId,
						receiverId, currentBody, transTag, msgId, sequence,
						lon, lat, addr, zl, size);
			}

			@Override
			public void imageReceived(ClientImageInfo imageinfo) {
				messageEvent.imageReceived(type, senderId, receiverId,
						currentBody, transTag, msgId, sequence, imageinfo);
			}

			@Override
			public void fileReceived(String fileName, int fileSize, String fileUrl) {
				messageEvent.fileReceived(type, senderId, receiverId,
						currentBody, transTag, msgId, sequence, fileName, fileSize, fileUrl);
			}

			@Override
			public void cardMessageReceived(long uId, String uName,
					String company, String title, String email, String si) {
				messageEvent.cardMessageReceived(type, senderId, receiverId,
						currentBody, transTag, msgId, sequence, uId, uName,
						company, title, email, si);
			}

			@Override
			public void multiImageReceived(List<ClientImageInfo> imageinfoarr) {
				messageEvent.multiImgReceived(type, senderId, receiverId,
						currentBody, transTag, msgId, sequence, imageinfoarr);
			}

			@Override
			public void freeSmsMessageReceived(String fromNumber,
					String sms) {
				// This callback, the two eut notification callbacks and entNotifyReceived do not
				// pass type, so for them the event cannot tell type 1 from type 2 or 3.
				messageEvent.freeSMSMessageReceived(senderId, receiverId,
						fromNumber, currentBody, transTag, msgId, sequence,
						sms);
			}

			@Override
			public void videoReceived(String name, int size, String format,
					String location, int videoType) {
				messageEvent.videoReceived(type, senderId,
						receiverId, currentBody, transTag, msgId, sequence,
						name, size, format, location, videoType);

			}

			@Override
			public void eutParseMeetingNotificationSystemReceived(
					long notId, long meetTime, String notSubject) {
				messageEvent.eutMeetingNotificationReceived(senderId,
						receiverId, currentBody, transTag, msgId, sequence,
						notId, meetTime, notSubject);
			}

		

			
			@Override
			public void eutParseSystemNotificationSystemReceived(String message) {
				messageEvent.eutSystemNotificationReceived(senderId, receiverId,
						currentBody, transTag, msgId, sequence, message);
			}

			@Override
			public void emoticonReceived(String author, String name,
					int width, int height, int size, String sign, int nameIndex) {
				messageEvent.emoticonReceived(type, senderId, receiverId,
						currentBody, transTag, msgId, sequence, author, name,
						width, height, size, sign, nameIndex);
			}

			@Override
			public void entNotifyReceived(byte level, List notifyItems) {
				// Only the level and the items are passed on; no sender, receiver or message ids
				// reach the event.
				messageEvent.entNotifyReceived(level, notifyItems);
			}
			@Override
			public void PlainTextMessageReceived(String content, long binarysize, String star,
					String des, String username) {
				messageEvent.PlainTextReceived(type,senderId, receiverId, currentBody, transTag, msgId, sequence, content, binarysize, star, des, username);
				
			}
			
			@Override
			public void ImageTextMessageReceived(ArrayList<ImageTextEntity> list) {
				messageEvent.ImageTextReceived(type,senderId, receiverId, currentBody, transTag, msgId, sequence, list);
				
			}
			
			
			@Override
			public void ForwardMessageReceived(String title, String desc, long read, String author, long digest, String coverUrl, long revisedTime, String sourceLink, String body) {
				messageEvent.ForwardReceived(type, senderId, receiverId, currentBody, transTag, msgId, sequence, title, desc, read,author, digest, coverUrl, revisedTime, sourceLink, body);
				
			}

			@Override
			public void userDefinedMessageReceived(String content) {
				// User-defined messages and files pass a boolean that is true only for type 1,
				// instead of the type number.
				messageEvent.userDefinedMessageReceived(type == 1, senderId,
						receiverId, currentBody, transTag, msgId, sequence, content);
			}

			@Override
			public void userDefinedFileReceived(String fileName, int fileSize,
					String fileUrl) {
				messageEvent.userDefinedFileReceived(type == 1, senderId,
						receiverId, currentBody, transTag, msgId, sequence, fileName, fileSize, fileUrl);
			}

			@Override
			public void outLinkMessageReceived(byte shareType, String url,
					long time, String title, String desc,
					String iconUrl, String category, String appIntentUrl) {
				// The arguments are in a different order from this callback's parameters: title
				// comes before time, url after it, and category ahead of desc.
				messageEvent.outLinkReceived(type, senderId, receiverId, currentBody, transTag, msgId, sequence,
						shareType, title, time, url, category, desc, iconUrl, appIntentUrl);
			}

			@Override
			public void publicOutLinkMessageReceived(byte state, String title,
					long time, String desc, String url,
					String iconUrl) {
				messageEvent.publicOutLinkReceived(type, senderId, receiverId, currentBody, transTag, msgId, sequence,
						state, title, time, desc, url, iconUrl);
			}

			@Override
			public void unsupportMessage(CinMessage msg) {
				// An unknown content kind is first delivered as a text message carrying the SDK's
				// placeholder text, and then the raw parsed message is passed on with its msgId.
				Trace.T(msgId);
				messageEvent.textMessageReceived(type,
						senderId, receiverId, currentBody, transTag, msgId, sequence,
						SDKResource.getResource().getUnsupportTypeMessage());
				messageEvent.unsupportMessageRecved(msgId, msg);
			}
		});

		// The refresh message is sent after parsing for every dispatched request, whatever content
		// kind was found.
		CoreService.sendToMain("NOTIFY_CHAT_MESSAGE_LIST_REFRESH" , 1048581 , null);
		
	}

	/**
	 * Each body is a nested message describing one mail. Headers 1 to 8 give name, ti, id bytes,
	 * sequence, time, url, the attachment flag and des, and the mail's own bodies add content. One
	 * EMailPublicReceived call is made per mail, with From, To and the given type.
	 */
	private void receiveEMailPublic(int type, CinRequest request) {
		long from = request.From.getInt64();
		long to = request.To.getInt64();
		long eventType = request.Event.getInt64();
		long callid = request.CallId.getInt64();
		long cssequnce = request.Csequence.getInt64();

		Map<String, String> contentArr = new LinkedHashMap<String, String>();
		// op is not reset for each mail, so a mail without such an entry reuses the op of an
		// earlier mail.
		String op = "";

		for (CinBody body : request.getBodys()) {
			Trace.T("email public tips");
			CinMessage msg = CinHelper.parseMsgFromBody(body);
			String name = msg.getHeader((byte) 1).getString();
			String ti = msg.getHeader((byte) 2).getString();
			byte[] id = msg.getHeader((byte) 3).getValue();
			long sequence = msg.getHeader((byte) 4).getInt64();
			long time = msg.getHeader((byte) 5).getInt64();
			String url = msg.getHeader((byte) 6).getString();
			// The attachment flag is true only when header 7 equals 1.
			boolean fujian = msg.getHeader((byte) 7).getInt64() == 1 ? true : false;
			String des = msg.getHeader((byte) 8).getString();
			// The same map is cleared and refilled for each mail and passed by reference, so a
			// callback that keeps it sees its contents change on the next mail.
			contentArr.clear();
			for (CinBody lbody : msg.getBodys()) {
				CinMessage nmsg = CinHelper.parseMsgFromBody(lbody);
				// Inner method 2 adds a title-to-content entry, with a repeated title replacing
				// the earlier one. Method 3 replaces the url read from header 6. Any other method
				// sets op.
				if (nmsg.isMethod((byte) 2)) {
					String title = nmsg.getHeader((byte) 1).getString();
					String content = nmsg.getBody()
							.getString();
					contentArr.put(title, content);

				} else if (nmsg.isMethod((byte) 3)) {
					url = nmsg.getBody().getString();
				} else {
					op = nmsg.getBody().getString();
				}
			}
			Trace.T("name " + name + "ti  " + ti + "  id   " + id + "  sequence " + sequence  + "  time " + time + "  url " + url + " fujian  " + fujian + " des  " + des + "  con " + contentArr);
			messageEvent.EMailPublicReceived(type,from, to, 
					name, ti, id, sequence, time, url, fujian, des,"",op,contentArr);
		}

	}

}
