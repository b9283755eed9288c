/*
 * Fetches user visiting cards from the card service and saves them as UserCard records, either for
 * one user or for a list of users in batches of at most 50. start() sends the first request, and
 * the Event4VisitingCard callbacks drive the rest: in batch mode each reply or failure calls
 * next() until the id list is empty, and the collected cards then go to the batch listener. In
 * single mode the card is stored, and a request with a null context then goes on to an I0022 HTTP
 * lookup that adds bank fields before the single listener is told. mUserCard and mWorking are
 * shared between these steps.
 */
package com.icbc.oisc.imlite.core.engine;

import android.text.TextUtils;

import com.dalnetix.cinclient.service.VisitingCardHandler;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.service.event.Event4VisitingCard;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.manager.SystemParamManager;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.utils.DateUtils;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own VisitingCardHandler event sink (set in init), so every service reply for this
 * engine arrives in the callbacks below.
 */
public class UserCardEngine implements Event4VisitingCard{
    /**
     * Picked by the constructor used; start() and the callbacks branch on it, and each instance
     * serves only one mode.
     */
    private static final int MODE_SINGLE=1;
    private static final int MODE_BATCH=2;

    //查人处理模块
    private VisitingCardHandler mVisitingCardHandler;

    //查人模式：SINGLE或BATCH
    private int mMode;

    //查人的某一个好友，SINGLE模式使用
    private long mUserId;

    //需要查人的某些好友，BATCH模式使用
    private List<Long> mUserIdList;
    /**
     * Collects cards from every successful batch; it is handed to updateComplete once the id queue
     * is drained.
     */
    private List<UserCard> mUserCardList;

    //当前是否在工作状态中
    private boolean mWorking;

    private UserCardEngineSingleListener mUserCardEngineSingleListener;

    private UserCardEngineBatchListener mUserCardEngineBatchListener;

    /**
     * Card being built in single mode; the I0022 success callback reuses it so visiting-card and
     * bank fields end up in one record.
     */
    private UserCard mUserCard;

    /**
     * A userId of 0 or less makes start() do nothing.
     */
    public UserCardEngine(long userId,UserCardEngineSingleListener listener){
        mMode=MODE_SINGLE;
        mUserId=userId;
        mUserCardEngineSingleListener=listener;
        init();
    }

    /**
     * Copies the ids into a new list because next() consumes it with remove(0); the caller's list
     * is left unchanged.
     */
    public UserCardEngine(List<Long> userIdArray,UserCardEngineBatchListener listener){
        mMode=MODE_BATCH;
        mUserIdList=new ArrayList<>();
        mUserIdList.addAll(userIdArray);
        mUserCardList=new ArrayList<>();

        mUserCardEngineBatchListener=listener;
        init();
    }

    /**
     * Both constructors end here, so the handler always has this engine as its event target before
     * start() can run.
     */
    private void init(){
        mVisitingCardHandler=new VisitingCardHandler();
        mVisitingCardHandler.setEvent(this);

        mWorking=false;
    }

    /**
     * Ignored while mWorking is true. In single mode nothing ever resets mWorking, so one instance
     * can be started only once. Batch mode also needs a non-null id list and listener; the batch
     * callbacks use the listener without a null check.
     */
    public boolean start(){
        boolean result=false;
        if(mWorking==false) {
            if (mMode == MODE_SINGLE) {
                if (mUserId > 0) {
                    UserCard uc=IMCore.getContactManager().findUserCardById(mUserId);
                    if(uc!=null){
                        mVisitingCardHandler.takeVisitingCard(mUserId, uc.getMobile_no(), uc.getCard_version());
                    }else{
                        // With no cached card, 0 is sent as the mobile number and -1 as the card
                        // version.
                        mVisitingCardHandler.takeVisitingCard(mUserId, 0, -1);
                    }

                    mWorking=true;
                }
            } else if (mMode == MODE_BATCH && mUserIdList != null && mUserCardEngineBatchListener != null) {
                mWorking=true;
                next();
            }
        }
        return result;
    }

