/*
 * Abstract base for chat messages: it holds the fields every message shares, such as id, sender,
 * receiver, direction, content type, status, time and owning session, plus the numeric codes for
 * states, directions and content types. Status updates go through statusChanged, which writes the
 * message to the database, notifies the listener of a single-chat (type 1) or public-account (type
 * 3) session, sends any queued follow-up text once the status is Send_Ok, and passes a clone to
 * MessageManager. Per-type payloads are saved and restored by jsonToString and stringToJson, which
 * branch on the content type and cast to the matching subclass. The content type must therefore be
 * set before either conversion runs.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.text.TextUtils;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.icbc.oisc.R;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.data.SessionPublicAccount;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Cloneable so that statusChanged can give MessageManager a clone instead of this live
 * instance; clone() is called inside a try block that only prints exceptions.
 */
public abstract class MessageBase implements Cloneable {
  public static final long MATTER_FOR_DEAL_PUBLIC_ID = 10016599L;
  public static final long MAIL_TIPS_PUBLIC_ID = 10016598L;

  public static final long IMPORTANT_NEWS_EVERYDAY = 10016600L;

  /**
   * Status codes kept in messageStatus; statusChanged and statusChangedForDefault only act
   * specially on MessageState_Send_Ok, and blockListMsgNotify is the method here that sets it.
   */
  public static final int MessageState_None = 0; // 消息无状态 ，用于显示消息是点击是否出预览界面用
  public static final int MessageState_Send_Sending = 1;        // 发送状态
  public static final int MessageState_Send_Ok = 2;             // 发送成功
  public static final int MessageState_Send_Failed = 3;         // 发送失败
  public static final int MessageState_Send_Arrived = 4;        // 消息到达
  public static final int MessageState_Send_ReadedReply = 5;    // 消息已读回执
  public static final int MessageState_Receive_Index = 6;       //  收到消息索引
  public static final int MessageState_Receive_Thumb = 7;       // 收到缩略图
  public static final int MessageState_Receive_Receiving = 8;   // 资源接收状态
  public static final int MessageState_Receive_Ok = 9;          // 收到完成
  public static final int MessageState_Receive_Failed = 10;        // 收到缩略图接收失败
  public static final int MessageState_IMGProgressive_Ok = 14;    // 收到缩略图接收成功

  public static final int MessageState_Receive_ReadReplyOk = 11;    //  已读回执成功
  public static final int MessageState_Receive_ReadReplyFailed = 12; //  已读回执 失败
  // 消息接收方点击了未读消息后，服务器推送的已读提示
  public static final int MessageState_Receive_Readed = 13;         //  消息已读
  /**
   * Although grouped with the state codes, this value is written into messageContentType by
   * revokeMessage, and revokeMessage's scan compares content types against it to skip revoked
   * messages.
   */
  public static final int MessageState_ContentType_Revoke = 14;         //  消息撤回

  public static final int MessageState_Receive_Failed_NoExist = 15;     //  图片、文件不存在的提示
  public static final int MessageState_Receive_Failed_SDK_Error = 16;     //  SDK错误
  public static final int MessageState_Receive_Failed_TimeOut = 17;       //  缩略图接收超时

  // 消息方向
  public static final int MessageType_Unknow = 0;     // 未知
  public static final int MessageType_Send = 1;       // 发送
  public static final int MessageType_Recv = 2;       // 接收

  /**
   * Content-type codes choose the cast in jsonToString and stringToJson. A type with no branch
   * there, such as Text, saves an empty JSON object and reads nothing back, so a new persisted
   * type needs matching keys added to both methods.
   */
  public static final int Message_ContentType_Unknow = 0;           // 未识别的消息
  public static final int Message_ContentType_Draft = 99;           // 草稿消息
  public static final int Message_ContentType_Text = 1;             // 文本消息
  public static final int Message_ContentType_Image = 2;            // 图片消息
  public static final int Message_ContentType_Voice = 3;            // 音频
  public static final int Message_ContentType_VisitingCard = 4;     // 图片名片
  public static final int Message_ContentType_ICBCSMS = 5;          // 工行短信助手
  public static final int Message_ContentType_ImageText = 6;        // 图文图
  public static final int Message_ContentType_Link = 7;             // 链接消息
  public static final int Message_ContentType_Location = 8;         // 地址名片
  public static final int Message_ContentType_Note = 41;            // 便签
  public static final int Message_ContentType_Aiservice = 9;        // 智能助手

  public static final int Message_ContentType_PublicText = 11;        // 客户经理访问的  公众号的文本消息

  public static final int Message_ContentType_payproof = 13;      // 业务凭证消息
  public static final int Message_ContentType_Manager_Aiservice = 15;   // 智能助手(客户经理对接聊天)。
  public static final int Message_Manager_ContentType_PublicText = 16;    // 客户经理访问的  公众号的文本消息

  public static final int Message_ContentType_NameCard = 17;  // 名片消息
  public static final int Message_ContentType_Matter = 18; //待办消息
  public static final int Message_ContentType_FriendChange = 20; //好友关系消息
  public static final int Message_ContentType_Attention = 21; // 预约通知的类型
  public static final int Message_ContentType_Standard = 22;  //标准化通知消息
  public static final int Message_ContentType_Notice = 42;  // 高警告提醒类型  未识别的标准化通知
  public static final int Message_ContentType_CommonStandard = 81;        // 普通标准化通知消息
  public static final int Message_ContentType_IMGProgressive = 98;        // 渐进式图片 tip消息（连接线）
  public static final int Message_ContentType_Time = 30;  //时间消息
  public static final int Message_ContentType_NotSupport = 80;  // 不支持的消息
  /**
   * Label strings for messageBusiness; that field starts as "", not MESSAGE_BUSINESS_OTHER, so
   * callers must set the label explicitly.
   */
  public static final String MESSAGE_BUSINESS_SALARY = "电子工资单";
  public static final String MESSAGE_BUSINESS_OTHER = "其他";  // 默认为其他
  // -----------------------------------服务器 的消息类型
  public static final int Message_ContentType_Bonus = 50;           //红包消息
  // -----------------------------------local需要的，服务器没有的类型
  public static final int Message_ContentType_Bonus_Unreal = 51;    // 本地使用的红包消息
  //----------------------------------视频文件。
  public static final int Message_ContentType_Video = 55;           //视频文件

  public static final int Message_ContentType_Click = 10;           //  可点击文字消息

  // 接收者类型
  public static final int Receiver_type_for_friend = 0;  //  给好友
  public static final int Receiver_type_for_my_cus = 1;  //  给我的客户

