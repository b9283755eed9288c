/*
 * Builds contact, friend, block-list and user-state requests for a shared CinClient, and turns
 * each transaction's reply into a call on an abstract callback that a subclass implements. Each
 * request method creates a method-1 CinRequest tagged with an event byte, opens a transaction with
 * this object as listener and sends it. onResponseReceived, onSendFailed and onTimeout later read
 * that event byte back from the request to choose a callback. Several replies are rebuilt from the
 * request's own headers rather than from the response, so the builders and the dispatcher must
 * agree on header numbers. The fields syncToken, pendingBuddies, feiliaoBuddies and version carry
 * state from a call to its reply or to a follow-up request, and initialize must run before any
 * request is sent.
 */
package com.dalnetix.cinclient.service.contact;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply the outcome callbacks declared abstract at the end. One instance can serve
 * many requests, but each call that sets one of the per-instance fields overwrites the value left
 * by the previous call.
 */
public abstract class UrapportContactHandler implements UrapportContactHandlerImpl, CinTransactionEvent
{
    List<Long> userIds;
    long       key;

    /**
     * Static, so every handler instance sends through the one client set by initialize. Until
     * initialize runs, each request method fails with a NullPointerException at createTransaction.
     */
    protected static CinClient _client;
    /**
     * Holds the token last passed to getFriendList, getFriendDiffList or getFriendBatchList. When
     * a full-list request fails with code -127, the failure branch resends this value as a batch
     * request, so a call to any of these three methods before that reply arrives changes what is
     * retried.
     */
    protected long version;

    public static void initialize(CinClient client)
    {
        _client = client;
    }

    /**
     * Constants above 0x7F are cast to byte and so become negative: 0x8B is -117 and 0x8A is -118.
     * The dispatcher compares them with the signed first byte of the request's Event value, and
     * the cast keeps those comparisons matching. UsersState is both an event byte and the header
     * id of each per-user body in getUsersState.
     */
    public static final byte UsersState = (byte) 0x8B;

    /**
     * Header id, inside each uploaded contact message, that carries the mobile number.
     */
    public static final byte Header_UploadContacts_BodyMobileNo = 0x01;

    public static final byte Event_UploadContacts    = (byte) 0x8A;
    public static final byte Event_UserBlockOpertaion= 0x5B;
    public static final byte Event_GetUserBlockList  = 0x5C;
    public static final byte Event_SearchUrapportContact = 0x5D;
    public static final byte Event_GetUrapportContact     = 0x50;
    public static final byte Event_AddUrapportContact     = 0x51;
    public static final byte Event_RemoveUrapportContact  = 0x52;

    public static final byte Event_Add_Friend             = (byte) 0x82; // 添加好友
    public static final byte Event_Delete_Friend          = (byte) 0x83; // 删除好友
    public static final byte Event_Get_FriendList         = (byte) 0x84; // 获取好友列表
    public static final byte Event_Get_FriendDIFFLIST_State = (byte) 0x88; // 获取增量列表
    public static final byte Event_Get_Friend_Batch_List = (byte) 0x87; // 分批获取好友列表
    public static final byte Event_Agree_Add_Friend = (byte) 0x85; // 同意添加好友
    public static final byte Event_Remark_Friend = (byte) 0x86; // 备注好友事件

    public static final byte Event_Get_Recent_Contact = (byte) 0x81; // 获取最近联系人

    /**
     * Set by the add methods and read by mergeAddedBuddies when the add reply arrives; it holds
     * only the buddies of the most recent add call.
     */
    List<UrapportBuddy>        pendingBuddies;
    /**
     * Replaced with a fresh list on each get or add reply, so after a series of paged get replies
     * it holds only the last page received. getFeiliaoBuddies returns this list itself.
     */
    List<UrapportBuddy>        feiliaoBuddies;
    /**
     * Continuation token for paged getFeiliaoContact. A processing reply stores the response's
     * header 18 here, the next getFeiliaoContact sends it back, and an OK reply to a get or an add
     * resets it to 0.
     */
    long                    syncToken = 0;

    public void setUserIds(List<Long> list)
    {
        userIds = list;
    }

    public List<Long> getUserIds()
    {
        return userIds;
    }

    public long getKey()
    {
        return key;
    }

    public void setKey(long key)
    {
        this.key = key;
    }

    public List<UrapportBuddy> getFeiliaoBuddies()
    {
        return feiliaoBuddies;
    }

