/*
 * Turns an incoming image request into a ClientImage and hands it to the dialog that should
 * receive it. process acts only when the event header reads 16 and the request carries header 5
 * and a sender. It then parses the body as a nested message holding sizes, preview and crop values
 * and an optional text body. When the sender is the current user and a recipient is present, the
 * recipient id replaces the sender id, so the user's own image is filed under its peer. Group
 * images are created under the group id, others under the recipient id.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.util.IdUtils;

/**
 * Picture message handling
 *
 */
public class CinClientImageHandler {
	private static CinClient _client;
	private static CinUser _user;

	/**
	 * Initialize method
	 * @param client
	 * @param user
	 */
	public static void initialize(CinClient client, CinUser user) {
		_client = client;
		_user = user;
	}

	/**
	 * Handle the Image packet according to different parameter and determine the addressee, then call corresponding interface to handle with;
	 * @param msg
	 * @param tran
	 */
	public static void process(CinRequest msg, CinTransaction tran) {
		if (msg.Event != null && msg.Event.getInt64() == 16L
				&& msg.containsHeader((byte) 5) 
				&& msg.From != null) {
			boolean fromServer = false;
			
			byte[] chunkId = msg.getHeader((byte) 5).getValue();
			long fromId = msg.From.getInt64();
			long toId = 0L;
			if(msg.To != null)
				toId = msg.To.getInt64();
			long currentUserID = _client.getUserId(); 
			// For example, with current user 100, From 100 and To 200, fromId becomes 200 and
			// drives the dialog lookup below.
			if(currentUserID != 0 && toId!= 0 && currentUserID == fromId)
			{
				fromId = toId;
			}
			Long type = 0L;
			Long length = 0L;
			byte[] body = msg.getBody().getValue();
			long publicId = 0;
			long userId = 0;
			if(msg.containsHeader((byte) 9))
			{
				CinHeader deviceTypeHeader = msg.getHeader((byte) 9);
				// Header 9 equal to 1 marks the image as coming from the server side, passed on
				// through setManagerMessage.
				if(deviceTypeHeader.getInt64() == 1)
				{
					fromServer = true;
				}
			}
			
			if(msg.containsHeader((byte) 96)){
				publicId = msg.getHeader((byte) 96).getInt64();
			}
			
			if(msg.containsHeader((byte) 97)){
				userId = msg.getHeader((byte) 97).getInt64();
			}
			
			// md5 stays empty unless header 63 is present, and an empty value is never passed to
			// setMd5.
			String md5 = "";
			if (msg.containsHeader((byte) 63))
			{
				CinHeader md5Header = msg.getHeader((byte) 63);
				md5 = md5Header.getString();
			}
			
			Long cropWidth = 0L;
			Long cropHeight = 0L;
			
			
			CinBody messageBody = null;
			CinMessage content = CinMessageReader.parse(body);
			// Only the low byte of nested header 5 is compared, so 257 counts as progressive just
			// like 1. No header means non-progressive.
			long progressiveCode = 1;
			Long defaultFileSize = 0L;
			Long previewSize = 0L;
			Long defaultPackageSize = 0L;
			boolean hasDefaultImage = false;
			if(content.containsHeader((byte) 5) && Long.valueOf(content.getHeader((byte) 5).getInt64()).byteValue() == 1)
			{
				progressiveCode = 1;
			}
			else
			{
				progressiveCode = 0;
			}
			// The nested message's body, when non-empty, later becomes the image's message text.
			messageBody = content.getBody();
			if (content != null) {
				// Preview image information
				if(content.containsHeader((byte) 7) 
						&& content.containsHeader((byte) 6)) {
					// Preview data is recorded only when nested headers 7 and 6 are both present.
					// Header 8 is then taken as the preview package size, and the preview variant
					// of createImage4Receive is used.
					defaultFileSize = content.getHeader((byte) 7).getInt64();
					previewSize = content.getHeader((byte) 6).getInt64();
					defaultPackageSize = content.getHeader((byte) 8).getInt64();
					hasDefaultImage = true;
				}
				
				if(content.containsHeader((byte) 9))
				{
					// Crop width and height come from nested headers 9 and 16 and stay 0 when
					// absent.
					cropWidth = content.getHeader((byte) 9).getInt64();
				}
				if(content.containsHeader((byte) 16))
				{
					cropHeight = content.getHeader((byte) 16).getInt64();
				}
			}
			
			CinHeader fileSizeHeader = content.getHeader((byte) 2);
			CinHeader packageSizeHeader = content.getHeader((byte) 3);

			

			// Without nested file size (2) and package size (3), the image is dropped.
			if (fileSizeHeader != null && packageSizeHeader != null) {
				// Sizes are narrowed with intValue, so values above Integer.MAX_VALUE wrap
				// negative.
				Long packageSize = packageSizeHeader.getInt64();
				Long fileSize = fileSizeHeader.getInt64();
				long sequence = 0L;
				if (msg.containsHeader((byte) 6)) {
					sequence = msg.getHeader((byte) 6).getInt64();
				}
				CinDialog dialog = null;
				// Header 21 equal to 2 is checked before the group test, so getFetion wins even
				// for a group id.
				if (msg.containsHeader((byte) 21) && msg.getHeader((byte) 21).getInt64() == 2) {
					dialog = _client.getFetion(fromId);
				} else if (CinHelper.isGroupId(fromId)) {
					dialog = _client.getGroup(fromId);
                         // The group's message key is updated from header 18 as soon as the group
                         // is found, before the image is built or any callback runs.
                         if (dialog != null)
                             ((CinGroup)dialog).setGourpMsgKey(msg.getHeader((byte) 18).getInt64());
				} else {
					dialog =  _client.getDialog(fromId);
				}
				
				// With no matching dialog the image is dropped silently, though a group key may
				// already have been updated.
				if (dialog != null) {
					if (CinHelper.isGroupId(fromId)) {
						ClientImage image = null;
						if(hasDefaultImage)
						{
							// Group images are owned by fromId, which is the group id after
							// normalisation.
							image = ClientImage.createImage4Receive(fromId, fileSize.intValue(), packageSize.intValue(), 
									defaultFileSize.intValue(), defaultPackageSize.intValue(), chunkId, sequence);
						}
						else
						{
							image = ClientImage.createImage4Receive(fromId, fileSize.intValue(), packageSize.intValue(), 
									 chunkId, sequence);
						}
						if (msg.containsHeader((byte) 64))
						{
							image.setPushContent(msg.getHeader((byte) 64).getString());							
						}
						image.setManagerMessage(fromServer);
						image.setWidth(cropWidth);
						image.setHeight(cropHeight);
						image.set_toId(toId);
						image.set_fromId(fromId);
						image.setServicePublicId(publicId);
						image.setServiceUserId(userId);
						if(progressiveCode != 0)
						{
							image.setProgressive(true);
						}
						else
						{
							image.setProgressive(false);
						}
						
						image.setHasDefaultImage(hasDefaultImage);
						
						// Source id from header 3 and message index from header 18 are set only in
						// the group branch.
						image.setSourceId(msg.getHeader((byte) 3).getInt64());
						
						if(msg.containsHeader((byte) 18))
						{
							image.setMsgIndex(msg.getHeader((byte) 18).getInt64());
						}
						
						if(msg.containsHeader((byte) 12))
						{
							// Header 12 equal to 1 marks the image as offline; any other value
							// sets it false.
							image.setIsOffline(msg.getHeader((byte) 12).getInt64() == 1);
							CinTracer tracer = CinClient.getTracer();
							if (tracer instanceof CinDebugTracer)
							{
								tracer.info("####ImageHandler receive Group image Message header Expire:"
									+ msg.getHeader((byte) 12).getInt64() + " messageid:" + image.getMessageId().toString());
							}
						}
						
						if (md5 != null && !"".equals(md5))
						{
							image.setMd5(md5);
						}
						// Message text is set only when the nested body is present and its string
						// is non-empty.
						if(messageBody != null && messageBody.getValue() != null && !messageBody.getString().equals(""))
						{
							image.setMessage(messageBody.getString());
						}
						
						// Scratch card image in a group
						if (msg.containsHeader((byte) 10) && msg.getHeader((byte) 10).getValue() != null && msg.getHeader((byte) 10).getValue()[0] == 1)
						{
							((CinGroup)dialog).Event.onScratchCardImageReceived(image);
						}else
						{
							// Notice the client that the picture has been received
							((CinGroup)dialog).Event.onImageReceived(image);
						}
					}
					else {
						ClientImage image = null;
						if(hasDefaultImage)
						{
							// One-to-one images are created under toId, which is 0 when the
							// request has no To header.
							image = ClientImage.createImage4Receive(toId, fileSize.intValue(), packageSize.intValue(), 
									defaultFileSize.intValue(), defaultPackageSize.intValue(), chunkId, sequence);
						}
						else
						{
							image = ClientImage.createImage4Receive(toId, fileSize.intValue(), packageSize.intValue(), 
									 chunkId, sequence);
						}
						if (msg.containsHeader((byte) 64))
						{
							image.setPushContent(msg.getHeader((byte) 64).getString());							
						}
						image.setManagerMessage(fromServer);
						image.setWidth(cropWidth);
						image.setHeight(cropHeight);
						image.set_toId(toId);
						// The sender stored here is the raw From id converted by
						// IdUtils.SDKId2ClientId, not the normalised fromId.
						image.set_fromId(IdUtils.SDKId2ClientId(msg.From.getInt64()));
						image.setServicePublicId(publicId);
						image.setServiceUserId(userId);
						if(progressiveCode != 0)
						{
							image.setProgressive(true);
						}
						else
						{
							image.setProgressive(false);
						}
						
						image.setHasDefaultImage(hasDefaultImage);
						if(msg.containsHeader((byte) 12))
						{
							image.setIsOffline(msg.getHeader((byte) 12).getInt64() == 1);
							CinTracer tracer = CinClient.getTracer();
							if (tracer instanceof CinDebugTracer)
							{
								tracer.info("####ImageHandler receive image Message header Expire:"
									+ msg.getHeader((byte) 12).getInt64() + " messageid:" + image.getMessageId().toString());
							}
						}
						
						if (md5 != null && !"".equals(md5))
						{
							image.setMd5(md5);
						}
						if(messageBody != null && messageBody.getValue() != null && !messageBody.getString().equals(""))
						{
							image.setMessage(messageBody.getString());
						}
						// Scratch card image
						if (msg.containsHeader((byte) 10) && msg.getHeader((byte) 10).getValue() != null && msg.getHeader((byte) 10).getValue()[0] == 1)
						{
							// A first byte of 1 in header 10 selects onScratchCardImageReceived;
							// otherwise onImageReceived is called.
							dialog.Event.onScratchCardImageReceived(image);
						}else
						{
							// Receive the images
							dialog.Event.onImageReceived(image);
						}
					}
				}
			}
		}
	}
}
