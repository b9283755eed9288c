/*
 * Converts chat message entities to and from the CIN wire format, and offers two helpers for the
 * UI. entityToCinMsg maps the entity's local type to a wire type code and a list of bodies built
 * with MessageBroker, then picks a request builder by conversation type and, for stored records,
 * adds sender and time headers. cinMsgToEntity works in the other direction: it maps the wire type
 * back to a local type, creates the entity with MessageFactory, copies headers into it, and lets
 * MessageParseUtil fill in the body fields through the MessageParserImpl callbacks. share builds
 * an ACTION_SEND intent from an entity, and getTypeStr turns a local type into a display label.
 */
package com.obvalin.teatalk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalnetix.cinclientsocial.MessageParseUtil;
import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclientsocial.entity.MessageStatus;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.enterprise.addin.conference.MeetingNotificationPacker;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.MessagePlainText;
import com.obvalin.teatalk.model.chat.MessagePublicEmail;
import com.obvalin.teatalk.model.chat.MessageText;
import com.obvalin.teatalkavsdk.NotificationBuilder;
import com.obvalin.teatalkavsdk.SDKResource;
import com.talmetec.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and one nested listener class, so no state is shared between calls.
 */
public class MessageUtil {
	/**
	 * entityToCinMsg 默认生成Uuid
	 * @param isMsgRecord
	 * @param convType
	 * @param selfUserId
	 * @param sessionKey
	 * @param msg
	 * @return
	 */
    public static CinRequest entityToCinMsg(boolean isMsgRecord,
            int convType, long selfUserId, String sessionKey, MessageBase msg)
    {
    	// Only the group builder and the default-branch builder below receive createUuid, so
    	// passing true here has no effect for conversation types 1, 6 and 7.
    	return entityToCinMsg(isMsgRecord, convType, selfUserId, sessionKey, msg,true);
    }
	/**
	 * Works in two stages: the switch fills bodies, type and isImageText from the entity, and then
	 * the conversation type chooses how the request is built. Header additions come last so they
	 * apply whichever builder was used.
	 */
	public static CinRequest entityToCinMsg(boolean isMsgRecord,
            int convType, long selfUserId, String sessionKey, MessageBase msg, boolean createUuid)
    {

        // get msg type

        ArrayList<CinBody> bodies = new ArrayList<>();
        // Starts at 127, so a local type with no matching case (the default branch) sends no
        // bodies and wire type 127, the same code used for local types 0 and 20.
        int type = 127;
        boolean isImageText = false;
        // Maps the local type to a wire code. For example, local 3 adds one voice body and sends
        // wire 1. Local 2 (one image) and local 10 (several images) both send wire 0, and
        // cinMsgToEntity tells them apart again by counting bodies.
        switch (msg.getType())
        {
            case 0:
                bodies.add(MessageBroker.getTextBody(msg.getContent()));
                type = 127;
                break;
            case 10:
                MessageImages msgImages = (MessageImages) msg;
                // Adds one image body per ClientImageInfo, in list order. An empty list still
                // sends wire type 0 with no bodies, and the reader turns that into local type 10
                // because the body count is not 1.
                for (ClientImageInfo info : msgImages.getImgInfos())
                {
                    bodies.add(MessageBroker.getImageBody(info.getFileId(),
                            info.getFileSize(), info.getFileName(), info
                                    .getThumbId(), info.getThumbSize(), info.getOriginId(), info.getOriginSize()));
                }
                type = 0;
                break;
            case 2:
                MessageMultiple msgImage = (MessageMultiple) msg;
                bodies.add(MessageBroker.getImageBody(msgImage.getFileId(),
                        msgImage.getFileSize(), msgImage.getFileName(),
                        msgImage.getThumbId(), msgImage.getThumbFileSize(), msgImage.getOriginId(), msgImage.getOriginSize()));
                type = 0;
                break;
            case 5:
                MessageMultiple msgVideo = (MessageMultiple) msg;
                bodies.add(MessageBroker.getVideoBody(msgVideo.getFileId(), msgVideo.getFileSize(), msgVideo.getFileName(), msgVideo.getThumbId(), msgVideo.getThumbFileSize()));
                type = 3;
                break;
            case 3:
                MessageMultiple messageVoice = (MessageMultiple) msg;
                bodies.add(MessageBroker.getVoiceBody(
                        messageVoice.getFileId(), messageVoice.getFileSize(),
                        messageVoice.getRate(), messageVoice.getTotalTime()));
                type = 1;
                break;
            case 4:
                MessageMultiple messageFile = (MessageMultiple) msg;
                bodies.add(MessageBroker.getFileBody(messageFile.getFileId(),
                        messageFile.getFileSize(), messageFile.getFileName()));
                type = 2;
                break;
            case 8:
                MessageText messageCard = (MessageText) msg;
                bodies.add(MessageBroker.getCardBody(messageCard.getUserId(),
                    		messageCard.getName(), messageCard.getMobileNum(),
                    		messageCard.getDepartment(), messageCard.getHeadId(),
                    		messageCard.getUri()));
                type = 6;
                break;
            case 9:
                MessageMultiple messageLocation = (MessageMultiple) msg;
                double latitude = messageLocation.getLatitude();
                double longitude = messageLocation.getLongitude();
                latitude = Double.parseDouble(String.valueOf(latitude));
                longitude = Double.parseDouble(String.valueOf(longitude));
                String locationInfo = messageLocation.getContent();
                // The thumb id is what goes into the location body as its image URL, next to the
                // content text.
                String imageUrl = messageLocation.getThumbId();
                bodies.add(MessageBroker.getLocationBody(latitude, longitude, locationInfo, imageUrl));
                type = 7;
                break;
            case 12:
                bodies.add(MessageBroker.getTextBody(msg.getContent()));
                type = 8;
                break;
            case 16:
                bodies.add(MessageBroker.getTextBody(msg.getContent()));
                type = 30;
                break;
            case 17:
                MessageMultiple messageUserDefinedFile = (MessageMultiple) msg;
                bodies.add(MessageBroker.getFileBody(messageUserDefinedFile.getFileId(), messageUserDefinedFile.getFileSize(), messageUserDefinedFile.getFileName()));
                type = 31;
                break;
            case 20:
                MessagePublicEmail messagePublicEmail = (MessagePublicEmail) msg;
                byte[] body = messagePublicEmail.getMultimedia();
                // The stored multimedia bytes are parsed as a whole CinMessage, and its bodies
                // replace the list rather than being appended, so the original bodies are sent
                // again unchanged.
                CinMessage cinMessageTemp = CinMessageReader.parse(body);
                ArrayList<CinBody> cinBodys = cinMessageTemp.getBodys();
                bodies = cinBodys;

                type = 127;
                break;
            case 13:
                MessagePlainText messagePlainText = (MessagePlainText) msg;
                byte[] bodys = messagePlainText.getMultimedia();
                CinMessage cinMessage = CinMessageReader.parse(bodys);
                bodies = cinMessage.getBodys();
                type = 12;
                break;
            case 14:
                MessageImageText messageImageText = (MessageImageText) msg;
                // Java gives the whole switch a single scope, so bodys and cinMessage are the
                // variables declared in case 13, given fresh values here.
                bodys = messageImageText.getMultimedia();
                cinMessage = CinMessageReader.parse(bodys);
                bodies = cinMessage.getBodys();
                type = 12;
                // Local types 13 and 14 share wire code 12, so this flag is the only thing that
                // distinguishes them. It causes header 22 to be added after the request is built.
                isImageText = true;
                break;
            case 15:
                MessageForward messageForward = (MessageForward) msg;
                bodies.add(MessageBroker.getPublicForwardBody(messageForward.getTitle(), messageForward.getImageId(), messageForward.getImageSize(), messageForward.getDescription(), messageForward.getPlatformId(), messageForward.getPlatformName(), messageForward.getImagetextType(), messageForward.getUrl()));
                type = 13;
                break;
            case 56:
                MessageMultiple messageOutLink = (MessageMultiple) msg;
                bodies.add(MessageBroker.getOutLinkBody(messageOutLink.getShareType(),
                        messageOutLink.getTitle(), messageOutLink.getSize(), messageOutLink.getUrl(), messageOutLink.getFileType(), messageOutLink.getShareContent(), messageOutLink.getImageId(), messageOutLink.getShareFrom()));
                // Out-link messages use 56 as both the local and the wire code, and the reader
                // maps 56 straight back.
                type = 56;
                break;
            case 6:
                MessageMultiple msgMul = (MessageMultiple) msg;

                // The latitude and longitude fields of an emoticon entity carry the static image
                // width and height. They are cast to int here, matching emoticonReceived, which
                // stores width in latitude and height in longitude.
                bodies.add(MessageBroker.getEmoticonBody(msgMul.getContent(), msgMul.getFileId(), msgMul.getFileSize(),
                        (int) msgMul.getLatitude(), (int) msgMul.getLongitude(), msgMul.getThumbId(), msgMul.getThumbFileSize()));
                type = 4;
                break;
	        case 55:
				bodies.add(MessageBroker.getTextBody(msg.getContent()));
            	// @ 的用户列表以内嵌消息的形式附加
            	CinMessage cinMessage2 = new CinMessage((byte) 2);
                // The nested message holds a single body made from getAtUserIds. It is serialized
                // and appended after the text body, so the final list is [text, nested].
                CinBody cinBody2 = new CinBody(msg.getAtUserIds());
                cinMessage2.addBody(cinBody2);
            	bodies.add(new CinBody(cinMessage2.toBytes()));
                type = 55;
                break;
            default:
                break;
        }

        CinRequest cinMsg = null;
        if (convType == 1)
        {
            // For convType 1, the message is addressed by the user id and mobile lists with
            // selfUserId as sender. Neither sessionKey nor createUuid is used.
            cinMsg = MessageBroker.getMessageRequest(selfUserId, msg.getUserIds(), msg.getMobiles(), (byte) type, msg.getMessageId(), bodies);
        }
        else if (convType == 7)
        {
            // For convType 7, the request is built directly instead of through MessageBroker.
            // Header 2 carries msg.getTo(), header 1 carries msg.getFrom(), and header 13 is fixed
            // at 1.
            cinMsg = new CinRequest((byte) 86);
            cinMsg.addHeader(new CinHeader((byte) 13, 1L));
            cinMsg.addHeader(new CinHeader((byte) 2, msg.getTo()));
            cinMsg.addHeader(new CinHeader((byte) 1, msg.getFrom()));
            cinMsg.addBodys(bodies);
        }
        else if (convType == 2)
        {
        	// Inside a group conversation, local type 15 still goes to the public platform
        	// builder; every other type uses the group builder.
        	if (msg.getType() == 15) {
				cinMsg = MessageBroker.getPublicPlatFormRequest(msg.getTo(), (byte) type, msg.getMessageId(), bodies);
			} else {
				cinMsg = MessageBroker.getGroupMessageRequest(msg.getTo(), (byte)type, msg.getMessageId(), bodies, createUuid);
			}
            // The real sender is added as header 22 only when it is known and is someone else. A
            // from of 0 or equal to selfUserId adds nothing. On reading, cinMsgToEntity takes
            // header 22 as the sender except in method 31 messages.
            if (msg.getFrom() > 0
                    && msg.getFrom() != selfUserId)
            {
            	cinMsg.addHeader(new CinHeader((byte) 22, msg.getFrom()));
            }
        } else if (convType == 6) {
        	// Conversation type 6 uses the public platform builder for every local type.
        	cinMsg = MessageBroker.getPublicPlatFormRequest(msg.getTo(), (byte)type, msg.getMessageId(), bodies);
		}else{
			if (msg.getType() == 15) {
				cinMsg = MessageBroker.getPublicPlatFormRequest(msg.getTo(), (byte) type, msg.getMessageId(), bodies);
			} else {
				// This is the only builder that receives sessionKey.
				cinMsg = MessageBroker.getMessageRequest(msg.getTo(), sessionKey, (byte) type, msg.getMessageId(), bodies, createUuid);
			}
		}
        // For a stored record, header 1 is the sender: msg.getFrom() for incoming messages
        // (direction 1), otherwise selfUserId. Header 6 is the timestamp. cinMsgToEntity reads
        // both back into from and datetime.
        if (isMsgRecord)
        {
            if (msg.getDirection() == 1)
            {
                cinMsg.addHeader(new CinHeader((byte) 1, msg
                        .getFrom()));
            }
            else
            {
                cinMsg.addHeader(new CinHeader((byte) 1, selfUserId));
            }

            cinMsg.addHeader(new CinHeader((byte) 6, msg
                    .getDateTime()));
        }

        // 图文消息用 22 号头部标记，解析时据此与普通绑定类型消息区分
        if (isImageText)
        {
        	// The reader checks this header under wire type 12: a missing or non-zero value gives
        	// local type 14, and an explicit 0 gives 13.
        	cinMsg.addHeader(new CinHeader((byte) 22, 1L));
        }
        return cinMsg;
    }

