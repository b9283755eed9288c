/*
 * Provides a process-wide facade for public-account features: loading and searching followed
 * accounts, fetching cards and menus, following or blocking, portrait tokens, sending text, media,
 * file and location messages, deleting messages, and authorizing web pages. Each request method
 * checks its ids, then builds a one-shot helper that registers a receiver for a single
 * notification action, sends a request through the AIDL manager, and reports to a callback when
 * that action arrives. Each send method gets or creates the session for the public id, builds the
 * message through the message manager, broadcasts a chat refresh only if that session is current,
 * then records it as last message and hands its id to the AIDL manager. All shared state lives in
 * the RCSAppContext singleton's managers, and initialize must run before inst() returns an
 * instance.
 */
package com.obvalin.teatalkavsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.brokers.PublicBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.bitmap.BitmapUtils;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.feiliao.utils.media.voice.OpenCoreAmr;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.cache.image.ImageDataRCS;
import com.obvalin.teatalk.cache.image.ImageLoaderDelegate;
import com.obvalin.teatalk.common.CommonComparator;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.worker.PublicWorker;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.model.ContactItemViewModel;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.RCSLocation;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.utils.CacheModule;
import com.obvalin.teatalkavsdk.zhaohang.WebPageAuthorize;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 公众号API
 * 
 */
public class Publics {
    /**
     * Set only by initialize; until then inst() returns null, so every entry point depends on
     * initialization having happened first.
     */
    private static Publics s_instance;

    private Publics() {}

    /**
     * Creates the instance, then calls the public accounts manager and common setting getters and
     * discards their results, so these calls matter only for whatever effect the getters have when
     * first reached.
     */
    protected static void initialize() {
        s_instance = new Publics();
        
        RCSAppContext.getInstance().getPublicAccountsManager();
        RCSAppContext.getInstance().getSettingManager().getCommonSetting();
    }

    /**
     * 获取公众号API能力实例
     * 
     * @return
     */
    public static Publics inst() {
        // Returns null when initialize has not run yet.
        return s_instance;
    }

    /**
     * 取关注列表
     */
    public interface loadPublicGetFocusResult {
        /***
         * 远程关注列表 
         * @param result
         */
        void onFocus(List<ContactItemViewModel> result);
    }

    /**
     * 取关注列表(可加载本地和远程)
     *
     */
    public interface loadPublicGetFocusResultExt extends loadPublicGetFocusResult {
    	/***
         * 本地关注列表
         * @param result
         */
    	void onLocalFocus(List<ContactItemViewModel> result);
    }

    /**
     * Does nothing when accountId is 0. A callback that also implements the Ext interface first
     * gets the locally held show list, sorted, synchronously on the calling thread; the remote
     * list arrives later through onFocus when the focus notification is received.
     */
    public void loadPublicGetFocus(final long accountId, final loadPublicGetFocusResult cb) {
        if (0 == accountId) {
            Trace.F("param error");
            return;
        }
        
        if (cb instanceof loadPublicGetFocusResultExt) {
        	List<ContactItemViewModel> list = RCSAppContext.getInstance().getPublicAccountsManager().getShowList();
        	// The list is sorted with the shared contact comparator, the same one the remote
        	// result uses, so local and remote lists come in one order.
        	Collections.sort(list, CommonComparator.getContactModelComparator());
            ((loadPublicGetFocusResultExt) cb).onLocalFocus(list);
        }
        
        // Each call makes a fresh helper with its own receiver, which is registered before the
        // request goes out.
        new RequestLoadPublicGetFocusImpl() {
            @Override
            protected void onResult(List<ContactItemViewModel> result) {
                // cb may be null here: the request still goes out but the result is dropped.
                if (cb != null) {
                    cb.onFocus(result);
                }
            }
        }.requestFocusList(accountId);
        
    }

    /**
     * 搜索公众号
     */
    public interface loadPublicSearchResult {
        void onSearch(List<ContactItemViewModel> result);
    }

    /**
     * Rejects a zero account or source id, an empty name, or a name longer than 50 characters,
     * logging and returning without calling cb; for example a 51-character name is refused.
     * startIndex and count are passed on unchecked.
     */
    public void loadPublicSearch(final long accountId, final long fromId, final long startIndex, final long count, final String name,
            final loadPublicSearchResult cb) {
        if (0 == accountId || 0 == fromId || TextUtils.isEmpty(name) || name.length() > 50) {
            Trace.F("param error");
            return;
        }
        // On success the result is the manager's search list sorted by the contact comparator; on
        // any other result code it is null.
        new RequestLoadPublicSearchImpl() {
            @Override
            protected void onResult(List<ContactItemViewModel> result) {
                if (cb != null) {
                    cb.onSearch(result);
                }
            }
        }.requestSearch(accountId, fromId, startIndex, count, name);
    }

    /**
     * 取卡片信息
     */
    public interface getCardResult {
        void onResult(boolean succ);
    }

    /**
     * Both ids must be nonzero, and cb must not be null because it is called without a check when
     * the reply arrives.
     */
    public void getCard(final long accountId, final long publicId, final getCardResult cb) {
        if (0 == accountId || 0 == publicId) {
            Trace.F("param error");
            return;
        }
        // succ only reports whether the card notification came with the success code; no card data
        // is passed to the callback.
        new GetCardImpl() {
            @Override
            protected void onResult(boolean succ) {
                cb.onResult(succ);
            }
        }.requestCardInfo(accountId, publicId);
    }


    /**
     *  获取卡片信息，返回当前公众号的列表项
     */
    public interface getCardResultTwo {
    	void onResult(ContactItemViewModel model);
    }
    
    /**
     * Sends the same card request as the boolean overload, but on success hands over the manager's
     * current entity converted to a list item, and null on any other result code.
     */
    public void getCard(final long accountId, final long publicId, final getCardResultTwo cb) {
    	if (0 == accountId || 0 == publicId) {
    		Trace.F("param error");
    		return;
    	}
    	new GetCardImplTwo() {
			
			@Override
			protected void onResult(ContactItemViewModel model) {
				cb.onResult(model);
			}
		}.requestCardInfo(accountId, publicId);
    }
    /**
     * 取菜单
     */
    public interface getMenuResult {
        void onResult(boolean succ);
    }

    /**
     * Both ids must be nonzero and cb non-null; succ is true only when the menu notification comes
     * with the success code.
     */
    public void getMenu(final long accountId, final long publicId, final getMenuResult cb) {
        if (0 == accountId || 0 == publicId) {
            Trace.F("param error");
            return;
        }

        new GetMenuImpl() {
            @Override
            protected void onResult(boolean succ) {
                cb.onResult(succ);
            }
        }.requestMenu(accountId, publicId);
    }

    /**
     * 发送菜单请求
     */
    public interface sendMenuMsgResult {
        void onResult(boolean succ);
    }

