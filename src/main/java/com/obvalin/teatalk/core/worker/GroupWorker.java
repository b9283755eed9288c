/*
 * Keeps the local group tables in step with group operations on the server and reports each
 * outcome to the main side. Requests go out through sendMessage, and the base class calls back
 * into the onXxxOk and onXxxFailed methods. Those update groups, member mappings, contact cards,
 * sessions and per-session message tables, then post a named notification with a Bundle through
 * CoreService.sendToMain. A group list result reconciles local groups against the server list and
 * queues one initialize request per group; each init result then rewrites that group's member
 * mapping and inserts cards for members not already pending. The pendingUserIds list and the
 * groupId field are shared across these callbacks, and a create result followed by its own init
 * result adds a local system message.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.GroupBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.GroupMappingDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.MessageText;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionFactory;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupWorker extends GroupBroker implements GroupBroker.GroupBrokerListener {

    /* ------------------------------------------ Group interfaces ------------------------------------------ */

    public interface IGroupListWatcher {
        /**
         * get group list result
         * 
         * @param result true is success
         */
        void onGroupListResult(boolean result);
    }

    /**
     * Set by setGroupListWatcher and read by both group list callbacks, each under this object's
     * lock; while it is null the list results only go out as notifications.
     */
    IGroupListWatcher groupListWatcher;
    /**
     * User ids whose cards insertMemberCards has inserted and whose details it has requested;
     * while an id is here, later init results skip it. Guarded by its own monitor; ids leave one
     * by one through onUpdateGroupMember, or all at once through clearPending.
     */
    private List<Long> pendingUserIds = new ArrayList<Long>();

    public GroupWorker() {
        // Hands the shared client and this object, as the listener, to the base class, so the
        // callbacks below arrive on this instance.
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // Only requests can be sent; any CinMessage that is not a CinRequest fails this cast with
        // ClassCastException.
        sendRequest((CinRequest) message);
    }

    public synchronized void setGroupListWatcher(IGroupListWatcher listWatcher) {
        groupListWatcher = listWatcher;
    }

    /* ------------------------------------------ Group callbacks ------------------------------------------ */

    @Override
    public void onCreateGroupOk(final long groupID, final int groupMaxCount, final String groupName,
            final long version, final List<Long> idList) {

        Trace.T(groupID + " " + groupName);
        final Context context = CoreContext.getInstance().getContext();
        final ContentResolver contentProvider = context.getContentResolver();
        RCSGroup group = new RCSGroup();
        group.groupId = groupID;
        group.groupMaxCount = groupMaxCount;
        group.version = version;
        group.groupName = groupName;
        group.creatorId = CoreContext.getInstance().mActiveUser.userId;
        // A new group starts with message type 1; the first onInitOk overwrites it with the
        // server's value.
        group.msgType = 1;
        GroupDAO.insert(contentProvider, group);
        // Deleting before inserting replaces the group's member list instead of adding to it, and
        // holding GroupMappingDAO.SyncTag keeps the other mapping writers in this class from
        // interleaving.
        synchronized (GroupMappingDAO.SyncTag) {
            Trace.T("GroupMappingDAO delete " + groupID);
            GroupMappingDAO.delete(contentProvider, groupID);
            Trace.T("GroupMappingDAO rawinert " + idList.size());
            GroupMappingDAO.rawInsert(groupID, idList);
        }
        // Remembered so the first onInitOk for this group adds the invitation system message and
        // then resets the field to 0. A second create before that init overwrites the value, so
        // only the later group gets the message.
        groupId = groupID;
        // After one second, pending ids are cleared and an initialize request goes out with the
        // created version minus one (version 5 sends 4). The resulting onInitOk rewrites the
        // mapping and inserts cards for all members again.
        CoreContext.getInstance().mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearPending();
                // inner initialize request
                sendMessage(GroupBroker.initialize(groupID, version - 1));
                Trace.T("initialize " + groupID);
            }
        }, 1000);

        Bundle args = new Bundle();
        args.putLong("group_id", groupID);
        args.putLong("VERSION", version);
        CoreService.sendToMain("NOTIFY_GROUP_CREATED", Const.NOTIFY_TYPE.SUCCESS, args);

    }

    @Override
    public void onCreateGroupFailed(final String groupURI, CinTransaction response) {

        // Uses the boolean form of sendToMain with no Bundle, so receivers get no group id for a
        // failed create.
        CoreService.sendToMain("NOTIFY_GROUP_CREATED", false);
    }

    /**
     * Nonzero only between onCreateGroupOk and the matching onInitOk; 0 means no create is
     * waiting.
     */
    private long groupId;

    @Override
    public void onUpdateInfoOk(long groupID, String groupName, long version, String introduction) {
        ContentResolver contentProvider = CoreContext.getInstance().getContext().getContentResolver();
        GroupDAO.updateName(contentProvider, groupID, groupName, version, introduction);
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        b.putLong("index", version);
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", Const.NOTIFY_TYPE.SUCCESS, b);
    }

    @Override
    public void onUpdateInfoFailed(long groupID, String groupURI, CinTransaction response) {
        // The toast comes first; the failure notification then carries only the group id.
        WorkerUtil.showToast(groupURI, response);
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", Const.NOTIFY_TYPE.FAILED, b);
    }

    @Override
    public void onInviteOk(List<Long> memberList, long groupID) {

        Trace.T("grouptest " + groupID + " : " + memberList.size());
        Context context = CoreContext.getInstance().getContext();
        ContentResolver contentProvider = context.getContentResolver();
        synchronized (GroupMappingDAO.SyncTag) {
            // Adds the invited members to the existing mapping rather than replacing it, passing
            // the active user's id along.
            GroupMappingDAO.insertBatchMessage(contentProvider, groupID, CoreContext.getInstance().mActiveUser.userId,
                    memberList);
        }
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        CoreService.sendToMain("NOTIFY_GROUP_MEMBER_INVITE", Const.NOTIFY_TYPE.SUCCESS, b);
    }

    @Override
    public void onInviteFailed(long groupID, String groupURI, CinTransaction response) {
        WorkerUtil.showToast(groupURI, response);
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        CoreService.sendToMain("NOTIFY_GROUP_MEMBER_INVITE", Const.NOTIFY_TYPE.FAILED, b);
    }

    @Override
    public void onQuitOk(long groupID) {
        ContentResolver contentProvider = CoreContext.getInstance().getContext().getContentResolver();
        // Removes the group row and its mapping, then the session and its table named message plus
        // the session id (session 12 drops table message12); with no session, only the group and
        // mapping go.
        GroupDAO.delete(contentProvider, groupID);
        synchronized (GroupMappingDAO.SyncTag) {
            GroupMappingDAO.delete(contentProvider, groupID);
        }
        RCSSession session = SessionDAO.getSession(contentProvider, groupID);
        if (session != null) {
            SessionDAO.delete(contentProvider, groupID);
            ProviderExecSQL.deleteTable(contentProvider, "message" + session.getSessionId());
        }
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        CoreService.sendToMain("NOTIFY_GROUP_QUIT", Const.NOTIFY_TYPE.SUCCESS, b);
    }

    @Override
    public void onQuitFailed(long groupID, String groupURI, CinTransaction response) {
        WorkerUtil.showToast(groupURI, response);
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        CoreService.sendToMain("NOTIFY_GROUP_QUIT", Const.NOTIFY_TYPE.FAILED, b);
    }

    @Override
    public void onKickOk(final CinTransaction response, long groupID, long contactID) {
        Context context = CoreContext.getInstance().getContext();
        ContentResolver contentProvider = context.getContentResolver();
        synchronized (GroupMappingDAO.SyncTag) {
            // Removes only this contact's mapping row; the rest of the group is untouched.
            GroupMappingDAO.delete(contentProvider, groupID, contactID);
        }
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        b.putLong("user_id", contactID);
        CoreService.sendToMain("NOTIFY_GROUP_KICK_USER", Const.NOTIFY_TYPE.SUCCESS, b);

    }

    @Override
    public void onKickFailed(final CinTransaction response, long groupID, long contactID) {
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        b.putLong("user_id", contactID);
        CoreService.sendToMain("NOTIFY_GROUP_KICK_USER", Const.NOTIFY_TYPE.FAILED, b);

    }

    /* ------------------------------------------ Utils ------------------------------------------ */

    private boolean isPending(Long userID) {
        // Takes the list's monitor because the list is changed from callbacks and from the delayed
        // runnable.
        synchronized (pendingUserIds) {
            return pendingUserIds.contains(userID);
        }
    }

    private void clearPending() {
        Trace.T();
        synchronized (pendingUserIds) {
            pendingUserIds.clear();
        }
    }

    public void onConnected() {
        Trace.T();
        clearPending();
    }

    public void onUpdateGroupMember(long userID) {

        Trace.T(userID);
        synchronized (pendingUserIds) {
            // userID is a long, which cannot widen to int, so this boxes to Long and calls
            // remove(Object), dropping the first matching id rather than an index.
            pendingUserIds.remove(userID);
        }
    }

    /**
     * Filters out pending ids, inserts cards for the rest, marks them pending and asks for their
     * details. Example: ids [5,6,7], names [a,b,c], uris ["", u2, u3] with 6 pending give ids
     * [5,7], names [a,c], uris ["1000", u3].
     */
    private void insertMemberCards(List<Long> idList, List<String> friendsNameList, List<String> friendsUriList) {
        Trace.T(idList.size());
        int size = idList.size();

        List<Long> newlist = new ArrayList<Long>();
        List<String> newName = new ArrayList<String>();
        List<String> newUri = new ArrayList<String>();
        // The name and URI lists must be at least as long as idList, because entry i of each is
        // read for id i.
        for (int i = 0; i < size; i++) {
            Long listID = idList.get(i);
            if (isPending(listID)) {
                Trace.T("cancel rep " + listID);
                continue;
            }
            newlist.add(listID);
            newName.add(friendsNameList.get(i));
            String uri = friendsUriList.get(i);
            if (TextUtils.isEmpty(uri)) {
                // Empty or null URIs are stored as the literal "1000", so each inserted card has a
                // non-empty URI.
                uri = "1000";
            }
            newUri.add(uri);
        }

        idList = newlist;
        friendsNameList = newName;
        friendsUriList = newUri;
        size = idList.size();
        Trace.T(size);
        // When every id is already pending, nothing is inserted and no detail request is sent.
        if (size == 0)
            return;
        synchronized (RCSContactDataDAO.TAG) {
            RCSContactDataDAO.fastInsert(idList, friendsNameList, friendsUriList);
        }

        synchronized (pendingUserIds) {
            // Marked pending only after the insert, so a repeated init result for the same members
            // skips them until they are updated or cleared.
            pendingUserIds.addAll(idList);
        }

        Trace.T("notify");
        /* query the info of the contact */
        Bundle args = new Bundle();
        // The same filtered list goes under both keys; the cast holds because the list is an
        // ArrayList, which is Serializable.
        args.putSerializable("user_id_list", (Serializable) idList);
        args.putSerializable("original", (Serializable) idList);
        CoreService.sendToMain("NOTIFY_GET_MANY_CARD", Const.NOTIFY_TYPE.SUCCESS, args);

    }

    /**
     * 查询分组信息成功
     */

    @Override
    public void onInitOk(long groupID, String groupname, int groupMaxCount, long creatorId, int msgType, long version,
            List<Long> idList, String introduction, List<String> friendsNameList, List<String> friendsUriList) {

        Trace.F("group request suc " + groupID + " " + groupname + " " + version + " msize: " + idList.size() + " "
                + friendsNameList.size() + " " + friendsUriList.size());

        // Builds a log line only; the name index is guarded here because the names list may be
        // shorter than the id list.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            buf.append(idList.get(i) + " : " + ((i < friendsNameList.size()) ? friendsNameList.get(i) : ""));
        }
        Trace.T(buf.toString());

        RCSGroup group = new RCSGroup();
        group.groupId = groupID;
        group.groupName = groupname;
        group.groupMaxCount = groupMaxCount;
        group.creatorId = creatorId;
        group.msgType = msgType;
        group.version = version;
        group.intro = introduction;

        Context context = CoreContext.getInstance().getContext();
        ContentResolver contentProvider = context.getContentResolver();

        // Overwrites the stored group with every field from the server, including the message type
        // set at create.
        GroupDAO.update(contentProvider, group);
        Bundle args = new Bundle();
        args.putLong("group_id", groupID);
        // The update notification goes out before the mapping and cards are rewritten, and args is
        // reused by the member-changed notification at the end.
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", 1048577, args);

        synchronized (GroupMappingDAO.SyncTag) {

            Trace.T("GroupMappingDAO delete " + groupID);
            GroupMappingDAO.delete(contentProvider, groupID);
            Trace.T("GroupMappingDAO rawinert " + idList.size());
            GroupMappingDAO.rawInsert(groupID, idList);
        }

        insertMemberCards(idList, friendsNameList, friendsUriList);
        // Matches only the first init after a create made by this client, as stored in
        // onCreateGroupOk.
        if (this.groupId == groupID) {
            String inviterName = "";
            if (friendsNameList.size() > 0) {
                for (int i = 0; i < friendsNameList.size(); i++)
                    inviterName += friendsNameList.get(i) + "、";
                // Drops the trailing separator: names [A, B] build "A、B、", which becomes "A、B";
                // with no names the string stays empty.
                inviterName = inviterName.subSequence(0, inviterName.length() - 1).toString();
            }
            // Posts the text as a local, already-read message in the group's session.
            sendSystemMessage(groupID, "你邀请" + inviterName.toString() + "加入了群聊");
            this.groupId = 0;
        }

        CoreService.sendToMain("NOTIFY_GROUP_MEMBER_CHANGED", 1048581, args);
    }

    /**
     * 查询分组信息失败
     */
    @Override
    public void onInitFailed(long groupID, String strerror, CinTransaction reponse) {

        // The local group is deleted only when a response exists and carries code -124; a null
        // response or any other code just reports failure.
        if (reponse.response() != null && reponse.response().isResponseCode((byte) -124)) {
            Trace.T("not exist " + groupID);
            deleteLocalGroup(groupID);
        }

        Trace.F("group request failed");
        // Sent without a Bundle, so receivers cannot tell which group failed.
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", Const.NOTIFY_TYPE.FAILED);
    }

    /**
     * Does the same cleanup as onQuitOk, with the group row also deleted under the mapping lock,
     * then posts a session-delete notification with a one-element key list and asks for a list
     * refresh.
     */
    private void deleteLocalGroup(long groupID) {

        Trace.T(groupID);
        ArrayList<Long> keys = new ArrayList<Long>();
        synchronized (GroupMappingDAO.SyncTag) {
            GroupDAO.delete(null, groupID);
            GroupMappingDAO.delete(null, groupID);
        }
        RCSSession session = SessionDAO.getSession(null, groupID);
        if (session != null) {
            SessionDAO.delete(null, groupID);
            ProviderExecSQL.deleteTable(null, "message" + session.getSessionId());
        }

        keys.add(groupID);
        Bundle sendArgs = new Bundle();
        sendArgs.putSerializable("KEY", keys);
        CoreService.sendToMain("NOTIFY_SESSION_DELETE", 1048578, sendArgs);
        CoreService.sendToMain("NOTIFY_GROUP_LIST_REFRESH", true);
    }

    @Override
    public void onGetGroupListOk(List<Long> idleList, List<String> namelist) {

        Trace.T(idleList.size());
        int size = idleList.size();
        // Clearing first lets the init results that follow insert cards for every member again.
        clearPending();
        Context context = CoreContext.getInstance().getContext();
        ContentResolver contentProvider = context.getContentResolver();
        // Used as a worklist: each group the server lists is removed from this map, so whatever is
        // left afterwards exists only locally.
        HashMap<Long, RCSGroup> localStored = GroupDAO.getGroupsHash(contentProvider);
        for (int i = 0; i < size; i++) {

            long groupIDListID = idleList.get(i);
            // namelist must be at least as long as idleList, since entry i of each is read
            // together.
            String groupUriListUri = namelist.get(i);
            Trace.F("group request detail " + groupIDListID);
            if (localStored.containsKey(groupIDListID)) {
                // A known group is initialized from its stored version; remove returns that stored
                // entry and takes it out of the worklist in one step.
                sendMessage(GroupBroker.initialize(groupIDListID, localStored.remove(groupIDListID).version));
                continue;
            }
            // An unknown group gets a placeholder row with only id and name, and version 0 asks
            // for its full data.
            RCSGroup group = new RCSGroup();
            group.groupId = groupIDListID;
            group.groupName = groupUriListUri;
            GroupDAO.insert(contentProvider, group);
            sendMessage(GroupBroker.initialize(groupIDListID, 0));

        }

        // local clean
        ArrayList<Long> keys = new ArrayList<Long>();
        // Example: local {1,2,3} and server [2,4] init 2 from its stored version, insert 4 and
        // init it from 0, then delete 1 and 3 with their mappings, sessions and message tables and
        // report keys [1,3].
        for (Long remain : localStored.keySet()) {
            synchronized (GroupMappingDAO.SyncTag) {
                GroupDAO.delete(contentProvider, remain);
                GroupMappingDAO.delete(contentProvider, remain);
            }
            RCSSession session = SessionDAO.getSession(contentProvider, remain);
            if (session != null) {
                SessionDAO.delete(contentProvider, remain);
                ProviderExecSQL.deleteTable(contentProvider, "message" + session.getSessionId());
            }
            keys.add(remain);
        }
        // The session-delete notification goes out only when at least one local group was removed.
        if (keys.size() > 0) {
            Bundle sendArgs = new Bundle();
            sendArgs.putSerializable("KEY", keys);
            CoreService.sendToMain("NOTIFY_SESSION_DELETE", 1048578, sendArgs);
        }

        // The refresh is sent whether or not anything changed, and only then is the watcher told
        // of success.
        CoreService.sendToMain("NOTIFY_GROUP_LIST_REFRESH", true);
        synchronized (this) {
            if (groupListWatcher != null) {
                groupListWatcher.onGroupListResult(true);
            }
        }
    }

    @Override
    public void onGetGroupListFailed(CinTransaction response) {
        // No local data changes on failure; receivers and the watcher get false.
        CoreService.sendToMain("NOTIFY_GROUP_LIST_REFRESH", false);
        synchronized (this) {
            if (groupListWatcher != null) {
                groupListWatcher.onGroupListResult(false);
            }
        }
    }

    @Override
    public void onUpdateGroupSetOk(long groupID, int type) {

        ContentResolver contentProvider = CoreContext.getInstance().getContext().getContentResolver();
        // The type is stored as the group's message type and echoed back to receivers as status.
        GroupDAO.updateMessageType(contentProvider, groupID, type);
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);
        b.putInt("status", type);

        CoreService.sendToMain("NOTIFY_GROUP_UPDATE_SET", Const.NOTIFY_TYPE.SUCCESS, b);

    }

    @Override
    public void onUpdateGroupSetFailed(long groupID) {
        Bundle b = new Bundle();
        b.putLong("group_id", groupID);

        CoreService.sendToMain("NOTIFY_GROUP_UPDATE_SET", Const.NOTIFY_TYPE.FAILED, b);
    }

    /**
     * 获取群介绍的返回
     */
    @Override
    public void onGetGroupInfoResult(CinTransaction response, long groupId, byte[] content) {
        // Non-null content is success and is passed on as raw bytes; null content reports failure,
        // or type 1048578 when the response carries code -124.
        if (content != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("group_id", groupId);
            bundle.putByteArray("content", content);
            CoreService.sendToMain("NOTIFY_GROUP_INFO_GET", Const.NOTIFY_TYPE.SUCCESS, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("group_id", groupId);
            int type = Const.NOTIFY_TYPE.FAILED;
            if (response.response() != null && response.response().isResponseCode((byte) -124)) {
                type = 1048578;
            }
            CoreService.sendToMain("NOTIFY_GROUP_INFO_GET", type, bundle);
        }
    }

    /**
     * 群邀请的返回
     */
    @Override
    public void onEnterGroupResult(boolean add, long groupId, String groupUri, CinTransaction response) {
        // On joining, a placeholder row with only the id is stored and a version 0 init fills it
        // in through onInitOk.
        if (add) {
            RCSGroup group = new RCSGroup();
            group.groupId = groupId;
            GroupDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), group);
            sendMessage(GroupBroker.initialize(groupId, 0));
        }
        Bundle b = new Bundle();
        b.putLong("group_id", groupId);
        // The created notification is sent whether or not the join succeeded; only the enter
        // notification carries the result.
        CoreService.sendToMain("NOTIFY_GROUP_CREATED", 1048576, b);
        CoreService.sendToMain("NOTIFY_GROUP_ENTER", Const.NOTIFY_TYPE.getResultType(add), b);
    }

    /**
     * 插入系统消息
     */
    private void sendSystemMessage(long topic, String content) {
        // Builds a text message marked read, with sequence 0 and direction 1, stored only locally
        // in the topic's session.
        MessageText msgText = (MessageText) MessageFactory.createMessage(1, CinHelper.getHexUUID());
        msgText.setContent(content);
        msgText.setRead(true);
        msgText.setSequence(0);
        boolean messageTableNotExist = false;
        RCSSession mSession = null;
        long localSequence = 0;
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        // A string literal is interned, so this lock is shared with any code in the process that
        // synchronizes on the same literal. It covers looking up or creating the session and
        // reading its highest local sequence.
        String syn = "SessionDAO";
        synchronized (syn) {
            mSession = SessionDAO.getSession(cr, topic);
            if (null == mSession) {

                mSession = SessionFactory.createSession(topic, 2);
                SessionDAO.insert(cr, mSession);
                ContentResolver cresoleover = CoreContext.getInstance().getContext().getContentResolver();
                // Creates the session's own message table, named message plus the session id, if
                // it is not there yet.
                String sql = "CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);";
                sql = String.format(sql, mSession.getSessionId());
                ProviderExecSQL.execSQL(cresoleover, sql);
                messageTableNotExist = true;
                // A new table starts at local sequence 1. An existing session takes the maximum
                // local sequence plus one.
                localSequence = 1;
            } else {
                // For example, a highest stored local sequence of 41 gives this message 42.
                localSequence = MessageDAO.getMaxLocalSequence(cr, mSession.getSessionId()) + 1;
            }
        }
        msgText.setLocalSequence(localSequence);
        msgText.setLocalDatetime(System.currentTimeMillis());
        msgText.setDatetime(System.currentTimeMillis());
        msgText.setDirection(1);
        MessageDAO.insert(cr, msgText, mSession.getSessionId());
        // Type 1048582 is used when this call created the session and its table, 1048576
        // otherwise.
        int notifyType = 1048576;
        if (messageTableNotExist) {
            notifyType = 1048582;
        }
        // The bundle from MessageWorker identifies the message and session; the text is added so
        // receivers need not read it back.
        Bundle bleBundle = MessageWorker.getMsgBundle(msgText.getMessageId(), mSession.getSessionId());
        bleBundle.putString("content", content);
        CoreService.sendToMain("message_received", notifyType, bleBundle);
    }
}