    /**
     * 由CinMessage 转messag
     * @param contributorsType
     * @param selfUserId
     * @param message
     * @return
     */
    public static MessageBase cinMsgToEntity(boolean contributorsType, long selfUserId, CinMessage message)
    {
        // Runs in three steps: choose the local type and create the entity, copy headers, then
        // parse bodies into it. The entity's class, and so its later casts, depend on the first
        // step.
        MessageBase messageBase = null;
        // The message must carry header 5, because this line dereferences it without a null check.
        // Its hex string becomes the default path given to the factory.
        String defPath = message.getHeader((byte) 5).getHexString();
        // Stays 0 when header 10 is missing, so such a message becomes a local type 0 entity.
        int messageType = 0;
        CinHeader normalMsgHeader = message
                .getHeader((byte) 10);
        if (normalMsgHeader != null)
        {
            // Maps the wire code back to a local type. Unknown codes are logged and fall back to
            // 0, so they are still created and parsed as local type 0.
            messageType = (int) message.getHeader((byte) 10).getInt64();
            switch (messageType)
            {
                case 0:		// 图片
                    // Exactly one body gives local type 2 (single image). Any other count,
                    // including zero, gives type 10 (image list).
                    if (message.getBodys().size() == 1)
                    {
                        messageType = 2;
                    }
                    else
                    {
                        messageType = 10;
                    }
                    break;
                case 1:		// 语音
                    messageType = 3;
                    break;
                case 2:		// 文件 
                    messageType = 4;
                    break;
                case 3:		// 视频
                    messageType = 5;
                    break;
                case 6:		// 名片
                    messageType = 8;
                    break;
                case 50:
                    messageType = 50;
                    break;
                case 12: {		// 绑定类型消息或图文消息
                    CinHeader imageTextHeader = message.getHeader((byte) 22);
                    // Example: a request built from local type 14 has header 22 set to 1, so 14 is
                    // chosen here. A header 22 holding 0 selects 13.
                    if ((imageTextHeader != null ? imageTextHeader.getInt64() : 1L) != 0L)
                    {
                        messageType = 14;
                    }
                    else
                    {
                        messageType = 13;
                    }
                    break;
                }
                case 13:		//  平台转发消息
                    messageType = 15;
                    break;
                case 30:		//  用户自定义文本消息
                    messageType = 16;
                    break;
                case 31:		//  用户自定义文件消息
                    messageType = 17;
                    break;
                case 55:
                    messageType = 55;
                    break;
                case 56:		// 外链消息
                    messageType = 56;
                    break;
                default:
                    Trace.T("error unsupport msg type " + messageType);
                    messageType = 0;
                    break;
            }
        }

        // The callbacks below cast the entity to a subclass. The factory's choice for messageType
        // must therefore match the bodies that follow, or a callback throws ClassCastException.
        messageBase = MessageFactory.createMessage(messageType, defPath);

        CinHeader header = null;
        // Headers are visited in order. Headers 1 and 22 can both set the sender, so whichever of
        // them comes later decides from.
        Iterator<CinHeader> headerIterator = message.getHeaders().iterator();
        while (headerIterator.hasNext())
        {
            header = headerIterator.next();
            switch (header.getType())
            {
                case 1:
                    // 如果是客户端自己构建message消息，那么for协议已经丢失了
                    if (message.isMethod((byte) 17))
                    {
                        messageBase.setTo(header.getInt64());
                        messageBase.setGroupMessage(true);
                    }
                    else
                    {
                        messageBase.setFrom(header.getInt64());
                    }
                    break;

                case 22:
                	if(!message.isMethod((byte) 31)){
                		messageBase.setFrom(header.getInt64());
                	}
                    break;

                case 2:
                    messageBase.setTo(header.getInt64());
                    break;

                case 6:
                    messageBase.setDatetime(header.getInt64());
                    break;

                case 21:
                    messageBase.setSequence(header.getInt64());
                    break;
                case 19: {
                    // Bit 0x10 gives status 404 and ignores the other bits. Otherwise bit 8 picks
                    // 2 or 1, and isUnDo can then replace that with 6. For example, 0x18 gives
                    // 404, and 0x08 gives 2 unless isUnDo(0x08) is true.
                    long flags = header.getInt64();
	                    if((flags & 0x10L )!= 0){
	                    	messageBase.setMsgStatus(404);
	                    }else{
		                	if(( flags & 8L )	 != 0){
		                		messageBase.setMsgStatus(2);
		                    }
		                	if(( flags & 8L)	 == 0){
		                		messageBase.setMsgStatus(1);
		                    }
		                	if(MessageStatus.isUnDo(flags)){
		                		messageBase.setMsgStatus(6);
		                	}
	                    }
                    
                    break;
                }
            }
        }

        // Runs after the header loop, so from already reflects every sender header. Direction 0
        // means sent by self and 1 means received, the same convention entityToCinMsg uses for
        // records.
        messageBase.setDirection(messageBase.getFrom() == selfUserId ? 0 : 1);

        // MessageParseUtil reads the bodies and calls the listener methods below, which write
        // directly into the messageBase created above.
        MessageParseUtil.parse(message, new MessageParserImpl(contributorsType, messageBase));

        if (message.isMethod((byte) 2))
        {
            messageBase.getTo();
        }
        return messageBase;
    }