    /**
     * Sends up to 1000 contacts in one request, each as its own body message whose type comes from
     * the entry and whose header 0x01 carries the mobile number. User id and type id go in headers
     * 2 and 10. Both checks throw before anything is built: 1001 entries fail the size test, null
     * or 0 entries fail the empty test, and exactly 1000 pass.
     */
    public void uploadContacts(long userId,long typeId,List<ContactIMSerciceTypeInfo> list) throws Exception
    {
        CinTracer tracer = CinClient.getTracer();
        boolean isDebug = tracer instanceof CinDebugTracer ;
        if(isDebug)
            tracer.info("####upload Contacts type:"+typeId);

        if(list != null && list.size() > 1000)
            throw new Exception("upload Contacts list size over 1000");

        if(list == null || list.size()<=0)
            throw new Exception("upload Contacts list is null or empty");
            
        if(isDebug)
            tracer.info("####upload Contacts size:"+list.size());

        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 2,userId));
        req.addHeader(new CinHeader((byte) 10,typeId));

        req.addHeader(new CinHeader((byte) 13, Event_UploadContacts));
        if(list != null)
        {
            for(int index = 0;index<list.size();index++)
            {
                
                // Bodies follow list order. The reply's bodies are decoded into
                // ContactIMSerciceTypeInfo objects in the Event_UploadContacts branch of
                // onResponseReceived.
                CinMessage msg = new CinMessage(list.get(index).getType());
                msg.addHeader(new CinHeader(Header_UploadContacts_BodyMobileNo,list.get(index).getMobileNo()));
                req.addBody(msg.toBytes());
            }
        }

        // Registering this object as listener routes the reply to onResponseReceived, onSendFailed
        // or onTimeout.
        CinTransaction trans = _client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * The version goes in header 21. A reply with code -126 to this event is reported as
     * getRecentContactResult(null, -1) instead of going through the general failure branch.
     */
    public void getRecentContact(long version)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_Get_Recent_Contact));
        req.addHeader(new CinHeader((byte) 21, version));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * User id, verify message, friend type and app id travel in headers 2, 23, 10 and 6. The
     * add-friend reply handlers rebuild the FriendBodyInfo from headers 2, 23 and 10 of this
     * request, so each of those headers must stay present.
     */
    public void addFriend(FriendBodyInfo info, long appId)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 2, info.getUserId()));
        req.addHeader(new CinHeader((byte) 23, info.getVerifyMsg()));
        req.addHeader(new CinHeader((byte) 10, info.getFriendTypeInfo()));
        req.addHeader(new CinHeader((byte) 13, Event_Add_Friend));
        req.addHeader(new CinHeader((byte) 6, appId));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Only the user id is sent; deleteFriendOK gets it back from this request's header 2, together
     * with the response's header 21.
     */
    public void deleteFriend(FriendBodyInfo info)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 2, info.getUserId()));
        req.addHeader(new CinHeader((byte) 13, Event_Delete_Friend));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Saves syncToken in version before sending, so that a -127 failure can retry the same token
     * through getFriendBatchList.
     */
    public void getFriendList(long syncToken)
    {
        this.version = syncToken;
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 21, syncToken));
        req.addHeader(new CinHeader((byte) 13, Event_Get_FriendList));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Also overwrites version, although only the full-list failure path reads that field.
     */
    public void getFriendDiffList(long syncToken)
    {
        this.version = syncToken;
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 21, syncToken));
        req.addHeader(new CinHeader((byte) 13, Event_Get_FriendDIFFLIST_State));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * A reply with a nonzero header 22 reports that value through getFriendListBatchOK. A reply
     * without header 22, or with 0, calls getFriendListOK with an empty list and the response's
     * header 21.
     */
    public void getFriendBatchList(long batchId)
    {
        this.version = batchId;
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 21, batchId));
        req.addHeader(new CinHeader((byte) 13, Event_Get_Friend_Batch_List));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * The agree handler rebuilds user id and friend type from headers 2 and 10 of this request.
     */
    public void agreeAddFriend(FriendBodyInfo info)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 2, info.getUserId()));
        req.addHeader(new CinHeader((byte) 10, info.getFriendTypeInfo()));
        req.addHeader(new CinHeader((byte) 13, Event_Agree_Add_Friend));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Local name and type are optional: a null name omits header 23, and a type of -1 omits header
     * 10. The OK handler copies into its FriendBodyInfo only the headers that are present, so an
     * omitted field keeps that object's default value.
     */
    public void remarkFriend(FriendBodyInfo info)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 2, info.getUserId()));
        if(info.getLocalname() != null)
        {
            req.addHeader(new CinHeader((byte) 23, info.getLocalname()));
        }
        if(info.getFriendTypeInfo() != -1)
        {
            req.addHeader(new CinHeader((byte) 10, info.getFriendTypeInfo()));
        }
        req.addHeader(new CinHeader((byte) 13, Event_Remark_Friend));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Header 10 is 1 to block and 0 to unblock. The target id travels in a body message under
     * header 1, which the OK handler parses back into a UrapportBuddy to report the id.
     */
    public void userBlockOperation(Long userId,boolean block)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 10, block?1L:0L));
        req.addHeader(new CinHeader((byte) 13, Event_UserBlockOpertaion));
        CinMessage msg = new CinMessage((byte) 1);
        msg.addHeader(new CinHeader((byte) 1, userId.longValue()));
        req.addBody(msg.toBytes());
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Sends header 10 with value 2 and no body. Its OK reply is therefore reported with user id -1
     * and block true, because only 0 maps to false.
     */
    public void clearBlockList()
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 10, 2L));
        req.addHeader(new CinHeader((byte) 13, Event_UserBlockOpertaion));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    public void getUserBlockList()
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_GetUserBlockList));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * The appId in header 11 is passed back to searchContactResult from this request on success,
     * on failure and on send failure.
     */
    public void searchUrapportContact(long appId)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_SearchUrapportContact));
        req.addHeader(new CinHeader((byte) 11, appId));
        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Sends the current syncToken in header 18 and one body per buddy from getMsg4Get. The tag is
     * stored as the transaction's state object and comes back as the state argument of handleOK or
     * processing. Example: with token 0, a processing reply carrying header 18 = 57 stores 57, and
     * the next call sends 57; a final OK reply loads its page and resets the token to 0.
     */
    public void getFeiliaoContact(List<UrapportBuddy> appBuddies,int tag)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_GetUrapportContact));
        req.addHeader(new CinHeader((byte) 18, this.syncToken));

        for (UrapportBuddy buddy: appBuddies)
        {
            req.addBody(buddy.getMsg4Get().toBytes());
        }

        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.setStateObject(tag);
        trans.sendRequest();
    }

    /**
     * Wraps the buddy in a new single-element pendingBuddies list so that its reply is matched the
     * same way as in the list overload. Header 10 is 0 when updateAppVersion is true and 1 when it
     * is false.
     */
    public void addFeiliaoContact(boolean updateAppVersion,UrapportBuddy buddy,int tag)
    {
        pendingBuddies = new ArrayList<>();
        pendingBuddies.add(buddy);

        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_AddUrapportContact));
        req.addHeader(new CinHeader((byte) 10, updateAppVersion?0L:1L));

        req.addBody(buddy.getMsg4Add().toBytes());

        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.setStateObject(tag);
        trans.sendRequest();
    }

    /**
     * Keeps a reference to the caller's list as pendingBuddies, and the matching step later
     * updates those same buddy objects in place through parseFromMsg.
     */
    public void addFeiliaoContact(boolean updateAppVersion,List<UrapportBuddy> appBuddies,int tag)
    {
        pendingBuddies = appBuddies;

        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_AddUrapportContact));
        req.addHeader(new CinHeader((byte) 10, updateAppVersion?0L:1L));

        for (UrapportBuddy buddy:appBuddies)
        {
            req.addBody(buddy.getMsg4Add().toBytes());
        }

        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.setStateObject(tag);
        trans.sendRequest();
    }

    /**
     * Sends one body per id in list order; an empty list sends a request with no bodies. The reply
     * reports updateAppVersion as false, because that flag is derived from header 18, which this
     * method never adds.
     */
    public void removeFeiliaoContact(List<Long> userIds)
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_RemoveUrapportContact));

        // one header object reused for every body
        CinMessage msg = new CinMessage((byte) 1);
        CinHeader userId = new CinHeader((byte) 1, 0L);
        msg.addHeader(userId);

        for (Long uid:userIds)
        {
            // The id is set before each toBytes call, so each body is serialized from the id of
            // the current pass.
            userId.setInt64(uid);
            req.addBody(msg.toBytes());
        }

        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Header 18 marks this as a clear request, and onResponseReceived reports removeContactOK or
     * removeContactFailed with updateAppVersion true for it.
     */
    public void clearFeiliaoContact()
    {
        CinRequest req = new CinRequest((byte) 1);
        req.addHeader(new CinHeader((byte) 13, Event_RemoveUrapportContact));
        req.addHeader(new CinHeader((byte) 18, (byte)0x01));

        CinTransaction trans = UrapportContactHandler._client.createTransaction(req, this);
        trans.sendRequest();
    }

    /**
     * Branches first on response code and then on event. Code -128 takes the path the trace calls
     * OK; -79 is the processing path used by paged gets; -126 on a recent-contact request gives an
     * empty result; any other code takes the failure path.
     */
    @Override
    public void onResponseReceived(CinTransaction transaction)
    {
        // The first byte of the request's Event value is the event constant that the request
        // builder tagged the request with.
        byte eventId = transaction.request().Event.getValue()[0];

        CinTracer tracer = CinClient.getTracer() ;

        boolean isDebug = tracer instanceof CinDebugTracer ;

        if(isDebug)
            tracer.info("####onResponseReceived type:"+eventId);
        
        if (transaction.response().isResponseCode((byte) -128))
        {
            if(isDebug)
                tracer.info("####onResponseReceived ResponseCode OK");
            if (eventId == Event_GetUrapportContact)
            {
                // The page is loaded before the token is reset. handleOK receives version -1 for a
                // get.
                loadBuddies(transaction.response());
                // After a reset, the next getFeiliaoContact starts from token 0 again.
                this.syncToken = 0;
                Integer tag = (Integer)transaction.getStateObject();
                handleOK(eventId, tag == null ? -1:tag, -1);
            }
            else if (eventId == Event_AddUrapportContact)
            {
                // Relies on pendingBuddies from the add call. handleOK receives the response's
                // header 21 as the version.
                mergeAddedBuddies(transaction.response());
                this.syncToken = 0;
                Integer tag = (Integer)transaction.getStateObject();
                handleOK(eventId, tag == null ? -1:tag,
                        transaction.response().getHeader((byte) 21).getInt64());
            }
            else if (eventId == Event_RemoveUrapportContact)
            {
                // The request contains header 18 only when it was built by clearFeiliaoContact.
                removeContactOK(transaction.request().containsHeader((byte) 18),
                        transaction.response().getHeader((byte) 21).getInt64());
            }
            else if(eventId == Event_UserBlockOpertaion)
            {
                if(isDebug)
                    tracer.info("####userBlockOperationOk");

                // The user id reported back comes from the request body, not from the response.
                // clearBlockList sends no body, and -1 is passed as the user id.
                CinBody reqBody = transaction.request().getBody();
                long blockUserId = -1;
                if (reqBody != null)
                {
                    CinMessage msg = CinMessageReader.parse(reqBody.getValue());
                    UrapportBuddy buddy = new UrapportBuddy(msg);

                    if(isDebug)
                        tracer.info("####onResponseReceived Event_UserBlockOpertaion userid:"+buddy.getUserId());
                    blockUserId = buddy.getUserId();
                }
                // The block flag is request header 10 compared with zero: 1 gives true, 0 gives
                // false, and the clear value 2 also gives true. The third argument is the
                // response's header 21.
                userBlockOperationOk(blockUserId,
                        transaction.request().getHeader((byte) 10).getInt64() != 0,
                        transaction.response().getHeader((byte) 21).getInt64());
            }
            else if(eventId == Event_GetUserBlockList)
            {
                if(isDebug)
                    tracer.info("####getUserBlockListOk");
                List<UrapportBuddy> list = new LinkedList<UrapportBuddy>();
                // Each response body becomes one UrapportBuddy, kept in reply order.
                for(CinBody body:transaction.response().getBodys())
                {
                    CinMessage msg = CinMessageReader.parse(body.getValue());
                    list.add(new UrapportBuddy(msg));
                }
                getUserBlockListOk(list);
            }
            else if(eventId == Event_SearchUrapportContact)
            {
                if(isDebug)
                    tracer.info("####searchContactResult ok");
                // On success the response's single body is parsed as the found buddy.
                CinMessage msg = CinMessageReader.parse(transaction.response().getBody().getValue());
                searchContactResult(true,new UrapportBuddy(msg),transaction.request().getHeader((byte) 11).getInt64());
            }
            else if(eventId == Event_Get_Recent_Contact)
            {
                // Each body carries one contact id under header 1. The ids keep reply order, and
                // the response's header 21 goes in as the second argument.
                long lastVersion = transaction.response().getHeader((byte) 21).getInt64();
                ArrayList<Long> recentContacts = new ArrayList<>();
                for (CinBody body : transaction.response().getBodys())
                {
                    recentContacts.add(CinMessageReader.parse(body.getValue()).getHeader((byte) 1).getInt64());
                }
                getRecentContactResult(recentContacts, lastVersion);
            }
            else if(eventId == Event_Add_Friend)
            {
                if (isDebug)
                {
                    tracer.info("####addFriendOK");
                }
                FriendBodyInfo info = new FriendBodyInfo();
                // The request's headers are used, so the reply does not need to echo the friend
                // details.
                info.setUserId(transaction.request().getHeader((byte) 2).getInt64());
                info.setVerifyMsg(transaction.request().getHeader((byte) 23).getString());
                info.setFriendTypeInfo(transaction.request().getHeader((byte) 10).getInt64());

                addFriendOK(info);
            }
            else if(eventId == Event_Delete_Friend)
            {
                if (isDebug)
                {
                    tracer.info("####deleteFriendOK");
                }
                long version = transaction.response().getHeader((byte) 21).getInt64();
                FriendBodyInfo info = new FriendBodyInfo();
                info.setUserId(transaction.request().getHeader((byte) 2).getInt64());
                deleteFriendOK(version, info);
            }
            else if(eventId == Event_Get_FriendList)
            {
                if (isDebug)
                {
                    tracer.info("####getFriendListOK");
                }

                LinkedList<FriendBodyInfo> friendInfoList = new LinkedList<>();
                // A null or empty body list still produces a callback, with an empty list.
                if (transaction.response().getBodys() != null
                        && transaction.response().getBodys().size() > 0)
                {
                    for (CinBody body : transaction.response().getBodys())
                    {
                        CinMessage msg = CinMessageReader.parse(body.getValue());
                        friendInfoList.add(new FriendBodyInfo(msg));
                    }
                }

                getFriendListOK(friendInfoList,
                        transaction.response().getHeader((byte) 21).getInt64());
            }
            else if(eventId == Event_Get_FriendDIFFLIST_State)
            {
                if (isDebug)
                {
                    tracer.info("####getFrienddiffListOK");
                }

                LinkedList<FriendBodyInfo> friendInfoList = new LinkedList<>();
                if (transaction.response().getBodys() != null
                        && transaction.response().getBodys().size() > 0)
                {
                    for (CinBody body : transaction.response().getBodys())
                    {
                        CinMessage msg = CinMessageReader.parse(body.getValue());
                        friendInfoList.add(new FriendBodyInfo(msg));
                    }
                }

                getFriendDiffListOK(friendInfoList,
                        transaction.response().getHeader((byte) 21).getInt64());
            }
            else if(eventId == Event_Get_Friend_Batch_List)
            {
                CinHeader num = transaction.response().getHeader((byte) 22);
                // Example: header 22 = 3 gives getFriendListBatchOK(3); an absent header 22 gives
                // 0, which leads to the empty-list branch.
                long batch = num != null ? num.getInt64() : 0;

                if (batch != 0)
                {
                    getFriendListBatchOK(batch);
                }else{
                    long lastVersion = transaction.response().getHeader((byte) 21).getInt64();
                    getFriendListOK(new LinkedList<>(), lastVersion);
                }
            }
            else if(eventId == Event_Agree_Add_Friend)
            {
                if (isDebug)
                {
                    tracer.info("####agreeAddFriendOK");
                }

                long lastVersion = transaction.response().getHeader((byte) 21).getInt64();

                FriendBodyInfo info = new FriendBodyInfo();
                info.setUserId(transaction.request().getHeader((byte) 2).getInt64());
                info.setFriendTypeInfo(transaction.request().getHeader((byte) 10).getInt64());

                // Response header 6 is optional, and -1 is passed when it is absent.
                long version = transaction.response().containsHeader((byte) 6)
                        ? transaction.response().getHeader((byte) 6).getInt64() : -1;


                agreeAddFriendOK(lastVersion, info, version);
            }
            else if(eventId == Event_Remark_Friend)
            {
                if (isDebug)
                {
                    tracer.info("####remarkFriendOK");
                }

                FriendBodyInfo info = new FriendBodyInfo();
                info.setUserId(transaction.request().getHeader((byte) 2).getInt64());
                if (transaction.request().containsHeader((byte) 23))
                {
                    info.setLocalname(transaction.request().getHeader((byte) 23).getString());
                }
                if (transaction.request().containsHeader((byte) 10))
                {
                    info.setFriendTypeInfo(transaction.request().getHeader((byte) 10).getInt64());
                }

                remarkFriendOK(info);
            }
            else if (eventId == Event_UploadContacts)
            {
                if(isDebug)
                    tracer.info("####onUploadContactsOK");
                // -1 reaches onUploadContactsOK when the response has no header 21.
                long version = -1;
                if(transaction.response().containsHeader((byte) 21))
                {
                    version = transaction.response().getHeader((byte) 21).getInt64();
                }
                List<ContactIMSerciceTypeInfo> list = new ArrayList<ContactIMSerciceTypeInfo>();
                for(CinBody body:transaction.response().getBodys())
                {
                    CinMessage msg = CinMessageReader.parse(body.getValue());
                    list.add(new ContactIMSerciceTypeInfo(msg));
                }
                onUploadContactsOK(version,list);
            }
            else if(eventId == UsersState)
            {
                // each body is "userId;state"
                LinkedList<Long[]> list = new LinkedList<Long[]>();
                for (CinBody body : transaction.response().getBodys())
                {
                    // The bytes are decoded with the platform default charset. Example: "1001;2"
                    // gives {1001, 2}. A body without ';' or with a non-numeric part throws from
                    // the array index or from parseLong, and the callback is not reached.
                    String[] arr = new String(body.getValue()).split(";");
                    list.add(new Long[] { Long.parseLong(arr[0]), Long.parseLong(arr[1]) });
                }
                getUsersStateOK(list);
            }
            else
            {
                // Events without their own OK branch are reported through handleOK with state and
                // version both -1.
                handleOK(eventId, -1, -1);
            }
        } else if (transaction.response().isResponseCode((byte) -79))
        {
            if(isDebug)
                tracer.info("####onResponseReceived ResponseCode Processing");
            // A processing reply for any other event makes no callback.
            if (eventId == Event_GetUrapportContact)
            {
                // The token is stored before the page is loaded. processing then receives the tag,
                // or -1.
                this.syncToken = transaction.response().getHeader((byte) 18).getInt64();

                loadBuddies(transaction.response());

                Integer tag = (Integer)transaction.getStateObject();
                processing(eventId, tag == null ? -1:tag);
            }
        }
        else if(transaction.response().isResponseCode((byte) -126) && 
                transaction.request().Event.getValue()[0] == Event_Get_Recent_Contact) 
        {
            // Unlike the general failure branch, this branch does not call processing.
            getRecentContactResult(null, -1);
        }
        else
        {
            if(isDebug)
                tracer.info("####onResponseReceived ResponseCode code:"+transaction.response().getStatusCode());
            Integer tag = (Integer)transaction.getStateObject();
            // processing runs for every event on this path before its specific callback, with the
            // tag or -1.
            processing(eventId, tag == null ? -1:tag);

            // The response body's string, or null when there is no body; only removeContactFailed
            // and handleFailed receive it.
            String message = transaction.response().getBody() == null ? null:transaction.response().getBody().getString();
            if (eventId == Event_UploadContacts)
            {
                if(isDebug)
                    tracer.info("####onUploadContactsFailed");
                onUploadContactsFailed();
            }
            else if(eventId == UsersState)
            {
                if(isDebug)
                    tracer.info("####getUsersStateFailed");
                getUsersStateFailed();
            }
            else if(eventId == Event_RemoveUrapportContact)
            {
                removeContactFailed(transaction.request().containsHeader((byte) 18),
                        transaction.response().getStatusCode(), message);
            }
            else if(eventId == Event_UserBlockOpertaion)
            {
                if(isDebug)
                    tracer.info("####userBlockOperationFailed");
                // When request header 10 is absent the failure is reported as block true;
                // otherwise any nonzero value gives true.
                userBlockOperationFailed(!transaction.request().containsHeader((byte) 10)
                        || transaction.request().getHeader((byte) 10).getInt64() != 0);
            }

            else if(eventId == Event_GetUserBlockList)
            {
                if(isDebug)
                    tracer.info("####getUserBlockListFailed");
                getUserBlockListFailed();
            }
            else if(eventId == Event_SearchUrapportContact)
            {
                if(isDebug)
                    tracer.info("####searchContactResult failed");
                searchContactResult(false, null, transaction.request().getHeader((byte) 11).getInt64());
            }

            else if (eventId == Event_Add_Friend)
            {
                if (isDebug)
                {
                    tracer.info("####addFriendFailed");
                }
                FriendBodyInfo info = new FriendBodyInfo();
                info.setUserId(transaction.request().getHeader((byte) 2).getInt64());
                info.setVerifyMsg(transaction.request().getHeader((byte) 23).getString());
                info.setFriendTypeInfo(transaction.request().getHeader((byte) 10).getInt64());

                addFriendFailed(transaction.response().getStatusCode(), info);
            }
            else if (eventId == Event_Delete_Friend)
            {
                if (isDebug)
                {
                    tracer.info("####deleteFriendFailed");
                }
                deleteFriendFailed();
            }
            else if (eventId == Event_Get_FriendList)
            {
                if (isDebug)
                    tracer.info("####getFriendListFailed");

                // the full list is not available at once, fetch it in batches
                if (transaction.response().isResponseCode((byte) -127))
                {
                    // The retry's reply arrives as Event_Get_Friend_Batch_List, so its outcome
                    // goes to the batch callbacks rather than the full-list ones.
                    getFriendBatchList(version);
                }
                else
                {
                    getFriendListFailed();
                }
            }
            else if (eventId == Event_Get_FriendDIFFLIST_State)
            {
                if (isDebug)
                    tracer.info("####getFriendListStateFailed");

                getFriendDiffListFailed();
            }
            else if (eventId == Event_Get_Friend_Batch_List)
            {
                if (isDebug)
                    tracer.info("####getFriendListBatchFailed");

                getFriendListBatchFailed();
            }
            else if(eventId == Event_Agree_Add_Friend)
            {
                if (isDebug)
                    tracer.info("####agreeAddFriendFailed");

                agreeAddFriendFailed(transaction.response().getStatusCode());
            }
            else if(eventId == Event_Remark_Friend)
            {
                if (isDebug)
                    tracer.info("####remarkFriendFailed");

                remarkFriendFailed();
            }
            else
            {
                // Events without their own failure branch end here, including get and add contact
                // requests and recent-contact codes other than -126.
                handleFailed(eventId, transaction.response().getStatusCode(), message, tag==null ? -1:tag);
            }
        }
    }

    /**
     * handleFailed is called first for every event, with failedCode 0 and a null message. For
     * method-1 requests, some events then also get their specific callback. Send failures never
     * call processing. The early returns after upload and user state end the method at the same
     * point the other branches reach by falling through.
     */
    @Override
    public void onSendFailed(CinTransaction transaction)
    {
        Integer tag = (Integer)transaction.getStateObject();
        tag = tag == null ? -1:tag;
        byte eventId = transaction.request().Event.getValue()[0];
        handleFailed(eventId, (byte) 0, null, tag);

        CinTracer tracer = CinClient.getTracer() ;
        if(transaction.request().isMethod((byte) 1))
        {
            byte event_type = transaction.request().Event.getValue()[0];
            if(event_type == Event_UploadContacts)
            {
                if(tracer instanceof CinDebugTracer)
                    tracer.info("####onUploadContactsFailed..");
                onUploadContactsFailed();
                return;
            }
            else if(event_type == UsersState)
            {
                if(tracer instanceof CinDebugTracer)
                    tracer.info("####getUsersStateFailed");
                getUsersStateFailed();
                return;
            }

            else if(event_type == Event_GetUserBlockList)
            {
                if(tracer instanceof CinDebugTracer)
                    tracer.info("####getUserBlockListFailed..");
                getUserBlockListFailed();
            }
            else if(event_type == Event_SearchUrapportContact)
            {
                searchContactResult(false,
                        null, transaction.request().getHeader((byte) 11).getInt64());
            }
            else if(event_type == Event_Get_Recent_Contact)
            {
                // Reported the same way as a -126 reply: a null list and -1.
                getRecentContactResult(null, -1);
            }
            else if(event_type == Event_Add_Friend)
            {
                if(tracer instanceof CinDebugTracer)
                    tracer.info("####addFriendFailed..");

                FriendBodyInfo info = new FriendBodyInfo();
                info.setUserId(transaction.request().getHeader((byte) 2).getInt64());
                info.setVerifyMsg(transaction.request().getHeader((byte) 23).getString());
                info.setFriendTypeInfo(transaction.request().getHeader((byte) 10).getInt64());
                // Code 0 marks a send failure or timeout for addFriendFailed, and the same holds
                // for agreeAddFriendFailed below.
                addFriendFailed(0, info);
            }
            else if(event_type == Event_Delete_Friend)
            {
                if(tracer instanceof CinDebugTracer)
                    tracer.info("####deleteFriendFailed..");
                deleteFriendFailed();
            }
            else if(event_type == Event_Get_FriendList)
            {
                if (tracer instanceof CinDebugTracer)
                {
                    tracer.info("####getFriendListFailed..");
                }
                getFriendListFailed();
            }
            else if(event_type == Event_Get_FriendDIFFLIST_State)
            {
                if (tracer instanceof CinDebugTracer)
                {
                    tracer.info("####getFriendListStateFailed");
                }
                getFriendDiffListFailed();
            }
            else if(event_type == Event_Agree_Add_Friend)
            {
                if (tracer instanceof CinDebugTracer)
                {
                    tracer.info("####agreeAddFriendFailed..");
                }
                agreeAddFriendFailed(0);
            }
            else if(event_type == Event_Remark_Friend)
            {
                if (tracer instanceof CinDebugTracer)
                {
                    tracer.info("####remarkFriendFailed..");
                }
                remarkFriendFailed();
            }
        }
    }

    @Override
    public void onTimeout(CinTransaction transaction)
    {
        // A timeout is reported exactly like a send failure, including the handleFailed call with
        // code 0.
        onSendFailed(transaction);
    }

    /**
     * Replaces feiliaoBuddies with one buddy per response body, in order, dropping the previous
     * contents.
     */
    private void loadBuddies(CinResponse resp)
    {
        feiliaoBuddies = new LinkedList<>();

        for (CinBody body : resp.getBodys())
        {
            CinMessage msg = CinMessageReader.parse(body.getValue());
            UrapportBuddy buddy = new UrapportBuddy(msg);
            feiliaoBuddies.add(buddy);
        }
    }

    /**
     * For each reply body, reads the user id from header 64 and updates the first pending buddy
     * with that id through parseFromMsg. Bodies that match no pending buddy are dropped, so
     * feiliaoBuddies ends up holding only matched buddies, in reply order. Example: pending ids 5
     * and 9 with reply bodies for 9 and 7 give [buddy 9].
     */
    private void mergeAddedBuddies(CinResponse resp)
    {
        feiliaoBuddies = new LinkedList<>();

        for (CinBody body : resp.getBodys())
        {
            CinMessage msg = CinMessageReader.parse(body.getValue());

            long userId = msg.getHeader((byte) 64).getInt64();
            for (UrapportBuddy buddy:this.pendingBuddies)
            {
                if (buddy.getUserId() == userId)
                {
                    buddy.parseFromMsg(msg);
                    feiliaoBuddies.add(buddy);
                    break;
                }
            }
        }
    }

    @Override
    public void getUsersState(List<Long> userIds)
    {
        CinRequest request = new CinRequest((byte) 1);
        request.addHeader(new CinHeader((byte) 13, UsersState));
        for (Long userId : userIds)
        {
            request.addBody(new CinHeader(UsersState, userId.longValue()).getValue());
        }
        CinTransaction trans = UrapportContactHandler._client.createTransaction(request, this);
        trans.sendRequest();
    }

    /**
     * state is the caller's tag or -1. This is called for each paged get reply and before each
     * failure callback on the response path.
     */
    public abstract void processing(byte event, int state);

    /**
     * state is the tag or -1; version is the response's header 21 for an add and -1 otherwise.
     */
    public abstract void handleOK(byte event, int state, long version);

    /**
     * failedCode 0 with a null message comes from send failures and timeouts; other values come
     * from the response status code.
     */
    public abstract void handleFailed(byte event, byte failedCode, String message, int state);

    public abstract void searchContactResult(boolean success,UrapportBuddy buddy,long appId);

    /**
     * updateAppVersion is true for a clear and false for removal by id list; version is the
     * response's header 21.
     */
    public abstract void removeContactOK(boolean updateAppVersion, long version);

    public abstract void removeContactFailed(boolean updateAppVersion,byte errorCode,String message);

    public abstract void getUserBlockListOk(List<UrapportBuddy> list);

    public abstract void getUserBlockListFailed();

    /**
     * The third argument is the response's header 21; userId is -1 for a clear.
     */
    public abstract void userBlockOperationOk(long userId,boolean block, long appId);

    public abstract void userBlockOperationFailed(boolean block);

    public abstract void onUploadContactsOK(long version,List<ContactIMSerciceTypeInfo> list);

    public abstract void onUploadContactsFailed();

    @Override
    public abstract void getUsersStateOK(LinkedList<Long[]> list);

    @Override
    public abstract void getUsersStateFailed();

    /**
     * Receives a null list and -1 for a -126 reply, a send failure or a timeout.
     */
    public abstract void getRecentContactResult(ArrayList<Long> recentContacts, long appId);

    public abstract void addFriendOK(FriendBodyInfo info);

    public abstract void addFriendFailed(long code, FriendBodyInfo info);

    public abstract void deleteFriendOK(long lastVersion, FriendBodyInfo info);

    public abstract void deleteFriendFailed();

    /**
     * Also called with an empty list when a batch reply has no nonzero header 22.
     */
    public abstract void getFriendListOK(LinkedList<FriendBodyInfo> friendInfoList, long lastVersion);

    public abstract void getFriendListFailed();

    public abstract void getFriendDiffListOK(LinkedList<FriendBodyInfo> friendInfoList, long lastVersion);

    public abstract void getFriendDiffListFailed();

    /**
     * Receives the nonzero value of the response's header 22.
     */
    public abstract void getFriendListBatchOK(long batchId);

    public abstract void getFriendListBatchFailed();

    /**
     * The third argument is the response's header 6, or -1 when it is absent.
     */
    public abstract void agreeAddFriendOK(long lastVersion, FriendBodyInfo info, long appId);

    public abstract void agreeAddFriendFailed(long code);

    public abstract void remarkFriendOK(FriendBodyInfo info);

    public abstract void remarkFriendFailed();
}
