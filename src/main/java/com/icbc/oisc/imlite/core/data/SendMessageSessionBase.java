/*
 * Keeps one conversation's state: a cached window of the newest messages loaded from
 * SessionAndMessageDAO, its offset in the stored history, the total and unread counts, and a queue
 * of messages that are still being sent. initMessageList fills the window, and most readers call
 * it first; paging methods then prepend older pages of MAX_SESSION_MSG_COUNT rows and move
 * beginMsgPosition back toward 0. Every message read from storage passes through resetMessage,
 * which rebuilds image transfer objects and marks stale sending messages as failed. The queue is
 * worked one message at a time: removing an entry resends the next one through resendMessage. The
 * rest of the class turns each message kind into a UTF-8 JSON byte payload and keeps a static
 * cache of public-account do-not-disturb flags.
 */
package com.icbc.oisc.imlite.core.data;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.android.api.utils.lang.MD5Util;
import com.icbc.mims.thirdparty.filter.util.MimsDes;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.ChatDraft;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.messageBean.Eventdata;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.datastruct.messageBean.MessageCMClick;
import com.icbc.oisc.datastruct.messageBean.MessageCMPublicText;
import com.icbc.oisc.datastruct.messageBean.MessageClick;
import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageICBCLinkMessage;
import com.icbc.oisc.datastruct.messageBean.MessageICBCRedGiftMessage;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageLocation;
import com.icbc.oisc.datastruct.messageBean.MessageNameCard;
import com.icbc.oisc.datastruct.messageBean.MessageNotSupport;
import com.icbc.oisc.datastruct.messageBean.MessageNotice;
import com.icbc.oisc.datastruct.messageBean.MessagePublicMenu;
import com.icbc.oisc.datastruct.messageBean.MessagePublicText;
import com.icbc.oisc.datastruct.messageBean.MessageStandard;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.datastruct.messageBean.MessageVoice;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.utils.BitmapUtils;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.ImageUtils;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.UserCardAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actual sending of new text and image messages is left to the abstract methods at the end.
 * resendMessage casts this to SendMessageSessionSingle when the type is Session_Type_Single, so a
 * single-chat session must be that class.
 */
public abstract class SendMessageSessionBase implements Serializable {

    /**
     * Session type codes read by getNewsFlag, getUserIdOrGroupId and resendMessage. None of those
     * methods has a branch for Session_Type_Group, so group sessions get their default results
     * (false, 0, no listener call).
     */
    public static final int Session_Type_UnKnow = 0;
    public static final int Session_Type_Single = 1;
    public static final int Session_Type_Group = 2;
    public static final int Session_Type_Public_Account = 3;

    /**
     * Static cache from public account id to its do-not-disturb result, shared by every session
     * instance. isReservedPublic fills it on first lookup and updateReservedPublic overwrites
     * entries. Nothing else removes entries, so a cached value stays until updateReservedPublic
     * replaces it.
     */
    private static Map<Long, Boolean> reserved = new HashMap<Long, Boolean>();
    public static final long ELIFE_PUBLIC_ACCONT_PEERID = 500001;//门口银行
    public static final long HOBBIES_GROUP_ACCONT_PEERID = 500002;//爱好者圈子
    public static final long GROUP_SEND_HELPER = 500003;//收发助手
    public static final long GROUP_SEND_HELPER_MYCUS = 500004;//投诉接口


    private long userId = 0;//对面用户的ID
    private byte[] last_message_id;
    private String last_message_content;
    private long last_message_status;
    private long last_message_state;
    private long last_message_type;
    private String last_message_bussiness;
    private long last_message_time;
    private long last_message_from;
    private long last_groupMessage_index = -1;
    private long sort_time;
    private long is_top;
    private int is_display;
    private int have_remind_me;
    private int not_read_count;
    private int have_draft;
    private int top_changed;
    private int session_Type;
    private int msgTotalCount;

    private int mBelongTo = BelongsUndefine;
    public static int BelongsUndefine = 0;
    public static int BelongToMessage = 1;
    public static int BelongToManager = 2;
    public static int userCipherFlag = -1;

    /**
     * The keys are byte arrays, which HashMap hashes and compares by identity. A lookup therefore
     * finds an entry only when given the very same array object, not an equal copy.
     */
    public HashMap<byte[], MessageImage> isDownloadingThumb = new HashMap<byte[], MessageImage>();

    /**
     * Cached messages, oldest first. Index 0 matches stored row beginMsgPosition, and new messages
     * are appended at the end. The list stays empty until initMessageList runs or cacheNewMessages
     * adds a batch.
     */
    public ArrayList<MessageBase> messageList = new ArrayList<MessageBase>();
    private ChatDraft chatDraft;
    /**
     * Offset in the stored history of the first cached message. The paging methods lower it as
     * they prepend older pages, and 0 means the cache reaches back to the first stored message.
     */
    private int beginMsgPosition = 0;
    public boolean messageListInitedFlag = false;
    private final int SessionCheckMessageCount = 10;

    /**
     * Queue of messages still being sent, in insertion order. keepSendingMessage always retries
     * the head, and a successful removal moves on to the next entry.
     */
    private List<MessageBase> sendingMessages = new ArrayList<MessageBase>();
    public boolean initSendingMessageFlag = false;

    protected SendMessageSessionBase() {

    }

    /**
     * Reads the type and id of the session passed in, not of this object. Single chats ask
     * UserCardAdapter.isNoNotify and public accounts ask isPublicNoNotify; every other type
     * returns false.
     */
    public boolean getNewsFlag(SendMessageSessionBase session) {
        long userid = session.getUserId();
        if (session.getSessionType() == Session_Type_Single) {

            return UserCardAdapter.isNoNotify(userid);

        } else if (session.getSessionType() == Session_Type_Public_Account) {

            return UserCardAdapter.isPublicNoNotify(userid);

        }

        return false;
    }

    /**
     * Returns the peer id for single and public-account sessions and 0 for any other type,
     * including groups. The no-argument overload below returns userId whatever the type is.
     */
    public long getUserIdOrGroupId(SendMessageSessionBase session) {

        if (session.getSessionType() == SendMessageSessionBase.Session_Type_Single) {

            return session.getUserId();

        } else if (session.getSessionType() == SendMessageSessionBase.Session_Type_Public_Account) {

            return session.getUserId();

        }

        return 0;
    }

    public long getUserIdOrGroupId() {

        return userId;
    }

    /**
     * Loads the newest max(unread, 10) messages. Example: 35 stored and 3 unread gives updateCount
     * 10 and beginMsgPosition 25, so rows 25 to 34 are queried. With 15 unread it queries 15 rows
     * from offset 20. With only 6 stored, all 6 are loaded from offset 0. The method is
     * synchronized and returns at once once the flag is set.
     */
    public synchronized void initMessageList() {
        if (messageListInitedFlag) {
            return;
        }

        int updateCount = Math.max(getNot_read_count(), MAX_SESSION_MSG_COUNT);
        int messageCount = SessionAndMessageDAO.getInstance().getMessageNum(this);
        msgTotalCount = messageCount;
        if (messageCount < updateCount) {
            updateCount = messageCount;
            beginMsgPosition = 0;
        } else {
            beginMsgPosition = messageCount - updateCount;
        }
        long time = System.currentTimeMillis();
        List<MessageBase> messageLists = new ArrayList<MessageBase>();
        messageLists = SessionAndMessageDAO.getInstance().queryMessages(beginMsgPosition, updateCount, this);

        // The flag must be set before the loop. addMessage only appends while it is true, and its
        // duplicate check calls initMessageList again; with the flag set, that nested call returns
        // at once instead of loading a second time.
        messageListInitedFlag = true;
        for (MessageBase message : messageLists) {
            // Each stored message goes through resetMessage first, so stale sending messages are
            // marked failed and image transfer objects are rebuilt before the UI sees them.
            addMessage(resetMessage(message), false);
        }
    }