    /**
     * Writes the body fields that MessageParseUtil reports into one entity. Each callback casts
     * the entity to the subclass it expects, and contributorsType is passed along whenever a
     * default file path is computed.
     */
    static class MessageParserImpl implements MessageParseUtil.MessageParseListener
    {
        /**
         * The entity being filled. It is set once in the constructor and shared by every callback.
         */
        private MessageBase message;

        /**
         * Passed to setDefaultFilePath and getDefaultFilePath to choose the local file location.
         */
        private boolean contributorsType;

        public MessageParserImpl(boolean contributorsType, MessageBase message)
        {
            this.message = message;
            this.contributorsType = contributorsType;
        }

        @Override
        public void textMessageReceived(String content)
        {
            message.setContent(content);
        }

        @Override
        public void userDefinedMessageReceived(String content)
        {
            message.setContent(content);
        }

        @Override
        public void cardMessageReceived(long userId, String name,
                                        String mobile, String department, String headId, String uid)
        {
            MessageText cardMsg = (MessageText) message;
            cardMsg.setUserId(userId);
            cardMsg.setMobileNum(mobile);
            cardMsg.setName(name);
            cardMsg.setDepartment(department);
            cardMsg.setHeadId(headId);
            cardMsg.setUri(uid);
        }

        @Override
        public void locationMessageReceived(long x, long y, String uri,
                                            int thumbLen, String content)
        {
            MessageMultiple messageMultiple = (MessageMultiple) message;
            // The long x and y values are stored in the latitude and longitude fields.
            // setDefaultThumbPath runs after setThumbId, so any path it derives from the entity
            // sees the new thumb id.
            messageMultiple.setLatitude(x);
            messageMultiple.setLongitude(y);
            messageMultiple.setThumbId(uri);
            messageMultiple.setThumbFileSize(thumbLen);
            messageMultiple.setContent(content);
            messageMultiple.setDefaultThumbPath();
        }

