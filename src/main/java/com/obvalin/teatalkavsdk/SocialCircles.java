/*
 * Exposes the social-circle features (friends, friend requests and their notifications, cover
 * images, topics with comments, praises and reports, media downloads, receive permissions) behind
 * one singleton that forwards work to the social contact manager, the social content manager or
 * the AIDL manager held by RCSAppContext. Simple queries delegate directly, while asynchronous
 * requests use small abstract helper classes: each registers an SDKReceiver for one or two
 * broadcast actions, sends the request, and on the matching broadcast (matched in most cases by
 * user id, message id or position) unregisters and calls onResult. An anonymous subclass in the
 * public method turns that boolean into a call on the caller's result interface. Either initialize
 * or inst2 must run before inst returns a usable object. Static fields fmap, isVideoNum and
 * isVideo are shared by every user of the class.
 */
package com.obvalin.teatalkavsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclientsocial.brokers.social.SocialContentBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialCoverBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialListBroker;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.android.api.utils.bitmap.BitmapUtils;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.feiliao.utils.media.voice.IVoiceChatPlayerEventListener;
import com.obvalin.feiliao.utils.media.voice.VoiceAction;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.settings.UserSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no per-instance fields, so every piece of state lives in the statics below or in the
 * short-lived helper objects that each request creates.
 */
public class SocialCircles {

    /**
     * Set by initialize, which always replaces it, or by inst2, which only creates it when absent.
     */
    private static SocialCircles instance;
    private static Cloud cloud;
    /**
     * Shared map from Long key to TContact; RefreshTopicsFromServer replaces it with the caller's
     * own map object, so later changes the caller makes to that map are visible here.
     */
    public static  HashMap<Long, TContact> fmap = new HashMap<Long, TContact>();
    public static int isVideoNum	= 0;
    public static boolean isVideo	= false;

    private SocialCircles() {
    }

    /**
     * Calling this again discards the previous singleton and installs a fresh one.
     */
    public static void initialize() {
        instance = new SocialCircles();
    }

    /**
     * Returns null until initialize or inst2 has run at least once.
     */
    public static SocialCircles inst() {
        return instance;
    }

    /**
     * Lazy variant of inst: it creates the singleton on first use, so it never returns null.
     */
    public static SocialCircles inst2() {
        if (instance == null) {
            instance = new SocialCircles();
        }
        return instance;
    }

    /**
     * When the social contact manager is missing or result is null, the method returns without
     * ever calling result; otherwise the manager delivers the contact list to result.
     */
    public void LoadFriends(final LoadFriendsResult result) {
        if (RCSAppContext.getInstance().getSocialContactManager() == null
                || result == null) {
            Trace.F("param error");
            return;
        }
        Trace.F();
        RCSAppContext.getInstance().getSocialContactManager()
                .LoadFriends(result);
    }

    public static interface LoadFriendsResult {
        void onFriends(ArrayList<TContact> contacts);
    }

    /**
     * Same guard as LoadFriends: a missing manager or a null result means result is never called.
     */
    public void LoadContactsForInvite(final LoadContactsForInviteResult result) {
        if (RCSAppContext.getInstance().getSocialContactManager() == null
                || result == null) {
            Trace.F("param error");
            return;
        }
        Trace.F();
        RCSAppContext.getInstance().getSocialContactManager()
                .LoadContactsForInvite(result);
    }

    public static interface LoadContactsForInviteResult {
        void onContacts(ArrayList<TContact> contacts);
    }

    /**
     * A true return only means the request was sent; whether it went through arrives later through
     * result. A null contact or user id 0 returns false and result is never called.
     */
    public boolean RequestAddSocialFriend(final TContact contact,
                                       final RequestAddSocialFriendResult result) {
        if (contact == null || contact.getUserId() == 0) {
            Trace.F("param error");
            return false;
        }
        // The anonymous subclass keeps the original contact so the caller gets it back alongside
        // the outcome.
        new RequestAddSocialFriendImpl() {
            protected void onResult(boolean requeseted) {
                if (result != null) {
                    result.onRequestResult(contact, requeseted);
                }
            }
        }.requestAddSocialFriend(contact.getUserId());
        return true;
    }

    public static interface RequestAddSocialFriendResult {
        void onRequestResult(TContact contact, boolean requeseted);
    }

