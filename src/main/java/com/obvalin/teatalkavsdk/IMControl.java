/*
 * Routes SDK calls into chat actions: sending text, card, image, audio, video, file, location and
 * link messages to a person, a group, an organisation or a broadcast list, plus session handling,
 * deletion, undo, search, voice recording and pending voice playback. Most send paths obtain an
 * RCSSession from the session manager, build the message through the message manager, call
 * notifyChatRefresh and then afterMessageSent or a sibling, which records the session's last
 * message and hands the message id to the AIDL manager. Variants that take a phone number instead
 * of an id run through the nested IMRequest state machine, which resolves the number to an id from
 * IDNumberPair, or waits for an id-fetched broadcast, before calling on_send_request. Whether a
 * chat-refresh broadcast goes out depends on the session manager's current session, which the
 * set*CurrentSession methods establish. initialize must run before inst returns a non-null object.
 */
package com.obvalin.teatalkavsdk;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.bitmap.BitmapUtils;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.feiliao.utils.media.voice.IVoiceChatRecorderEventListener;
import com.obvalin.feiliao.utils.media.voice.OpenCoreAmr;
import com.obvalin.feiliao.utils.media.voice.VoiceAction;
import com.obvalin.feiliao.utils.media.voice.VoiceChatRecorder;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.common.CommonComparator;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.manager.SessionManager;
import com.obvalin.teatalk.model.ContactItemViewModel;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.SearchResultInfo;
import com.obvalin.teatalk.model.chat.AtSomebodyModel;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.MessageText;
import com.obvalin.teatalk.model.chat.RCSLocation;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionTheme;
import com.obvalin.teatalk.model.sync.TContact;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds voice-recording and pending-playback state in instance fields, so every caller that goes
 * through inst() shares one recorder and one list of pending plays.
 */
public class IMControl {
    //*******************消息************************
    public static final int TIME_FMT_TODAY = 2;
    public static final int TIME_FMT_YESTERDAY = 3;
    public static final int TIME_FMT_MORE = 4;
    //********************会话***********************
    private static IMControl instance;

    //*******************Sdk用于文本消息的接口****************