    /**
     * Only the two ids are validated; menuId is forwarded to the request as given, including null
     * or empty.
     */
    public void sendMenuMsg(final long accountId, final long publicId, final String menuId, final sendMenuMsgResult cb) {
        if (0 == accountId || 0 == publicId) {
            Trace.F("param error");
            return;
        }

        new SendMenuMsgImpl() {
            @Override
            protected void onResult(boolean succ) {
                cb.onResult(succ);
            }
        }.requestSendMenuMsg(accountId, publicId, menuId);
    }

    /**
     * 关注、取消关注
     */
    public interface setFocusResult {
        void onResult(boolean succ);
    }
    
	/*关注、取消关注，onResult的第二个参数为失败类型FAILTYPE，为2时结果为失败。*/
	public interface setFocusResultTwo
	{
		/**
		 * succ is false whenever FailType is 2; on a non-success notification the helper reports
		 * false with FailType 0.
		 */
		void onResult(boolean succ,int FailType);
	}

    /**
     * Both ids must be nonzero; the fail type reaches cb from the FAILTYPE entry of the reply
     * bundle, as read by SetFocusImplTwo.
     */
    public void setFocus(final long accountId, final long publicId, final boolean isFocus, final setFocusResultTwo cb) {
        if (0 == accountId || 0 == publicId) {
            Trace.F("param error");
            return;
        }

        new SetFocusImplTwo() {
            @Override
            protected void onResult(boolean succ, int failType) {
                cb.onResult(succ, failType);
            }
        }.requestSetFocus(accountId, publicId, isFocus);
    }

    /**
     * Sends the same follow request as the overload above, but the reply's FAILTYPE is not passed
     * on, so a success code always reports true here even when the fail type is 2.
     */
    public void setFocus(final long accountId, final long publicId, final boolean isFocus, final setFocusResult cb) {
        if (0 == accountId || 0 == publicId) {
            Trace.F("param error");
            return;
        }

        new SetFocusImpl() {
            @Override
            protected void onResult(boolean succ) {
                cb.onResult(succ);
            }
        }.requestSetFocus(accountId, publicId, isFocus);
    }

    /**
     * 接收、屏蔽
     */
    public interface setReceiveResult {
        void onResult(boolean succ);
    }

    /**
     * isReceive goes straight into the request; succ is true only when the receive notification
     * comes with the success code, false for any other code.
     */
    public void setReceive(final long accountId, final long publicId, final boolean isReceive, final setReceiveResult cb) {
        if (0 == accountId || 0 == publicId) {
            Trace.F("param error");
            return;
        }

        new SetReceiveImpl() {
            @Override
            protected void onResult(boolean succ) {
                cb.onResult(succ);
            }
        }.requestSetReceive(accountId, publicId, isReceive);
    }

    /**
     * 从关注列表查找公众号信息
     * 
     * @param publicId
     * @return
     */
    public PublicEntity FindPublicFromFocusList(long publicId) {
        // Looks up only the manager's followed accounts; search results are reached through
        // FindPublicFromSearchList.
        return RCSAppContext.getInstance().getPublicAccountsManager().FindPublicFromFocusList(publicId);
    }

    /**
     * 从搜索列表查找公众号信息
     * 
     * @param publicId
     * @return
     */
    public PublicEntity FindPublicFromSearchList(long publicId) {
        // Looks up only the list filled by the last search reply.
        return RCSAppContext.getInstance().getPublicAccountsManager().FindPublicFromSearchList(publicId);
    }

    /**
     * 取当前处于会话中的公众号信息
     * 
     * @return
     */
    public PublicEntity getCurreEntity() {
        // Returns whatever entity the manager holds as current; GetCardImplTwo reads the same
        // value after a card reply.
        return RCSAppContext.getInstance().getPublicAccountsManager().getCurreEntity();
    }

    /**
     * 根据LIST项构建头像token
     * 
     * @param vm
     * @return
     */
    public String build_contact_portrait_token(ContactItemViewModel vm) {
        // Returns an empty string for a null item. The token is the cache key of an ImageDataRCS
        // built from the item's id and headerVersion, with no delegate, size 0 and the global
        // round-portrait flag.
        if (vm == null) {
            Trace.F("参数错误");
            return "";
        }
        long id = vm.id;
        String portraitId = vm.headerVersion;
        Trace.F(id + ":" + portraitId);

        // Uses the same false flag and round-portrait flag as fetch_contact_portrait, so the two
        // differ only in delegate and size.
        ImageDataRCS imageData = new ImageDataRCS(id, portraitId, null, 0, false, Contacts.gIsPortraitRound);
        return imageData.getCacheKey();
    }

    /**
     * 根据LIST项获取头像
     * 
     * @param vm
     * @param size
     * @param delegate
     */
    public void fetch_contact_portrait(ContactItemViewModel vm, int size, ImageLoaderDelegate delegate) {
        // Logs and returns for a null item; otherwise hands an ImageDataRCS with the delegate and
        // size to the shared image cache, which delivers the portrait to the delegate.
        if (vm == null) {
            Trace.F("参数错误");
            return;
        }
        long id = vm.id;
        String portraitId = vm.headerVersion;
        ImageDataRCS imageData = new ImageDataRCS(id, portraitId, delegate, size, false, Contacts.gIsPortraitRound);
        RCSAppContext.getInstance().imageCache.loadImage(imageData);
    }

    /**
     * 根据公众号信息构建头像token
     * 
     * @param entity
     * @return
     */
    public String build_contact_portrait_token(PublicEntity entity) {
        // Same as the list-item overload, but the id comes from getPublicId and the version from
        // getPortraitId.
        if (entity == null) {
            Trace.F("参数错误");
            return "";
        }
        long id = entity.getPublicId();
        String portraitId = entity.getPortraitId();
        Trace.F(id + ":" + portraitId);

        ImageDataRCS imageData = new ImageDataRCS(id, portraitId, null, 0, false, Contacts.gIsPortraitRound);
        return imageData.getCacheKey();
    }

    /**
     * 根据公众号信息获取头像
     * 
     * @param entity
     * @param size
     * @param delegate
     */
    public void fetch_contact_portrait(PublicEntity entity, int size, ImageLoaderDelegate delegate) {
        // Same as the list-item fetch, but reads id and portrait version from the entity.
        if (entity == null) {
            Trace.F("参数错误");
            return;
        }
        long id = entity.getPublicId();
        String portraitId = entity.getPortraitId();
        ImageDataRCS imageData = new ImageDataRCS(id, portraitId, delegate, size, false, Contacts.gIsPortraitRound);
        RCSAppContext.getInstance().imageCache.loadImage(imageData);
    }

    public ContactItemViewModel convert(PublicEntity pa) {
    	// Delegates to the manager's conversion, the same one GetCardImplTwo applies to the
    	// current entity.
    	return RCSAppContext.getInstance().getPublicAccountsManager().convert(pa);
    }
    /**
     * 获取公众号历史信息查看地址
     * 
     * @return
     */
    public String getHistoryUrl() {
        // Read from the common setting each time it is called.
        return RCSAppContext.getInstance().getSettingManager().getCommonSetting().getPublicMessageHistoryUrl();
    }

