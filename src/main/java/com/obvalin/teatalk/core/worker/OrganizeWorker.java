/*
 * Mirrors the results of group requests into the local content-provider tables and tells the UI
 * about them. Each broker callback updates the group table (OrganizeDAO), the membership table
 * (OrganizeMappingDAO) or sessions and their message tables, then sends named notifications,
 * usually with a Bundle keyed "organize_id", through CoreService.sendToMain. In list sync,
 * onGetGroupListOk sends one initialize request per server group, and each reply lands in
 * onInitOk, which upserts the group, rewrites its members and fetches unknown contacts. Every
 * membership write here is done while holding OrganizeMappingDAO.SyncTag.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.OrganizeBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.OrganizeDAO;
import com.obvalin.teatalk.database.dao.OrganizeMappingDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The same object sends group requests through the inherited broker methods and receives their
 * outcomes, because the constructor registers it as the broker's listener.
 */
public class OrganizeWorker extends OrganizeBroker implements OrganizeBroker.OrganizeBrokerListener
{
    public OrganizeWorker()
    {
        // CoreContext must already hold mCinClient when this worker is built, since the broker is
        // bound to it here.
        super.init(CoreContext.getInstance().mCinClient, this);
    }
    
    
    public void sendMessage(CinMessage p_message)
    {
        // The cast is unchecked, so a CinMessage that is not a CinRequest throws
        // ClassCastException here.
        super.sendRequest((CinRequest)p_message);
    }

    //失败
    @Override
    public void onCreateGroupFailed(String p_reason, CinTransaction p_request)
    {
        // Only a false flag is sent, with no Bundle and no toast.
        CoreService.sendToMain("NOTIFY_ORGANIZE_CREATED", false);
    }