        @Override
        public void imageReceived(ClientImageInfo info)
        {
            MessageMultiple messageMultiple = (MessageMultiple) message;
            messageMultiple.setFileId(info.getFileId());
            messageMultiple.setFileName(info.getFileName());
            messageMultiple.setFileSize(info.getFileSize());
            messageMultiple.setThumbFileSize(info.getThumbSize());
            messageMultiple.setThumbId(info.getThumbId());
            messageMultiple.setOriginId(info.getOriginId());
            messageMultiple.setOriginSize(info.getOriginSize());
            // The three default paths are set only after all ids and sizes are stored on the
            // entity.
            messageMultiple.setDefaultThumbPath();
            messageMultiple.setDefaultFilePath(contributorsType);
            messageMultiple.setDefaultOriginPath();
        }

        @Override
        public void voiceReceived(String uri, int size, int rate, int time)
        {
            MessageMultiple messageMultiple = (MessageMultiple) message;
            messageMultiple.setFileId(uri);
            messageMultiple.setFileSize(size);
            messageMultiple.setDefaultFilePath(contributorsType);
            messageMultiple.setTotalTime(time);
            messageMultiple.setRate(rate);
        }

        @Override
        public void fileReceived(String uid, int size, String name)
        {
            MessageMultiple messageMultiple = (MessageMultiple) message;
            messageMultiple.setFileId(uid);
            messageMultiple.setFileName(name);
            messageMultiple.setFileSize(size);
            messageMultiple.setDefaultFilePath(contributorsType);
        }
        