    /**
     * 根据key读取缓存对象
     * 
     * @param key
     * @return
     */
    public Object getObjectFromMenory(Context context, String key) {
        // Returns the object stored under key in the CacheModule memory store for that context;
        // the caller casts it.
        return CacheModule.getInstance(context).getObjectFromMenory(key);
    }

    /**
     * 将对象以指定key缓存到内存中
     * 
     * @param key
     * @param obj
     */
    public void putObjectToMemory(Context context, String key, Object obj) {
        // Stores obj under key so getObjectFromMenory with the same key returns it.
        CacheModule.getInstance(context).putObjectToMemory(key, obj);
    }

    /**
     * 设置公众号为当前会话，并将会话标记为已读
     */
    public void setPublicAsCurrentSession(PublicEntity entity) {
        // Rejects a null entity or a public id of 0 or below, which is stricter than the request
        // methods, which reject only 0.
        if (entity == null || entity.getPublicId() <= 0) {
            Trace.F("parameters error");
            return;
        }
        Trace.F(entity.getName());

        // Session type code 6 is the same value every send method in this class uses, so they all
        // address one session per public id.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        // Order matters: clear the loaded message list, make the session current, reset unread
        // state, then refresh its last message.
        if (RCSAppContext.getInstance().getSessionManager() != null) {
            RCSAppContext.getInstance().getMessageManager().clearMsgList();
            RCSAppContext.getInstance().getSessionManager().setCurrentSession(session);

            // Zeros the session's unread count, resets the manager's unread total, and marks every
            // stored message read.
            markSessionRead(session);

            RCSAppContext.getInstance().getSessionManager().updateSessionLastMessage(session.getSessionId());
        }

        /* 通知底层已读状态 */
        if (RCSAppContext.getInstance().getAidlManager() != null && session != null) {
            // After local unread state is reset, a read reply for the peer id is sent to the
            // service, skipped when there is no AIDL manager.
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(
                    MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, session.getPeerId()));
        }
    }

    /**
     * 公众号会话离开当前会话。没有消息的会话会被删除
     */
    public void removePublicAsCurrentSession(PublicEntity entity) {
        // Rejects a null entity or a public id of 0 or below.
        if (entity == null || entity.getPublicId() <= 0) {
            Trace.F("parameters error");
            return;
        }
        Trace.F();

        if (RCSAppContext.getInstance().getSessionManager() == null) {
            Trace.F("error app state");
            return;
        }
        // Looks the session up without creating it; when none exists the method returns before any
        // broadcast.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(entity.getPublicId(), null);
        RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (session == null) {
            return;
        }

        // The session is deleted only when it holds fewer than 1 message; the list is re-sorted
        // after the removal.
        if (RCSAppContext.getInstance().getMessageManager().getMessageCount(session.getSessionId(), true) < 1) {
            RCSAppContext.getInstance().getSessionManager().deleteSession(session);
            RCSAppContext.getInstance().getSessionManager().sortSessionList();
        }
        // curSession was read before the deletion, so it still matches by id if this session was
        // current; in that case the current session and the loaded messages are both cleared.
        if (curSession != null && curSession.getSessionId().equals(session.getSessionId())) {
            RCSAppContext.getInstance().getSessionManager().clearCurrentSession();
            RCSAppContext.getInstance().getMessageManager().clear();
        }
        /* 发送列表刷新通知 */
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SESSION_LIST_REFRESH",
                1048581, null);
    }

    /**
     * 获取公众号消息列表。
     * 
     * @param entity
     */
    public List<MessageBase> fetch_public_message_list(PublicEntity entity) {
        // Returns null for an invalid entity but an empty list when no session exists yet, so
        // callers must handle both.
        if (entity == null || entity.getPublicId() <= 0) {
            Trace.F("parameter error");
            return null;
        }
        Trace.F(entity.getName());

        RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(entity.getPublicId(), null);
        if (session == null) {
            return new ArrayList<MessageBase>();
        }
        // Messages are read by session id, not by public id.
        return RCSAppContext.getInstance().getMessageManager().getMessages(session.getSessionId());
    }

    /**
     * 发送公众号文本消息
     * 
     * @param entity
     * @param content
     */
    public void public_send_txt_message(PublicEntity entity, String content) {
        // Content is checked before the entity, so an empty text is dropped even when the entity
        // is valid.
        if (!checkSendParams(entity, content)) {
            return;
        }
        Trace.F(entity.getName());

        // Gets or creates the session, so the first message to an account also creates its
        // session.
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        // Type code 0 is passed for plain text; the user-defined variant differs only in passing
        // 16.
        MessageBase message = RCSAppContext.getInstance().getMessageManager()
                .createPublicMessage(session, 0, content, null, null);
        // Refresh runs before notify: the refresh broadcast fires only when this session is
        // current, then notify records the last message and hands the message id to the AIDL
        // manager.
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
    }

    /**
     * 发送公众号用户自定义文本消息
     * 
     * @param entity
     * @param content
     */
    public void public_send_user_defined_message(PublicEntity entity, String content) {
        // Same flow as public_send_txt_message; only the type code given to createPublicMessage
        // differs.
        if (!checkSendParams(entity, content)) {
            return;
        }
        Trace.F(entity.getName());

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        MessageBase message = RCSAppContext.getInstance().getMessageManager()
                .createPublicMessage(session, 16, content, null, null);
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
    }

    /**
     * 发送公众号图片消息
     * 
     * @param entity
     * @param uri
     */
    public void public_send_image(PublicEntity entity, Uri uri) {
        // A null uri is refused here; the session is created before the image is processed, so a
        // failed image still leaves a session in place.
        if (entity == null || entity.getPublicId() <= 0 || uri == null) {
            Trace.T("参数错误");
            return;
        }
        Trace.F(entity.getName() + " " + uri.getPath());

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        // createImageMessage returns null when writing the compressed image fails or when no
        // message manager exists; then nothing is refreshed or sent.
        MessageBase message = createImageMessage(uri, session);
        if (message == null) {
            return;
        }
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
    }
    
    /**
     * 发送公众号多图消息。
     *
     * @param entity
     * @param pictureInfo
     */
    public void public_send_image(PublicEntity entity, List<PictureInfo> pictureInfo) {
        // An empty or null picture list is refused before any session is created.
        if (entity == null || entity.getPublicId() <= 0 || pictureInfo == null || pictureInfo.size() == 0) {
            Trace.T("参数错误");
            return;
        }
        Trace.F(entity.getName() + " " + pictureInfo.size());

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        
        // Returns at once; image processing and sending continue on a background thread.
        sendMultiImage(pictureInfo, session);
    }

    /**
     * 发送公众号音频消息
     * 
     * @param entity
     * @param filePath
     */
    public void public_send_audio(PublicEntity entity, String filePath) {
        // filePath is only checked for being non-empty; whether the file exists is left to the
        // message manager and the AMR reader.
        if (!checkSendParams(entity, filePath)) {
            return;
        }
        Trace.F(entity.getName() + " " + filePath);

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        // The cast relies on createPublicMessage returning a MessageMultiple for type code 3.
        MessageMultiple message = (MessageMultiple) RCSAppContext.getInstance().getMessageManager()
                .createPublicMessage(session, 3, null, filePath, null);
        // A duration of 0 means none was set, so it is computed from the audio file before the
        // message is sent.
        if (message.getTotalTime() == 0) {
            // A negative rate falls back to 4; for example rate -1 becomes 4 while rate 0 is kept.
            int rate = message.getRate() >= 0 ? message.getRate() 
                    : 4;
            // The period in milliseconds is divided by 1000, so a 2500 ms clip is stored as 2.
            message.setTotalTime(OpenCoreAmr.computePeriodInMillisec(rate, message.getFilePath()) / 1000);
            // The new duration is saved before refresh and send, so both see it.
            RCSAppContext.getInstance().getMessageManager().updateMessage(message, session.getSessionId());
        }
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
    }

    /**
     * 发送公众号视频消息
     * 
     * @param entity
     * @param videoFilePath
     */
    public void public_send_video(PublicEntity entity, String videoFilePath) {
        // checkSendParams only rejects an empty path; createVideoMessage then checks existence and
        // size.
        if (!checkSendParams(entity, videoFilePath)) {
            return;
        }
        Trace.F(entity.getName() + " " + videoFilePath);

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        // null means a missing, empty or over-limit file or no message manager, and nothing is
        // sent.
        MessageBase message = createVideoMessage(videoFilePath, null, session);
        if (message == null) {
            return;
        }
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
    }

    /**
     * 发送公众号文件消息。文件大小不能超过100MB
     * 
     * @param entity
     * @param filePath
     *            文件路径
     * @return
     */
    public boolean public_send_file(PublicEntity entity, String filePath) {
        // Returns false, before any session is created, for an invalid entity, a missing file, an
        // empty file, or a file larger than 104857600 bytes, which is 100 × 1024 × 1024.
        if (entity == null || entity.getPublicId() <= 0) {
            Trace.F("group id error");
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Trace.F("file not exist " + filePath);
            return false;
        }
        long fileSize = file.length();
        if (fileSize == 0) {
            Trace.F("file is empty " + filePath);
            return false;
        }
        // The check is strictly greater, so a file of exactly 104857600 bytes is still sent.
        if (fileSize > 104857600L) {
            Trace.F("file size exceed " + fileSize + "  " + filePath);
            return false;
        }
        Trace.F(entity.getName() + " " + filePath);

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        MessageBase message = RCSAppContext.getInstance().getMessageManager()
                .createPublicMessage(session, 4, null, filePath, null);
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);

        // true means the message was handed on, not that delivery succeeded.
        return true;
    }

    /**
     * 公众号用户自定义文件消息
     * 
     * @param entity
     * @param filePath
     * @return
     */
    public boolean public_send_user_defined_file(PublicEntity entity, String filePath) {
        // Same checks as public_send_file, except checkSendParams first refuses an empty path
        // before a File is built; the message uses type code 17 instead of 4.
        if (!checkSendParams(entity, filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Trace.F("file not exist " + filePath);
            return false;
        }
        long fileSize = file.length();
        if (fileSize == 0) {
            Trace.F("file is empty " + filePath);
            return false;
        }
        if (fileSize > 104857600L) {
            Trace.F("file size exceed " + fileSize + "  " + filePath);
            return false;
        }
        Trace.F(entity.getName() + " " + filePath);

        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        MessageBase message = RCSAppContext.getInstance().getMessageManager()
                .createPublicMessage(session, 17, null, filePath, null);
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
        return true;
    }

    /**
     * 发送公众号位置消息。
     * 
     * @param entity
     * @param location
     *            坐标
     * @param text
     *            描述
     * @return 是否已发送，参数错误时为false
     */
    public boolean public_send_location(PublicEntity entity, RCSLocation location, String text) {
        // The address must be non-empty; text may be null or empty.
        if (entity == null || entity.getPublicId() <= 0 || location == null || location.address == null
                || location.address.length() <= 0) {
            Trace.F("parammeters error");
            return false;
        }
        Trace.F(entity.getName() + " " + location.address + " " + text);

        String uuid = null;
        // A hex UUID is generated only when there is description text; with empty text the uuid
        // stays null.
        if (!TextUtils.isEmpty(text)) {
            uuid = CinHelper.getHexUUID();
        }
        RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(entity.getPublicId(), null,
                6);
        // Uses createMessage with the location rather than createPublicMessage; the cast relies on
        // it returning a MessageMultiple.
        MessageMultiple message = (MessageMultiple) RCSAppContext.getInstance().getMessageManager()
                .createMessage(session, location, text, uuid);
        refreshCurrentSessionView(session);
        notifySessionMessage(session, message, null);
        return true;
    }

    /**
     * 删除公众号消息，messageIds为null时清空全部消息
     * 
     * @param entity
     * @param messageIds
     */
    public void deletePublicMessage(PublicEntity entity, String messageIds) {
        // An invalid entity is ignored silently. With null messageIds all messages are removed and
        // the session cleared, and no refresh broadcast is sent on that path.
        if (entity != null && entity.getPublicId() > 0) {
            Trace.F(entity.getName() + " " + messageIds);
            RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(entity.getPublicId(), null);
            if (session == null) {
                Trace.T("deleteMessage no session " + entity.getPublicId());
                return;
            }
            RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
            if (messageIds == null) {
                Trace.T("deleteMessage clear " + entity.getPublicId());
                RCSAppContext.getInstance().getMessageManager().removeAllMessages(session);
                RCSAppContext.getInstance().getMessageManager().clearMessage(session);
            } else {
                Trace.T("deleteMessage " + messageIds);
                // messageIds is passed to the manager as one string together with the public id
                // and session id.
                boolean res = RCSAppContext.getInstance().getMessageManager()
                        .deleteMessage(messageIds, entity.getPublicId(), session.getSessionId());
                // The chat refresh is broadcast only when deletion reports success and this
                // session is current.
                if (res && curSession != null && curSession.getSessionId().equals(session.getSessionId())) {
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast(
                            "NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
                }
            }
        }

    }

    /**
     * 删除公众号会话中的消息，messageIds为null时清空会话
     * 
     * @param entity
     * @param messageIds
     */
    public void deletePublicMessageSession(PublicEntity entity, String messageIds) {
        // Differs from deletePublicMessage on the clear path: only clearMessage runs, and when
        // this session is current its last message is reset, the loaded list cleared and a refresh
        // broadcast.
        if (entity != null && entity.getPublicId() > 0) {
            Trace.F(entity.getName() + " " + messageIds);
            RCSSession session = RCSAppContext.getInstance().getSessionManager().findSession(entity.getPublicId(), null);
            if (session == null) {
                Trace.T("deleteMessage no session " + entity.getPublicId());
                return;
            }
            RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
            // res stays false on the clear path, so the closing broadcast fires only after a
            // successful id-based deletion.
            boolean res = false;
            if (messageIds == null) {
                Trace.T("deleteMessage clear " + entity.getPublicId());
                RCSAppContext.getInstance().getMessageManager().clearMessage(session);
                if (curSession != null && curSession.getSessionId().equals(session.getSessionId())) {
                    curSession.setLastMessage(null);
                    RCSAppContext.getInstance().getMessageManager().clear();
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast(
                            "NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
                }
            } else {
                Trace.T("deleteMessage " + messageIds);
                res = RCSAppContext.getInstance().getMessageManager()
                        .deleteMessage(messageIds, entity.getPublicId(), session.getSessionId());
            }
            if (res && curSession != null && curSession.getSessionId().equals(session.getSessionId())) {
                RCSAppContext.getInstance().getBroadcast().sendBroadcast(
                        "NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
            }
        }
    }

    /**
     * 下载消息文件
     * 
     * @param session
     * @param msgId
     */
    public void downloadMsgFile(RCSSession session, String msgId,int msgType,int otType) {
        // Forwards the session id, message id, a constant 1 and otType; session must not be null.
        RCSAppContext.getInstance().getAidlManager()
                .downloadMsgFile(session.getSessionId(), msgId, 1,otType);
        }

    /**
     * 获取会话对象
     * 
     * @return
     */
    public RCSSession getCurrentSession() {
        // May be null when no session is current, for example after removePublicAsCurrentSession
        // cleared it.
        return RCSAppContext.getInstance().getSessionManager().getCurrentSession();
    }

    /**
     * 网页鉴权结果回调
     * 
     * @param isPublicUrl
     *            true：已鉴权，需带上param提交，false：直接使用传入的url
     * @param url
     *            传入的url
     */
    public interface WebpageAuthorizedResult {
        /**
         * isPublicUrl true means param carries the form body built from the authorization reply;
         * false means url is used as is and param is null.
         */
        void onUrl(boolean isPublicUrl, String url, byte[] param);

        void onFailed(String reason);
    }

    /**
     * 需要鉴权的网页渲染
     * 
     * @param type
     *            鉴权类型，为2时带上群组ID
     * @param id
     *            会话对象ID
     * @param url
     *            网页URL
     * @param cb
     *            回调数据
     */
    public void webpageAuthorized(final int type, final long id, final String url, final WebpageAuthorizedResult cb) {
        // A null url returns without calling cb at all.
        if (url == null) {
            return;
        }
        // A URL that needs no authorization is reported synchronously on the calling thread with
        // isPublicUrl false.
        if (!needAuthorize(url)) {
        	Trace.T(url);
            cb.onUrl(false, url, null);
            return;
        }

        // Authorization runs on a new thread; requestWebpageAuthorize posts its callbacks back
        // through mHandler.
        Thread th = new Thread() {
            @Override
            public void run() {
                Trace.T("fetch " + url);
                requestWebpageAuthorize(type, id, url, cb);
            }
        };
        th.start();
    }

    /**
     * 群聊历史查看
     * 
     * @param type
     *            鉴权类型，为2时带上群组ID
     * @param id
     *            会话对象ID
     * @param url
     *            网页URL
     * @param cb
     *            回调数据
     */
    public void groupHistoryMsgwebpageAuthorized(final int type, final long id, final String url, final WebpageAuthorizedResult cb) {
        // Same as webpageAuthorized but skips the needAuthorize check, so every non-null url goes
        // through authorization.
        if (url == null) {
        	return;
        }
        Thread th = new Thread() {
            @Override
            public void run() {
                Trace.T("fetch " + url);
                requestWebpageAuthorize(type, id, url, cb);
            }
        };
        th.start();
    }

    /**
     * Builds a form body such as data "a b", token "t", id 5 giving "data=a+b&token=t&groupid=5";
     * any exception yields an empty byte array.
     */
    private byte[] buildWebpagePostBody(String data, String token, long id) {
        try {
            StringBuffer sb = new StringBuffer("data=");
            sb.append(URLEncoder.encode(data, "UTF-8"));
            sb.append("&token=").append(URLEncoder.encode(token, "UTF-8"));
            // An id of 0 leaves out groupid; the caller passes 0 unless the type is 2.
            if (id != 0) {
                sb.append("&groupid=").append(id);
            }
            String dataStr = sb.toString();
            return dataStr.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "".getBytes();
    }

    /**
     * Reads the logged-in user id, channel id and login key, asks WebPageAuthorize for data and a
     * token, and posts success or failure to mHandler so cb runs on that handler's thread.
     */
    private void requestWebpageAuthorize(final int type, final long id, final String url, final WebpageAuthorizedResult cb) {
        // 默认登录UID 和活跃渠道
        long uid = RCSAppContext.getInstance().mAccount.userId;
        String chid = UserAccountDAO.getChannelID();
        String key = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLoginKey();
        
        Trace.T(uid+" "+chid);
        WebPageAuthorize authorize = new WebPageAuthorize();
        authorize.request(type, id, uid, chid, key, new WebPageAuthorize.IWebPageAuthorizeResult() {
            @Override
            public void onSuc(final String data, final String token) {
                Trace.T(data);
                RCSAppContext.getInstance().mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only type 2 adds the id as groupid to the body.
                        cb.onUrl(true, url, buildWebpagePostBody(data, token, type == 2 ? id : 0));
                    }
                });
            }

            @Override
            public void onFailed(final String err) {
                Trace.T("error "+err);
                RCSAppContext.getInstance().mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFailed(err);
                    }
                });
            }
        });
    }


    /**
     * True only when "redirect=zhu" occurs at an index above 0; a URL lacking it, or starting with
     * it, returns false.
     */
    public boolean needAuthorize(String url) {
        if (url.indexOf("redirect=zhu") > 0) {
            return true;
        }
        return false;
    }

    /**
     * Every caller in this class passes null for thumbId.
     */
    private void notifySessionMessage(RCSSession session, MessageBase message, String thumbId) {
        if (RCSAppContext.getInstance().getSessionManager() != null) {
            // The last message is recorded before the service is told to send, so the session list
            // shows it at once.
            RCSAppContext.getInstance().getSessionManager().setSessionLastMessage(message, session);
        }

        if (RCSAppContext.getInstance().getAidlManager() != null) {
            RCSAppContext.getInstance().getAidlManager().sendMessage(session.getSessionType(), session.getSessionId(),
                    message.getMessageId(), thumbId);
        }
    }

    /**
     * Sends the chat refresh only when the given session is the current one, compared by session
     * id.
     */
    private void refreshCurrentSessionView(RCSSession session) {
        RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
        if (currentSession != null && currentSession.getSessionId().equals(session.getSessionId())) {
            Trace.T();
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
        }
    }

    /**
     * A null session is ignored; the session's own count is zeroed before the manager resets its
     * total, and readAll runs only for a non-empty session id.
     */
    private void markSessionRead(RCSSession session) {
        Trace.T();
        if (session != null) {
            session.setUnreadCount(0);
            if (RCSAppContext.getInstance().getSessionManager() != null) {
                RCSAppContext.getInstance().getSessionManager().resetSessionUnreadCount();
            }
            if (RCSAppContext.getInstance().getMessageManager() != null && !TextUtils.isEmpty(session.getSessionId())) {
                RCSAppContext.getInstance().getMessageManager().readAll(session.getSessionId());
            }
        }
    }

    /**
     * Content is checked first, so an empty content logs the empty-message text even when the
     * entity is also missing.
     */
    private boolean checkSendParams(PublicEntity entity, String content) {
        if (content == null || content.length() <= 0) {
            Trace.F("空消息，抛弃");
            return false;
        }
        if (entity == null || entity.getPublicId() <= 0) {
            Trace.F("公众号对象为空，抛弃");
            return false;
        }
        return true;
    }

    /**
     * Resolves the source path, reads its EXIF rotation, writes a rotated thumbnail and a
     * compressed full image under the image directory, then creates a type 2 message with both
     * paths.
     */
    protected MessageBase createImageMessage(Uri uri, RCSSession session) {
        String sourcePath = null;// 图片原图路径

        // When the resolver returns a row, column index 1 of the first row is taken as the source
        // path.
        Cursor cursor = RCSAppContext.getInstance().getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            sourcePath = cursor.getString(1);
            cursor.close();

        } else {
            if (cursor != null) {
                cursor.close();
            }
            int position = uri.toString().indexOf("file://");
            if (position > -1) {// 判断uri 是否包含file://字符串
                sourcePath = uri.toString().substring(position + "file://".length());
            } else {
                sourcePath = uri.toString();
            }

        }
        // Stays 0 when EXIF cannot be read, the tag is missing, or the orientation is not one of
        // the three rotations.
        int degree = 0;// 旋转的角度

        // 解析图片并获取旋转角度
        try {
            ExifInterface exif = new ExifInterface(sourcePath);
            // Missing tags return -1, which matches no branch and keeps degree 0.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获取缩略图
        Trace.T(uri.getPath());
        // The thumbnail is read from the uri with the arguments 75, 200 and 200, while the full
        // image below is read from sourcePath.
        byte[] thumbyteArray = BitmapUtils.getResizedImageData(RCSAppContext.getInstance().getContext(), uri, 75, 200, 200);// 获取缩略图byte
        // File names come from the current time in milliseconds.
        String thumbImagePath = DirectoryBuilder.DIR_IMAGE + String.valueOf(System.currentTimeMillis() + "_Thumb.jpg");
        try {
            // With no thumbnail bytes nothing is written, but thumbImagePath is still given to the
            // message.
            if (thumbyteArray != null) {
                Bitmap thumbBitmap = BitmapFactory.decodeByteArray(thumbyteArray, 0, thumbyteArray.length, BitmapUtils.getBitmapOptions());
                // The thumbnail is rotated here, while the full image gets the degree through
                // getCompressedImage.
                Bitmap bitmap = rotateBitmap(degree, thumbBitmap);
                FileUtils.saveByteToData(RCSAppContext.getInstance().getContext(), bitmap, thumbImagePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 图片字节流和大小
        byte[] byteArray = BitmapUtils.getCompressedImage(RCSAppContext.getInstance().getContext(), sourcePath, 900 * 1024, degree);

        File file = null;
        String filePath = DirectoryBuilder.DIR_IMAGE + String.valueOf(System.currentTimeMillis()) + ".jpg";
        try {
            file = new File(filePath);
            FileUtils.saveByteToSDCard(RCSAppContext.getInstance().getContext(), file, byteArray);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure of the full image is the only point in this method that returns null
            // for a valid session.
            return null;
        }
        if (RCSAppContext.getInstance().getMessageManager() != null && session != null) {
            return RCSAppContext.getInstance().getMessageManager()
                    .createPublicMessage(session, 2, null, filePath, thumbImagePath);
        }
        return null;
    }

    /**
     * 创建视频消息
     * 
     * @param videoPath
     *            视频源文件路径
     * @param thumbPath
     *            视频缩略图路径，可为空，如果为空，该方法会获取视频帧图像作为缩略图
     */
    protected MessageBase createVideoMessage(String videoPath, String thumbPath, RCSSession session) {
        // Size is read before existence is checked; File.length returns 0 for a missing file, so
        // the first test rejects both missing and empty files.
        Trace.T();
        File file = new File(videoPath);
        long size = file.length();
        if (size == 0 || !file.exists()) {
            Trace.T(videoPath + "not exist");
            return null;
        }
        // Files over 104857600 bytes are refused, the same cap as public_send_file.
        if (size > 104857600L) {
            Trace.T(videoPath + "size overlimit " + size);
            return null;
        }

        String thumbImagePath = thumbPath;
        // Without a given thumbnail, the media store thumbnail matched by file name is tried
        // first, then a frame taken from the video.
        if (TextUtils.isEmpty(thumbPath)) {
            Bitmap thumb = loadThumbnail(file.getName());
            if (thumb == null) {
                thumb = IMControl.getVideoFrame(videoPath, null);
            }
            // The path is set even when no bitmap was found, so the message may point at a file
            // that was never written.
            thumbImagePath = DirectoryBuilder.DIR_IMAGE + String.valueOf(System.currentTimeMillis() + "_Thumb.jpg");
            if (thumb != null) {
                try {
                    FileUtils.saveByteToData(RCSAppContext.getInstance().getContext(), thumb, thumbImagePath);
                    // The bitmap is recycled only after a successful save.
                    thumb.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Trace.T("error");
            }
        }

        if (RCSAppContext.getInstance().getMessageManager() != null && session != null) {
            return RCSAppContext.getInstance().getMessageManager()
                    .createPublicMessage(session, 5, null, file.getPath(), thumbImagePath);
        }
        return null;
    }

    /**
     * Queries the media store for videos whose display name equals fileName and takes the first
     * match's micro thumbnail; returns null when the query fails or nothing matches.
     */
    private static Bitmap loadThumbnail(String fileName) {
        ContentResolver resolver = RCSAppContext.getInstance().getContext().getContentResolver();
        Bitmap thumbBmp = null;

        String[] projection = new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME };
        Cursor cur = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.DISPLAY_NAME + "=?", new String[] { fileName }, null);
        if (cur == null) {
            Trace.T(fileName + " error");
            return null;
        }
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Column 0 is _ID because of the projection order above.
            int vectoryId = cur.getInt(0);
            thumbBmp = MediaStore.Video.Thumbnails.getThumbnail(resolver, vectoryId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        } else {
            Trace.T(fileName + " error not found");
        }
        cur.close();

        return thumbBmp;
    }

    /**
     * rotate the bitmap with given degrees
     * 
     * @param degrees
     * @param bitmap
     * @return
     */
    private Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        // A degree of 0 returns the same bitmap; otherwise it is rotated about its centre and the
        // source recycled, and on OutOfMemoryError the unrotated original is returned.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }
        return rotatedBitmap;
    }

    /**
     * The message is created first with an empty ClientImageInfo list; a background thread then
     * fills that list, saves the message, and posts refresh and send to mHandler, so sending
     * happens only after every image is processed.
     */
    private void sendMultiImage(final List<PictureInfo> pictureInfo, final RCSSession sessionId) {
        final List<ClientImageInfo> clientImages = new ArrayList<ClientImageInfo>();
        final MessageBase message = RCSAppContext.getInstance().getMessageManager().createPublicMessage(sessionId, clientImages);

        Thread processNews = new Thread(new Runnable() {
            @Override
            public void run() {
                createMultiImage(pictureInfo, clientImages);
                RCSAppContext.getInstance().getMessageManager().updateMessage(message, sessionId.getSessionId());

                // 图片处理完成后回到主线程刷新UI并发送
                RCSAppContext.getInstance().mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Trace.T("send multi imgs");
                        refreshCurrentSessionView(sessionId);
                        notifySessionMessage(sessionId, message, null);
                    }
                });
            }
        });
        processNews.start();

    }

    /**
     * For each picture with a non-empty path, writes a thumbnail and a full image under fresh UUID
     * names and adds a ClientImageInfo; a picture whose thumbnail cannot be built is skipped, so
     * the output may hold fewer entries than the input.
     */
    protected void createMultiImage(List<PictureInfo> pictureInfo, List<ClientImageInfo> clientImages) {
        Trace.T(pictureInfo.size());
        Iterator<PictureInfo> it = pictureInfo.iterator();
        while (it.hasNext()) {
            PictureInfo pic = it.next();
            if (TextUtils.isEmpty(pic.path)) {
                continue;
            }
            Trace.T("add img: "+pic.path);
            Uri uri = Uri.parse(pic.path);
            if (uri == null) {
                continue;
            }

            // 缩略图
            byte[] thumbbyteArray = null;
            // A nonzero degree renders a rotated thumbnail from the path; otherwise a resized one
            // is read through the uri.
            if (pic.degree != 0) {// 如果角度不为0，渲染
                thumbbyteArray = BitmapUtils.getOrientationImage(RCSAppContext.getInstance().getContext(), pic.path, 200, 200, true, 75,
                        pic.degree);
            } else {
                thumbbyteArray = BitmapUtils.getResizedImageData(RCSAppContext.getInstance().getContext(), uri, 75, 200, 200);// 获取缩略图byte
            }
            if (thumbbyteArray == null) {
                continue;
            }
            // Thumbnail and full image get separate UUIDs, which become the _THUMB and _IMAGE ids.
            String thumb_uuid = CinHelper.getHexUUID();
            String thumbImagePath = DirectoryBuilder.DIR_IMAGE + thumb_uuid + "_Thumb.jpg";
            // A failed thumbnail write is only logged; the entry is still added with its path.
            try {
                File file = new File(thumbImagePath);
                FileUtils.saveByteToSDCard(RCSAppContext.getInstance().getContext(), file, thumbbyteArray);

            } catch (IOException e) {
                e.printStackTrace();
            }

            String sourcePath = null;// 图片原图路径
            Cursor cursor = RCSAppContext.getInstance().getContext().getContentResolver()
                    .query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                sourcePath = cursor.getString(1);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                int position = uri.toString().indexOf("file://");// 判断uri 是否包含file://字符串
                if (position > -1) {
                    sourcePath = uri.toString().substring(position + "file://".length());
                } else {
                    sourcePath = uri.toString();
                }
            }

            // 图片字节流和大小
            byte[] byteArray = null;
            String image_uuid = CinHelper.getHexUUID();
            // The rotated branch decodes from pic.path and re-encodes with 75, while the other
            // branch compresses from the resolved sourcePath.
            if (pic.degree != 0) {// 如果角度不为0，渲染
                Bitmap localBitmap = BitmapUtils.loadBitmap(BitmapUtils.getCompressedImage(RCSAppContext.getInstance().getContext(), pic.path, 0));
                Bitmap rotatedBitmap = BitmapUtils.rotaingImageView(pic.degree, localBitmap);
                localBitmap.recycle();
                byteArray = BitmapUtils.bitmap2byteArray(rotatedBitmap, 75);
                rotatedBitmap.recycle();
            } else {
                byteArray = BitmapUtils.getCompressedImage(RCSAppContext.getInstance().getContext(), sourcePath, 900 * 1024);
            }
            File file = null;
            String filePath = DirectoryBuilder.DIR_IMAGE + image_uuid + ".jpg";
            try {
                file = new File(filePath);
                FileUtils.saveByteToSDCard(RCSAppContext.getInstance().getContext(), file, byteArray);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Size is re-read from disk after writing, so a failed write gives a size of 0.
            file = new File(filePath);
            ClientImageInfo clientImage = new ClientImageInfo(image_uuid + "_IMAGE", (int) file.length(), file.getName(), thumb_uuid
                    + "_THUMB", thumbbyteArray.length);
            clientImage.setFilePath(filePath);
            clientImage.setThumbPath(thumbImagePath);

            // For the original-image option the original file's path and size are recorded with a
            // fresh id ending in _SRCIMAGE; size is cast to int.
            if (pic.isOrigin) {// 原图业务
                file = new File(sourcePath);
                long fileSize = file.length();
                clientImage.setOriginId(CinHelper.getHexUUID() + "_SRCIMAGE");
                clientImage.setOriginPath(sourcePath);
                clientImage.setOriginSize((int) fileSize);
            }
            // Entries are added in input order, skipping dropped pictures.
            clientImages.add(clientImage);
        }
    }
    
    public String getPublicListUrl() {
        // Read from the common setting on each call.
        return RCSAppContext.getInstance().getSettingManager().getCommonSetting().getPublicPlatformListUrl();
    }
    
    /**
     * One-shot helper for a search: registers its receiver, sends the request, and on the search
     * notification unregisters and reports once.
     */
    private static abstract class RequestLoadPublicSearchImpl {

        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                // Listens only for the search notification action.
                filter.addAction("NOTIFY_PUBLIC_SEARCH_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_SEARCH_UI")) {
                    // Only code 1048579 counts as success, the same constant in every helper here.
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();

                        // The result comes from the manager's search list rather than from the
                        // bundle.
                        List<ContactItemViewModel> list = RCSAppContext.getInstance().getPublicAccountsManager().getSearchList();
                        Collections.sort(list, CommonComparator.getContactModelComparator());
                        onResult(list);
                        return;
                    } else {
                        receiver.unregReceiver();
                        onResult(null);
                    }
                }
            }
        };

        /**
         * The receiver is registered before the request goes out, so a reply arriving quickly is
         * still caught.
         */
        public void requestSearch(long accountId, long fromId, long startIndex, long count, String name) {

            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicSearch(accountId, fromId, startIndex, count, name));
        }

        protected abstract void onResult(List<ContactItemViewModel> result);
    }
    
    /**
     * One-shot helper for the followed list; on success it reports the manager's rebuilt show list
     * and then asks the session list to refresh.
     */
    private static abstract class RequestLoadPublicGetFocusImpl {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_GET_FOCUS_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_GET_FOCUS_UI")) {
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();

                        // The show list is cleared and then read again before sorting and
                        // reporting.
                        RCSAppContext.getInstance().getPublicAccountsManager().clearShowList();
                        List<ContactItemViewModel> list = RCSAppContext.getInstance().getPublicAccountsManager()
                                .getShowList();
                        Collections.sort(list, CommonComparator.getContactModelComparator());
                        onResult(list);

                        /* 刷新会话列表 */
                        RCSAppContext.getInstance().getBroadcast()
                                .sendBroadcast("NOTIFY_SESSION_LIST_REFRESH",
                                        1048581, null);
                        return;
                    } else {
                        onResult(null);
                    }
                }
            }
        };

        private long accountId;

        /**
         * The receiver is registered before the request goes out, so the reply cannot arrive
         * unobserved.
         */
        public void requestFocusList(long accountId) {
            this.accountId = accountId;
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(PublicWorker.requestPublicGetFocus(accountId));
        }

        protected abstract void onResult(List<ContactItemViewModel> result);
    }
    
    /**
     * One-shot helper for a card request that reports only success or failure.
     */
    private static abstract class GetCardImpl {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_CARD_INFO_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_CARD_INFO_UI")) {
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();
                        onResult(true);
                        return;
                    } else {
                        receiver.unregReceiver();
                        onResult(false);
                    }
                }
            }
        };

        /**
         * Registers before sending so the card notification is caught.
         */
        public void requestCardInfo(long accountId, long publicId) {
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicCardInfo(accountId, publicId));
        }

        protected abstract void onResult(boolean succ);
    }

    /**
     * 取卡片信息，成功时返回当前公众号转换后的列表项
     */
    private static abstract class GetCardImplTwo {
        private long publicId;
        private long accountId;
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_CARD_INFO_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_CARD_INFO_UI")) {
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();
                        // Success reports the manager's current entity, not an entity looked up by
                        // the requested public id.
                        PublicEntity entity = RCSAppContext.getInstance().getPublicAccountsManager()
                                .getCurreEntity();
                        ContactItemViewModel model = RCSAppContext.getInstance().getPublicAccountsManager()
                                .convert(entity);
                        onResult(model);
                        return;
                    } else {
                        onResult(null);
                    }
                }
            }
        };

        public void requestCardInfo(long accountId, long publicId) {
            receiver.regReceiver();
            this.publicId = publicId;
            this.accountId = accountId;
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicCardInfo(accountId, publicId));
        }

        protected abstract void onResult(ContactItemViewModel model);
    }

    
    /**
     * One-shot helper for a menu request; success means the menu notification carried the success
     * code.
     */
    private static abstract class GetMenuImpl {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_GET_MENU_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_GET_MENU_UI")) {
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();
                        onResult(true);
                        return;
                    } else {
                        onResult(false);
                    }
                }
            }
        };

        /**
         * Registers before sending so the menu notification is caught.
         */
        public void requestMenu(long accountId, long publicId) {
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicGetMenu(accountId, publicId));
        }

        protected abstract void onResult(boolean succ);
    }
    
    /**
     * One-shot helper for sending a menu item; reports only success or failure.
     */
    private static abstract class SendMenuMsgImpl {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_MENU_MSG_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_MENU_MSG_UI")) {
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();
                        onResult(true);
                        return;
                    } else {
                        onResult(false);
                    }
                }
            }
        };

        /**
         * Registers before sending so the reply notification is caught.
         */
        public void requestSendMenuMsg(long accountId, long publicId, String menuId) {
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestSendPublicMenuMsg(accountId, publicId, menuId));
        }

        protected abstract void onResult(boolean succ);
    }
    
    /**
     * Follow helper that passes on the reply's fail type as well as success.
     */
    private static abstract class SetFocusImplTwo {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_SET_FOCUS_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_SET_FOCUS_UI")) {
                    if (resultCode == 1048579) {
                    	// On a success code the bundle must be non-null; FAILTYPE 2 turns the
                    	// result into failure, other values count as success.
                    	int FailType = bundle.getInt("FAILTYPE");
                        receiver.unregReceiver();
                        if(FailType != 2)
                            onResult(true,FailType);
                        else
                            onResult(false,FailType);
                        return;
                    } else {
                        onResult(false,0);
                    }
                }
            }
        };

        /**
         * Registers before sending so the follow notification is caught.
         */
        public void requestSetFocus(long accountId, long publicId, boolean isFocus) {
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicSetFocus(accountId, publicId, isFocus));
        }

        protected abstract void onResult(boolean succ,int FailType);
    }
    /**
     * 关注、取消关注接口回调方法
     */
    private static abstract class SetFocusImpl {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_SET_FOCUS_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_SET_FOCUS_UI")) {
                    if (resultCode == 1048579) {
                        // FAILTYPE is read but not used, so any success code reports true.
                        bundle.getInt("FAILTYPE");
                        receiver.unregReceiver();
                        onResult(true);
                        return;
                    } else {
                        onResult(false);
                    }
                }
            }
        };

        public void requestSetFocus(long accountId, long publicId, boolean isFocus) {
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicSetFocus(accountId, publicId, isFocus));
        }

        protected abstract void onResult(boolean succ);
    }
    
    /**
     * One-shot helper for the receive or block setting.
     */
    private static abstract class SetReceiveImpl {
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_PUBLIC_SET_RECEIVE_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle bundle) {
                if (action.equals("NOTIFY_PUBLIC_SET_RECEIVE_UI")) {
                    if (resultCode == 1048579) {
                        receiver.unregReceiver();
                        // Inside this branch the expression evaluates to true.
                        onResult(resultCode == 1048579 ? true : false);
                        return;
                    } else {
                        onResult(false);
                    }
                }
            }
        };

        /**
         * Registers before sending so the receive notification is caught.
         */
        public void requestSetReceive(long accountId, long publicId, boolean isReceive) {
            receiver.regReceiver();
            RCSAppContext.getInstance().getAidlManager()
                    .sendCinMessage(PublicBroker.requestPublicSetReceive(accountId, publicId, isReceive));
        }

        protected abstract void onResult(boolean succ);
    }
}
