/*
 * Pulls offline messages for each conversation once the server reports how many wait, at most
 * PAGE_COUNT per request. onGetHistoryCountOk stores the unread counts and sends each first
 * request. Each onGetHistoryMsgOk feeds its page to the shared receiver, tells the main process,
 * and asks for the next lower range until the total is reached or a page comes back empty. The
 * other callbacks apply server results for clearing, unarrived sequences and single deletes to the
 * local database, and report them with CoreService.sendToMain.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.MessageHistoryBroker;
import com.dalnetix.cinclientsocial.entity.ConversionInfo;
import com.dalnetix.cinclientsocial.reqreceived.MessageReceived;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.event.CinClientMessageEventImpl;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.database.dao.SessionInfoDAO;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线与历史消息：按会话的未读数取回离线消息，交给消息接收流程保存；清空会话、未送达序号与单条删除的
 * 结果通知主进程。
 */
public class MessageHistoryWorker extends MessageHistoryBroker implements MessageHistoryBroker.MessageHistoryListener {

    /** most messages asked for one conversation at a time */
    private static final int PAGE_COUNT = 20;

    /**
     * One receiver serves every page, so history messages take the same receive path for the
     * worker's whole life.
     */
    private final MessageReceived messageReceived = new MessageReceived(new CinClientMessageEventImpl());

    public MessageHistoryWorker() {
        // Hands this object to the broker as the listener for the results of its own requests.
        init(CoreContext.getInstance().mCinClient, this);
    }

    private ContentResolver resolver() {
        return CoreContext.getInstance().getContext().getContentResolver();
    }

    /**
     * The conversations with messages waiting: each one's unread count is kept, and its latest
     * messages are asked for (a group's as a group, others as single chats).
     */
    @Override
    public void onGetHistoryCountOk(byte[] cinClientHistoryCount) {
        ContentResolver cr = resolver();
        for (ConversionInfo info : getInfos(cinClientHistoryCount)) {
            // Written before the zero check, so a count of 0 also overwrites an older stored
            // count.
            SessionInfoDAO.updateUnreadCount(cr, info.peerId, info.unreadCount);
            if (info.unreadCount <= 0) {
                continue;
            }
            RCSSession session = SessionDAO.getSession(cr, info.peerId);
            // A peer with no stored session is asked for as a single chat; only a stored group
            // session is asked for as a group.
            boolean isSingle = session == null || session.getSessionType() != RCSSession.SESSION_TYPE_GROUP;
            // Example: 45 unread gives a first request for 20.
            int count = Math.min(info.unreadCount, PAGE_COUNT);
            // The full unread count is attached to the request, and onGetHistoryMsgOk compares
            // against it as totalCount to decide on the next page.
            sendRequestWithObj(getOfflineMsg(isSingle, info.peerId, info.maxMsgIndex, count),
                    Integer.valueOf(info.unreadCount));
        }
    }

    @Override
    public void onGetHistoryCountFailed() {
        Trace.T("history count failed");
    }

    /**
     * The messages go through the same path as those pushed by the server, which stores them and
     * tells the main process; then the chat is told the history has come.
     */
    @Override
    public void onGetHistoryMsgOk(boolean isSingle, long sessionId, long sequence, int count,
            List<CinMessage> messages, Integer totalCount) {
        for (CinMessage message : messages) {
            if (message instanceof CinRequest) {
                // Only requests are passed on, each in its own try, so a message that throws is
                // logged and the rest of the page is still kept.
                try {
                    messageReceived.receive((CinRequest) message);
                } catch (Exception e) {
                    Trace.T("history message dropped " + e);
                }
            }
        }
        // Sent for every page, before the next one is asked for.
        notifyHistory(sessionId, true, 1048579);
        // Continues while the total is above this page's count; the empty check ends the loop when
        // the server returns nothing. Example: total 45, count 20, sequence 100 asks for 20 from
        // 80 with total 25, then 5 from 60 with total 5; then 5 is not above 5 and paging stops.
        if (totalCount != null && totalCount.intValue() > count && !messages.isEmpty()) {
            int remaining = totalCount.intValue() - count;
            sendRequestWithObj(getOfflineMsg(isSingle, sessionId, sequence - count, Math.min(remaining, PAGE_COUNT)),
                    Integer.valueOf(remaining));
        }
    }

    @Override
    public void onGetHistoryMsgFailed(boolean isSingle, long sessionId, long sequence, int count) {
        // A failed page is reported with status false and not asked for again, so later pages of
        // that conversation are not fetched.
        notifyHistory(sessionId, false, 1048580);
    }

    private void notifyHistory(long peerId, boolean ok, int type) {
        Bundle data = new Bundle();
        data.putLong("user_id", peerId);
        data.putBoolean("status", ok);
        RCSSession session = SessionDAO.getSession(resolver(), peerId);
        if (session != null) {
            data.putString("session_id", session.getSessionId());
        }
        CoreService.sendToMain("NOTIFY_GET_HISTORY_MSG", type, data);
    }

    /**
     * The server cleared the conversation: its local messages go too.
     */
    @Override
    public void onClearSessionOk(long id) {
        Bundle data = new Bundle();
        // With no local session nothing is deleted, but the clear is still reported, with an empty
        // bundle.
        RCSSession session = SessionDAO.getSession(resolver(), id);
        if (session != null) {
            MessageDAO.delete(resolver(), session.getSessionId());
            data.putString("session_id", session.getSessionId());
        }
        CoreService.sendToMain("NOTIFY_SESSION_CLEAR_MSG", 1048579, data);
    }

    @Override
    public void onClearSessionFailed(CinTransaction transaction, long id) {
        CoreService.sendToMain("NOTIFY_SESSION_CLEAR_MSG", 1048580, new Bundle());
    }

    /**
     * The sequences of sent messages the peer has not yet got; the others are marked arrived.
     */
    @Override
    public void onGetUnArrivedSequenceOk(long id, ArrayList<Long> ids) {
        Bundle data = new Bundle();
        RCSSession session = SessionDAO.getSession(resolver(), id);
        if (session != null) {
            MessageDAO.syncArrivedStatus(resolver(), session.getSessionId(), ids);
            data.putString("session_id", session.getSessionId());
        }
        data.putSerializable("index", ids);
        CoreService.sendToMain("NOTIFY_MESSAGE_GET_UNARRIVED", 1048579, data);
    }

    @Override
    public void onGetUnArrivedSequenceFailed(long id) {
        Trace.T("unarrived sequences failed " + id);
    }

    @Override
    public void onDeleteSingleMessageOk(long sessionId, int type, long id, String messVer, CinTransaction transaction) {
        notifyDeleted(sessionId, id, 1048579);
    }

    @Override
    public void onDeleteSingleMessageFailed(long sessionId, int type, long id, String messVer,
            CinTransaction transaction) {
        notifyDeleted(sessionId, id, 1048580);
    }

    private void notifyDeleted(long peerId, long sequence, int type) {
        Bundle data = new Bundle();
        data.putLong("KEY", sequence);
        RCSSession session = SessionDAO.getSession(resolver(), peerId);
        if (session != null) {
            data.putString("session_id", session.getSessionId());
        }
        CoreService.sendToMain("NOTIFY_MESSAGE_DELETE_SINGLE", type, data);
    }
}
