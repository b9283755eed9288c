/*
 * Turns an incoming CIN message into one typed callback on a MessageParseListener. parse treats
 * the message as encrypted when header 28 is present, and takes the kind from header 10. A few
 * kinds are read straight from the outer message. The rest first decode the body into a "consult"
 * message whose headers hold the fields, then dispatch on the kind to a helper or to inline
 * extraction. Every decryption calls CinHelper.getDecodeToken with the shared CinHelper.token,
 * header 28's value and the type from MessageBroker.checkMsgEncType. parse returns the kind, or
 * 127 when there is no kind header.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.lang.TimeUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageParseUtil {
	
	public static final String DEFAULT_VOICE_NAME = "voice.amr";
	public static final String DEFAULT_VIDEO_NAME = "video.MP4";
	/**
	 * parseImage uses this as the path when consult header 3 is missing.
	 */
	public static final String DEFAULT_IMAGE_NAME = "img.jpg";
	
	/**
	 * Sorts ascending by orderId and puts a null entry ahead of a non-null one; for example,
	 * orderIds 3, 1, 2 sort to 1, 2, 3. Comparing the long values directly, rather than
	 * subtracting, keeps large differences from overflowing an int result.
	 */
	private static Comparator<ImageTextEntity> orderComparator = new Comparator<ImageTextEntity>() {
        public int compare(ImageTextEntity lhs , ImageTextEntity rhs){
            if (lhs == null) {
                return -1;
            } else {
                if (rhs == null) {
                    return 1;
                } else {
                    if (lhs.getOrderId() > rhs.getOrderId())
                        return 1;
                    else if (lhs.getOrderId() == rhs.getOrderId())
                        return 0;
                    else
                        return -1;
                }
            }
        }
    };
    
	/**
	 * parse fires one callback per message, chosen from the kind; unsupportMessage receives the
	 * raw message for kinds that have no case.
	 */
	public interface MessageParseListener {
		public void emoticonReceived(String url, String name, int width,
                int height, int size, String title, int orderId);
		public void freeSmsMessageReceived(String url, String content);
		public void cardMessageReceived(long userid, String cardname, String phone,
                String ent, String title, String job);
		public void locationMessageReceived(long longitude, long latitude, String address, int raduis, String title);
		public void imageReceived(ClientImageInfo imageInfo);
		public void multiImageReceived(List<ClientImageInfo> imageInfos);
		public void voiceReceived(String url, int length, int speech,
                int format);
		public void videoReceived(String url, int length, String previewUrl,
                String title, int duration);
		public void fileReceived(String title, int length, String url);
		public void userDefinedMessageReceived(String content);
		public void userDefinedFileReceived(String fileName, int fileSize,
                String fileId);
		public void textMessageReceived(String content);
		public void textMessageReceivedWithAt(String content, boolean atMe, String aUserList);
		public void outLinkMessageReceived(byte messageType, String linkTitle,
                                           long linkType, String linkUrl, String linkDesc,
                                           String linkIconUrl, String linkAppurl, String htmlTxt);
		public void ForwardMessageReceived(String fromUserName, String fromUserId, long className, String title,
                                           long time, String bodyId, long bodySize, String summary, String messageId);
		public void ImageTextMessageReceived(ArrayList<ImageTextEntity> entities);
		public void unsupportMessage(CinMessage message);
		public void PlainTextMessageReceived(String fromUserName, long fromUserId, String toUserId, String content, String messageId);
		public void eutParseSystemNotificationSystemReceived(String message);
		public void eutParseMeetingNotificationSystemReceived(long meetId, long meetHost, String messageContent);
		public void entNotifyReceived(byte kind, List message);		
		public void publicOutLinkMessageReceived(byte status, String titleName, long time,
				String linkUrl, String linkDesc, String messageId);
	}
	
	/**
	 * Walks every body. A body whose sub-message has method 2 supplies the @-user list, and any
	 * other body supplies the text, so with several of either the last one wins.
	 */
	public static void parseTextAt(CinMessage message,
            final MessageParseListener listener, boolean encryption) {
		String aUserList = "";
		String content = "";
		for (int i = 0; i < message.getBodys().size(); i++) {
			CinBody cb = message.getBodys().get(i);
			// In encrypted mode the decrypted bytes serve two purposes: they are parsed for the
			// method test, and they are used directly as the text.
			if (encryption) {
				byte[] b = CinHelper.getDecodeToken(cb.getValue(),
						CinHelper.token, message.getHeader((byte) 28).getValue(),
						MessageBroker.checkMsgEncType(message));
				CinMessage sub = CinMessageReader.parse(b);
				if (sub.isMethod((byte) 2)) {
					if(sub.getBody() == null)
						aUserList = new String();
					else
						aUserList = sub.getBody().getString();
				} else {
					// A null decryption result gives empty text instead of throwing from new
					// String.
					if (b == null) {
						content = new String();
					} else {
						content = new String(b);
					}
				}
			} else {
				// In plain mode the parsed sub-message is used only for the method test; the
				// stored strings are the body's own text.
				CinMessage sub = CinHelper.parseMsgFromBody(cb);
				if (sub.isMethod((byte) 2)) {
					aUserList = cb.getString();
				} else {
					content = cb.getString();
				}
				
			}
		}
		Trace.T("users\t" + aUserList);
		// Entries are trimmed and compared with the active user's id as text; for example, "12,
		// 34" matches user 34. An empty list splits into a single empty entry, so the loop still
		// runs once.
		String[] users = aUserList.split(",");
		boolean atMe = false;
		if (users.length > 0) {
			// 判断当前用户是否在其中
			for (int i = 0; i < users.length; i++) {
				// With no CoreContext instance or no active user, nothing matches and atMe stays
				// false.
				if (CoreContext.getInstance() != null && CoreContext.getInstance().mActiveUser != null && users[i].trim().equals("" + CoreContext.getInstance().mActiveUser.userId)) {
					atMe = true;
					break;
				}
			}
		}
		listener.textMessageReceivedWithAt(content, atMe, aUserList);
		
	}
	
	/**
	 * Used when header 10 is absent: the body becomes plain text, and a message with no body
	 * produces no callback at all.
	 */
	public static void parseNoType(CinMessage message,
            final MessageParseListener listener, boolean encryption) {
		if (message.getBody() != null) {
			String content = "";
			if (encryption) {
				byte[] bType = CinHelper.getDecodeToken(message.getBody().getValue(), CinHelper.token,
						message.getHeader((byte) 28).getValue(), MessageBroker.checkMsgEncType(message));
				if (bType == null) {
					content = new String();
				} else {
					content = new String(bType);
				}
			} else {
				content = message.getBody().getString();
			}
			listener.textMessageReceived(content);
		}
	}
	
	/**
	 * Each body, decrypted first when needed, becomes one ClientImageInfo in body order, and the
	 * whole list goes out in a single callback.
	 */
	public static void parseMultiImg(CinMessage message,
            final MessageParseListener listener, boolean encryption) {
		List<ClientImageInfo> list = new ArrayList<ClientImageInfo>();
		for (CinBody body : message.getBodys()) {
			ClientImageInfo imageInfo = new ClientImageInfo();
			if (encryption) {
				byte[] bType = CinHelper.getDecodeToken(body.getValue(), CinHelper.token,
						message.getHeader((byte) 28).getValue(), MessageBroker.checkMsgEncType(message));
				// The decrypted bytes replace the loop variable, so parseFromBody sees plaintext.
				body = new CinBody(bType);
			}
			imageInfo.parseFromBody(body);
			list.add(imageInfo);
		}
		listener.multiImageReceived(list);
	}
	
	/**
	 * Reads the text from header 11 and two ids from headers 18 and 22 of the outer message; the
	 * body is not read.
	 */
	public static void parseMeetingNotification(CinMessage message,
            final MessageParseListener listener, boolean encryption) {
		String content = message.getHeader((byte) 11).getString();
		long meetID = message.getHeader((byte) 18).getInt64();
		long meetHost = message.getHeader((byte) 22).getInt64();
		listener.eutParseMeetingNotificationSystemReceived(meetHost, meetID, content);
	}
	
	/**
	 * A body is required here. Decrypted bytes are turned into text with the platform default
	 * charset; otherwise the body's string is used.
	 */
	public static void parseSelfDefText(CinMessage message,
            final MessageParseListener listener, boolean encryption) {
		String content = "";
		if (encryption) {
			byte[] bType = CinHelper.getDecodeToken(message.getBody().getValue(), CinHelper.token,
					message.getHeader((byte) 28).getValue(), MessageBroker.checkMsgEncType(message));
			content = new String(bType);
		} else {
			content = message.getBody().getString();
		}
		
		
		listener.userDefinedMessageReceived(content);
	}
	
	/**
	 * Reads the server from consult header 1 and the port from header 2, and returns with no
	 * callback when either is missing. Headers 4 and 5 are read with no presence check, so the
	 * consult must carry them.
	 */
	public static void parseImage(final CinMessage message, final CinMessage consult,
            final MessageParseListener listener, boolean encryption) {
		
		if (consult.getHeader((byte) 1) == null) {
			return;
		}
		String imageserver = consult.getHeader((byte) 1).getString();
		if (consult.getHeader((byte) 2) == null) {
			return;
		}
		int port = (int)consult.getHeader((byte) 2).getInt64();
		String path = DEFAULT_IMAGE_NAME;
		if (consult.getHeader((byte) 3) != null) {
			path = consult.getHeader((byte) 3).getString();
		}
		String ticket = consult.getHeader((byte) 4).getString();
		int size = (int)consult.getHeader((byte) 5).getInt64();
		String originID = null;
		int originSize = 0;
		// The original-image fields come as a pair: header 7 is read only when header 6 exists.
		// Without them the info keeps a null id and a size of 0.
		if (consult.getHeader((byte) 6) != null) {
			originID = consult.getHeader((byte) 6)
					.getString();
			originSize = (int)(consult
					.getHeader((byte) 7)
					.getInt64());
		}
		ClientImageInfo imageInfo = new ClientImageInfo(imageserver, port,
				path, ticket, size);
		imageInfo.setOriginId(originID);
		imageInfo.setOriginSize(originSize);
		listener.imageReceived(imageInfo);
	}
	

	
	/**
	 * Outer header 22 picks the layout, defaulting to 1 when absent. A value of 0 sends one
	 * plain-text callback built from consult headers, 1 sends a sorted list of image-text entries,
	 * and any other value sends nothing.
	 */
	public static void parsePublicImgText(CinMessage message,
			final CinMessage consult, final MessageParseListener listener,
			boolean encryption) {
		long type = 1;
		if (null == message.getHeader((byte) 22)) {
			type = 1;
		} else {
			type = message.getHeader((byte) 22)
					.getInt64();
		}

		if (0L == type) {
			String title = consult
					.getHeader((byte) 1)
					.getString();
			String desc = consult
					.getHeader((byte) 16)
					.getString();
			long groupId = consult
					.getHeader((byte) 2)
					.getInt64();
			String senderName = consult.getBody().getString();
			String groupName = consult
					.getHeader((byte) 3)
					.getString();
			listener.PlainTextMessageReceived(title, groupId, groupName,
					senderName, desc);
		} else if (1L == type) {

			ArrayList<ImageTextEntity> entities = new ArrayList<ImageTextEntity>();
			// Each outer body, decrypted when needed, holds one entry; every field header is
			// optional, and a missing one leaves null or 0.
			for (CinBody body : message.getBodys()) {
				CinMessage temp = null;
				if (encryption) {
					byte[] bType = CinHelper.getDecodeToken(body.getValue(),
							CinHelper.token, message.getHeader((byte) 28).getValue(),
									MessageBroker.checkMsgEncType(message));
					temp = CinHelper.parseMsgFromBody(new CinBody(bType));
				} else {
					temp = CinHelper.parseMsgFromBody(body);
				}

				String title = null;
				if (temp.containsHeader((byte) 1)) {
					title = temp.getHeader((byte) 1).getString();
				}
				String id = null;
				if (temp.containsHeader((byte) 2)) {
					id = temp.getHeader((byte) 2).getString();
				}
				long imageSize = 0;
				if (temp.containsHeader((byte) 3)) {
					imageSize = temp.getHeader((byte) 3).getInt64();
				}
				long dateInt = 0;
				if (temp.containsHeader((byte) 4)) {
					dateInt = temp.getHeader((byte) 4).getInt64();
				}

				long index = 0;
				if (temp.containsHeader((byte) 6)) {
					index = temp.getHeader((byte) 6).getInt64();
				}

				long model = 0;
				if (temp.containsHeader((byte) 7)) {
					model = temp.getHeader((byte) 7).getInt64();
				}

				long imgtxtType = 0;
				if (temp.containsHeader((byte) 8)) {
					imgtxtType = temp.getHeader((byte) 8).getInt64();
				}

				String messageId = null;
				if (temp.containsHeader((byte) 16)) {
					messageId = temp.getHeader((byte) 16).getString();
				}

				// get description and url
				ArrayList<CinBody> list = temp.getBodys();
				String description = null;
				String url = null;
				// An inner part tagged with header 1 gives the description, and the last such part
				// wins. Parts tagged with header 2 give the url, and only the first is kept. A
				// part with both headers counts as a description.
				if (list != null && list.size() > 0) {
					for (CinBody b : list) {
						CinMessage part = CinHelper.parseMsgFromBody(b);
						if (part.containsHeader((byte) 1)) {
							description = part.getBody().getString();
						} else if (part.containsHeader((byte) 2)) {
							if (url == null) {
								url = part.getBody().getString();
							}
						}
					}
				}

				ImageTextEntity entity = new ImageTextEntity();
				entity.setTitle(title);
				entity.setImageId(id);
				entity.setImageSize(imageSize);
				entity.setDate(dateInt);
				entity.setDescription(description);
				entity.setOrderId(index);
				entity.setModel(model);
				entity.setImagetextType(imgtxtType);
				entity.setMessageId(messageId);
				entity.setUrl(url);

				entities.add(entity);
			}
			// Delivery follows header 6's index, not body order; Collections.sort is stable, so
			// entries with equal indexes keep their body order.
			Collections.sort(entities, orderComparator);
			listener.ImageTextMessageReceived(entities);

		}
	}
	
	/**
	 * Every consult header is optional. A missing string stays null, except msgId, which becomes
	 * empty, and a missing time leaves -1. The title and summary come from inner parts tagged 1
	 * and 2, and the last of each wins; parts without a body are skipped.
	 */
	public static void parseForwardImgText(CinMessage message,
            final CinMessage consult, final MessageParseListener listener, boolean encryption) {
		Trace.T("TYPE_CLIENT_FORWARD_IMAGETEXT decode");
		String userName = null, userId = null, title = null, url = null, summary = null, msgId = null;
		long className = 0, size = 0;
		if (consult.containsHeader((byte) 1)) {
			userName = consult.getHeader((byte) 1).getString();
		}

		if (consult.containsHeader((byte) 2)) {
			userId = consult.getHeader((byte) 2).getString();
		}

		if (consult.containsHeader((byte) 3)) {
			className = consult.getHeader((byte) 3).getInt64();
		}

		if (consult.containsHeader((byte) 5)) {
			size = consult.getHeader((byte) 5).getInt64();
		}

		if (consult.containsHeader((byte) 6)) {
			url = consult.getHeader((byte) 6).getString();
		}

		long mTime = -1;
		if (consult.containsHeader((byte) 7)) {
			mTime = consult.getHeader((byte) 7).getInt64();
		}

		if (consult.containsHeader((byte) 16)) {
			msgId = consult.getHeader((byte) 16).getString();
		} else {
			msgId = "";
		}

		if (consult.getBodys() != null) {
			for (CinBody b : consult.getBodys()) {
				CinMessage part = CinHelper.parseMsgFromBody(b);
				if (part != null) {
					if (part.containsHeader((byte) 1)) {
						if (part.getBody() != null) {
							title = part.getBody().getString();
						}
					} else if (part.containsHeader((byte) 2)) {
						if (part.getBody() != null) {
							summary = part.getBody().getString();
						}
					}
				}
			}
		}
		listener.ForwardMessageReceived(userName, userId, className, title,
				size, url, mTime, summary, msgId);
	}
	
	/**
	 * Copies the optional consult headers 24 to 31 into the link callback; absent ones give null
	 * strings, or 0 for the state and the type. The cast to byte keeps only the low 8 bits of the
	 * state, so 257 becomes 1.
	 */
	private static void parseOutLinkMessage(CinMessage message,
            final CinMessage consult, final MessageParseListener listener, boolean encryption) {
		byte linkState = 0;
		if (consult.containsHeader((byte) 24)) {
			linkState = (byte)consult.getHeader((byte) 24).getInt64();
		}

		String title = null;
		if (consult.containsHeader((byte) 25)) {
			title = consult.getHeader((byte) 25).getString();
		}

		long linkType = 0;
		if (consult.containsHeader((byte) 27)) {
			linkType = consult.getHeader((byte) 27).getInt64();
		}

		String linkUrl = null;
		if (consult.containsHeader((byte) 28)) {
			linkUrl = consult.getHeader((byte) 28).getString();
		}

		String linkDesc = null;
		if (consult.containsHeader((byte) 26)) {
			linkDesc = consult.getHeader((byte) 26).getString();
		}

		String linkIconUrl = null;
		if (consult.containsHeader((byte) 29)) {
			linkIconUrl = consult.getHeader((byte) 29).getString();
		}

		String linkAppurl = null;
		if (consult.containsHeader((byte) 30)) {
			linkAppurl = consult.getHeader((byte) 30).getString();
		}

		String htmlTxt = null;
		if (consult.containsHeader((byte) 31)) {
			htmlTxt = consult.getHeader((byte) 31).getString();
		}

		listener.outLinkMessageReceived(linkState, title, linkType, linkUrl,
				linkDesc, linkIconUrl, linkAppurl, htmlTxt);
	}


	/**
	 * Title, time, numeric id and message id come from optional consult headers. The link url is
	 * the body of the message nested in the outer body, parsed here without decryption. The
	 * callback always reports status 1.
	 */
	private static void parsePublicOutLinkMessage(CinMessage message,
            CinMessage consult, MessageParseListener listener, boolean encryption) {
		String messageTitle = null;
		if (consult.containsHeader((byte) 1)) {
			messageTitle = consult.getHeader((byte) 1).getString();
		}
		long messageTime = 0;
		if (consult.containsHeader((byte) 2)) {
			messageTime = consult.getHeader((byte) 2).getInt64();
		}
		String publicId = null;
		if (consult.containsHeader((byte) 3)) {
			// The numeric header is passed on as decimal text; for example, 42 becomes "42".
			publicId = String.valueOf(consult.getHeader((byte) 3).getInt64());
		}
		String messageId = null;
		if (consult.containsHeader((byte) 16)) {
			messageId = consult.getHeader((byte) 16).getString();
		}
		CinMessage mess = CinHelper.parseMsgFromBody(message.getBody());
		String linkUrl = mess.getBody().getString();
		String time = null;
		if (message.containsHeader((byte) 6)) {
			time = TimeUtils.socialCommentNotify_time_format(message.getHeader((byte) 6).getInt64());
		}
		listener.publicOutLinkMessageReceived((byte)1, messageTitle, messageTime, linkUrl, publicId, messageId);
	}
	
	
	/**
	 * Returns the kind handled, or 127 when header 10 is absent; any message with header 28 is
	 * treated as encrypted on every path.
	 */
	public static int parse(final CinMessage message,
                            final MessageParseListener listener) {
		
		CinMessage consult = null;
		boolean encryption = false;
		if (message.containsHeader((byte) 28)) {
			encryption = true;
		}
		
		if (!message.containsHeader((byte) 10)) {
			parseNoType(message, listener, encryption);
			return 127;
		}
		
		int messageKind = (int) message.getHeader((byte) 10).getInt64();
		
		// Kinds 55 and 0 take their multi-body paths only when there is more than one body. A
		// single-body kind 0 falls through to the consult-based image parse below. A single-body
		// 55 has no case in the switch, so it reaches unsupportMessage.
		if (messageKind == 55 && message.getBodys().size() > 1) {
			parseTextAt(message, listener, encryption);
			return messageKind;
		}
		
		if (messageKind == 0 && message.getBodys().size() > 1) { 
			parseMultiImg(message, listener, encryption);
			return messageKind;
		}
		
		// Kinds 51 and 30 are handled from the outer message before any consult is built.
		if(messageKind == 51) {
			parseMeetingNotification(message, listener, encryption);
			return messageKind;
		}
		
		if (messageKind == 30) {
			parseSelfDefText(message, listener, encryption);
			return messageKind;
		}
		
		// The consult is the message body, decrypted when needed, parsed as a nested message;
		// every case below except 50 reads its fields from it.
		if (encryption) {
			byte[] bType = CinHelper.getDecodeToken(message.getBody().getValue(), CinHelper.token,
					message.getHeader((byte) 28).getValue(), MessageBroker.checkMsgEncType(message));
			consult = CinHelper.parseMsgFromBody(new CinBody(bType));
		} else {
			consult = CinHelper.parseMsgFromBody(message.getBody());
		}

		switch (messageKind) {
		case 0:
			parseImage(message, consult, listener, encryption);
			break;
		// The url and length are required. The speech value defaults to -1, and the last value
		// defaults to 0, when header 4 or 5 is absent.
		case 1:
			String url = consult.getHeader((byte) 1)
					.getString();
			int length = (int)consult.getHeader(
					(byte) 2).getInt64();
			int speech = -1;
			if (consult.getHeader((byte) 4) != null) {
				speech = (int)consult.getHeader(
						(byte) 4).getInt64();
			}
			int volumeRange = 0;
			if(consult.getHeader((byte) 5) != null){
				volumeRange = (int)consult.getHeader(
						(byte) 5).getInt64();
			}
			listener.voiceReceived(url, length, speech, volumeRange);
			break;
        case 13:
            parseForwardImgText(message, consult, listener, encryption);
            break;
        // Headers 1 to 3 have no presence check here, so a file consult must include all three.
        case 2:
            String fileUrl = consult.getHeader(
                    (byte) 1).getString();
            int fileLength = (int) consult.getHeader(
                    (byte) 2).getInt64();
            String fileName = consult.getHeader(
                    (byte) 3).getString();
            listener.fileReceived(fileUrl, fileLength, fileName);
            break;
        // Only the preview url in header 3 is optional and stays null without it; headers 1, 2, 4
        // and 5 must be present.
        case 3:
            String videoUrl = consult.getHeader(
                    (byte) 1).getString();
            int videoLength = (int) consult.getHeader(
                    (byte) 2).getInt64();
            String videoPreviewUrl = null;
            if (consult.getHeader((byte) 3) != null) {
                videoPreviewUrl = consult.getHeader(
                        (byte) 3).getString();
            }
            String videoTitle = consult.getHeader(
                    (byte) 4).getString();
            int duration = (int) consult.getHeader(
                    (byte) 5).getInt64();
            listener.videoReceived(videoUrl, videoLength, videoPreviewUrl,
                    videoTitle, duration);
            break;
        // The name and user id are required; phone, enterprise name, job and department default to
        // empty strings when their headers are absent.
        case 6:
            String cardname = consult.getHeader(
                    (byte) 3).getString();
            long userid = consult.getHeader(
                    (byte) 1).getInt64();
            String phone = "";
            if(consult.getHeader((byte) 2)!=null){
                phone = consult.getHeader(
                        (byte) 2).getString();
            }
            String enterpriseName = "";
            if(consult.getHeader((byte) 4)!=null){
                enterpriseName = consult.getHeader(
                        (byte) 4).getString();
            }
            String job = "";
            if(consult.getHeader((byte) 6)!=null){
                job = consult.getHeader((byte) 6)
                        .getString();
            }
            String department = "";
            if(consult.getHeader((byte) 5)!=null){
                department = consult.getHeader(
                        (byte) 5).getString();
            }
            listener.cardMessageReceived(userid, cardname, phone,
                    enterpriseName, department, job);
            break;
        // Name, size and id all come from consult headers 1 to 3, which have no presence check.
        case 31:
            String fileNam1 = consult.getHeader(
                    (byte) 1).getString();
            int fileSize1 = (int) consult.getHeader(
                    (byte) 2).getInt64();
            String fileId1 = consult.getHeader(
                    (byte) 3).getString();
            listener.userDefinedFileReceived(fileNam1, fileSize1, fileId1);
            break;
        case 56:
            parseOutLinkMessage(message, consult, listener, encryption);

            break;
        // The notice text is the outer body, decrypted again on its own; the consult built above
        // is not read in this case.
        case 50:
            String result = "";
            if (encryption) {
                byte[] bType = CinHelper.getDecodeToken(message.getBody().getValue(), CinHelper.token,
                        message.getHeader((byte) 28).getValue(), MessageBroker.checkMsgEncType(message));
                result = new String(bType);
            } else {
                result = message.getBody().getString();
            }
            listener.eutParseSystemNotificationSystemReceived(result);
            break;
        // Packs consult headers 10, 22 and 23 into a list in that order, as String, Long and
        // String, and reports it with kind byte 0; listeners must cast each element by its
        // position.
        case 254:
            String userName = consult.getHeader(
                    (byte) 10).getString();
            Long userId2 = consult.getHeader(
                    (byte) 22).getInt64();
            String wName = consult.getHeader(
                    (byte) 23).getString();
            ArrayList<Object> al = new ArrayList<Object>();
            al.add(userName);
            al.add(userId2);
            al.add(wName);
            listener.entNotifyReceived((byte) 0, al);
            break;
        // Outer header 22 equal to 6 selects the public link layout. Any other value goes to
        // parsePublicImgText, which handles only 0 and 1.
        case 12:
            if (message.getHeader((byte) 22).getInt64() == 6L) {
                parsePublicOutLinkMessage(message, consult, listener, encryption);
            } else {
                parsePublicImgText(message, consult, listener, encryption);
            }
            break;
        // An unknown kind is traced and handed back raw, and parse still returns the kind.
        default:
            Trace.T("error no support msg type");
            listener.unsupportMessage(message);
            break;
        }
		// The kind is returned even when its case sent no callback, for example an image whose
		// consult lacks header 1.
		return messageKind;
	}
    
}
