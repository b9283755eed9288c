/*
 * Turns an incoming file request into a ClientFile and hands it to the dialog that should receive
 * it. process acts only when the event header reads 16 and the request carries header 5 and a
 * sender. It then parses the request body as a nested message whose headers 1, 2 and 3 must all be
 * present. The sender id chooses the dialog through the client, and also chooses whether the file
 * is built under that id (group) or under the current user's id. initialize stores the client and
 * user in static fields and must run before process.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.ClientFile;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * File message handling
 */
public class CinClientFileHandler {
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
	 * Filter the File packet according to different parameter and determine the addressee, then call corresponding interface to process
	 * @param request
	 * @param tran
	 */
	public static void process(CinRequest request, CinTransaction tran) {
		// Requests failing any of these checks are ignored without raising an event; nothing in
		// this method sends a response on the transaction.
		if (request.Event != null && request.Event.getInt64() == 16L
				&& request.containsHeader((byte) 5) && request.From != null) {
			// Header 9 equal to 1 marks the file as coming from the server side; the flag reaches
			// the file through setManagerMessage.
			boolean fromServer = false;
			if (request.containsHeader((byte) 9))
			{
				CinHeader deviceTypeHeader = request.getHeader((byte) 9);
				if(deviceTypeHeader.getInt64() == 1)
				{
					fromServer = true;
				}
			}
			// Headers 96 and 97 are optional, so both service ids stay 0 when the request omits
			// them.
			long publicId = 0;
			long userId = 0;
			
			if(request.containsHeader((byte) 96)){
				publicId = request.getHeader((byte) 96).getInt64();
			}
			
			if(request.containsHeader((byte) 97)){
				userId = request.getHeader((byte) 97).getInt64();
			}
			
			// The raw bytes of header 5 are handed unchanged to createFile4Receive as the chunk
			// id.
			byte[] chunkId = request.getHeader((byte) 5).getValue();
			long fromId = request.From.getInt64();
			Long type = 0L;
			Long length = 0L;
			byte[] body = request.getBody().getValue();
			// The body is itself an encoded message; its header 1 string becomes the second
			// argument of createFile4Receive, header 2 the file type and header 3 the size.
			CinMessage content = CinMessageReader.parse(body);
			CinHeader statusHeader = content.getHeader((byte) 1);
			CinHeader typeHeader = content.getHeader((byte) 2);
			CinHeader lengthHeader = content.getHeader((byte) 3);
			// If any of the three nested headers is missing, the file is dropped and no callback
			// runs.
			if (statusHeader != null && typeHeader != null && lengthHeader != null) {
				// Size and type are narrowed with intValue later, so a size of 3,000,000,000 wraps
				// to -1,294,967,296.
				Long file_size = lengthHeader.getInt64();
				Long file_type = typeHeader.getInt64();
				long sequence = 0L;
				if (request.containsHeader((byte) 6)) {
					sequence = request.getHeader((byte) 6).getInt64();
				}
				CinDialog dialog = null;
				// Header 21 equal to 2 is checked first, so getFetion is used even when the sender
				// id would pass isGroupId.
				if (request.containsHeader((byte) 21) && request.getHeader((byte) 21).getInt64() == 2) {
					dialog = _client.getFetion(fromId);
				} else if (CinHelper.isGroupId(fromId)) {
					dialog = _client.getGroup(fromId);
				} else {
					dialog = _client.getDialog(fromId);
				}
				
				// When no dialog matches the sender, the file is dropped silently.
				if (dialog != null) {
					// The group branch is chosen again from fromId alone, regardless of which
					// lookup produced the dialog.
					if (CinHelper.isGroupId(fromId)) {
						ClientFile file = ClientFile.createFile4Receive(fromId, statusHeader.getString(), file_type.intValue(), file_size.intValue(), 
								chunkId, sequence);
						if (request.containsHeader((byte) 64))
						{
							file.setPushContent(request.getHeader((byte) 64).getString());					
						}
						file.setManagerMessage(fromServer);
						file.setServicePublicId(publicId);
						file.setServiceUserId(userId);
						// Only the group branch sets a source id, taken from header 3 of the outer
						// request.
						file.setSourceId(request.getHeader((byte) 3).getInt64());
						
						// Group short video
						if (request.containsHeader((byte) 10) && request.getHeader((byte) 10).getValue()[0] == 1)
						{
							((CinGroup)dialog).Event.onVideoFileReceived(file);
						}else
						{
							// Notice the client that file has been received
							((CinGroup)dialog).Event.onFileReceived(file);
						}
					}
					else {
						// One-to-one files are created under the current user's id rather than the
						// sender's id.
						ClientFile file = ClientFile.createFile4Receive(_user.getUserId(), statusHeader.getString(), file_type.intValue(), 
								file_size.intValue(), chunkId, sequence);
						if (request.containsHeader((byte) 64))
						{
							file.setPushContent(request.getHeader((byte) 64).getString());
						}
						file.setManagerMessage(fromServer);
						file.setServicePublicId(publicId);
						file.setServiceUserId(userId);
						// Short video
						if (request.containsHeader((byte) 10) && request.getHeader((byte) 10).getValue()[0] == 1)
						{
							// A first byte of 1 in header 10 routes the file to
							// onVideoFileReceived; any other byte, or no header 10, goes to
							// onFileReceived.
							dialog.Event.onVideoFileReceived(file);
						}else
						{
							// Notice the client that file has been received
							dialog.Event.onFileReceived(file);
						}
					}
				}
			}
		}
	}
}