    /**
     * 发消息 .non-block
     *
     * @param number 发送给那个seat-num
     * @param text   要发的文本消息
     */
    public void send_txt_message(final String number, final String text) {
        // checkIdAndContent tests the text before the number; an empty text or an empty number
        // returns silently, with no failure broadcast, unlike a failed id lookup, which
        // broadcasts.
        if (!checkIdAndContent(number, text)) {
            return;
        }

        Trace.T(number);
        // start(number) either finds the id already known and calls on_send_request before start
        // returns, or asks for the id and calls on_send_request later, when the id-fetched
        // broadcast arrives.
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_txt_message " + id);
                // The third argument 0 is the session type used by every one-to-one send in this
                // class; group and organisation sends pass 2 and the system-notification session
                // passes 4.
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                // Type 0 is the code text sends use here; searchSessionsByKeyWord later matches
                // message content only for types 0 and 55.
                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, text, null, null);
                // The refresh goes out before afterMessageSent, so an open chat for this session
                // updates before the message is passed to the AIDL manager for delivery.
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);

            }

            @Override
            public void on_request_failed() {
                Trace.T("send_txt_message err " + ids());
                // Every number-based send reports an unresolved number with this same action and
                // code 1048580, so a listener cannot tell from the broadcast which kind of message
                // was dropped.
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);
    }

    /**
     * 发消息 .non-block
     *
     * @param id  发送给那个userId
     * @param text   要发的文本消息
     */
    public void send_txt_message(final long id, final String text) {
        // Only a zero id or a null text is rejected; unlike the number overload an empty string
        // passes and is sent as a text message.
        if (id == 0 || text == null) {
            return;
        }

        Trace.T(id);
        Trace.T("send_txt_message " + id);
        // The id is used as the peer directly, so no IMRequest lookup or id-fetched broadcast is
        // involved and the send completes on the caller's thread.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, text, null, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

    }

    /**
     * 发送名片消息接口.non-block.
     *
     * @param sid
     * @param public_entity
     */
    public void send_card_message(final long sid, PublicEntity public_entity) {
        // The entity must be present and must carry a non-zero public id; either failure returns
        // without creating a session.
        if (sid == 0 || public_entity == null) {
            return;
        }

        if (public_entity.getPublicId() == 0) {
            return;
        }

        Trace.T(sid);
        Trace.T("send_txt_message " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        // Type 8 carries name, public id, intro and portrait id, with empty scene code and URL;
        // the cast requires createMessage to return a MessageText for type 8.
        MessageText msg = (MessageText) RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, 8, public_entity.getName(), public_entity.getPublicId(),
                        public_entity.getIntro(), public_entity.getPortraitId(), "", "");
        notifyChatRefresh(session);

        // The sender's own card supplies the phone number and user id for the analytics call;
        // event code 13 is what this overload and group_send_card_message(long, PublicEntity)
        // report.
        TContact contact = Contacts.inst().get_personal_card();
        BuriedPoints.inst().updateBuriedPointPublic(13, contact.getPhoneNumber(), contact.getUserId(), String.valueOf(public_entity.getPublicId()), String.valueOf(sid));

        afterMessageSent(session, msg, null);
    }




    /**
     * 发送名片消息接口(发给指定联系人).non-block.
     *
     * @param sid               接收用户id
     * @param public_id         公众号id
     * @param public_name       公众号名称
     * @param public_intro      公众号介绍
     * @param businessUrl       业务url
     * @param public_portrait   公众号头像
     * @param businessSceneCode 业务场景码
     */
    public void send_card_message(final long sid, long public_id, String public_name,
                                  String public_intro, String businessUrl, String public_portrait, String businessSceneCode) {
        // This overload replaces a null name, intro or portrait with "" before building the
        // message, while businessSceneCode and businessUrl are passed exactly as given.
        if (sid == 0 || public_id == 0) {
            return;
        }

        Trace.T(sid);
        Trace.T("send_txt_message " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        MessageText msg = (MessageText) RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, 8, public_name == null ? "" : public_name, public_id,
                        public_intro == null ? "" : public_intro, public_portrait == null ? "" : public_portrait, businessSceneCode, businessUrl);
        notifyChatRefresh(session);

        TContact contact = Contacts.inst().get_personal_card();
        // Event code 12 marks the explicit-field card send, distinct from the 13 reported by the
        // entity overload.
        BuriedPoints.inst().updateBuriedPointPublic(12, contact.getPhoneNumber(), contact.getUserId(), String.valueOf(public_id), String.valueOf(sid));

        afterMessageSent(session, msg, null);
    }


    /**
     * 发用户自定义消息
     *
     * @param number 发给谁
     * @param text   消息内容
     */
    public void send_user_defined_message(final String number, final String text) {
        // Same validation and IMRequest flow as send_txt_message; only the message type code
        // differs.
        if (!checkIdAndContent(number, text)) {
            return;
        }

        Trace.T(number);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_user_defined_message " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                // Type 16 is the code every user-defined text send uses, for single, broadcast,
                // group and organisation targets alike.
                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 16,
                        text, null, null);
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);

            }

            @Override
            public void on_request_failed() {
                Trace.T("send_user_defined_message err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);
    }


    /**
     * 发用户自定义自定义消息
     *
     * @param sid : 发给谁
     * @param text   : 消息内容
     */
    public void send_user_defined_message(final long sid, String text) {

        // No argument check here: a zero sid or null text goes straight to createSession and
        // createMessage.
        Trace.T("send_user_defined_message " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 16,
                text, null, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }


    /**
     * 发图片消息 .non-block
     *
     * @param number 发给谁
     * @param uri    图片资源,sdcard路径
     */
    public void send_image(final String number, final Uri uri) {
        // The number and uri are checked inline rather than through checkIdAndContent because the
        // content is a Uri, not a string.
        if (number == null || number.length() <= 0 || uri == null) {
            Trace.T("参数错误");
            return;
        }

        Trace.T(number + " " + uri.getPath());
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_image " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                // createImageMessage returns null when image data cannot be read or the compressed
                // copy cannot be written; afterMessageSent then does nothing, but the refresh
                // above still runs.
                MessageBase msg = createImageMessage(uri, session);
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("send_image err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);
    }

    /**
     * 发图片消息
     *
     * @param sid : 发给谁
     * @param uri : 图片资源,sdcard路径
     */
    public void send_image(long sid, Uri uri) {

        Trace.T("send_image " + sid);
        // Unlike the number overload, this runs synchronously, so image decoding and compression
        // in createImageMessage happen on the caller's thread.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        MessageBase msg = createImageMessage(uri, session);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

    }

    /**
     * 发多张图片消息 .non-block
     *
     * @param sid
     * @param filelist <PictureInfo> 图片集合
     */
    public void send_image(long sid, List<PictureInfo> filelist) {

        // filelist is not checked; sendMultiImageMessage creates the message at once and fills in
        // the images on a worker thread.
        Trace.T("send_image " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        sendMultiImageMessage(filelist, session);
    }

    /**
     * 发语音消息 .non-block
     *
     * @param number 发给谁
     * @param path   语音资源,sdcard路径
     */
    public void send_audio(final String number, final String path) {

        if (!checkIdAndContent(number, path)) {
            return;
        }

        Trace.T(number + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_audio " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                // Type 3 with the recording path; the cast to MessageMultiple requires
                // createMessage to return that class for this type.
                MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, 3, null,
                        path, null);
                // A stored duration of 0 is filled from the file: computePeriodInMillisec uses the
                // message rate, or 4 when the rate is negative, and the result is divided by 1000
                // with integer division, so 4500 ms gives 4 and anything under 1000 ms stays 0.
                if (msg.getTotalTime() == 0) {
                    msg.setTotalTime(OpenCoreAmr.computePeriodInMillisec(msg.getRate() >= 0 ? msg.getRate() : 4, msg.getFilePath()) / 1000);
                    // The computed duration is written back under the session id; without this the
                    // stored message would keep a duration of 0.
                    RCSAppContext.getInstance().getMessageManager().updateMessage(msg, session.getSessionId());
                }
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("send_audio err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);
    }

    /**
     * 发语音消息
     *
     * @param sid  : 发给谁
     * @param path : 语音资源,sdcard路径
     */
    public void send_audio(long sid, String path) {

        Trace.T("send_audio " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, 3, null, path, null);
        // Same duration fill and write-back as the number overload, run synchronously on the
        // caller's thread.
        if (msg.getTotalTime() == 0) {
            msg.setTotalTime(OpenCoreAmr.computePeriodInMillisec(msg.getRate() >= 0 ? msg.getRate() : 4, msg.getFilePath()) / 1000);
            RCSAppContext.getInstance().getMessageManager().updateMessage(msg, session.getSessionId());
        }
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

    }

    /**
     * 发视频消息 .non-block
     *
     * @param number 发给谁
     * @param path   视频资源,sdcard路径
     */
    public void send_video(final String number, final String path) {

        if (!checkIdAndContent(number, path)) {
            return;
        }

        Trace.T(number + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_video " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                // A null target name makes createVideoMessage build its own thumbnail; a null
                // result, for a missing, empty or oversized file, leaves afterMessageSent with
                // nothing to send.
                MessageBase msg = createVideoMessage(path, null, session);
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("send_video err" + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);
    }

    /**
     * 发视频消息
     *
     * @param sid  : 发给谁
     * @param path : 视频资源,sdcard路径
     */
    public void send_video(long sid, String path) {

        Trace.T("send_video " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        MessageBase msg = createVideoMessage(path, null, session);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }

    /**
     * 发文件消息 .non-block
     *
     * @param number ：发给谁
     * @param path   ：文件绝对路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean send_file(final String number, final String path) {

        // new File(path) throws NullPointerException for a null path, so path must be non-null;
        // the file must exist, be non-empty and be at most 104857600 bytes (100 × 1024 × 1024),
        // and a file of exactly that size passes because the test is strictly greater.
        File file = new File(path);
        if (!file.exists()) {
            Trace.T("文件不存在 " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.T("文件为空 " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.T("文件太大 " + length + "  " + path);
            return false;
        }

        // The number is not checked before IMRequest starts; an unknown number ends in the failure
        // broadcast rather than in a false return.
        Trace.T(number + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_file " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 4, null, path, null);
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("send_file err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);

        // true only means the file passed the local checks; the id lookup and the send happen
        // later and may still fail.
        return true;
    }

    /**
     * 发文件消息
     *
     * @param sid:   发给谁
     * @param path : 文件绝对路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean send_file(long sid, String path) {

        // Same three file checks as the number overload, so both variants accept and reject the
        // same files.
        File file = new File(path);
        if (!file.exists()) {
            Trace.T("文件不存在 " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.T("文件为空 " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.T("文件太大 " + length + "  " + path);
            return false;
        }

        Trace.T(sid + " " + path);

        Trace.T("send_file " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        // Type 4 is the code plain file sends use here, for single, broadcast, group and
        // organisation targets.
        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 4, null, path, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
        return true;
    }


    /**
     * 发用户自定义文件消息 .non-block
     *
     * @param number :发给谁
     * @param path   :文件绝对路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean send_user_defined_file(final String number, final String path) {

        // User-defined files pass the same existence, empty and size checks as ordinary files.
        File file = new File(path);
        if (!file.exists()) {
            Trace.T("文件不存在 " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.T("文件为空 " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.T("文件太大 " + length + "  " + path);
            return false;
        }

        Trace.T(number + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_user_defined_file " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);

                // Type 17 is the code every user-defined file send uses.
                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 17, null, path, null);
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("send_user_defined_file err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);

        return true;
    }


    /**
     * 发用户自定义文件消息
     *
     * @param sid  : 发给谁
     * @param path : 文件绝对路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean send_user_defined_file(long sid, String path) {

        File file = new File(path);
        if (!file.exists()) {
            Trace.T("文件不存在 " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.T("文件为空 " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.T("文件太大 " + length + "  " + path);
            return false;
        }

        Trace.T(sid + " " + path);

        // The sid is used as given; there is no zero check, unlike send_location(long, ...).
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 17, null, path, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }


    /**
     * 发位置消息 .non-block
     *
     * @param number
     * @param rcsLocation 位置消息对应的model
     * @param content     content 内容
     * @return 返回是否能发送位置消息
     */
    public boolean send_location(final String number, final RCSLocation rcsLocation, final String content) {

        // A location needs a non-empty number and a non-empty address; content may be null or
        // empty.
        if (number == null || rcsLocation == null || number.length() <= 0 || rcsLocation.address == null
                || rcsLocation.address.length() <= 0) {
            return false;
        }
        Trace.T(number + " " + rcsLocation.address + " " + content);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("send_location " + id);
                // A UUID is generated only when content is non-empty, so a location without
                // accompanying text passes a null uuid to createMessage.
                String uuid = null;
                if (!TextUtils.isEmpty(content)) {
                    uuid = CinHelper.getHexUUID();
                }
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, null, 0);
                // This createMessage overload takes the location model directly, and the result is
                // cast to MessageMultiple.
                MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, rcsLocation, content, uuid);
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("send_location err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);

        return true;
    }

    /**
     * 发位置消息
     *
     * @param sid         : 发给谁
     * @param rcsLocation : 位置消息对应的model
     * @param content     : content 内容
     * @return 返回是否能发送位置消息
     */
    public boolean send_location(long sid, RCSLocation rcsLocation, String content) {

        // The sid overload rejects a zero sid or an empty address and returns false; a true result
        // means the message was created and handed off on this thread.
        if (sid == 0 || rcsLocation.address == null || rcsLocation.address.length() <= 0) {
            return false;
        }

        Trace.T("send_location " + sid);
        String uuid = null;
        if (!TextUtils.isEmpty(content)) {
            uuid = CinHelper.getHexUUID();
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);
        MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, rcsLocation, content, uuid);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
        return true;
    }


    /**
     * Gate shared by both undo methods: rejects a null message, a missing account, a missing
     * session manager, direction 1, and the two statuses below; every other status is allowed.
     */
    private boolean canUndoMessage(MessageBase msg) {
        if (msg == null) {
            Trace.T("param error");
            return false;
        }

        if (RCSAppContext.getInstance().mAccount == null) {
            Trace.T("self not exist error");
            return false;
        }

        if (RCSAppContext.getInstance().getSessionManager() == null) {
            Trace.T("session manager not exist error");
            return false;
        }

        if (msg.getDirection() == 1) {
            Trace.T("can`t undo received msg");
            return false;
        }

        // Only statuses 5 and 3 are listed, so any other status, known or not, falls through to
        // true.
        switch (msg.getMsgStatus()) {
            case 5:
                Trace.T("can`t undo sending msg");
                return false;

            case 3:
                Trace.T("can`t undo send failed msg");
                return false;
        }

        return true;
    }

    /**
     * 撤销消息
     *
     * @param msg    撤销的消息
     * @param result following
     * @return 发出撤销请求不代表成功
     */
    public void undo_message(final MessageBase msg, final UndoMessageResult result) {
        if (!canUndoMessage(msg)) {
            if (result != null) {
                result.on_undo_message(false);
            }
            return;
        }

        // The undo target is the message's recipient id; a value of 0 or less reports false
        // through the callback and sends nothing.
        long id = msg.getTo();
        if (id <= 0) {
            Trace.T("error undo message to-id: " + id);
            if (result != null) {
                result.on_undo_message(false);
            }
            return;
        }

        // The current account's user id becomes the requester in the undo request.
        long uid = RCSAppContext.getInstance().mAccount.userId;

        // The session must already exist for that peer, because its session id is part of the
        // request.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
        if (session == null) {
            Trace.T("error undo message session not find: " + id);
            if (result != null) {
                result.on_undo_message(false);
            }
            return;
        }
        CinRequest request = null;
        // A sequence of 0 means the message object carries none, so the stored sequence is read
        // from MessageDAO by session id and message id; otherwise the object's sequence is used.
        if (0L == msg.getSequence()) {
            long undoMessageSequence = MessageDAO.getMessageSequence(null, session.getSessionId(), msg.getMessageId());
            request = MessageBroker.undoMessage(uid, id, undoMessageSequence, session.getSessionId());
        } else {
            request = MessageBroker.undoMessage(uid, id, msg.getSequence(), session.getSessionId());
        }


        // The request is keyed by the message id; the callback fires only when a reply broadcast
        // with that key arrives, and never if no matching reply comes.
        new UndoMessageImpl() {
            @Override
            protected void onResult(boolean isSuccess) {
                if (result != null) {
                    result.on_undo_message(isSuccess);
                }
            }

        }.sendUndoRequest(request, msg.getMessageId());

    }

    /**
     * 广播消息撤销
     *
     * @param msg    撤销的消息
     * @param result following
     * @return 发出撤销请求不代表成功
     */
    public void undo_broadcast_message(final MessageBase msg, final UndoMessageResult result) {
        if (!canUndoMessage(msg)) {
            if (result != null) {
                result.on_undo_message(false);
            }
            return;
        }

        // A broadcast message is undone for its stored recipient ids; a null or empty list reports
        // false.
        ArrayList<Long> ids = msg.getUserIds();
        if (ids == null || ids.isEmpty()) {
            Trace.T("error undo message to-ids ");
            if (result != null) {
                result.on_undo_message(false);
            }
            return;
        }
        long uid = RCSAppContext.getInstance().mAccount.userId;
        // The broadcast undo uses the message's own sequence with no MessageDAO fallback, and
        // "_multiple", the broadcast session id used throughout this class, as the session id.
        CinRequest request = MessageBroker.undoMessage(uid, ids, msg.getSequence(), "_multiple");


        new UndoMessageImpl() {
            @Override
            protected void onResult(boolean isSuccess) {
                if (result != null) {
                    result.on_undo_message(isSuccess);
                }
            }
        }.sendUndoRequest(request, msg.getMessageId());
    }


    /**
     * 发短消息
     *
     * @param phone_num 发给那个电话号码
     * @param text      要发的文本消息
     */
    public void send_sms(final String phone_num, final String text) {
        if (!checkIdAndContent(phone_num, text)) {
            return;
        }

        Trace.T(phone_num);
        // The session is keyed by the phone number with peer id 0, and the number is handed on to
        // afterMessageSent; this is the only send in the class that passes a number there.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(0, phone_num, 0);

        // Type 12 is also the type resendMessage treats specially, filling a missing mobile number
        // before resending.
        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 12, text, null, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, phone_num);
    }

    // ******************根据会话查询消息列表***********************
    public void fetch_message_list(final String session_key_name, final String session_key_id,
                                   final MessageFetchResult result) {
        // Either a name or an id key is enough; both missing, or a null callback, returns with no
        // callback at all.
        if ((session_key_name == null || session_key_name.length() == 0)
                && (session_key_id == null || session_key_id.length() <= 0)) {
            Trace.T("parameter error");
            return;
        }

        if (result == null) {
            Trace.T("parameter error");
            return;
        }

        Trace.T(session_key_name);
        // The name is resolved to a peer id first; the session is then looked up by that id
        // together with session_key_id.
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("fetch_message_list " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, session_key_id);
                if (session == null) {
                    // A missing session yields an empty list rather than null, and
                    // on_request_failed also yields an empty list, so the caller gets one callback
                    // in both cases.
                    result.message_list_fetched(session_key_name, new ArrayList<MessageBase>());
                } else {
                    result.message_list_fetched(session_key_name, RCSAppContext.getInstance()
                            .getMessageManager().getMessages(session.getSessionId()));
                }
            }

            @Override
            public void on_request_failed() {
                Trace.T("fetch_message_list err " + ids());
                result.message_list_fetched(session_key_name, new ArrayList<MessageBase>());
            }
        }.start(session_key_name);
    }


    /**
     * 根据会话查询消息列表(这个方法不但根据id更省事)
     *
     * @param id
     * @param session_key_id
     * @param result
     */
    public void fetch_message_list(final long id, final String session_key_id, final MessageFetchResult result) {
        // Runs synchronously and reports a null name; result is not checked, so it must be
        // non-null.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, session_key_id);
        if (session == null) {
            result.message_list_fetched(null, new ArrayList<MessageBase>());
        } else {
            result.message_list_fetched(null, RCSAppContext.getInstance().getMessageManager().getMessages(session.getSessionId()));
        }
    }

    //******************查询下一页消息列表***********************

    /**
     * 查询最近消息列表
     *
     * @param session_key_name
     * @param cur_msg_list     当前的消息列表，有可能是空列表
     * @param result           当获取到新的消息以后回调
     * @note 注意返回的消息列表包含了先前的消息列表
     */
    public void fetch_next_page_message_list(final String session_key_name, final List<MessageBase> cur_msg_list,
                                             final MessageFetchResult result) {


        if (session_key_name == null || session_key_name.length() == 0) {
            Trace.T("parameter error");
            return;
        }

        if (result == null) {
            Trace.T("parameter error");
            return;
        }

        Trace.T(session_key_name);

        // The caller's list is copied, so getEarlyMessage works on a private list; a null current
        // list starts from empty.
        final List<MessageBase> messages = new ArrayList<MessageBase>();
        if (cur_msg_list != null) {
            messages.addAll(cur_msg_list);
        }

        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("fetch_next_page_message_list " + id);
                // The session is found by peer id alone; session_key_id plays no part in this
                // overload.
                final RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
                if (session == null) {
                    result.message_list_fetched(session_key_name, messages);
                } else {
                    // Earlier messages are read on a new thread and the result is posted to
                    // RCSAppContext's mHandler, so the callback runs on that handler's thread, not
                    // on the reading thread.
                    new Thread() {
                        @Override
                        public void run() {
                            final List<MessageBase> m = RCSAppContext.getInstance().getMessageManager()
                                    .getEarlyMessage(messages, session.getSessionId());


                            RCSAppContext.getInstance().mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    result.message_list_fetched(session_key_name, m);
                                }
                            });
                        }
                    }.start();
                }
            }

            @Override
            public void on_request_failed() {
                Trace.T("fetch_next_page_message_list err " + ids());
                // On lookup failure the copy of the current list is returned unchanged, so the
                // caller keeps what it had.
                result.message_list_fetched(session_key_name, messages);
            }
        }.start(session_key_name);
    }


    /**
     * 获取更早的消息列表(这个方法不但根据id更省事)
     *
     * @param id
     * @param cur_msg_list
     * @param result
     */
    public void fetch_next_page_message_list(final long id, final List<MessageBase> cur_msg_list, final MessageFetchResult result) {
        // A zero id or null callback returns without a callback.
        if (id == 0) {
            Trace.T("parameter error");
            return;
        }

        if (result == null) {
            Trace.T("parameter error");
            return;
        }

        Trace.T(id);

        final List<MessageBase> messages = new ArrayList<MessageBase>();
        if (cur_msg_list != null) {
            messages.addAll(cur_msg_list);
        }

        // A missing session reports the copied list at once on the caller's thread; otherwise the
        // read moves to a worker thread.
        final RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
        if (session == null) {
            result.message_list_fetched(null, messages);
        } else {
            new Thread() {
                @Override
                public void run() {
                    final List<MessageBase> m = RCSAppContext.getInstance().getMessageManager().getEarlyMessage(messages, session.getSessionId());

                    RCSAppContext.getInstance().mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This overload falls back to the copied list when getEarlyMessage
                            // returns null; the group and organisation overloads pass the result
                            // on as is.
                            if (m != null) {
                                result.message_list_fetched(null, m);
                            } else {
                                result.message_list_fetched(null, messages);
                            }
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * 群查询最近消息列表
     *
     * @param group           群对象消息
     * @param cur_msg_list    当前的消息列表，有可能是空列表
     * @param result
     * @note 注意返回的消息列表包含了先前的消息列表
     */
    public void fetch_next_page_message_list(final RCSGroup group, final List<MessageBase> cur_msg_list,
                                             final GroupMessageFetchResult result) {
        // A null group, a group id of 0 or a null callback returns without a callback.
        if (group == null || group.groupId == 0) {
            Trace.T("parameter error");
            return;
        }

        if (result == null) {
            Trace.T("parameter error");
            return;
        }

        Trace.T(group.groupName + " " + group.groupId);

        // ArrayList.addAll throws NullPointerException for a null argument, so cur_msg_list must
        // be non-null here, unlike the string and id overloads.
        final List<MessageBase> messages = new ArrayList<MessageBase>();
        messages.addAll(cur_msg_list);

        // A group's session is found with the group id as the peer id, matching the createSession
        // calls in the group send methods.
        final RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        if (session == null) {
            result.message_list_fetched(group, messages);
        } else {
            new Thread() {
                @Override
                public void run() {
                    final List<MessageBase> m = RCSAppContext.getInstance().getMessageManager()
                            .getEarlyMessage(messages, session.getSessionId());

                    RCSAppContext.getInstance().mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.message_list_fetched(group, m);
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * 发组织架构更早的消息列表
     *
     * @param org_group        组织架构对象消息
     * @param cur_msg_list     当前的消息列表，有可能是空列表
     * @param result
     */
    public void fetch_next_page_message_list(final Organize org_group, final List<MessageBase> cur_msg_list,
                                             final OrganizeMessageFetchResult result) {
        // Organisation overload with the same checks; it reports through
        // OrganizeMessageFetchResult with the organisation object.
        if (org_group == null || org_group.groupId == 0) {
            Trace.T("parameter error");
            return;
        }

        if (result == null) {
            Trace.T("parameter error");
            return;
        }

        Trace.T(org_group.groupName + " " + org_group.groupId);

        // As in the group overload, cur_msg_list must be non-null because it is passed straight to
        // addAll.
        final List<MessageBase> messages = new ArrayList<MessageBase>();
        messages.addAll(cur_msg_list);

        final RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(org_group.groupId, null);
        if (session == null) {
            result.message_list_fetched(org_group, messages);
        } else {
            new Thread() {
                @Override
                public void run() {
                    final List<MessageBase> m = RCSAppContext.getInstance().getMessageManager()
                            .getEarlyMessage(messages, session.getSessionId());

                    RCSAppContext.getInstance().mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.message_list_fetched(org_group, m);
                        }
                    });
                }
            }.start();
        }
    }

    //******************查询会话列表***********************

    /**
     * 返回会话列表
     *
     * @return
     */
    public List<RCSSession> fetch_session_list() {
        // The session manager's list is read and each peer id and session id pair is logged before
        // filtering.
        List<RCSSession> sessions = RCSAppContext.getInstance().getSessionManager().getSessions();
        String id_list = new String();
        for (int i = 0; sessions != null && i < sessions.size(); i++) {
            id_list += sessions.get(i).getPeerId() + " " + sessions.get(i).getSessionId() + ";  ";
        }
        Trace.T(id_list);

        //进行公众号过滤
        List<Long> ids = new ArrayList<>();
        // Filtering builds a second list: public-account sessions are kept once per public id,
        // other sessions are kept unless their session id is "-1", and type 6 sessions are dropped
        // when the focus list lacks their peer.
        List<RCSSession> sessions1 = new ArrayList<>();
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getPublicAccount() != null) {
                // De-duplication by public id keeps the first session met: with two sessions for
                // public id 7, only the earlier one in the list survives.
                if (!ids.contains(sessions.get(i).getPublicAccount().getPublicId())) {
                    ids.add(sessions.get(i).getPublicAccount().getPublicId());
                    sessions1.add(sessions.get(i));
                }
            } else {
                if (!sessions.get(i).getSessionId().equals("-1")) {
                    sessions1.add(sessions.get(i));
                }
            }

            // A type 6 session whose peer is not found by FindPublicFromFocusList, or when
            // Publics.inst() is null, is removed again from the filtered list by object, even if
            // it was added in this same pass.
            if (sessions.get(i).getSessionType() == 6) {
                Object publicAccount = null;
                if (Publics.inst() != null) {
                    publicAccount = Publics.inst().FindPublicFromFocusList(sessions.get(i).getPeerId());
                }

                if (publicAccount == null) {
                    sessions1.remove(sessions.get(i));
                }
            }
        }
        // The returned list is the object getSessions produced, with its contents replaced by the
        // filtered entries, not a fresh list.
        sessions.clear();
        sessions.addAll(sessions1);
        return sessions;
    }

    /**
     * 通过会话id获取会话
     *
     * @param session_id
     * @return
     */
    public RCSSession getSessionById(String session_id) {
        // Returns null when no session manager exists yet, instead of throwing.
        if (RCSAppContext.getInstance().getSessionManager() != null) {
            return RCSAppContext.getInstance().getSessionManager().findSessionBySessionId(session_id);
        } else {
            return null;
        }
    }

    /**
     * 根据发送人或者接收人ID查询会话
     *
     * @param targetId
     * @return
     */
    public RCSSession getSessionByPeerId(long targetId) {
        // Looks the session up by peer id with no session key, the same lookup the group and
        // single-chat methods use.
        if (RCSAppContext.getInstance().getSessionManager() != null) {
            return RCSAppContext.getInstance().getSessionManager().findSession(targetId, null);
        } else {
            return null;
        }
    }

    /**
     * 会话置顶
     *
     * @param session
     */
    public void pushSessionTop(RCSSession session) {
        if (session == null) {
            return;
        }
        Trace.T(session.getName());
        // A null session is ignored; otherwise pinning is delegated to the session manager's
        // setupTop.
        RCSAppContext.getInstance().getSessionManager().setupTop(session);
    }

    /**
     * 删除会话
     *
     * @param session
     */
    public void deleteSession(RCSSession session) {
        if (session == null) {
            return;
        }
        Trace.T(session.getName());
        // Delegates removal to the session manager; unlike removeCurrentSession it does not check
        // for remaining messages or send a list refresh here.
        RCSAppContext.getInstance().getSessionManager().deleteSession(session);
    }


    /**
     * 根据用户ID查询该会话的主题相关信息
     *
     * @param userId
     * @return
     */
    public SessionTheme getSessionThemeByPeerId(long userId) {
        // Returns null when no theme manager exists.
        if (RCSAppContext.getInstance().getSessionThemeManager() != null) {
            return RCSAppContext.getInstance().getSessionThemeManager().getThemeByUserId(userId);
        } else {
            return null;
        }
    }


    /**
     * 设置某个会话的主题相关信息
     *
     * @param sessionTheme
     */
    public void setSessionTheme(SessionTheme sessionTheme) {
        // A missing theme manager makes this a silent no-op.
        if (RCSAppContext.getInstance().getSessionThemeManager() != null) {
            RCSAppContext.getInstance().getSessionThemeManager().updateSessionTheme(sessionTheme);
        }
    }

    /**
     * 设置当前会话 .non-block
     *
     * @param session_key_name
     */
    public void setCurrentSession(final String session_key_name, final String session_key_id) {

        // Either key suffices; after the number resolves, the id overload below does the work, and
        // a failed lookup is only logged.
        if ((session_key_name == null || session_key_name.length() == 0)
                && (session_key_id == null || session_key_id.length() <= 0)) {
            Trace.T("参数错误");
            return;
        }

        Trace.T(session_key_name);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("setCurrentSession " + id);
                setCurrentSession(id, session_key_id);

            }

            @Override
            public void on_request_failed() {
                Trace.T("setCurrentSession err " + ids());
            }
        }.start(session_key_name);
    }


    /**
     * 适用于单聊<br>
     * 设置当前会话
     *
     * @param id
     */
    public void setCurrentSession(long id, String session_key_id) {
        // Order matters: the cached message list is cleared before the session becomes current,
        // then unread state is reset and the session's last message is refreshed, so the chat
        // screen starts from this session's data.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(id, session_key_id, 0);

        if (RCSAppContext.getInstance().getSessionManager() != null) {
            RCSAppContext.getInstance().getMessageManager().clearMsgList();
            RCSAppContext.getInstance().getSessionManager().setCurrentSession(session);
            markSessionRead(session);
            // 查找最新会话内容
            RCSAppContext.getInstance().getSessionManager().updateSessionLastMessage(session.getSessionId());
        }
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null) {
            // The read reply goes out only when an account with a non-zero user id exists, and it
            // is sent as a raw CinMessage through the AIDL manager.
            if (RCSAppContext.getInstance().mAccount != null && RCSAppContext.getInstance().mAccount.userId != 0) {//调用readReply方法,消息回执已读状态,表示当前会话被打开
               RCSAppContext.getInstance().getAidlManager().sendCinMessage(MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
            }
        }
    }

    /**
     * 删除当前会话
     *
     * @param session_key_name
     */
    public void removeCurrentSession(final String session_key_name, String session_key_id) {

        if ((session_key_name == null || session_key_name.length() == 0)
                && (session_key_id == null || session_key_id.length() <= 0)) {
            Trace.T("参数错误");
            return;
        }

        Trace.T();

        // 获取对方Id
        Long id = IDNumberPair.inst().get_id_by_number(session_key_name);

        // get_id_by_number returns null for an unknown number; the Long overload turns that into 0
        // before searching, so the search then relies on session_key_id.
        removeCurrentSession(id, session_key_id);
    }

    /**
     * 适用于单聊<br>
     * 删除当前会话
     *
     * @param targetId 会话对方ID
     */
    public void removeCurrentSession(Long targetId, String session_key_id) {
        // Unboxing a null Long would throw, so null is mapped to 0 first.
        long id = targetId == null?0 : targetId;
        if ((RCSAppContext.getInstance().getSessionManager() != null)) {
            RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, session_key_id);
            RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
            if (session == null) {
                return;
            }
            // A session is deleted only when getMessageCount(sessionId, true) is below 1; a
            // session that still has messages stays in the list and merely stops being current.
            if (RCSAppContext.getInstance().getMessageManager().getMessageCount(session.getSessionId(), true) < 1) {
                //删除该会话
                RCSAppContext.getInstance().getSessionManager().deleteSession(session);
                //改变会话列表的顺序
                RCSAppContext.getInstance().getSessionManager().sortSessionList();
            }
            // The current session and cached message list are cleared only when the session being
            // closed is the current one.
            if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {//如果删除的是当前会话
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                //清空消息列表
                RCSAppContext.getInstance().getMessageManager().clear();
            }
            // The list refresh goes out whenever the session manager exists and a session was
            // found, whether or not anything was deleted.
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
        }
    }

    /**
     * 设置广播会话为当前会话
     */
    public void setBroadcastAsCurrentSession(final List<String> number_list) {

        // The broadcast session comes from createMultiSession(0, null, 1); the number list plays
        // no part in which session is opened.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

        if (RCSAppContext.getInstance().getSessionManager() != null) {
            RCSAppContext.getInstance().getMessageManager().clearMsgList();
            RCSAppContext.getInstance().getSessionManager().setCurrentSession(session);
            markSessionRead(session);
        }
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null) {
            // The read reply uses the broadcast session's peer id; this path reads mAccount
            // without first checking it.
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
        }
    }


    /**
     * 删除消息群发会话
     */
    public void removeBroadcastAsCurrentSession(final List<String> number_list) {

        Trace.T();

        if (RCSAppContext.getInstance().getSessionManager() != null) {
            RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();

            if (currentSession == null) {
                return;
            }
            // Broadcast messages live under the fixed session id "_multiple", so the count and
            // deletion here use that string rather than a session object.
            if (RCSAppContext.getInstance().getMessageManager().getMessageCount("_multiple") < 1) {
                //如果消息记录为空
                //删除该会话
                RCSAppContext.getInstance().getSessionManager().deleteSession("_multiple");
                //改变会话列表的顺序
                RCSAppContext.getInstance().getSessionManager().sortSessionList();
            }
            // Clears the current session only when the broadcast session is the one open.
            if (currentSession != null && currentSession.getSessionId().equals("_multiple")) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                //清空消息列表
                RCSAppContext.getInstance().getMessageManager().clear();
            }
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
        }
    }

    // *****************发群消息**********************

    /**
     * 广播消息接口
     *
     * @param phone 要发的人
     * @param text  要发的文本消息
     */
    public void broadcast_txt_message(final List<String> phone, final String text) {
        // checkBroadcastArgs rejects empty content first, then a null or empty number list.
        if (!checkBroadcastArgs(phone, text)) {
            return;
        }

        Trace.T("" + phone);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_txt_message " + ids(id_list));
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, text, null, null);
                // The cast requires the id list delivered by IMRequest to be an ArrayList; the
                // numbers are re-derived from the ids through IDNumberPair.
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));

                // The message is saved again under "_multiple" after its recipients are set, so
                // the stored copy carries the ids that undo_broadcast_message later reads.
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");

                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_txt_message err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(phone);

    }

    /**
     * 广播用户自定义消息 .non-block
     *
     * @param phone 要发的人
     * @param text  要发的文本消息
     */
    public void broadcast_user_defined_message(final List<String> phone, final String text) {
        if (!checkBroadcastArgs(phone, text)) {
            return;
        }

        Trace.T("" + phone);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_user_defined_message " + ids(id_list));
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 16, text, null, null);
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_user_defined_message err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(phone);
    }


    /**
     * 发群图片消息 .non-block
     *
     * @param phone 要发的人
     * @param uri   图片资源路径,sdcard路径
     */
    public void broadcast_image(final List<String> phone, final Uri uri) {

        // Invalid arguments make this return silently, with no log and no broadcast.
        if (phone != null && phone.size() > 0 && uri != null) {
            Trace.T(phone + " " + uri.getPath());
            new IMRequest() {
                @Override
                public void on_send_request(List<Long> id_list) {
                    Trace.T("broadcast_image " + ids(id_list));
                    RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                    MessageBase msg = createImageMessage(uri, session);
                    // A failed image build stops here, before recipients are set and before
                    // anything is sent.
                    if (msg == null) {
                        return;
                    }
                    msg.setUserIds((ArrayList<Long>) id_list);
                    msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                    RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
                    notifyChatRefresh(session);
                    afterMessageSent(session, msg, null);
                }

                @Override
                public void on_request_failed() {
                    Trace.T("broadcast_image err " + ids());
                    RCSAppContext.getInstance().getBroadcast()
                            .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
                }
            }.start(phone);
        }

    }

    /**
     * 发群语音消息 .non-block
     *
     * @param phone 要发的人
     * @param path  语音资源,sdcard路径
     */
    public void broadcast_audio(final List<String> phone, final String path) {

        if (!checkBroadcastArgs(phone, path)) {
            return;
        }

        Trace.T(phone + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_audio " + ids(id_list));
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, 3, null, path, null);
                // The duration is filled in memory only; the updateMessage below persists it
                // together with the recipients.
                if (msg.getTotalTime() == 0) {
                    msg.setTotalTime(OpenCoreAmr.computePeriodInMillisec(msg.getRate() >= 0 ? msg.getRate() : 4,
                            msg.getFilePath()) / 1000);
                }
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");

                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_audio err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(phone);

    }


    /**
     * 发群视频消息 .non-block
     *
     * @param phone N的个要发的人
     * @param path  视频资源,sdcard路径
     */
    public void broadcast_video(final List<String> phone, final String path) {

        if (!checkBroadcastArgs(phone, path)) {
            return;
        }

        Trace.T(phone + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_video " + id_list);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                MessageBase msg = createVideoMessage(path, null, session);
                // A missing, empty or oversized video returns before recipients are set.
                if (msg == null) {
                    return;
                }
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_video err" + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(phone);
    }


    /**
     * 发群文件消息 .non-block
     *
     * @param phone N的个要发的人
     * @param path  文件资源,sdcard路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean broadcast_file(final List<String> phone, final String path) {

        // Arguments are checked before the file; both return false without starting an IMRequest.
        if (!checkBroadcastArgs(phone, path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Trace.T("文件不存在 " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.T("文件为空 " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.T("文件太大 " + length + "  " + path);
            return false;
        }

        // Past the file checks, true is returned even though id resolution and sending happen
        // later.
        Trace.T(phone + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_file " + ids(id_list));
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 4, null, path, null);
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_file err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(phone);
        return true;
    }

    /**
     * 发送广播自定义文件消息
     *
     * @param phone
     * @param path
     * @return
     */
    public boolean broadcast_user_defined_file(final List<String> phone, final String path) {

        // Same argument and file checks as broadcast_file; only the message type differs.
        if (!checkBroadcastArgs(phone, path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Trace.T("文件不存在 " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.T("文件为空 " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.T("文件太大 " + length + "  " + path);
            return false;
        }

        Trace.T(phone + " " + path);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_user_defined_file " + ids(id_list));
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

                MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 17, null, path, null);
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_user_defined_file err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(phone);

        return true;
    }


    /**
     * 发广播位置消息 .non-block
     *
     * @param number
     * @param rcsLocation 位置消息对应的model
     * @param content     content 内容
     * @return 返回是否能发送位置消息
     */
    public boolean broadcast_location(final List<String> number, final RCSLocation rcsLocation, final String content) {

        // Requires a non-empty number list and a location with a non-empty address.
        if (number == null || number.size() <= 0 || rcsLocation == null || rcsLocation.address == null
                || rcsLocation.address.length() <= 0) {
            Trace.T("error");
            return false;
        }
        Trace.T(number + " " + rcsLocation.address + " " + content);
        new IMRequest() {
            @Override
            public void on_send_request(List<Long> id_list) {
                Trace.T("broadcast_location " + id_list);
                String uuid = null;
                if (!TextUtils.isEmpty(content)) {
                    uuid = CinHelper.getHexUUID();
                }
                RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);
                // As in the single-chat variant, content decides whether a UUID is passed to
                // createMessage.
                MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, rcsLocation, content, uuid);
                msg.setUserIds((ArrayList<Long>) id_list);
                msg.setUserNums(IDNumberPair.inst().get_number_by_id((ArrayList<Long>) id_list));
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
                notifyChatRefresh(session);
                afterMessageSent(session, msg, null);
            }

            @Override
            public void on_request_failed() {
                Trace.T("broadcast_location err " + ids());
                RCSAppContext.getInstance().getBroadcast()
                        .sendBroadcast("NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE", 1048580);
            }
        }.start(number);

        return true;
    }


    // ******************查询群消息列表***********************

    /**
     * 返回群消息列表
     */
    public void fetch_broadcast_message_list(MessageFetchResult result) {
        // A null callback returns without doing anything.
        if (result == null) {
            Trace.T("parameter error");
            return;
        }

        Trace.T();
        // getMultipleMessage(0L) is read synchronously and the callback gets a null session name.
        result.message_list_fetched(null, RCSAppContext.getInstance().getMessageManager().getMultipleMessage(0L));
    }

    /**
     * 删除消息
     *
     * @param session_key_name 所在的会话名称
     * @param msg_id           如果为 null 则会删除整个会话
     */
    public void deleteMessage(final String session_key_name, final String msg_id) {

        // An empty name returns silently; a failed number lookup is only logged.
        if (session_key_name == null || session_key_name.length() == 0) {
            return;
        }

        Trace.T(session_key_name + " " + msg_id);
        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("deleteMessage " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
                if (session == null) {
                    Trace.T("deleteMessage no session " + id);
                    return;
                }

                RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
                boolean needNoti = false;
                // A null message id clears the whole session: messages are cleared, the session is
                // deleted, the list is resorted and a list refresh is broadcast.
                if (msg_id == null) {
                    Trace.T("deleteMessage clear " + id);
                    RCSAppContext.getInstance().getMessageManager().clearMessage(session);
                    RCSAppContext.getInstance().getSessionManager().deleteSession(session);
                    RCSAppContext.getInstance().getSessionManager().sortSessionList();
                    RCSAppContext.getInstance().getBroadcast()
                            .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
                    // When the cleared session was current, the chat is reset and refreshed here
                    // and the method returns, skipping the needNoti check below.
                    if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                        RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                        RCSAppContext.getInstance().getMessageManager().clear();
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                                1048581);
                        return;
                    }
                } else {
                    Trace.T("deleteMessage " + msg_id);
                    // deleteMessage returns whether a refresh is needed; only then, and only for
                    // the current session, is the chat list refreshed.
                    needNoti = RCSAppContext.getInstance().getMessageManager().deleteMessage(msg_id, id, session.getSessionId());
                }

                if (needNoti && currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                            1048581);
                }
            }

            @Override
            public void on_request_failed() {
                Trace.T("deleteMessage err " + ids());
            }
        }.start(session_key_name);
    }


    /**
     * 删除消息
     *
     * @param peerId 会话对方ID
     * @param msg_id 如果为 null 则会删除整个会话
     */
    public void deleteMessage(final long peerId, final String msg_id) {

        // Synchronous peer-id overload of the same two-branch delete; a zero peer id or missing
        // session returns quietly.
        if (peerId == 0) {
            return;
        }

        Trace.T("deleteMessage " + peerId);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(peerId, null);
        if (session == null) {
            Trace.T("deleteMessage no session " + peerId);
            return;
        }

        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        boolean needNoti = false;
        if (msg_id == null) {
            Trace.T("deleteMessage clear " + peerId);
            RCSAppContext.getInstance().getMessageManager().clearMessage(session);
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
            if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                RCSAppContext.getInstance().getMessageManager().clear();
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                        1048581);
                return;
            }
        } else {
            Trace.T("deleteMessage " + msg_id);
            needNoti = RCSAppContext.getInstance().getMessageManager().deleteMessage(msg_id, peerId, session.getSessionId());
        }

        if (needNoti && currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);
        }
    }


    /**
     * 删除广播消息
     *
     * @param msg_id 如果为 null 则会删除广播会话
     */
    public void deleteBroadcastMessage(final String msg_id) {

        Trace.T(" " + msg_id);

        // The current session is read before deletion so the broadcast session can be recognised
        // as current afterwards.
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();

        // A null id deletes the "_multiple" session and, when it was current, clears and refreshes
        // the chat before returning.
        if (msg_id == null) {
            Trace.T("clear ");
            RCSAppContext.getInstance().getSessionManager().deleteSession("_multiple");
            if (currentSession != null && currentSession.getSessionId().equals("_multiple")) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                RCSAppContext.getInstance().getMessageManager().clear();
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                        1048581);

            }
            return;
        } else {
            Trace.T("deleteMessage " + msg_id);
            // A single broadcast message is removed through deleteMultipleMessage, which works on
            // the broadcast store rather than a session id.
            RCSAppContext.getInstance().getMessageManager().deleteMultipleMessage(msg_id);
        }


    }


    // ******************群相关***********************

    /**
     * 群发送文本消息
     *
     * @param group : RCSGroup对象
     * @param text  :文本内容
     */
    public void group_send_txt_message(RCSGroup group, String text) {
        // checkGroupArgs rejects empty content first, then a null group or a group id of 0 or
        // less.
        if (!checkGroupArgs(group, text)) {
            return;
        }

        Trace.F(group.groupName);
        // Group sessions use the group id as peer id and session type 2, the same pair the lookups
        // in the group fetch methods rely on.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, text, null, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }

    /**
     * 群名片发送方法
     *
     * @param sid               接收群id
     * @param public_entity     公众号实体类
     */
    public void group_send_card_message(long sid, PublicEntity public_entity) {
        if (sid == 0 || public_entity == null) {
            return;
        }
        // Only a zero sid or null entity is rejected; a public id of 0 is not checked here.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 2);

        MessageText msg = (MessageText) RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, 8, public_entity.getName(), public_entity.getPublicId(), null, public_entity.getPortraitId(), "", "");
        notifyChatRefresh(session);

        TContact contact = Contacts.inst().get_personal_card();
        BuriedPoints.inst().updateBuriedPointPublic(13, contact.getPhoneNumber(), contact.getUserId(), String.valueOf(public_entity.getPublicId()), String.valueOf(sid));

        afterMessageSent(session, msg, null);
    }


    /**
     * 群名片发送方法
     *
     * @param sid               接收群id
     * @param public_id         公众号id
     * @param public_name       公众号名称
     * @param public_intro      公众号介绍
     * @param businessUrl       业务url
     * @param public_portrait   公众号头像
     * @param businessSceneCode 业务场景码
     */
    public void group_send_card_message(long sid, long public_id, String public_name, String public_intro, String businessUrl, String public_portrait, String businessSceneCode) {
        if (sid == 0 || public_id == 0) {
            return;
        }

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 2);

        // The fields go to createMessage as given, including nulls, unlike the one-to-one overload
        // that substitutes "".
        MessageText msg = (MessageText) RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, 8, public_name, public_id, public_intro, public_portrait, businessSceneCode, businessUrl);
        notifyChatRefresh(session);

        TContact contact = Contacts.inst().get_personal_card();
        BuriedPoints.inst().updateBuriedPointPublic(12, contact.getPhoneNumber(), contact.getUserId(), String.valueOf(public_id), String.valueOf(sid));

        afterMessageSent(session, msg, null);
    }

    /**
     * 群发送@消息
     *
     * @param group         : RCSGroup对象
     * @param text          : 文本内容
     * @param phone_numbers : 电话号码字符数组
     * @param nickname      : 昵称
     */
    public void group_send_txt_message_at(RCSGroup group, String text, String phone_numbers, String nickname) {

        if (!checkGroupArgs(group, text)) {
            return;
        }
        Trace.F(group.groupName);

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);
        // createMessageWithAt builds a type 55 message from the text and the phone numbers being
        // mentioned.
        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessageWithAt(session, 55, text, phone_numbers);
        notifyChatRefresh(session);
        // The mention data travels through afterMessageSentWithAt, which passes the numbers and
        // nickname to the AIDL manager along with the message id.
        afterMessageSentWithAt(session, msg, null, phone_numbers, nickname);
    }


    /**
     * 群发送自定义消息
     *
     * @param group : RCSGroup对象
     * @param text  : 用户自定义消息
     */
    public void group_send_user_defined_message(RCSGroup group, String text) {
        if (!checkGroupArgs(group, text)) {
            return;
        }

        Trace.F(group.groupName);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 16, text, null, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }

    /**
     * 发组织架构自定义消息
     *
     * @param group : 组织架构对象
     * @param text  : 用户自定义消息
     */
    public void organize_send_user_defined_message(Organize group, String text) {
        if (!checkOrganizeArgs(group, text)) {
            return;
        }

        Trace.F(group.groupName);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 16,
                text, null, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }

    /**
     * 群发送单张图片
     *
     * @param group : RCSGroup对象
     * @param uri   : 图片路径资源,sdcard路径
     */
    public void group_send_image(RCSGroup group, Uri uri) {
        // The group is accepted when it is non-null with a creatorId above 0 and the uri is
        // non-null.
        if (group == null || group.creatorId <= 0 || uri == null) {
            Trace.T("参数错误");
            return;
        }

        Trace.F(group.groupName + " " + uri.getPath());
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        // A null image message leaves afterMessageSent with nothing to send.
        MessageBase msg = createImageMessage(uri, session);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }


    /**
     * 发组织架构图片
     */
    public void organize_send_image(Organize group, Uri uri) {
        // Same checks and flow as group_send_image, for an organisation.
        if (group == null || group.creatorId <= 0 || uri == null) {
            Trace.T("参数错误");
            return;
        }

        Trace.F(group.groupName + " " + uri.getPath());
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = createImageMessage(uri, session);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }


    /**
     * 群发送多张图片 .non-block
     */
    public void group_send_image(RCSGroup group, List<PictureInfo> filelist) {
        // Also rejects a null or empty picture list before creating the session.
        if (group == null || group.creatorId <= 0 || filelist == null || filelist.size() == 0) {
            Trace.T("参数错误");
            return;
        }

        Trace.F(group.groupName + " " + filelist.size());
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        sendMultiImageMessage(filelist, session);
    }

    /**
     * 群发送音频
     *
     * @param group : RCSGroup对象
     * @param path  : 音频路径
     */
    public void group_send_audio(RCSGroup group, String path) {

        if (!checkGroupArgs(group, path)) {
            return;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        // Type 3 audio for a group, with the same duration fill as the single-chat senders.
        MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, 3, null, path, null);
        // A zero duration is computed from the file (rate, or 4 when negative, then integer
        // division by 1000) and saved under the group session.
        if (msg.getTotalTime() == 0) {
            msg.setTotalTime(OpenCoreAmr.computePeriodInMillisec(msg.getRate() >= 0 ? msg.getRate() : 4,
                    msg.getFilePath()) / 1000);
            RCSAppContext.getInstance().getMessageManager().updateMessage(msg, session.getSessionId());
        }
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }


    /**
     * 群发送单个视频
     *
     * @param group : RCSGroup对象
     * @param path  : 视频路径
     */
    public void group_send_video(RCSGroup group, String path) {
        if (!checkGroupArgs(group, path)) {
            return;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        // createVideoMessage validates the file itself, returning null for a missing, empty or
        // oversized video.
        MessageBase msg = createVideoMessage(path, null, session);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }

    /**
     * 发组织架构视频
     *
     * @param path : 视频路径
     */
    public void organize_send_video(Organize group, String path) {
        // checkOrganizeArgs applies the same rules as checkGroupArgs to an Organize object.
        if (!checkOrganizeArgs(group, path)) {
            return;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = createVideoMessage(path, null, session);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
    }


    /**
     * 群发送文件消息
     *
     * @param group : RCSGroup对象
     * @param path  : 文件绝对路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean group_send_file(RCSGroup group, String path) {
        // The group is checked first, then the file: it must exist, be non-empty and be at most
        // 104857600 bytes.
        if (group == null || group.groupId <= 0) {

            Trace.F("group id error");
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Trace.F("file not exist " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.F("file is empty " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.F("file size exceed " + length + "  " + path);
            return false;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 4, null, path, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }


    /**
     * 发组织架构文件消息
     */
    public boolean organize_send_file(Organize group, String path) {
        // Identical checks to group_send_file, using an Organize object.
        if (group == null || group.groupId <= 0) {

            Trace.F("group id error");
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Trace.F("file not exist " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.F("file is empty " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.F("file size exceed " + length + "  " + path);
            return false;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 4, null, path, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }


    /**
     * 群发送用户自定义文件消息
     *
     * @param group : RCSGroup对象
     * @param path  : 文件绝对路径
     * @return 是否能发送文件
     * @note 如果文件大于100M、为空或者不存在，返回false。其余返回true
     */
    public boolean group_send_user_defined_file(RCSGroup group, String path) {
        // checkGroupArgs treats the path as content, so an empty path returns false before any
        // file check.
        if (!checkGroupArgs(group, path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Trace.F("file not exist " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.F("file is empty " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.F("file size exceed " + length + "  " + path);
            return false;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 17, null, path, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }


    /**
     * 发组织架构自定义文件消息
     */
    public boolean organize_send_user_defined_file(Organize group, String path) {
        // Same order as the group variant: arguments, then existence, emptiness and size.
        if (!checkOrganizeArgs(group, path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Trace.F("file not exist " + path);
            return false;
        }
        long length = file.length();
        if (length == 0) {
            Trace.F("file is empty " + path);
            return false;
        }
        if (length > 104857600L) {
            Trace.F("file size exceed " + length + "  " + path);
            return false;
        }

        Trace.F(group.groupName + " " + path);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 17, null, path, null);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }

    /**
     * 群发送位置消息
     *
     * @param group
     * @param rcsLocation 位置消息对应的model
     * @param content     content 内容
     * @return 返回是否能发送位置消息
     */
    public boolean group_send_location(final RCSGroup group, RCSLocation rcsLocation, String content) {

        // Needs a group with a positive id and a location with a non-empty address.
        if (group == null || group.groupId <= 0 || rcsLocation == null || rcsLocation.address == null
                || rcsLocation.address.length() <= 0) {
            Trace.F("parammeters error");
            return false;
        }
        Trace.F(group.groupName + " " + rcsLocation.address + " " + content);

        // A UUID is generated only for non-empty content, as in the other location senders.
        String uuid = null;
        if (!TextUtils.isEmpty(content)) {
            uuid = CinHelper.getHexUUID();
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);
        MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, rcsLocation, content, uuid);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }

    /**
     * 发组织架构位置信息
     */
    public boolean organize_send_location(final Organize group, RCSLocation rcsLocation, String content) {

        // Same validation and message building as group_send_location, for an organisation.
        if (group == null || group.groupId <= 0 || rcsLocation == null || rcsLocation.address == null
                || rcsLocation.address.length() <= 0) {
            Trace.F("parammeters error");
            return false;
        }
        Trace.F(group.groupName + " " + rcsLocation.address + " " + content);

        String uuid = null;
        if (!TextUtils.isEmpty(content)) {
            uuid = CinHelper.getHexUUID();
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);
        MessageMultiple msg = (MessageMultiple) RCSAppContext.getInstance().getMessageManager().createMessage(session, rcsLocation, content, uuid);
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);

        return true;
    }

    /**
     * 返回群消息列表(不含类型为1的消息)
     *
     * @param group
     * @return
     */
    public List<MessageBase> fetch_group_message_list(RCSGroup group) {
        // Returns null for a bad group and an empty list when no session exists, so callers must
        // handle both.
        if (group == null || group.groupId <= 0) {
            Trace.F("parameter error");
            return null;
        }

        Trace.F(group.groupName);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        if (session == null) {
            return new ArrayList<MessageBase>();
        } else {
            // Type 1 messages are collected and then removed from the list getMessages returned:
            // types [0, 1, 2] give [0, 2].
            List<MessageBase> msgList = RCSAppContext.getInstance().getMessageManager().getMessages(session.getSessionId());
            List<MessageBase> idleList = new ArrayList<MessageBase>();
            for (MessageBase msg : msgList) {
                if (msg.getType() == 1) {
                    idleList.add(msg);
                }
            }
            msgList.removeAll(idleList);
            return msgList;
        }

    }

    /**
     * 返回群的全部消息列表
     *
     * @param group
     * @return
     */
    public List<MessageBase> fetch_group_message_list_notify(RCSGroup group) {
        // Unlike fetch_group_message_list, nothing is filtered out here.
        if (group == null || group.groupId <= 0) {
            Trace.F("parameter error");
            return null;
        }

        Trace.F(group.groupName);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        if (session == null) {
            return new ArrayList<MessageBase>();
        } else {
            return RCSAppContext.getInstance().getMessageManager().getMessages(session.getSessionId());
        }
    }


    /**
     * 返回组织架构消息列表
     *
     * @param group
     * @return
     */
    public List<MessageBase> fetch_organize_message_list(Organize group) {
        if (group == null || group.groupId <= 0) {
            Trace.F("parameter error");
            return null;
        }

        Trace.F(group.groupName);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        if (session == null) {
            return new ArrayList<MessageBase>();
        } else {
            // Same type 1 removal as the group version.
            List<MessageBase> msgList = RCSAppContext.getInstance().getMessageManager().getMessages(session.getSessionId());
            List<MessageBase> idleList = new ArrayList<MessageBase>();
            for (MessageBase msg : msgList) {
                if (msg.getType() == 1) {
                    idleList.add(msg);
                }
            }
            msgList.removeAll(idleList);
            return msgList;
        }

    }

    /**
     * 设置当前会话
     *
     * @param group
     */
    public void setGroupAsCurrentSession(RCSGroup group) {
        if (group == null || group.groupId <= 0) {
            Trace.F("parameters error");
            return;
        }

        Trace.F(group.groupName);
        // Same opening steps as setCurrentSession(long, ...), with session type 2 and the group id
        // as peer.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        if (RCSAppContext.getInstance().getSessionManager() != null) {
            // After the unread reset, clearAtMe clears the session's mention marks in MessageDAO;
            // only the group variant does this.
            RCSAppContext.getInstance().getMessageManager().clearMsgList();
            RCSAppContext.getInstance().getSessionManager().setCurrentSession(session);
            markSessionRead(session);
            clearAtMe(session);// 清空@我
            // 查找最新会话内容
            RCSAppContext.getInstance().getSessionManager().updateSessionLastMessage(session.getSessionId());
        }
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null) {
            // The read reply is sent only when an account exists; the user id is not checked for 0
            // here.
            if (RCSAppContext.getInstance().mAccount != null) {
                //调用readReply方法,消息回执已读状态,表示当前会话被打开
                RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                        MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
            }
        }
    }

    /**
     * 设置当前会话为组织架构对象
     *
     * @param group
     */
    public void setOrganizeAsCurrentSession(Organize group) {
        if (group == null || group.groupId <= 0) {
            Trace.F("parameters error");
            return;
        }

        Trace.F(group.groupName);
        // Organisation sessions share type 2 with groups and are keyed by the organisation's group
        // id.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        if (RCSAppContext.getInstance().getSessionManager() != null) {
            RCSAppContext.getInstance().getMessageManager().clearMsgList();
            RCSAppContext.getInstance().getSessionManager().setCurrentSession(session);
            markSessionRead(session);
        }
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null) {
            // The read reply here reads mAccount without checking it first.
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
        }
    }


    /**
     * 删除当前会话
     *
     * @param group
     */
    public void removeGroupAsCurrentSession(RCSGroup group) {
        if (group == null || group.groupId <= 0) {
            Trace.F("parameters error");
            return;
        }

        Trace.F();

        // Without a session manager this logs and returns before any lookup.
        if (RCSAppContext.getInstance().getSessionManager() == null) {
            Trace.F("error app state");
            return;
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (session == null) {
            return;
        }
        // As in removeCurrentSession, the session is deleted only when getMessageCount(sessionId,
        // true) is below 1.
        if (RCSAppContext.getInstance().getMessageManager().getMessageCount(session.getSessionId(), true) < 1) {
            //如果消息记录为空
            //删除该会话
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            //改变会话列表的顺序
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
        }
        if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
            //清空消息列表
            RCSAppContext.getInstance().getMessageManager().clear();
        }
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);

    }

    /**
     * 删除当前会话为组织架构对象
     */
    public void removeOrganizeAsCurrentSession(Organize group) {
        if (group == null || group.groupId <= 0) {
            Trace.F("parameters error");
            return;
        }

        Trace.F();

        if (RCSAppContext.getInstance().getSessionManager() == null) {
            Trace.F("error app state");
            return;
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (session == null) {
            return;
        }
        // The organisation variant counts messages with the one-argument getMessageCount overload.
        if (RCSAppContext.getInstance().getMessageManager().getMessageCount(session.getSessionId()) < 1) {
            //删除该会话
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            //改变会话列表的顺序
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
        }
        if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
            //清空消息列表
            RCSAppContext.getInstance().getMessageManager().clear();
        }
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
    }


    /**
     * 返回当前会话
     *
     * @return current_session
     */
    public RCSSession getCurrentSession() {
        // Returns null both when no session manager exists and when nothing is current.
        if (RCSAppContext.getInstance().getSessionManager() == null) {
            Trace.F("error app state");
            return null;
        }
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        Trace.F(currentSession == null ? "null" : currentSession.getSessionId());
        return currentSession;
    }


    /**
     * 设置当前会话为系统通知对象
     */
    public void setSystemNotificationAsCurrentSession() {

        // The system-notification session uses the fixed peer id 10002 with session type 4; the
        // remove and fetch methods below look up the same id.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(10002L, null, 4);

        if (RCSAppContext.getInstance().getSessionManager() != null) {
            RCSAppContext.getInstance().getMessageManager().clearMsgList();
            RCSAppContext.getInstance().getSessionManager().setCurrentSession(session);
            markSessionRead(session);
        }
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null) {
            RCSAppContext.getInstance().getAidlManager()
                   .sendCinMessage(MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
        }
    }


    /**
     * 删除当前会话为系统通知对象
     */
    public void removeSystemNotificationAsCurrentSession() {
        Trace.F();

        if (RCSAppContext.getInstance().getSessionManager() == null) {
            Trace.F("error app state");
            return;
        }
        // Looks up the 10002 session and deletes it only when its message count is below 1.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(10002L, null);
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (session == null) {
            return;
        }
        if (RCSAppContext.getInstance().getMessageManager().getMessageCount(session.getSessionId()) < 1) {
            //删除该会话
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            //改变会话列表的顺序
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
        }
        if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
            //清空消息列表
            RCSAppContext.getInstance().getMessageManager().clear();
        }
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
    }

    /**
     * 返回全部系统通知消息
     */
    public List<MessageBase> fetch_system_notifications_list() {
        Trace.F();
        // An absent 10002 session yields an empty list, not null.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(10002L, null);
        if (session == null) {
            return new ArrayList<MessageBase>();
        } else {
            return RCSAppContext.getInstance().getMessageManager().getMessages(session.getSessionId());
        }
    }

    /**
     * 删除群消息
     *
     * @param group  哪个群
     * @param msg_id :如果为空，则会删除整个会话
     */
    public void deleteGroupMessage(RCSGroup group, String msg_id) {
        // A null group or non-positive group id returns silently.
        if (group == null || group.groupId <= 0) {
            return;
        }

        Trace.F(group.groupName + " " + msg_id);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(group.groupId, null);
        if (session == null) {
            Trace.T("deleteMessage no session " + group.groupId);
            return;
        }

        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        boolean needNoti = false;
        // A null message id clears and deletes the whole group session, with the same early return
        // when it was current.
        if (msg_id == null) {
            Trace.T("deleteMessage clear " + group.groupId);
            RCSAppContext.getInstance().getMessageManager().clearMessage(session);
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
            if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                RCSAppContext.getInstance().getMessageManager().clear();
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                        1048581);
                return;
            }
        } else {
            Trace.T("deleteMessage " + msg_id);
            // The group id is passed where the single-chat delete passes the peer id.
            needNoti = RCSAppContext.getInstance().getMessageManager().deleteMessage(msg_id, group.groupId, session.getSessionId());
        }

        if (needNoti && currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);
        }
    }


    /**
     * 删除消息
     *
     * @param org_group 组织架构对象
     * @param msg_id    :如果为空，则会删除整个会话
     */
    public void deleteORganizeMessage(Organize org_group, String msg_id) {
        // Same steps as deleteOrganizeMessage below, using the organisation's group id for lookup
        // and deletion.
        if (org_group == null || org_group.groupId <= 0) {
            return;
        }

        Trace.F(org_group.groupName + " " + msg_id);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(org_group.groupId, null);
        if (session == null) {
            Trace.T("deleteMessage no session " + org_group.groupId);
            return;
        }

        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        boolean needNoti = false;
        if (msg_id == null) {
            Trace.T("deleteMessage clear " + org_group.groupId);
            RCSAppContext.getInstance().getMessageManager().clearMessage(session);
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
            if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                RCSAppContext.getInstance().getMessageManager().clear();
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                        1048581);
                return;
            }
        } else {
            Trace.T("deleteMessage " + msg_id);
            needNoti = RCSAppContext.getInstance().getMessageManager().deleteMessage(msg_id, org_group.groupId, session.getSessionId());
        }

        if (needNoti && currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);
        }
    }


    /**
     * 删除组织架构消息
     *
     * @param org_group 组织架构对象
     * @param msg_id    :如果为空，则会删除整个会话
     */
    public void deleteOrganizeMessage(Organize org_group, String msg_id) {
        // A null message id clears the whole organisation session; otherwise one message is
        // removed and the chat refreshes if it is current.
        if (org_group == null || org_group.groupId <= 0) {
            return;
        }

        Trace.F(org_group.groupName + " " + msg_id);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(org_group.groupId, null);
        if (session == null) {
            Trace.T("deleteMessage no session " + org_group.groupId);
            return;
        }

        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        boolean needNoti = false;
        if (msg_id == null) {
            Trace.T("deleteMessage clear " + org_group.groupId);
            RCSAppContext.getInstance().getMessageManager().clearMessage(session);
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
            if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                RCSAppContext.getInstance().getMessageManager().clear();
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                        1048581);
                return;
            }
        } else {
            Trace.T("deleteMessage " + msg_id);
            needNoti = RCSAppContext.getInstance().getMessageManager().deleteMessage(msg_id, org_group.groupId, session.getSessionId());
        }

        if (needNoti && currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);
        }
    }


    /**
     * 找到某个消息的对象
     *
     * @param sessionName
     * @param sessionId
     * @return
     */
    public MessageBase findMessageBySession(String sessionName, String sessionId) {
        // Both arguments must be non-null; setVoiceListen passes the session key first and the
        // message id second.
        if ((sessionName == null) || (sessionId == null)) {
            Trace.T("error param");
            return null;
        }

        if (RCSAppContext.getInstance().getMessageManager() == null) {
            return null;
        } else {
            // A missing message manager returns null, as does the manager's lookup when nothing
            // matches.
            return RCSAppContext.getInstance().getMessageManager().findMessage(sessionName, sessionId);
        }

    }


    /**
     * 根据会话获取消息列表
     *
     * @param sessionName 会话id
     * @param msgType     为"image"时只返回图片消息，否则返回所有消息
     * @return 返回消息列表
     */
    public List<MessageBase> getMessageListBySession(String sessionName, String msgType) {
        if (sessionName == null) {
            Trace.T("error param");
            return null;
        }

        if (RCSAppContext.getInstance().getMessageManager() == null) {
            return null;
        } else {
            List<MessageBase> msgList = null;

            // Only the exact, case-sensitive value "image" selects image messages; any other
            // value, or null, returns every message.
            if (msgType != null) {
                if (msgType.equals("image")) {
                    msgList = RCSAppContext.getInstance().getMessageManager().getImageMessage(sessionName);
                } else {
                    msgList = RCSAppContext.getInstance().getMessageManager().getMessages(sessionName);
                }
            } else {
                msgList = RCSAppContext.getInstance().getMessageManager().getMessages(sessionName);
            }

            return msgList;
        }

    }

    //***************************表情相关*******************************

    /**
     * 获取表情
     *
     * @param originText     加载的文本
     * @param defaultTextSize 文本的size
     * @param bImoReplaced    是否显示imo，一般都为true
     * @return
     */
    public CharSequence getSmileyCharSequence(CharSequence originText, float defaultTextSize, boolean bImoReplaced) {
        // The text size is scaled by 1.5 and truncated to int: 14f gives 21 and 15f gives 22.
        return RCSAppContext.getInstance().getSmileyManager().getSmileyCharSequence(originText, (int) (defaultTextSize * 1.5), bImoReplaced);
    }


    public CharSequence getSmileyCharSequenceWithUnicode(CharSequence originText) {
        // Passes the text straight to the smiley manager's Unicode variant, with no size argument.
        return RCSAppContext.getInstance().getSmileyManager().getSmileyCharSequenceWithUnicode(originText);
    }


    /**
     * 返回表情数量
     *
     * @return
     */
    public int getSmileyCount() {
        // The count also bounds the position and id accepted by the two lookups below.
        return RCSAppContext.getInstance().getSmileyManager().getSmileyFeiliaoCount();
    }

    /**
     * 获取表情资源
     *
     * @param position
     * @return
     */
    public int getSmileyResId(int position) {
        // Valid positions are 0 to count minus 1; anything else logs and returns 0.
        if (position >= 0 && position < getSmileyCount()) {
            return RCSAppContext.getInstance().getSmileyManager().getSmileyResIdFeiliao(position);
        }

        Trace.T("参数错误 " + position);
        return 0;
    }


    /**
     * 获取对应id的表情代码
     *
     * @param id
     * @return
     */
    public String getSmileyCode(int id) {
        // An out-of-range id logs and returns an empty string.
        if (id >= 0 && id < getSmileyCount()) {
            return RCSAppContext.getInstance().getSmileyManager().getSmileyCodeFeiliao(id);
        }

        Trace.T("参数错误 " + id);
        return "";
    }

    //********************语音相关********************************

    private int maxRecordSeconds = 0;

    /**
     * 设置最大录音时长
     *
     * @param maxSeconds
     */
    public void setMaxRecordTime(int maxSeconds) {
        // The value is read only by startRecordAudio, so it affects the next recording, not one
        // already running.
        maxRecordSeconds = maxSeconds;
    }


    /**
     * startRecordAudio posts every callback of this delegate to the main looper.
     */
    public interface AudioRecordDelegate {
        void onRecordingFailed();

        void onRecordingStopped(String path);

        void onTimer(int recordLength);
    }

    /**
     * Recording state: the path of the latest recording, the running total of encoder output
     * sizes, the active recorder or null, and the delegate for the latest start.
     */
    private String recordFilePath;
    private int recordedLength;
    private VoiceChatRecorder recorder;
    private AudioRecordDelegate recordDelegate;
    /**
     * Bound to the main looper, so delegate callbacks run on the main thread whatever thread the
     * recorder reports from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始录语音
     */
    public void startRecordAudio(String dir, AudioRecordDelegate delegate) {
        // A running recorder is stopped before the arguments are checked, so even a rejected call
        // ends the current recording.
        if (recorder != null) {
            stopRecordAudio();
        }

        if (dir == null || dir.length() <= 0 || delegate == null) {
            Trace.T("参数错误");
            return;
        }

        recordDelegate = delegate;
        recordedLength = 0;
        // The file is named <dir>/<current millis>.amr, so two starts in the same millisecond in
        // one directory would share a name.
        recordFilePath = dir + "/" + System.currentTimeMillis() + ".amr";
        // The path is copied into a final local so the stop callback reports this recording's file
        // even after a later start overwrites recordFilePath.
        final String stoppedFilePath = recordFilePath;
        Trace.T(recordFilePath);

        recorder = new VoiceChatRecorder();
        recorder.setEventListener(new IVoiceChatRecorderEventListener() {
            @Override
            public void onRecordingStarted() {
            }

            @Override
            public void onRecordingFailed() {
                // Failure is relayed on the main thread; the delegate field is read when the
                // runnable runs, not when it is posted.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recordDelegate != null) {
                            recordDelegate.onRecordingFailed();
                        }
                    }
                });
            }

            @Override
            public void onRecordingStopped() {
                // Stop is relayed with the captured path.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recordDelegate != null) {
                            recordDelegate.onRecordingStopped(stoppedFilePath);
                        }
                    }
                });
            }

            @Override
            public void onVoiceLevelNotify(int vlevel) {
            }

            @Override
            public void onAmrBufferOutput(byte[] buffer, int outSize, int grtSize) {
                // 录音时长每跨过一秒通知一次
                int secRecorded = recordedLength / 1000;
                // Per the existing rule, the timer fires only when recordedLength/1000 changes: at
                // 980 plus an output of 40, the total becomes 1020, 0 becomes 1, and onTimer is
                // posted.
                recordedLength += outSize;
                if (secRecorded != recordedLength / 1000) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recordDelegate != null) {
                                // The field is read again when the runnable runs, so the reported
                                // value may already include later output.
                                recordDelegate.onTimer(recordedLength / 1000);
                            }
                        }
                    });
                }
            }
        });
        // The path, and maxRecordSeconds through setMaxChatRecord, are applied before
        // startRecording begins.
        recorder.setRecorderConfig(4, true, recordFilePath);
        recorder.setMaxChatRecord(maxRecordSeconds);
        recorder.startRecording();
    }

    /**
     * 停止录语音
     */
    public void stopRecordAudio() {
        if (recorder == null) {
            return;
        }
        Trace.T();
        // The recorder reference is dropped right after stopping; the stop callback still reaches
        // the delegate through the main handler.
        recorder.stopRecording();
        recorder = null;
    }

    /**
     * One wait for a message to reach a playable status: the receiver is registered on
     * construction and removed when the status arrives or when stop is called.
     */
    public class PendingAudioPlay {
        String sessionId;
        String messageId;
        PendingAudioPlayDelegate delegate;

        /**
         * Field initialisers run before the constructor body, so mRecver already exists when
         * regReceiver is called here.
         */
        public PendingAudioPlay(String session_id, String msg_id, PendingAudioPlayDelegate delegate) {
            sessionId = session_id;
            messageId = msg_id;
            this.delegate = delegate;

            Trace.T("waiting NOTIFY_MESSAGE_STATUS_CHANGED " + messageId);
            mRecver.regReceiver();
        }

        /**
         * Matches only when both ids are equal; null arguments would throw.
         */
        public boolean isSame(String session_id, String msg_id) {
            return session_id.equals(sessionId) && msg_id.equals(messageId);
        }

        /**
         * Removes the receiver and drops the delegate, so a later play() has no one to notify.
         */
        public void stop() {
            mRecver.unregReceiver();
            delegate = null;
        }

        /**
         * The delegate is cleared after the call, so onPlayReady fires at most once per wait.
         */
        protected void play() {
            if (delegate != null) {
                delegate.onPlayReady(sessionId, messageId);
            }
            delegate = null;
        }

        /**
         * Listens for the message_status_changed action; the bundle must hold session_id,
         * message_id and status.
         */
        private SDKReceiver mRecver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter mya) {
                mya.addAction("message_status_changed");
            }

            @Override
            public void onReceive(String action, int result, Bundle data) {
                Trace.T(action + " " + data.toString());
                if (action.equals("message_status_changed")) {
                    String msgId = data.getString("message_id");
                    // This local shadows the field of the same name, hence the qualified
                    // PendingAudioPlay.this references.
                    String sessionId = data.getString("session_id");
                    if (PendingAudioPlay.this.sessionId.equals(sessionId) && PendingAudioPlay.this.messageId.equals(msgId)) {
                        int status = data.getInt("status");

                        // Status 2 keeps the wait alive and the receiver registered.
                        if (status == 2) {
                            Trace.T("ignore downloading state");
                            return;
                        }

                        // Any other status for this message ends the wait, so the receiver is
                        // removed first.
                        mRecver.unregReceiver();

                        //找到关注的消息了
                        Trace.T(sessionId + " " + msgId + " " + status);
                        // Only status 3 leads to playback; every other final status just removes
                        // the wait.
                        if (status == 3) {
                            play();
                        }
                        // Hands itself back to the outer object, which stops it and drops it from
                        // pendingPlays.
                        onPendingAudioPlayReceived(PendingAudioPlay.this);
                    }
                }
            }
        };
    }

    /**
     * Stopping unregisters and clears the delegate before the entry leaves the list.
     */
    public void onPendingAudioPlayReceived(PendingAudioPlay play) {
        play.stop();
        pendingPlays.remove(play);
    }

    /**
     * Each pending wait is stopped before the list is emptied, so no receiver is left registered
     * by an entry that is no longer listed.
     */
    public void stopAllPendingPlay() {
        Trace.T();

        for (PendingAudioPlay p : pendingPlays) {
            p.stop();
        }
        pendingPlays.clear();
    }

    /**
     * Pending waits, at most one per session and message pair; addPendingPlay enforces that.
     */
    private ArrayList<PendingAudioPlay> pendingPlays = new ArrayList<PendingAudioPlay>();

    public interface PendingAudioPlayDelegate {
        void onPlayReady(String session_id, String msg_id);
    }

    /**
     * A pair already waiting is ignored, so a second delegate for the same message is not
     * recorded.
     */
    public void addPendingPlay(String session_id, String msg_id, PendingAudioPlayDelegate delegate) {
        Trace.T(session_id + " " + msg_id);

        for (PendingAudioPlay p : pendingPlays) {
            if (p.isSame(session_id, msg_id)) {
                Trace.T("exist");
                return;
            }
        }

        // Constructing the entry registers its receiver at once.
        pendingPlays.add(new PendingAudioPlay(session_id, msg_id, delegate));
    }

    /**
     * A pending wait counts as voice activity in isVoicePlaying.
     */
    protected boolean isPendingPlayExist() {
        return !pendingPlays.isEmpty();
    }

    public boolean isVoicePlaying() {
        // Reports playing when VoiceAction is playing, or otherwise when any wait is pending.
        if (VoiceAction.getInstance() == null || !VoiceAction.getInstance().isPlaying()) {
            return isPendingPlayExist();
        }
        return true;
    }

    public void stopVoicePlay() {
        if (VoiceAction.getInstance() != null) {
            // The player is stopped first, then every pending wait is cancelled so none starts
            // playback later.
            VoiceAction.getInstance().StopPlay(true);
        }
        stopAllPendingPlay();
    }


    //**************************内部工具***************************

    protected static void initialize() {
        // Each call replaces the instance, so recorder and pending-play state of an earlier
        // instance is not carried over.
        Trace.T();
        instance = new IMControl();
    }

    /**
     * Returns null until initialize has run.
     */
    public static IMControl inst() {
        return instance;
    }

    private boolean checkIdAndContent(String id, String content) {
        // Content is checked first, so an empty message is reported even when the number is also
        // empty.
        if (content == null || content.length() <= 0) {
            Trace.T("空消息，抛弃");
            return false;
        }

        if (id == null || id.length() <= 0) {
            Trace.T("空id，抛弃");
            return false;
        }

        return true;
    }

    private boolean checkGroupArgs(RCSGroup g, String content) {
        // Same check order as checkIdAndContent; a group id of 0 or less is rejected.
        if (content == null || content.length() <= 0) {
            Trace.F("空消息，抛弃");
            return false;
        }

        if (g == null || g.groupId <= 0) {
            Trace.F("群组对象为空，抛弃");
            return false;
        }

        return true;
    }

    private boolean checkOrganizeArgs(Organize g, String content) {
        // Same rules as checkGroupArgs, applied to an Organize object.
        if (content == null || content.length() <= 0) {
            Trace.F("空消息，抛弃");
            return false;
        }

        if (g == null || g.groupId <= 0) {
            Trace.F("群组对象为空，抛弃");
            return false;
        }

        return true;
    }

    private boolean checkBroadcastArgs(List<String> ids, String content) {
        // Content first, then a null or empty number list.
        if (content == null || content.length() <= 0) {
            Trace.T("空消息，抛弃");
            return false;
        }

        if (ids == null || ids.size() <= 0) {
            Trace.T("空ids，抛弃");
            return false;
        }

        return true;
    }

    /**
     * A null message, as from a failed image or video build, makes this do nothing; phone_number
     * is non-null only from send_sms.
     */
    void afterMessageSent(RCSSession session, final MessageBase message, String phone_number) {
        if (message != null) {

            if (RCSAppContext.getInstance().getSessionManager() != null) {
                // The session is dereferenced here, so it must be non-null whenever the message
                // is.
                Trace.T("sessionid is:" + session.getSessionId() + "    message messageid is:" + message.getMessageId());
                // The last message is set before the hand-off so the session list shows the new
                // message right away.
                RCSAppContext.getInstance().getSessionManager().setSessionLastMessage(message, session);
            }

            if (RCSAppContext.getInstance().getAidlManager() != null) {
                // The AIDL manager receives only the session type, session id, message id and
                // phone number, not the message object.
                RCSAppContext.getInstance().getAidlManager()
                        .sendMessage(session.getSessionType(), session.getSessionId(), message.getMessageId(), phone_number);
            }
        }
    }

    /**
     * Same two steps as afterMessageSent, with the mention numbers and nickname passed to
     * sendMessageWithAt.
     */
    private void afterMessageSentWithAt(RCSSession session, final MessageBase message, String phone_number, String phone, String nickname) {
        if (message != null) {

            if (RCSAppContext.getInstance().getSessionManager() != null) {
                Trace.T("sessionid is:" + session.getSessionId() + "    message messageid is:" + message.getMessageId());
                RCSAppContext.getInstance().getSessionManager().setSessionLastMessage(message, session);
            }

            if (RCSAppContext.getInstance().getAidlManager() != null) {
                RCSAppContext.getInstance().getAidlManager()
                        .sendMessageWithAt(session.getSessionType(), session.getSessionId(), message.getMessageId(), phone_number, phone, nickname);
            }
        }
    }

    /**
     * 通知聊天界面刷新消息
     *
     * @param session
     */
    final void notifyChatRefresh(RCSSession session) {

        // Only the session whose id equals the current session's id triggers a refresh; sends to
        // any other session broadcast nothing here.
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            Trace.T();
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);

        }
    }

    /**
     * 设置该会话的未读数为0
     *
     * @param session
     */
    private void markSessionRead(RCSSession session) {
        // Zeroes the session object's count, asks the manager to reset unread totals, then marks
        // every message in the session read.
        Trace.T();
        if (session != null) {
            session.setUnreadCount(0);
            if (RCSAppContext.getInstance().getSessionManager() != null) {
                // 将所有未读变为已读
                RCSAppContext.getInstance().getSessionManager().resetSessionUnreadCount();
            }

            // TextUtils.isEmpty already covers null, so the separate null test adds nothing to the
            // condition's result.
            if (RCSAppContext.getInstance().getMessageManager() != null && session.getSessionId() != null
                    && !TextUtils.isEmpty(session.getSessionId())) {
                RCSAppContext.getInstance().getMessageManager().readAll(session.getSessionId());
            }

        }

    }

    /**
     * 旋转图片
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // Angle 0 returns the same bitmap object; other angles rotate around the bitmap's centre.
        if (angle == 0) {
            return bitmap;
        }
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Bitmap resizedBitmap = null;
        try {
            // The source is recycled only after the rotated copy exists; on OutOfMemoryError the
            // unrotated original is returned intact.
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            return bitmap;
        }
        return resizedBitmap;
    }

    protected MessageBase createImageMessage(Uri path, RCSSession session) {

        String path_ = null;
        String thumbFullName = null;
        String fullName = null;

        ContentResolver resolver = RCSAppContext.getInstance().getContext().getContentResolver();
        // The first row's column 1 is taken as the file path when the query finds a row.
        Cursor c = resolver.query(path, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            path_ = c.getString(1);

            c.close();
            c = null;
        } else {
            if (c != null) {
                c.close();
            }
            int offset = path.toString().indexOf("file://");
            if (offset > -1) {
                path_ = path.toString().substring(offset + "file://".length());
            } else {
                path_ = path.toString();
            }
        }
        int rotation = 0;
        try {
            // EXIF orientation maps to 90, 180 or 270 degrees; a missing tag (-1), any other value
            // or an IOException leaves 0.
            ExifInterface exif = new ExifInterface(path_);
            int levelNum = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            // 竖拍旋转
            if (levelNum == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (levelNum == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (levelNum == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            } else {
                rotation = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        Trace.T(path.getPath());
        // The thumbnail bytes come from the uri; a null result aborts the message.
        byte[] img_content =
                BitmapUtils.getResizedImageData(RCSAppContext.getInstance().getContext(), path, 75,
                        200, 200);
        if (img_content == null) {
            return null;
        }

        // The thumbnail is named with the current millis plus "_Thumb.jpg" under DIR_IMAGE.
        thumbFullName = DirectoryBuilder.DIR_IMAGE + String.valueOf(System.currentTimeMillis() + "_Thumb.jpg");

        try {

            // The thumbnail is decoded, rotated by the EXIF angle and saved; an IOException is
            // only printed, so the message may reference a thumbnail file that was not written.
            Bitmap rotaingImageView = rotateBitmap(rotation, BitmapFactory.decodeByteArray(img_content, 0, img_content.length,
                    BitmapUtils.getBitmapOptions()));
            FileUtils.saveByteToData(RCSAppContext.getInstance().getContext(), rotaingImageView, thumbFullName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The full image is compressed from the resolved path with the 960 × 960 = 921600 argument
        // and the same rotation; null aborts.
        byte[] image = BitmapUtils.getCompressedImage(RCSAppContext.getInstance().getContext(), path_, 960 * 960, rotation);
        if (image == null) {
            return null;
        }
        // A second currentTimeMillis call names the full image, so its stamp may differ from the
        // thumbnail's.
        fullName = DirectoryBuilder.DIR_IMAGE + String.valueOf(System.currentTimeMillis()) + ".jpg";
        try {
            File imagefile = new File(fullName);
            FileUtils.saveByteToSDCard(RCSAppContext.getInstance().getContext(), imagefile, image);
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the thumbnail, a failed write of the full image returns null and no message
            // is made.
            return null;
        }
        if (RCSAppContext.getInstance().getMessageManager() != null && session != null) {
            // Type 2 with the full image path and the thumbnail path.
            return RCSAppContext.getInstance().getMessageManager().createMessage(session, 2, null, fullName, thumbFullName);
        } else {
            return null;
        }

    }


    protected MessageBase createVideoMessage(String filePath, String targetName, RCSSession session) {
        Trace.T();

        // File.length returns 0 for a file that does not exist, so the length test alone already
        // rejects a missing file.
        File file = new File(filePath);
        long length = file.length();
        if (length == 0 || !file.exists()) {
            Trace.T(filePath + "not exist");
            return null;
        }

        // Videos share the 104857600-byte limit with files.
        if (length > 104857600L) {
            Trace.T(filePath + "size overlimit " + length);
            return null;
        }

        String fullName = null;
        // With no target name, a MediaStore thumbnail is tried first, then a frame from the video
        // itself.
        if (TextUtils.isEmpty(targetName)) {
            Bitmap bitmap = loadThumbnail(file.getName());
            if (bitmap == null) {
                bitmap = getVideoFrame(filePath, null);
            }

            fullName = DirectoryBuilder.DIR_IMAGE + String.valueOf(System.currentTimeMillis() + "_Thumb.jpg");
            try {
                if (bitmap != null) {
                    // The bitmap is recycled right after saving; a null bitmap is only logged, and
                    // the unwritten thumbnail name is still used.
                    FileUtils.saveByteToData(RCSAppContext.getInstance().getContext(), bitmap, fullName);
                    bitmap.recycle();
                } else {
                    Trace.T("error");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fullName = targetName;
        }

        if (RCSAppContext.getInstance().getMessageManager() != null && session != null) {
            // Type 5 with the video's path and the thumbnail name.
            return RCSAppContext.getInstance().getMessageManager().createMessage(session, 5, null, file.getPath(), fullName);
        } else {
            return null;
        }

    }


    /**
     * Callers pass file.getName(), and it is matched exactly against DISPLAY_NAME, so two videos
     * with the same name in different folders match the same row.
     */
    public static Bitmap loadThumbnail(String filePath) {
        ContentResolver cr = RCSAppContext.getInstance().getContext().getContentResolver();
        String[] columns = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME};
        String where = MediaStore.Video.Media.DISPLAY_NAME + "=?";
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, where, new String[]{filePath}, null);
        if (cursor == null) {
            Trace.T(filePath + " error");
            return null;
        }
        Bitmap bitmap = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            // Column 0 is _ID because it is first in the projection; only the first matching row
            // is used, with a MICRO_KIND thumbnail.
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(0), MediaStore.Video.Thumbnails.MICRO_KIND, null);

        } else {
            Trace.T(filePath + " error not found");
        }

        // The cursor is closed on both the found and not-found paths.
        cursor.close();

        return bitmap;
    }

    public void deleteMessage(RCSSession session, String msg_id) {
        if (session == null) {
            return;
        }

        long id = session.getPeerId();
        // Peer id 0 is allowed only for type 1 sessions, which are looked up by session id instead
        // of peer id.
        if (id == 0 && session.getSessionType() != 1) {
            return;
        }

        Trace.T("deleteMessage " + id);

        RCSSession tmpSession;

        if(session.getSessionType() != 1)
        {
        	// Non-type-1 sessions are re-found by peer id, so the manager's own session object is
        	// the one changed.
        	tmpSession = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
		}
        else
        {
        	tmpSession = RCSAppContext.getInstance().getSessionManager().findSessionBySessionId(session.getSessionId());
        }
        
        if (tmpSession == null) {
            Trace.T("deleteMessage no session " + id);
            return;
        }
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        boolean needNoti = false;
        // A null message id clears the whole session, mirroring deleteMessage(long, String).
        if (msg_id == null) {
            Trace.T("deleteMessage clear " + id);
            RCSAppContext.getInstance().getMessageManager().clearMessage(tmpSession);
            RCSAppContext.getInstance().getSessionManager().deleteSession(tmpSession);
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048581, null);
            if (currentSession != null && currentSession.getSessionId().equals(tmpSession.getSessionId())) {
                RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
                RCSAppContext.getInstance().getMessageManager().clear();
                RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                        1048581);
                return;
            }
        } else {
            Trace.T("deleteMessage " + msg_id);
            needNoti = RCSAppContext.getInstance().getMessageManager().deleteMessage(msg_id, id, tmpSession.getSessionId());
        }

        // Per-message deletion refreshes the chat only when deleteMessage reports it and the
        // session is current.
        if (needNoti && currentSession != null && currentSession.getSessionId().equals(tmpSession.getSessionId())) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);
        }
    }

    /**
     * 取视频帧并生成缩略图
     */
    public static Bitmap getVideoFrame(String pathName, Bitmap defaultValue) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (pathName.startsWith("file://")) {
                pathName = pathName.replace("file://", "");
            }

            retriever.setDataSource(pathName);
            // Times are in microseconds: the closest frame at 11 µs, then the next sync frame at
            // or after 2000 µs if that fails.
            Bitmap res = retriever.getFrameAtTime(11, MediaMetadataRetriever.OPTION_CLOSEST);
            if (res == null) {
                res = retriever.getFrameAtTime(2000, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            }

            // The frame, or defaultValue when none was decoded, is reduced to 144 × 144 by
            // extractMiniThumb.
            return BitmapUtils.extractMiniThumb(res == null ? defaultValue : res, 144, 144, false);
        } catch (IllegalArgumentException ex) {
            Log.e("MediaUtils", "error getting video frame", ex);
            return defaultValue;
        } catch (RuntimeException ex) {
            Log.e("MediaUtils", "error getting video frame", ex);
            return defaultValue;
        } finally {
            try {
                // release runs in finally, and its failures are swallowed so they cannot replace
                // the result.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
    }


    public void setupTop(RCSSession session) {
        if (RCSAppContext.getInstance().getSessionManager() != null) {
            // A missing session manager makes this a no-op.
            RCSAppContext.getInstance().getSessionManager().setupTop(session);
        }
    }

    public void clearMessage(RCSSession session) {
        if (RCSAppContext.getInstance().getMessageManager() != null) {
            // Clears messages without deleting the session or sending a refresh.
            RCSAppContext.getInstance().getMessageManager().clearMessage(session);
        }
    }

    /**
     * 发送多图消息
     */
    private void sendMultiImageMessage(final List<PictureInfo> filelist, final RCSSession session) {
        // The message is created at once on the caller's thread with an empty list, so it exists
        // before any image work.
        final List<ClientImageInfo> imgList = new ArrayList<ClientImageInfo>();
        final MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, imgList);

        // Thumbnail and compression work runs on a new thread, keeping it off the caller's thread.
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                createMultiImage(filelist, imgList);
                // The message is saved after createMultiImage has filled imgList, the list passed
                // to createMessage.
                RCSAppContext.getInstance().getMessageManager().updateMessage(msg, session.getSessionId());
                // Refresh and hand-off are posted to mHandler, so they run on that handler's
                // thread once saving is done.
                RCSAppContext.getInstance().mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Trace.T("send multi imgs");
                        notifyChatRefresh(session);
                        afterMessageSent(session, msg, null);
                    }
                });
            }
        });
        t.start();
    }

    protected void createMultiImage(List<PictureInfo> list, List<ClientImageInfo> clientImageList) {

        // list is read without a null check, so it must be non-null.
        Trace.T(list.size());
        PictureInfo pictureInfo = null;
        for (int i = 0; i < list.size(); i++) {
            pictureInfo = list.get(i);

            String compressedImageFullName = null;
            String thumbFullName = null;
            String fullName = pictureInfo.path;
            // An entry with an empty path is skipped and adds nothing to clientImageList.
            if (TextUtils.isEmpty(fullName)) {
                continue;
            }

            Trace.T("add img: " + fullName);

            Uri uri = Uri.parse(fullName);
            if (uri == null) {
                continue;
            }

            byte[] thumbImg = null;
            // A non-zero degree builds the thumbnail from the path with that rotation; otherwise
            // it is resized from the uri.
            if (pictureInfo.degree != 0) {
                thumbImg = BitmapUtils.getOrientationImage(RCSAppContext.getInstance().getContext(), pictureInfo.path, 200,
                        200, true, 75, pictureInfo.degree);
            } else {
                thumbImg =
                        BitmapUtils.getResizedImageData(RCSAppContext.getInstance().getContext(), uri, 75, 200,
                                200);
            }

            // An entry without thumbnail bytes is skipped, so the output can be shorter than the
            // input, even empty.
            if (thumbImg == null) {
                continue;
            }

            // Thumbnails get a fresh UUID name rather than a timestamp, so pictures in one batch
            // cannot collide.
            String thumbFileId = CinHelper.getHexUUID();
            thumbFullName = DirectoryBuilder.DIR_IMAGE + thumbFileId + "_Thumb.jpg";
            try {
                File imagefile = new File(thumbFullName);
                // A failed thumbnail write is only printed; the entry is still added below.
                FileUtils.saveByteToSDCard(RCSAppContext.getInstance().getContext(), imagefile, thumbImg);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //get image
            ContentResolver resolver = RCSAppContext.getInstance().getContext().getContentResolver();
            Cursor c = resolver.query(uri, null, null, null, null);
            String path = null;
            if (c != null && c.moveToFirst()) {
                path = c.getString(1);
                c.close();
                c = null;
            } else {
                if (c != null) {
                    c.close();
                }
                int offset = uri.toString().indexOf("file://");
                if (offset > -1) {
                    path = uri.toString().substring(offset + "file://".length());
                } else {
                    path = uri.toString();
                }
            }
            byte[] image = null;
            String fileId = CinHelper.getHexUUID();
            // Rotated pictures are loaded compressed from the original path, rotated, and
            // re-encoded with 75 as the last argument; both bitmaps are recycled.
            if (pictureInfo.degree != 0) {
                Bitmap bmp = BitmapUtils.loadBitmap(BitmapUtils.getCompressedImage(RCSAppContext.getInstance().getContext(), pictureInfo.path, 0));
                Bitmap rotateBitmap = BitmapUtils.rotaingImageView(pictureInfo.degree, bmp);
                bmp.recycle();
                image = BitmapUtils.bitmap2byteArray(rotateBitmap, 75);
                rotateBitmap.recycle();
                rotateBitmap = null;
            } else {
                // Unrotated pictures are compressed from the resolved path with the 960 × 960
                // argument.
                image = BitmapUtils.getCompressedImage(RCSAppContext.getInstance().getContext(), path, 960 * 960);
            }
            // The compressed image gets its own UUID, separate from the thumbnail's.
            compressedImageFullName = DirectoryBuilder.DIR_IMAGE + fileId + ".jpg";
            try {
                File imagefile = new File(compressedImageFullName);
                FileUtils.saveByteToSDCard(RCSAppContext.getInstance().getContext(), imagefile, image);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //add image info
            File imgFile = new File(compressedImageFullName);
            // Ids carry "_IMAGE" and "_THUMB" suffixes; the file size is cast to int and the
            // thumbnail size is the byte count of thumbImg.
            ClientImageInfo clientImageInfo =
                    new ClientImageInfo(fileId + "_IMAGE", (int) imgFile.length(), imgFile.getName(), thumbFileId + "_THUMB", thumbImg.length);
            clientImageInfo.setFilePath(compressedImageFullName);
            clientImageInfo.setThumbPath(thumbFullName);
            // For originals, a new UUID with "_SRCIMAGE" is stored along with the source path and
            // size; thumbFileId is reused as a variable after its value was already used above.
            if (pictureInfo.isOrigin) {
                File srcImgFile = new File(path);
                thumbFileId = CinHelper.getHexUUID();
                clientImageInfo.setOriginId(thumbFileId + "_SRCIMAGE");
                clientImageInfo.setOriginPath(path);
                clientImageInfo.setOriginSize((int) srcImgFile.length());
            }
            clientImageList.add(clientImageInfo);
        }
    }

    /**
     * 获取聊天记录中的图片集合
     *
     * @param mSeesionId
     * @return
     */
    public List<MessageBase> getImageMessage(String mSeesionId, String whereParams) {
        // Delegates to the message manager with the caller's extra where text.
        return RCSAppContext.getInstance().getMessageManager().getImageMessage(mSeesionId, whereParams);
    }

    /**
     * 语音转成已读
     *
     * @param msgId 消息ID
     */
    public void setVoiceListen(String msgId, String sessionKey) {
        // The message is marked listened in memory, then written through MessageDAO, then the
        // caches are updated.
        MessageBase message = findMessageBySession(sessionKey, msgId);
        message.setListen(true);// 设置已读
        //更新数据库
        MessageDAO.update(null, message, sessionKey);
        if (RCSAppContext.getInstance().getSessionManager() == null) {
            return;
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        // The message manager cache is updated only for the current session; the session manager
        // cache is updated whenever the manager exists.
        if (session != null && session.getSessionId().equals(sessionKey)) {
            // 如果是当前会话,则缓存并且刷新该条记录。
            RCSAppContext.getInstance().getMessageManager().setCacheVoiceListen(msgId);
        }
        RCSAppContext.getInstance().getSessionManager().setCacheVoiceListen(sessionKey, msgId);
    }

    /**
     * 重发消息
     */
    public void resendMessage(RCSSession session, MessageBase message) {
        // 无网络，直接返回
        if (SDKApp.app().get_connect_state() != 2) {
            // A connection state other than 2 cancels the resend before anything changes.
            Trace.T("no network cancel resend");
            return;
        }

        if (session == null || message == null) {
            return;
        }

        // Group sessions (type 2) whose group has msgType 3 are skipped; contact sessions (type 0)
        // whose contact is blacklisted are skipped.
        if (session.getSessionType() == 2) {
            RCSGroup group = session.getGroup();
            if (group != null && group.msgType == 3) {
                Trace.T("cancel resend for group setting");
                return;
            }
        } else if (session.getSessionType() == 0) {
            // 黑名单不允许重发
            TContact c = session.getContact();
            if (c != null && c.isBlack()) {
                Trace.T("cancel resend for blacklist");
                return;
            }
        }

        SessionManager sMgr = RCSAppContext.getInstance().getSessionManager();
        if (sMgr == null) {
            Trace.T("cancel resend for wrong state");
            return;
        }

        // The message is reset to status 5 with a new send time, and the local time is copied from
        // it.
        message.setMsgStatus(5);// 设置消息状态为发送中
        message.setDatetime(System.currentTimeMillis());// 设置发送时间
        message.setLocalDatetime(message.getDateTime());// 设置本地发送时间
        // A new local sequence from the message manager places the resent message after existing
        // ones.
        message.setLocalSequence(RCSAppContext.getInstance().getMessageManager().getNextLocalSequence(session));// 设置本地序列号
        // 先删除该条数据
        RCSAppContext.getInstance().getMessageManager().removeMessage(message.getMessageId());
        // 加入到缓存
        RCSAppContext.getInstance().getMessageManager().insertCache(session, message);
        // The session list's last-message status and entry are updated before saving, so the list
        // shows the resend immediately.
        sMgr.updateLastMessageStatus(session.getSessionId(), message.getMessageId(), 5);
        sMgr.setSessionLastMessage(message, session.getSessionId());

        // The message is saved before the resend flag is set.
        RCSAppContext.getInstance().getMessageManager().updateMessage(message, session.getSessionId());

        message.setResend(true);

        // Type 12 needs a mobile number: a missing one is filled from the contact whose user id is
        // the session's peer id.
        if (message.getType() == 12) {
            if (TextUtils.isEmpty(session.getMobileNumber())) {
                TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(session.getPeerId());
                if (contact != null) {
                    session.setMobileNumber(contact.getPhoneNumber());
                }
            }
            RCSAppContext.getInstance().getAidlManager()
                    .reSendMessage(session.getSessionType(), session.getSessionId(), message.getMessageId(), session.getMobileNumber());
        } else if (message.getType() == 15) {
            // Type 15 goes through afterForwardSent, a full forward send, instead of
            // reSendMessage; the cast requires a MessageForward.
            afterForwardSent(session, ((MessageForward) message), null);
        } else {
            RCSAppContext.getInstance().getAidlManager()
                    .reSendMessage(session.getSessionType(), session.getSessionId(), message.getMessageId(), null);
        }

        Trace.T(" resend " + message.getMessageId());
    }


    /**
     * 将会话未读数清零并发送已读回执
     *
     * @param session
     */
    public void setUnReadZero(RCSSession session) {
        // Clears unread state like markSessionRead, then sends a read reply when an account with a
        // non-zero user id exists.
        if (session == null) {
            return;
        }
        if (session != null) {
            session.setUnreadCount(0);
            if (RCSAppContext.getInstance().getSessionManager() != null) {
                RCSAppContext.getInstance().getSessionManager().resetSessionUnreadCount();
            }
            if (RCSAppContext.getInstance().getMessageManager() != null
                    && !TextUtils.isEmpty(session.getSessionId())) {
                RCSAppContext.getInstance().getMessageManager().readAll(session.getSessionId());
            }
        }
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null
                && RCSAppContext.getInstance().mAccount != null && RCSAppContext.getInstance().mAccount.userId != 0) {
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
        }
    }


    /**
     * 向联系人广播文本消息
     *
     * @param contacts 要发的联系人
     * @param text     要发的文本消息
     * @return 是否已发送
     */
    public boolean broadcast_contacts_txt_message(List<TContact> contacts, String text) {
        // Empty text or contact list returns false; only contacts with a user id above 0 become
        // recipients, so [5, 0, 9] gives [5, 9] and all-zero ids return false.
        if (text == null || text.length() <= 0) {
            Trace.T("空消息，抛弃");
            return false;
        }

        if (contacts == null || contacts.size() <= 0) {
            Trace.T("空联系人，抛弃");
            return false;
        }

        ArrayList<Long> id_list = new ArrayList<Long>();
        for (TContact contact : contacts) {
            if (contact.getUserId() > 0) {
                id_list.add(contact.getUserId());
            }
        }
        if (id_list.size() == 0) {
            Trace.T("空ids，抛弃");
            return false;
        }

        // The message goes to the "_multiple" session with recipients set and saved before the
        // hand-off, as in the number-based broadcasts.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createMultiSession(0, null, 1);

        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, text, null, null);
        msg.setUserIds(id_list);
        msg.setUserNums(IDNumberPair.inst().get_number_by_id(id_list));
        RCSAppContext.getInstance().getMessageManager().updateMessage(msg, "_multiple");
        notifyChatRefresh(session);
        afterMessageSent(session, msg, null);
        return true;
    }


    public long get_unread_msg_count() {
        // Delegates to the session manager without a null check.
        return RCSAppContext.getInstance().getSessionManager().getUnreadMsgCount();
    }


    /**
     * 从本地删除消息(只标记删除) .non-block
     *
     * @param session_key_name 所在的会话名称
     * @param msg_ids          要删除的消息id
     */
    public void deleteMessageFromLocal(final String session_key_name, final List<String> msg_ids) {
        // An empty name returns silently; the number is resolved through IMRequest before the
        // session is looked up.
        if (session_key_name == null || session_key_name.length() == 0) {
            return;
        }

        new IMRequest() {
            @Override
            public void on_send_request(long id) {
                Trace.T("deleteMessage " + id);
                RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
                if (session == null) {
                    Trace.T("deleteMessage no session " + id);
                    return;
                }

                RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
                // Short-circuit order means the marking call runs only for a non-empty id list,
                // and the refresh goes out only when it reports a change on the current session.
                if (msg_ids != null && !msg_ids.isEmpty()
                        && RCSAppContext.getInstance().getMessageManager().deleteMessageJustChangeIsDelete(msg_ids, id, session.getSessionId())
                        && currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                            1048581);
                }
            }

            @Override
            public void on_request_failed() {
                Trace.T("deleteMessage err " + ids());
            }
        }.start(session_key_name);
    }


    /**
     * 从本地删除消息(只标记删除)
     *
     * @param session 所在的会话
     * @param msg_ids 要删除的消息id
     */
    public void deleteMessageFromLocal(RCSSession session, List<String> msg_ids) {
        if (session == null) {
            return;
        }

        // Peer id 0 is allowed only for type 1 sessions, which are found by session id, as in
        // deleteMessage(RCSSession, String).
        long id = session.getPeerId();
        if (id == 0 && session.getSessionType() != 1) {
            return;
        }

        Trace.T("deleteMessage " + id);

        RCSSession tmpSession;
        if (session.getSessionType() != 1) {
            tmpSession = RCSAppContext.getInstance().getSessionManager().findSession(id, null);
        } else {
            tmpSession = RCSAppContext.getInstance().getSessionManager().findSessionBySessionId(session.getSessionId());
        }

        if (tmpSession == null) {
            Trace.T("deleteMessage no session " + id);
            return;
        }
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        // Same short-circuit as the number overload: mark deleted, then refresh only if something
        // changed in the current session.
        if (msg_ids != null && !msg_ids.isEmpty()
                && RCSAppContext.getInstance().getMessageManager().deleteMessageJustChangeIsDelete(msg_ids, id, tmpSession.getSessionId())
                && currentSession != null && currentSession.getSessionId().equals(tmpSession.getSessionId())) {
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
                    1048581);
        }
    }


    /**
     * 按关键字搜索会话消息、群组、公众号和收藏
     *
     * @param keyWord 关键字
     * @return 搜索结果
     */
    public List<SearchResultInfo> searchSessionsByKeyWord(String keyWord) {
        // A null or empty keyword returns an empty list without searching.
        List<SearchResultInfo> results = new ArrayList<SearchResultInfo>();
        if (keyWord == null || keyWord.equals("")) {
            return results;
        }

        // 会话消息
        List<RCSSession> sessions = fetch_session_list();
        // Searches the filtered list from fetch_session_list, so sessions it drops are never
        // searched.
        if (sessions != null && sessions.size() > 0) {
            int count = 0;
            for (RCSSession session : sessions) {
                // Each source has its own counter capped at 10000 results; the caps are not shared
                // across sources.
                if (count >= 10000) {
                    break;
                }
                // Only session types 0 and 2 are searched for message text.
                if (session != null && (session.getSessionType() == 0 || session.getSessionType() == 2)) {
                    List<SearchResultInfo> subResults = new ArrayList<SearchResultInfo>();
                    List<MessageBase> messages = RCSAppContext.getInstance().getMessageManager().getAllMessages(session.getSessionId());
                    if (messages != null && messages.size() > 0) {
                        for (int i = 0; i <= messages.size() - 1; i++) {
                            MessageBase msg = messages.get(i);
                            // Only types 0 and 55 are matched, with case-sensitive contains; the
                            // index i is kept so the result can point at the message.
                            if (msg != null && (msg.getType() == 0 || msg.getType() == 55)
                                    && msg.getContent() != null && msg.getContent().contains(keyWord)) {
                                subResults.add(new SearchResultInfo(2, 2, msg.getContent(), session, i, -1,
                                        msg.getDateTime(), msg.getMessageId()));
                            }
                        }
                    }
                    if (subResults.size() > 0) {
                        // One hit becomes a single result pointing at that message; several become
                        // one summary entry holding the hits as sub-results.
                        if (1 == subResults.size()) {
                            results.add(new SearchResultInfo(2, 2, subResults.get(0).getSearchResultContent(), session,
                                    subResults.get(0).getSeletionNum(), -1, subResults.get(0).getDataTime(),
                                    subResults.get(0).getmId()));
                        } else {
                            SearchResultInfo info = new SearchResultInfo(2, 1, "", session, -1, subResults.size(), 0L, "-1");
                            info.setSubSearchResultInfos(subResults);
                            results.add(info);
                        }
                        count++;
                    }
                }
            }
        }

        // 群组名称和群成员
        List<RCSGroup> groupList = GroupDAO.getGroupList(null);
        // Groups matched by name are remembered so the member pass below does not list them twice.
        List<Long> matchedGroupIds = new ArrayList<Long>();
        if (groupList != null && groupList.size() > 0) {
            int count = 0;
            for (RCSGroup group : groupList) {
                if (count >= 10000) {
                    break;
                }
                // Group names are matched case-sensitively; each name hit counts toward the cap.
                if (group.groupName != null && group.groupName.contains(keyWord)) {
                    SearchResultInfo info = new SearchResultInfo(1, 2, "", group, 0, -1, 0L, "-1");
                    results.add(info);
                    count++;
                    Trace.T("name--" + info);
                    matchedGroupIds.add(group.groupId);
                }
            }
            // The member pass runs only for groups not matched by name, under the same counter.
            if (count <= 10000) {
                for (RCSGroup group : groupList) {
                    if (count >= 10000) {
                        break;
                    }
                    if (!matchedGroupIds.contains(group.groupId)) {
                        StringBuilder builder = new StringBuilder();
                        // A null member list is replaced with an empty one, and the user's own
                        // contact is appended so their display name can match too.
                        List<TContact> members = RCSAppContext.getInstance().getGroupManager().getGroupMembers(group.groupId);
                        if (members == null) {
                            members = new ArrayList<TContact>();
                        }
                        if (members != null && RCSAppContext.getInstance() != null
                                && RCSAppContext.getInstance().getSelfContact() != null) {
                            members.add(RCSAppContext.getInstance().getSelfContact());
                        }
                        if (members != null && members.size() > 0) {
                            for (TContact contact : members) {
                                if (contact != null && contact.getDisplayName() != null
                                        && contact.getDisplayName().contains(keyWord)) {
                                    builder.append(contact.getDisplayName()).append(",");
                                }
                            }
                            Trace.T("searchResultContent\t-" + builder + "-");
                            // The trailing comma is removed: keyword "Ann" over members "Ann" and
                            // "Annie" builds "Ann,Annie," and stores "Ann,Annie".
                            if (!builder.toString().trim().equals("")) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            if (!builder.toString().trim().equals("")) {
                                results.add(new SearchResultInfo(1, 2, builder.toString(), group, 0, -1, 0L, "-1"));
                                count++;
                            }
                        }
                    }
                }
            }
        }

        // 公众号
        List showList = RCSAppContext.getInstance().getPublicAccountsManager().getShowList();
        // Public accounts are sorted with the contact-model comparator before their names are
        // matched.
        Collections.sort(showList, CommonComparator.getContactModelComparator());
        if (showList != null && showList.size() > 0) {
            int count = 0;
            for (ContactItemViewModel model : (List<ContactItemViewModel>) showList) {
                if (count >= 10000) {
                    break;
                }
                if (model.name != null && model.name.contains(keyWord)) {
                    SearchResultInfo info = new SearchResultInfo(4, 2, "", model, 0, -1, 0L, "-1");
                    results.add(info);
                    count++;
                    Trace.T("name--" + info);
                }
            }
        }

        // 收藏
        List<FavoriteMsgInfo> favorites = FavoriteMsgDAO.getList(null, RCSAppContext.getInstance().mAccount.userId);
        // Favorites belong to the current account's user id.
        if (favorites != null && favorites.size() > 0) {
            int count = 0;
            for (FavoriteMsgInfo favorite : favorites) {
                if (count >= 10000) {
                    break;
                }
                // Type 14 matches on the title of the first entry; the cast requires a
                // MessageImageText.
                if (favorite.message != null && favorite.message.getType() == 14) {
                    ImageTextEntity entity = ((MessageImageText) favorite.message).getList().get(0);
                    if (entity.getTitle() != null && !TextUtils.isEmpty(entity.getTitle())
                            && entity.getTitle().contains(keyWord)) {
                        SearchResultInfo info = new SearchResultInfo(3, 2, "", favorite, 0, -1, 0L, "-1");
                        results.add(info);
                        count++;
                        Trace.T("name--" + info);
                    }
                }
                // Type 0 favorites match on content, case-sensitively.
                if (favorite.message != null && favorite.message.getType() == 0 && favorite.message.getContent() != null
                        && !TextUtils.isEmpty(favorite.message.getContent()) && favorite.message.getContent().contains(keyWord)) {
                    SearchResultInfo info = new SearchResultInfo(3, 2, "", favorite, 0, -1, 0L, "-1");
                    results.add(info);
                    count++;
                    Trace.T("name--" + info);
                }
            }
        }
        Trace.T(results.toString());
        return results;
    }


    /**
     * 根据会话查询限定条数的消息列表
     *
     * @param id
     * @param session_key_id
     * @param count          最多返回的条数
     * @param result
     */
    public void fetch_message_list(final long id, final String session_key_id, int count, final MessageFetchResult result) {
        // Same lookup as fetch_message_list(long, ...), but the manager caps the result at count
        // messages.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(id, session_key_id);
        if (session == null) {
            result.message_list_fetched(null, new ArrayList<MessageBase>());
        } else {
            result.message_list_fetched(null, RCSAppContext.getInstance().getMessageManager().getMessagesLimitcount(session.getSessionId(), count));
        }
    }


    /**
     * 转发公众号图文消息(点对点)
     *
     * @param sid     接收用户id
     * @param forward 要转发的消息
     */
    public void send_public_forward(long sid, MessageForward forward) {
        Trace.T("send_image " + sid);
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(sid, null, 0);

        // A new forward message is built from the original's fields rather than reusing the
        // object.
        MessageForward msg = RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, forward.getTitle(), forward.getImageId(), forward.getImageSize(),
                        forward.getDescription(), forward.getPlatformId(), forward.getPlatformName(),
                        forward.getImagetextType(), forward.getUrl());
        notifyChatRefresh(session);
        afterForwardSent(session, msg, null);
    }

    /**
     * Unlike afterMessageSent, this passes the peer id and the message object itself to the AIDL
     * manager.
     */
    private void afterForwardSent(RCSSession session, MessageForward message, String phone_number) {
        if (message != null) {

            if (RCSAppContext.getInstance().getSessionManager() != null) {
                Trace.T("sessionid is:" + session.getSessionId() + "    messageForward messageid is:" + message.getMessageId());
                RCSAppContext.getInstance().getSessionManager().setSessionLastMessage(message, session);
            }

            if (RCSAppContext.getInstance().getAidlManager() != null) {
                RCSAppContext.getInstance().getAidlManager()
                        .sendMessageForward(session.getPeerId(), session.getSessionType(), session.getSessionId(), message, phone_number);
            }
        }
    }

    /**
     * 转发公众号图文消息(发给群)
     *
     * @param group   接收群
     * @param forward 要转发的消息
     */
    public void group_send_public_forward(RCSGroup group, MessageForward forward) {
        // group is not checked, so it must be non-null.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(group.groupId, null, 2);

        MessageForward msg = RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, forward.getTitle(), forward.getImageId(), forward.getImageSize(),
                        forward.getDescription(), forward.getPlatformId(), forward.getPlatformName(),
                        forward.getImagetextType(), forward.getUrl());
        notifyChatRefresh(session);
        afterForwardSent(session, msg, null);
    }


    /**
     * 播放语音的过程中设置语音模式
     * @param isSpeaker
     */
    public void playVoiceSpeakerOff(boolean isSpeaker) {
        // Without a setting manager the change is logged and dropped.
        if (RCSAppContext.getInstance().getSettingManager() == null) {
            Trace.T("cancel " + isSpeaker);
            return;
        }
        Trace.T(isSpeaker+"");
        // The same flag is stored in the user setting and applied to the player at once.
        RCSAppContext.getInstance().getSettingManager().getUserSetting().setUseHandset(isSpeaker);
        VoiceAction.getInstance().switchPlayerMode(isSpeaker);
    }


    /**
     * 查找未读消息是否有@me
     *
     * @param session
     * @return true代表有@me
     */
    public boolean isAtMe(RCSSession session) {
        // Returns false without a context or session; otherwise MessageDAO checks for unread
        // messages that mention the user.
        if (RCSAppContext.getInstance().getContext() == null || session == null) {
            return false;
        }
        return MessageDAO.getUnreadMessageWithAt(RCSAppContext.getInstance().getContext().getContentResolver(), session.getSessionId());
    }

    /**
     * 清空AtMe标记
     *
     * @param session
     */
    public synchronized void clearAtMe(RCSSession session) {
        // Synchronised on this object, so two calls cannot clear marks at the same time.
        if (RCSAppContext.getInstance().getContext() == null || session == null) {
            return;
        }
        MessageDAO.clearAtMeMessage(RCSAppContext.getInstance().getContext().getContentResolver(), session.getSessionId());
        return;
    }

    /**
     * 转发非内置类型分享的链接类消息(点对点)
     *
     * @param userId        用户id
     * @param outTitle      分享标题
     * @param calendarTime  时间
     * @param outImageCode  消息序列标识
     * @param outSummary    描述信息
     * @param outImageLVIUI
     */
    public void send_fileLink_message(long userId, String outTitle, long calendarTime, String outImageCode,
                                      String outSummary, String outImageLVIUI) {
        // A one-to-one link with type byte 1 and no application fields; the generated id is the
        // message id and also goes into analytics event 15.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(userId, null, 0);
        String msgId = CinHelper.getHexUUID();
        sendMessageOutLinkBySession(session, msgId, (byte) 1, outTitle, calendarTime, outImageCode, outSummary, outImageLVIUI, null, null, null);
        BuriedPoints.inst().updateBuriedPointPublic(15, null, Contacts.inst().get_personal_card().getUserId(), msgId, String.valueOf(session.getPeerId()));
    }


    /**
     * 转发非内置类型分享的链接类消息(发给群)
     *
     * @param userId        群id
     * @param outTitle      分享标题
     * @param calendarTime  时间
     * @param outImageCode  消息序列标识
     * @param outSummary    描述信息
     * @param outImageLVIUI
     */
    public void group_send_fileLink_message(long userId, String outTitle, long calendarTime, String outImageCode,
                                            String outSummary, String outImageLVIUI) {
        // Same as the one-to-one file-link send, with a type 2 session keyed by the group id.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(userId, null, 2);
        String msgId = CinHelper.getHexUUID();
        sendMessageOutLinkBySession(session, msgId, (byte) 1, outTitle, calendarTime, outImageCode, outSummary, outImageLVIUI, null, null, null);
        BuriedPoints.inst().updateBuriedPointPublic(15, null, Contacts.inst().get_personal_card().getUserId(), msgId, String.valueOf(session.getPeerId()));
    }


    /**
     * 转发非内置类型分享的链接类消息(发给指定会话)
     *
     * @param session      分享的用户场景
     * @param outTitle     分享的标题
     * @param calendarTime 时间戳
     * @param outImageCode 唯一码
     * @param outSummary   描述
     * @param outImageLVIUI
     */
    public void send_fileLink_message(RCSSession session, String outTitle, long calendarTime, String outImageCode,
                                      String outSummary, String outImageLVIUI) {
        // Sends into the given session; analytics uses the session's peer id.
        String msgId = CinHelper.getHexUUID();
        sendMessageOutLinkBySession(session, msgId, (byte) 1, outTitle, calendarTime, outImageCode, outSummary, outImageLVIUI, null, null, null);
        BuriedPoints.inst().updateBuriedPointPublic(15, null, Contacts.inst().get_personal_card().getUserId(), msgId, String.valueOf(session.getPeerId()));
    }


    /**
     * 转发外部类型的分享链接类消息
     *
     * @param userId            接收方id
     * @param outTitle          分享标题
     * @param calendarTime      时间
     * @param outImageCode      消息序列标识
     * @param outImageLVIUI
     * @param outApplicatin     应用方
     * @param outApplicatinName 应用方名称
     * @param outUrl            点击之后的链接
     */
    public void send_shareLink_message(long userId, String outTitle, long calendarTime, String outImageCode, String outImageLVIUI, String outApplicatin, String outApplicatinName, String outUrl) {
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(userId, null, 0);
        // Type byte 2 carries the application, its name and the URL; the summary is null. A null
        // URL makes sendMessageOutLinkBySession return early, but event 16 below is still
        // recorded.
        sendMessageOutLinkBySession(session, CinHelper.getHexUUID(), (byte) 2, outTitle, calendarTime, outImageCode, null, outImageLVIUI, outApplicatin, outApplicatinName, outUrl);
        BuriedPoints.inst().updateBuriedPointPublic(16, null, Contacts.inst().get_personal_card().getUserId(), outApplicatin, String.valueOf(session.getPeerId()));
    }


    /**
     * 转发外部类型的分享链接类消息(发给群)
     *
     * @param userId            群id
     * @param outTitle          分享标题
     * @param calendarTime      时间
     * @param outImageCode      消息序列标识
     * @param outImageLVIUI
     * @param outApplicatin     应用方
     * @param outApplicatinName 应用方名称
     * @param outUrl            点击之后的链接
     */
    public void group_send_shareLink_message(long userId, String outTitle, long calendarTime, String outImageCode, String outImageLVIUI, String outApplicatin, String outApplicatinName, String outUrl) {
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(userId, null, 2);
        // Group variant of the share link; only the session type differs.
        sendMessageOutLinkBySession(session, CinHelper.getHexUUID(), (byte) 2, outTitle, calendarTime, outImageCode, null, outImageLVIUI, outApplicatin, outApplicatinName, outUrl);
        BuriedPoints.inst().updateBuriedPointPublic(16, null, Contacts.inst().get_personal_card().getUserId(), outApplicatin, String.valueOf(session.getPeerId()));
    }


    /**
     * 转发外部类型的分享链接类消息(发给指定会话)
     *
     * @param session           分享的用户场景
     * @param outTitle          分享的标题
     * @param calendarTime      时间戳
     * @param outImageCode      唯一码
     * @param outImageLVIUI
     * @param outApplicatin     应用方
     * @param outApplicatinName 应用方名称
     * @param outUrl            点击之后的链接
     */
    public void send_shareLink_message(RCSSession session, String outTitle, long calendarTime, String outImageCode,
                                       String outImageLVIUI, String outApplicatin, String outApplicatinName, String outUrl) {
        // Sends into the given session with a fresh UUID as the message id.
        sendMessageOutLinkBySession(session, CinHelper.getHexUUID(), (byte) 2, outTitle, calendarTime, outImageCode, null, outImageLVIUI, outApplicatin, outApplicatinName, outUrl);
        BuriedPoints.inst().updateBuriedPointPublic(16, null, Contacts.inst().get_personal_card().getUserId(), outApplicatin, String.valueOf(session.getPeerId()));
    }


    /**
     * 根据会话发送链接类消息
     *
     * @param session           会话
     * @param uuid              唯一标识
     * @param messageType       消息类型，为2时必须带outUrl
     * @param outTitle          分享的标题
     * @param calendarTime      当前的时间
     * @param outImageCode      消息序列标识
     * @param outSummary        描述信息
     * @param outImageLVIUI
     * @param outApplicatin     应用方
     * @param outApplicatinName 应用方名称
     * @param outUrl            链接
     */
    public void sendMessageOutLinkBySession(RCSSession session, String uuid, byte messageType, String outTitle, long calendarTime, String outImageCode, String outSummary, String outImageLVIUI, String outApplicatin, String outApplicatinName, String outUrl) {
        // Type 2 without a URL returns before any message is created.
        if (messageType == 2) {
            if (null == outUrl) {//分享类型必须要传url
                return;
            }
        }
        MessageMultiple message = RCSAppContext.getInstance().getMessageManager().createMessageOutLink(session, uuid, messageType, outTitle, calendarTime, outImageCode, outSummary, outImageLVIUI, outApplicatin, outApplicatinName, outUrl);
        // The refresh runs even when createMessageOutLink returns null.
        notifyChatRefresh(session);
        if (message != null) {
            if (RCSAppContext.getInstance().getSessionManager() != null) {
                Trace.T("sessionid is:" + session.getSessionId() + "    messageOutLink messageid is:" + message.getMessageId());
                RCSAppContext.getInstance().getSessionManager().setSessionLastMessage(message, session);
            }
            if (RCSAppContext.getInstance().getAidlManager() != null) {
                // Event 14 is recorded only when the AIDL manager exists, right after the
                // hand-off.
                RCSAppContext.getInstance().getAidlManager().sendMessageOutLink(session.getPeerId(), session.getSessionType(), session.getSessionId(), message);
                BuriedPoints.inst().updateBuriedPointPublic(14, null, Contacts.inst().get_personal_card().getUserId(), uuid, String.valueOf(session.getPeerId()));
            }
        }
    }


    /**
     * 根据会话发送用户输入的文本
     *
     * @param session
     * @param context 文本消息内容
     */
    public void sendTextMessageBySession(RCSSession session, String context, String outApplicatinName) {
        // outApplicatinName is used only for analytics event 16; the message is plain type 0 text.
        MessageBase msg = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, context, null, null);
        notifyChatRefresh(session);
        if (msg != null) {
            if (RCSAppContext.getInstance().getSessionManager() != null) {
                Trace.T("sessionid is:" + session.getSessionId() + "    message messageid is:" + msg.getMessageId());
                RCSAppContext.getInstance().getSessionManager().setSessionLastMessage(msg, session);
            }
            if (RCSAppContext.getInstance().getAidlManager() != null) {
                RCSAppContext.getInstance().getAidlManager().sendMessage(session.getSessionType(), session.getSessionId(), msg.getMessageId(), null);
                BuriedPoints.inst().updateBuriedPointPublic(16, null, Contacts.inst().get_personal_card().getUserId(), outApplicatinName, String.valueOf(session.getPeerId()));
            }
        }
    }

    /**
     * 获取表情
     *
     * @param originText
     * @param defaultTextSize
     * @param bImoReplaced
     * @return
     */
    public CharSequence getSmileyCharSequenceSamleSize(CharSequence originText, float defaultTextSize, boolean bImoReplaced) {
        // Unlike getSmileyCharSequence, the size is not scaled, only truncated: 20.7f gives 20.
        return RCSAppContext.getInstance().getSmileyManager().getSmileyCharSequence(originText, (int) defaultTextSize, bImoReplaced);
    }

    /**
     * 获取会话Id对应的消息集合
     *
     * @param mSeesionId
     * @return
     */
    public List<MessageBase> getAllMessages(String mSeesionId) {
        // Delegates to getAllMessages, the same source the search and selection-index methods use.
        return RCSAppContext.getInstance().getMessageManager().getAllMessages(mSeesionId);
    }

    /**
     * 返回每个sessionId对应的消息数目
     *
     * @param mSeesionId
     * @return
     */
    public int getAllMessagesCount(String mSeesionId) {
        // The count comes from the AIDL manager, not the message manager.
        return RCSAppContext.getInstance().getAidlManager().getMessageCount(mSeesionId);
    }

	/*
     * 转发或分享消息
	 */

    public int handleForwardOrShareMessage(MessageBase oldMessage, int appointType) {
        // Delegates to the message manager and returns its int result unchanged.
        return RCSAppContext.getInstance().getMessageManager().handleForwardOrShareMessage(oldMessage, appointType);
    }

    /**
     * 获取消息列表选中的消息下标
     * <p>
     * RCSSession session : 当前会话
     * String msgId : 被选中的消息
     *
     * @return
     */
    public int getMessageSelectNum(RCSSession session, String msgId) {
        // Scans getAllMessages with case-insensitive id comparison; a match at index 0 and no
        // match both return 0.
        if (session != null && msgId != null) {
            List<MessageBase> messageList = RCSAppContext.getInstance().getMessageManager().getAllMessages(session.getSessionId());// 获取整个消息列表
            if (messageList != null && messageList.size() > 0) {
                for (int i = 0; i <= messageList.size() - 1; i++) {
                    MessageBase message = messageList.get(i);// 从列表中取消息
                    if (msgId.equalsIgnoreCase(message.getMessageId())) {// 找到这条消息
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 保存草稿至会话列表
     *
     * @param session
     * @param draft
     */
    public void saveDraftMessage(String session, String draft) {
        Trace.T(session + " " + draft);
        // Delegates to the session manager with the session string as given.
        RCSAppContext.getInstance().getSessionManager().saveDraftMessage(session, draft);
    }

    /**
     * 保存草稿至会话列表
     *
     * @param session
     * @param draft
     * @param models
     */
    public void saveDraftMessage(String session, String draft, AtSomebodyModel[] models) {
        Trace.T(session + " " + draft);
        // The mentions are encoded by model2bytes before saving; byte2model reverses that
        // encoding.
        RCSAppContext.getInstance().getSessionManager().saveDraftMessage(session, draft, model2bytes(models));
    }

    /**
     * 将AtSomebodyModel[]转化为byte[]以便写入数据库
     *
     * @param models
     * @return
     */
    public byte[] model2bytes(AtSomebodyModel[] models) {
        // Each model becomes an inner CinMessage with headers 1 to 6, serialised into one body of
        // the outer message; a null array would throw in the loop.
        CinMessage msg = new CinMessage((byte) 2);
        ArrayList<CinBody> bodies = new ArrayList<CinBody>();
        for (AtSomebodyModel m : models) {
            CinMessage temp = new CinMessage((byte) 2);
            temp.addHeader(new CinHeader((byte) 1, m.getUserId()));
            temp.addHeader(new CinHeader((byte) 2, m.getUserName()));
            temp.addHeader(new CinHeader((byte) 3, m.getUserNameWithAt()));
            // The length is stored through the CinHeader constructor that takes it directly.
            temp.addHeader(new CinHeader((byte) 4, m.getLength()));
            temp.addHeader(new CinHeader((byte) 5, m.getStr_before()));
            temp.addHeader(new CinHeader((byte) 6, m.getStr_after()));
            bodies.add(new CinBody(temp.toBytes()));
        }
        msg.addBodys(bodies);
        return msg.toBytes();
    }

    /**
     * 将byte[]转换为AtSomebodyModel列表
     *
     * @param bytes
     * @return
     */
    public List<AtSomebodyModel> byte2model(byte[] bytes) {
        // Reverses model2bytes: each body is parsed back and headers 1 to 6 fill the same fields,
        // so the two methods must use the same header keys.
        List<AtSomebodyModel> models = new ArrayList<AtSomebodyModel>();
        CinMessage message = CinMessageReader.parse(bytes);
        ArrayList<CinBody> bodies = message.getBodys();
        for (CinBody b : bodies) {
            CinMessage msg = CinHelper.parseMsgFromBody(b);
            AtSomebodyModel model = new AtSomebodyModel(0);
            model.setUserId(msg.getHeader((byte) 1).getInt64());
            model.setUserName(msg.getHeader((byte) 2).getString());
            model.setUserNameWithAt(msg.getHeader((byte) 3).getString());
            // The length comes back as int64 and is cast to int.
            model.setLength((int) msg.getHeader((byte) 4).getInt64());
            model.setStr_before(msg.getHeader((byte) 5).getString());
            model.setStr_after(msg.getHeader((byte) 6).getString());
            models.add(model);
        }
        return models;
    }


    // 发送撤销请求并等待撤销结果广播
    abstract class UndoMessageImpl {
        /**
         * The message id of the undo this object waits for.
         */
        private String requestKey;

        private SDKReceiver resultReceiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter mya) {
                mya.addAction("NOTIFY_MESSAGE_UNDO_MESSAGE");
            }

            @Override
            public void onReceive(String action, int result, Bundle extra) {
                if (action.equals("NOTIFY_MESSAGE_UNDO_MESSAGE")) {
                    String ky = extra.getString("KEY");
                    // Replies for other undos are ignored and leave the receiver registered, so
                    // concurrent undos do not answer each other.
                    if (ky.equals(requestKey)) {
                        Trace.T("recved resp " + requestKey + " " + result);
                        resultReceiver.unregReceiver();
                        // Success means result code 1048579, the same code IMRequest treats as a
                        // successful id fetch; a successful undo also refreshes the chat list.
                        onResult(result == 1048579);

                        if (result == 1048579) {
                            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
                        }
                    }
                }
            }
        };

        /**
         * The key is set and the receiver registered before the request goes out, so a quick reply
         * is not missed.
         */
        public void sendUndoRequest(CinRequest req, String key) {
            requestKey = key;
            resultReceiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(req);
        }

        protected abstract void onResult(boolean isSuccess);
    }


    public interface UndoMessageResult {
        void on_undo_message(boolean isSuccess);
    }


    //******************返回组织架构消息列表*****************************
    public interface OrganizeMessageFetchResult {
        void message_list_fetched(Organize group, List<MessageBase> msgList);
    }

    public interface GroupMessageFetchResult {
        void message_list_fetched(RCSGroup group, List<MessageBase> msgList);
    }

    // ****************返回消息列表***********************
    public interface MessageFetchResult {
        void message_list_fetched(String session_key_name, List<MessageBase> msg_list);
    }


    /**
     * Two-state machine: IDLE moves to FETCHING_ID on a request by number or numbers, and
     * FETCHING_ID returns to IDLE when ids arrive or the fetch fails.
     */
    protected abstract static class IMRequest extends STMachine {
        /**
         * Chooses which event the id broadcast fires, single or list, and which on_send_request
         * overload then runs.
         */
        protected boolean m_multi;//是one to more还是one by one
        // 状态和事件名
        private final String stateIdle = "IDLE";
        private final String stateFetchingId = "FETCHING_ID";
        private final String eventRequestById = "E_REQUEST_BY_ID";
        private final String eventRequestByIds = "E_REQUEST_BY_IDS";
        private final String eventIdFetched = "E_ID_FETCHED";
        private final String eventIdsFetched = "E_IDS_FETCHED";
        private final String eventIdFetchFailed = "E_ID_FETCH_FAILED";

        /**
         * The numbers being fetched; the broadcast must cover all of them before the request
         * proceeds.
         */
        protected List<String> m_fetching_ids;
        private BroadcastReceiver receiver;

        /**
         * The receiver is registered before the states are built; the handlers are found by
         * reflection, so each must stay public and take one Object, or getMethod throws and the
         * machine is left incomplete.
         */
        public IMRequest() {
            registerIdReceiver();
            try {
                // IDLE accepts only the two request events; each moves to FETCHING_ID and runs
                // fetch_id or fetch_ids.
                state s_idle = add_state(stateIdle, null, null);
                s_idle.add_event(eventRequestById, stateFetchingId, getClass().getMethod("fetch_id",
                        Object.class));
                s_idle.add_event(eventRequestByIds, stateFetchingId, getClass().getMethod("fetch_ids",
                        Object.class));
                state s_fetching_id = add_state(stateFetchingId, null, null);
                // From FETCHING_ID, each of the three outcomes returns to IDLE and runs its
                // handler with the event argument.
                s_fetching_id.add_event(eventIdFetched, stateIdle, getClass().getMethod("on_request",
                        Object.class));
                s_fetching_id.add_event(eventIdsFetched, stateIdle, getClass().getMethod("on_request_ids",
                        Object.class));
                s_fetching_id.add_event(eventIdFetchFailed, stateIdle, getClass().getMethod("on_request_failed",
                        Object.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Single-number requests set m_multi false before firing the event, so the broadcast
         * handler picks the single-id path.
         */
        public void start(String number) {
            m_multi = false;
            on_event(eventRequestById, number);
        }

        /**
         * List requests set m_multi true, so resolved ids are delivered as a list.
         */
        public void start(List<String> numbers) {
            m_multi = true;
            on_event(eventRequestByIds, numbers);
        }


        public abstract void on_request_failed();

        private void addIdFetchedAction(IntentFilter mya) {
            mya.addAction("NOTIFY_SDK_ID_FETCHED");
        }

        /**
         * The bundle must contain MOBILE_PHONE; broadcasts that do not cover every pending number
         * are ignored and the wait goes on.
         */
        private void onIdFetchBroadcast(String action, int result, Bundle extra) {
            Trace.T(action + " " + result + " " + extra.toString());
            if (action.equals("NOTIFY_SDK_ID_FETCHED")) {
                String[] phones = extra.getStringArray("MOBILE_PHONE");
                if (allIdsMatched(phones)) {
                    // Result 1048579 is treated as success and fires the single or list event; any
                    // other result fires the failure event.
                    if (result == 1048579) {
                        if (!m_multi) {
                            on_event(eventIdFetched, IDNumberPair.inst().get_id_by_number(m_fetching_ids.get(0)));
                        } else {
                            on_event(eventIdsFetched, IDNumberPair.inst().get_id_by_number(m_fetching_ids));
                        }
                    } else {
                        on_event(eventIdFetchFailed, null);
                    }
                }
            }
        }

        // 广播中的号码是否覆盖了所有正在获取的号码(已有id的号码视为已覆盖)
        private boolean allIdsMatched(String[] number_list) {
            // An empty or null list on either side returns false, so a broadcast without numbers
            // never completes a request.
            if (m_fetching_ids != null && number_list != null
                    && number_list.length > 0
                    && m_fetching_ids.size() > 0) {

                for (int i = 0; i < m_fetching_ids.size(); i++) {
                    boolean found = false;
                    for (int j = 0; j < number_list.length; j++) {
                        if (number_list[j] != null && number_list[j].equals(m_fetching_ids.get(i))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // A pending number missing from the broadcast still counts if IDNumberPair
                        // already has its id: pending [a, b], broadcast [a], and b counts only if
                        // b already has an id.
                        found = IDNumberPair.inst().get_id_by_number(m_fetching_ids.get(i)) != null;
                    }
                    if (!found) {
                        return false;
                    }
                }

                return true;
            }

            return false;
        }

        /**
         * A second call is a no-op while a receiver is registered.
         */
        private void registerIdReceiver() {
            if (receiver != null) {
                return;
            }
            Trace.T();
            receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(new DataBroadcast.DataBroadcasterListener() {
                @Override
                public void onReceive(String action, int result, Bundle extra) {
                    onIdFetchBroadcast(action, result, extra);
                }
            });

            IntentFilter mya = new IntentFilter();
            addIdFetchedAction(mya);
            RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver, mya);
        }

        /**
         * Called once the request reaches an outcome, so the receiver lives only for one request.
         */
        private void unregisterIdReceiver() {
            Trace.T();
            RCSAppContext.getInstance().getBroadcast().unregisterReceiver(receiver);
            receiver = null;
        }

        @Override
        protected boolean log_open() {
            return false;
        }

        /**
         * A cached id fires the fetched event at once, so on_send_request runs inside start()
         * before it returns.
         */
        public void fetch_id(Object number_) {
            String number = (String) number_;
            Long id = IDNumberPair.inst().get_id_by_number(number);
            if (id != null) {

                Trace.T(id.longValue());
                on_event(eventIdFetched, id);
                return;
            }

            Trace.T("fetch " + number);

            List<String> numbers = new ArrayList<String>();
            numbers.add(number);

            // The number is remembered for the broadcast check, then IDNumberPair is asked to
            // fetch; the answer comes through the id-fetched broadcast.
            m_fetching_ids = numbers;
            IDNumberPair.inst().fetch_id_by_number(numbers);
        }

        public void fetch_ids(Object number_list_) {
            List<String> number_list = (List<String>) number_list_;
            // A non-null list from the lookup is delivered at once; otherwise the whole list is
            // fetched and awaited.
            List<Long> id_list = IDNumberPair.inst().get_id_by_number(number_list);
            if (id_list != null) {

                Trace.T(id_list);
                on_event(eventIdsFetched, id_list);
                return;
            }

            Trace.T("fetch " + number_list);

            m_fetching_ids = number_list;
            IDNumberPair.inst().fetch_id_by_number(number_list);
        }

        /**
         * The subclass's single-id handler runs first, then the receiver is removed.
         */
        public void on_request(Object id_) {
            Trace.T();
            on_send_request(((Long) id_).longValue());
            unregisterIdReceiver();
        }

        /**
         * The list handler runs first, then the receiver is removed.
         */
        public void on_request_ids(Object ids) {
            Trace.T();
            on_send_request((List<Long>) ids);
            unregisterIdReceiver();
        }

        /**
         * The receiver is removed before the subclass's failure handler runs.
         */
        public void on_request_failed(Object args) {
            Trace.T();
            unregisterIdReceiver();
            on_request_failed();
        }

        /**
         * Builds a space-prefixed string of the pending numbers for logs; empty when none are
         * pending.
         */
        public String ids() {
            String len = new String();
            if (m_fetching_ids != null) {
                for (int i = 0; i < m_fetching_ids.size(); i++) {
                    len += " " + m_fetching_ids.get(i);
                }
            }

            return len;
        }

        /**
         * Same string form for a list of resolved ids, used in the broadcast logs.
         */
        public String ids(List<Long> id_list) {
            String len = new String();
            if (id_list != null) {
                for (int i = 0; i < id_list.size(); i++) {
                    len += " " + id_list.get(i);
                }
            }

            return len;
        }

        /**
         * Default handlers only log; a subclass must override the variant that matches how it
         * calls start.
         */
        public void on_send_request(long id) {
            Trace.T("error");
        }

        public void on_send_request(List<Long> id_list) {
            Trace.T("error");
        }
    }
}
