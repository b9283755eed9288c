/*
 * Callbacks for events pushed over a client connection: logon result, registration, logoff,
 * settings and info fetches, contacts, favorites, groups and organizations, privacy settings,
 * blacklist, conference and VOIP signalling. CinClient.initialize installs a CinClientEventImpl as
 * the one static implementation, and getEvent returns it.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cinclientsocial.entity.ConfUserInfoEntity;
import com.dalnetix.cinclientsocial.entity.PublicPPMessageEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface CinClientEvent {
    /**
     * The token arrives as raw bytes, next to a long mask, time and server id.
     */
    void onLogonOK(int ver, byte[] token, long mask, long time, long serverId);

    void onLogonFailed();

    void needToRegister(String phone);

    void logoff(String sse);

    void getSettingFromServer(long type, long count, long version, long user);

    void getInfoFromServer(long keyType, int keyCount, int key1, long key2, long key3, long key4);

    void forceUpdate(String url, String desc);

    void onPublicSetFocus(long code, boolean type);

    void onFavoriteContactChanged(long code, ArrayList<CinBody> contacts);

    void onPublicReceiveMsgNotify(long code, long version, byte[] set, long count, ArrayList<PublicPPMessageEntity> ppmsg);

    void onFreeSmsQuotaChange(long type, long quota);

    /**
     * Added ids, changed contacts as whole CinMessage objects, and removed ids come in three
     * separate lists.
     */
    void onContactListChanged(long code, List<Long> add, List<CinMessage> contacts, List<Long> remove);

    void onFavoriteMsgChanged(boolean type, long code, long version, byte[] content);

    void onPCCancelUploadContactNotify();

    void onPCOfflineUploadContactNotify();

    void onPCUploadContactNotify();

    /**
     * Groups and organizations have matching callback pairs, but their parameters differ; for
     * example, onOrganizeJoinedSyncNotify takes a size that onGroupJoinedSyncNotify lacks.
     */
    void onGroupJoined(long gid, long size, String name, int count, String version);

    void onOrganizeJoined(long gid, long size, String name, int count, String version);

    void onGroupJoinedSyncNotify(long version);

    void onOrganizeJoinedSyncNotify(long version, long size);

    void onGroupInfoChanged(long gid, long size, String name, long count, int type, String version, String data);

    void onOrganizeInfoChanged(long gid, long size, String name, long count, int type, String version);

    /**
     * Takes a map from Long keys to String values, plus a boolean flag that onGroupBuddyLeave does
     * not have.
     */
    void onGroupBuddyUpdate(long version, long size, long count, String name, HashMap<Long, String> data, boolean contacts);

    void onGroupBuddyLeave(long version, long size, long count, String name, HashMap<Long, String> data);

    /**
     * Unlike the group version, this one gets a List of Long values rather than a map.
     */
    void onOrganizeBuddyUpdate(long version, long gid, long size, String name, List<Long> count, int type);

    void onOrganizeBuddyLeave(int type, long size, long count, long code, String name, HashMap<Long, String> data);

    void upDataAdminNotify(long type, long count, long code, int result);

    void onGroupCreaterChangedNotify(long type, long count, long code, long result);

    void onOrganizeCreaterChangedNotify(long type, long count, long code, long result);

    void onOrganizeSetChanged(long type, int count);

    void onGroupSetChanged(long type, int count);

    /**
     * Each of these four privacy callbacks takes only a boolean; onDNDSettingChanged adds two
     * longs.
     */
    void onMessagePreviewChanged(boolean type);

    void onSetReceiveContentChanged(boolean type);

    void onSetLastSeenChanged(boolean type);

    void onSetReceiveFriendChanged(boolean type);

    void onDNDSettingChanged(boolean type, long count, long code);
    
    void onPhoneBookChanged(long count);
    
    void onUndoMessage(long type, long count, long code);
    
    void onGetUserIdNotify();

	void blacklistChanged(boolean b, long id, boolean c, long d, String p, String cn);

	void onRejectNotify(long opUserId, long isAdmin, long newOpUserId, long confId);

	void onNoJoinedNotify(long opUserId, long confId, String hello);

	void onDismissNotify(long newOpUserId, long confId);

	void onEntryNotify(long attendee, String hello, long confId);

	/**
	 * Three separate lists are passed: Long ids and two String lists.
	 */
	void onContactListNotify(ArrayList<Long> addCon, ArrayList<String> phone,
			ArrayList<String> name);

	void onClientStatusChanged(long usrId, boolean b, long lastLogin);
	
	/**
	 * This method and the conference and VOIP callbacks below carry a redundant public modifier;
	 * interface methods are public either way.
	 */
	public void reverseContactChanged(long uid, long clientUid, String vcard, String addText);

	void selfAvatarChanged(String avatartype, byte[] image);

	public void onConf200Notify(long confId, long userId, String fromUri, String toUri);

	/**
	 * Attendees arrive as ConfUserInfoEntity objects, alongside a long code.
	 */
	public void onConfAttendeeAddOrDeleteNotify(long confId, long userId, long code, ArrayList<ConfUserInfoEntity> attendees);

	public void onConfBye(long confId, long userId, String errorCode);

	public void onConfDeleteNotify(long confId, long userId, String errorCode);

	/**
	 * VOIP callbacks identify a call by source address and user name rather than by a numeric id.
	 */
	public void onVOIP200Notify(String sourceIp, String userName, String destIp);

	public void onVoipBye(String sourceIp, String userName);
}
