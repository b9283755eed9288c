/*
 * Keeps two in-memory lists of chat sessions and keeps them in step with the session table through
 * SessionAndMessageDAO. One list holds every loaded session and the other holds those shown on the
 * home list. initSessionList fills both from the database once, under mSessionListLocker. Later
 * adds, finds and deletes take the same lock to change the lists, and most of them write to the
 * database after releasing it. Sessions are matched by session type and user id, or by
 * getUserIdOrGroupId, and getSessionList hands out a copy of the display list sorted by
 * SessionComparator.
 */
package com.icbc.oisc.imlite.manager;

import com.dalnetix.cinclient.dialog.CinDialog;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.messageBean.MessageVoice;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.data.SessionPublicAccount;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.setting.UserSetting;
import com.icbc.oisc.utils.IMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    
    public static boolean manager_assistant_flag;
    /**
     * 所有聊天会话列表
     * 主要用于session增删改时使用的
     * 项目中大量使用了foreach方法，mSessionList应该使用CopyOnWriteArrayList保证线程安全
     */
    private List<SendMessageSessionBase> mSessionList = new CopyOnWriteArrayList<SendMessageSessionBase>();

    /**
     * 首页和条幅上显示的session会话列表
     * 主要用于界面显示页面
     * 项目中大量使用了foreach方法，mSessionDisplayList应该使用CopyOnWriteArrayList保证线程安全
     */
    private List<SendMessageSessionBase> mSessionDisplayList = new CopyOnWriteArrayList<SendMessageSessionBase>();

    /**
     * 用于临时保存收到语音，但是对应的session还不存在处理的特殊情况.
     */
    private ArrayList<MessageVoice> voiceForRegSessionList = new ArrayList<MessageVoice>();

    /**
     * 0,没初始化
     * 1，正在初始化
     * 2，初始化完毕
     */
    private int initListStat = 0;

    /**
     * 针对session列表操作的锁定对象
     */
    private Object mSessionListLocker = new Object();

    /**
     * 取所有需要显示的session列表，已排序
     * @return
     */
    public List<SendMessageSessionBase> getSessionList() {

        // A new list is built on each call, so callers that add to or sort the result leave
        // mSessionDisplayList itself unchanged.
        List<SendMessageSessionBase> displaySession = new ArrayList<>();
        // 不显示systemMessage
        for (SendMessageSessionBase mSendMessageSessionBase : mSessionDisplayList) {
            // Sessions with user id 500001, 500002, 500003 or 500004 are left out of the result
            // but stay in mSessionDisplayList.
            if(mSendMessageSessionBase.getUserId() != 500001l && mSendMessageSessionBase.getUserId() != 500002l &&
                    mSendMessageSessionBase.getUserId() != 500003l
                    && mSendMessageSessionBase.getUserId() != 500004l){
                displaySession.add(mSendMessageSessionBase);
            }
        }
        // Only the copy is sorted; the display list keeps whatever order the adds gave it (front
        // for addSession, end for findSessionById).
        Collections.sort(displaySession, new SessionComparator());
        return displaySession;
    }

    /**
     * 初始化session
     */
    public void initSessionList() {
        IMLog.d("test====","initSessionList 1");
        // This check takes no lock and returns only once a call has finished. While state is 1 it
        // falls through, so a second caller waits on the lock and then sees 2 at the re-check.
        if (initListStat == 2) {
            return;
        }

        synchronized (mSessionListLocker) {

            if (initListStat == 2) {
                return;
            }

            UserSetting mUserSetting = IMCore.getSettingManager().mUserSetting;

            initListStat = 1;
            // Both lists are cleared before refilling, so anything put in them before
            // initialization completes is dropped.
            mSessionList.clear();
            mSessionDisplayList.clear();

            boolean isCore = IMCore.isCoreFlag();
            boolean isManagerIdInDb = false;
            IMLog.d("test====","initSessionList 2 querySessions");
            List<SendMessageSessionBase> mSessionListTmp = SessionAndMessageDAO.getInstance().querySessions();
            // An extra session for user id 10088695 is built only when all three conditions hold,
            // the contact manager has no friend with that id, and no queried session carries it.
            if(!isCore
                    && "2".equals(IMApp.getInstance().isCustmerStoreIdentity())
                    && IMApp.getInstance().isManagerServiceSwitch()){
                //门店客户并且管户状态打开,判断session列表中是否有管户信息
                for(SendMessageSessionBase session : mSessionListTmp){
                    if(session.getUserIdOrGroupId() == 10088695){
                        isManagerIdInDb = true;
                        break;
                    }
                }
                //判断客户是否有管户
                if(IMCore.getContactManager().getContactFriendByUserId(10088695) == null
                        && !isManagerIdInDb){
                    //没有管户信息并且表中没有，生成一个session
                    SessionPublicAccount sessionTmp = new SessionPublicAccount();
                    // The built session is marked as displayed with TopChanged 1, so the topping
                    // logic below leaves it alone; this method does not write it to the database.
                    sessionTmp.setUserId(10088695);
                    sessionTmp.setIs_display(1);
                    sessionTmp.setTopChanged(1);
                    sessionTmp.setCinDialog(new CinDialog(10088695, sessionTmp));
                    mSessionListTmp.add(sessionTmp);
                    IMCore.getContactManager().addFriendICBC(10088695, 8L, "关注");
                }
            }
            IMLog.d("test====","initSessionList 2 querySession end");
            for (SendMessageSessionBase sessionTmp : mSessionListTmp) {
                // Outside core mode, sessions not flagged for display end up in neither list. In
                // core mode every queried session is kept.
                if(!isCore && sessionTmp.getIs_display() != 1){
                    continue;
                }
                // A type-1 session whose user id is a robot id becomes type 3 in memory and in the
                // table, so it then goes through the type-3 topping logic below.
                if(sessionTmp.getSessionType() == 1 && ContactManager.isRobotId(sessionTmp.getUserId())) {
				    sessionTmp.setSessionType(3);
                    SessionAndMessageDAO.getInstance().updateSessionType(sessionTmp.getUserId(), 3);
                }
                IMLog.d("test====","initSessionList 5");
                // Topping is recomputed only for type-3 sessions whose TopChanged is still 0.
                if (sessionTmp.getSessionType() == 3 && sessionTmp.getTopChanged() == 0) {

                    // 处理置顶和首页消息处理
                    long id = sessionTmp.getUserId();

                    // For id 90000000 or 90000002, when the session is not topped and the matching
                    // user setting is true, only TopChanged is set to 1 and persisted. The
                    // re-check below then skips the switch lookup.
                    if (sessionTmp.getIs_top() == 0 && ((id == 90000000L && mUserSetting.mTopped95588) || (id == 90000002L && mUserSetting.mToppedICBCMessage)))

                    {

                        sessionTmp.setTopChanged(1);
                        IMLog.d("test====", "initSessionList 5 _1");
                        SessionAndMessageDAO.getInstance().updateSession(sessionTmp);
                        IMLog.d("test====", "initSessionList 5 _2");
                    }

                    if (sessionTmp.getTopChanged() == 0) {

                        // is_top takes the value that getPublicAccountSwitch returns for argument
                        // 128. The database is written only when that value differs from the
                        // loaded one.
                        long isTop = IMCore.getPublicThirdAcountManager().getPublicAccountSwitch(sessionTmp.getUserId(),
                                128L);
                        if (isTop != sessionTmp.getIs_top()) {
                            sessionTmp.setIs_top(isTop);
                            IMLog.d("test====", "initSessionList 5 _3");
                            SessionAndMessageDAO.getInstance().updateSession(sessionTmp);
                            IMLog.d("test====", "initSessionList 5 _4");
                        }

                    }

                }
                IMLog.d("test====","initSessionList 6");
                mSessionList.add(sessionTmp);
                // Every kept session goes to mSessionList; only those with is_display 1 also go to
                // the display list, in query order.
                if (sessionTmp.getIs_display() == 1) {
                    mSessionDisplayList.add(sessionTmp);
                }
            }
            IMLog.d("test====","initSessionList 7");
            // The state is set last, so the lock-free check at the top sees 2 only after both
            // lists are filled.
            initListStat = 2;

            IMLog.d("test.....", "SessionManager initSessionList end");
        }
    }

    /**
     * Voices stay queued until doVoiceRegSession runs; no lock is taken here.
     */
    public void addVoiceForRegSession(MessageVoice messageVoice) {
        voiceForRegSessionList.add(messageVoice);
    }

    public void doVoiceRegSession() {
        // Each queued voice re-registers using its own last clip number, and then the whole queue
        // is emptied.
        for (int i = 0; i < voiceForRegSessionList.size(); i++) {
            voiceForRegSessionList.get(i).regSession(voiceForRegSessionList.get(i).getLastClipNum());
        }
        voiceForRegSessionList.clear();
    }

    /**
     * The session gets a CinDialog bound to itself. If a session of the same type and user id is
     * already listed, addSession keeps the listed one, so the returned object may not be the one
     * held in the lists.
     */
    public SendMessageSessionSingle createSessionSingle(long userId, int sendId, boolean isDisplay) {
        SendMessageSessionSingle sessionTemp = new SendMessageSessionSingle();

        sessionTemp.setUserId(userId);
        sessionTemp.setCinDialog(new CinDialog(userId, sessionTemp));
        if (isDisplay) {
            sessionTemp.setIs_display(1);
        }
        addSession(sessionTemp);
        return sessionTemp;
    }

    public SessionPublicAccount createSessionPublicAccount(long userId, int sendId, boolean isDisplay) {
        SessionPublicAccount sessionTemp = new SessionPublicAccount();

        sessionTemp.setUserId(userId);
        sessionTemp.setCinDialog(new CinDialog(userId, sessionTemp));

        // is_top is 1 only when the switch for argument 128 returns exactly 1; any other value
        // gives 0.
        if(IMCore.getPublicThirdAcountManager().getPublicAccountSwitch(
                userId,128L) == 1){
            sessionTemp.setIs_top(1L);
        }else{
            sessionTemp.setIs_top(0L);
        }

        if (isDisplay) {
            sessionTemp.setIs_display(1);
        }

        //保证向上滚动的顺序是正确的，要排在第一位
        long max = System.currentTimeMillis();
        // Sort time is set one second past now. For example, now = 1,000,000 ms gives 1,001,000,
        // which is later than any sort time stamped up to this moment.
        sessionTemp.setSort_time(max + 1000);

        addSession(sessionTemp);

        return sessionTemp;
    }

    /**
     * 包括机器人在内，加到首页
     * @param session
     */
    public void addSession(SendMessageSessionBase session) {

        // Matching needs equal session types. Type 1 matches on user id, type 3 matches on user id
        // after a cast, and any other type never matches, so it always reaches the prepend below.
        synchronized (mSessionListLocker) {
            for (int i = 0; i < mSessionList.size(); i++) {
                if (session.getSessionType() == mSessionList.get(i).getSessionType()) {
                    if (session.getSessionType() == 1
                            && session.getUserId() == mSessionList.get(i).getUserId()) {
                        // This early return also skips the database insert at 254. A hidden
                        // listed session is put on the home list in place of the new one.
                        displayListed(session, mSessionList.get(i));
                        return;
                    } else if (session.getSessionType() == 3) {
                        // Every type-3 session in mSessionList must be a SessionPublicAccount, or
                        // these casts throw ClassCastException.
                        SessionPublicAccount sessionSingle1 = (SessionPublicAccount) session;
                        SessionPublicAccount sessionSingle2 = (SessionPublicAccount) mSessionList.get(i);
                        if (sessionSingle1.getUserId() == sessionSingle2.getUserId()) {
                            displayListed(session, sessionSingle2);
                            return;
                        }
                    }
                }
            }

            // 放到首页列表
            if (session.getIs_display() == 1 && !isHaveDisplayList(session)) {
                mSessionDisplayList.add(0, session);
            }

            // 加到所有列表
            mSessionList.add(0, session);
        }
        // The database insert runs after the lock is released.
        SessionAndMessageDAO.getInstance().insertSessionAndCreateMessageTable(session);
    }

    /**
     * The listed session, not the new one, is flagged and put at the front of the display list.
     * This happens only when the new session asks for display and no entry with that id is shown
     * yet, and the flag change is not persisted here.
     */
    private void displayListed(SendMessageSessionBase session, SendMessageSessionBase listed) {
        if (session.getIs_display() == 1 && !isHaveDisplayList(listed)) {
            listed.setIs_display(1);
            mSessionDisplayList.add(0, listed);
        }
    }

    /**
     * 把session入首页，必须是已经入过库的session
     * @param session
     */
    public void addToDisplaySession(SendMessageSessionBase session, Boolean isUpdateSQL) {

        // Unlike addSession, the passed object goes on the display list before the existence
        // check. An entry already in mSessionList with the same type and id stays there in its
        // place.
        synchronized (mSessionListLocker) {
            // 放到首页列表
            if (session.getIs_display() == 1 && !isHaveDisplayList(session)) {
                mSessionDisplayList.add(0, session);
            }

            boolean isExist = false;
            for (int i = 0; i < mSessionList.size(); i++) {
                if (session.getSessionType() == mSessionList.get(i).getSessionType()) {
                    if (session.getSessionType() == 1
                            && session.getUserId() == mSessionList.get(i).getUserId()) {
                        isExist = true;
                        break;
                    } else if (session.getSessionType() == 3) {
                        SessionPublicAccount sessionSingle1 = (SessionPublicAccount) session;
                        SessionPublicAccount sessionSingle2 = (SessionPublicAccount) mSessionList.get(i);
                        if (sessionSingle1.getUserId() == sessionSingle2.getUserId()) {
                            isExist = true;
                            break;
                        }
                    }
                }
            }

            if (!isExist) {
                // 加到所有列表
                mSessionList.add(0, session);
            }
        }
        // A null isUpdateSQL throws on unboxing. The update runs outside the lock.
        if (isUpdateSQL) {
            SessionAndMessageDAO.getInstance().updateSession(session);
        }
    }

    /**
     * This method is synchronized on the manager, not on mSessionListLocker. For a robot id that
     * is not reserved, it makes sure a session with user id 500001 exists and records the robot's
     * id in that session's map.
     */
    public synchronized void dealElifeSession(SendMessageSessionBase session){
        if(ContactManager.isRobotId(session.getUserId()) && !SendMessageSessionBase.isReservedPublic(session.getUserId())){
            SessionPublicAccount elifeSession = (SessionPublicAccount)IMCore.getSessionManager().findSessionSingleByUserIdFromAll(500001L);
            if (elifeSession == null){
                elifeSession = new SessionPublicAccount();
                elifeSession.setUserId(500001L);
                IMCore.getSessionManager().getSessionList().add(elifeSession);
                // The new session takes the incoming session's sort time, one unread message and
                // display flag 1, and then addSession stores and inserts it.
                elifeSession.setSort_time(session.getSort_time());
                elifeSession.setSessionType(3);
                elifeSession.setIs_display(1);
                elifeSession.setNot_read_count(1);
                IMCore.getSessionManager().addSession(elifeSession);
            }else{
                // An existing session is changed and persisted only when its unread count is 0 or
                // less, so later robot messages leave its count and sort time as they are.
                if (elifeSession.getNot_read_count() <= 0){
                    elifeSession.setNot_read_count(1);
                    elifeSession.setSort_time(session.getSort_time());
                    SessionAndMessageDAO.getInstance().updateSession(elifeSession);
                }

            }
            // The map is changed in memory only; a repeated id just overwrites its empty-string
            // value.
            elifeSession.getSessoinidMap().put(session.getUserId(), "");
        }
    }

    public boolean isHaveDisplayList(SendMessageSessionBase session) {

        for (int i = 0; i < mSessionDisplayList.size(); i++) {
            SendMessageSessionBase sessionTmp = mSessionDisplayList.get(i);
            // Matching is by the id from getUserIdOrGroupId, not by object identity.
            if (session.getUserIdOrGroupId(session) == sessionTmp.getUserIdOrGroupId(sessionTmp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 删除会话：1，从数据库中删除。2，从mSessionList中删除
     * 用于删除聊天session
     *
     * @param session
     */
    public void deleteSession(SendMessageSessionBase session) {
        synchronized (mSessionListLocker) {
            // Removal from mSessionList is by object, not by id. The session is marked hidden and
            // its last-message info cleared before its table is dropped.
            mSessionList.remove(session);
            //首先清空未读的消息数量，防止红点不自动缩小
            session.notReadMsgCountZero();

            session.setIs_display(0);
            SessionAndMessageDAO.getInstance().updateLastMessageInfo(session, null);

            if (isHaveDisplayList(session)) {
                mSessionDisplayList.remove(session);
            }
        }

        // Message resources and the table are dropped after the lock is released.
        session.clearAllMessageResource();
        SessionAndMessageDAO.getInstance().deleteSessionAndMessageTable(session);

    }

    /**
     * 删除会话：1，从数据库中删除。2，从mSessionList中删除
     * 用于删除聊天session
     * @param id
     */
    public void deleteSession(long id) {
        // Only the first match by id is removed from each list. Unlike the object overload, the
        // database work here runs while the lock is held.
        synchronized (mSessionListLocker) {
            for (int i = 0; i < mSessionList.size(); i++) {
                if (mSessionList.get(i).getUserIdOrGroupId() == id) {
                    SendMessageSessionBase session = mSessionList.get(i);
                    if (session != null) {
                        session.setIs_display(0);
                        //首先清空未读的消息数量，防止红点不自动缩小
                        session.notReadMsgCountZero();
                        SessionAndMessageDAO.getInstance().updateLastMessageInfo(session, null);
                        session.clearAllMessageResource();
                        SessionAndMessageDAO.getInstance().deleteSessionAndMessageTable(session);
                    }
                    mSessionList.remove(i);
                    break;
                }
            }

            for (int i = 0; i < mSessionDisplayList.size(); i++) {
                if (mSessionDisplayList.get(i).getUserIdOrGroupId() == id) {
                    mSessionDisplayList.remove(i);
                    break;
                }
            }
        }
    }

    public void deleteSessionFromDB(SendMessageSessionBase session) {

        if (session == null) {
            return;
        }
        // If a session with the same id is listed, the id overload removes that listed session and
        // its table. Otherwise only the passed session's resources and table are dropped.
        for (int i = 0; i < mSessionList.size(); i++) {
            if (mSessionList.get(i).getUserIdOrGroupId() == session.getUserIdOrGroupId()) {
                deleteSession(session.getUserIdOrGroupId());
                return;
            }
        }
        session.clearAllMessageResource();
        SessionAndMessageDAO.getInstance().deleteSessionAndMessageTable(session);

    }

    public void deleteAllSession(ArrayList<SendMessageSessionBase> sessionList) {
        // 按照加入列表的顺序反向删除，防止出现session删除不完全的情况
        for (int i = sessionList.size() - 1; i >= 0; i--) {
            deleteSession(sessionList.get(i));
        }
    }

    /**
     * 清空所有聊天历史
     * 删除单聊所包含的session
     * 群聊直接清空消息就行了
     */
    public void clearSessionHistory() {
        // Walking from the end means a removal shifts only indices already visited. Type 1
        // sessions are deleted outright, type 2 only have their messages cleared, and other types
        // are left untouched.
        for (int i = mSessionList.size() - 1; i >= 0; i--) {
            if (mSessionList.get(i).getSessionType() == 1) {
                deleteSession(mSessionList.get(i));
            } else if (mSessionList.get(i).getSessionType() == 2) {
                mSessionList.get(i).clearMessage();
            }
        }
    }

    /**
     * 查询SessionList ，如果没有加载到mSessionList中，从数据库中查询加载到列表再返回
     * <p>
     * 主要用于临时打开单个聊天时使用
     * 并非首页会话列表
     *
     * @param id
     * @return
     */
    private SendMessageSessionBase findSessionById(long id) {

        // The first pass takes no lock. On a miss the lock is taken and the list is checked again
        // before the database is queried, so a caller that loaded the same id first is found
        // instead of being loaded twice.
        for (SendMessageSessionBase tempSession : mSessionList) {
            if (tempSession.getUserIdOrGroupId() == id) {
                return tempSession;
            }
        }

        synchronized (mSessionListLocker) {
            for (SendMessageSessionBase tempSession : mSessionList) {
                if (tempSession.getUserIdOrGroupId() == id) {
                    return tempSession;
                }
            }
            SendMessageSessionBase temp = SessionAndMessageDAO.getInstance().querySessions(id);
            if (temp != null) {
                // A loaded session is appended at the end, not the front, and joins the display
                // list only if its stored flag is 1. When the table has no such id, the result is
                // null.
                mSessionList.add(temp);
                if (temp.getIs_display() == 1) {
                    mSessionDisplayList.add(temp);
                }
            }

            return temp;
        }
    }

    public SendMessageSessionBase findAndDisplaySessionById(long id) {
        SendMessageSessionBase temp = findSessionById(id);
        // Only a hidden session is flagged and put on the display list, without a database update.
        if (temp != null && temp.getIs_display() == 0) {
            temp.setIs_display(1);
            addToDisplaySession(temp, false);
        }

        return temp;
    }

    /**
     * 查询SessionDisplayList 这是真正用来做首页列表显示的
     *
     * @param userid
     * @return
     */
    public SendMessageSessionSingle findSessionSingleByUserId(long userid) {
        // Only the display list is searched. A type-1 match breaks out of the loop, and temp is
        // reset after each miss so a non-matching single is never returned. A type-3 match returns
        // at once, which compiles only because SessionPublicAccount is a SendMessageSessionSingle;
        // no match gives null.
        SendMessageSessionSingle temp = null;
        long userIdOfSession = 0;
        for (SendMessageSessionBase session : mSessionDisplayList) {
            if (1 == session.getSessionType()) {
                temp = (SendMessageSessionSingle) session;
                userIdOfSession = temp.getUserId();
                if (userIdOfSession == userid) {
                    break;
                } else {
                    temp = null;
                }
            } else if (3 == session.getSessionType()) {
                SessionPublicAccount session2 = (SessionPublicAccount) session;
                userIdOfSession = session2.getUserId();
                if (userIdOfSession == userid) {
                    return session2;
                }
            }
        }
        return temp;

    }

    public SendMessageSessionSingle findSessionSingleByUserIdFromAll(long userId) {
        // This may load the session from the database. A found session that is not a
        // SendMessageSessionSingle makes the cast throw ClassCastException.
        return (SendMessageSessionSingle) findSessionById(userId);
    }

    public void setSessionFirstPosition(SendMessageSessionBase accountSession){

    }

    /**
     * Topped sessions come first. Two topped sessions order by newer last message, then by lower
     * top index. All others order by newer last message. At equal times a session with last
     * content goes before one without, and null entries sort last.
     */
    public static class SessionComparator implements Comparator<SendMessageSessionBase> {
        @Override
        public int compare(SendMessageSessionBase t1, SendMessageSessionBase t2) {

            if (t1 == null || t2 == null) {
                return t1 == t2 ? 0 : (t1 == null ? 1 : -1);
            }

            long top1 = t1.getIs_top();
            long top2 = t2.getIs_top();
            // is_top is compared numerically, so any larger value ranks first. The tie-break on
            // top index below applies only when both values are exactly 1.
            if (top1 - top2 > 0) {
                return -1;
            }

            if (top1 - top2 < 0) {
                return 1;
            }

            long value = 0;

            // 如果两次都为置顶消息，则按照时间降序排列，如果还相同则按照首页应用序号升序排列
            if (top1 == 1 && top2 == 1) {

                value = t1.getLast_message_time() - t2.getLast_message_time();
                if (value > 0) {
                    return -1;
                } else if (value < 0) {
                    return 1;
                }
                // Either lookup may give null or a non-numeric top index, and the catch leaves
                // that index at 0. For example, "3" against an unparseable index gives 3 vs 0, so
                // the second session sorts first.
                PublicAccount pAccount1 = IMCore.getContactManager().findPublicAccountById(t1.getUserId());

                PublicAccount pAccount2 = IMCore.getContactManager().findPublicAccountById(t2.getUserId());

                int index1 = 0;
                int index2 = 0;
                try {
                    index1 = Integer.parseInt(pAccount1.getTop_index());
                } catch (Exception e) {
                }
                try {
                    index2 = Integer.parseInt(pAccount2.getTop_index());
                } catch (Exception e) {
                }
                if (index1 != index2) {
                    return index1 - index2;
                }

            }

            // 最近材料显示在最上面
            value = t1.getLast_message_time() - t2.getLast_message_time();

            // A newer last-message time gives -1, so that session sorts first. At equal times,
            // content against null content gives -1.
            if (value > 0) {
                return -1;
            } else if (value == 0) {
                boolean empty1 = t1.getLast_message_content() == null;
                boolean empty2 = t2.getLast_message_content() == null;
                if (empty1 == empty2) {
                    return 0;
                }
                return empty2 ? -1 : 1;
            } else {
                return 1;
            }
        }
    }
}