    /**
     * One-shot helper shared by RequestAddSocialFriend and AddRecommendedSocialFriend. Each
     * instance owns its receiver and the target user id, so several requests for different users
     * can be in flight without their replies crossing.
     */
    abstract static class RequestAddSocialFriendImpl {
        private long userId;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_APPLY_FRIEND");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                // Broadcasts for other user ids are ignored and leave the receiver registered
                // until the reply for this user arrives.
                if (action.equals("NOTIFY_SOCIAL_APPLY_FRIEND")) {
                    long tmp = extras.getLong("user_id");
                    if (tmp == userId) {
                        // Unregistering before onResult makes the callback fire at most once;
                        // onResult gets true only when resultCode equals 1048579.
                        receiver.unregReceiver();
                        onResult(resultCode == 1048579);
                    }
                }
            }
        };

        /**
         * userId is stored and the receiver registered before the request goes out, so a fast
         * reply is neither missed nor compared with a stale id.
         */
        public void requestAddSocialFriend(long userId) {
            this.userId = userId;
            receiver.regReceiver();
            RCSAppContext.getInstance().getSocialContactManager()
                    .requestAddSocialContact(userId);
        }

        protected abstract void onResult(boolean requeseted);
    }

    /**
     * Sends a friend request to the sender of a recommendation notify. Returns false for a null
     * notify or fromId 0, in which case result is never called.
     */
    public boolean AddRecommendedSocialFriend(final SocialContactNotify notify,
                                           final AddRecommendedSocialFriendResult result) {
        if (notify == null || notify.fromId == 0) {
            Trace.F("param error");
            return false;
        }
        new RequestAddSocialFriendImpl() {
            protected void onResult(boolean requeseted) {
                // Only a true outcome marks the notify as status 1 and read and persists it; on
                // false the notify is left as it was.
                if (requeseted) {
                    notify.status = 1;
                    notify.isRead = true;
                    RCSAppContext.getInstance().getSocialContactManager()
                            .updateSocialContactNotify(notify);
                }
                if (result != null) {
                    result.onRequestResult(notify, requeseted);
                }
            }

        }.requestAddSocialFriend(notify.fromId);
        return true;
    }

    public static interface AddRecommendedSocialFriendResult {
        void onRequestResult(SocialContactNotify notify, boolean requeseted);
    }

    /**
     * Declining is handled locally: the notify becomes status 2 and read, is persisted, and result
     * gets true at once without any server request. Accepting goes through
     * AcceptSocialFriendInviteImpl and completes asynchronously.
     */
    public boolean AcceptSocialFriendInvite(final SocialContactNotify notify,
                                              final boolean accept, final AcceptSocialFriendInviteResult result) {
        if (notify == null || notify.fromId == 0) {
            Trace.F("param error");
            return false;
        }
        Trace.F("" + accept);
        if (accept == false) {
            notify.status = 2;
            notify.isRead = true;
            RCSAppContext.getInstance().getSocialContactManager()
                    .updateSocialContactNotify(notify);
            if (result != null) {
                result.onAcceptInviteResult(notify, true);
            }
            return true;
        }

        new AcceptSocialFriendInviteImpl() {
            protected void onResult(boolean reult) {
                if (result != null) {
                    result.onAcceptInviteResult(notify, reult);
                }
            }
        }.agreeFriendInvite(notify, accept);
        return true;
    }

    public static interface AcceptSocialFriendInviteResult {
        void onAcceptInviteResult(SocialContactNotify notify, boolean reult);
    }

    /**
     * One-shot helper for accepting a friend application. It keeps the notify and the accept flag
     * so the receiver can update the notify once the server answers for notify.fromId.
     */
    private abstract static class AcceptSocialFriendInviteImpl {
        private SocialContactNotify notify;
        private boolean accept;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_APPLY_FRIEND_HANDLE");
            }

            @Override
            public void onReceive(String action, int resultCode,
                                  Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_APPLY_FRIEND_HANDLE")) {
                    // The incoming user_id must equal notify.fromId; replies for other applicants
                    // are ignored and the receiver stays registered.
                    if (extras.getLong("user_id") == notify.fromId) {
                        receiver.unregReceiver();
                        // The notify is changed only on result code 1048579; for any other code it
                        // stays untouched and onResult gets false.
                        if (resultCode == 1048579) {
                            // From AcceptSocialFriendInvite accept is always true here, so a
                            // 1048579 result sets status 1.
                            notify.status = accept ? 1 : 2;
                            notify.isRead = true;
                            RCSAppContext.getInstance()
                                    .getSocialContactManager()
                                    .updateSocialContactNotify(notify);
                        }
                        onResult(resultCode == 1048579);
                    }
                }
            }
        };

        /**
         * notify and accept are set before the receiver is registered, because onReceive reads
         * notify.fromId and would fail on a null notify if a reply arrived first.
         */
        public void agreeFriendInvite(SocialContactNotify notify,
                                      boolean reuslt) {
            this.notify = notify;
            this.accept = reuslt;
            receiver.regReceiver();
            RCSAppContext
                    .getInstance()
                    .getSocialContactManager()
                    .agreeFriendApply(notify.fromId,
                            reuslt);
        }

        protected abstract void onResult(boolean reult);
    }

    /**
     * A true return means the delete request was sent; a null contact or user id 0 returns false
     * and result is never called.
     */
    public boolean DeleteSocialFriend(final TContact contact,
                                      final DeleteSocialFriendResult result) {
        if (contact == null || contact.getUserId() == 0) {
            Trace.F("param error");
            return false;
        }
        Trace.F(contact.getDisplayName());
        new DeleteSocialFriendImpl() {
            protected void onResult(boolean deleted) {
                if (result != null) {
                    result.onDeleteSocialFriend(contact, deleted);
                }
            }

        }.deleteSocialFriend(contact.getUserId());
        return true;
    }

    public static interface DeleteSocialFriendResult {
        void onDeleteSocialFriend(TContact contact, boolean deleted);
    }

    /**
     * One-shot helper matching the NOTIFY_SOCIAL_DELETE_FRIEND reply to the stored user id, with
     * the same register-then-send order as RequestAddSocialFriendImpl.
     */
    private abstract static class DeleteSocialFriendImpl {
        private long userId;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_DELETE_FRIEND");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_DELETE_FRIEND")) {
                    long tmp = extras.getLong("user_id");
                    if (tmp == userId) {
                        receiver.unregReceiver();
                        // deleted is true only when resultCode equals 1048579.
                        onResult(resultCode == 1048579);
                    }
                }
            }
        };

        public void deleteSocialFriend(long userId) {
            this.userId = userId;
            receiver.regReceiver();
            RCSAppContext.getInstance().getSocialContactManager()
                    .deleteSocialContact(userId);
        }

        protected abstract void onResult(boolean removed);
    }

    /**
     * Returns 0 when the social contact manager is missing, so 0 does not prove that there are no
     * unread notifications.
     */
    public int GetUnreadNotifyCountFromSocialFriends() {
        if (RCSAppContext.getInstance().getSocialContactManager() == null) {
            Trace.F("param error");
            return 0;
        }
        int count = RCSAppContext.getInstance().getSocialContactManager()
                .getUnreadSocialContactNotifyCount();
        Trace.F(count);
        return count;
    }

    /**
     * Opening the page first marks all friend notifications read and then sets the page flag;
     * closing only clears the flag and leaves read state alone.
     */
    public void setFriendsNotificationsOpen(boolean open) {
        if (RCSAppContext.getInstance().getSocialContactManager() == null) {
            Trace.F("param error");
            return;
        }
        if (open) {
            RCSAppContext.getInstance().getSocialContactManager().readSocialContactNotify();
        }
        RCSAppContext.getInstance().getSocialContactManager().setNotificationsPageOpen(open);
    }

    /**
     * Unlike LoadFriends, result is not checked here and is passed to the manager as it is.
     */
    public void LoadFriendsNotifications(
                                         final LoadFriendsNotificationsResult result) {
        if (RCSAppContext.getInstance().getSocialContactManager() == null) {
            Trace.F("param error");
            return;
        }
        RCSAppContext.getInstance().getSocialContactManager()
                .getSocialContactNotify(result);
    }

    public static interface LoadFriendsNotificationsResult {
        void onFriendsNotifications(
                ArrayList<SocialContactNotify> socialFriendsNotifications);
    }

    /**
     * A null notify or a notify without messageId deletes every friend notification, so callers
     * must not pass null when they mean one entry.
     */
    public void DeleteFriendsNotifications(SocialContactNotify notify) {
        if (notify == null || notify.messageId == null) {
            Trace.F("all");
            RCSAppContext.getInstance().getSocialContactManager().deleteSocialContactNotify();
            return;
        }
        Trace.F(notify.messageId);
        RCSAppContext.getInstance().getSocialContactManager().deleteSocialContactNotify(notify.messageId);
    }

    /**
     * An invalid contact returns silently and result is never called.
     */
    public void RefreshCover(final TContact contact,
                             final RefreshCoverResult result) {
        if (contact == null || contact.getUserId() == 0) {
            Trace.F("error params");
            return;
        }
        new RefreshCoverImpl() {
            protected void onResult(boolean success) {
                if (result != null) {
                    result.onRefreshCoverFromServerResult(success);
                }
            }
        }.refreshCover(contact);
    }

    public static interface RefreshCoverResult {
        void onRefreshCoverFromServerResult(boolean result);
    }

    /**
     * Inner helper for a cover refresh. Any NOTIFY_SOCIAL_GET_COVER broadcast completes it, with
     * no user id comparison, and both 1048579 and 1048581 give true.
     */
    abstract class RefreshCoverImpl {
        SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_GET_COVER");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_GET_COVER")) {
                    Trace.F("NOTIFY_SOCIAL_GET_COVER ");
                    receiver.unregReceiver();
                    onResult(resultCode == 1048579
                            || resultCode == 1048581);
                }
            }
        };

        /**
         * The receiver is registered before the cover request, built by SocialCoverBroker for the
         * contact's user id, is sent through the AIDL manager.
         */
        public void refreshCover(TContact contact) {
            Trace.F();
            receiver.regReceiver();
            RCSAppContext
                    .getInstance()
                    .getAidlManager()
                    .sendCinMessage(
                            SocialCoverBroker.getCover(contact
                                    .getUserId()));
        }

        protected abstract void onResult(boolean result);
    }

    /**
     * Returns only a file name, not a full path: it is empty when the contact is invalid, when the
     * own personal card is missing, or when the manager stores no cover id for the contact.
     */
    public String GetPersonCoverImagePath(
            TContact contact) {
        TContact selfContact = Contacts.inst().get_personal_card();
        if (contact == null || contact.getUserId() == 0 || selfContact == null) {
            Trace.F("params error");
            return "";
        }
        String filePath = RCSAppContext.getInstance()
                .getSocialContactManager()
                .getConverId(contact.getUserId());
        String path = "";
        if (filePath != null && filePath.length() > 0) {
            // The stored value carries a separator literal before the file name; index points just
            // past it. Example: for "AB" + separator + "c1", indexOf gives 2, adding the
            // 7-character separator gives 9, and the result is "c1.jpg".
            int index = filePath.indexOf("(^*&$@)") + "(^*&$@)".length();
            path = filePath.substring(index, filePath.length());
            path += ".jpg";
        }
        return path;
    }

    /**
     * Builds the full path from DIR_SOCIAL_COVER and the cover file name, and returns null when
     * there is no cover name; width and height go to BitmapUtils unchanged.
     */
    public Bitmap GetPersonCoverImageBitmap(Context context,
                                            TContact contact, int width, int height) {
        String path = GetPersonCoverImagePath(contact);
        if (path == null || path.length() == 0) {
            Log.e("Upload", " GetPersonCoverImageBitmap is null!!!!!!!!");
            return null;
        }
        Bitmap bmp = BitmapUtils.createSocialCoverBitmapByPath(context,
                DirectoryBuilder.DIR_SOCIAL_COVER + path, width, height);
        Log.e("Upload", " GetPersonCoverImageBitmap bitmap is :" + bmp);
        return bmp;
    }

    /**
     * Gives the same full path GetPersonCoverImageBitmap uses, without decoding it, and "" when
     * the contact has no cover.
     */
    public String getConvertImgUrl(TContact contact) { // 生成圈子地址
        String path = GetPersonCoverImagePath(contact);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return DirectoryBuilder.DIR_SOCIAL_COVER + path;
    }

    /**
     * The return value equals uploadCoverImage's: false means nothing was sent and result will not
     * be called, true means the receiver is waiting for the server reply.
     */
    public boolean UploadCoverImage(final Context context, final Uri uri,
                                 final UploadCoverImageResult result) {
        if (!new UploadCoverImageImpl() {
            protected void onResult(boolean success) {
                if (result != null) {
                    result.onUploadCoverImageResult(uri, success);
                }
            }
        }.uploadCoverImage(context, uri)) {
            return false;
        }

        return true;
    }

    public static interface UploadCoverImageResult {
        void onUploadCoverImageResult(Uri uri, boolean success);
    }

    /**
     * One-shot helper for uploading a new cover. Its receiver listens only for
     * NOTIFY_SOCIAL_SET_COVER and completes on the first broadcast it receives.
     */
    private static abstract class UploadCoverImageImpl {
        private String coverId;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_SET_COVER");
            }

            @Override
            public void onReceive(String action, int resultCode,
                                  Bundle extras) {
                receiver.unregReceiver();
                onResult(resultCode == 1048579);
            }
        };

        /**
         * Null context or uri returns false before any file work.
         */
        public boolean uploadCoverImage(Context context, Uri uri) {
            if (context == null || uri == null) {
                Trace.F("params error");
                return false;
            }

            // A fresh hex UUID serves as the cover id and as the local file name, so every upload
            // writes a new file rather than overwriting an older cover.
            String coverId = CinHelper.getHexUUID();
            File srcFile = FileUtils.contentUriToFile(context, uri);
            if (!srcFile.exists()) {
                Trace.F(uri.toString() + " not exist");
                return false;
            }

            // The source image is recompressed through BitmapUtils with the limit 400000 before it
            // is stored.
            byte[] imgData = BitmapUtils.getCompressedImage(context,
                    srcFile.getAbsolutePath(), 400000);

            String localCoverPath = DirectoryBuilder.DIR_SOCIAL_COVER + coverId;
            File coverfile = null;
            try {
                coverfile = new File(localCoverPath);
                FileUtils.saveByteToSDCard(context, coverfile, imgData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Decoding the written file is the check that a usable image was saved; only a
            // decodable file leads to registering the receiver and sending the request.
            Bitmap bm = BitmapFactory.decodeFile(localCoverPath,
                    BitmapUtils.getBitmapOptions());
            if (bm != null) {
                this.coverId = coverId;

                receiver.regReceiver();
                // The request carries the cover id, the stored file length cast to int and the
                // local path.
                RCSAppContext.getInstance().getAidlManager()
                        .socialSetCover(coverId, (int) coverfile.length(), localCoverPath);
                // The bitmap serves only the check above, so it is recycled straight after the
                // request is sent.
                bm.recycle();
                return true;
            }

            Trace.F("error:" + localCoverPath);
            return false;
        }

        protected abstract void onResult(boolean success);
    }

    /**
     * Pages topics from the server. When the caller already holds topics, the dateTime of the last
     * entry is the cursor for older ones; an empty or null list asks for the newest. A null
     * contact gives user id 0.
     */
    public void RefreshTopicsFromServer(TContact contact,
                                        final ArrayList<SocialTopicInfo> topics,
                                        final RefreshTopicsFromServerResult result,
                                        HashMap<Long, TContact> fmap_) {
        this.fmap = fmap_;
        long oldTime = 0;
        // Example: three topics whose last dateTime is 5000 give oldTime 5000, so refreshTopics
        // asks for 20 topics older than 5000.
        if (topics != null && !topics.isEmpty())
            oldTime = topics.get(topics.size() - 1).dateTime;

        long userId = 0;
        if (contact != null)
            userId = contact.getUserId();

        new RefreshTopicsFromServerImpl() {
            protected void onResult(boolean success) {
                if (result != null) {
                    result.onRefreshTopicsFromServerResult(success);
                }
            }

        }.refreshTopics(userId, oldTime);
    }

    public static interface RefreshTopicsFromServerResult {
        void onRefreshTopicsFromServerResult(boolean staus);
    }

    /**
     * Inner helper with two completion paths: the general list-refresh broadcast completes it for
     * any user, while the single-list broadcast completes it only when its user_id equals mUserId.
     */
    abstract class RefreshTopicsFromServerImpl {
        long mUserId;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH");
                filter.addAction("NOTIFY_SOCIAL_CONTENT_SINGLE_LIST_REFRESH");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH")) {
                    receiver.unregReceiver();
                    onResult(resultCode == 1048579);
                } else if (action.equals("NOTIFY_SOCIAL_CONTENT_SINGLE_LIST_REFRESH")) {
                    if (mUserId == extras.getLong("user_id")) {
                        receiver.unregReceiver();
                        onResult(resultCode == 1048579);
                    }
                }
            }
        };

        /**
         * mUserId is set and the receiver registered before either request is sent, so the user id
         * check in onReceive sees the right value.
         */
        public void refreshTopics(long userId, long olderThanDateTime) {
            mUserId = userId;
            receiver.regReceiver();
            // Both branches request pages of 20; a cursor above 0 selects the older-list request,
            // otherwise the newer-list request.
            if (olderThanDateTime > 0) {
                RCSAppContext
                        .getInstance()
                        .getAidlManager()
                        .sendCinMessage(
                                SocialListBroker.getOldList(userId,
                                        20, olderThanDateTime));
            } else {
                RCSAppContext
                        .getInstance()
                        .getAidlManager()
                        .sendCinMessage(
                                SocialListBroker.getNewerList(userId, 20));
            }
        }

        protected abstract void onResult(boolean success);
    }

    /**
     * A null result makes this a no-op; a null contact loads with user id 0, and oldList is passed
     * through as given.
     */
    public void LoadTopics(TContact contact,
                           ArrayList<SocialTopicInfo> oldList,
                           final LoadTopicsResult result) {
        if (result == null) {
            return;
        }
        Trace.F();
        long userId = 0;
        if (contact != null) {
            userId = contact.getUserId();
        }
        RCSAppContext
                .getInstance()
                .getSocialContentManager()
                .LoadTopics(userId, oldList, result);
    }

    /**
     * Same as the TContact overload but takes the user id directly and does no tracing.
     */
    public void LoadTopics(long userId,
                           ArrayList<SocialTopicInfo> oldList,
                           final LoadTopicsResult result) {
        if (result == null) {
            return;
        }
        RCSAppContext
                .getInstance()
                .getSocialContentManager()
                .LoadTopics(userId, oldList, result);
    }

    public static interface LoadTopicsResult {
        void onTopics(ArrayList<SocialTopicInfo> datas);
    }

    /**
     * Plays a topic's voice clip only when its file is fully present locally; otherwise it returns
     * false without touching the player, so callers can download it first with downloadTopicVoice.
     */
    public boolean playAudio(SocialTopicInfo socialTopicInfo,
                             IVoiceChatPlayerEventListener listener) {
        if (socialTopicInfo == null) {
            return false;
        }
        ImageInfo info = socialTopicInfo.voiceInfo;
        if (info == null) {
            return false;
        }
        if (isFileReady(info.filePath, info.fileSize)) {
            VoiceAction voiceAction = VoiceAction.getInstance();
            // Any clip already playing is stopped before the new listener is set, so the new
            // listener takes over the shared VoiceAction player.
            if (voiceAction.isPlaying()) {
                voiceAction.StopPlay(true);
            }
            voiceAction.setPlayerListener(listener);
            voiceAction.startPlay(info.filePath, 4);
            Trace.T();
            return true;
        }
        return false;
    }

    /**
     * Stops the shared VoiceAction player whatever started it.
     */
    public void stopAudio() {
        VoiceAction.getInstance().StopPlay(true);
    }

    /**
     * A file counts as ready only when the path is non-empty, the file exists and its length
     * equals fileSize exactly. Example: 3000 bytes on disk against an expected 4096 returns false.
     */
    public static boolean isFileReady(String mFilePath, int fileSize) {
        if (TextUtils.isEmpty(mFilePath)) {
            Trace.T("mFilePath is empty");
            return false;
        }
        File fl = new File(mFilePath);
        if (!fl.exists()) {
            Trace.T("fl.exists() is not exists");
            return false;
        }
        if (fl.length() != fileSize) {
            Trace.T("fl.length() is not equal");
            return false;
        }
        return true;
    }

    /**
     * 可见模式 VISIBLE_TYPE_ALL_VISIBLE 所有人可见 VISIBLE_TYPE_ALL_INVISIBLE 所有人不可见
     * VISIBLE_TYPE_PART_VISIBLE 部分可见
     * VISIBLE_TYPE_PART_INVISIBLE 部分不可见
     */
    public final static int VISIBLE_TYPE_ALL_VISIBLE = 0;
    public final static int VISIBLE_TYPE_ALL_INVISIBLE = 1;
    public final static int VISIBLE_TYPE_PART_VISIBLE = 2;
    public final static int VISIBLE_TYPE_PART_INVISIBLE = 3;

    /**
     * 仅记录日志，不发送
     *
     * @param textContent 文字
     * @param imagePathList 图片本地路径集合
     */
    public void SendTopic(String textContent, String token,
                          List<TContact> forwardContacts,
                          List<String> imagePathList,
                          final SendTopicResult result) {
        // A topic needs text, images or a token; when all three are null or empty the method
        // returns and result is never called.
        if ((textContent == null || textContent.isEmpty())
                && (imagePathList == null || imagePathList.isEmpty())
                && (token == null || token.isEmpty())) {
            Trace.F("error params");
            return;
        }
        // sb only gathers display names and paths for the trace string.
        StringBuffer sb = new StringBuffer();
        if (forwardContacts != null) {
            ArrayList<Long> contacts = new ArrayList<Long>();
            for (TContact contact : forwardContacts) {
                contacts.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }
        ArrayList<PictureInfo> imageIds = new ArrayList<PictureInfo>();
        if (imagePathList != null) {
            for (String path : imagePathList) {
                PictureInfo info = new PictureInfo();
                info.path = path;
                imageIds.add(info);
                sb.append(path + "; ");
            }
        }
        Trace.F(textContent + " " + token + " " + sb);
    }

    /**
     * 发送图片朋友圈
     *
     * @param textContent 文字
     * @param address 地址
     * @param imagePathList 图片本地路径集合
     * @param result
     */
    public void SendTopic(String textContent, Double latitude,
                          Double longitude, String address, String token,
                          List<TContact> forwardContacts,
                          List<String> imagePathList,
                          int chooseOption, List<TContact> inBlackList,
                          final SendTopicResult result) {
        // Same emptiness rule as the other image overload: text, images or token must be present,
        // or result is never called.
        if ((textContent == null || textContent.isEmpty())
                && (imagePathList == null || imagePathList.isEmpty())
                && (token == null || token.isEmpty())) {
            Trace.F("error params");
            return;
        }
        // contacts stays null when no forward list is given, so the manager receives null rather
        // than an empty list.
        ArrayList<Long> contacts = null;
        if (forwardContacts != null) {
            contacts = new ArrayList<Long>();
            for (TContact contact : forwardContacts) {
                contacts.add(contact.getUserId());
            }
        }
        // imageIds is never null; it is empty when no paths are given, and each entry carries only
        // its path.
        ArrayList<PictureInfo> imageIds = new ArrayList<PictureInfo>();
        if (imagePathList != null) {
            for (String path : imagePathList) {
                PictureInfo info = new PictureInfo();
                info.path = path;
                imageIds.add(info);
            }
        }
        // The excluded-contact ids stay null when inBlackList is null and are an empty list when
        // inBlackList is empty.
        ArrayList<Long> inBlackListC = null;
        if (inBlackList != null) {
            inBlackListC = new ArrayList<Long>();
            for (TContact contact : inBlackList) {
                inBlackListC.add(contact.getUserId());
            }
        }
        // sendTopic5 passes the location fields, the id lists and chooseOption to the content
        // manager together with the picture list.
        new SendTopicImpl() {
            protected void onResult(boolean success) {
                Trace.F("SendTopicImpl " + success);
                if (result != null) {
                    result.onSendTopicResult(success);
                }
            }
        }.sendTopic5(textContent, latitude, longitude, address, token,
                contacts, imageIds, chooseOption, inBlackListC);
    }

    /**
     * 传视频文件
     *
     * @param textContent    文字
     * @param filePath       文件地址
     * @param fileName       文件名
     * @param result
     */
    public void SendTopic(String textContent, String token,
                          List<TContact> forwardContacts, String filePath,
                          String fileName, int chooseOption, List<TContact> inBlackList,
                          final SendTopicResult result) {
        // Text alone is not enough for a video topic: either a file path or a token is required.
        PictureInfo info = new PictureInfo();
        if ((filePath == null || filePath.isEmpty()) && (token == null || token.isEmpty())) {
            Trace.F("error params");
            return;
        }
        // path, name, size and a fixed ".MP4" mime type make up the PictureInfo that sendTopic3
        // forwards.
        info.path = filePath;
        info.name = fileName;
        // A null path becomes an empty path here, so the File object can still be built when only
        // a token was given.
        File f = new File(filePath == null ? "" : filePath);
        // For a readable file the size is simply its length.
        if (f.canRead()) {
            info.size = f.length();
            FinLog.e("filesize", "" + info.size);
        } else {
            List<Byte> byteList = new ArrayList<Byte>();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                byte b;
                while ((b = (byte) fis.read()) != -1) {
                    byteList.add(b);
                }
                info.size = byteList.size() * 8;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The mime type is fixed to ".MP4" whatever extension fileName has.
        info.mimeType = ".MP4";

        StringBuffer sb = new StringBuffer();
        ArrayList<Long> contacts = null;
        if (forwardContacts != null) {
            contacts = new ArrayList<Long>();
            for (TContact contact : forwardContacts) {
                contacts.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }

        /** 好友 参数 **/
        ArrayList<Long> c = null;
        // The " VISIBLES: " label appears in the trace string only; the ids themselves go to the
        // manager as the excluded list.
        if (inBlackList != null) {
            sb.append(" VISIBLES: ");
            c = new ArrayList<Long>();
            for (TContact contact : inBlackList) {
                c.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }
        Trace.F(textContent + " " + token + " " + sb);
        final ArrayList<Long> inBlackListC = c;
        new SendTopicImpl() {
            protected void onResult(boolean success) {
                Trace.F("SendTopicImpl " + success);
                if (result != null) {
                    result.onSendTopicResult(success);
                }
            }
        }.sendTopic3(textContent, token, contacts, info, chooseOption, inBlackListC);
    }

    /**
     * Shares a link-style topic: title, image id, size, path and url go into a MessageForward, and
     * no emptiness check is made before sending.
     */
    public void SendTopic(String textContent, Double latitude,
                          Double longitude, String address, String token,
                          List<TContact> forwardContacts, String title,
                          String imageId, long imageSize, String imagePath,
                          String url, int chooseOption, List<TContact> inBlackList,
                          final SendTopicResult result) {
        MessageForward messageForward = new MessageForward();
        messageForward.setTitle(title);
        messageForward.setImageId(imageId);
        messageForward.setImageSize(imageSize);
        messageForward.setImagePath(imagePath);
        messageForward.setUrl(url);

        StringBuffer sb = new StringBuffer();
        ArrayList<Long> contacts = null;
        if (forwardContacts != null) {
            contacts = new ArrayList<Long>();
            for (TContact contact : forwardContacts) {
                contacts.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }

        ArrayList<Long> c = null;
        // Here an empty inBlackList also yields null, unlike the video, voice and image-text
        // overloads, where an empty list gives an empty id list.
        if (inBlackList != null && inBlackList.size() > 0) {
            sb.append(" VISIBLES: ");
            c = new ArrayList<Long>();
            for (TContact contact : inBlackList) {
                c.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }
        Trace.F(textContent + " " + token + " " + sb);
        final ArrayList<Long> inBlackListC = c;
        new SendTopicImpl() {
            protected void onResult(boolean success) {
                Trace.F("SendTopicImpl " + success);
                if (result != null) {
                    result.onSendTopicResult(success);
                }
            }
        }.sendTopic4(textContent, latitude, longitude, address, token,
                contacts, messageForward, chooseOption, inBlackListC);
    }


    /**
     * Image-text overload: the thumbnail is stored as the MessageForward image url together with
     * title, description, url and imagetextType, and no emptiness check is made before sending.
     */
    public void SendTopic(String textContent, Double latitude,
                          Double longitude, String address, String token,
                          List<TContact> forwardContacts, String imagetextTitle,
                          long imagetextType, String description, String url, String thumbnail,
                          int chooseOption, List<TContact> inBlackList,
                          final SendTopicResult result) {
        MessageForward messageForward = new MessageForward();
        messageForward.setTitle(imagetextTitle);
        messageForward.setDescription(description);
        messageForward.setUrl(url);
        messageForward.setImageUrl(thumbnail);
        messageForward.setImagetextType(imagetextType);
        StringBuffer sb = new StringBuffer();
        ArrayList<Long> contacts = null;
        if (forwardContacts != null) {
            contacts = new ArrayList<Long>();
            for (TContact contact : forwardContacts) {
                contacts.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }
        ArrayList<Long> c = null;
        // Any non-null inBlackList, even an empty one, produces an id list here.
        if (inBlackList != null) {
            sb.append(" VISIBLES: ");
            c = new ArrayList<Long>();
            for (TContact contact : inBlackList) {
                c.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }
        Trace.F(textContent + " " + token + " " + sb);
        final ArrayList<Long> inBlackListC = c;
        new SendTopicImpl() {
            protected void onResult(boolean success) {
                Trace.F("SendTopicImpl " + success);
                if (result != null) {
                    result.onSendTopicResult(success);
                }
            }
        }.sendTopic4(textContent, latitude, longitude, address, token,
                contacts, messageForward, chooseOption, inBlackListC);
    }


    /**
     * 传语音文件
     *
     * @param textContent 文字
     * @param filePath 文件地址
     * @param fileName 文件名
     * @param result
     */
    public void SendTopic(String textContent, String token, List<TContact> forwardContacts,
                          String filePath, String fileName,
                          List<TContact> inBlackList, int chooseOption ,final SendTopicResult result) {

        // Same guard as the video overload: file path or token is required.
        PictureInfo info = new PictureInfo();
        if ((filePath == null || filePath.isEmpty())
                && (token == null || token.isEmpty())) {
            Trace.F("error params");
            return;
        }
        info.path = filePath;
        info.name = fileName;
        File f = new File(filePath == null ? "" : filePath);
        // File.length returns 0 for a missing file, so a token-only voice topic is sent with size
        // 0.
        info.size = f.length();
        // The mime type is fixed to ".amr" on the PictureInfo, which is used only for its size
        // here; sendTopic2 receives the path and size directly.
        info.mimeType = ".amr";

        StringBuffer sb = new StringBuffer();
        ArrayList<Long> contacts = null;
        if (forwardContacts != null) {
            contacts = new ArrayList<Long>();
            for (TContact contact : forwardContacts) {
                contacts.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }

        /** 好友 参数 **/
        ArrayList<Long> c = null;
        if (inBlackList != null) {
            sb.append(" VISIBLES: ");
            c = new ArrayList<Long>();
            for (TContact contact : inBlackList) {
                c.add(contact.getUserId());
                sb.append(contact.getDisplayName() + "; ");
            }
        }
        Trace.F(textContent + " " + token + " " + sb);
        final ArrayList<Long> inBlackListC = c;
        new SendTopicImpl() {
            protected void onResult(boolean success) {
                Trace.F("SendTopicImpl " + success);
                if (result != null) {
                    result.onSendTopicResult(success);
                }
            }
        }.sendTopic2(textContent, token, contacts, filePath, (int) info.size, chooseOption, inBlackListC);
    }

    /**
     * Inner helper for every topic-sending overload. The content manager's sendTopic returns a
     * message id, and the receiver completes only for the NOTIFY_SOCIAL_SEND_TOPIC broadcast
     * carrying that same id.
     */
    abstract class SendTopicImpl {
        private String messageId;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_SEND_TOPIC");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_SEND_TOPIC")) {
                    String msgId = extras.getString("message_id");
                    if (msgId.equals(messageId)) {
                        receiver.unregReceiver();
                        // success is true only when resultCode equals 1048579.
                        onResult(resultCode == 1048579);
                    }
                }
            }
        };

        /**
         * Carries text, location, token, forward ids, pictures, chooseOption and excluded ids to
         * the manager and keeps the returned message id.
         */
        public void sendTopic5(String textContent, Double latitude,
                               Double longitude, String address, String token,
                               List<Long> forwardContacts, List<PictureInfo> pictureInfo,
                               int chooseOption, List<Long> inBlackList) {
            receiver.regReceiver();
            this.messageId = RCSAppContext.getInstance()
                    .getSocialContentManager().sendTopic(textContent, latitude, longitude, address, token,
                            forwardContacts, pictureInfo, chooseOption, inBlackList);
        }

        /**
         * Used for video topics: a single PictureInfo stands in place of a picture list.
         */
        public void sendTopic3(String textContent, String token,
                               List<Long> forwardContacts, PictureInfo pictureInfo, int chooseOption,
                               List<Long> inBlackList) {
            receiver.regReceiver();
            this.messageId = RCSAppContext.getInstance()
                    .getSocialContentManager().sendTopic(textContent, token, forwardContacts,
                            pictureInfo, chooseOption, inBlackList);
        }

        /**
         * Used for both the link and the image-text overloads, which differ only in how the
         * MessageForward is filled.
         */
        public void sendTopic4(String textContent, Double latitude,
                               Double longitude, String address, String token,
                               List<Long> forwardContacts,
                               MessageForward messageForward, int chooseOption,
                               List<Long> inBlackList) {
            receiver.regReceiver();
            this.messageId = RCSAppContext.getInstance()
                    .getSocialContentManager().sendTopic(textContent, latitude, longitude, address, token,
                            forwardContacts, messageForward, chooseOption, inBlackList);
        }

        /**
         * Used for voice topics; note the manager takes chooseOption and the excluded ids before
         * the path and size.
         */
        public void sendTopic2(String textContent, String token, List<Long> forwardContacts,
                               String filePath, int size, int chooseOption, List<Long> inBlackList) {
            receiver.regReceiver();
            this.messageId = RCSAppContext.getInstance()
                    .getSocialContentManager().sendTopic(textContent, token, forwardContacts, chooseOption,
                            inBlackList, filePath, size);
        }

        protected abstract void onResult(boolean success);
    }

    public static interface SendTopicResult {
        void onSendTopicResult(boolean success);
    }

    /**
     * A null info is ignored; otherwise the whole topic object goes back to the content manager to
     * be sent again.
     */
    public void ResendTopic(final SocialTopicInfo info) {
        if (info == null) {
            Trace.F("param error");
            return;
        }
        Trace.F(info.content);
        RCSAppContext.getInstance().getSocialContentManager()
                .resendTopic(info);
    }

    /**
     * A null info is ignored; otherwise the manager receives the whole topic object to delete.
     */
    public void DeleteTopic(final SocialTopicInfo info) {
        if (info == null) {
            Trace.F("param error");
            return;
        }
        Trace.F(info.content);
        RCSAppContext.getInstance().getSocialContentManager()
                .deleteTopic(info);
    }

    /**
     * Requires a topic with a non-zero topicId and non-empty comment text, otherwise nothing is
     * sent.
     */
    public void SendComment(final SocialTopicInfo info,
                            SocialComment pComment, String comment) {

        if (info == null || comment == null || info.topicId == 0
                || comment.isEmpty()) {
            Trace.F("error");
            return;
        }

        // Both ids stay -1 for a comment on the topic itself. Example: replying to comment 55
        // written by user 9 sends replyCommentId 55 and j_replyToId 9.
        long replyCommentId = -1;
        long j_replyToId = -1;
        if (pComment != null) {
            replyCommentId = pComment.commentId;
            j_replyToId = pComment.from;
        }

        Trace.F(info.topicId + " " + replyCommentId + " " + j_replyToId + " "
                + comment + info.version + info.userId);

        // The topic version and the topic owner's user id travel with the comment.
        RCSAppContext
                .getInstance()
                .getSocialContentManager()
                .sendComment(info.topicId, replyCommentId,
                        j_replyToId, comment, info.version,
                        info.userId);
    }

    /**
     * Both commentId and topicId must be non-zero; socialTopicInfo is passed on unchecked and may
     * be null.
     */
    public void DeleteComment(SocialComment comment, SocialTopicInfo socialTopicInfo) {
        if (comment == null || comment.commentId == 0 || comment.topicId == 0) {
            Trace.F("error params");
            return;
        }
        RCSAppContext
                .getInstance()
                .getSocialContentManager()
                .deleteComment(comment, socialTopicInfo);
    }

    /**
     * No argument is checked. The helper passes commentId in its reportid slot and reviewId in its
     * messageid slot, in that order, to SocialContentBroker.
     */
    public void SendReport(long topicId, long userId, long commentId, long reviewId, String reason,
                           final SendReportResult result) {
        new SendReportImpl() {
            protected void onSendReport(boolean success) {
                if (result != null) {
                    result.onSendReportResult(success);
                }
            }
        }.sendReport(topicId, userId, commentId, reviewId, reason);
    }

    public static interface SendReportResult {
        void onSendReportResult(boolean success);
    }

    /**
     * Inner helper completed by the first NOTIFY_SOCIAL_SEND_REPORT broadcast, with no id
     * comparison.
     */
    abstract class SendReportImpl {
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_SEND_REPORT");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_SEND_REPORT")) {
                    // success is true only for result code 1048579.
                    onSendReport(resultCode == 1048579);
                    receiver.unregReceiver();
                }
            }
        };

        public void sendReport(long topicId, long userId, long reportid,
                               long messageid, String comment) {
            receiver.regReceiver();
            RCSAppContext
                    .getInstance()
                    .getAidlManager()
                    .sendCinMessage(
                            SocialContentBroker.getSendReportCinRequest(
                                    topicId, userId, reportid, messageid,
                                    comment));
        }

        protected abstract void onSendReport(boolean success);
    }

    /**
     * A null info or topicId 0 sends nothing.
     */
    public void PraiseTopic(final SocialTopicInfo info,
                            final boolean isLiked) {

        if (info == null || info.topicId == 0) {
            Trace.F("error");
            return;
        }

        // Liking sends a new praise carrying the topic version and owner id.
        if (isLiked) {
            Trace.F("praise " + info.topicId);
            RCSAppContext
                    .getInstance()
                    .getSocialContentManager()
                    .sendPraise(info.topicId, info.version,
                            info.userId);
        } else {
            // Unliking needs the caller's own praise record: it is looked up in praiseMap by the
            // self user id, and if there is none no request is sent.
            if (info.praiseMap == null) {
                Trace.F("unpraise error " + info.topicId);
                return;
            }
            SocialPraise highSocialPraise = info.praiseMap.get(RCSAppContext
                    .getInstance().getSelfContact().getUserId());
            if (highSocialPraise == null) {
                Trace.F("unpraise error self not  praised " + info.topicId);
                return;
            }
            RCSAppContext
                    .getInstance()
                    .getSocialContentManager()
                    .deletePraise(highSocialPraise, info);
        }
    }

    /**
     * Returns false when no user setting is loaded, so false does not prove that no new topic
     * arrived.
     */
    public boolean isNewTopicArrive() {
		UserSetting userSetting = RCSAppContext.getInstance()
				.getSettingManager().getUserSetting();
		if (userSetting == null) {
			return false;
		}
		return userSetting.isNewTopic();

    }

    public void clearNewTopicArriveFlag() {
        RCSAppContext.getInstance().getSocialContentManager()
                .clearNewTopicArriveFlag();
    }

    public int getUnreadSocialNotifyCountHasTopic() {
        return RCSAppContext.getInstance().getSocialContentManager()
                .getNotifyCountHasNewTopic();
    }

    public int getUnreadSocialNotifyCount() {
        return RCSAppContext.getInstance().getSocialContentManager()
                .getNotifyCount();
    }

    public void clearUnreadSocialNotifyFlag() {
        RCSAppContext.getInstance().getSocialContentManager()
                .readCommentNotify();
    }

    /**
     * A null result makes this a no-op; hasTopic is forwarded to the manager unchanged.
     */
    public void getUnreadSocialNotify(boolean hasTopic, GetUnreadSocialResult result) {
        if (result == null) {
            Trace.F("error");
            return;
        }
        RCSAppContext.getInstance().getSocialContentManager()
                .getUnreadCommentNotifys(hasTopic, result);
    }

    public static interface GetUnreadSocialResult {
        void onGetUnreadSocialResult(List<BaseComment> unreadSocials);
    }

    /**
     * Passes 0L where deleteItemSocialNotify passes a specific message id, so
     * deleteItemSocialNotify(0) makes the same call as this method.
     */
    public void clearSocialNotify() {
        RCSAppContext.getInstance().getSocialContentManager()
                .clearCommentNotify(0L);
    }

    public void deleteItemSocialNotify(long messageId) {
        RCSAppContext.getInstance().getSocialContentManager()
                .clearCommentNotify(messageId);
    }

    /**
     * Same as the three-argument FindTopic with checkNotify false.
     */
    public void FindTopic(final long topicId,
                          final FindTopicResult result) {
        if (result == null || topicId == 0) {
            Trace.F("error");
            return;
        }

        RCSAppContext
                .getInstance()
                .getSocialContentManager()
                .FindTopic(false, topicId, result);
    }

    /**
     * A null result or topicId 0 returns without a lookup and result is never called.
     */
    public void FindTopic(boolean checkNotify,
                          final long topicId, final FindTopicResult result) {
        if (result == null || topicId == 0) {
            Trace.F("error");
            return;
        }

        RCSAppContext
                .getInstance()
                .getSocialContentManager()
                .FindTopic(checkNotify, topicId, result);
    }

    public static interface FindTopicResult {
        void onTopicResult(SocialTopicInfo socialTopicInfo);
    }

    public final static int SOCIAL_TOPIC_OPERATION_ADD = 1;
    public final static int SOCIAL_TOPIC_OPERATION_CHANGED = 2;
    public final static int SOCIAL_TOPIC_OPERATION_DELETE = 3;

    /**
     * Applies a single-topic change to a list the caller shows. DELETE edits the caller's list in
     * place and answers at once; the other operations work on a copy and answer after an
     * asynchronous FindTopic.
     */
    public void OnSingleTopicChanged(List<SocialTopicInfo> topicInfos,
                                     final long topicId, final int operation,
                                     final OnSingleTopicChangedResult result) {

        if (result == null) {
            Trace.F("params error");
            return;
        }

        // For DELETE a null topicInfos is allowed and is handed back as null.
        if (operation == SOCIAL_TOPIC_OPERATION_DELETE) {
            if (topicInfos != null) {
                Iterator<SocialTopicInfo> iterator = topicInfos.iterator();
                while (iterator.hasNext()) {
                    SocialTopicInfo info = iterator.next();
                    if (info.topicId == topicId) {
                        // Only the first topic with this id is removed, and the break right after
                        // the removal keeps the iterator from advancing over the changed list.
                        topicInfos.remove(info);
                        Trace.F("delete " + info.topicId);
                        break;
                    }
                }
            }
            result.onOnSingleTopicChanged(topicInfos);
            return;
        }

        // The copy leaves the caller's list untouched while FindTopic runs; the callback receives
        // the copy, never the original.
        final ArrayList<SocialTopicInfo> topics = new ArrayList<SocialTopicInfo>();
        if (topicInfos != null) {
            topics.clear();
            topics.addAll(topicInfos);
        }

        // checkNotify is true here, unlike the plain two-argument FindTopic.
        FindTopic(true, topicId,
                new FindTopicResult() {
                    public void onTopicResult(final SocialTopicInfo socialTopicInfo) {
                        // result is invoked only for SOCIAL_TOPIC_OPERATION_CHANGED; other
                        // operations end here without a callback.
                        switch (operation) {
                            case SOCIAL_TOPIC_OPERATION_ADD:
                                Trace.F("error not impl");
                                break;
                            case SOCIAL_TOPIC_OPERATION_CHANGED:
                                // j lives outside the loop so that, after a full pass, j equal to
                                // the list size means no match. Example: three topics and no match
                                // leave j at 3.
                                int j = 0;
                                for (j = 0; j < topics.size(); j++) {
                                    SocialTopicInfo info = topics.get(j);
                                    if (info != null && socialTopicInfo != null
                                            && info.topicId == socialTopicInfo.topicId) {
                                        topics.remove(j);
                                        // Remove and add at the same index keep the fresh topic in
                                        // the old position.
                                        topics.add(j, socialTopicInfo);
                                        Trace.F("changed " + info.topicId);
                                        break;
                                    }
                                }
                                if (j == topics.size()) {
                                    Trace.F("error no find for changed");
                                }
                                result.onOnSingleTopicChanged(topics);
                                break;
                        }
                    }
                });

    }

    public static interface OnSingleTopicChangedResult {
        void onOnSingleTopicChanged(List<SocialTopicInfo> topics);
    }

    /**
     * Downloads one full image of a topic by its index. A null topic, a null image list or an
     * index not below the list size returns false.
     */
    public boolean downloadTopicImage(SocialTopicInfo socialTopicInfo, int index,
                                   downloadTopicImageResult result) {
        if (socialTopicInfo == null || socialTopicInfo.imageInfos == null
                || socialTopicInfo.imageInfos.size() <= index) {

            Trace.F("param error");
            return false;
        }
        // When the file is already present and result is non-null, progress is reported as
        // complete, for example onProgress(topic, index, 2048, 2048) for a 2048-byte file, and
        // nothing is downloaded.
        if (socialTopicInfo.imageInfos.get(index).isFileExist() && result != null) {
            int tmp = socialTopicInfo.imageInfos.get(index).fileSize;
            result.onProgress(socialTopicInfo, index, tmp,
                    tmp);
            return true;
        }
        new downloadTopicImageImpl(socialTopicInfo, index, result);
        return true;
    }

    /**
     * Thumbnail variant: it checks the thumbnail rather than the full file and reports position 1,
     * which matches the fixed position the thumbnail download uses.
     */
    public boolean downloadTopicImage(SocialTopicInfo socialTopicInfo, ImageInfo imageInfo,
                                   downloadTopicImageResult result) {
        if (socialTopicInfo == null || imageInfo == null) {
            Trace.F("param error");
            return false;
        }
        if (imageInfo.isThumbExist() && result != null) {
            int tmp = imageInfo.thumbSize;

            result.onProgress(socialTopicInfo, 1, tmp,
                    tmp);
            return true;
        }

        new downloadTopicImageImpl(socialTopicInfo, imageInfo, result);
        return true;
    }

    /**
     * position equal to totalSize in onProgress marks a finished download.
     */
    public static interface downloadTopicImageResult {
        void onProgress(SocialTopicInfo topic, int index, int totalSize, int position);

        void onFailed(SocialTopicInfo topic, int index);
    }

	public interface downloadTopicVideoResult {

		void onProgress(SocialTopicInfo topic, int totalSize, int position);

		void onFailed(SocialTopicInfo topic);
	}

    /**
     * Downloads the topic's video file; an existing file with a non-null result is reported
     * complete at once without a download.
     */
    public boolean downloadTopicVoide(SocialTopicInfo socialTopicInfo, downloadTopicVideoResult result) {
        if (socialTopicInfo == null || socialTopicInfo.videoInfo == null) {
            Trace.F("param error");
            return false;
        }
        if (socialTopicInfo.videoInfo.isFileExist() && result != null) {
            int tmp = socialTopicInfo.videoInfo.fileSize;
            result.onProgress(socialTopicInfo, tmp, tmp);
            return true;
        }
        new downloadTopicImageImpl(socialTopicInfo, socialTopicInfo.videoInfo, result);
        return true;
    }

    /**
     * Same flow for the voice file, so playAudio can succeed afterwards once isFileReady passes.
     */
    public boolean downloadTopicVoice(SocialTopicInfo socialTopicInfo, downloadTopicVideoResult result) {
        if (socialTopicInfo == null || socialTopicInfo.voiceInfo == null) {
            Trace.F("param error");
            return false;
        }
        if (socialTopicInfo.voiceInfo.isFileExist() && result != null) {
            int tmp = socialTopicInfo.voiceInfo.fileSize;
            result.onProgress(socialTopicInfo, tmp, tmp);
            return true;
        }
        new downloadTopicImageImpl(socialTopicInfo, socialTopicInfo.voiceInfo, result);
        return true;
    }

    /**
     * Inner helper for every topic media download. Its receiver accepts only
     * NOTIFY_SOCIAL_TOPIC_FILE_PROCESS broadcasts whose message_id equals the topic's messageId
     * and whose POSITION equals position; the video and voice constructor leaves position at its
     * default 0.
     */
    private class downloadTopicImageImpl {
        SocialTopicInfo topicInfo;
        int position;
        downloadTopicImageResult imageResult;
        downloadTopicVideoResult videoResult;
        boolean finished;
        private SDKReceiver receiver = new SDKReceiver() {
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_TOPIC_FILE_PROCESS");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SOCIAL_TOPIC_FILE_PROCESS")) {
                    String msgId = extras.getString("message_id");
                    int tmp_position = extras.getInt("POSITION");
                    if (msgId.equals(topicInfo.messageId) && tmp_position == position) {
                        // Result code 1048580 ends the download: the receiver is unregistered and
                        // whichever result object is set gets onFailed.
                        if (resultCode == 1048580) {
                            receiver.unregReceiver();
                            if (imageResult != null) {
                                imageResult.onFailed(topicInfo, position);
                            }
                            if (videoResult != null) {
                                videoResult.onFailed(topicInfo);
                            }
                        } else {
                            int index = extras.getInt("index");
                            int totalCount = extras.getInt("total_count");
                            // finished stops any further progress reports once a report with index
                            // equal to total_count has been handled.
                            if (imageResult != null && !finished) {
                                imageResult.onProgress(topicInfo, tmp_position, totalCount,
                                        index);
                            }
                            if (videoResult != null && !finished) {
                                videoResult.onProgress(topicInfo, totalCount, index);
                            }
                            // Example: with total_count 10 the report with index 10 unregisters
                            // the receiver and sets finished.
                            if (index == totalCount) {
                                receiver.unregReceiver();
                                finished = true;
                            }
                        }
                    }
                }
            }
        };

        /**
         * Full-image download for the image at index: the receiver is registered before the file
         * id, size and path are sent through the AIDL manager.
         */
        public downloadTopicImageImpl(SocialTopicInfo socialTopicInfo, int index,
                                      downloadTopicImageResult imageResult) {
            this.topicInfo = socialTopicInfo;
            this.position = index;
            this.imageResult = imageResult;
            this.finished = false;
            ImageInfo info = topicInfo.imageInfos.get(index);
            receiver.regReceiver();
            RCSAppContext
                    .getInstance()
                    .getAidlManager()
                    .socialDownloadImage(socialTopicInfo.messageId, index, info.fileId,
                            info.fileSize,
                            info.filePath);
        }

        /**
         * Thumbnail download: position is fixed to 1 and the thumbnail id, size and path are
         * requested instead of the full file.
         */
        public downloadTopicImageImpl(SocialTopicInfo socialTopicInfo, ImageInfo info,
                                      downloadTopicImageResult imageResult) {
            this.topicInfo = socialTopicInfo;
            int index = 1;
            this.position = index;
            this.imageResult = imageResult;
            this.finished = false;

            receiver.regReceiver();
            RCSAppContext
                    .getInstance()
                    .getAidlManager()
                    .socialDownloadImage(socialTopicInfo.messageId, index, info.thumbId,
                            info.thumbSize,
                            info.thumbPath);
        }

        /**
         * Video and voice download through socialDownloadVoide; only videoResult is set, so
         * imageResult stays null for these downloads.
         */
        public downloadTopicImageImpl(SocialTopicInfo socialTopicInfo, ImageInfo info,
                                      downloadTopicVideoResult videoResult) {
            this.topicInfo = socialTopicInfo;
            this.videoResult = videoResult;
            this.finished = false;

            receiver.regReceiver();
            RCSAppContext
                    .getInstance()
                    .getAidlManager()
                    .socialDownloadVoide(socialTopicInfo.messageId, info.fileId, info.fileSize,
                            info.filePath);
        }
    }

    /**
     * Sets a receive permission for one contact. Invalid contacts return false and result is never
     * called; the third callback argument is true only for result code 1048579.
     */
    public boolean SetReceivedPermission(final TContact contact, final long permission, final SetReceivedPermissiondResult result) {
        if (contact == null || contact.getUserId() == 0) {
            Trace.F("param error");
            return false;
        }
        Trace.F(contact.getDisplayName());
        new SetReceivedPermissionImpl() {
            protected void onResult(boolean deleted) {
                if (result != null) {
                    result.onSetReceivedPermission(contact, permission, deleted);
                }
            }

        }.setReceivedPermission(contact.getUserId(), permission);
        return true;
    }


    public static interface SetReceivedPermissiondResult {
        void onSetReceivedPermission(TContact contact, long permission, boolean deleted);
    }

    /**
     * One-shot helper matching the NOTIFY_SET_RECEIVEDSEND_PERMISSION_UI reply to the stored user
     * id.
     */
    private abstract static class SetReceivedPermissionImpl {
        private long userId;
        private SDKReceiver receiver = new SDKReceiver() {

            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SET_RECEIVEDSEND_PERMISSION_UI");
            }

            @Override
            public void onReceive(String action, int resultCode, Bundle extras) {
                if (action.equals("NOTIFY_SET_RECEIVEDSEND_PERMISSION_UI")) {
                    long tmp = extras.getLong("user_id");
                    if (tmp == userId) {
                        receiver.unregReceiver();
                        onResult(resultCode == 1048579);
                    }
                }
            }
        };

        /**
         * The user id is stored and the receiver registered before the manager call, so the reply
         * cannot arrive before the receiver is listening.
         */
        public void setReceivedPermission(long userId, long permission) {
            this.userId = userId;
            receiver.regReceiver();
            RCSAppContext.getInstance().getSocialContactManager()
                    .setReceivedSendPermission(userId, permission);
        }

        protected abstract void onResult(boolean removed);
    }
}