        @Override
        public void userDefinedFileReceived(String uid, int size, String name)
        {
            MessageMultiple messageMultiple = (MessageMultiple) message;
            messageMultiple.setFileId(uid);
            messageMultiple.setFileName(name);
            messageMultiple.setFileSize(size);
            messageMultiple.setDefaultFilePath(contributorsType);
        }

        @Override
        public void multiImageReceived(List<ClientImageInfo> l)
        {
            MessageImages messageMultiple = (MessageImages) message;
            for (ClientImageInfo info : l)
            {
                // Each info gets a file path built from contributorsType, the entity type, the
                // file id and name, and a thumb path built from the thumb id. It is then appended
                // with addInfo, so images add up on the entity in list order.
                info.setFilePath(MessageMultiple.getDefaultFilePath(
                        contributorsType, messageMultiple.getType(),
                        info.getFileId(), info.getFileName()));
                info.setThumbPath(MessageMultiple.getDefaultThumbPath(
                		info.getThumbId()));
                messageMultiple.addInfo(info);
            }
        }

        @Override
        public void videoReceived(String uri, int size, String name,
                                  String thumbUri, int thumSize)
        {
        	 MessageMultiple messageMultiple = (MessageMultiple) message;
             messageMultiple.setFileId(uri);
             messageMultiple.setFileName(name);
             messageMultiple.setFileSize(size);
             messageMultiple.setDefaultFilePath(contributorsType);
             messageMultiple.setThumbId(thumbUri);
             messageMultiple.setThumbFileSize(thumSize);
             messageMultiple.setDefaultThumbPath();
        }