    @Override
    public void onUpdateInfoOk(long p_groupId, String p_freshness)
    {
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_groupId);
        // No local table is changed; only the group id is broadcast.
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048577, _data);
    }
    // 失败
    @Override
    public void onUpdateInfoFailed(long p_organizeId, String p_reason, CinTransaction p_request)
    {
        // The server reason is shown to the user before the failure notification goes out.
        WorkerUtil.showToast(p_reason, p_request);
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048580, _data);
    }
    
    
    @Override
    public void onCreateGroupOk(long p_organizeId, String p_organizeName,
        int p_organizeMaxCount, long p_version, List<Long> p_organizeMemberIds, String groupPortraitid, String groupProclamation,
		String groupIntroduction)
    {
        
        // Builds the group row from the server reply, with the local user as creator, stores it,
        // then seeds the creator's membership row.
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
        
        Organize _member = new Organize();
        
        _member.groupId         = p_organizeId;
        _member.groupMaxCount   = p_organizeMaxCount;
        _member.version         = p_version;
        // mActiveUser must be set here, or this line throws NullPointerException.
        _member.creatorId       = CoreContext.getInstance().mActiveUser.userId;
        _member.msgType         = 1;
        _member.groupName       = p_organizeName;
        _member.groupPortraitid = groupPortraitid;
        _member.groupProclamation = groupProclamation;
        _member.groupIntroduction = groupIntroduction;
        
        OrganizeDAO.insert(_cr, _member);
    
        synchronized (OrganizeMappingDAO.SyncTag)
        {
            // The creator id goes in with an empty extra-id list; the full member list is written
            // later by onInitOk.
            OrganizeMappingDAO.insertBatchMessage(_cr, p_organizeId, _member.creatorId, new ArrayList<Long>());
        }
        
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        // The same Bundle is reused for all three notifications, so each one carries only the new
        // group id.
        CoreService.sendToMain("NOTIFY_ORGANIZE_CREATED", 1048579, _data);
    
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH", 1048579, _data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", 1048579,_data);
    }

    // 拉取离线消息
    @Override
    public void getOfflineMessage() 
    {
    	
	}
    
    // 失败
    @Override
    public void getOfflineMessageFailed()
    {

	}
    
    
    //收到离线组消息的处理
    public void isMessage(long groupId)
    {
    	
    }
    
    public void isMessageFailed(long organizeId)
    {
    	
    }
    
    //同意进群
    @Override
    public void onYesOrNoAdoptEntry(long p_organizeId,CinTransaction p_request) 
    {  
    	
    }
    // 失败
    @Override
    public void onYesOrNoAdoptEntryFailed(long p_organizeId,CinTransaction p_request)
    {
    	
    }
    
    @Override
    public void onUpdateMemberDetail(long p_organizeId, boolean p_isOnline)
    {
        // Only traced; no table or notification is touched.
        Trace.T(p_organizeId + " " + p_isOnline);
    }
    
    @Override
    public void onInviteOk(List<Long> list, long organizeId)
    {
        Bundle _bundle = new Bundle();
        _bundle.putLong("organize_id", organizeId);
        // No member rows are written for the invited ids; receivers get only the group id.
        CoreService.sendToMain("NOTIFY_ORGANIZE_MEMBER_INVITE", 1048579, _bundle);
    }
    
    @Override
    public void onInviteFailed(long p_organizeId, String p_reason,
        CinTransaction p_request)
    {
        // Shows the server reason, then reports the failure for this group.
        WorkerUtil.showToast(p_reason, p_request);
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_MEMBER_INVITE", 1048580, _data);
    }

    @Override
    public void onQuitOk(long p_organizeId)
    {
        // Removes every local trace of the group: its row, its member rows, then its session and
        // that session's message table.
        ContentResolver _resolver = CoreContext.getInstance().getContext().getContentResolver();
        
        /* 删除群表 */
        OrganizeDAO.delete(_resolver, p_organizeId);
        /* 删除群成员表 */
        synchronized (OrganizeMappingDAO.SyncTag)
        {
            OrganizeMappingDAO.delete(_resolver, p_organizeId);
        }
        
        // The session must be read before SessionDAO.delete, because its session id names the
        // table to drop; session id 42 drops table "message42". If no session exists, no message
        // table is dropped.
        RCSSession _session = SessionDAO.getSession(_resolver, p_organizeId);
        if (_session != null)
        {
            SessionDAO.delete(_resolver, p_organizeId);
            ProviderExecSQL.deleteTable(_resolver, "message" + _session.getSessionId());
        }
        
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        // The quit notification goes out before the two list refreshes, after all local data is
        // gone.
        CoreService.sendToMain("NOTIFY_ORGANIZE_QUIT", 1048579, _data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH", 1048579, _data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", 1048579,_data);
    }
    
    @Override
    public void onQuitFailed(long p_organizeId, String p_reason,
        CinTransaction p_request)
    {
        WorkerUtil.showToast(p_reason, p_request);
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_QUIT", 1048580, _data);
    }

    @Override
    public void onKickOk(CinTransaction p_request, long p_organizeId, long p_kickUserId)
    {
        // Only the kicked user's membership row is removed; the group row is left as it is.
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
        
        synchronized (OrganizeMappingDAO.SyncTag)
        {
            OrganizeMappingDAO.delete(_cr, p_organizeId, p_kickUserId);
        }
        
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        _data.putLong("user_id", p_kickUserId);
        // Carries both the group id and the kicked user id so receivers can tell which member
        // left.
        CoreService.sendToMain("NOTIFY_ORGANIZE_KICK_USER", 1048579, _data);
    
    }

    @Override
    public void onKickFailed(CinTransaction p_request, long p_organizeId,
        long p_kickUserId)
    {
        // Unlike most failure callbacks, no toast is shown here.
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        _data.putLong("user_id", p_kickUserId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_KICK_USER", 1048580, _data);
    }


    
    // 初始化
	@Override
    public void onInitOk(final long p_organizeId, final String p_organizeName,
        final long p_maxCount, long p_creatorId, int p_msgType, long p_version,
        final List<Long> p_organizeMemberIds, long p_admin, String groupPortraitid, String groupProclamation,
		String groupIntroduction)
    {
    	
        // Handles the reply to initialize(): stores the group's details, replaces its member list,
        // and creates placeholder contacts for members not yet known.
        Trace.F("ORGANIZE request suc " + p_organizeId + " " + p_organizeName + " " + p_version);
        
        final Organize _organize = new Organize();
        
        _organize.groupId         = p_organizeId;
        _organize.groupName       = p_organizeName;
        // The long is narrowed to int, so values above Integer.MAX_VALUE wrap around.
        _organize.groupMaxCount   = (int)p_maxCount;
        _organize.creatorId       = p_creatorId;
        _organize.msgType         = p_msgType;
        _organize.version         = p_version;
        _organize.admin           = p_admin;
        _organize.groupIntroduction = groupIntroduction;
        _organize.groupPortraitid = groupPortraitid;
        _organize.groupProclamation = groupProclamation;
        
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
    
        // Update if a row exists, else insert. onGetGroupListOk and onEnterGroupResult store a
        // placeholder row before sending initialize, so those replies usually take the update
        // branch.
        final Organize _exist = OrganizeDAO.getOrganize(_cr, p_organizeId);
        if (_exist != null)
        {
            OrganizeDAO.update(_cr, _organize);
        }
        else
        {
            OrganizeDAO.insert(_cr, _organize);
        }
        
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        // These two notifications go out before the member list below is rewritten, so a receiver
        // that reads members right away still sees the old rows.
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048579, _data);
        
        Bundle p_bundle = new Bundle();
        p_bundle.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_SEEK_RESULT", 1048579, p_bundle);
        
        synchronized (OrganizeMappingDAO.SyncTag)
        {
            // Members are replaced wholesale: delete and reinsert run under one SyncTag lock, so
            // another holder of that lock never sees a half-written member list.
            OrganizeMappingDAO.delete(_cr, p_organizeId);
            List<Long> list = new ArrayList<Long>();
            list.addAll(p_organizeMemberIds);
            // The server ids are copied into a fresh list, and the active user's id goes in the
            // same slot that onCreateGroupOk fills with the creator id.
            OrganizeMappingDAO.insertBatchMessage(_cr, p_organizeId, CoreContext.getInstance().mActiveUser.userId, list);
        }
        
        // For each member missing from the contact table, a row holding only user_id is inserted,
        // the UI is told, and a card request is sent. With members [5, 9] and only 5 known, this
        // runs once, for 9.
        for (Long _userId : p_organizeMemberIds)
        {
            boolean exist = RCSContactDataDAO.hasContactByUserId(_cr, _userId);
            
            if (!exist)
            {
                ContentValues p_value = new ContentValues();
                p_value.put("user_id", _userId);
                RCSContactDataDAO.insertOrUpdate(_cr, p_value, _userId.longValue());

                Bundle _result = new Bundle();
                _result.putLong("user_id", _userId);
                CoreService.sendToMain("NOTIFY_ADD_USER_TO_DB", 1048576, _result);
                
                // takeCard is called with 0L as its second argument for every new member, so each
                // unknown user costs one extra request.
                CoreContext.getInstance().mCoreDispatcher.getCardWorker()
                        .sendMessage(CardBroker.takeCard(_userId.longValue(), 0L));
            }
            
        }
    
        // Sent last, after the members and contacts are written, so receivers of the finish event
        // see the new state.
        CoreService.sendToMain("NOTIFY_ORGANIZE_MEMBER_CHANGED", 1048581, _data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE_FINISH", 1048579, _data);
    
        
    }
    
    @Override
    public void onInitFailed(long p_organizeId, String p_reason,
        CinTransaction p_request)
    {
        Trace.F("group request failed");
        // No Bundle is sent, so receivers cannot tell which group failed.
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048580);
    }
    
	@Override
    public void onGetGroupListOk(long p_userId, List<Long> p_groupIds)
    {
        // Reconciles local groups with the server list. Each server id found in _hash is removed
        // from it, so the ids still left after the loop are local groups the server no longer
        // lists. Local {1,2,3} and server [2,4] give: init 2 with its stored version, store 4 and
        // init it with 0L, then delete 1 and 3.
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
        
        HashMap<Long, Organize> _hash = OrganizeDAO.getGroupsHash(_cr);
        
        for (Long _orgId : p_groupIds)
        {
            if (_hash.containsKey(_orgId))
            {
                // known group: init with the stored version
                Organize _organize = _hash.remove(_orgId);
                // The stored version goes in the request for groups already held locally.
                sendMessage(initialize(_orgId, p_userId, _organize.version));
                _hash.remove(_orgId);
            }
            else
            {
                // detail
                Organize _newOrganize = new Organize();
                _newOrganize.groupId = _orgId;
                // A placeholder row holding only the id is stored first, so the later onInitOk
                // updates it instead of inserting.
                OrganizeDAO.insert(_cr, _newOrganize);
                Trace.F("group request detail " + _orgId);
                sendMessage(initialize(_orgId, p_userId, 0L));
            }
        }
        
        // Each leftover id is cleaned up in the same order as onQuitOk, then collected for one
        // bulk notification.
        ArrayList<Long> _needDelete = new ArrayList<Long>();
        
        // 删除遗留数据
        for (Long _deleteId : _hash.keySet())
        {
        	/* 删除群表 */
        	OrganizeDAO.delete(_cr, _deleteId);
            
            /* 删除群成员表 */
            synchronized (OrganizeMappingDAO.SyncTag)
            {
            	OrganizeMappingDAO.delete(_cr, _deleteId.longValue());
            }
            
            RCSSession _ss = SessionDAO.getSession(_cr, _deleteId.longValue());
            if (_ss != null)
            {
            	SessionDAO.delete(_cr, _deleteId.longValue());
            	ProviderExecSQL.deleteTable(_cr, "message" + _ss.getSessionId());
            }
            
            _needDelete.add(_deleteId);
        }
        
        // The delete notification is sent only when at least one group was removed; the id list
        // travels as a Serializable under "KEY".
        if (_needDelete.size() > 0)
        {
            Bundle _info = new Bundle();
            _info.putSerializable("KEY", _needDelete);
            CoreService.sendToMain("NOTIFY_SESSION_DELETE", 1048578, _info);
        }

        // Both refreshes are sent even when nothing changed.
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH", true);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", 1048579);
    }
    
    @Override
    public void onGetGroupListFailed(CinTransaction p_request)
    {
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH", false);
    }
    
    //群设置
    @Override
    public void onUpdateGroupSetOk(long groupId, int msgType)
    {
        /*群表:修改type*/
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
        // Only the message-type column is changed; the rest of the row is kept.
        OrganizeDAO.updateMessageType(_cr, groupId, msgType);
        
        Bundle _data = new Bundle();
        _data.putLong("organize_id", groupId);
        _data.putInt("status", msgType);
        // The new type is also sent as "status" so receivers need not read it back from the table.
        CoreService.sendToMain("NOTIFY_ORGANIZE_UPDATE_SET", 1048579, _data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", 1048579, _data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048579, _data);
    }
    @Override
    public void onUpdateGroupSetFailed(long groupId)
    {
        Bundle _data = new Bundle();
        _data.putLong("organize_id", groupId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_UPDATE_SET", 1048580, _data);
    }
    
    
//    群信息获取
@Override
public void onGetGroupInfoResult(CinTransaction request, long groupId, byte[] groupInfoXML)
{
    // Non-null info bytes are passed on unparsed under "content"; nothing is stored locally.
    if (groupInfoXML != null)
    {
        Bundle _data = new Bundle();
        _data.putLong("organize_id", groupId);
        _data.putByteArray("content", groupInfoXML);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_GET", 1048579, _data);
    }
    else
    {
        Bundle _data = new Bundle();
        _data.putLong("organize_id", groupId);
        int code = 1048580;
        // The response is checked for null before its code is read. Code (byte) -124 switches the
        // status to 1048578; no response, or any other code, keeps 1048580.
        if (request.response() != null
            && request.response().isResponseCode((byte) -124))
        {
            code = 1048578; 
        }
        
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_GET", code, _data);
    }
}
    
    @Override
    public void onEnterGroupResult(boolean successful, long groupId, String resultText, CinTransaction request)
    {
        // The self contact is fetched on every call but used only on success, where it must not be
        // null.
        TContact _selfContact = RCSAppContext.getInstance().getSelfContact();
        if (successful) {
            Organize _newOrganize = new Organize();
            _newOrganize.groupId = groupId;
            // Same as the new-group branch of list sync: a placeholder row, then initialize with
            // version 0L, whose reply arrives in onInitOk.
            OrganizeDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), _newOrganize);
            sendMessage(initialize(groupId, _selfContact.getUserId(), 0L));
        }
        
        Bundle _result = new Bundle();
        _result.putLong("organize_id", groupId);
        // Both notifications are sent whether or not the entry succeeded; receivers get only the
        // group id.
        CoreService.sendToMain("NOTIFY_ORGANIZE_CREATED", 1048576, _result);
        CoreService.sendToMain("NOTIFY_ORGANIZE_ENTER", 1048579, _result);
        
    }
    


