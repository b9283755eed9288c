/*
 * Fetches a group's stored messages from the server one page at a time and turns each returned
 * record into a client-side item. getGroupOfflineMessage sends a method-16 request carrying the
 * sync type, the user's ID, the group, the page size and, when known, the last index. The response
 * handler parses each body as a nested message and switches on its method. It collects images,
 * files, voices and text into a list, sends revoke notices straight to the group's listener, and
 * passes some other methods to the shared handlers. Subclasses receive the outcome through
 * callBackOK or callBackFailed.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.handler.CinClientGroupHandler;
import com.dalnetix.cinclient.handler.CinClientMessageHandler;
import com.dalnetix.cinclient.handler.CinDPNotify;
import com.dalnetix.cinclient.handler.CinNotify;
import com.dalnetix.cinclient.handler.CinReadReplyHandler;
import com.dalnetix.cinclient.handler.CinReplyHandler;
import com.dalnetix.cinclient.handler.CinTypingHandler;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class CinGroupGetLine extends Thread {
	public CinClient cinClient;
	/**
	 * The response handler reads the first byte of the request's Event value and parses the
	 * response only when it equals this type.
	 */
	public static final byte GET_GROUP_OFFLINE_MESSAGE = 0x40;

	/**
	 * 用于从服务器获取组聊消息，每次获取N条消息，直到消息获取完
	 */
	public boolean getGroupOfflineMessage(final CinGroup group) {
		// Returns false without sending anything when no client has been set, so callers know that
		// no callback will follow.
		if (cinClient == null) {
			return false;
		}
		CinTracer tracer = CinClient.getTracer();
		if (tracer instanceof CinDebugTracer) {
			tracer.info("####getOfflineMessage()");
		}
		CinRequest request = new CinRequest((byte) 16);
		// Item 同步类型
		request.addHeader(new CinHeader((byte) 13,
				GET_GROUP_OFFLINE_MESSAGE));
		// Item 用户自己的ID
		request.addHeader(new CinHeader((byte) 1, cinClient
				.getUserId()));
		// Item 端点ID（组聊群ID）
		request.addHeader(group.getPeerHeader());
		// Item 消息个数
		request.addHeader(new CinHeader(
				(byte) 22, group.count));
		// Item 序号
		if (group.index > -1) {
			request.addHeader(new CinHeader((byte) 18, group.index));
		}

		CinTransaction transaction = cinClient.createTransaction(request,
				new CinTransactionEvent() {

					@Override
					public void onResponseReceived(CinTransaction transaction) {
						// Any response code except -128 is routed to onSendFailed, which ends in
						// callBackFailed.
						if (!transaction.response().isResponseCode(
								(byte) -128)) {
							onSendFailed(transaction);
							return;
						}

						// Any sync type other than GET_GROUP_OFFLINE_MESSAGE falls to the default
						// branch and is treated as a failure.
						byte paramType = transaction.request().Event
								.getValue()[0];
						switch (paramType) {
						case GET_GROUP_OFFLINE_MESSAGE:
							Long id = 0l;
							// The response's To header names the group; when it is absent, id
							// stays 0.
							if (transaction.response().To != null)
								id = transaction.response().To.getInt64();
							if (transaction.response().containsHeader(
									(byte) 10)) {
								// Saved on the group so that a follow-up call asks for the page
								// after this position.
								group.index = transaction.response()
										.getHeader((byte) 10)
										.getInt64();
							}
							// true 表示服务器上还有未获取的消息
							boolean hasMore = transaction.response()
									.containsHeader(
											(byte) 19)
									&& transaction
											.response()
											.getHeader(
													(byte) 19)
											.getInt64() == 1;
							// hasMore above is true only when header 19 is present with value 1; s
							// starts as the group for id, and the revoke branches below may
							// replace it.
							CinDialog s = cinClient.getGroup(id);
							List<CinBody> list = transaction.response()
									.getBodys();
							LinkedList<Object[]> msgLists = new LinkedList<Object[]>();
							// An empty page still reports success, with hasMore forced to false,
							// and that ends the paging.
							if (list == null || list.size() == 0) {
								callBackOK(false, msgLists, group);
								return;
							}
							// Each body holds one complete serialized message, which is parsed and
							// also converted to a request so that its headers can be read.
							for (CinBody body : list) {
								byte[] nmessage = body.getValue();
								CinMessage tmpMessage = CinMessageReader
										.parse(nmessage);
								CinRequest omessage = tmpMessage.toRequest();
								// callId stays 0 when the stored message has no CallId.
								long callId = 0;
								if (tmpMessage.CallId != null) {
									callId = tmpMessage.CallId.getInt64();
								}
								switch (tmpMessage.getMethod()) {
								// Method 14 is an image, and its body is itself a serialized
								// message that describes the packages.
								case 14:
									if (omessage.containsHeader((byte) 5)) {
										byte[] smid = omessage
												.getHeader(
														(byte) 5)
												.getValue();
										Long index = 0l;
										Long packageSize = 0l;
										CinMessage bodyMessage = CinMessageReader
												.parse(omessage.getBody()
														.getValue());
										CinHeader indexHeader = bodyMessage
												.getHeader((byte) 2);
										CinHeader packageHander = bodyMessage
												.getHeader((byte) 3);

										Long width = 0l;
										Long height = 0l;
										Long defPackageSize = 0l;
										boolean hasDefaultImage = false;
										// Width, height and default package size are read only
										// when headers 7 and 6 are both present; header 8 is then
										// read as well, and hasDefaultImage picks the
										// createImage4Receive overload that takes dimensions.
										if (bodyMessage != null
												&& bodyMessage
														.containsHeader((byte) 7)
												&& bodyMessage
														.containsHeader((byte) 6)) {
											width = bodyMessage.getHeader(
													(byte) 7)
													.getInt64();
											height = bodyMessage.getHeader(
													(byte) 6)
													.getInt64();
											defPackageSize = bodyMessage
													.getHeader(
															(byte) 8)
													.getInt64();
											hasDefaultImage = true;
										}
										CinBody bodyText = tmpMessage.getBody();
										// A record whose nested message lacks header 2 or header 3
										// is skipped and adds nothing to the list.
										if (indexHeader == null
												|| packageHander == null) {
											continue;
										}

										// index takes header 3 and packageSize takes header 2 of
										// the nested message.
										index = packageHander.getInt64();
										packageSize = indexHeader.getInt64();
										// Headers 9 and 16 of the nested message set the width and
										// height, each defaulting to 0 when absent.
										long imageWidth = bodyMessage
												.containsHeader((byte) 9) ? bodyMessage
												.getHeader((byte) 9)
												.getInt64()
												: 0;
										long imageHeight = bodyMessage
												.containsHeader((byte) 16) ? bodyMessage
												.getHeader((byte) 16)
												.getInt64()
												: 0;
										long size = 0;
										// Outer header 6 becomes the size passed to
										// createImage4Receive, 0 when absent.
										if (omessage
												.containsHeader((byte) 6)) {
											size = omessage.getHeader(
													(byte) 6)
													.getInt64();
										}
										// Image entries are added only when id passes
										// CinHelper.isGroupId.
										if (CinHelper.isGroupId(id)) {
											ClientImage clientImage = null;
											if (hasDefaultImage) {
												clientImage = ClientImage
														.createImage4Receive(
																id,
																packageSize
																		.intValue(),
																index.intValue(),
																width.intValue(),
																height.intValue(),
																smid,
																size);
											} else {
												clientImage = ClientImage
														.createImage4Receive(
																id,
																packageSize
																		.intValue(),
																index.intValue(),
																smid, size);

											}
											// Outer header 9 equal to 1 marks a manager message;
											// every item type below repeats this check.
											clientImage
													.setManagerMessage(omessage
															.containsHeader((byte) 9)
															&& omessage
																	.getHeader(
																			(byte) 9)
																	.getInt64() == 1);
											clientImage
													.setHasDefaultImage(hasDefaultImage);
											clientImage
													.setDefaultPackageSize(defPackageSize
															.intValue());
											clientImage.setSourceId(omessage
													.getHeader(
															(byte) 3)
													.getInt64());
											clientImage.setWidth(imageWidth);
											clientImage.setHeight(imageHeight);
											// Header 12 equal to 1 sets the offline flag; when the
											// header is absent, the item keeps its default.
											if (omessage
													.containsHeader((byte) 12)) {
												boolean flag = omessage
														.getHeader(
																(byte) 12)
														.getInt64() == 1 ? true
														: false;
												clientImage
														.setIsOffline(flag);
											}
											if (bodyText != null
													&& bodyText.getValue() != null
													&& !bodyText.getString()
															.equals("")) {
												clientImage
														.setMessage(bodyText
																.getString());
											}
											if (omessage
													.containsHeader((byte) 18)) {
												clientImage
														.setMsgIndex(omessage
																.getHeader(
																		(byte) 18)
																.getInt64());
											}
											// Each entry is {type, item, group id, callId}; text
											// entries carry extra elements, described below.
											msgLists.add(new Object[] {
													CinUser.MessageType.IMAGE,
													clientImage, id, callId });
										}
									}
									break;
								// Method 22 is a file and also needs a From header; here the group
								// check and the file's owner use fromId rather than id.
								case 22:
									if (omessage
											.containsHeader((byte) 5)
											&& omessage.From != null) {
										byte[] smid = omessage
												.getHeader(
														(byte) 5)
												.getValue();
										long fromId = omessage.From.getInt64();
										Long index = 0l;
										Long packageSize = 0l;

										CinHeader fileHeader = tmpMessage
												.getHeader((byte) 2);
										CinHeader indexHeader = tmpMessage
												.getHeader((byte) 3);
										CinHeader nameHeader = tmpMessage
												.getHeader((byte) 1);
										// Files missing the name, size or index header are
										// skipped.
										if (nameHeader == null
												|| fileHeader == null
												|| indexHeader == null) {
											continue;
										}
										index = indexHeader.getInt64();
										packageSize = fileHeader.getInt64();
										// Header 6 gives the package interval, defaulting to 0.
										long packageInterval = omessage
												.containsHeader((byte) 6) ? omessage
												.getHeader((byte) 6)
												.getInt64()
												: 0;
										if (CinHelper.isGroupId(fromId)) {
											ClientFile clientFile = ClientFile
													.createFile4Receive(
															fromId,
															nameHeader
																	.getString(),
															packageSize
																	.intValue(),
															index.intValue(),
															smid,
															packageInterval);
											clientFile.setManagerMessage(omessage
													.containsHeader((byte) 9)
													&& omessage.getHeader(
															(byte) 9)
															.getInt64() == 1);
											clientFile.setSourceId(omessage
													.getHeader(
															(byte) 3)
													.getInt64());
											if (omessage
													.containsHeader((byte) 18)) {
												clientFile
														.setMsgIndex(omessage
																.getHeader(
																		(byte) 18)
																.getInt64());
											}
											msgLists.add(new Object[] {
													CinUser.MessageType.FILE,
													clientFile, id, callId });
										}
									}
									break;
								// Method 18 is a voice message and is built only when header 10 is
								// present; header 10 supplies the index and header 19 the length.
								case 18:
									if (omessage
											.containsHeader((byte) 5)) {
										byte[] smid = omessage
												.getHeader(
														(byte) 5)
												.getValue();
										if (omessage
												.containsHeader((byte) 10)) {
											long index = omessage.getHeader(
													(byte) 10).getInt64();
											long voiceLength = omessage.getHeader(
													(byte) 19)
													.getInt64();
											long packageInterval = omessage
													.containsHeader((byte) 6) ? omessage
													.getHeader(
															(byte) 6)
													.getInt64()
													: 0;
											if (CinHelper.isGroupId(id)) {
												ClientVoice clientVoice = ClientVoice
														.createVoice4Receive(
																id,
																smid,
																index,
																voiceLength,
																packageInterval);
												clientVoice
														.setManagerMessage(omessage
																.containsHeader((byte) 9)
																&& omessage
																		.getHeader(
																				(byte) 9)
																		.getInt64() == 1);
												clientVoice
														.setSourceId(omessage
																.getHeader(
																		(byte) 3)
																.getInt64());
												if (omessage
														.containsHeader((byte) 12)) {
													boolean flag = omessage
															.getHeader(
																	(byte) 12)
															.getInt64() == 1 ? true
															: false;
													clientVoice
															.setIsOffline(flag);
												}
												if (omessage
														.containsHeader((byte) 18)) {
													clientVoice
															.setMsgIndex(omessage
																	.getHeader(
																			(byte) 18)
																	.getInt64());
												}
												msgLists.add(new Object[] {
														CinUser.MessageType.VOICE,
														clientVoice, id,
														callId });
											}
										}
									}
									break;
								// Method 17 with Event 43 or 42 is a revoke notice. It is not
								// added to msgLists; it is appended to the group listener's
								// revokeList and announced at once, 43 through
								// notifyPublicMessageRevokeOffline and 42 through
								// notifyMessageRevokeOffline.
								case 17:
									// 撤回通知
									if (omessage.Event != null
											&& omessage.Event.getInt64() == 43L) {
										ClientMessage clientMessage = new ClientMessage(
												omessage);
										clientMessage
												.setManagerMessage(omessage
														.containsHeader((byte) 9)
														&& omessage
																.getHeader(
																		(byte) 9)
																.getInt64() == 1);
										if (omessage
												.containsHeader((byte) -5))
											clientMessage
													.setMessageId(omessage
															.getHeader(
																	(byte) -5)
															.getValue());
										if (omessage
												.containsHeader((byte) 18))
											clientMessage
													.setMsgIndex(omessage
															.getHeader(
																	(byte) 18)
															.getInt64());
										clientMessage
												.setSourceId(omessage
														.getHeader(
																(byte) 3)
														.getInt64());
										// The group is looked up again by the message's peer ID,
										// and s keeps this value for the later records of the same
										// page.
										s = cinClient
												.getGroup(clientMessage
														.getPeerId());
										((CinGroup) s).Event.revokeList
												.add(clientMessage);
										((CinGroup) s).Event
												.notifyPublicMessageRevokeOffline(clientMessage);
									} else if (omessage.Event != null
											&& omessage.Event.getInt64() == 42L) {
										ClientMessage clientMessage = new ClientMessage(
												omessage);
										clientMessage
												.setManagerMessage(omessage
														.containsHeader((byte) 9)
														&& omessage
																.getHeader(
																		(byte) 9)
																.getInt64() == 1);
										if (omessage
												.containsHeader((byte) -5))
											clientMessage
													.setMessageId(omessage
															.getHeader(
																	(byte) -5)
															.getValue());
										if (omessage
												.containsHeader((byte) 18))
											clientMessage
													.setMsgIndex(omessage
															.getHeader(
																	(byte) 18)
															.getInt64());
										clientMessage
												.setSourceId(omessage
														.getHeader(
																(byte) 3)
														.getInt64());
										s = cinClient
												.getGroup(clientMessage
														.getPeerId());
										((CinGroup) s).Event.revokeList
												.add(clientMessage);
										((CinGroup) s).Event
												.notifyMessageRevokeOffline(clientMessage);
									} else {
										// Any other method-17 message is treated as text.
										ClientMessage clientMessage = new ClientMessage(
												omessage);
										clientMessage
												.setManagerMessage(omessage
														.containsHeader((byte) 9)
														&& omessage
																.getHeader(
																		(byte) 9)
																.getInt64() == 1);
										if (omessage.containsHeader((byte) 12)) {
											boolean flag = omessage
													.getHeader((byte) 12)
													.getInt64() == 1 ? true
													: false;
											clientMessage.setIsOffline(flag);
										}
										if (omessage
												.containsHeader((byte) 18)) {
											clientMessage
													.setMsgIndex(omessage
															.getHeader(
																	(byte) 18)
															.getInt64());
										}
										// Each header 22 adds one user ID to readedUserList, which
										// travels as the fifth element of the entry.
										ArrayList<Long> readedUserList = new ArrayList<Long>();
										if (omessage
												.containsHeader((byte) 22)) {
											for (CinHeader readedUserIdHeader : omessage
													.getHeaders((byte) 22)) {
												readedUserList
														.add(readedUserIdHeader
																.getInt64());
											}
										}
										// With no header 10, and s not a CinFetionDialog, the
										// message becomes a MESSAGE entry with its source ID from
										// header 3.
										if (!omessage
												.containsHeader((byte) 10)
												&& !(s instanceof CinFetionDialog)) {
											clientMessage
													.setSourceId(omessage
															.getHeader(
																	(byte) 3)
															.getInt64());
											msgLists.add(new Object[] {
													CinUser.MessageType.MESSAGE,
													clientMessage, id, callId,
													readedUserList });
										} else if (omessage
												.getHeader(
														(byte) 10)
												.getValue()[0] == -1) {
											// When header 10 starts with byte -1, the first body
											// is read as the title and the second as raw content,
											// and they become the sixth and seventh elements;
											// other header-10 values add no entry.
											String title = omessage
													.getBodys().get(0)
													.getString();
											byte[] content = omessage
													.getBodys().get(1)
													.getValue();
											clientMessage
													.setSourceId(omessage
															.getHeader(
																	(byte) 3)
															.getInt64());
											msgLists.add(new Object[] {
													CinUser.MessageType.ICBCMESSAGE,
													clientMessage, id, callId,
													readedUserList, title,
													content });
										}
									}
									break;
								// Methods 51, 10, 3, 16 and 4 go to their handlers; any exception
								// is discarded and a -128 response is still sent on the fetch
								// transaction.
								case 51:
									try {
										CinDPNotify.receive(omessage);
									} catch (Exception e) {
									}
									transaction
											.sendResponse((byte) -128);
									break;
								case 10:
									try {
										CinNotify.receive(omessage, null);
									} catch (Exception e) {
									}
									transaction
											.sendResponse((byte) -128);
									break;
								case 3:
									try {
										CinReplyHandler.process(omessage,
												transaction);
									} catch (Exception e) {
									}
									transaction
											.sendResponse((byte) -128);
									break;
								case 16:
									try {
										CinClientGroupHandler.process(omessage,
												transaction);
									} catch (Exception e) {
									}
									transaction
											.sendResponse((byte) -128);
									break;
								case 4:
									try {
										CinReadReplyHandler.process(omessage,
												transaction);
									} catch (Exception e) {
									}
									transaction
											.sendResponse((byte) -128);
									break;
								// Method 12 is passed to its handler, and no response is sent.
								case 12:
									try {
										CinTypingHandler.process(omessage,
												transaction);
									} catch (Exception e) {
									}
									break;
								// Method 2 answers -128 when its handler returns normally and -126
								// when it throws.
								case 2:
									try {
										CinClientMessageHandler.process(
												omessage, transaction);
										transaction
												.sendResponse((byte) -128);
									} catch (Exception e) {
										transaction
												.sendResponse((byte) -126);
									}
									break;
								}
							}
							// Runs after every body is processed, so the subclass receives the
							// whole page at once together with the server's more flag.
							callBackOK(hasMore, msgLists, group);
							break;
						default:
							onSendFailed(transaction);
							break;
						}
					}

					@Override
					public void onSendFailed(CinTransaction transaction) {
						// Send failures and timeouts both end in callBackFailed with the same
						// group, so the subclass receives no reason.
						callBackFailed(group);
					}

					@Override
					public void onTimeout(CinTransaction transaction) {
						callBackFailed(group);
					}

				});
		// Returns true once the request is sent; the result arrives later through callBackOK or
		// callBackFailed.
		transaction.sendRequest();
		return true;
	}

	/**
	 * 用于回调使用
	 * 
	 * @param hasMore
	 *            true为还有未获取的消息，否则为已获取完
	 * @param msgLists
	 *            返回的消息列表
	 */
	public abstract void callBackOK(boolean hasMore,
			LinkedList<Object[]> msgLists, CinGroup group);

	/**
	 * Called when a page request fails or times out; nothing collected for that page is passed on.
	 */
	public abstract void callBackFailed(CinGroup group);
}