        @Override
        public void emoticonReceived(String content, String animationURI, int animationFileSize, int staticWidth, int staticHeight, String staticURI, int staticFileSize)
        {
        	MessageMultiple messageMultiple = (MessageMultiple) message;
        	messageMultiple.setFileId(animationURI);
        	messageMultiple.setFileSize(animationFileSize);
        	messageMultiple.setDefaultFilePath(contributorsType);
        	// Width and height go into latitude and longitude, the same fields case 6 of
        	// entityToCinMsg reads back and casts to int.
        	messageMultiple.setLatitude(staticWidth);
        	messageMultiple.setLongitude(staticHeight);
        	messageMultiple.setThumbId(staticURI);
        	messageMultiple.setThumbFileSize(staticFileSize);
		}
        
        @Override
        public void freeSmsMessageReceived(String mobile, String content)
        {
            // Free SMS content is written to a MessageText, whose mobile number field receives the
            // phone number.
            message.setContent(content);
            ((MessageText) message).setMobileNum(mobile);
        }

        @Override
        public void eutParseSystemNotificationSystemReceived(String reason)
        {
            message.setContent(reason);
        }


        @Override
        public void eutParseMeetingNotificationSystemReceived(long meetingId,
                long time, String address) {
            // 会议通知的 meetingId、时间和地点封装后存为消息内容
            message.setContent(MeetingNotificationPacker.encMeetingNotification(meetingId, time, address));
        }


