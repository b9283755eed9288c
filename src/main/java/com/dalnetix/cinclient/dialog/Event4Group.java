/*
 * Callback contract for discussion-group (群) operations, extending Event4Dialog, so an implementer
 * must also supply that interface's methods. Request results arrive as OK/Failed method pairs, and
 * pushed changes to a group, such as renames, member departures, portrait updates and destruction,
 * arrive as separate notifications. Most methods receive the CinGroup they concern, with results
 * carried as member lists, id lists, raw byte data or Object[] rows. The interface also holds one
 * static list of revoked messages that every implementer and caller shares.
 */
package com.dalnetix.cinclient.dialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public interface Event4Group extends Event4Dialog
{
	/**
	 * 取讨论组(群)通知回调
	 */
	//取讨论组(群)Id通知
	public void onGetGroupIdsOk(List<Long> groupIds);
	
	/**
	 * Takes no argument, so the implementer learns only that the id fetch failed, not why or for
	 * which request.
	 */
	public void onGetGroupIdsFailed();
	
	//创建讨论组(群)信息
	public void OnGroupCreateUserIdReceived(CinGroup cinGroup);
	
	/**
	 * Each row is an untyped Object[], so the element order must match whatever code fills the
	 * list; offlineTime applies to the whole list rather than to each row.
	 */
	public void onGroupMessageListReceived(LinkedList<Object[]> messageList,long offlineTime);
	
	/**
	 * 取讨论组(群)消息回调
	 */
	public void onMessageReceived(ClientMessage clientMessage, ArrayList<Long> originator);
	//接收群视频消息
	public void onVideoMessageReceived(final ClientMessage message,final ArrayList<Long> originator);
	//创建讨论组(群)
	public void OnGroupCreateFailed(CinGroup cinGroup);				
	
	public void OnGroupCreated(CinGroup cinGroup);							
	
	//讨论组(群)类型,多人会话与群的修改回调
	public void OnGroupTypeUpdate(CinGroup cinGroup,long lType);				
	//初始化讨论组(群)回调
	public void OnInitializeFailed(CinGroup cinGroup);
	
	/**
	 * Short overload with only the member list; the implementer must also provide the long
	 * overload below.
	 */
	public void OnInitializeOK(CinGroup cinGroup,ArrayList<CinGroupMember> cinGroupMemberList);
	
	/**
	 * Long overload that passes owner, member limit, creation time and version as separate values,
	 * with admins and blocked members as their own lists.
	 */
	public void OnInitializeOK(CinGroup cinGroup,long ownerID,long iMaxMember,long iCreateTime,long iVersion,ArrayList<CinGroupMember> MemberList,ArrayList<CinGroupMember> Adminlist,ArrayList<CinGroupMember> AllBlockedMemberList);
	//获取讨论组(群)成员信息回调
	public void OnGetGroupBasicInfoFailed(CinGroup cinGroup);
	
	public void OnGetGroupBasicInfoOk(CinGroup cinGroup);
	
	/**
	 * Overload that passes the name, owner id and type directly instead of leaving them to be read
	 * from cinGroup.
	 */
	public void OnGetGroupBasicInfoOk(CinGroup cinGroup,String sName,long lOwerId,long lType);
	
	public void OnInviteGroupMemberSetInfoFailed(CinGroup cinGroup);						
	
	public void OnInviteGroupMemberSetInfoOK(CinGroup cinGroup,List<CinGroupMember> cinGroupMemberList,long TimeStamp);	
	/**
	 * A missing portrait has its own callback apart from OnTakeGroupPortraitFailed, so the two
	 * outcomes can be handled differently.
	 */
	public void OnTakeGroupPortraitNotExist(CinGroup cinGroup);							
	
	public void OnTakeGroupPortraitFailed(CinGroup cinGroup);							
	
	/**
	 * data holds the portrait's raw bytes as received.
	 */
	public void OnTakeGroupPortraitOK(CinGroup cinGroup,byte[] data);
	
	public void OnUploadGroupPortraitOK(CinGroup cinGroup);
	
	public void OnUploadGroupPortraitFailed(CinGroup cinGroup);							//修改讨论组(群)头像
	
	public void OnGroupPortraitUpdateOK(CinGroup cinGroup);
	
	public void OnGroupPortraitUpdateFailed(CinGroup cinGroup);
	
	public void OnGroupTopicUpdateOK(CinGroup cinGroup);
	
	public void OnGroupTopicUpdateFailed(CinGroup cinGroup);
	
	public void OnInviteBuddyOK(CinGroup cinGroup,ArrayList<Long> list,long lTimeStamp);
	
	public void OnInviteBuddyFailed(CinGroup cinGroup);
	
	public void OnKickBuddyOutOK(CinGroup cinGroup,long Buddyid);						
	
	public void OnKickBuddyOutFailed(CinGroup cinGroup);								
	
	public void OnGroupMembersReset(CinGroup cinGroup,ArrayList<CinGroupMember> list);
	
	public void OnGroupNameUpdated(CinGroup cinGroup,long lid,long lTime);
	
	public void OnGroupMemberLeaved(CinGroup cinGroup,ArrayList<Long> arrayList,long lid,long time);
	
	public void OnGroupPortraitUpdated(CinGroup cinGroup,long gid,long lTime);
	
	public void OnGroupDestroyed(CinGroup cinGroup);
	
	public void OnJionGroupOk(CinGroup cinGroup);										
	
	/**
	 * Unlike most failure callbacks here, this one carries a long lType alongside the group.
	 */
	public void OnJionGroupFailed(CinGroup cinGroup,long lType);							
	
	public void OnGroupMemberUpdated(CinGroup cinGroup,ArrayList<CinGroupMember> cinGroupMemberList,long lParam,long lTime);
	
	public void OnUpdateGroupMemberInfoOK(CinGroup cinGroup,CinGroupMember cinGroupMember);
	
	public void OnUpdateGroupMemberInfoFailed(CinGroup cinGroup);							
	
	public void OnGroupMaxMemberUpdated(CinGroup cinGroup,long max,long operator);
	
	public void OnQuitGroupOK(CinGroup cinGroup);
	
	public void OnQuitGroupFailed(CinGroup cinGroup);						
	//解散讨论组(群)						
	public void onDissolutionGroupOK(CinGroup cinGroup);
	
	public void onDissolutionGroupFailed(CinGroup cinGroup);

	/**
	 * @param gid
	 */
	public void getGroupOffline4PackageOK(long gid);
	/**
	 * Gets no group id, unlike getGroupOffline4PackageOK, so the implementer cannot tell from the
	 * arguments which group's fetch failed.
	 */
	public void getGroupOffline4PackageFailed();
	
	/***
	 * 获取群號
	 * @param groupId
	 */
	public void onOnGroupVideoId(long groupId);
	
	/**
	 * 更新群人数的回调
	 * @param cinGroup
	 */
	public void updateGroupMaxNumberOK(CinGroup cinGroup);
	/**
	 * Takes no argument, unlike updateGroupMaxNumberOK, which receives the group.
	 */
	public void updateGroupMaxNumberFailed();
	
	/**** 获取群视频ID的回调*/
	public void OnGroupVideoIdUpdateOK(CinGroup cinGroup);
	public void OnGroupVideoIdFailed(CinGroup cinGroup);
	
/***
 * 分页消息列表回调
 */
	public void onGetGroupOffline4Package(LinkedList<Object[]> list, long gid,boolean hasMore);
	
/***
 * 全部消息列表回调
 */
	public void onGetGroupOffline4Package(LinkedList<Object[]> list, long gid);
	
	//修改群成员signmask(屏蔽群)
	public void onUpdateGroupmemberMaskOK(CinGroup cinGroup, CinGroupMember cinGroupMember);
	
	public void onUpdateGroupmemberMaskFailed(CinGroup cinGroup);
	
	//获取单个群在线消息
	public void onGetGroupOffline4PackageFailed(CinGroup cinGroup);
	
	
	//验证用户在群中
	public void checkUserInGroupOK();
	/**
	 * None of the three outcomes carries arguments, so the implementer must track which check is
	 * outstanding on its own.
	 */
	public void checkUserInGroupFailed();
	public void checkUserInGroupNoExist();
	
	/***
	 * 撤回群体消息离线推送
	 * @param clientMessage
	 */
	void notifyMessageRevokeOffline(ClientMessage clientMessage);
	
	public void initializeGroupACKSPackageOk();
	/**
	 * Unlike most failure callbacks here, errCode passes the reason as an int.
	 */
	public void initializeGroupACKSPackageFailed(int errCode);
	
	public void OnChangeGroupManagerOK(CinGroup cinGroup);
	public void OnChangeGroupManagerFailed(CinGroup cinGroup);
	/**
	 * A missing permission gets its own callback apart from the general failure.
	 */
	public void OnChangeGroupManagerNotPermission(CinGroup cinGroup);
	public void OnChangeGroupManagerHandler(CinGroup cinGroup, long sid, long rid);
	/**
	 * 群体消息撤回
	 * @param m
	 */
	public void notifyPublicMessageRevokeOffline(final ClientMessage m);

	/**
	 * As an interface field it is implicitly public, static and final: the reference cannot
	 * change, but the ArrayList contents can, and one list is shared by every user of this
	 * interface; ArrayList is not synchronized.
	 */
	public static List<ClientMessage> revokeList=new ArrayList<ClientMessage>();//撤回消息
}
