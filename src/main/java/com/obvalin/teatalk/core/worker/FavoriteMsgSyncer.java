/*
 * Runs favourite-message sync operations one at a time from a queue. addOper queues FavorOper
 * values, skipping any equal to one already waiting, and onNext moves the head into currentOper
 * and starts it. An operation fetches a page of server keys, fetches details of local records that
 * lack content, pushes local adds and removes, or applies one server notification. Each operation
 * ends by calling onNext again, either directly or from a msgWorker callback, so the chain runs
 * until the queue is empty and pollOper sets currentOper back to null. Requests sent to the server
 * during an upload are tracked by message id in serverOperKeys, and the chain moves on once every
 * one of them has been answered.
 */
package com.obvalin.teatalk.core.worker;

import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.FavoriteMsgBroker;
import com.dalnetix.cinclientsocial.entity.ClientFavoriteMsgInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.data.UploadBaseEntity;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.model.FavoriteMsgFactory;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMsgSyncer {
    // pagesize 20
    public static class FavorOper {
        public enum OPER {
            /**
             * Asks for one page of server keys starting at mCurrentKey, mPageSize entries long;
             * the reply may queue SYNC_FROM_SERVER.
             */
            NEXT_PAGE_FROM_SERVER,
            /**
             * 向服务器 获取消息，根据数据库中没有内容
             */
            SYNC_FROM_SERVER,
            /**
             * 从本地消息 向服务器上传消息，流程为全部流程
             */
            SYNC_TO_SERVER,
            /**
             * 服务器收藏动作，更改本地
             */
            SERVER_NOTIFY;
        }

        public OPER mOper;
        /**
         * NEXT_PAGE_FROM_SERVER 中的key
         */
        public long mCurrentKey;

        /**
         * Narrowed to int when the page request is built.
         */
        public long mPageSize = 20;

        public FavorOper() {
            super();
        }

        public FavorOper(FavorOper.OPER oper) {
            super();
            mOper = oper;
            mCurrentKey = 0;
        }

        public FavorOper(FavorOper.OPER oper, long currentKey) {
            super();
            mOper = oper;
            mCurrentKey = currentKey;
        }

        public FavorOper(FavorOper.OPER oper, long currentKey, long pageSize) {
            super();
            mOper = oper;
            mCurrentKey = currentKey;
            mPageSize = pageSize;
        }

        /**
         * obj must be a non-null FavorOper. Operations of the same kind are equal, and
         * NEXT_PAGE_FROM_SERVER also needs the same key; page size is ignored. This is how addOper
         * drops a second SYNC_TO_SERVER while one is already waiting, yet keeps page requests for
         * different keys.
         */
        @Override
        public boolean equals(Object obj) {
            FavorOper other = (FavorOper) obj;
            if (mOper != other.mOper) {
                return false;
            }
            if (mOper == OPER.NEXT_PAGE_FROM_SERVER) {
                return mCurrentKey == other.mCurrentKey;
            }
            return true;
        }

        @Override
        public String toString() {
            return mOper.toString() + " " + mCurrentKey + " " + mPageSize;
        }
    }

    /**
     * Carries one change made on the server that is to be applied locally: whether to add, the
     * server key, its time and the raw message bytes. Every instance has the kind SERVER_NOTIFY.
     */
    public static class FavorNotificationOper extends FavorOper {
        boolean needAdd;
        long key;
        long mDateTime;
        byte[] messageBytes;

        /**
         * Adds the flag, the key and the byte array to the base comparison. The arrays are
         * compared by reference, so two notifications count as equal only when they share the same
         * array object.
         */
        @Override
        public boolean equals(Object obj) {
            if (!super.equals(obj)) {
                return false;
            }
            FavorNotificationOper other = (FavorNotificationOper) obj;
            return needAdd == other.needAdd && key == other.key
                    && messageBytes == other.messageBytes;
        }

        @Override
        public String toString() {
            return mOper.toString() + " " + needAdd + " " + key + " " + mDateTime;
        }

        public FavorNotificationOper(boolean needAdd, long key, long dateTime, byte[] messageBytes) {
            super();
            this.needAdd = needAdd;
            this.key = key;
            mDateTime = dateTime;
            this.messageBytes = messageBytes;
            mOper = OPER.SERVER_NOTIFY;
        }

    }

    /**
     * First-in first-out queue, and also the lock that guards both the queue and currentOper.
     */
    private ArrayList<FavorOper> pendingOpers = new ArrayList<FavorOper>();
    /**
     * The operation now running, or null when the chain is idle; addOper starts work only while
     * this is null.
     */
    private FavorOper currentOper;

    /**
     * An operation equal to a pending one is dropped. Processing starts here only when the new
     * operation is the only pending one and none is running; otherwise it waits for the running
     * chain to reach onNext.
     */
    public void addOper(FavorOper oper) {
        synchronized (pendingOpers) {
            if (pendingOpers.contains(oper)) {
                Trace.T("error exist favoritemsgs oper " + oper.toString());
                return;
            }
            pendingOpers.add(oper);
            Trace.T("favoritemsgs oper add " + oper.toString());
            // onNext runs while this lock is held; Java monitors are reentrant, so pollOper can
            // take the same lock again.
            if (pendingOpers.size() == 1 && currentOper == null) {
                onNext();
            }
        }
    }

    /**
     * Drops pending operations and in-flight server ids without running them, then reinitialises
     * the worker. currentOper is reset as well.
     */
    public void clearCache() {
        Trace.T();
        synchronized (pendingOpers) {

            for (FavorOper favorOper : pendingOpers) {
                Trace.T("error remain oper " + favorOper.toString());

            }
            pendingOpers.clear();
            currentOper = null;
        }
        // Answers that arrive later for the cleared ids are not found in serverOperKeys, so
        // onServerOperDone ignores them.
        clearServerOpers();
        msgWorker.reInit();
    }

    /**
     * Takes the head off the queue and makes it current. An empty queue sets currentOper to null
     * instead, which marks the chain idle for addOper.
     */
    private FavorOper pollOper() {
        synchronized (pendingOpers) {
            if (pendingOpers.isEmpty()) {
                Trace.T("null");
                currentOper = null;
                return null;
            }

            FavorOper f = pendingOpers.get(0);
            pendingOpers.remove(0);
            currentOper = f;
            Trace.T(f.toString());
            return f;
        }
    }

    /**
     * Broker callbacks drive the chain. List and detail replies, and their failures, lead to
     * onNext. Add and delete answers settle a tracked id, and changes are announced with
     * notifyUpdate.
     */
    private FavoriteMsgWorker msgWorker = new FavoriteMsgWorker() {
        @Override
        public void onGetListOk(List<Long> serverKeys) {
            super.onGetListOk(serverKeys);

            Trace.T(serverKeys);
            // onServerIdList calls onNext itself, which ends the page operation.
            onServerIdList(serverKeys);
        }

        @Override
        public void onLocalFavoriteDAORemoved() {
            Trace.T();
            notifyUpdate();
        }

        @Override
        public void onGetListFailed() {
            super.onGetListFailed();

            Trace.T();
            // A failed fetch ends the current operation without a retry, and the next queued
            // operation starts.
            onNext();
        }

        @Override
        public void onGetMsgOk(List<ClientFavoriteMsgInfo> details, long batchId) {
            super.onGetMsgOk(details, batchId);

            Trace.T(details.size());

            // Advances the chain first, so the update notification is sent after the next
            // operation has been started.
            onFromServerDetail(details, batchId);
            notifyUpdate();
        }

        @Override
        public void onGetMsgFailed(long[] idList) {
            super.onGetMsgFailed(idList);

            Trace.T();
            onNext();
        }

        @Override
        public void onAddOk(String transactionId, long md5key, long createdTime,
                long lastModifyTime, byte[] attachement) {
            super.onAddOk(transactionId, md5key, createdTime, lastModifyTime, attachement);
            onServerOperDone(transactionId, true);
            Trace.T(transactionId + " " + md5key + " " + createdTime + " " + lastModifyTime);
            notifyUpdate();
        }

        // An add the server already holds settles its id as unsuccessful; the success flag only
        // appears in the log.
        @Override
        public void onAlreadyHave(String transactionId, String msg) {
            super.onAlreadyHave(transactionId, msg);
            onServerOperDone(transactionId, false);
            Trace.T(transactionId);
            notifyUpdate();
        }

        @Override
        public void onAddFailed(String transactionId, CinTransaction transaction) {
            super.onAddFailed(transactionId, transaction);
            // Failures settle by the transaction's state object, which must be a String; the
            // success callbacks use the transactionId argument instead.
            String stateObject = (String) transaction.getStateObject();
            onServerOperDone(stateObject, false);
            Trace.T(stateObject);
            notifyUpdate();
        }

        @Override
        public void onDeleteOk(long batchId, long md5key, String transactionId) {
            super.onDeleteOk(batchId, md5key, transactionId);
            onServerOperDone(transactionId, true);
            Trace.T(batchId + " " + transactionId);

            notifyUpdate();
        }

        @Override
        public void onDeleteFailed(long batchId, String transactionId, CinTransaction transaction) {
            super.onDeleteFailed(batchId, transactionId, transaction);
            onServerOperDone((String) transaction.getStateObject(), false);
            Trace.T(batchId + " " + (String) transaction.getStateObject());

            notifyUpdate();
        }
    };

    private void notifyUpdate() {
        Trace.T();
        CoreService.sendToMain("NOTIFY_FAVORITE_MSGS_UPDATE", 1048581);
    }

    /**
     * switch reads currentOper, which pollOper has just set to next. Every case must end in
     * another onNext, directly or through a callback; otherwise currentOper stays set and addOper
     * never starts the queue again.
     */
    public void onNext() {

        FavorOper next = pollOper();
        if (next == null) {
            Trace.T("null");
            return;
        }
        switch (currentOper.mOper) {
            case NEXT_PAGE_FROM_SERVER:
                Trace.T("NEXT_PAGE_FROM_SERVER");
                msgWorker.sendMessage(FavoriteMsgBroker.getList(currentOper.mCurrentKey,
                        (int) currentOper.mPageSize));
                return;
            case SYNC_FROM_SERVER:
                Trace.T("SYNC_FROM_SERVER");
                syncFromServer();
                return;
            case SYNC_TO_SERVER:
                Trace.T("SYNC_TO_SERVER");
                onToServer();
                return;
            case SERVER_NOTIFY:
                Trace.T("SERVER_NOTIFY");
                handleServerNotify();
                return;
            default:
                return;
        }

    }

    /**
     * Example: if two local records still lack content, a SYNC_FROM_SERVER is queued, or dropped
     * if one is already waiting. Because the page operation is still current, addOper only queues
     * it, and the onNext below then runs it.
     */
    private void onServerIdList(List<Long> serverKeys) {
        Trace.T(serverKeys);

        // FavoriteMsgDAO.Tag is the lock this class holds around each group of DAO calls.
        synchronized (FavoriteMsgDAO.Tag) {
            List<Long> list = FavoriteMsgDAO.getUninitedMsg();
            if (!list.isEmpty()) {
                addOper(new FavorOper(FavorOper.OPER.SYNC_FROM_SERVER));
            }
        }

        onNext();
    }

    private void syncFromServer() {
        List<Long> needToQuery;
        synchronized (FavoriteMsgDAO.Tag) {
            needToQuery = FavoriteMsgDAO.getUninitedMsg();
        }
        Trace.T(needToQuery);
        sendGetMessages(needToQuery);
    }

    /**
     * A null or empty list ends the operation at once, so a SYNC_FROM_SERVER with nothing to fetch
     * doesn't stall the queue.
     */
    private void sendGetMessages(List<Long> needToQuery) {
        Trace.T(needToQuery);
        if (needToQuery == null || needToQuery.isEmpty()) {
            onNext();
            return;
        }
        msgWorker.sendMessage(FavoriteMsgBroker.getMessage(needToQuery));
    }

    /**
     * Ends the detail fetch by advancing the chain.
     */
    public void onFromServerDetail(List<ClientFavoriteMsgInfo> details, long batchId) {
        Trace.T(details.size());
        onNext();
    }

    /**
     * Ids of adds and removes sent during SYNC_TO_SERVER that still await an answer. An id added
     * twice is stored twice and needs two answers, because remove drops only the first copy.
     */
    private ArrayList<String> serverOperKeys = new ArrayList<String>();

    private void addServerOper(String tranKey) {
        Trace.T(tranKey);
        synchronized (serverOperKeys) {
            serverOperKeys.add(tranKey);
        }
    }

    /**
     * Returns false for an id it doesn't hold, which lets onServerOperDone ignore stray or
     * repeated answers.
     */
    private boolean removeServerOper(String tranKey) {
        synchronized (serverOperKeys) {
            if (!serverOperKeys.contains(tranKey)) {
                Trace.T(tranKey + " false");
                return false;
            }
            serverOperKeys.remove(tranKey);
            Trace.T(tranKey + " true");
            return true;
        }
    }

    private boolean isServerOperEmpty() {
        synchronized (serverOperKeys) {
            Trace.T(serverOperKeys.size());
            return serverOperKeys.isEmpty();
        }
    }

    private void clearServerOpers() {
        synchronized (serverOperKeys) {

            for (String remains : serverOperKeys) {
                Trace.T("error " + remains);

            }
            serverOperKeys.clear();
        }
    }

    /**
     * Reads the rows to sync for the active user, or for user 0 when there is none. Status 2 rows
     * are uploaded and added, status 3 rows are removed, and other rows are skipped. Each sent row
     * registers its id, so the chain waits for all the answers; when nothing is sent it moves on
     * at once.
     */
    public void onToServer() {
        long currentUserId = CoreContext.getInstance().mActiveUser == null ? 0
                : CoreContext.getInstance().mActiveUser.userId;
        List<FavoriteMsgInfo> list;
        synchronized (FavoriteMsgDAO.Tag) {
            list = FavoriteMsgDAO.getSyncToServer(currentUserId);
        }
        Trace.T(list.size());

        boolean sent = false;
        for (final FavoriteMsgInfo info : list) {
            switch (info.status) {
                case 2:

                    sent = true;
                    uploadAndAdd(info);
                    break;

                case 3:

                    sent = true;
                    sendRemove(info);
                    break;

                default:
                    break;
            }
        }
        if (!sent) {
            onNext();
        }

    }

    /**
     * Called after a file upload. On success the add request follows. On failure the id is settled
     * as failed so the chain can continue.
     */
    private void onUploadDone(FavoriteMsgInfo info, boolean isSuccess) {
        Trace.T(info.key + " " + info.messageId + " " + isSuccess);
        if (isSuccess) {
            sendAddMessage(info);
        } else {
            onServerOperDone(info.messageId, false);
        }
    }

    /**
     * Example: with ids a and b in flight, the answer for a leaves b and logs waiting; the answer
     * for b empties the list, and onNext starts the next operation. An id that isn't held returns
     * early, without advancing.
     */
    private void onServerOperDone(String transactionId, boolean isSuccess) {
        boolean trace = removeServerOper(transactionId);
        if (!trace) {
            Trace.T(transactionId + " " + isSuccess + " null");
            return;
        }
        if (isServerOperEmpty()) {
            Trace.T("finish");
            onNext();
        } else {
            Trace.T("waiting ");
        }
    }

    private void sendAddMessage(FavoriteMsgInfo info) {
        Trace.T(info.messageId);
        long currentUserId = CoreContext.getInstance().mActiveUser == null ? 0
                : CoreContext.getInstance().mActiveUser.userId;
        CinMessage cinMessage = info.getCinMessage(currentUserId);
        CinRequest cinTransaction = FavoriteMsgBroker.add(info.getSize(), cinMessage);
        msgWorker.sendMessageWithObj(cinTransaction, info.message.getMessageId());
    }

    /**
     * Registers the id before any upload, then picks a path. Type 10 goes through the multi-image
     * upload. A message that needs file handling and has a thumb id goes through the image upload,
     * in mode 1 with a thumb and 2 without. Anything else goes straight to the add request. The
     * second check casts to MessageMultiple, so a message that needs file handling must be one.
     */
    private void uploadAndAdd(final FavoriteMsgInfo info) {
        addServerOper(info.messageId);
        if (info.message.getType() == 10) {
            Trace.T("TYPE_MULTI_IMAGE" + info.messageId);

            new MultiImagesUploadDele(new UploadBaseEntity.UploadDelegate() {

                @Override
                public void onResult(boolean isSuccess) {
                    onUploadDone(info, isSuccess);
                }
            }).upload(1, 0, 0, (MessageImages) info.message, "",
                    info.getSize());
        } else if (info.message.needHandleFile()
                && !TextUtils.isEmpty(((MessageMultiple) info.message).getThumbId())) {
            Trace.T("TYPE_IMAGE" + info.messageId);
            int imageMode = info.message.hasThumb() ? 1 : 2;
            new ImageUploadDele(new UploadBaseEntity.UploadDelegate() {

                @Override
                public void onResult(boolean isSuccess) {

                    onUploadDone(info, isSuccess);
                }
            }).upload(imageMode, 0, (MessageMultiple) info.message, "", info.getSize());
        } else {
            Trace.T(info.messageId);
            sendAddMessage(info);
        }
    }

    /**
     * Passes the first upload result to the wrapped delegate and clears it, so the delegate is
     * called at most once.
     */
    private class ImageUploadDele {
        private UploadBaseEntity.UploadDelegate delegate;

        public ImageUploadDele(UploadBaseEntity.UploadDelegate delegate) {
            this.delegate = delegate;
        }

        public void upload(int imageMode, int mediaFlag,
                com.obvalin.teatalk.model.chat.MessageMultiple mMessage, String chatType, int textLength) {
            Trace.T("ImageUploadDele " + mMessage.getMessageId());

            CoreContext.getInstance().mCoreDispatcher
                    .getDataTransWorker()
                    .appendFavoriteMsgToUpload(imageMode, mediaFlag, mMessage, chatType, textLength,
                            new UploadBaseEntity.UploadDelegate() {

                                @Override
                                public void onResult(boolean isSuccess) {
                                    Trace.T("ImageUploadDele " + isSuccess);
                                    if (delegate != null) {
                                        delegate.onResult(isSuccess);
                                        // Clearing the delegate turns any later result from the
                                        // transfer worker into a no-op.
                                        delegate = null;
                                    }

                                }
                            });

        }

    }

    /**
     * Works like ImageUploadDele, but hands a multi-image message and its upload index to the
     * transfer worker.
     */
    private class MultiImagesUploadDele {
        private UploadBaseEntity.UploadDelegate delegate;

        public MultiImagesUploadDele(UploadBaseEntity.UploadDelegate delegate) {
            this.delegate = delegate;

        }

        public void upload(int imageMode, int mediaFlag, int uploadIndex,
                com.obvalin.teatalk.model.chat.MessageImages mMessage, String chatType, int textLength) {
            Trace.T("MultiImagesUploadDele " + mMessage.getMessageId());

            CoreContext.getInstance().mCoreDispatcher
                    .getDataTransWorker()
                    .appendFavoriteImagesToUpload(imageMode, mediaFlag, uploadIndex, mMessage,
                            chatType, textLength, new UploadBaseEntity.UploadDelegate() {

                                @Override
                                public void onResult(boolean isSuccess) {
                                    Trace.T("MultiImagesUploadDele " + isSuccess);
                                    if (delegate != null) {
                                        delegate.onResult(isSuccess);
                                        delegate = null;
                                    }
                                }
                            });
        }
    }

    /**
     * Removal is sent by server key; the message id serves as both the tracked id and the
     * transaction's object.
     */
    private void sendRemove(FavoriteMsgInfo info) {
        Trace.T(info.messageId);
        addServerOper(info.messageId);

        CinRequest transaction = FavoriteMsgBroker.remove(info.key);
        msgWorker.sendMessageWithObj(transaction, info.messageId);
    }

    /**
     * currentOper must be a FavorNotificationOper, since the cast below assumes it. The local row
     * for the key is deleted first, so an add replaces any stored copy and a removal just drops
     * it. The chain advances only after the DAO lock is released.
     */
    private void handleServerNotify() {
        FavorNotificationOper oper = (FavorNotificationOper) currentOper;
        synchronized (FavoriteMsgDAO.Tag) {
            FavoriteMsgDAO.delete(null, oper.key);
            if (oper.needAdd) {
                ClientFavoriteMsgInfo info = new ClientFavoriteMsgInfo();
                info.dateTime = oper.mDateTime;
                info.key = oper.key;
                info.messageBytes = oper.messageBytes;
                long currentUserId = CoreContext.getInstance().mActiveUser == null ? 0
                        : CoreContext.getInstance().mActiveUser.userId;
                FavoriteMsgInfo favoriteMsgInfo = FavoriteMsgFactory.getInfo(info, currentUserId, 1);
                FavoriteMsgDAO.insert(null, favoriteMsgInfo, currentUserId);
                Trace.T("add" + favoriteMsgInfo.messageId + " " + favoriteMsgInfo.key);
            } else {
                Trace.T("delete " + oper.key);
            }
        }
        onNext();

    }

}