    /**
     * Takes up to 50 ids from the head of the queue and requests them. The reply callbacks call
     * next() again, so batches run one after another. When the queue is empty it reports the
     * collected cards and clears mWorking.
     */
    private void next(){
        if(mUserIdList.size()>0){
            //生成一批次的VisitingCard，每批最多50个
            List<Long[]> userVisitingCardList=new ArrayList<>();
            // --count is checked before each take, so 51 allows 50 ids. Example: 120 ids give
            // batches of 50, 50 and 20, and then a fourth call that completes.
            int count=51;
            while( mUserIdList.size()>0 && (--count)>0 ){
                Long uid = mUserIdList.remove(0);
                // Every id goes out with -1 as its second element, the same value single mode uses
                // for the card version when no card is cached.
                Long[] combinItem = new Long[]{uid, -1L};
                userVisitingCardList.add(combinItem);
            }

            //调用服务器批量查人
            mVisitingCardHandler.getVisitingCards(userVisitingCardList);
        }else{
            mUserCardEngineBatchListener.updateComplete(mUserCardList);
            mWorking=false;
        }
    }

    /**
     * Fields are copied only when the reply is for mUserId and carries a card. The card is merged
     * into any cached record so fields this method doesn't set are kept.
     */
    @Override
    public void takeVisitingCardOK(long userId, VisitingCard vcard, Object userContext) {
        if(mUserId == userId && vcard != null){
            vcard.setUserid(userId);
            mUserCard=IMCore.getContactManager().findUserCardById(mUserId);
            if(mUserCard==null){
                mUserCard=new UserCard(mUserId);
            }
            mUserCard.setNick_name(vcard.getName());
            // The stored mobile number is the remainder after dividing by 900000000000; smaller
            // values pass through unchanged.
            long mobile_no=vcard.getMobileNum()%900000000000l;
            mUserCard.setMobile_no(mobile_no);
            mUserCard.setAge(vcard.getAge());
            mUserCard.setSex(vcard.getGender());
            long birthday=vcard.getBirthday();
            mUserCard.setBirthday(birthday);
            if(vcard.getHoroscope()!= null){
                mUserCard.setConstellation(LocalStringUtils.byteToHex(vcard.getHoroscope()));
            }else {
                mUserCard.setConstellation("");
            }
            mUserCard.setProvince(vcard.getProvince());
            mUserCard.setCity(vcard.getCity());
            mUserCard.setPersonal_sign(vcard.getMood());
            mUserCard.setPortraitId(String.valueOf(mUserId));
            mUserCard.setCard_version(vcard.getVisitingCardVersion());                mUserCard.setPortrait_version(vcard.getPortraitVersion());

            // Saved before either follow-up, so the service fields persist even if the later I0022
            // request fails.
            UserCardDAO.getInstance().replaceUserCard(mUserCard);

            // The logged-in account also gets a ContactFriend entry of friend type 9 under its own
            // id, carrying the nickname and its pinyin.
            if(vcard.getUserid()==IMCore.getSystemSetting().mAccountID){
                ContactFriend cf=new ContactFriend(IMCore.getSystemSetting().mAccountID);
                cf.setFriend_Type(9L);
                cf.setNick_name(mUserCard.getNick_name());
                String pinyinName = cf.getPinYinName(vcard.getUserid());
                cf.updatePinYin(pinyinName);
                ContactFriendDAO.getInstance().replaceContactFriend(cf);
            }

            // A null userContext means the bank-side lookup follows, and the listener is called
            // only from there. A non-null context reports success at once.
            if(userContext==null){
                takeICBCUesrCardFromServer(userId,userContext);
            }else{
                if(mUserCardEngineSingleListener!=null){
                    mUserCardEngineSingleListener.onSuccess(mUserId,mUserCard);
                }
            }
        }else{
            // Even without a matching card the flow is unchanged, so the listener may get a card
            // left from an earlier call or null.
            if(userContext==null){
                takeICBCUesrCardFromServer(userId,userContext);
            }else{
                if(mUserCardEngineSingleListener!=null){
                    mUserCardEngineSingleListener.onSuccess(mUserId,mUserCard);
                }
            }
        }
    }

    /**
     * Only the single listener is told; mWorking stays set.
     */
    @Override
    public void takeVisitingCardFailed(long userId) {
        if(mUserCardEngineSingleListener!=null){
            mUserCardEngineSingleListener.onFailure(userId);
        }
    }

    /**
     * A failed batch is reported and its ids are dropped, because next() has already removed them.
     * The remaining batches still run.
     */
    @Override
    public void getVisitingCardsFailed(int err) {
        mUserCardEngineBatchListener.updateOneBatchFailed();
        next();
    }