    /**
     * Only starting the thread is synchronized. The query, queueing and the first resend run on
     * the new thread, and initSendingMessageFlag is set only at the end of that thread's work.
     */
    public synchronized void initResendingMessage(final long beginPos, final long endPos) {
        if (initSendingMessageFlag) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 查询发送中的消息
                List<MessageBase> messages = SessionAndMessageDAO.getInstance().queryMessages(beginPos, endPos, 1, SendMessageSessionBase.this);
                // The DAO query takes the given position range plus an argument of 1. Each result
                // is queued through addSendingMessage, which skips ids that are already queued.
                if (messages != null && messages.size() > 0) {
                    for (MessageBase message : messages) {
                        addSendingMessage(message);
                    }
                }

                // Starts the chain by resending the head of the queue. Later entries follow one by
                // one as removeSendingMessage takes each finished one out.
                keepSendingMessage();

                initSendingMessageFlag = true;

            }
        }).start();
    }

    /**
     * Clears only the in-memory cache. Stored rows are kept, and the next reader that calls
     * initMessageList reloads the newest window.
     */
    public synchronized void clearMessageList() {
        if (messageListInitedFlag) {
            messageList.clear();
            messageListInitedFlag = false;
        }
    }

    // 是否有发送中的信息
    public boolean containsSendingMessage(byte[] id) {
        if (sendingMessages == null) {
            return false;
        }

        for (MessageBase message : sendingMessages) {

            // An entry matches when its id has the same bytes as the given id or is the same array
            // object.
            if (Arrays.equals(message.getMessageId(), id)
                    || message.getMessageId().equals(id)) {
                return true;
            }

        }

        return false;
    }

    // 发送消息
    public boolean addSendingMessage(MessageBase message) {
        // The queue is created on first use here, while containsSendingMessage and
        // removeSendingMessage treat a null queue as empty.
        if (sendingMessages == null) {
            sendingMessages = new ArrayList<MessageBase>();
        }

        for (MessageBase messageBase : sendingMessages) {

            // A message whose id is already queued is rejected with false, so each id is retried
            // at most once per pass, and the first queued instance is the one kept.
            if (Arrays.equals(messageBase.getMessageId(), message.getMessageId())
                    || messageBase.getMessageId().equals(message.getMessageId())) {
                return false;
            }
        }

        sendingMessages.add(message);
        return true;
    }

    // 移除消息发送成功
    public boolean removeSendingMessage(byte[] id) {

        if (sendingMessages == null) {
            return false;
        }

        for (MessageBase message : sendingMessages) {

            if (Arrays.equals(message.getMessageId(), id)
                    || message.getMessageId().equals(id)) {

                // The loop returns right after the removal and never iterates the changed list
                // again, which keeps the for-each from failing on the modification.
                sendingMessages.remove(message);

                // Removing an entry resends the new head of the queue, so queued messages go out
                // one after another. If the queue is now empty, keepSendingMessage does nothing.
                keepSendingMessage();

                return true;
            }
        }

        return false;
    }

    // 重置session 消息
    public void clearSendingMessages() {
        // Empties the queue without touching stored statuses. After this, resetMessage no longer
        // sees these ids as queued and can mark them failed once they are more than a minute old.
        sendingMessages.clear();
    }

    /**
     * Takes the first queued message, in insertion order, and hands it to resendMessage. Nothing
     * happens when the queue is null or empty.
     */
    public void keepSendingMessage() {
        if (sendingMessages == null || sendingMessages.size() == 0) {
            return;
        }

        MessageBase message = null;
        for (MessageBase msg : sendingMessages) {

            message = msg;

            break;
        }

        resendMessage(message);
    }

    // 如果是正在发送的消息，如果发送一分钟后依然没有发送成功，置为发送失败
    public MessageBase resetMessage(MessageBase message) {
        // For direction 2 image messages, the receive state is rebuilt from the stored sizes. A
        // fresh ClientImage is attached so that a later download can resume with the right package
        // count.
        if (message.getMessageDirection() == 2) {

            if (message.getMessageContentType() == 2) {

                MessageImage imageMessage = (MessageImage) message;

                // A thumbnail whose status is not 9 gets a new receive ClientImage, built only
                // when a package size is stored. Its status is then reset to 0 and saved.
                if (imageMessage.getMessageStatus() != 9) {

                    long uid = imageMessage.getMessageTo();

                    if (imageMessage.getPackageSize() != 0) {

                        ClientImage clientImage = ClientImage.createImage4Receive(uid, (int) imageMessage.getImageSize(), imageMessage.getPackageSize(), imageMessage.getMessageId());
                        clientImage.setReceiveEvent(imageMessage);

                        if (imageMessage.isProgressive()) {
                            clientImage.setProgressive(true);
                        }

                        imageMessage.setClientImage(clientImage);
                        imageMessage.setTotalPackageCount(clientImage.getPackageTotalCount());

                    }
                    imageMessage.setMessageStatus(0);
                    SessionAndMessageDAO.getInstance().updateMessage(message);

                }

                // When a full image exists and its state is not 1, a second ClientImage is built
                // from the full-image sizes and the message time. It replaces any ClientImage
                // attached above, the state is set to -1, and the row is saved.
                if (imageMessage.isHave_fullImage() && imageMessage.getFullImageState() != 1) {

                    long uid = imageMessage.getMessageTo();

                    if (imageMessage.getFullImageSize() != 0) {

                        ClientImage clientImage = ClientImage.createImage4Receive(uid, (int) imageMessage.getImageSize(), imageMessage.getPackageSize(), imageMessage.getFullImageSize(), imageMessage
                                .getFullImagePackageSize(), imageMessage.getMessageId(), imageMessage.getMessageTime());

                        clientImage.setReceiveEvent(imageMessage);
                        imageMessage.setClientImage(clientImage);
                        imageMessage.setTotalFullImagePackageCount(clientImage.getDefaultPackageTotalCount());

                    }
                    imageMessage.setFullImageState(-1);
                    SessionAndMessageDAO.getInstance().updateMessage(message);
                    return message;
                }

            }

        } else if (message.getMessageStatus() == 1) {

            // Standard messages whose stdmsg JSON has msgtype "filemsg" are returned unchanged.
            // Content that is not valid JSON is ignored, and the message falls through to the
            // timeout check below.
            if (message instanceof MessageStandard) {
                try {
                    String msgcontent = ((MessageStandard) message).getStdmsg();
                    JSONObject hasfile = new JSONObject(msgcontent);
                    // 如果是文件消息，用特别的逻辑处理，主要是不能直接更新message
                    // status,会导致文件一直在uploading
                    if (hasfile.has("msgtype") && "filemsg".equals(hasfile.getString("msgtype")))
                        return message;
                } catch (Exception e) {
                }
            }

            // The timeout counts from the message time, which resendMessage refreshes. Example: a
            // message with status 1 and time T, checked at T+90000 ms and not in the queue, is set
            // to 3 and saved. Checked at T+30000 ms, or while still queued, it is left alone.
            if (!containsSendingMessage(message.getMessageId())
                    && System.currentTimeMillis()
                    - message.getMessageTime() > 1 * 60
                    * 1000) {

                message.setMessageStatus(3);
                SessionAndMessageDAO.getInstance().updateMessage(message);
            }

        }

        return message;
    }

    public int getBeginMsgPosition() {
        return beginMsgPosition;
    }

    // 添加消息
    public void addMessage(MessageBase message, boolean updateSession) {

        // The message joins the cache only after initMessageList has run. A message with a
        // non-null id is skipped when an equal id is already cached, and a message with a null id
        // is always appended.
        if (messageListInitedFlag) {
            if (message.getMessageId() != null) {
                if (!isRepeatMessage(message.getMessageId())) {
                    messageList.add(message);
                }
            } else {
                messageList.add(message);
            }
        }

        // Saving happens whether or not the cache was filled or the message was a duplicate, and
        // msgTotalCount rises with every call where updateSession is true.
        if (updateSession) {
            msgTotalCount++;
            SessionAndMessageDAO.getInstance().updateSessionAndInsertMessage(this, message);
        }
    }

    /**
     * 缓存新消息列表
     */
    public void cacheNewMessages(List<MessageBase> mBases) {
        // Caches an incoming batch without touching storage. Every message passes through
        // resetMessage, and messageListInitedFlag is left as it is.
        if (mBases == null || mBases.size() <= 0)
            return;

        if (messageList.size() == 0) {
            messageList.addAll(resetMessageList(mBases));
            return;
        }

        // Compares only the last cached index with the first index in the batch, so the batch must
        // be in ascending order. Example: last cached 40 and batch starting at 41 means the batch
        // is appended; a batch starting at 40 or lower is dropped as a whole.
        if (messageList.size() > 0
                && messageList.get(messageList.size() - 1).getMessageIndex() < mBases.get(0).getMessageIndex()) {

            messageList.addAll(resetMessageList(mBases));

        }

    }

    /**
     * 展示消息，不写入数据库
     */
    public void displayMessage(MessageBase message, boolean updateSession) {

        // Same cache rule as addMessage, but nothing is saved.
        if (messageListInitedFlag) {
            if (message.getMessageId() != null) {

                if (!isRepeatMessage(message.getMessageId())) {
                    messageList.add(message);
                }

            } else {
                messageList.add(message);
            }
        }
        // The total grows even when the message was skipped as a duplicate or the cache was not
        // filled.
        msgTotalCount++;

    }

    public void addMessageWithOutUserCard(MessageBase message) {
        // Saves and updates the session row only. The cache and msgTotalCount are not changed.
        SessionAndMessageDAO.getInstance().updateSessionAndInsertMessage(this, message);
    }

    // 删除元素
    public void deleteMessage(MessageBase message) {

        // If equals-based removal fails, the cache is searched for an entry with the same id as a
        // hex string, and that entry is removed. The entry found is also the one passed to the DAO
        // and to the file cleanup below.
        if (!messageList.remove(message)) {
            String messageId = LocalStringUtils.byteArray2HEXString(message.getMessageId());
            for (int i = 0; i < messageList.size(); i++) {
                MessageBase mb = messageList.get(i);
                String mbId = LocalStringUtils.byteArray2HEXString(mb.getMessageId());
                if (mbId.equals(messageId)) {
                    message = mb;
                    break;
                }
            }
            messageList.remove(message);
        }

        // The total is lowered and the stored row deleted even if no cached copy was found.
        msgTotalCount--;
        SessionAndMessageDAO.getInstance().updateSessionAndDeleteMessage(this, message);

        // Files are removed after the stored row, using the paths held by the message object.
        deleteMessageResource(message);
    }

    /**
     * 根据id查找消息
     */
    public MessageBase findMessageByMessageId(byte[] messageId) {
        // Forces the cache to load, then searches only the cached window. Older stored messages
        // before beginMsgPosition return null.
        initMessageList();

        for (int i = 0; i < messageList.size(); i++) {

            if (Arrays.equals(messageList.get(i).getMessageId(), messageId)) {
                return messageList.get(i);
            }
        }

        return null;
    }

    public MessageBase findMessageByIdAndType(byte[] messageId, int messageType) {
        initMessageList();

        for (int i = 0; i < messageList.size(); i++) {

            // Both the id bytes and the content type must match, so the same id with another
            // content type is not returned.
            if (Arrays.equals(messageList.get(i).getMessageId(), messageId)
                    && messageList.get(i).getMessageContentType() == messageType) {
                return messageList.get(i);
            }
        }

        return null;
    }

    /**
     * Deletes the local file tied to a content type: 3 deletes the voice path, 2 and 8 delete the
     * thumbnail path. Any other type has no file removed here.
     */
    private void deleteMessageResource(MessageBase message) {
        String str;
        switch (message.getMessageContentType()) {
            case 3: // 语音
                MessageVoice voice = (MessageVoice) message;
                str = voice.getVoicePath();
                FileUtils.deleteFile(str);
                break;

            case 2: // 图片
                MessageImage image = (MessageImage) message;
                str = image.getThumbPath();
                FileUtils.deleteFile(str);
                break;

            case 8: // 位置
                MessageLocation location = (MessageLocation) message;
                str = location.getThumbPath();
                FileUtils.deleteFile(str);
                break;
            case 7: // 链接
                str = ((MessageICBCLinkMessage) message).getImageThumbData();
                // For type 7, the thumb value is deleted only when it is a non-empty path ending
                // in ".ic". Other values are not treated as files.
                if (!TextUtils.isEmpty(str) && str.endsWith(".ic")) {
                    FileUtils.deleteFile(str);
                }
                break;
        }
    }

    public void clearAllMessageResource() {
        // Queries rows 0 to msgTotalCount, so the cleanup covers exactly as many rows as the
        // counter claims.
        List<MessageBase> list = SessionAndMessageDAO.getInstance().queryMessages(0, msgTotalCount, this);

        for (int i = 0; i < list.size(); i++) {
            MessageBase message = list.get(i);
            deleteMessageResource(message);
        }
    }

    // 清空会话所有记录
    public void clearMessage() {

        // Files are removed first because their paths are read from the stored rows that the next
        // call clears.
        clearAllMessageResource();
        SessionAndMessageDAO.getInstance().updateSessionAndClearMessage(this);

        // The in-memory reset, including the unread count, runs only when the counter was
        // positive. With a counter of 0, the cache and flag are left as they were.
        if (msgTotalCount > 0) {
            messageList.clear();
            msgTotalCount = 0;
            not_read_count = 0;
            messageListInitedFlag = false;
        }

    }

    /**
     * Sets status 1 and refreshes the time, then saves the row. Only content types 1 (text) and 2
     * (image) are actually sent; for every other type the method ends after saving.
     */
    public void resendMessage(final MessageBase message) {

        final MessageBase finalmsg = message;
        message.setMessageStatus(1);
        // Refreshing the time restarts resetMessage's one-minute window, so a message being resent
        // is not marked failed because of its old time.
        message.setMessageTime(System.currentTimeMillis());

        // For single chats, the listener hears about the status change before the row is saved and
        // before any network work.
        if (session_Type == SendMessageSessionBase.Session_Type_Single) {

            SendMessageSessionSingle sendMessageSessionSingle = (SendMessageSessionSingle) this;

            if (sendMessageSessionSingle.getSessionSingleListener() != null) {
                sendMessageSessionSingle.getSessionSingleListener().messageStatusChanged(message);
            }
        }

        SessionAndMessageDAO.getInstance().updateMessage(message);

        int contentType = message.getMessageContentType();

        switch (contentType) {

            case 1: // 文本
                MessageText mt = (MessageText) finalmsg;
                // The ClientMessage is built once with the recipient, content and message, given
                // the message id, and reused on every later resend.
                if (mt.getClientMessage() == null) {
                    ClientMessage clientMessage = ClientMessage.createClientMessage(mt.getMessageTo(), mt.getMessageContent(), mt);

                    mt.setClientMessage(clientMessage);
                    clientMessage.setMessageId(mt.getMessageId());
                }

                mt.getClientMessage().send();
                break;

            case 2: // 图片

                // Image work (file reads, MD5, compression, upload) runs on an AsyncTask
                // background thread. The method returns before the image is sent.
                new AsyncTask<Void, String, String>() {

                    @Override
                    protected String doInBackground(Void... params) {

                        try {
                            MessageImage msgImage = (MessageImage) finalmsg;
                            ClientImage clientImage = msgImage.getClientImage();

                            // The first resend builds the send ClientImage and records the MD5 of
                            // the image file. Later resends reuse that object and its MD5.
                            if (clientImage == null) {

                                clientImage = ClientImage.createImage4Send(msgImage.getMessageTo(), msgImage);
                                msgImage.setClientImage(clientImage);
                                clientImage.setMessageId(msgImage.getMessageId());

                                String md5 = MD5Util.getImageMD5(msgImage.getImagePath());
                                clientImage.setMd5(md5);
                                IMLog.e("tlt SendMessageSessionBase resendMessage 794 发送大图设置MD5[ " + md5 + " ]id:" + LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));

                            }

                            byte[] data = null;
                            long size = msgImage.getImageSize();

                            // Image bytes are loaded only when the message holds none. The size is
                            // then reset to the length of the bytes actually loaded.
                            if (!msgImage.haveImageData()) {
                                // For 32-byte ids, the raw file is tried first. A read error
                                // leaves data null so the resize path below takes over.
                                if (msgImage.getMessageId().length == 32) {
                                    try {
                                        data = FileUtils.getBytes(msgImage.getImagePath());
                                    } catch (Exception e) {
                                        data = null;
                                    }
                                }

                                // The image path is parsed as a Uri and compressed, with quality
                                // 75 and limits of 800 by 800, through
                                // BitmapUtils.getResizedImageData.
                                if (data == null) {

                                    Uri imageUri = null;
                                    imageUri = Uri.parse(msgImage.getImagePath());
                                    // 对图片进行优化 压缩图片
                                    data = BitmapUtils.getResizedImageData(IMApp.getInstance().getApplication(), imageUri, 75,
                                            800, 800, false);

                                }
                                size = data.length;
                                msgImage.setImageData(data);
                                msgImage.setImageSize(size);
                            }

                            final File tempFile = new File(msgImage.getImagePath());

                            // 32-byte ids send only an index: the size plus the first 16
                            // characters of the id decoded as UTF-8. Other ids upload the bytes
                            // with the thumbnail's width and height from
                            // ImageUtils.getImageParams.
                            if (msgImage.getMessageId().length == 32) {

                                try {
                                    clientImage.sendIndex((int) size, new String(msgImage.getMessageId(), "UTF8")
                                            .substring(0, 16));
                                } catch (UnsupportedEncodingException e) {
                                    // If UTF-8 decoding throws, the index is sent with the
                                    // thumbnail's dimensions instead of the id prefix.
                                    RelativeLayout.LayoutParams layoutParams = ImageUtils.getImageParams(msgImage
                                            .getThumbPath());
                                    clientImage.sendIndex((int) size, layoutParams.width, layoutParams.height, false,
                                            null);
                                }

                            } else {
                                RelativeLayout.LayoutParams layoutParams = ImageUtils.getImageParams(msgImage
                                        .getThumbPath());
                                clientImage.sendImage(data, msgImage.getThumbPath(), clientImage.getMd5(),
                                        layoutParams.width, layoutParams.height);
                            }

                        } catch (Exception e) {
                        }

                        // Any exception in the background work is swallowed. The message keeps the
                        // status 1 and time set before the task started.
                        return null;
                    }

                }.execute();

                break;

        }

    }

    /**
     * Forces the cache to load and returns its newest entry, or null when the session has no
     * messages.
     */
    public MessageBase getLastMessage() {
        initMessageList();

        if (messageList.size() > 0) {
            return messageList.get(messageList.size() - 1);
        } else {
            return null;
        }

    }

    /**
     * 查找包含特定内容的消息
     */

    public List<MessageBase> searcheMessages(String str) {

        // A null or empty query returns a new empty list without touching the DAO. Otherwise the
        // DAO searches this session's stored messages.
        if (str == null || str.equals("")) {

            return new ArrayList<MessageBase>();
        }

        return SessionAndMessageDAO.getInstance().searcheMessages(str, this);
    }

    /*
     * 吐的会话，相当于消息删除，但是未读不减少
     */
    public void DeleteMsgCountIncrease(MessageBase message) {

        // The message is marked with content type 14 in storage and in every cached copy with the
        // same id, whether matched by bytes or by the same array. It then rebuilds the session's
        // last-message text from what remains.
        message.setMessageContentType(14);
        SessionAndMessageDAO.getInstance().updateMessage(message);

        byte[] messageId =message.getMessageId();
        for(int i = 0;i<messageList.size();i++) {
            byte[] aMessageId = messageList.get(i).getMessageId();
            if (Arrays.equals(messageId, aMessageId) || messageId.equals(aMessageId)) {
                messageList.get(i).setMessageContentType(14);
            }
        }

        // When the cache is empty, the whole stored history, up to msgTotalCount rows, is loaded
        // straight into messageList. Those rows do not pass through resetMessage.
        if (this.messageList == null
                || this.messageList.size() <= 0) {
            this.messageList = (ArrayList<MessageBase>) SessionAndMessageDAO
                    .getInstance().queryMessages(0,
                            this.getMessageTotalCount(), this);

        }

        if (this.messageList != null && this.messageList.size() > 0) {

            MessageBase tmpTip = null;
            // Walks from the newest message backward to the first one not of type 14. Its DAO tip
            // text becomes the session's last content and also the content of the marked message.
            for(int i = this.messageList.size()-1;i>=0;i--) {
                if (this.messageList.get(i).getMessageContentType()!=14) {
                    tmpTip = this.messageList.get(i);
                    break;
                }
            }

            if (tmpTip != null) {
                String tip = SessionAndMessageDAO.getInstance().getTip(tmpTip);
                this.setLast_message_content(tip);
                message.setMessageContent(tip);
            } else {
                // When every message is type 14, or none are cached, both texts are set to "".
                this.setLast_message_content("");
                message.setMessageContent("");
            }

        } else {

            this.setLast_message_content("");
            message.setMessageContent("");

        }

        // The session row is saved once, after the last-message text is rebuilt.
        SessionAndMessageDAO.getInstance().updateSession(this);
    }

    /*
     * 有新消息到来增加没读消息
     */
    public void notReadMsgCountIncrease(MessageBase message) {
        // Adds one unread message, lets the session manager handle ELife sessions, and saves the
        // session before the brand check.
        not_read_count += 1;

        IMCore.getSessionManager().dealElifeSession(this);
        SessionAndMessageDAO.getInstance().updateSession(this);

        //下面是小米
        String brand = android.os.Build.BRAND;
        IMLog.logInFile("===trace=conn==", "Constants.MOBLIE_BRAND_HUAWEI.equalsIgnoreCase(brand):"
                + "Huawei".equalsIgnoreCase(brand));
        IMLog.logInFile("===trace=conn==", "Constants.MOBLIE_BRAND_HUAWEI.equalsIgnoreCase(brand):"
                + "Huawei");
        IMLog.logInFile("===trace=conn==", "Constants.MOBLIE_BRAND_HUAWEI.equalsIgnoreCase(brand):"
                + brand);
        // Build.BRAND is compared case-insensitively, and any brand other than these three returns
        // here.
        if (!"Xiaomi".equalsIgnoreCase(brand)
                && !"Huawei".equalsIgnoreCase(brand)
                && !"Honor".equalsIgnoreCase(brand)) {
            return;
        }


        boolean isOffMsg = message.getIsOffLineMsg();
    }

    /*
     * 有新消息到来增加没读消息，Mail
     */
    public void notReadMsgCountIncreaseForMail(MessageBase message) {

        // Does not change not_read_count. It runs the ELife handling, saves the session and reads
        // the user's own card.
        IMCore.getSessionManager().dealElifeSession(this);
        SessionAndMessageDAO.getInstance().updateSession(this);
        IMCore.getContactManager().getSelfCard();

        if ("Xiaomi".equals(android.os.Build.BRAND)) {
            boolean isOffMsg = message.getIsOffLineMsg();
        }

    }

    /*
     * 有新消息到来增加没读消息，多张
     */
    public void notReadMsgCountIncrease(int iMessageIncreaseNum) {

        // Adds n unread messages and saves. Unlike the single-message overload, it skips the ELife
        // handling and brand logging.
        not_read_count += iMessageIncreaseNum;
        SessionAndMessageDAO.getInstance().updateSession(this);
    }

    // 清空未读消息数
    public void notReadMsgCountZero() {
        // Resets the count in memory and saves the session row.
        not_read_count = 0;
        if (userId != GROUP_SEND_HELPER || userId != GROUP_SEND_HELPER_MYCUS) {
            SessionAndMessageDAO.getInstance().updateSession(this);
            // When IMCore.isCoreFlag() is false, the clear is also sent through the app's AIDL
            // interface with this session's type and id. A RemoteException is only printed.
            if (!IMCore.isCoreFlag()) {
                try {
                    IMApp.getInstance().getMyAidlInterface().clearNotReadCount(this.getSessionType(), this.getUserIdOrGroupId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts only cached messages, loading the cache first if needed, not the stored total.
     */
    public int getMessageListCount() {
        initMessageList();
        return messageList.size();
    }

    /**
     * Out-of-range positions, negative or at or past the cache size, return null instead of
     * throwing.
     */
    public MessageBase getMessageByPostion(int postion) {
        initMessageList();
        if (postion >= 0 && postion < messageList.size()) {
            return messageList.get(postion);
        } else {
            return null;
        }

    }

    /**
     * Returns a new list holding the cached messages, so callers can keep it while the cache
     * grows. The messages themselves are shared objects.
     */
    public List<MessageBase> loadMessage() {
        initMessageList();

        List<MessageBase> mblist = new ArrayList<MessageBase>();

        for (int i = 0; i < messageList.size(); i++) {

            mblist.add(messageList.get(i));

        }

        return mblist;

    }

    /**
     * Ids are compared with ==, so only cached messages holding the very same byte array object
     * are collected. A null message returns null.
     */
    public List<MessageBase> reLoadMessage(MessageBase message) {

        if (message == null) {
            return null;
        }

        initMessageList();
        MessageBase mb;
        List<MessageBase> list = new ArrayList<MessageBase>();
        for (int i = 0; i < messageList.size(); i++) {
            mb = messageList.get(i);
            if (mb.getMessageId() == message.getMessageId()) {
                list.add(mb);
            }
        }

        return list;
    }

    /**
     * Prepends the previous page. Example: beginMsgPosition 25 queries 10 rows from offset 15 and
     * sets it to 15. With 7, it queries 7 rows from 0 and sets it to 0. At 0, it queries 0 rows.
     */
    public List<MessageBase> upLoadMoreMessage() {
        initMessageList();
        int i = 0;
        int j = 0;

        if (beginMsgPosition < MAX_SESSION_MSG_COUNT) {
            i = 0;
            j = beginMsgPosition;
            beginMsgPosition = 0;
        } else {
            i = beginMsgPosition - MAX_SESSION_MSG_COUNT;
            j = MAX_SESSION_MSG_COUNT;
            beginMsgPosition = i;
        }

        List<MessageBase> messageLists = SessionAndMessageDAO.getInstance().queryMessages(i, j, this);

        // Inserting at index 0 from the last element back keeps the prepended page in ascending
        // order ahead of the older cache contents.
        for (int k = messageLists.size() - 1; k >= 0; k--) {
            messageList.add(0, resetMessage(messageLists.get(k)));
        }

        // Returns a copy of the whole cache, not just the new page.
        return loadMessage();
    }

    /**
     * Runs resetMessage on each message. A null input yields an empty list.
     */
    private List<MessageBase> resetMessageList(List<MessageBase> messages) {

        List<MessageBase> mbList = new ArrayList<MessageBase>();

        if (messages != null) {
            for (MessageBase message : messages) {

                mbList.add(resetMessage(message));
            }
        }

        return mbList;
    }

    /**
     * Same paging as upLoadMoreMessage, but it returns only the newly loaded page.
     */
    public List<MessageBase> getMoreMessage() {
        initMessageList();

        int offset = 0;

        int j = 0;
        if (beginMsgPosition < MAX_SESSION_MSG_COUNT) {
            offset = 0;
            j = beginMsgPosition;
            beginMsgPosition = 0;
        } else {
            offset = beginMsgPosition - MAX_SESSION_MSG_COUNT;
            j = MAX_SESSION_MSG_COUNT;
            beginMsgPosition = offset;
        }

        List<MessageBase> messageLists = resetMessageList(SessionAndMessageDAO.getInstance().queryMessages(offset, j, this));

        for (int k = messageLists.size() - 1; k >= 0; k--) {
            messageList.add(0, messageLists.get(k));
        }

        return messageLists;
    }

    // 现获取加载的消息列表的数量和偏移量 --> beginPos,endPos
    public List<MessageBase> upLoadMoreMsg(int endPos, int beginPos) {

        initMessageList();

        // endPos is the row count and beginPos - endPos is the offset. Example: beginPos 25 and
        // endPos 10 query 10 rows from offset 15 and set beginMsgPosition to 15. No clamp is
        // applied, so the caller must pass values that keep the offset in range.
        int j = endPos;
        int i = beginPos - endPos;

        beginMsgPosition = i;
        List<MessageBase> messageLists = resetMessageList(SessionAndMessageDAO.getInstance().queryMessages(i, j, this));

        for (int k = messageLists.size() - 1; k >= 0; k--) {
            messageList.add(0, messageLists.get(k));
        }

        return messageLists;

    }

    /**
     * Makes sure the stored position is cached. Positions at or after beginMsgPosition are already
     * cached and return a copy at once.
     */
    public List<MessageBase> loadPositionMessage(int position) {
        initMessageList();
        if (position < beginMsgPosition) {

            int i = 0;
            int j = 0;
            int beginPostion = beginMsgPosition;

            // The gap is rounded up to whole pages. Example: beginMsgPosition 25 and position 12
            // give a gap of 13, so j = (13+9)/10*10 = 20; since 20 ≤ 25, rows 5 to 24 are loaded
            // and the offset becomes 5.
            j = (((beginPostion - position) + MAX_SESSION_MSG_COUNT - 1) / MAX_SESSION_MSG_COUNT) * MAX_SESSION_MSG_COUNT;
            // A rounded count past the start is clamped. Example: offset 15 and position 3 round
            // to 20, which is more than 15, so 15 rows load from offset 0.
            if (j > beginPostion) {
                i = 0;
                j = beginPostion;
                beginMsgPosition = i;
            } else {
                i = beginPostion - j;
                beginMsgPosition = i;
            }

            List<MessageBase> messageLists = SessionAndMessageDAO.getInstance().queryMessages(i, j, this);

            for (int k = messageLists.size() - 1; k >= 0; k--) {
                messageList.add(0, resetMessage(messageLists.get(k)));
            }

            return loadMessage();
        }

        return loadMessage();
    }

    // 增加一条@会话,并更新会话
    public void addRemindMsg(String remindStr, SendMessageSessionBase session, long teamhelperId, long time) {
        // Builds a local reminder text message from the user's own id to teamhelperId, with
        // content type 20 and direction 0. A time of 0 or less is replaced by the current time.
        MessageText remindMsg = new MessageText(session);

        if (time > 0) {
            remindMsg.setMessageTime(time);
        } else {
            remindMsg.setMessageTime(System.currentTimeMillis());
        }

        remindMsg.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id());
        remindMsg.setMessageTo(teamhelperId);
        remindMsg.setMessageContent(remindStr);
        remindMsg.setMessageDirection(0);
        remindMsg.setMessageContentType(20);
        // addMessage with true saves the reminder and raises msgTotalCount, and the session is
        // then moved to the first position in the session list.
        addMessage(remindMsg, true);
        IMCore.getSessionManager().setSessionFirstPosition(session);

    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public byte[] getLast_message_id() {
        return last_message_id;
    }

    public void setLast_message_id(byte[] last_message_id) {
        this.last_message_id = last_message_id;
    }

    public String getLast_message_content() {
        return last_message_content;
    }

    public void setLast_message_content(String last_message_content) {
        this.last_message_content = last_message_content;
    }

    public long getLast_message_status() {
        return last_message_status;
    }

    public void setLast_message_status(long last_message_status) {
        this.last_message_status = last_message_status;
    }

    public long getLast_message_state() {
        return last_message_state;
    }

    public void setLast_message_state(long last_message_state) {
        this.last_message_state = last_message_state;
    }

    public long getLast_message_type() {
        return last_message_type;
    }

    public void setLast_message_type(long last_message_type) {
        this.last_message_type = last_message_type;
    }

    public String getLast_message_bussiness() {
        return last_message_bussiness;
    }

    public void setLast_message_bussiness(String last_message_bussiness) {
        this.last_message_bussiness = last_message_bussiness;
    }

    public long getLast_message_time() {
        return last_message_time;
    }

    public void setLast_message_time(long last_message_time) {
        this.last_message_time = last_message_time;
    }

    public long getLast_message_from() {
        return last_message_from;
    }

    public void setLast_message_from(long last_message_from) {
        this.last_message_from = last_message_from;
    }

    public long getLast_groupMessage_index() {
        return last_groupMessage_index;
    }

    public void setLast_groupMessage_index(long last_groupMessage_index) {
        this.last_groupMessage_index = last_groupMessage_index;
    }

    public int getNot_read_count() {
        return not_read_count;
    }

    public void setNot_read_count(int not_read_count) {
        this.not_read_count = not_read_count;
    }

    public long getIs_top() {
        return is_top;
    }

    public void setIs_top(long is_top) {
        this.is_top = is_top;
    }

    public long getSort_time() {
        return sort_time;
    }

    public void setSort_time(long sort_time) {
        this.sort_time = sort_time;
    }

    public void setSessionType(int session_Type) {
        this.session_Type = session_Type;
    }

    public int getSessionType() {
        return session_Type;
    }

    public void setMessageTotalCount(int msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
    }

    public int getMessageTotalCount() {
        return msgTotalCount;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getHave_remind_me() {
        return have_remind_me;
    }

    public void setHave_remind_me(int have_remind_me) {
        this.have_remind_me = have_remind_me;
    }

    /**
     * Page size for history loading: the smallest window initMessageList loads and the step used
     * by upLoadMoreMessage, getMoreMessage and loadPositionMessage.
     */
    public static final int MAX_SESSION_MSG_COUNT = 10;

    public int getHaveDraft() {
        return have_draft;
    }

    public void setHaveDraft(int have_draft) {
        this.have_draft = have_draft;
    }

    public int getTopChanged() {
        return top_changed;
    }

    public void setTopChanged(int top_changed) {
        this.top_changed = top_changed;
    }

    public ChatDraft getChatDraft() {
        return chatDraft;
    }

    public void setChatDraft(ChatDraft chatDraft) {
        this.chatDraft = chatDraft;
    }

    // 将icbc连接数据格式转换为byte[]
    public byte[] messageToByteArray(MessageBase message) {
        // Builds a "link" JSON by concatenation. Fields other than businessdata go through
        // jsonString, so a null title becomes the quoted text "null", while a null thumb and a
        // null share flag become "".
        byte[] messbody = null;
        MessageICBCLinkMessage iclm = (MessageICBCLinkMessage) message;
        String title = iclm.getTitle();
        String url = iclm.getUrl();
        String businessData = iclm.getBusinessData();
        String description = iclm.getDescription();
        String imageUrl = iclm.getImageUrl();
        String imageThumbData = iclm.getImageThumbData();
        if (imageThumbData == null) {
            imageThumbData = "";
        }
        if (!TextUtils.isEmpty(imageThumbData) && !imageThumbData.startsWith("localfile://")) {
            byte[] ret = FileUtils.getByteArrayByFile(new File(imageThumbData));
            imageThumbData = LocalStringUtils.byteArray2HEXString(ret);
        }
        // 创建人字段
        String sourceUser = iclm.getSourceUser();
        // 添加是否有全文图
        String imageTextAttachId = iclm.getImageTextAttachId();
        String imageTextAttachNo = iclm.getImageTextAttachNo();

        String isAllowSendToFriend = "";
        if (iclm.getIsAllowSendToOther() != null) {
            isAllowSendToFriend = iclm.getIsAllowSendToOther();
        }

        // businessdata is inserted without quoting, so it must already be JSON text. Null or empty
        // becomes "". Example: businessData {"a":1} yields ..."businessdata":{"a":1}}}.
        String msgPack = "{\"msgtype\":\"link\",\"link\":{" + "\"title\":" + jsonString(title) + ",\"url\":" + jsonString(url)
                + ",\"description\":" + jsonString(description) + ",\"imageurl\":" + jsonString(imageUrl) + ",\"imagethumbdata\":"
                + jsonString(imageThumbData) + ",\"linktype\":" + jsonString(iclm.getType()) + ",\"sourceuser\":" + jsonString(sourceUser) + ",\"imagetextattachid\":"
                + jsonString(imageTextAttachId) + ",\"imagetextattachno\":" + jsonString(imageTextAttachNo) + ",\"isAllowSendToOther\":"
                + jsonString(isAllowSendToFriend) + ",\"businesstype\":" + jsonString(iclm.getBusinessType()) + ",\"businessdata\":"
                + ((businessData == null || businessData.length() == 0) ? "\"\"" : businessData) + "}}";
        try {
            // This same switch appears in most serializers: when isUseCipher() is true, the JSON
            // is passed through MimsDes.encryptFixed before UTF-8 encoding. Any exception is
            // printed and null is returned.
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    // 将icbc点击数据格式转换为byte[]
    public byte[] clickMessageToByteArray(MessageBase message) {
        // Produces {"msgtype":"event","event":{"type":"aiservice","eventcode":...}} and, when
        // there are event data, an "eventdata" array. Example with one entry msgid "m1" and no
        // questionid: ...,"eventdata":[{"msgid":"m1","questionid":""}]}}.
        byte[] messbody = null;
        MessageClick msc = (MessageClick) message;
        List<Eventdata> dataList = msc.getEventdataList();
        String msgPack = "";
        msgPack = "{\"msgtype\":\"event\",\"event\":{" + "\"type\":\"aiservice\"" + ",\"eventcode\":"
                + jsonString(msc.getEventcode());

        // With no event data, the "eventdata" key is left out entirely rather than sent as an
        // empty array.
        if (msc.getEventdataListSize() > 0) {
            msgPack += ",\"eventdata\":[";
            for (int i = 0; i < msc.getEventdataListSize(); i++) {
                Eventdata eventdata = msc.getEventdataList().get(i);
                String msgid = eventdata.getMsgid();
                // A null msgid or questionid is sent as "" rather than as the quoted text "null".
                if (msgid == null) {
                    msgid = "";
                } else msgid = eventdata.getMsgid();

                String questionid = "";

                if (eventdata.getQuestionid() != null) {
                    questionid = eventdata.getQuestionid();
                }

                msgPack += "{\"msgid\":" + jsonString(msgid) + ",\"questionid\":" + jsonString(questionid) + "},";
            }

            // Each entry ends with a comma, and this drops the last one and closes the array. It
            // runs only when at least one entry was appended.
            msgPack = msgPack.substring(0, msgPack.length() - 1) + "]";

        }

        // Closes the event object and then the outer object, after the optional array.
        msgPack += "}}";

        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    /**
     * Same output as clickMessageToByteArray, event type "aiservice", but it reads from a
     * MessageCMClick.
     */
    public byte[] cmClickMessageToByteArray(MessageBase message) {
        byte[] messbody = null;
        MessageCMClick msc = (MessageCMClick) message;
        List<Eventdata> dataList = msc.getEventdataList();
        String msgPack = "";
        msgPack = "{\"msgtype\":\"event\",\"event\":{" + "\"type\":\"aiservice\"" + ",\"eventcode\":"
                + jsonString(msc.getEventcode());

        if (msc.getEventdataListSize() > 0) {
            msgPack += ",\"eventdata\":[";
            for (int i = 0; i < msc.getEventdataListSize(); i++) {
                Eventdata eventdata = msc.getEventdataList().get(i);
                String msgid = eventdata.getMsgid();
                if (msgid == null) {
                    msgid = "";
                } else msgid = eventdata.getMsgid();

                String questionid = "";

                if (eventdata.getQuestionid() != null) {
                    questionid = eventdata.getQuestionid();
                }

                msgPack += "{\"msgid\":" + jsonString(msgid) + ",\"questionid\":" + jsonString(questionid) + "},";
            }

            // As in clickMessageToByteArray, this drops the trailing comma left by the last entry
            // and closes the array.
            msgPack = msgPack.substring(0, msgPack.length() - 1) + "]";

        }

        msgPack += "}}";

        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    //自定义菜单栏点击
    public byte[] clic35MenuMessageToByteArray(MessageBase message) {
        // Same layout as clickMessageToByteArray, but the event type is "click".
        byte[] messbody = null;
        MessageClick msc = (MessageClick) message;
        List<Eventdata> dataList = msc.getEventdataList();
        String msgPack = "";
        msgPack = "{\"msgtype\":\"event\",\"event\":{" + "\"type\":\"click\"" + ",\"eventcode\":"
                + jsonString(msc.getEventcode());

        if (msc.getEventdataListSize() > 0) {
            msgPack += ",\"eventdata\":[";
            for (int i = 0; i < msc.getEventdataListSize(); i++) {
                Eventdata eventdata = msc.getEventdataList().get(i);
                String msgid = eventdata.getMsgid();
                if (msgid == null) {
                    msgid = "";
                } else msgid = eventdata.getMsgid();

                String questionid = "";

                if (eventdata.getQuestionid() != null) {
                    questionid = eventdata.getQuestionid();
                }

                msgPack += "{\"msgid\":" + jsonString(msgid) + ",\"questionid\":" + jsonString(questionid) + "},";
            }

            msgPack = msgPack.substring(0, msgPack.length() - 1) + "]";

        }

        msgPack += "}}";

        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    // 将icbc获取地址点击数据格式转换为byte[]
    public byte[] publicAccountGetLocationToByteArray(MessageBase message) {
        // Builds a "noticeWithoutPushCommon" location JSON with JSONObject. Unlike most
        // serializers here, the result is never passed through the cipher check.
        JSONObject json = new JSONObject();

        try {
            String msgContent[] = message.getMessageContent().split("@");

            String label = msgContent[0];
            String latitude = msgContent[1];
            String longitude = msgContent[2];

            JSONObject noticeWithoutPushCommon = new JSONObject();
            JSONObject contentJson = new JSONObject();
            contentJson.put("Label", label);
            contentJson.put("Latitude", latitude);
            contentJson.put("Longitude", longitude);
            contentJson.put("Precision", "");

            noticeWithoutPushCommon.put("subType", "location");
            noticeWithoutPushCommon.put("content", contentJson);

            json.put("msgtype", "noticeWithoutPushCommon");
            json.put("noticeWithoutPushCommon", noticeWithoutPushCommon);

            return json.toString().getBytes("UTF-8");

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds the menu event JSON with JSONObject, so values are escaped. The inner object goes
     * under the key "eventdate", and any exception returns null. There is no cipher check.
     */
    public byte[] publicMenuMessageToByteArray(MessageBase mb) {
        JSONObject json = new JSONObject();
        JSONObject event = new JSONObject();
        JSONObject eventdata = new JSONObject();
        try {

            MessagePublicMenu message = (MessagePublicMenu) mb;

            json.put("msgtype", message.getMsgType());
            event.put("type", message.getType());
            event.put("eventcode", message.getEventCode());
            eventdata.put("info", message.getInfo());
            event.put("eventdate", eventdata);

            json.put("event", event);

            return json.toString().getBytes("UTF-8");

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // 将公众号连接数据格式转换为byte[]
    public byte[] publicTextMessageToByteArray(MessageBase mb) {
        // Every null field becomes "" before quoting, so absent values are sent as empty strings.
        // Example: text "hi" with nothing else gives
        // {"msgtype":"publictext","publictext":{"text":"hi","clienttype":"","clientversion":"","ostype":""}}.
        byte[] messbody = null;
        MessagePublicText message = (MessagePublicText) mb;

        String text = message.getText();
        String clientType = message.getClientType();
        String clientVersion = message.getClientVersion();
        String osType = message.getOsType();

        if (text == null) {
            text = "";
        }

        if (clientType == null) {
            clientType = "";
        }

        if (clientVersion == null) {
            clientVersion = "";
        }

        if (osType == null) {
            osType = "";
        }

        String msgPack = "{\"msgtype\":\"publictext\"" + ",\"publictext\":{" + "\"text\":" + jsonString(text)
                + ",\"clienttype\":" + jsonString(clientType) + ",\"clientversion\":" + jsonString(clientVersion)
                + ",\"ostype\":" + jsonString(osType);
        msgPack += "}}";

        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    public byte[] publicCMTextMessageToByteArray(MessageBase mb) {
        // Same pattern for "cmtext": text, serverUserId and resultFlag, with null turned into "".
        byte[] messbody = null;
        MessageCMPublicText message = (MessageCMPublicText) mb;

        String text = message.getText();
        String serverUserId = message.getServerUserId();
        String resultFlag = message.getResultFlag();

        if (text == null) {
            text = "";
        }

        if (serverUserId == null) {
            serverUserId = "";
        }

        if (resultFlag == null) {
            resultFlag = "";
        }

        String msgPack = "{\"msgtype\":\"cmtext\"" + ",\"cmtext\":{" + "\"text\":" + jsonString(text)
                + ",\"serverUserId\":" + jsonString(serverUserId) + ",\"resultFlag\":" + jsonString(resultFlag);
        msgPack += "}}";

        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    // 将baas标准消息数据格式转换为byte[]
    public byte[] standardMessageToByteArray(MessageBase message) {
        // The JSON comes from MessageStandard.formatMsgToJsonString; this method only adds the
        // cipher choice and UTF-8 encoding.
        byte[] messbody = null;
        String msgPack = ((MessageStandard) message).formatMsgToJsonString();
        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messbody;
    }

    // 发送推送消息
    public byte[] noticeMessageToByteArray(MessageBase message) {
        // Same as standardMessageToByteArray, with the JSON from MessageNotice.
        byte[] messbody = null;
        String msgPack = ((MessageNotice) message).formatMsgToJsonString();
        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messbody;

    }

    // 将baas标准消息数据格式转换为byte[]
    public byte[] commonStandardMessageToByteArray(MessageBase message) {
        // Uses the full stored standard message text from getAllStandardMsg as the payload.
        byte[] messbody = null;
        String msgPack = ((MessageCommonStandard) message).getAllStandardMsg();
        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messbody;

    }

    // 将名片消息转换为byte[]
    public byte[] nameCardMessageToByteArray(MessageBase message) {
        // Null fields become "". The inner object is built with JSONObject for escaping and
        // wrapped in a hand-written "namecard" envelope.
        byte[] messbody = null;
        MessageNameCard mn = (MessageNameCard) message;
        String userid = mn.getUserid();
        if (userid == null) {
            userid = "";
        } else userid = mn.getUserid();
        String usertype = mn.getUsertype();
        if (usertype == null) {
            usertype = "";
        } else usertype = mn.getUsertype();
        String nickname = mn.getNickname();
        if (nickname == null) {
            nickname = "";
        } else nickname = mn.getNickname();
        String area = mn.getArea();
        if (area == null) {
            area = "";
        } else area = mn.getArea();
        String orgname = mn.getOrgname();
        if (orgname == null) {
            orgname = "";
        } else orgname = mn.getOrgname();
        String info = mn.getInfo();
        if (info == null) {
            info = "";
        } else info = mn.getInfo();
        // If building the JSON throws, msgPack stays "" and that empty text is still encoded and
        // returned.
        String msgPack = "";
        try {
            JSONObject json = null;
            json = new JSONObject();
            json.put("userid", userid);
            json.put("usertype", usertype);
            json.put("nickname", nickname);
            json.put("area", area);
            json.put("orgname", orgname);
            json.put("info", info);

            msgPack = "{\"msgtype\":\"namecard\",\"namecard\":" + json.toString() + "}";
        } catch (Exception e) {
        }
        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messbody;

    }

    // 将不支持格式数据消息转换为byte[]
    public byte[] notSupportMessageToByteArray(MessageBase message) {
        // msgid is not replaced when null, so a null id is sent as the quoted text "null".
        byte[] messbody = null;
        MessageNotSupport mns = (MessageNotSupport) message;
        String msgid = mns.getMsgid();

        String msgPack = "{\"msgtype\":\"notsupport\",\"notsupport\":{" + "\"msgid\":" + jsonString(msgid);
        msgPack += "}}";

        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messbody;

    }

    // 将红包数据消息转换为byte[]
    public byte[] redGiftToByteArray(MessageBase message) {
        // Formatting is done by MessageICBCRedGiftMessage.formatMsgToJsonString; this method adds
        // the cipher choice and encoding.
        byte[] messbody = null;
        String msgPack = ((MessageICBCRedGiftMessage) message).formatMsgToJsonString();
        try {
            if (isUseCipher())
                messbody = MimsDes.encryptFixed(msgPack).getBytes("UTF-8");
            else
                messbody = msgPack.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messbody;

    }

    // 判断消息是否重复
    protected boolean isRepeat(byte[] messageId) {
        // Looks only at the newest ten cached messages and reports a match only for content type
        // 2. getMessageListCount loads the cache first if needed.
        int size = getMessageListCount();

        int time = 10;
        if (size < time) {
            time = size;
        }
        MessageBase message = null;

        // Example: with 25 cached it checks positions 24 down to 15. With 4 cached, time becomes 4
        // and it checks 3 down to 0.
        for (int i = size - 1; i >= size - time; i--) {
            message = getMessageByPostion(i);
            if (message != null && Arrays.equals(message.getMessageId(), messageId)
                    && message.getMessageContentType() == 2) {
                return true;
            }
        }

        return false;
    }

    // 定义一个判断消息是否重复的方法，优化过的
    protected boolean isRepeatNew(ArrayList<MessageBase> messageList, byte[] messageId) {

        // If this session's cache is empty, it returns false even when the given list holds the
        // id. The parameter hides the field, so this. is needed for the cache.
        if (this.messageList.size() == 0) {
            return false;
        }

        if (messageList == null || messageList.size() == 0) {
            return false;
        } else {
            // The given list matches on id alone, whatever the type. The cache below matches only
            // messages of content type 2.
            for (MessageBase messageBase : messageList) {

                if (messageBase != null
                        && Arrays.equals(messageBase.getMessageId(), messageId)) {

                    return true;
                }

            }

            for (MessageBase messageBase : this.messageList) {

                if (messageBase != null
                        && Arrays.equals(messageBase.getMessageId(), messageId)
                        && messageBase.getMessageContentType() == 2) {

                    return true;
                }

            }

        }

        return false;
    }

    /**
     * Scans the whole cache, loaded first if needed. An id matches by equal bytes or by being the
     * same array. addMessage and displayMessage use this for their duplicate check.
     */
    protected boolean isRepeatMessage(byte[] messageId) {
        initMessageList();

        for (int i = 0; i < messageList.size(); i++) {

            byte[] target = messageList.get(i).getMessageId();

            if (Arrays.equals(messageId, target) || messageId.equals(target)) {
                return true;
            }

        }

        return false;
    }

    /**
     * 更新公众号免打扰状态
     */
    public static void updateReservedPublic(String publicId, String setting) {
        // A publicId that does not parse as a long is ignored. Otherwise the cache is overwritten
        // for that id.
        boolean mFlag;
        long mId;
        try {
            mId = Long.parseLong(publicId);
        } catch (Exception e) {
            return;
        }

        // Only the character at index 9 counts. Example: "0000000000" stores true, "0000000001"
        // stores false, and null or any setting of 9 characters or fewer stores false.
        if (setting != null && setting.length() > 9) {
            mFlag = "0".equals(setting
                    .substring(9, 10));
            reserved.put(mId, mFlag);
        } else {
            reserved.put(mId, false);
        }
    }

    /**
     * 获取免打扰状态
     */
    private static boolean getFoldFlag(long publicId) {
        // Reads the account's setting from the contact manager. A missing account counts as
        // setting 0, and any exception returns true.
        boolean mFlag;
        long mSetting;

        try {
            PublicAccount publicAccount = IMCore.getContactManager().findPublicAccountById(publicId);

            if (publicAccount != null) {
                mSetting = publicAccount.getSetting();
            } else {
                mSetting = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        // 0 or -1 yields true. Otherwise the result is bit value 2 of the setting. Example: 6 & 2
        // = 2 gives true, and 5 & 2 = 0 gives false.
        if (mSetting == 0 || mSetting == -1) {
            mFlag = true;
        } else {
            mFlag = (2 == (mSetting & 2));
        }
        return mFlag;
    }

    /**
     * 是否免打扰
     */
    public static boolean isReservedPublic(long publicId) {
        // These fixed ids always return true without touching the cache.
        if ((publicId == 90000000L)
                || (publicId == 10000005L)
                || (publicId == 90000002L)
                || (publicId == 90000001L)
                || (publicId == HOBBIES_GROUP_ACCONT_PEERID)
                || (publicId == GROUP_SEND_HELPER)
                || (publicId == GROUP_SEND_HELPER_MYCUS)) {
            //加入投诉接口免打扰
            return true;
        }

        // The ELife account always returns false.
        if (publicId == ELIFE_PUBLIC_ACCONT_PEERID){
            return false;
        }

        // Cached answers are returned as they are. A miss computes the inverse of getFoldFlag and
        // stores it; for example, setting 2 gives a fold flag of true, so false is cached and
        // returned.
        if (reserved.containsKey(publicId)) {
            return reserved.get(publicId);
        } else {
            boolean mFlag = !getFoldFlag(publicId);
            reserved.put(publicId, mFlag);
            return mFlag;
        }
    }

    // 将文件转成二进制

    private byte[] File2Bytes(File file) {
        // Reads the file in 1024-byte chunks into a growing buffer and returns all the bytes. On
        // an IOException it prints the error and returns null.
        int byte_size = 1024; // 这里定义每次被读取到的byte的大小
        byte[] b = new byte[byte_size];
        try {
            FileInputStream file_in = new FileInputStream(file);
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream(byte_size);
            int length;
            while ((length = file_in.read(b)) != -1) {
                bytestream.write(b, 0, length);
            }

            file_in.close();
            bytestream.close();
            return bytestream.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scans the whole cache, without loading it first, for the id with content type 2. An empty
     * cache returns false.
     */
    protected boolean isRepeatNew(byte[] messageId) {

        if (messageList.size() == 0) {
            return false;
        }

        for (MessageBase messageBase : messageList) {

            if (messageBase != null
                    && Arrays.equals(messageBase.getMessageId(), messageId)
                    && messageBase.getMessageContentType() == 2) {

                return true;
            }

        }

        return false;
    }

    //判断是否需要撤回本地消息，如果存在，则标记为已撤回
    public void revokeIfExist(String messageId) {
        // A null or empty id, or an empty cache, returns at once. Only cached copies change;
        // storage is not updated here.
        if (TextUtils.isEmpty(messageId)
                || messageList == null
                || messageList.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.messageList.size(); i++) {

            MessageBase tmpTip = this.messageList.get(i);
            // Ids are compared as hex strings from LocalStringUtils.byteArray2HEXString, and every
            // matching cached message is set to content type 14.
            if (messageId.equals(LocalStringUtils.byteArray2HEXString(tmpTip.getMessageId()))) {
                tmpTip.setMessageContentType(14);
            }
        }
    }

    /**
     * Queries the DAO from the given message index and returns the result without changing the
     * cache or beginMsgPosition.
     */
    public List<MessageBase> loadMessageIndexToLastMessage(long messageIndex) {
        List<MessageBase> messageLists = new ArrayList<MessageBase>();
        messageLists = SessionAndMessageDAO.getInstance().queryMessages(messageIndex, this);

        return messageLists;
    }

    /**
     * Returns null here. The same holds for the other non-abstract send, resend and revoke methods
     * below, which either return null or do nothing.
     */
    public MessageImage makeThumhImageMessage(String path, String name, String time) {
        return null;
    }

    /**
     * One of three abstract members; sendFullImageMessage, setCinDialog and sendTextMessage are
     * the other send-side hooks.
     */
    public abstract MessageImage sendImageMessage(byte[] thumbData, MessageImage mbImage, int clickFlag, String lbs,
                                                  int liveRaiseUsers);

    public abstract MessageImage sendFullImageMessage(String path, byte[] thumbData, String lbs, MessageImage mbImage,
                                                      int clickFlag);

    public MessageImage sendImageMessage(String imagePath, String thumbPath, byte[] thumbData, String createTime, String lbs, int clickFlag, String cardUserid) {
        return null;
    }

    public MessageImage sendImageMessage(String path, String thumbPath, byte[] thumbData, String createTime, int clickFlag, String cardUserId) {
        return null;
    }

    public MessageImage sendIcbcMessage(String msgId, String ecode, byte[] thumbData, String createTime) {
        return null;
    }

    public abstract void setCinDialog(CinDialog cinDialog);

    protected abstract MessageText sendTextMessage(String messageContent, int liveRaiseUsers, String lbs, int clickFlag);

    protected MessageVoice sendVoiceMessage(long voiceTime, long size, String path) {
        return null;
    }

    protected void resendLocationMsg(MessageLocation finalmsg) {

    }

    protected void resendNameCardMsg(MessageNameCard finalmsg) {

    }

    protected void resendStandardMsg(MessageStandard finalmsg) {

    }

    protected void resendLinkMsg(MessageICBCLinkMessage finalmsg) {

    }

    public MessageBase sendICBCLocationMessage(String msgId, byte[] data, String mapType, int clickFlag, String cardUserid) {
        return null;
    }

    public MessageStandard sendStandardMessage(String bussinessData, int clickFlag, String msgId) {
        return null;
    }

    public MessageNameCard sendNameCardMessage(String nickname, String orgname, String info, String userId, String area,
                                               String uploadUserId, int clickFlag, String cardUserId) {
        return null;
    }

    public MessageBase revokeTextMessage(MessageBase message){return null;}
    public MessageBase revokeImageMessage(MessageBase message){return null;}
    public MessageBase revokeVoiceMessage(MessageBase message){return null;}
    public MessageBase revokeVideoMessage(MessageBase message){return null;}


    /**
     * Converts the value with String.valueOf and quotes it with JSONObject.quote, escaping quotes
     * and control characters. A null value becomes "null" in quotes.
     */
    private static String jsonString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    //true使用，false不使用
    public static boolean isUseCipher() {
        // Every serializer that calls this encrypts with MimsDes.encryptFixed when it is true.
        // Since it returns false, those payloads are plain UTF-8 JSON.
        return false;
    }
}
