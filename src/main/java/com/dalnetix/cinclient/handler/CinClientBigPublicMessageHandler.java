/*
 * Turns a server response into rows for the client, where each body of the response holds a nested
 * request. process parses each body and reads the sender, target, manager flag and call id from
 * it. It then branches on the method: image, voice, text and group file. Text revoke events notify
 * a dialog or group directly instead of adding a row. Each row is an Object array with a
 * CinUser.MessageType first, and the elements after it depend on the type. initialize must run
 * first, because process reads the user id and looks up dialogs and groups through the shared
 * client.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.ClientFile;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CinClientBigPublicMessageHandler {
	/**
	 * Shared by every call to process and set only by initialize. If it is still null,
	 * _client.getUserId() throws inside the per-body try, so every body is skipped and process
	 * returns an empty list.
	 */
	static CinClient _client;

	public static void initialize(CinClient client) {
		_client = client;
	}

	/**
	 * Returns null when the response has no body list. Otherwise it returns one row per accepted
	 * body, in body order. Row layouts are IMAGE [type, image, sourceId, callId], VOICE [type,
	 * voice, voiceSourceId, callId], MESSAGE [type, message, fetionId, callId, extKeys],
	 * ICBCMESSAGE (the MESSAGE layout plus body text and body bytes), VIDEO [type, message] and
	 * FILE [type, file, fetionId, callId].
	 */
	public static LinkedList<Object[]> process(CinResponse response) {

		List<CinBody> bodys = response.getBodys();
		if (bodys == null) {
			return null;
		}
		LinkedList<Object[]> datas = new LinkedList<Object[]>();
		for (CinBody body : bodys) {
			// Any exception raised while handling one body is swallowed by the empty catch below.
			// That body adds no row, and the loop goes on with the next one.
			try {
				CinMessage message = CinMessageReader.parse(body.getValue());
				CinRequest request = message.toRequest();
				// A missing From or To header leaves the id at 0.
				Long fetionId = 0L;
				if (request.From != null) {
					fetionId = request.From.getInt64();
				}
				Long targetFetionId = 0L;
				if (request.To != null) {
					targetFetionId = request.To.getInt64();
				}
				Long userId = _client.getUserId();
				// Example: user id 100, From 100, To 200 gives fetionId 200. If To is absent (0),
				// fetionId stays 100. userId is unboxed here, so the comparison is by numeric
				// value.
				if (userId != 0 && targetFetionId != 0
						&& userId == fetionId.longValue()) {
					// userid and fetionid can't be the same.
					// if they are same, the targetFetionId is used as
					// the value of fetionId.
					fetionId = targetFetionId;
				}

				boolean isManager = false;
				// Header 9 marks a manager message only when its value is exactly 1. Any other
				// value, or no header, leaves the flag false.
				if (request.containsHeader((byte) 9)
						&& request.getHeader((byte) 9).getInt64() == 1L) {
					isManager = true;
				}

				Long callId = 0L;
				if (message.CallId != null) {
					callId = message.CallId.getInt64();
				}

				Long sourceId = 0L;

				switch (message.getMethod()) {
				case 14: // image
					// An image without header 5, the signature, produces no row.
					if (!request.containsHeader((byte) 5)) {
						break;

					}
					byte[] signature = request.getHeader((byte) 5).getValue();
					Long imageWidth = 0L;
					Long imageHeight = 0L;
					boolean hasImageSize = false;
					Long imageX = 0L;
					Long imageY = 0L;

					CinMessage dummyMessage = null;
					// The request body is itself an encoded message. Its headers 2 and 3 give the
					// width and height passed to createImage4Receive.
					dummyMessage = CinMessageReader.parse(request.getBody()
							.getValue());
					CinHeader Width = dummyMessage.getHeader((byte) 2);
					CinHeader Height = dummyMessage.getHeader((byte) 3);
					Long packageLen = 0L;

					if (dummyMessage != null) {
						// 多点图片
						if (dummyMessage.containsHeader((byte) 9)) {
							CinHeader image = dummyMessage.getHeader((byte) 9);
							imageWidth = image.getInt64();
						}
						if (dummyMessage.containsHeader((byte) 16)) {
							CinHeader image = dummyMessage.getHeader((byte) 16);
							imageHeight = image.getInt64();
						}

					}
					// When headers 7 and 6 are both present, the position comes from headers 7 and
					// 8. hasImageSize then selects the factory overload with coordinates, and it
					// is also stored through setHasDefaultImage.
					if (dummyMessage != null
							&& dummyMessage.containsHeader((byte) 7)
							&& dummyMessage.containsHeader((byte) 6)) {
						imageX = dummyMessage.getHeader((byte) 7).getInt64();
						imageY = dummyMessage.getHeader((byte) 8).getInt64();
						packageLen = dummyMessage.getHeader((byte) 6)
								.getInt64();
						hasImageSize = true;
					}

					Long heightValue = Height.getInt64();
					Long widthValue = Width.getInt64();
					Long expire = 0L;
					String md5 = "";

					if (request.containsHeader((byte) 6)) {
						expire = request.getHeader((byte) 6).getInt64();
					}
					if (request.containsHeader((byte) 63)) {
						md5 = request.getHeader((byte) 63).getString();
					}

					if (request.containsHeader((byte) 1)) {
						sourceId = request.getHeader((byte) 1).getInt64();
					}

					ClientImage image = null;
					// The Long values are narrowed with intValue, so values outside the int range
					// wrap.
					if (hasImageSize) {
						image = ClientImage.createImage4Receive(sourceId,
								widthValue.intValue(), heightValue.intValue(),
								imageX.intValue(), imageY.intValue(),
								signature, expire);
					} else {
						image = ClientImage.createImage4Receive(sourceId,
								widthValue.intValue(), heightValue.intValue(),
								signature, expire);
					}
					image.setManagerMessage(isManager);

					if (md5 != null) {
						image.setMd5(md5);
					}
					image.setHasDefaultImage(hasImageSize);
					image.setWidth(imageWidth);
					image.setHeight(imageHeight);
					image.set_fromId(fetionId);

					// Header 12 with value 1 marks the image as offline. The trace line is written
					// only when the client tracer is a CinDebugTracer.
					if (request.containsHeader((byte) 12)) {
						boolean isOffline = (request.getHeader((byte) 12)
								.getInt64() == 1L);
						image.setIsOffline(isOffline);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							tracer.info("####ImageHandler receive image Message header Expire:"
									+ request.getHeader((byte) 12).getInt64()
									+ " messageid:"
									+ image.getMessageId().toString());
						}
					}

					// The body text is attached as the image message only when it is non-empty.
					if (message.getBody() != null) {
						if (message.getBody().getValue() != null
								&& !message.getBody().getString().equals("")) {
							image.setMessage(message.getBody().getString());

						}
					}

					if (request.containsHeader((byte) 1)) {
						image.setSourceId(request.getHeader((byte) 1)
								.getInt64());
					}

					// The third element is the header 1 source id, or 0 if header 1 is absent.
					datas.add(new Object[] { CinUser.MessageType.IMAGE, image,
							sourceId, callId });

					break;
				case 18: // voice
					// Voice needs header 5 as its signature. Without header 10 (size) no row is
					// added either.
					if (!request.containsHeader((byte) 5)) {
						break;
					}
					byte[] voiceSignature = request.getHeader((byte) 5)
							.getValue();

					if (request.containsHeader((byte) 10)) {
						// Size comes from header 10 and duration from header 19. End time comes
						// from header 6 and source id from header 1, and both default to 0.
						long size = request.getHeader((byte) 10).getInt64();

						long duration = request.getHeader((byte) 19)
								.getInt64();

						long endTime = 0;
						if (request.containsHeader((byte) 6)) {
							endTime = request.getHeader((byte) 6).getInt64();
						}

						long voiceSourceId = 0;
						if (request.containsHeader((byte) 1)) {
							voiceSourceId = request.getHeader((byte) 1)
									.getInt64();
						}

						ClientVoice voice = ClientVoice
								.createVoice4Receive(voiceSourceId,
										voiceSignature, size, duration, endTime);

						voice.setManagerMessage(isManager);

						// Same offline rule as images: header 12 equal to 1 means offline, and the
						// trace runs only under the debug tracer.
						if (request.containsHeader((byte) 12)) {
							boolean isOffline = (request.getHeader((byte) 12)
									.getInt64() == 1L);
							voice.setIsOffline(isOffline);
							CinTracer tracer = CinClient.getTracer();
							if (tracer instanceof CinDebugTracer) {
								tracer.info("####VoiceHandler receive voice Message header Expire:"
										+ request.getHeader((byte) 12)
												.getInt64()
										+ " messageid:"
										+ voice.getMessageId().toString());
							}
						}

						if (request.containsHeader((byte) 1)) {
							voice.setSourceId(request.getHeader((byte) 1)
									.getInt64());

						}

						datas.add(new Object[] { CinUser.MessageType.VOICE, voice,
								voiceSourceId, callId });
					}
					break;
				case 2: // text message
					// Built before the event checks and used by every non-revoke text row. Its
					// manager, offline and index fields are filled from headers 9, 12 and 18.
					ClientMessage clientMessage = new ClientMessage(request);
					clientMessage.setManagerMessage(isManager);
					if (request.containsHeader((byte) 12)) {
						clientMessage.setIsOffline(request.getHeader((byte) 12)
								.getInt64() == 1L);
					}
					if (request.containsHeader((byte) 18)) {
						clientMessage.setMsgIndex(request.getHeader((byte) 18)
								.getInt64());
					}
					List<Long> extKeys = new ArrayList<Long>();
					// Every header 22 is collected in order, repeats included. The resulting list
					// goes into MESSAGE and ICBCMESSAGE rows.
					if (request.containsHeader((byte) 22)) {
						for (CinHeader extHeader : request.getHeaders((byte) 22)) {
							extKeys.add(Long.valueOf(extHeader.getInt64()));
						}
					}

					// Event 42 is a revoke and adds no row. The target is chosen in this order:
					// header 21 equal to 2 uses getFetion, a non-group id uses getDialog, and
					// otherwise getGroup is used. For a group, header 18 is also stored as its
					// message key.
					if (request.Event != null
							&& request.Event.getInt64() == 42l) {
						CinDialog fetion = null;
						if (request.containsHeader((byte) 21)
								&& request.getHeader((byte) 21).getInt64() == 2l) {
							fetion = _client.getFetion(fetionId);
						} else if (!CinHelper.isGroupId(fetionId)) {
							fetion = _client.getDialog(fetionId);
						} else {
							fetion = _client.getGroup(fetionId);
							if (request.getHeader((byte) 18) != null
									&& ((CinGroup) fetion) != null) {
								((CinGroup) fetion)
										.setGourpMsgKey(request.getHeader(
												(byte) 18).getInt64());
							}

						}

						long fromId = 0l;
						// Headers 96 and 97 give the service public id and service user id, and
						// each defaults to 0.
						if (request.containsHeader((byte) 96)) {
							fromId = request.getHeader((byte) 96).getInt64();
						}

						long fromUserId = 0l;
						if (request.containsHeader((byte) 97)) {
							fromUserId = request.getHeader((byte) 97)
									.getInt64();
						}

						ClientMessage mes = new ClientMessage(request);

						// For a one-to-one target, the revoked message id is header 18 of the
						// second body, parsed as a nested message. It is read only when the
						// request has more than one body.
						if (!CinHelper.isGroupId(fetionId)) {
							if (request.getBodys() != null
									&& request.getBodys().size() > 1) {
								byte[] v = request.getBodys().get(1).getValue();
								CinMessage cm = CinMessageReader.parse(v);
								if (cm.containsHeader((byte) 18)) {
									mes.setMessageId(cm.getHeader((byte) 18)
											.getValue());
								}
							}
							mes.setManagerMessage(isManager);
							mes.setServicePublicId(fromId);
							mes.setServiceUserId(fromUserId);
							fetion.Event.notifyMessageRevoke(mes);
						} else {
							// For a group, the index comes from header 18, the message id from
							// header -5 and the source from header 3. Each one is set only when
							// present.
							if (request.containsHeader((byte) 18)) {
								mes.setMsgIndex(request.getHeader((byte) 18)
										.getInt64());
							}
							if (request.containsHeader((byte) -5)) {
								mes.setMessageId(request.getHeader((byte) -5)
										.getValue());
							}
							if (request.containsHeader((byte) 3)) {
								mes.setSourceId(request.getHeader((byte) 3)
										.getInt64());
							}

							mes.setManagerMessage(isManager);
							mes.setServicePublicId(fromId);
							mes.setServiceUserId(fromUserId);
							((CinGroup) fetion).Event.notifyMessageRevoke(mes);
						}
						// This break leaves the switch, so a revoke never falls through to the
						// row-building code below.
						break;
					}

					// Event 43 resolves its target and fills the message exactly like event 42.
					// The only difference is that it calls notifyPublicMessageRevoke.
					if (request.Event != null
							&& request.Event.getInt64() == 43l) {
						CinDialog fetion = null;
						if (request.containsHeader((byte) 21)
								&& request.getHeader((byte) 21).getInt64() == 2l) {
							fetion = _client.getFetion(fetionId);
						} else if (!CinHelper.isGroupId(fetionId)) {
							fetion = _client.getDialog(fetionId);
						} else {
							fetion = _client.getGroup(fetionId);
							if (request.getHeader((byte) 18) != null
									&& ((CinGroup) fetion) != null) {
								((CinGroup) fetion)
										.setGourpMsgKey(request.getHeader(
												(byte) 18).getInt64());
							}

						}

						long fromId = 0l;
						if (request.containsHeader((byte) 96)) {
							fromId = request.getHeader((byte) 96).getInt64();
						}

						long fromUserId = 0l;
						if (request.containsHeader((byte) 97)) {
							fromUserId = request.getHeader((byte) 97)
									.getInt64();
						}

						ClientMessage mes = new ClientMessage(request);

						if (!CinHelper.isGroupId(fetionId)) {
							if (request.getBodys() != null
									&& request.getBodys().size() > 1) {
								byte[] v = request.getBodys().get(1).getValue();
								CinMessage cm = CinMessageReader.parse(v);
								if (cm.containsHeader((byte) 18)) {
									mes.setMessageId(cm.getHeader((byte) 18)
											.getValue());
								}
							}
							mes.setManagerMessage(isManager);
							mes.setServicePublicId(fromId);
							mes.setServiceUserId(fromUserId);
							fetion.Event.notifyPublicMessageRevoke(mes);
						} else {
							if (request.containsHeader((byte) 18)) {
								mes.setMsgIndex(request.getHeader((byte) 18)
										.getInt64());
							}
							if (request.containsHeader((byte) -5)) {
								mes.setMessageId(request.getHeader((byte) -5)
										.getValue());
							}
							if (request.containsHeader((byte) 3)) {
								mes.setSourceId(request.getHeader((byte) 3)
										.getInt64());
							}

							mes.setManagerMessage(isManager);
							mes.setServicePublicId(fromId);
							mes.setServiceUserId(fromUserId);
							((CinGroup) fetion).Event.notifyPublicMessageRevoke(mes);
						}
						break;
					}

					// A first byte of -1 in header 10 marks structured content in the second body.
					// Any other first byte, or no header 10, gives a plain MESSAGE row.
					if (request.containsHeader((byte) 10)) {
						if (request.getHeader((byte) 10).getValue()[0] == -1) {
							// 处理接收的视频消息
							ClientMessage parseVideoMessage = parseVideoMessage(request);
							// 如果是视频消息就处理
							if (parseVideoMessage != null) {
								// This flag goes on the parsed copy. The row carries
								// clientMessage, which already received isManager earlier.
								parseVideoMessage.setManagerMessage(isManager);

								if (request.containsHeader((byte) 1)) {
									clientMessage.setSourceId(request.getHeader(
											(byte) 1).getInt64());
								}

								// The video fields are copied from the parsed result onto
								// clientMessage, and clientMessage is the object put in the row.
								clientMessage.setVideoName(parseVideoMessage
										.getVideoName());
								clientMessage.setVideoVersion(parseVideoMessage
										.getVideoVersion());
								clientMessage.setVideoDuration(parseVideoMessage
										.getVideoDuration());
								clientMessage.setVideoType(parseVideoMessage
										.getVideoType());
								clientMessage.setVideoSize(parseVideoMessage
										.getVideoSize());

								// VIDEO rows carry only the type and the message, with no sender
								// id, call id or ext keys.
								datas.add(new Object[] {
										CinUser.MessageType.VIDEO, clientMessage });
								// 这里由于没有消息，所以没有请求消息id，索引也是无用的，就全部写死了
							}
							// 其他消息处理。。。
							else {
								// Structured content that is not video keeps the first body's text
								// and the second body's raw bytes. Both go into the row.
								String icbcText = request.getBodys()
										.get(0).getString();
								byte[] icbcData = request.getBodys()
										.get(1).getValue();
								if (request.containsHeader((byte) 1)) {
									clientMessage.setSourceId(request.getHeader(
											(byte) 1).getInt64());
								}

								datas.add(new Object[] {
										CinUser.MessageType.ICBCMESSAGE,
										clientMessage, fetionId, callId,
										extKeys, icbcText, icbcData });
							}

						} else {
							if (request.containsHeader((byte) 1)) {
								clientMessage.setSourceId(request.getHeader(
										(byte) 1).getInt64());
							}

							datas.add(new Object[] { CinUser.MessageType.MESSAGE,
									clientMessage, fetionId, callId, extKeys });
						}
					} else {
						if (request.containsHeader((byte) 1)) {
							clientMessage.setSourceId(request.getHeader((byte) 1)
									.getInt64());
						}

						datas.add(new Object[] { CinUser.MessageType.MESSAGE,
								clientMessage, fetionId, callId, extKeys });
					}
					break;
				case 22: // file
					// A file needs both a signature in header 5 and a From header, or no row is
					// added.
					if (!request.containsHeader((byte) 5)
							|| request.From == null) {
						break;
					}

					byte[] fileSignature = request.getHeader((byte) 5)
							.getValue();
					long fileSenderId = request.From.getInt64();

					// These headers are read from the parsed message: header 1 is the file name,
					// header 2 is the length and header 3 is the file id.
					CinHeader FileHeader = message.getHeader((byte) 1);
					CinHeader FileId = message.getHeader((byte) 2);
					CinHeader FileIden = message.getHeader((byte) 3);
					long fileId = FileIden.getInt64();
					long fileLength = FileId.getInt64();

					long serverExpire = 0;
					if (request.containsHeader((byte) 6)) {
						serverExpire = request.getHeader((byte) 6).getInt64();
					}

					// Only a sender id that CinHelper classifies as a group produces a FILE row,
					// and any other sender yields nothing. Length and id are narrowed to int.
					if (CinHelper.isGroupId(fileSenderId)) {

						ClientFile clientFile = ClientFile
								.createFile4Receive(fileSenderId,
										FileHeader.getString(),
										(int) fileLength, (int) fileId,
										fileSignature, serverExpire);

						clientFile.setManagerMessage(isManager);

						// The source id comes from request header 3 here, not from header 1 as in
						// the other cases.
						clientFile.setSourceId(request.getHeader((byte) 3)
								.getInt64());

						if (request.containsHeader((byte) 18)) {
							long id = request.getHeader((byte) 18).getInt64();
							clientFile.setMsgIndex(id);
						}

						datas.add(new Object[] { CinUser.MessageType.FILE,
								clientFile, fetionId, callId });
					}
					break;
				}

			} catch (Exception ex) {
			}
		}
		// The list may be empty if every body was skipped or only revoke events arrived.
		return datas;
	}

	/**
	 * 解析接收的消息视频为类
	 * @param request
	 * @return the video message, or null if the body is not a video message
	 */
	private static ClientMessage parseVideoMessage(CinRequest request) {
		// The second body is decoded as UTF-8 JSON. A request with fewer than two bodies throws an
		// exception that is not caught here, so it reaches the catch in process.
		byte[] xmlBytes = request.getBodys().get(1).getValue();
		ClientMessage pMessage = new ClientMessage(request);
		String xml;
		try {
			xml = new String(xmlBytes, "UTF-8");
			JSONObject jsonObject = new JSONObject(xml);
			String msgtype = jsonObject.getString("msgtype");
			// Only msgtype "VideoType" yields a message. Its VideoKey object must contain
			// FileName, FileSize, Duration, Version and FileType, or a JSONException is thrown.
			if ("VideoType".equals(msgtype)) {
				
				JSONObject jsonObject2 = jsonObject.getJSONObject("VideoKey");
				String fileName = jsonObject2.getString("FileName");
				int fileSize = jsonObject2.getInt("FileSize");
				int duration = jsonObject2.getInt("Duration");
				int version = jsonObject2.getInt("Version");
				String fileType = jsonObject2.getString("FileType");
				pMessage.setVideoName(fileName);
				pMessage.setVideoSize(fileSize);
				pMessage.setVideoDuration(duration);
				pMessage.setVideoVersion(version);
				pMessage.setVideoType(fileType);
				
				return pMessage;
			}
		} catch (JSONException e) {
			// JSON errors are printed and the method returns null. The caller then treats the body
			// as an ICBCMESSAGE.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