//    解散群
@Override
public void dismissGroup(long p_groupId, CinTransaction p_request)
{
    // Runs the same local cleanup as onQuitOk; only the notifications differ.
    ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
    /* 删除群表 */
    OrganizeDAO.delete(_cr, p_groupId);
    /* 删除群成员表 */
    synchronized (OrganizeMappingDAO.SyncTag)
    {
        OrganizeMappingDAO.delete(_cr, p_groupId);
    }
    RCSSession _session = SessionDAO.getSession(_cr, p_groupId);
    if (_session != null)
    {
        SessionDAO.delete(_cr, p_groupId);
        ProviderExecSQL.deleteTable(_cr, "message" + _session.getSessionId());
    }
    Bundle bundle = new Bundle();
    bundle.putLong("organize_id", p_groupId);
    CoreService.sendToMain("NOTIFY_ORGANIZE_DISMISS", 1048579, bundle);
    // The UI refresh here is sent with 1048580, not the 1048579 used after a quit.
    CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", 1048580,bundle);
}

    @Override
    public void dismissGroupFailed(long p_groupId, CinTransaction p_request) 
    {
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_groupId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_DISMISS", 1048580, _data);
	}

    //服务区同意入群
    @Override
    public void onYesOrNoAdoptInvite(long p_organizeId)
    { 
        // Only notifies; no local table changes.
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048577, _data);
    }
    
   //失败
    @Override
    public void onYesOrNoAdoptInviteFailed(long p_organizeId,CinTransaction p_request)
    {
        // A fixed text goes to the toast here instead of a server reason.
        WorkerUtil.showToast("onYesOrNoAdoptInviteFailed", p_request);
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048580, _data);
    }
    
    
    // 更新群管理员
    @Override
    public void adminUpDate(long p_organizeId, long p_adminId) 
    {
        // Read-modify-write of the stored row. If the group is not stored, nothing is written, but
        // the notification is still sent.
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
        Organize _organize = OrganizeDAO.getOrganize(_cr, p_organizeId);
        if (_organize != null)
        {
            _organize.admin = p_adminId;
            OrganizeDAO.update(_cr, _organize);
        }
    
        Bundle _data = new Bundle();
        _data.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_UPDATE_ADMIN", 1048579, _data);
	}
    
    // 更新群管理员失败
    @Override
    public void adminUpDateFailes(long p_organizeId) 
    {
    	 Bundle _data = new Bundle();
         _data.putLong("organize_id", p_organizeId);
         CoreService.sendToMain("NOTIFY_ORGANIZE_UPDATE_ADMIN", 1048580, _data);
	}

    //通知UI刷新群列表，群邀请成员通知
    @Override
    public void onGroupInvite(long groupid)
    {
        // Notifies only; the invited group is not stored here.
        Bundle _data = new Bundle();
        _data.putLong("organize_id", groupid);
        CoreService.sendToMain("NOTIFY_JOINED_NOTIFY", 1048577,_data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", 1048576,_data);
    }
    
    @Override
    public void onGroupInviteFailed(long organizeId, CinTransaction request)
    {
    }
   
    @Override
    public void onSeekOrganize(ArrayList<Long> p_list) {
        Bundle p_bundle = new Bundle();
        // The whole id list goes as one Serializable under "list".
        p_bundle.putSerializable("list", p_list);
        CoreService.sendToMain("NOTIFY_ORGANIZE_SEEK", 1048579, p_bundle);
    }
    
    @Override
    public void onSeekOrganizeFailed(long p_organizeId, CinTransaction p_request)
    {
        ContentResolver _cr = CoreContext.getInstance().getContext().getContentResolver();
        // Only the group id and the failure status are sent.
        Bundle p_bundle = new Bundle();
        p_bundle.putLong("organize_id", p_organizeId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_SEEK", 1048580, p_bundle);
    }


    public void sendRequest(CinMessage message, String traceId)
    {
        // Writes an empty trace entry, then forwards the request with its trace id.
        Trace.T("");
        super.sendRequest((CinRequest)message, traceId);
    }
}