    /**
     * Each card becomes a fresh UserCard without reading the cache, and it is only added to the
     * list; nothing is written to the database here.
     */
    @Override
    public void getVisitingCardsOk(List<VisitingCard> mycardlists, long userContext) {
        if(mycardlists!=null && mycardlists.size()>0){
            for(VisitingCard vcard:mycardlists){
                // Null entries are skipped, so the list may hold fewer cards than ids requested.
                if(vcard==null){
                    continue;
                }
                long userId=vcard.getUserid();

                UserCard ucard=new UserCard(userId);
                ucard.setNick_name(vcard.getName());
                long mobile_no=vcard.getMobileNum()%900000000000l;
                ucard.setMobile_no(mobile_no);
                ucard.setAge(vcard.getAge());
                ucard.setSex(vcard.getGender());
                long birthday=vcard.getBirthday();
                ucard.setBirthday(birthday);
                if(vcard.getHoroscope()!= null){
                    ucard.setConstellation(LocalStringUtils.byteToHex(vcard.getHoroscope()));
                }else {
                    ucard.setConstellation("");
                }
                ucard.setProvince(vcard.getProvince());
                ucard.setCity(vcard.getCity());
                ucard.setPersonal_sign(vcard.getMood());
                ucard.setPortraitId(String.valueOf(userId));
                ucard.setCard_version(vcard.getVisitingCardVersion());                    ucard.setPortrait_version(vcard.getPortraitVersion());

                mUserCardList.add(ucard);
            }
        }
        // Called even for an empty or null reply list, so the listener sees one notice per batch.
        mUserCardEngineBatchListener.updateOneBatch();
        this.next();
    }

    public interface UserCardEngineSingleListener{
        void onSuccess(long userId,UserCard uc);
        void onFailure(long userId);
    }

    public interface UserCardEngineBatchListener{
        void updateOneBatch();
        void updateComplete(List<UserCard> userCardList);
        void updateOneBatchFailed();
    }

    /**
     * Sends the I0022 request for userId. For the logged-in account with a null context it can
     * finish early with success and no request: when the role type isn't 3, or when a saved I0022
     * date exists.
     */
    private void takeICBCUesrCardFromServer(long userId,Object userContext) {
        if(userContext==null && userId==IMCore.getSystemSetting().mAccountID){
            int customerRoleType = UserCard.getUsetTypeByUserId(userId);
            if(customerRoleType != 3){
                if(mUserCardEngineSingleListener!=null){
                    mUserCardEngineSingleListener.onSuccess(mUserId,mUserCard);
                }
                return;
            }
            // This parameter is written by the success callback below, so after one successful
            // lookup for the logged-in account, later calls skip the request while the value
            // remains non-empty.
            String i0022Time = SystemParamManager.getSystemParam(
                    "Customer_Param", "Small_Type_Self_I0022_Date");
            if (!TextUtils.isEmpty(i0022Time)){
                if(mUserCardEngineSingleListener!=null){
                    mUserCardEngineSingleListener.onSuccess(mUserId,mUserCard);
                }
                return;
            }
        }

        // haproxyRouter always carries the logged-in account id, while IMUserid names the user
        // being looked up.
        HashMap params = new HashMap<>();
        params.put("Channel", "IM");
        params.put("fCode", "I0022");
        params.put("haproxyRouter", Long.valueOf(IMCore.getSystemSetting().mAccountID).toString());
        params.put("IMUserid", String.valueOf(userId));
        params.put("RETUAN_PACKAGE_TYPE", "1");

        OISCHttpReqEntity reqEntity = new OISCHttpReqEntity();
        reqEntity.setReqParams(params);
        reqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);