  /**
   * The owner session given here is read without a null check by statusChanged,
   * statusChangedForDefault and the revoke callbacks, so it must be set before any of them runs;
   * blockListMsgNotify is the only method that checks for null first.
   */
  protected MessageBase(SendMessageSessionBase session) {
    this.ownerSession = session;
  }

  // 个性化消息：0--普通消息（不做处理）,1--触发消息，2--反馈消息，3--附加消息
  private int attachMsg = 0;
  /**
   * Read by statusChanged and statusChangedForDefault, which send it as a text message whenever
   * the status is Send_Ok. Neither method clears it, so each such call with Send_Ok sends it
   * again. attachMsg itself is only stored and returned here.
   */
  private String attachMsgContent = null; // 发送成功后作为文本消息追加发送

  // 附加消息使用：
  public int getAttachMsg() {
    return attachMsg;
  }

  public void setAttachMsg(int attachMsg) {
    this.attachMsg = attachMsg;
  }

  public String getAttachMsgContent() {
    return attachMsgContent;
  }

  public void setAttachMsgContent(String attachMsgContent) {
    this.attachMsgContent = attachMsgContent;
  }

  private boolean ismSelectFlag = false;
  /**
   * Display flag with no database role; setShowMessageTime and getShowMessageTime are its only
   * accessors.
   */
  private boolean mShowMessageTime = false;  // 是否显示消息发送时间
  /**
   * 非数据库字段,每次加载的时候默认为false.主要用于判断多选时该消息是否被选中
   */
  private boolean mSelectFlag = false;

  /**
   * Returns mSelectFlag, the same field as isSelected; likewise setmSelectFlag and setSelectFlag
   * both write mSelectFlag, so either pair can be used.
   */
  public boolean ismSelectFlag() {
    return mSelectFlag;
  }

  public void setmSelectFlag(boolean ismSelectFlag) {
    this.mSelectFlag = ismSelectFlag;
  }

  public boolean getShowMessageTime() {
    return mShowMessageTime;
  }

  public void setShowMessageTime(boolean showMessageTime) {
    this.mShowMessageTime = showMessageTime;
  }

  /**
   * Marks this message as sent using the push message's id and server time. It then makes sure a
   * single-chat session for the peer exists and is displayed, and posts the forbidden-user tip
   * into it as an Attention message.
   */
  public void blockListMsgNotify(MessageBase message,
                                 ClientMessage pushMessage) {
    // Id, status and time are copied first so that the database row written by statusChanged
    // already carries the server values.
    setMessageId(pushMessage.getMessageId());
    setMessageStatus(MessageBase.MessageState_Send_Ok);
    setMessageTime(pushMessage.getDateTime());
    // statusChanged dereferences the owner session, so the update and callbacks are skipped when
    // the message has none; in that case nothing is written to the database for this message.
    if (getOwnerSession() != null)
      statusChanged();

    SendMessageSessionBase session = getOwnerSession();
    // When there is no owner session, a new single session is created for the peer; it is only a
    // local here and is not assigned back as this message's owner.
    if (session == null) {
      // 会话不存在时新建并显示
      session = IMApp.getInstance().getSessionManager()
          .createSessionSingle(pushMessage.getPeerId(),
              1, true);
    } else {
      // Only a session missing from the display list is flagged displayed and added, which keeps
      // the same session from being listed twice.
      if (!IMApp.getInstance().getSessionManager()
          .isHaveDisplayList(session)) {
        session.setIs_display(1);
        IMApp.getInstance()
            .getSessionManager()
            .addToDisplaySession(session, true);
      }
    }

    // The cast below requires the session to be a SendMessageSessionSingle; the tip text comes
    // from the app's string resources.
    String tip = IMApp.getInstance().getString(
        R.string.chat_address_forbit_user_tip);
    ((SendMessageSessionSingle) session).recvMessageNotify(
        tip, MessageBase.Message_ContentType_Attention);

  }