        // 绑定类型消息机的消息
        @Override
        public void PlainTextMessageReceived(String title, long date,
                                             String description, String url, String info)
        {
            MessagePlainText messagePlainText = (MessagePlainText) message;
            messagePlainText.setTitle(title);
            messagePlainText.setDate(date);
            messagePlainText.setDescription(description);
            messagePlainText.setUrl(url);
            // The info string is stored as the message id, replacing whatever id the entity had.
            messagePlainText.setMessageId(info);

        }

        // 公共图文消息
        @Override
        public void ImageTextMessageReceived(ArrayList<ImageTextEntity> list) {
            MessageImageText messageImageText = (MessageImageText) message;
            for (ImageTextEntity entity : list) {
                // Concatenating with "" turns the image id into a string for the thumb path
                // lookup, one entity at a time, before the list is attached.
                entity.setImagePath(MessageImageText.getDefaultThumbPath(entity.getImageId()+""));
            }
            messageImageText.setList(list);
        }

        // 公共平台转发类型消息的解析
        @Override
        public void ForwardMessageReceived(String title, String imageId,
                                           long imageSize, String description, long platformId,
                                           String platformName, long type, String url, String publicMessageId) {
            MessageForward messageForward = (MessageForward) message;
            messageForward.setTitle(title);
            messageForward.setImageId(imageId);
            messageForward.setImageSize(imageSize);
            // Runs after setImageId, so the default image path is computed once the id is in
            // place.
            messageForward.setDefaultImagePath();
            messageForward.setDescription(description);
            messageForward.setPlatformId(platformId);
            messageForward.setPlatformName(platformName);
            messageForward.setImagetextType(type);
            messageForward.setUrl(url);
            messageForward.setPublicMessageId(publicMessageId);
        }

        @Override
        public void textMessageReceivedWithAt(String content, boolean atme,
                                              String atUserIds) {
            message.setContent(content);
            // Stores the content together with whether the current user is mentioned and the raw
            // id list, the counterpart of the nested message that type 55 carries on sending.
            message.setAtMe(atme);
            message.setAtUserIds(atUserIds);
        }

        //选中外链消息
        @Override
        public void outLinkMessageReceived(byte shareType, String title,
                                           long size, String url, String fileType, String shareContent, String imageId, String shareFrom) {
            MessageMultiple messageOutLink = (MessageMultiple) message;
            messageOutLink.setShareType(shareType);
            messageOutLink.setTitle(title);
            messageOutLink.setSize(size);
            messageOutLink.setShareType(shareType);
            messageOutLink.setUrl(url);
            messageOutLink.setShareContent(shareContent);
            messageOutLink.setImageId(imageId);
            messageOutLink.setShareFrom(shareFrom);

            // setDefaultThumbPath runs first, but the explicit path from imageId on the next line
            // replaces it. String.valueOf turns a null imageId into the text "null".
            messageOutLink.setDefaultThumbPath();
            messageOutLink.setThumbPath(MessageMultiple.getDefaultThumbPath(String.valueOf(imageId)));

        }