        ChildThreadNetworkRequest networkRequest = new ChildThreadNetworkRequest(
                reqEntity, null, new AsyncSuccessCallBack() {
            @Override
            public void onCallBack(OISCHttpRespEntity infoEntity) {
                // Reuses the card from the visiting-card step. Otherwise it loads the cached card,
                // or starts an empty one, so the bank fields have a record to go into.
                if(mUserCard==null){
                    mUserCard=IMCore.getContactManager().findUserCardById(userId);
                }
                if(mUserCard==null){
                    mUserCard=new UserCard(userId);
                }

                // user_id is overwritten with the IMUserid from the response, which is not checked
                // against the userId requested.
                mUserCard.setUser_id(Long.valueOf(infoEntity.getStringValue("IMUserid")));
                mUserCard.setIcbc_user_id(infoEntity.getStringValue("ICBCUserid"));
                mUserCard.setIcbc_real_name(infoEntity.getStringValue("CustRealName"));
                mUserCard.setIcbc_user_name(infoEntity.getStringValue("ICBCUserName"));

                String temp_cust_type = infoEntity.getStringValue("CustType");
                mUserCard.setCustomer_type(temp_cust_type);
                // CustType 1 and 2 both map to user type "1". Type 3 maps to "2" and takes
                // MgrNickName as its nickname. Any other value leaves user type as it was.
                if("1".equals(temp_cust_type)){
                    mUserCard.setUser_type("1");
                }else if("2".equals(temp_cust_type)){
                    mUserCard.setUser_type("1");
                }else if("3".equals(temp_cust_type)){
                    mUserCard.setUser_type("2");
                    mUserCard.setNick_name(infoEntity.getStringValue("MgrNickName"));
                }
                mUserCard.setIcbc_customer_manager_orgName(infoEntity.getStringValue("StruName"));
                mUserCard.setIcbc_customer_manager_OfficePhone(infoEntity.getStringValue("OfficePhone"));
                mUserCard.setIcbc_star_level(infoEntity.getStringValue("StarLevel"));
                mUserCard.setManager_type(infoEntity.getStringValue("CRMType"));
                mUserCard.setManager_role(infoEntity.getStringValue("CRMRoleDesc"));
                mUserCard.setIs_white_list(infoEntity.getStringValue("WhiteFlag"));
                mUserCard.setMgr_nick_name(infoEntity.getStringValue("MgrNickName"));
                mUserCard.setIcbc_private_bank_Id(infoEntity.getStringValue("CrmId"));
                mUserCard.setIcbc_IsPrivate(infoEntity.getStringValue("IsPrivate"));
                mUserCard.setIcbc_sex(infoEntity.getStringValue("Sex"));
                mUserCard.setIs_personal_finance_cust(infoEntity.getStringValue("IsPersonal"));
                mUserCard.setIs_credit_card_cust(infoEntity.getStringValue("IsCreditVip"));
                mUserCard.setIsPrivateMgr(infoEntity.getStringValue("IsPrivateMgr"));
                mUserCard.setIsPersonalMgr(infoEntity.getStringValue("IsPersonalMgr"));
                mUserCard.setIsCreditVipMgr(infoEntity.getStringValue("IsCreditVipMgr"));

                mUserCard.setAddFriendSwitch(infoEntity.getStringValue("AddFriendSwitch"));
                mUserCard.setSocialChatSwitch(infoEntity.getStringValue("SocialChatSwitch"));
                mUserCard.setCreatGroupSwitch(infoEntity.getStringValue("CreatGroupSwitch"));
                mUserCard.setAutoServiceSwitch(infoEntity.getStringValue("IntelligentFlag"));
                mUserCard.setEmployeeICBCUserId(infoEntity.getStringValue("EmployeeICBCUserId"));
                mUserCard.setManagerFlag(infoEntity.getStringValue("ManageType"));
                mUserCard.setManagerICBCUserId(infoEntity.getStringValue("ManageICBCUserId"));

                mUserCard.setIcbc_mobile_no(infoEntity.getStringValue("Mobile"));
                mUserCard.setIcbc_customer_user_orgName(infoEntity.getStringValue("UserStruName"));

                // Replaces the whole stored record, so fields from both the visiting card and the
                // response are written together.
                UserCardDAO.getInstance().replaceUserCard(mUserCard);

                // Only the logged-in account stores the group-creation switch and today's date
                // under Small_Type_Self_I0022_Date. The date is what lets the check at the top of
                // this method skip later requests.
                if (userId == IMCore.getSystemSetting().mAccountID) {
                    SystemParam param = new SystemParam();
                    param.setParamBigType("Customer_Param");
                    param.setParamSmallType("CreateInteGroupSwitch");
                    param.setParamValue(infoEntity.getStringValue("CreateInteGroupSwitch"));
                    SystemParamDAO.getInstance().replaceSystemParam(param);

                    SystemParam i0022param = new SystemParam();
                    i0022param.setParamBigType("Customer_Param");
                    i0022param.setParamSmallType("Small_Type_Self_I0022_Date");
                    i0022param.setParamValue(DateUtils.getDatefor8());
                    SystemParamDAO.getInstance().replaceSystemParam(i0022param);
                }

                if(mUserCardEngineSingleListener!=null){
                    mUserCardEngineSingleListener.onSuccess(mUserId,mUserCard);
                }
            }
        }, new AsyncFailedCallBack() {
            // Reports failure with mUserId; the card already saved from the visiting-card step
            // stays in the database.
            @Override
            public void onCallBack(OISCHttpRespEntity entity) {
                if (mUserCardEngineSingleListener != null) {
                    mUserCardEngineSingleListener.onFailure(mUserId);
                }
            }
        });

        // Started only after both callbacks are attached, so the reply always reaches one of them.
        networkRequest.doExecute();
    }
}