  /**
   * Order matters: the row is written first, so a listener that re-reads the database sees the new
   * status. Then the follow-up text is sent, the message leaves the sending list, and a clone goes
   * to MessageManager. Example: single session, status Send_Ok, attachMsgContent "hi":
   * updateMessage, messageStatusChanged(this), sendTextMessage("hi", 1, null, 1),
   * removeSendingMessage(id), then a clone is logged. Session types other than 1 and 3 get only
   * the database write and the MessageManager step.
   */
  public void statusChanged() {
    // 更新数据库
    SessionAndMessageDAO.getInstance().updateMessage(this);
    // 会话类型：1 单聊，3 公众号
    if (getOwnerSession().getSessionType() == 1) {
      SendMessageSessionSingle singleMessageSession = (SendMessageSessionSingle) getOwnerSession();
      // 回调
      if (singleMessageSession.getSessionSingleListener() != null)
        singleMessageSession.getSessionSingleListener()
            .messageStatusChanged(this);
      // The follow-up text is sent before the message is removed from the sending list, and only
      // for Send_Ok; a failed or pending status never triggers it.
      if (!TextUtils.isEmpty(attachMsgContent)
          && getMessageStatus() == MessageBase.MessageState_Send_Ok)
        singleMessageSession.sendTextMessage(attachMsgContent,
            MessageBase.Message_ContentType_Text, null, MessageType_Send);
      // Removal happens only on Send_Ok, so failed messages stay in the session's sending list
      // under their current id.
      if (getMessageStatus() == MessageBase.MessageState_Send_Ok)
        singleMessageSession.removeSendingMessage(getMessageId());
    } else if (getOwnerSession().getSessionType() == 3) {
      // Public-account sessions (type 3) go through the same three steps as single chats, via
      // SessionPublicAccount's listener and send methods.
      SessionPublicAccount publicAccountSession = (SessionPublicAccount) getOwnerSession();

      if (publicAccountSession.getSessionSingleListener() != null)
        publicAccountSession.getSessionSingleListener().messageStatusChanged(
            this);
      if (!TextUtils.isEmpty(attachMsgContent)
          && getMessageStatus() == MessageBase.MessageState_Send_Ok)
        publicAccountSession.sendTextMessage(attachMsgContent,
            MessageBase.Message_ContentType_Text, null, MessageType_Send);
      if (getMessageStatus() == MessageBase.MessageState_Send_Ok)
        publicAccountSession.removeSendingMessage(getMessageId());
    }

    // MessageManager receives a clone, not this object; any exception from cloning, from the
    // manager or from logging is printed and swallowed, so the earlier database write and
    // callbacks stand.
    try {
      MessageBase message = (MessageBase) this.clone();
      MessageManager.getInstance().onMessageSendState(message);
      // Logs the id, as the byte array's default string form, together with the content to the log
      // file on every status change, including non-final ones.
      IMLog.logInFile("===send=message==", "messageID:" + message.getMessageId() + " messageContent:" +
          message.getMessageContent() + "");
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  /**
   * 只回调状态变化，不更新数据库
   */
  public void statusChangedForDefault() {
    // 回调
    if (getOwnerSession().getSessionType() == 1) {
      // Unlike statusChanged, this path writes nothing to the database, keeps the message in the
      // sending list and skips MessageManager; it still sends the follow-up text on Send_Ok, so
      // calling both methods for one status sends that text twice.
      SendMessageSessionSingle singleMessageSession = (SendMessageSessionSingle) getOwnerSession();
      if (singleMessageSession.getSessionSingleListener() != null)
        singleMessageSession.getSessionSingleListener()
            .messageStatusChanged(this);
      if (!TextUtils.isEmpty(attachMsgContent)
          && getMessageStatus() == MessageBase.MessageState_Send_Ok)
        singleMessageSession.sendTextMessage(attachMsgContent,
            MessageBase.Message_ContentType_Text, null, MessageType_Send);
    } else if (getOwnerSession().getSessionType() == 3) {
      SessionPublicAccount sessionPublicAccount = (SessionPublicAccount) getOwnerSession();
      if (sessionPublicAccount.getSessionSingleListener() != null)
        sessionPublicAccount.getSessionSingleListener().messageStatusChanged(
            this);
      if (!TextUtils.isEmpty(attachMsgContent)
          && getMessageStatus() == MessageBase.MessageState_Send_Ok)
        sessionPublicAccount.sendTextMessage(attachMsgContent,
            MessageBase.Message_ContentType_Text, null, MessageType_Send);
    }
  }

  /**
   * 本条消息被撤回
   */
  public void revokeMessage(MessageBase revokedMsg) {
    // The revoke code is set and saved before the re-query below, so that query already sees this
    // message as revoked and skips it when choosing the new preview.
    setMessageContentType(MessageBase.MessageState_ContentType_Revoke);
    SessionAndMessageDAO.getInstance().updateMessage(this);

    // Only single-chat sessions get their preview and listener updated; for any other session type
    // the method stops after marking and saving the message.
    if (getOwnerSession().getSessionType() == 1) {
      SendMessageSessionSingle sessionSingle = (SendMessageSessionSingle) getOwnerSession();
      // Loads the session's messages from offset 0 up to its total count, then walks the list from
      // its last element backward to the first one that is not revoked.
      List<MessageBase> messages = SessionAndMessageDAO.getInstance().queryMessages(0, sessionSingle.getMessageTotalCount(), sessionSingle);
      MessageBase latestMsg = null;
      for (int i = messages.size() - 1; i >= 0; i--) {
        if (messages.get(i).getMessageContentType() != MessageState_ContentType_Revoke) {
          latestMsg = messages.get(i);
          break;
        }
      }
      // Example: if the list is [A, B, C] and C is revoked, B is chosen and the DAO's tip for B
      // becomes the preview; if every message is revoked, the preview becomes "".
      if (latestMsg != null) {
        sessionSingle.setLast_message_content(SessionAndMessageDAO.getInstance().getTip(latestMsg));
      } else {
        sessionSingle.setLast_message_content("");
      }
      // The unread count is reset to 0 whatever it was, and the session is then persisted with its
      // new preview.
      sessionSingle.setNot_read_count(0);
      SessionAndMessageDAO.getInstance().updateSession(sessionSingle);

      // 回调
      if (sessionSingle.getSessionSingleListener() != null)
        sessionSingle.getSessionSingleListener().revokeMessage(revokedMsg);
    }
  }

  /**
   * Only single-chat sessions are notified; the message itself is left unchanged and nothing is
   * written to the database.
   */
  public void revokeNotAvailable() {
    // 不支持的时候回调。
    if (getOwnerSession().getSessionType() == 1) {
      SendMessageSessionSingle singleMessageSession = (SendMessageSessionSingle) getOwnerSession();
      if (singleMessageSession.getSessionSingleListener() != null)
        singleMessageSession.getSessionSingleListener()
            .revokeMessageNotAvailable(this);
    }
  }

  /**
   * Same pattern as revokeNotAvailable: it notifies the single-chat listener only, without
   * changing state or persisting anything.
   */
  public void revokeFailed() {
    if (getOwnerSession().getSessionType() == 1) {
      SendMessageSessionSingle singleMessageSession = (SendMessageSessionSingle) getOwnerSession();
      if (singleMessageSession.getSessionSingleListener() != null)
        singleMessageSession.getSessionSingleListener().revokeMessagefailed(this);
    }
  }

  /**
   * 持久化发送时 将messageContent 作为json字符串存入数据库
   *
   * @return
   */
  public String jsonToString(MessageBase messageBase) {
    // Builds the attachment string from the given message, not from this, by branching on its
    // content type. Standard, CommonStandard and Notice return their stored string directly. Any
    // other unhandled type returns "{}". A JSONException partway through a branch keeps the keys
    // already added and returns that partial object.
    JSONObject jsonObject = new JSONObject();
    if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Image) {
      MessageImage messageImage = (MessageImage) messageBase;
      try {
        // The byte id is saved as a hex string; stringToJson turns it back into bytes with
        // LocalStringUtils.hexToBytes.
        jsonObject.put("mMessageId", LocalStringUtils.byteArray2HEXString(messageImage
            .getMessageId()));
        jsonObject.put("mThumbPath", messageImage.getThumbPath());
        jsonObject.put("mImagePath", messageImage.getImagePath());
        jsonObject.put("mImageSize", messageImage.getImageSize());
        jsonObject.put("mPackageSize", messageImage.getPackageSize());
        jsonObject.put("mCurrentPackageIndex", messageImage.getCurrentPackageIndex());
        jsonObject.put("mTotalPackageCount", messageImage.getTotalPackageCount());

        jsonObject.put("mProgress", messageImage.getProgress());
        // Full-image keys are written only when a full image exists; the reader uses the presence
        // of "mHaveFullImage" to decide whether to read them.
        if (((MessageImage) messageBase).isHave_fullImage() == true) {
          jsonObject.put("mFullImagePath", messageImage.getFullImagePath());
          jsonObject.put("mFullImageSize", messageImage.getFullImageSize());
          jsonObject.put("mHaveFullImage", messageImage.isHave_fullImage());
          jsonObject.put("mTotalFullImagePackageCount", messageImage
              .getTotalFullImagePackageCount());
          jsonObject.put("mFullImageState", messageImage.getFullImageState());
          jsonObject.put("mFullImagePackageSize", messageImage
              .getFullImagePackageSize());
        }
        // Both progressive flags are always written, and progressvieok is forced to false for
        // non-progressive images, so a reload never shows a finished progressive state without the
        // progressive flag.
        if (messageImage.isProgressive()) {
          jsonObject.put("bprogressvie", true);
          if (messageImage.isProgressvieok()) {
            jsonObject.put("progressvieok", true);
          } else {
            jsonObject.put("progressvieok", false);
          }
        } else {
          jsonObject.put("bprogressvie", false);
          jsonObject.put("progressvieok", false);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Location) {
      // Location keys written here, including "mMessageId" and "mThumbPath", are read back by the
      // first Location branch of stringToJson with getString, so all six must be present.
      MessageLocation messageLocation = (MessageLocation) messageBase;
      try {
        jsonObject.put("mMessageId", LocalStringUtils.byteArray2HEXString(messageLocation.getMessageId()));
        jsonObject.put("mThumbPath", messageLocation.getThumbPath());
        jsonObject.put("title", messageLocation.getTitle());
        jsonObject.put("address", messageLocation.getAddress());
        jsonObject.put("latitude", messageLocation.getLatitude());
        jsonObject.put("longitude", messageLocation.getLongitude());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Voice) {
      // mReadflag holds getIsUnread's value; the reader fetches it with getString and parses it
      // with Integer.parseInt, so 1 round-trips as "1" and then 1.
      MessageVoice messageVoice = (MessageVoice) messageBase;
      try {
        jsonObject.put("mMessageId", LocalStringUtils.byteArray2HEXString(messageVoice.getMessageId()));
        jsonObject.put("mVoicePath", messageVoice.getVoicePath());
        jsonObject.put("mLastClipNum", messageVoice.getLastClipNum());
        jsonObject.put("mTotalTime", messageVoice.getTotalTime());
        jsonObject.put("mFrameSize", messageVoice.getFrameSize());
        jsonObject.put("mMode", messageVoice.getMode());
        jsonObject.put("mReadflag", messageVoice.getIsUnread());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_ICBCSMS) {
      // Menu, detail and button lists are stored as JSON text inside string values; stringToJson
      // parses each one again with new JSONArray, so these getters must return array text.
      MessageICBCSMSGuide messageICBCSMSGuide = (MessageICBCSMSGuide) messageBase;
      try {
        jsonObject.put("isguide", messageICBCSMSGuide.getIsGuide());
        jsonObject.put("isguideclosed", messageICBCSMSGuide.getIsGuideClosed());
        jsonObject.put("menuInfo", messageICBCSMSGuide.getJsonString());

        jsonObject.put("details", messageICBCSMSGuide.getJsonStringForDetails());
        jsonObject.put("buttons", messageICBCSMSGuide.getJsonStringForButtons());
        jsonObject.put("foot", messageICBCSMSGuide.getFoot());
        jsonObject.put("origMsg", messageICBCSMSGuide.getOrigMessage());

        jsonObject.put("version", messageICBCSMSGuide.getVersion());
        jsonObject.put("hotspot", messageICBCSMSGuide.getHotspot());
        jsonObject.put("contentnew2", messageICBCSMSGuide.getContentnew2());
        jsonObject.put("subtitle", messageICBCSMSGuide.getSubtitle());
        jsonObject.put("contentNew", messageICBCSMSGuide.getContentnew());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_ImageText) {
      MessageICBCImageText messageICBCImageText = (MessageICBCImageText) messageBase;
      try {
        // Only "articles" is stored. The reader expects each article to carry title, description,
        // url, picurl, sourceuser, imagetextattachid and attachno, which differ from the Link keys
        // "imageurl" and "imagetextattachno".
        jsonObject.put("articles", messageICBCImageText.getJsonString());
      } catch (JSONException e) {
        e.printStackTrace();
      }

    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Link) {
      // Every Link key is optional on reload (each read is guarded by has), so a null value, which
      // org.json's put treats as removing the key, only leaves the matching field at its default.
      MessageICBCLinkMessage messageICBCLinkMessage = (MessageICBCLinkMessage) messageBase;
      try {

        jsonObject.put("title", messageICBCLinkMessage.getTitle());
        jsonObject.put("description", messageICBCLinkMessage.getDescription());
        jsonObject.put("url", messageICBCLinkMessage.getUrl());
        jsonObject.put("imageurl", messageICBCLinkMessage.getImageUrl());
        jsonObject.put("imagethumbdata", messageICBCLinkMessage.getImageThumbData());
        jsonObject.put("linktype", messageICBCLinkMessage.getType());
        jsonObject.put("businesstype", messageICBCLinkMessage.getBusinessType());
        jsonObject.put("isAllowSendToOther", messageICBCLinkMessage
            .getIsAllowSendToOther());
        jsonObject.put("businessdata", messageICBCLinkMessage.getBusinessData());
        jsonObject.put("sourceuser", messageICBCLinkMessage.getSourceUser());
        jsonObject.put("imagetextattachid", messageICBCLinkMessage.getImageTextAttachId());
        jsonObject.put("imagetextattachno", messageICBCLinkMessage.getImageTextAttachNo());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Location) {
      MessageLocation messageLocation = (MessageLocation) messageBase;
      try {
        jsonObject.put("longitude", messageLocation.getLongitude());
        jsonObject.put("longitude", messageLocation.getLongitude());
        jsonObject.put("latitude", messageLocation.getLatitude());
        jsonObject.put("title", messageLocation.getTitle());
        jsonObject.put("address", messageLocation.getAddress());
        jsonObject.put("image", messageLocation.getImage());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Aiservice) {
      // answers is stored as array text from getJsonString; msgid and questionid are required on
      // reload, because the reader uses getString without a guard.
      MessageAiservice messageAiservice = (MessageAiservice) messageBase;
      try {
        jsonObject.put("msgid", messageAiservice.getMsgid());
        jsonObject.put("answers", messageAiservice.getJsonString());
        jsonObject.put("questionid", messageAiservice.getQuestionid());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Manager_Aiservice) {
      // Same layout as Aiservice plus serverFlag, which the reader also requires.
      MessageManagerAiservice messageManagerAiservice = (MessageManagerAiservice) messageBase;
      try {
        jsonObject.put("msgid", messageManagerAiservice.getMsgid());
        jsonObject.put("answers", messageManagerAiservice.getJsonString());
        jsonObject.put("questionid", messageManagerAiservice.getQuestionid());
        jsonObject.put("serverFlag", messageManagerAiservice.getServerFlag());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_NameCard) {
      // All six name-card keys are read back with unguarded getString, so a null field here drops
      // its key and makes the reload stop at that key.
      MessageNameCard messageNameCard = (MessageNameCard) messageBase;
      try {
        jsonObject.put("userid", messageNameCard.getUserid());
        jsonObject.put("usertype", messageNameCard.getUsertype());
        jsonObject.put("nickname", messageNameCard.getNickname());
        jsonObject.put("area", messageNameCard.getArea());
        jsonObject.put("orgname", messageNameCard.getOrgname());
        jsonObject.put("info", messageNameCard.getInfo());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Matter) {
      MessageMatterForDeal messageMatterForDeal = (MessageMatterForDeal) messageBase;
      try {
        // Example: with remark null, put removes "remark", and on reload getString("remark")
        // throws after title and source are set, leaving remark unset; the inner catch prints the
        // exception.
        jsonObject.put("title", messageMatterForDeal.getTitle());
        jsonObject.put("source", messageMatterForDeal.getSource());
        jsonObject.put("remark", messageMatterForDeal.getRemark());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Standard) {
      MessageStandard messageStandard = (MessageStandard) messageBase;
      // The standard message's stored text is returned as the whole attachment; stringToJson
      // parses it as a JSON object, so it must be object text for setStdmsg to run on reload.
      return messageStandard.getStdmsg();
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_CommonStandard) {
      MessageCommonStandard messageCommonStandard = (MessageCommonStandard) messageBase;
      // CommonStandard text is stored and reloaded as-is, with no JSON parsing on either side.
      return messageCommonStandard.getAllStandardMsg();
    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Notice) {

      MessageNotice messageNotice = (MessageNotice) messageBase;
      // Handled like Standard: raw notice text out, and on reload it must parse as a JSON object.
      return messageNotice.getNoticeMsg();

    } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Bonus) {
      // Six red-packet keys are written, and all of them are required on reload.
      MessageICBCRedGiftMessage messageICBCRedGiftMessage = (MessageICBCRedGiftMessage) messageBase;
      try {
        jsonObject.put("type", messageICBCRedGiftMessage.getType());
        jsonObject.put("bonusid", messageICBCRedGiftMessage.getBonusid());
        jsonObject.put("producer", messageICBCRedGiftMessage.getProducer());
        jsonObject.put("consumer", messageICBCRedGiftMessage.getConsumer());
        jsonObject.put("bless", messageICBCRedGiftMessage.getBless());
        jsonObject.put("validtime", messageICBCRedGiftMessage.getValidtime());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Reached by every branch that builds a JSONObject; for types with no branch this yields "{}".
    return jsonObject.toString();
  }

  /**
   * 数据库取出消息内容并存入到相应messageBase中
   *
   * @param messageBase
   * @param messageAttachmentStr
   */
  public void stringToJson(MessageBase messageBase,
                           String messageAttachmentStr) {
    // Fills the given message in place from a saved attachment string, branching on its content
    // type. Each branch's inner catch handles JSONException, keeping the fields set before the
    // failing key. The outer catch prints other failures, such as a ClassCastException when the
    // content type does not match the subclass or a NumberFormatException from mReadflag.
    try {
      if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Image) {
        MessageImage messageImage = (MessageImage) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // Fields are set in key order; getLong and getInt accept numbers stored by jsonToString,
          // and any missing required key aborts the rest of this branch.
          messageImage.setMessageId(LocalStringUtils.hexToBytes(jsonObject.getString("mMessageId")));
          messageImage.setThumbPath(jsonObject.getString("mThumbPath"));
          messageImage.setImagePath(jsonObject.getString("mImagePath"));
          messageImage.setImageSize(jsonObject.getLong("mImageSize"));
          messageImage.setPackageSize(jsonObject.getInt("mPackageSize"));
          messageImage.setCurrentPackageIndex(jsonObject.getInt("mCurrentPackageIndex"));
          messageImage.setTotalPackageCount(jsonObject.getInt("mTotalPackageCount"));
          messageImage.setProgress(jsonObject.getInt("mProgress"));
          // 原图相关
          if (jsonObject.has("mHaveFullImage")) {
            messageImage.setHave_fullImage(jsonObject.getBoolean("mHaveFullImage"));
            messageImage.setFullImageSize(jsonObject.getInt("mFullImageSize"));
            messageImage.setFullImagePath(jsonObject.getString("mFullImagePath"));
            messageImage.setFullImagePackageSize(jsonObject.getInt("mFullImagePackageSize"));
            messageImage.setTotalFullImagePackageCount(jsonObject.getInt("mTotalFullImagePackageCount"));
            messageImage.setFullImageState(jsonObject.getInt("mFullImageState"));
          }
          // Strings saved without the progressive keys reload with both flags false instead of
          // failing.
          if (jsonObject.has("bprogressvie")) {
            messageImage.setProgressive(jsonObject.getBoolean("bprogressvie"));
          } else {
            messageImage.setProgressive(false);
          }
          if (jsonObject.has("progressvieok")) {
            messageImage.setProgressvieok(jsonObject.getBoolean("progressvieok"));
          } else {
            messageImage.setProgressvieok(false);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Location) {
        MessageLocation messageLocation = (MessageLocation) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          messageLocation.setMessageId(LocalStringUtils.hexToBytes(jsonObject.getString("mMessageId")));
          messageLocation.setThumbPath(jsonObject.getString("mThumbPath"));
          messageLocation.setTitle(jsonObject.getString("title"));
          messageLocation.setAddress(jsonObject.getString("address"));
          messageLocation.setLatitude(jsonObject.getString("latitude"));
          messageLocation.setLongitude(jsonObject.getString("longitude"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Voice) {
        MessageVoice messageVoice = (MessageVoice) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          messageVoice.setMessageId(LocalStringUtils.hexToBytes(jsonObject.getString("mMessageId")));
          messageVoice.setVoicePath(jsonObject.getString("mVoicePath"));
          messageVoice.setLastClipNum(jsonObject.getLong("mLastClipNum"));
          messageVoice.setTotalTime(jsonObject.getInt("mTotalTime"));
          messageVoice.setFrameSize(jsonObject.getLong("mFrameSize"));
          messageVoice.setMode(jsonObject.getLong("mMode"));
          // getString converts a stored number to its text, which parseInt turns back into an int;
          // non-numeric text throws and is caught by the outer catch.
          int iUnread = Integer.parseInt(jsonObject.getString("mReadflag"));
          messageVoice.setIsUnread(iUnread);// 标志是否已读
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_ICBCSMS) {
        MessageICBCSMSGuide messageICBCSMSGuide = (MessageICBCSMSGuide) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // "isguide" is the only required key in this branch; isNull is true for both missing
          // keys and JSON nulls, so the other keys are skipped in either case.
          messageICBCSMSGuide.setIsGuide(jsonObject.getString("isguide"));
          if (!jsonObject.isNull("isguideclosed"))
            messageICBCSMSGuide.setIsGuideClosed(jsonObject.getInt("isguideclosed"));
          if (!jsonObject.isNull("contentNew"))
            messageICBCSMSGuide.setContentnew(jsonObject
                .getString("contentNew"));
          if (!jsonObject.isNull("contentnew2"))
            messageICBCSMSGuide.setContentnew2(jsonObject
                .getString("contentnew2"));
          if (!jsonObject.isNull("hotspot"))
            messageICBCSMSGuide.setHotspot(jsonObject.getString("hotspot"));
          if (!jsonObject.isNull("version"))
            messageICBCSMSGuide.setVersion(jsonObject.getString("version"));
          if (!jsonObject.isNull("subtitle"))
            messageICBCSMSGuide.setSubtitle(jsonObject.getString("subtitle"));
          // MenuInfo
          if (!jsonObject.isNull("menuInfo")) {
            String jsonString = jsonObject.getString("menuInfo");
            JSONArray array = new JSONArray(jsonString);
            // The list is cleared before it is filled, so parsing the same message twice does not
            // duplicate entries; the raw array text is also kept through setNewMenuInfo.
            messageICBCSMSGuide.getMenuInfoList().clear();
            for (int i = 0; i < array.length(); i++) {
              // Each array element is cast to JSONObject; a non-object element throws
              // ClassCastException, which only the outer catch handles, so later sections are not
              // parsed.
              JSONObject json = (JSONObject) array.get(i);
              MessageICBCSMSGuide.MenuInfo menuinfo = messageICBCSMSGuide.new MenuInfo();
              menuinfo.setMenuName(json.getString("menuName"));
              menuinfo.setMenuUrl(json.getString("menuUrl"));
              menuinfo.setForwardcontent(json.getString("forwardcontent"));
              messageICBCSMSGuide.getMenuInfoList().add(menuinfo);
            }
            messageICBCSMSGuide.setNewMenuInfo(jsonObject
                .getString("menuInfo"));
          }
          // Details
          if (!jsonObject.isNull("details")) {
            String jsonStringForDetails = jsonObject.getString("details");
            JSONArray jsonArrayForDetails = new JSONArray(
                jsonStringForDetails);
            // Same clear-then-fill pattern as the menu list; each detail needs no, key, type and
            // value, and the raw text is kept through setNewDetailsInfo.
            messageICBCSMSGuide.getDetail_icbcList().clear();
            for (int i = 0; i < jsonArrayForDetails.length(); i++) {
              JSONObject json = (JSONObject) jsonArrayForDetails
                  .get(i);
              MessageICBCSMSGuide.Detail_ICBC detail_icbc = messageICBCSMSGuide.new Detail_ICBC();
              detail_icbc.setNo(json.getString("no"));
              detail_icbc.setKey(json.getString("key"));
              detail_icbc.setType(json.getString("type"));
              detail_icbc.setValue(json.getString("value"));
              messageICBCSMSGuide.getDetail_icbcList().add(
                  detail_icbc);
            }
            messageICBCSMSGuide.setNewDetailsInfo(jsonObject
                .getString("details"));
          }
          // Buttons
          if (!jsonObject.isNull("buttons")) {
            String jsonStringForButtons = jsonObject
                .getString("buttons");
            JSONArray jsonArrayForrButtons = new JSONArray(
                jsonStringForButtons);
            // Each button needs desc, isFunc, href, ver and img; a missing one stops the branch
            // with the list only partly rebuilt.
            messageICBCSMSGuide.getButtons_icbcs().clear();
            for (int i = 0; i < jsonArrayForrButtons.length(); i++) {
              JSONObject json = (JSONObject) jsonArrayForrButtons
                  .get(i);
              MessageICBCSMSGuide.Buttons_ICBC buttons_ICBC = messageICBCSMSGuide.new Buttons_ICBC();
              buttons_ICBC.setDesc(json.getString("desc"));
              buttons_ICBC.setIsFunc(json.getString("isFunc"));
              buttons_ICBC.setHref(json.getString("href"));
              buttons_ICBC.setVer(json.getString("ver"));
              buttons_ICBC.setImg(json.getString("img"));
              messageICBCSMSGuide.getButtons_icbcs().add(
                  buttons_ICBC);
            }
            messageICBCSMSGuide.setNewButtonsInfo(jsonObject
                .getString("buttons"));
          }
          // Foot
          if (!jsonObject.isNull("foot")) {
            messageICBCSMSGuide.setFoot(jsonObject.getString("foot"));
          }
          if (!jsonObject.isNull("origMsg")) {
            messageICBCSMSGuide.setOrigMessage(jsonObject
                .getString("origMsg"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_ImageText) {
        MessageICBCImageText messageICBCImageText = (MessageICBCImageText) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // Each article becomes a new link message bound to the same owner session; only
          // isAllowSendToOther is optional, and the other six keys must be present.
          JSONArray array = new JSONArray(jsonObject
              .getString("articles"));
          messageICBCImageText.getImageTextList().clear();
          for (int i = 0; i < array.length(); i++) {
            JSONObject json = (JSONObject) array.get(i);
            MessageICBCLinkMessage messageICBCLinkMessage = new MessageICBCLinkMessage(
                messageBase.getOwnerSession());
            messageICBCLinkMessage.setTitle(json.getString("title"));
            messageICBCLinkMessage.setDescription(json
                .getString("description"));
            messageICBCLinkMessage.setUrl(json.getString("url"));
            messageICBCLinkMessage.setImageUrl(json
                .getString("picurl"));
            if (json.has("isAllowSendToOther")) {
              messageICBCLinkMessage.setIsAllowSendToOther(json.getString("isAllowSendToOther"));
            }
            messageICBCLinkMessage.setSourceUser(json
                .getString("sourceuser"));
            messageICBCLinkMessage.setImageTextAttachId(json
                .getString("imagetextattachid"));
            messageICBCLinkMessage.setImageTextAttachNo(json
                .getString("attachno"));
            messageICBCImageText.getImageTextList().add(
                messageICBCLinkMessage);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Link) {
        MessageICBCLinkMessage messageICBCLinkMessage = (MessageICBCLinkMessage) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // Every key is guarded by has, so older strings with fewer keys leave the missing fields
          // at their current values.
          if (jsonObject.has("title"))
            messageICBCLinkMessage.setTitle(jsonObject.getString("title"));
          if (jsonObject.has("description"))
            messageICBCLinkMessage.setDescription(jsonObject
                .getString("description"));
          if (jsonObject.has("url"))
            messageICBCLinkMessage.setUrl(jsonObject.getString("url"));
          if (jsonObject.has("imageurl"))
            messageICBCLinkMessage
                .setImageUrl(jsonObject.getString("imageurl"));
          if (jsonObject.has("imagethumbdata"))
            messageICBCLinkMessage.setImageThumbData(jsonObject
                .getString("imagethumbdata"));
          if (jsonObject.has("linktype"))
            messageICBCLinkMessage.setType(jsonObject
                .getString("linktype"));
          if (jsonObject.has("businesstype"))
            messageICBCLinkMessage.setBusinessType(jsonObject
                .getString("businesstype"));
          if (jsonObject.has("businessdata"))
            messageICBCLinkMessage.setBusinessData(jsonObject
                .getString("businessdata"));
          if (jsonObject.has("sourceuser"))
            messageICBCLinkMessage.setSourceUser(jsonObject
                .getString("sourceuser"));
          if (jsonObject.has("isAllowSendToOther"))
            messageICBCLinkMessage
                .setIsAllowSendToOther(jsonObject
                    .getString("isAllowSendToOther"));

          if (jsonObject.has("imagetextattachid")) {
            messageICBCLinkMessage.setImageTextAttachId(jsonObject
                .getString("imagetextattachid"));
          }

          if (jsonObject.has("imagetextattachno")) {
            messageICBCLinkMessage.setImageTextAttachNo(jsonObject
                .getString("imagetextattachno"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Location) {
        MessageLocation messageLocation = (MessageLocation) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          messageLocation.setLongitude(jsonObject.getString("longitude"));
          messageLocation.setLatitude(jsonObject.getString("latitude"));
          messageLocation.setTitle(jsonObject.getString("title"));
          messageLocation.setAddress(jsonObject.getString("address"));
          messageLocation.setImage(jsonObject.getString("image"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Aiservice) {
        MessageAiservice messageAiservice = (MessageAiservice) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          messageAiservice.setMsgid(jsonObject.getString("msgid"));
          // msgid and questionid are read first and must exist; answers may be absent or null, in
          // which case the existing list is not cleared.
          messageAiservice.setQuestionid(jsonObject.getString("questionid"));
          // answers
          if (!jsonObject.isNull("answers")) {
            String jsonString = jsonObject.getString("answers");
            JSONArray array = new JSONArray(jsonString);
            messageAiservice.getAnswersList().clear();
            for (int i = 0; i < array.length(); i++) {
              JSONObject json = (JSONObject) array.get(i);
              // Answers is an inner class, so each entry is created through this message instance;
              // all five string keys are required.
              MessageAiservice.Answers answers = messageAiservice.new Answers();
              answers.setQuestion(json.getString("question"));
              answers.setAnswer(json.getString("answer"));
              answers.setMatchscore(json.getString("matchscore"));
              answers.setFeedback(json.getString("feedback"));
              answers.setTranshuman(json.getString("transhuman"));
              messageAiservice.getAnswersList().add(answers);
            }
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Manager_Aiservice) {
        MessageManagerAiservice messageManagerAiservice = (MessageManagerAiservice) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          messageManagerAiservice.setMsgid(jsonObject.getString("msgid"));
          messageManagerAiservice.setQuestionid(jsonObject
              .getString("questionid"));
          // serverFlag is required here, so a string saved without it fails before the answers are
          // parsed.
          messageManagerAiservice.setServerFlag(jsonObject
              .getString("serverFlag"));
          // answers
          if (!jsonObject.isNull("answers")) {
            String jsonString = jsonObject.getString("answers");
            JSONArray array = new JSONArray(jsonString);
            messageManagerAiservice.getAnswersList().clear();
            for (int i = 0; i < array.length(); i++) {
              JSONObject json = (JSONObject) array.get(i);
              // CMAnswers adds transmanager to the five Aiservice answer keys; all six are
              // required.
              MessageManagerAiservice.CMAnswers answers = messageManagerAiservice.new CMAnswers();
              answers.setQuestion(json.getString("question"));
              answers.setAnswer(json.getString("answer"));
              answers.setMatchscore(json.getString("matchscore"));
              answers.setFeedback(json.getString("feedback"));
              answers.setTranshuman(json.getString("transhuman"));
              answers.setTransManager(json.getString("transmanager"));
              messageManagerAiservice.getAnswersList().add(answers);
            }
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }

      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_NameCard) {
        MessageNameCard messageNameCard = (MessageNameCard) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // Name-card keys are all read with getString, so the first missing key ends the branch
          // with the earlier fields already set.
          messageNameCard.setUserid(jsonObject.getString("userid"));
          messageNameCard.setUsertype(jsonObject.getString("usertype"));
          messageNameCard.setNickname(jsonObject.getString("nickname"));
          messageNameCard.setArea(jsonObject.getString("area"));
          messageNameCard.setOrgname(jsonObject.getString("orgname"));
          messageNameCard.setInfo(jsonObject.getString("info"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Matter) {
        MessageMatterForDeal messageMatterForDeal = (MessageMatterForDeal) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // Title, source and remark are all required; see the jsonToString note on null remark.
          messageMatterForDeal.setTitle(jsonObject.getString("title"));
          messageMatterForDeal.setSource(jsonObject.getString("source"));
          messageMatterForDeal.setRemark(jsonObject.getString("remark"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Standard) {
        MessageStandard message = (MessageStandard) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // The text is parsed and then re-serialised, so only valid JSON object text reaches
          // setStdmsg; whitespace is normalised, e.g. {"a": 1} becomes {"a":1}.
          message.setStdmsg(jsonObject.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_CommonStandard) {
        MessageCommonStandard message = (MessageCommonStandard) messageBase;
        try {
          // Stored without parsing, matching jsonToString, which returns this text unchanged.
          message.setAllStandardMsg(messageAttachmentStr);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Notice) {
        MessageNotice message = (MessageNotice) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // Parsed and re-serialised like the Standard branch; text that is not an object leaves
          // the notice unchanged.
          message.setNoticeMsg(jsonObject.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (messageBase.getMessageContentType() == MessageBase.Message_ContentType_Bonus) {
        MessageICBCRedGiftMessage messageICBCRedGiftMessage = (MessageICBCRedGiftMessage) messageBase;
        try {
          JSONObject jsonObject = new JSONObject(messageAttachmentStr);
          // All six red-packet keys are required; a missing one stops the branch with earlier
          // fields already set.
          messageICBCRedGiftMessage.setType(jsonObject
              .getString("type"));
          messageICBCRedGiftMessage.setBonusid(jsonObject
              .getString("bonusid"));
          messageICBCRedGiftMessage.setProducer(jsonObject
              .getString("producer"));
          messageICBCRedGiftMessage.setConsumer(jsonObject
              .getString("consumer"));
          messageICBCRedGiftMessage.setBless(jsonObject
              .getString("bless"));
          messageICBCRedGiftMessage.setValidtime(jsonObject
              .getString("validtime"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  private long messageIndex;
  /**
   * Binary id set from the push message or from hex on reload; getMessageId returns this same
   * array, so callers that change it change the message's id.
   */
  private byte[] messageId;
  private long messageFrom;
  private long messageTo;
  // 消息类型
  private int messageDirection;
  private int messageContentType;

  /**
   * Emoji reply state; the index starts at -1 until an index is set.
   */
  private int messageEmojiStatus = 0; //表情应答状态
  private int messageEmojiIndex = -1;

  /**
   * Starts as "" so the getter returns a non-null label until a caller stores null.
   */
  private String messageBusiness = "";     // 消息标签

  private String messageContent;

  private String messageAttachment;

  private int messageStatus;
  private long messageTime;

  /**
   * Stored as an int, while messageIndex is a long.
   */
  private int lastGroupMessageIndex;

  public long getMessageIndex() {
    return messageIndex;
  }

  public void setMessageIndex(long messageIndex) {
    this.messageIndex = messageIndex;
  }

  public byte[] getMessageId() {
    return messageId;
  }

  public void setMessageId(byte[] messageId) {
    this.messageId = messageId;
  }

  public long getMessageFrom() {
    return messageFrom;
  }

  public void setMessageFrom(long messageFrom) {
    this.messageFrom = messageFrom;
  }

  public long getMessageTo() {
    return messageTo;
  }

  public int getMessageDirection() {
    return messageDirection;
  }

  public void setMessageDirection(int messageDirection) {
    this.messageDirection = messageDirection;
  }

  public void setMessageTo(long messageTo) {
    this.messageTo = messageTo;
  }

  public int getMessageContentType() {
    return messageContentType;
  }

  public void setMessageContentType(int messageContentType) {
    this.messageContentType = messageContentType;
  }

  public int getMessageEmojiStatus() {
    return messageEmojiStatus;
  }

  public void setMessageEmojiStatus(int emojiStatus) {
    this.messageEmojiStatus = emojiStatus;
  }

  public int getMessageEmojiIndex() {
    return messageEmojiIndex;
  }

  public void setMessageEmojiIndex(int emojiIndex) {
    this.messageEmojiIndex = emojiIndex;
  }

  public String getMessageBusiness() {
    return messageBusiness;
  }

  public void setMessageBusiness(String messageBusiness) {
    this.messageBusiness = messageBusiness;
  }

  public String getMessageContent() {
    return messageContent;
  }

  public void setMessageContent(String messageContent) {
    this.messageContent = messageContent;
  }

  /**
   * Rebuilds the JSON on each call from the subclass's current fields rather than returning a
   * stored string, so the result always reflects the latest state.
   */
  public String getMessageAttachment() {
    return jsonToString(this);
  }

  /**
   * 将messageAttachmentStr中数据存入thisMessageBase中
   *
   * @param thisMessageBase
   * @param messageAttachmentStr
   */
  public void setMessageAttachment(MessageBase thisMessageBase,
                                   String messageAttachmentStr) {
    // Writes into the message passed in, not necessarily this one, and sets no field directly,
    // because all the work happens in stringToJson's type branches.
    stringToJson(thisMessageBase, messageAttachmentStr);
  }

  public int getMessageStatus() {
    return messageStatus;
  }

  public void setMessageStatus(int messageStatus) {
    this.messageStatus = messageStatus;
  }

  public long getMessageTime() {
    return messageTime;
  }

  public void setMessageTime(long messageTime) {
    this.messageTime = messageTime;
  }

  public int getLastGroupMessageIndex() {
    return lastGroupMessageIndex;
  }

  public void setLastGroupMessageIndex(int lastGroupMessageIndex) {
    this.lastGroupMessageIndex = lastGroupMessageIndex;
  }

  /**
   * Assigned by the constructor and replaceable through setOwnerSession; the status and revoke
   * methods read it through getOwnerSession.
   */
  private SendMessageSessionBase ownerSession;

  public void setOwnerSession(SendMessageSessionBase session) {
    this.ownerSession = session;
  }

  public SendMessageSessionBase getOwnerSession() {
    return ownerSession;
  }

  /**
   * Reads the same mSelectFlag that ismSelectFlag returns.
   */
  public boolean isSelected() {
    return mSelectFlag;
  }

  public void setSelectFlag(boolean selectFlag) {
    this.mSelectFlag = selectFlag;
  }

  /**
   * These four hooks do nothing in the base class; a subclass that needs send confirmation or
   * failure handling supplies its own body.
   */
  public void checkPersonMessageSendOK(List<byte[]> messageIdList) {
  }

  public void checkPersonMessageSendFailed() {
  }

  public void checkGroupMessageSendOK(List<byte[]> messageIdList) {
  }

  public void checkGroupMessageSendFailed() {
  }

  /**
   * 离线消息
   */
  private boolean isOffLineMsg;

  /**
   * Plain flag for offline messages; no method in this class reads it.
   */
  public boolean getIsOffLineMsg() {
    return isOffLineMsg;
  }

  public void setIsOffLineMsg(boolean isOffLineMsg) {
    this.isOffLineMsg = isOffLineMsg;
  }


  private String have_remind_userId;

  public String getHave_remind_userId() {
    return have_remind_userId;
  }

  public void setHave_remind_userId(String have_remind_userId) {
    this.have_remind_userId = have_remind_userId;
  }

  /**
   * 撤回消息
   */
  public void onMessageRevokeOk(ClientMessage clientMessage,
                                long sendTime) {

  }

  public void onMessageRevokeFailed(ClientMessage clientMessage) {

  }

  /**
   * Stored and returned unchanged; none of the conversion or status methods reads pushContent or
   * icbcMessage.
   */
  private String pushContent;

  public String getPushContent() {
    return pushContent;
  }

  public void setPushContent(String pushContent) {
    this.pushContent = pushContent;
  }

  private String icbcMessage;

  public String getICBCMessage() {
    return icbcMessage;
  }

  public void setICBCMessage(String icbcMessage) {
    this.icbcMessage = icbcMessage;
  }

  /**
   * Escapes a value for a JSON string literal that the message classes build by concatenation.
   */
  protected static String escapeJson(String s) {
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray()) {
      switch (c) {
        case '"': sb.append("\\\""); break;
        case '\\': sb.append("\\\\"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default:
          if (c < 0x20) {
            sb.append(String.format("\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }

}