        //普通外链消息
        @Override
        public void publicOutLinkMessageReceived(byte shareType, String title,
                                                 long size, String url, String fileType, String shareContent) {
            // Unlike outLinkMessageReceived, no image id or thumb path is set here.
            MessageMultiple messageOutLink = (MessageMultiple) message;
            messageOutLink.setShareType(shareType);
            messageOutLink.setTitle(title);
            messageOutLink.setSize(size);
            messageOutLink.setShareType(shareType);
            messageOutLink.setShareContent(shareContent);
            messageOutLink.setUrl(url);
        }

        @Override
        public void unsupportMessage(CinMessage message2) {
            Trace.T();
            // An unsupported body leaves the entity with a fixed resource text as its content, so
            // it can still be shown.
            message.setContent(SDKResource.getResource().getUnsupportTypeMessage());
        }

        @Override
        public void entNotifyReceived(byte sub, List strings) {
        }
    }


    /**
     * 分享消息
     *
     * @param mContext
     * @param entity
     */
    public static void share(Context mContext, MessageBase entity)
    {
        // Text types 0, 16 and 9 share their content. Type 8 shares name and mobile joined by a
        // colon, for example "A:123". Other types attach the local file only when needHandleFile
        // is true and the file exists. Otherwise the intent is still started, just without a
        // stream or a type.
        Intent intent = null;
        if (entity.getType() == 0
                || entity.getType() == 16
                || entity.getType() == 9)
        {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, entity.getContent());
        }
        else if (entity.getType() == 8)
        {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            MessageText text = (MessageText) entity;
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text.getName() + ":" + text.getMobileNum());
        }
        else
        {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            if (entity.needHandleFile())
            {
                MessageMultiple file = (MessageMultiple) entity;
                String path = file.getFilePath();
                // getFilePath must not return null here, because new File(null) throws
                // NullPointerException before the try block below.
                File temp = new File(path);
                if (temp.exists())
                {
                    intent.putExtra(
                            android.content.Intent.EXTRA_STREAM,
                            Uri.parse("file://"
                                    + file.getFilePath()));
                    intent.setType("image/*");
                }
            }
            else if (entity instanceof MessageImages)
            {

            }
        }
        // Both catch blocks only print the stack trace, so a share that fails does not reach the
        // caller.
        try
        {
            mContext.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void shareToSocial(Activity activity, MessageBase entity)
    {
    }

    /**
     * 获取消息类型字符串
     *
     * @param type 消息类型
     * @return
     */
    public static String getTypeStr(Context context, NotificationBuilder resource, int type)
    {
        // Types 0 and 12 share the general text label, and types 2 and 10 share the image label.
        // The card label comes from SDKResource, text and expression labels come from the app's R
        // strings, and the rest come from fields of the NotificationBuilder passed in.
        String typeStr = null;
        switch (type)
        {
            case 0:
            case 12:
                typeStr = context.getString(R.string.general_text);
                break;
            case 10:
                typeStr = context.
                        getString(resource.mResTypeImage);
                break;
            case 3:
                typeStr = context.
                        getString(resource.mResTypeVoice);
                break;
            case 5:
                typeStr = context.
                        getString(resource.mResTypeVideo);
                break;
            case 8:
                typeStr = SDKResource.getResource().getCard();
                break;
            case 9:
                typeStr = context.
                        getString(resource.mResTypeLocation);
                break;
            case 6:
                typeStr = context.getString(R.string.general_expression);
                break;
            case 4:
                typeStr = context.
                        getString(resource.mResTypeFile);
                break;
            case 20:
                typeStr = context.getString(resource.mEmailTips);
                break;
            case 14:
                typeStr = context.getString(resource.mImageText);
                break;
            case 17:
                typeStr = context.getString(resource.mResTypeUserDefinedFile);
                break;

            case 2:
                typeStr = context.getString(resource.mResTypeImage);
                break;

            case 16:
                typeStr = context.getString(resource.mResTypeUserDefinedText);
                break;


        }
        // Stays null for types with no case, such as 13, 15, 55 and 56, so callers have to handle
        // a null label.
        return typeStr;
    }


}
