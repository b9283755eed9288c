/*
 * Downloads the contact list from the chat server, adds bank customer data to it, and writes it to
 * the local contact database in one batch. A full or diff request goes out through the base
 * handler. Its success callback fills the shared friend map and id list, a UserCardEngine loads
 * user cards, and doI0052 then drains the id list 50 at a time through HTTP requests.
 * checkUserBlockList leads to onGetBlockListOK, which applies the database batch, stores versions
 * and broadcasts. While mStatus is STATUS_DOWNLOAD_COMPLETED a run is in progress, and repeated
 * requests and result callbacks return early until it is reset to STATUS_FREE.
 */
package com.icbc.oisc.imlite.core.manager;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclient.service.contact.ContactIMSerciceTypeInfo;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cinclient.service.contact.UrapportBuddy;
import com.dalnetix.cinclient.service.contact.UrapportContactHandler;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.core.BroadcastHelper;
import com.icbc.oisc.imlite.core.engine.UserCardEngine;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.manager.SystemParamManager;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.ContextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreContactManager extends UrapportContactHandler {

    /**
     * Non-robot user ids of the current run. It is passed to UserCardEngine and then consumed from
     * the front by doI0052, so it is empty once every I0052 request has gone out.
     */
    private ArrayList<Long> mUserIdList;
    /**
     * Friends of the current run keyed by user id, robot ids included. onGetBlockListOK inserts
     * its values into the contact table.
     */
    private Map<Long, ContactFriend> mContactFriendMap;
    /**
     * User cards returned by UserCardEngine. doI0052 writes bank fields into these same objects,
     * and only ids present here receive that data.
     */
    private Map<Long, UserCard> mUserCardMap;
    /**
     * Cached own card. It is filled only once the card has a non-empty bank user id, and cleared
     * when the account id is 0.
     */
    private UserCard cacheSelfCard = null;
    private Object mLocker = new Object();

    public CoreContactManager() {
        mUserIdList = new ArrayList<>();
        mContactFriendMap = new HashMap<>();
        mUserCardMap = new HashMap<>();
    }

    /**
     * 全量下载通讯录
     */
    public void getFriendListICBC(long version) {
        Log.i("imlite", "开始获取好友关系表 getFriendListICBC:"+version);
        // STATUS_DOWNLOAD_COMPLETED is set when a result starts processing and reset at the end,
        // so this skips new requests while a run is still being written.
        if (mStatus == STATUS_DOWNLOAD_COMPLETED) {
            return;
        }
        // A positive version sends a diff request, answered by getFriendDiffListOK. Zero or below
        // sends a full request, answered by getFriendListOK.
        if (version > 0) {
            super.getFriendDiffList(version);
        } else {
            super.getFriendList(version);
        }
    }

    public long getBlockListVersion() {
        // Any failure reading the server block-list version yields 0, which checkUserBlockList
        // then compares with the stored version.
        try {
            return IMCore.getInstance().getCinClientManager().getUser().getBlackContactVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public UserCard getSelfCard() {
        // Account id 0 means no signed-in user, so the cache is dropped and null returned.
        long self_id = IMCore.getSystemSetting().mAccountID;
        if (self_id == 0) {
            cacheSelfCard = null;
            return null;
        }
        if (cacheSelfCard != null) {
            return cacheSelfCard;
        }
        UserCard selfCard = UserCardDAO.getInstance().queryUserCard(self_id);
        if (selfCard == null) {
            selfCard = new UserCard(self_id);
        }
        // A card without a bank user id is returned but not cached, so the next call reads the
        // database again.
        if (!TextUtils.isEmpty(selfCard.getIcbc_user_id())) {
            cacheSelfCard = selfCard;
        }
        return selfCard;
    }

    @Override
    public void getUserBlockListOk(List<UrapportBuddy> list) {
        // Result of getUserBlockList: only the user ids are kept and handed to onGetBlockListOK.
        List<Long> blockList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            blockList.add(list.get(i).getUserId());
        }
        onGetBlockListOK(blockList);
    }

    @Override
    public void getUserBlockListFailed() {
        // Null makes onGetBlockListOK write the contact batch but leave the block table and its
        // stored version untouched.
        onGetBlockListOK(null);
    }

    /**
     * Largest number of user ids sent in one I0052 request.
     */
    final int MAX_DOWNLOAD_NUM = 50;

    @Override
    public void getFriendListOK(LinkedList<FriendBodyInfo> data, long version) {
        Log.i("imlite", "getFriendListOK");
        for(FriendBodyInfo fbi: data){
            Log.i("imlite", "friendBodyInfo:"+fbi.getUserId());
        }
        // Drops this result if another run is already being processed.
        if (mStatus == STATUS_DOWNLOAD_COMPLETED) {
            return;
        }
        mStatus = STATUS_DOWNLOAD_COMPLETED;
        doI0052ErrorFlag = false;
        // Clears all state of a previous run. DELETE_OP_ALL makes onGetBlockListOK wipe every
        // contact row except friend_type 9 before inserting this list.
        mContactFriendMap.clear();
        mUserCardMap.clear();
        mUserIdList.clear();
        mDeleteUserIdList.clear();
        mDeleteOp = DELETE_OP_ALL;
        this.dVersion = version;

        // An empty full list ends the run here without touching the database or any stored
        // version.
        if (data == null || data.size() <= 0) {
            //down load ok
            mStatus = STATUS_FREE;
            IMCore.getInstance().getCinClientManager().afterGetContactList();
            return;
        }

        for (FriendBodyInfo friendBodyInfo : data) {
            long userId = friendBodyInfo.getUserId();

            ContactFriend contactFriend = new ContactFriend(friendBodyInfo);
            mContactFriendMap.put(userId, contactFriend);

            // Ids in the robot range get a public account card and never go through UserCardEngine
            // or I0052. They stay in mContactFriendMap and are still inserted as friends.
            if (isRobotId(userId)) {
                // 处理机器人账号
                try {
                    IMCore.getInstance().getPublicThirdAcountManagerCore().takePublicAccountCard(userId, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mUserIdList.add(userId);
            }
        }

        if (mUserIdList.size() > 0) {
            UserCardEngine userCardEngine = new UserCardEngine(mUserIdList, new UserCardEngine.UserCardEngineBatchListener() {
                @Override
                public void updateOneBatch() {
                    //empty
                }

                @Override
                public void updateComplete(List<UserCard> cards) {
                    // Runs once all card batches are done. A non-empty nick name on the card that
                    // differs from the friend's replaces the friend's name and its pinyin, so the
                    // stored contact matches the card.
                    if (cards != null && cards.size() > 0) {
                        for (UserCard userCard : cards) {
                            mUserCardMap.put(userCard.getUser_id(), userCard);
                            ContactFriend contactFriend = mContactFriendMap.get(userCard.getUser_id());
                            if (contactFriend != null && !TextUtils.isEmpty(userCard.getNick_name())
                                    && !userCard.getNick_name().equals(contactFriend.getNick_name())) {
                                String newNickName = userCard.getNick_name();
                                contactFriend.setNick_name(newNickName);
                                contactFriend.updatePinYin(newNickName);
                            }
                        }
                    }
                    // Starts the I0052 chain even when no cards came back; the records then find
                    // no card and are skipped.
                    doI0052();
                }

                @Override
                public void updateOneBatchFailed() {
                    //empty
                }
            });
            userCardEngine.start();
        } else {
            // Every id was a robot, so doI0052 goes straight to the block-list step.
            doI0052();
        }
    }

    /**
     * Set when any I0052 request fails or its JSON cannot be read. It keeps the success flag and
     * the contact version from being stored, and is reset at the start of each run.
     */
    private boolean doI0052ErrorFlag = false;

    /**
     * Sends one I0052 request per call and calls itself again from the response callbacks until
     * mUserIdList is empty, then finishes through checkUserBlockList. For example, 120 ids go out
     * as 50, 50 and 20, and the fourth call finds the list empty.
     */
    private void doI0052() {
        if (mUserIdList.size() == 0) {
            // The success flag is written only when no batch of this run failed.
            if (!doI0052ErrorFlag) {
                SystemParam systemParam = new SystemParam();
                systemParam.setParamBigType("Customer_Param");
                systemParam.setParamSmallType("DO_I0052_SUCCESS_FLAG");
                systemParam.setParamValue("1");
                SystemParamDAO.getInstance().replaceSystemParam(systemParam);
            }
            checkUserBlockList();
            return;
        }
        int downLoadNum;
        // downLoadNum is the smaller of the remaining count and 50.
        if (mUserIdList.size() > MAX_DOWNLOAD_NUM) {
            downLoadNum = MAX_DOWNLOAD_NUM;
        } else {
            downLoadNum = mUserIdList.size();
        }
        StringBuffer mUserIdListStringBuf = new StringBuffer();
        // Each id is removed as it is appended, so a batch is never sent twice; ids of a failed
        // batch are not sent again in this run.
        Iterator<Long> iterator = mUserIdList.iterator();
        for (int i = 0; i < downLoadNum; i++) {
            // Ids 101 and 102 build ",101,102", and the leading comma is cut below to give
            // "101,102".
            mUserIdListStringBuf.append("," + iterator.next());
            iterator.remove();
        }

        HashMap reqParams = new HashMap<>();
        reqParams.put("Channel", "IM");
        reqParams.put("fCode", "I0052");
        // The own account id is sent as the routing value.
        reqParams.put("haproxyRouter", String.valueOf(IMCore.getSystemSetting().mAccountID));
        reqParams.put("IMUseridList", mUserIdListStringBuf.substring(1));//去掉第一个逗号
        reqParams.put("RETUAN_PACKAGE_TYPE", "1");

        OISCHttpReqEntity reqEntity = new OISCHttpReqEntity();
        reqEntity.setReqParams(reqParams);
        reqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);

        new ChildThreadNetworkRequest(reqEntity, null, new AsyncSuccessCallBack() {
            @Override
            public void onCallBack(OISCHttpRespEntity result) {
                String jsonString = result.getStringValue("RETUAN_JSON_STRING");
                try {
                    // Expects PRIVATE.Record to be an array. A missing key throws JSONException,
                    // which marks the run as failed but still moves on to the next batch.
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject privateJsonObject = jsonObject.getJSONObject("PRIVATE");
                    JSONArray recordArray = privateJsonObject.getJSONArray("Record");
                    if (recordArray != null && recordArray.length() > 0) {
                        for (int i = 0; i < recordArray.length(); i++) {
                            JSONObject recordObject = recordArray.getJSONObject(i);
                            // Records are matched to cards by IMUserid, and ids without a card in
                            // mUserCardMap are skipped. Any missing field throws and stops the
                            // rest of this response.
                            long userId = Long.valueOf(recordObject.getString("IMUserid"));
                            UserCard userCard = mUserCardMap.get(userId);
                            if (userCard != null) {
                                recordObject.getString("ICBCUserid"); //工行ID
                                userCard.setIcbc_user_id(recordObject.getString("ICBCUserid"));
                                userCard.setIcbc_real_name(recordObject.getString("CustRealName")); //真实姓名
                                userCard.setIcbc_user_name(recordObject.getString("ICBCUserName")); //工行昵称
                                userCard.setIcbc_sex(recordObject.getString("Sex")); //性别
                                userCard.setIcbc_IsPrivate(recordObject.getString("IsPrivate")); //是否私行客户
                                userCard.setIs_personal_finance_cust(recordObject.getString("IsPersonal")); //是否为个人金融客户
                                userCard.setIs_credit_card_cust(recordObject.getString("IsCreditVip")); //是否为信用卡白金卡及以上客户
                                userCard.setIcbc_private_bank_Id(recordObject.getString("CrmId")); //私行客户经理员工号
                                String custType = recordObject.getString("CustType");
                                userCard.setCustomer_type(custType);
                                // CustType 1 or 2 gives user type 1. CustType 3 gives user type 2
                                // and takes MgrNickName as the nick name. Any other value leaves
                                // the user type as it was.
                                if ("1".equals(custType) || "2".equals(custType)) { //个人客户或白金卡及以上客户
                                    userCard.setUser_type("1");
                                } else if ("3".equals(custType)) { //客户经理
                                    userCard.setUser_type("2");
                                    userCard.setNick_name(recordObject.getString("MgrNickName"));
                                }
                                userCard.setIcbc_customer_manager_orgName(recordObject.getString("StruName")); //客户经理所属机构名称
                                userCard.setIcbc_customer_manager_OfficePhone(recordObject.getString("OfficePhone")); //客户经理办公电话
                                userCard.setIcbc_star_level(recordObject.getString("StarLevel")); //星级
                                userCard.setManager_type(recordObject.getString("CRMType")); //CRM角色类型
                                userCard.setManager_role(recordObject.getString("CRMRoleDesc")); //CRM角色名称
                                userCard.setIs_white_list(recordObject.getString("WhiteFlag")); //是否为白名单客户
                                userCard.setMgr_nick_name(recordObject.getString("MgrNickName")); //客户经理昵称
                                userCard.setIsPrivateMgr(recordObject.getString("IsPrivateMgr")); //客户经理是否为对私客户经理
                                userCard.setIsPersonalMgr(recordObject.getString("IsPersonalMgr")); //客户经理是否为个人金融客户经理
                                userCard.setIsCreditVipMgr(recordObject.getString("IsCreditVipMgr")); //客户经理是否为对公白金客户经理
                                userCard.setAddFriendSwitch(recordObject.getString("AddFriendSwitch")); //是否开通加好友功能
                                userCard.setSocialChatSwitch(recordObject.getString("SocialChatSwitch")); //是否开通社交聊天功能
                                userCard.setCreatGroupSwitch(recordObject.getString("CreatGroupSwitch")); //是否开通创建群功能
                                userCard.setAutoServiceSwitch(recordObject.getString("IntelligentFlag")); //是否开通工行智能客服功能
                                userCard.setEmployeeICBCUserId(recordObject.getString("EmployeeICBCUserId")); //对应的工行员工ID
                                userCard.setManagerFlag(recordObject.getString("ManageType")); //工行ID对应客户的管户模式
                                userCard.setManagerICBCUserId(recordObject.getString("ManageICBCUserId")); //客户、员工的第一管户经理工行ID
                                userCard.setIcbc_mobile_no(recordObject.getString("Mobile")); //客户、员工的手机号码
                            }
                        }
                    }
                } catch (JSONException e) {
                    doI0052ErrorFlag = true;
                    e.printStackTrace();
                }
                // Called after the catch so the chain continues whether or not parsing succeeded.
                doI0052();
            }
        }, new AsyncFailedCallBack() {
            @Override
            public void onCallBack(OISCHttpRespEntity result) {
                // A failed request also moves on to the next batch and only marks the run as
                // failed.
                doI0052ErrorFlag = true;
                doI0052();
            }
        }).doExecute();
    }

    /**
     * Final step of both download paths and also the target of the block-list callbacks. Contact
     * writes happen only while a run is in progress; block-list updates and the notifications
     * happen on every call.
     */
    private void onGetBlockListOK(List<Long> blockedList) {
        if (mStatus == STATUS_DOWNLOAD_COMPLETED) {
            //download ok and update contact friend table
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // Full runs delete all rows whose friend_type is not 9; diff runs delete only the ids
            // the server reported as removed.
            if (mDeleteOp == DELETE_OP_ALL) {
                ContentProviderOperation cpob = ContentProviderOperation
                        .newDelete(IMDBProvider.getDataBaseUri("contact_friend"))
                        .withSelection("friend_type != 9", null)
                        .build();
                operations.add(cpob);
            } else if (mDeleteOp == DELETE_OP_PART && mDeleteUserIdList.size() > 0) {
                for (long userId : mDeleteUserIdList) {
                    ContentProviderOperation cpob = ContactFriendDAO.getInstance().newDeteleContactFriend(userId);
                    operations.add(cpob);
                }
            }

            if (mContactFriendMap.size() > 0) {
                operations.addAll(ContactFriendDAO.getInstance().newInsertContactFriends(mContactFriendMap.values()));
            }
            // onKeepAliveOk gets the new version before the card operations are added and before
            // the batch is applied, so it is called even if the batch later fails.
            if(operations.size()>0){
                IMCore.getInstance().getCinClientManager().onKeepAliveOk(dVersion);
            }
            if (mUserCardMap.size() > 0) {
                // Card updates go into the same batch, after the friend inserts.
                operations.addAll(UserCardDAO.getInstance().newReplaceUserCardsOnlyIMInfo(mUserCardMap.values()));
            }

            // A failed batch is logged and keeps the new version from being stored. The status is
            // still reset below.
            boolean batchFailed = false;
            try {
                ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, operations);
            } catch (RemoteException e) {
                batchFailed = true;
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                batchFailed = true;
                e.printStackTrace();
            }

            // The version is stored only when every I0052 batch and the database write succeeded,
            // so a partly failed run leaves the old version in place.
            if (!doI0052ErrorFlag && !batchFailed) {
                SystemParamManager.insertOrUpdateSystemParam("contact_friend", "contact_friend_version", String.valueOf(this.dVersion));
            }
            // The run ends here even if the batch failed, so the next getFriendListICBC call is
            // accepted.
            mStatus = STATUS_FREE;
            mDeleteOp = DELETE_OP_NO;
        }
        // Null means the block list could not be fetched, so the old block data and its version
        // stay.
        if (blockedList != null) {
            ContactFriendDAO.getInstance().updateContactBlockFriendTable(blockedList);
            // Stores the server block-list version, read again through getBlockListVersion (0 on
            // failure).
            SystemParamManager.insertOrUpdateSystemParam("contact_friend", "contact_friend_block_list_version", String.valueOf(getBlockListVersion()));
        }
        IMCore.getInstance().getCinClientManager().afterGetContactList();
        // Notifies listeners that contacts changed; this is sent even when the call only handled
        // block data.
        Intent intent = new Intent();
        intent.putExtra("dataType", 70);
        intent.putExtra("operationType", 1048577);
        BroadcastHelper.notifyEvent(17, intent);
    }

    /**
     * Fetches the block list from the server when no version is stored or the stored one differs
     * from the server's. Otherwise it rebuilds the list from the locally blocked friends and goes
     * straight to onGetBlockListOK. The stored value must parse as a long.
     */
    private void checkUserBlockList() {
        String systemParamBlockList = SystemParamManager.getSystemParam("contact_friend", "contact_friend_block_list_version");
        long blockListVersionServer = getBlockListVersion();
        if (TextUtils.isEmpty(systemParamBlockList)) {
            getUserBlockList();
            return;
        }
        if (blockListVersionServer != Long.valueOf(systemParamBlockList)) {
            //需要获取屏蔽列表
            getUserBlockList();
            return;
        }

        // queryFriendList(true) reads the blocked friends already in the local table.
        List<ContactFriend> blackFriends = ContactFriendDAO.getInstance().queryFriendList(true);
        List<Long> blockedList = new ArrayList<>();
        if (blackFriends != null && blackFriends.size() > 0) {
            for (ContactFriend blackFriend : blackFriends) {
                blockedList.add(blackFriend.getUser_id());
            }
        }
        onGetBlockListOK(blockedList);
    }

    @Override
    public void handleOK(byte b, int operation, long userId) {

    }

    @Override
    public void handleFailed(byte b, byte errorCode, String errorInfo, int operation) {

    }

    @Override
    public void processing(byte i, int i1) {
    }

    @Override
    public void remarkFriendOK(FriendBodyInfo remarkFriend) {
    }

    @Override
    public void remarkFriendFailed() {
    }

    @Override
    public void getFriendListFailed() {
        // Ends the run without writing anything, so a later request is accepted.
        mStatus = STATUS_FREE;
        IMCore.getInstance().getCinClientManager().afterGetContactList();
    }

    /**
     * Only resets dVersion and leaves mStatus as it is. A run in progress still finishes and would
     * then pass -1 to onKeepAliveOk and store -1; the next result callback overwrites the value.
     */
    public void stopDownLoadFriend() {
        //此处可以去除handle监听
        dVersion = -1;
    }

    /**
     * STATUS_DOWNLOAD_COMPLETED is set when a result begins processing, not when it is done.
     * onGetBlockListOK, an empty full list or a failure callback clears it.
     */
    private int mStatus = STATUS_FREE;
    final static int STATUS_FREE = -1;//空闲状态
    final static int STATUS_DOWNLOAD_COMPLETED = 1;//完成下载

    /**
     * Chosen by the kind of result: DELETE_OP_ALL for a full list and DELETE_OP_PART for a diff.
     * It is set back to DELETE_OP_NO after the batch.
     */
    private int mDeleteOp = DELETE_OP_NO;
    final static int DELETE_OP_NO = 0;//不操作
    final static int DELETE_OP_ALL = 1;//操作全体
    final static int DELETE_OP_PART = 2;//部分操作
    /**
     * Ids that a diff reported as removed (friend state 1), deleted one by one under
     * DELETE_OP_PART.
     */
    private List<Long> mDeleteUserIdList = new ArrayList<>();
    /**
     * Version returned with the current result. It is passed to onKeepAliveOk and stored as
     * contact_friend_version on success.
     */
    private long dVersion =-1;

    /**
     * 获取联系人增量变化
     */
    @Override
    public void getFriendDiffListOK(LinkedList<FriendBodyInfo> data, long version) {
        Log.i("imlite", "getFriendDiffListOK:"+data.size());
        Log.i("imlite", "Version:"+version);
        if (mStatus == STATUS_DOWNLOAD_COMPLETED) {
            return;
        }
        mStatus = STATUS_DOWNLOAD_COMPLETED;
        doI0052ErrorFlag = false;
        mContactFriendMap.clear();
        mUserCardMap.clear();
        mUserIdList.clear();
        mDeleteUserIdList.clear();
        mDeleteOp = DELETE_OP_PART;
        this.dVersion = version;
        LinkedList<FriendBodyInfo> addList = new LinkedList<>();
        for (FriendBodyInfo friendBodyInfo : data) {
            // Friend state 1 means removal; every other state is treated as an add or update.
            if (friendBodyInfo.get_friendstate() == 1) {//好友走删除逻辑
                mDeleteUserIdList.add(friendBodyInfo.getUserId());
            }else{//好友走更新逻辑
                addList.add(friendBodyInfo);
            }
        }
        // A diff with only removals, or with nothing, skips card loading. doI0052 finds the id
        // list empty and moves to the block-list step, which still applies the deletions.
        if(addList.size()<=0){
            //增量更新
            doI0052();
            return;
        }

        // Same handling as the full list from here on, but only for added or changed friends.
        for (FriendBodyInfo friendBodyInfo : addList) {
            long userId = friendBodyInfo.getUserId();

            ContactFriend contactFriend = new ContactFriend(friendBodyInfo);
            mContactFriendMap.put(userId, contactFriend);

            if (isRobotId(userId)) {
                // 处理机器人账号
                try {
                    IMCore.getInstance().getPublicThirdAcountManagerCore().takePublicAccountCard(userId, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mUserIdList.add(userId);
            }
        }

        if (mUserIdList.size() > 0) {
            UserCardEngine userCardEngine = new UserCardEngine(mUserIdList, new UserCardEngine.UserCardEngineBatchListener() {
                @Override
                public void updateOneBatch() {
                    //empty
                }

                @Override
                public void updateComplete(List<UserCard> cards) {
                    if (cards != null && cards.size() > 0) {
                        for (UserCard userCard : cards) {
                            mUserCardMap.put(userCard.getUser_id(), userCard);
                            ContactFriend contactFriend = mContactFriendMap.get(userCard.getUser_id());
                            if (contactFriend != null && !TextUtils.isEmpty(userCard.getNick_name())
                                    && !userCard.getNick_name().equals(contactFriend.getNick_name())) {
                                String newNickName = userCard.getNick_name();
                                contactFriend.setNick_name(newNickName);
                                contactFriend.updatePinYin(newNickName);
                            }
                        }
                    }
                    doI0052();
                }

                @Override
                public void updateOneBatchFailed() {
                    //empty
                }
            });
            userCardEngine.start();
        } else {
            doI0052();
        }
    }

    @Override
    public void getFriendDiffListFailed() {
        // Unlike an empty diff, this writes nothing and leaves the stored version unchanged.
        mStatus = STATUS_FREE;
        IMCore.getInstance().getCinClientManager().afterGetContactList();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    // TODO 需要移动的方法

    private boolean isRobotId(long userId) {
        // Both bounds are exclusive: 10000001 up to 99999998 count as robots, while 10000000 and
        // 99999999 do not.
        if (userId > 10000000 && userId < 99999999) {
            return true;
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    // TODO 暂时不需要实现的方法

    @Override
    public void userBlockOperationOk(long l, boolean b, long l1) {

    }

    @Override
    public void userBlockOperationFailed(boolean b) {

    }

    @Override
    public void addFriendOK(FriendBodyInfo friendBodyInfo) {

    }

    @Override
    public void addFriendFailed(long userId, FriendBodyInfo friendBodyInfo) {

    }

    @Override
    public void agreeAddFriendOK(long userId, FriendBodyInfo friendBodyInfo, long l) {

    }

    @Override
    public void agreeAddFriendFailed(long l) {

    }

    @Override
    public void deleteFriendOK(long userId, FriendBodyInfo friendBodyInfo) {

    }

    @Override
    public void deleteFriendFailed() {

    }

    @Override
    public void getUsersStateOK(LinkedList<Long[]> linkedLists) {

    }

    @Override
    public void getUsersStateFailed() {

    }

    @Override
    public void getFriendListBatchOK(long l) {

    }

    @Override
    public void getFriendListBatchFailed() {

    }

    @Override
    public void getRecentContactResult(ArrayList<Long> arrayList, long l) {

    }

    @Override
    public void onUploadContactsOK(long l, List<ContactIMSerciceTypeInfo> list) {

    }

    @Override
    public void onUploadContactsFailed() {

    }

    @Override
    public void removeContactOK(boolean fromServer, long userId) {

    }

    @Override
    public void removeContactFailed(boolean fromServer, byte errorCode, String errorInfo) {

    }

    @Override
    public void searchContactResult(boolean b, UrapportBuddy urapportBuddy, long l) {

    }

}
