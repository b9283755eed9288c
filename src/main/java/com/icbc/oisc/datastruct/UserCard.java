/*
 * Keeps a user's profile card in step with the server and the local database. A visiting-card
 * download goes through the card handler, and parseCard merges the result into the stored card,
 * writes it to the card table and patches the matching contact. For the own account, or when no
 * request object is given, the I0022 HTTP request then fills in bank-side fields. Handler and
 * portrait results come back through the event interfaces, with this instance registered as the
 * listener. Notification switches live as a bit mask in a system parameter, and a static helper
 * classifies user ids by numeric range.
 */
package com.icbc.oisc.datastruct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dalnetix.cinclient.service.TakePortrait;
import com.dalnetix.cinclient.service.VisitingCardHandler;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.service.event.Event4TakePortrait;
import com.dalnetix.cinclient.service.event.Event4UpdateSelfCard;
import com.dalnetix.cinclient.service.event.Event4VisitingCard;
import com.icbc.oisc.R;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.datastruct.messageBean.UserCardObject;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.imlite.engine.UserCardEnginer;
import com.icbc.oisc.imlite.manager.SystemParamManager;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.utils.BitmapUtils;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.DateUtils;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Each instance is the event sink for its own visiting-card handler and portrait downloader, so
 * callbacks act on the fields of the card that started the request.
 */
public class UserCard extends BaseCard implements Parcelable, Event4VisitingCard, Event4UpdateSelfCard, Event4TakePortrait {

    public static final int PUBLIC_ACCOUNT = 1;
    public static final int NORMAL_CONTACT = 0;

    /**
     * Suffixes added after the user id in getPortraitPath, e.g. user 1234567890 gives "<portrait
     * dir>1234567890_thumb.ic" or "..._hd.ic".
     */
    public static final String THUMB_EXT =  "_thumb.ic";
    public static final String HD_EXT =  "_hd.ic";
    /**
     * Created lazily on the first takeVisitingCard call and then reused, so one handler serves
     * each card instance.
     */
    protected VisitingCardHandler mVisitingCardHandler;
    /**
     * Built with each instance; the constructor registers this card as its listener, so
     * onTakePortraitOK below receives its bytes.
     */
    private TakePortrait takePortrait = new TakePortrait();

    /**
     * Only user_id is set here; every other field keeps its BaseCard default until parseCard or
     * the I0022 callback fills it.
     */
    public UserCard(long userId) {
        user_id=userId;
        takePortrait.setEvent(this);
    }

    /**
     * 下载个人名片
     * @param userId
     */
    public void takeVisitingCard(long userId,Object obj) {
        // The handler is registered with setEvent before its first use, so the outcome arrives at
        // takeVisitingCardOK or takeVisitingCardFailed on this instance.
        if (mVisitingCardHandler == null) {
            mVisitingCardHandler = new VisitingCardHandler();
            mVisitingCardHandler.setEvent(this);
        }
        // The caller's obj is passed through untouched; takeVisitingCardOK later uses it to decide
        // between the I0022 fetch and the message-session update.
        mVisitingCardHandler.takeVisitingCard(userId, 0,-1,obj);
    }

    /**
     * 解析名片
     * @param visitingCard 名片
     * @param userCard 名片本地数据
     */
    public void parseCard(VisitingCard visitingCard,UserCard userCard) {
        // With no stored card, a fresh one is named straight from the visiting card; its user type
        // is still unset, so the manager rule below cannot apply to it.
        if (userCard == null) {
            userCard = new UserCard(visitingCard.getUserid());
            userCard.setNick_name(visitingCard.getName());
        }else{
            // For a stored card, an id in the manager range (type 4) whose stored user_type is "2"
            // only fills nick_name when it is empty. Example: id 2005000000 with empty nick takes
            // the server name. Every other card keeps its nick_name and gets the server name in
            // mgr_nick_name.
            if (UserCard.USER_TYPE_MANAGER==UserCard.getUsetTypeByUserId(visitingCard.getUserid())&&UserCard.USER_TYPE_CUSTOMER_MANAGER.equals(userCard.getUser_type()))
            {   if (TextUtils.isEmpty(userCard.getNick_name())) {
                userCard.setNick_name(visitingCard.getName());
            }
            }else {
                userCard.setMgr_nick_name(visitingCard.getName());
            }
        }


        // These fields are overwritten from the visiting card on every call, whatever the stored
        // card held.
        userCard.setUser_id(visitingCard.getUserid());
        userCard.setMobile_no(visitingCard.getMobileNum()% 900000000000l);
        userCard.setAge((visitingCard.getAge()));
        userCard.setSex(visitingCard.getGender());
        userCard.setBirthday(visitingCard.getBirthday());
        // The horoscope bytes are stored as a hex string; null becomes an empty string so the
        // column is never null.
        if (visitingCard.getHoroscope() != null) {
            userCard.setConstellation(LocalStringUtils.byteToHex(visitingCard.getHoroscope()));
        } else {
            userCard.setConstellation("");
        }
        userCard.setProvince(visitingCard.getProvince());
        userCard.setCity(visitingCard.getCity());
        userCard.setPersonal_sign(visitingCard.getMood());
        // The portrait id comes from this instance's user_id, not from the visiting card's id.
        userCard.setPortraitId(String.valueOf(user_id));
        userCard.setCard_version(visitingCard.getVisitingCardVersion());
        userCard.setPortrait_version(visitingCard.getPortraitVersion());
        IMLog.i("parseCard===", "userId===" + userCard.getUser_id() + "name===" + userCard.getNick_name());
        // Replace inserts or overwrites the row for this user, so the merged card becomes the only
        // stored copy.
        UserCardDAO.getInstance().replaceUserCard(userCard);//将个人名片信息加入数据库
        // For the logged-in account, a new contact of type 9 built from the card's nick name
        // replaces any stored row for that account.
        if (visitingCard.getUserid() == IMCore.getSystemSetting().mAccountID) {//是否是本人
            ContactFriend contactFriend = new ContactFriend(IMCore.getSystemSetting().mAccountID);
            contactFriend.setFriend_Type(9L);
            contactFriend.setNick_name(userCard.getNick_name());
            contactFriend.updatePinYin(contactFriend.getPinYinName(visitingCard.getUserid()));
            ContactFriendDAO.getInstance().replaceContactFriend(contactFriend);

        } else {
            // For other users, only a contact that already exists is changed, and only when the
            // manager/type-"2" rule does not apply and the nick name is non-empty and differs.
            // This skips writes when nothing changed.
            ContactFriend contactFriend = IMCore.getContactManager().getContactFriendFromWhole(visitingCard.getUserid());//将名片信息加入联系人
            if (contactFriend != null) {
                if(!((UserCard.USER_TYPE_MANAGER==UserCard.getUsetTypeByUserId(visitingCard.getUserid())&&UserCard.USER_TYPE_CUSTOMER_MANAGER.equals(userCard.getUser_type())))&&!TextUtils.isEmpty(userCard.getNick_name())&&!(userCard.getNick_name().equals(contactFriend.getNick_name()))) {
                    contactFriend.setNick_name(userCard.getNick_name());
                    contactFriend.updatePinYin(contactFriend.getPinYinName(visitingCard.getUserid()));
                    IMCore.getContactManager().updateWholeFriendList(contactFriend);//修改联系人中名片状态
                }
            }

        }
    }

    /**
     * 修改个人名片
     */
    public void updataSelfCardInfo() {
        // Runs after the server accepts a self-card update. Each check treats its sentinel (null
        // or empty text, -1 for age and birthday, 0 for sex) as "not given".
        if (getPersonal_sign() != null) {
            setPersonal_sign(getPersonal_sign());
        }
        if (!LocalStringUtils.isEmpty(getNick_name())) {
            setNick_name(getNick_name());
        }
        if (getAge() > -1l) {
            setAge(getAge());
        }
        if (getSex() != 0l) {
            setSex(getSex());
        }
        if (!LocalStringUtils.isEmpty(getProvince())) {
            setProvince(getProvince());
        }
        if (getCity() != null) {
            setCity(getCity());
        }
        if (getBirthday() != -1l) {
            setBirthday(getBirthday());
        }

        // The current fields are persisted first, then the own contact entry is renamed to the
        // card's nick name.
        UserCardDAO.getInstance().updateUserCard(this);
        IMCore.getContactManager().updateSelfContactFriend(getNick_name());
    }

    /**
     * Outcome callbacks for a self-card update; updateSucceed and updateFailed are each fired from
     * the matching event handler below.
     */
    public interface UpdateListener {
        void updateSucceed();

        void updateFailed();

        void notNeedUpdate();
    }

    /**
     * Set to null after the first success or failure, so each assigned listener hears at most one
     * outcome.
     */
    private UpdateListener updateListener = null;

    /**
     * 获取消息接收设置开关
     *
     * @param value 要与的值
     * @return 1 开 ；0 关
     */
    public int getNewsNoticeSwitchFromSQLite(long value) {
        // A missing stored mask defaults to 1, so only bit 1 reads as on.
        return getNewsNoticeSwitchFromSQLite(value, 1l);
    }

    /**
     * 获取消息接收设置开关
     *
     * @param value        要与的值
     * @param defaultValue 默认设置
     * @return 1 开 ；0 关
     */
    public int getNewsNoticeSwitchFromSQLite(long value, long defaultValue) {
        // The mask is stored as decimal text; a missing or empty value falls back to defaultValue.
        // A non-numeric value makes Long.valueOf throw NumberFormatException.
        String switchString = SystemParamManager.getSystemParam("News_Notice", "News_Notice_Switch");
        if (switchString == null || "".equals(switchString)) {
            switchString = String.valueOf(defaultValue);
        }
        long news_notice_setting = Long.valueOf(switchString);
        long news_notice_switch__value = news_notice_setting & value;
        // A switch is open only if all bits of value are set. Example: stored 259 (256|2|1) with
        // value 2 gives 2, which is open; value 6 gives 2, which is not 6, so it is closed.
        if (value == news_notice_switch__value) {//开
            return NEWS_NOTICE_SWITCH_OPEN;
        } else {
            return NEWS_NOTICE_SWITCH_CLOSE;
        }

    }

    /**
     * 修改收到消息接收开关
     *
     * @param value  开关或者关闭的开关添加选项
     * @param isOpen 开关的状态 true 为打开，false为关闭
     */
    public void updataNewsNoticeSwitch(long value, boolean isOpen) {
        // The new mask goes through the AIDL service and is not written to the local parameter
        // here; on RemoteException it is only logged and the change is lost.
        long news_notice_setting = parseNewsNotice(value, isOpen);
        try {
            IMApp.getInstance().getMyAidlInterface().setSettingSwitch(news_notice_setting);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the getter, a missing stored value counts as 0 here. Example: stored 257 with value 4
     * opened gives 261; stored 257 with value 256 closed gives 257 & ~256 = 1.
     */
    private long parseNewsNotice(long value, boolean isOpen) {
        String switchString = SystemParamManager.getSystemParam("News_Notice", "News_Notice_Switch");
        long news_notice_setting = 0;
        if (switchString == null || "".equals(switchString)) {
            news_notice_setting = 0;
        } else {
            news_notice_setting = Long.valueOf(switchString);
        }
        if (isOpen) {
            news_notice_setting = news_notice_setting | value;//打开选项
        } else {
            news_notice_setting = news_notice_setting & ~value;//关闭选项
        }
        return news_notice_setting;
    }



    /**
     * Each flag is a separate power of two, so switches combine with OR in one mask and are tested
     * independently.
     */
    public static final long NEWS_NOTICE_SWITCH = 256;//消息接收开关
    public static final long NEWS_NOTICE_DETAIL_SWITCH = 1;//消息接收显示开关
    public static final long NEWS_NOTICE_VOICE_SWITCH = 2;//消息接收声音开关
    public static final long NEWS_NOTICE_SHAKE_SWITCH = 4;//消息接收震动开关
    public static final long NEWS_NOTICE_PHOTO_UPDATE_SWITCH = 8;

    public static final long NEWS_NOTICE_EMALL_SERVICE_SWITCH = 65536;//消息接收开关

    public static final int NEWS_NOTICE_SWITCH_CLOSE = 0;
    public static final int NEWS_NOTICE_SWITCH_OPEN = 1;

    /**
     * String codes compared with server fields and with user_type, a separate set from the int
     * USER_TYPE_* codes that getUsetTypeByUserId returns.
     */
    public static final String WHITE_LIST_NO = "0";
    public static final String WHITE_LIST_YES = "1";
    public static final String USER_TYPE_CUSTOMER = "1";
    public static final String USER_TYPE_CUSTOMER_MANAGER = "2";

    /**
     * Both early returns and both callbacks call onLogonListenerOK, so the logon flow goes on
     * whether the fetch is skipped, succeeds or fails.
     */
    public void takeICBCUesrCardFromServer(final long userId,final Object obj) {
        if (obj==null&&userId == IMCore.getSystemSetting().mAccountID) {//拉取个人名片信息
            // For the own account with no obj, only ids in the personal-customer range (3) are
            // fetched; other account types skip the request.
            if (3 != UserCard.getUsetTypeByUserId(userId)) {
                IMCore.getInstance().getCinClientManager().onLogonListenerOK();
                return;
            }
            // This date is written by the success callback below after an own-account fetch, so
            // the own card is fetched at most once per day.
            String date = SystemParamManager.getSystemParam("Customer_Param", "Small_Type_Self_I0022_Date");
            if (!TextUtils.isEmpty(date)) {
                String nowDate = DateUtils.getDatefor8();
                boolean isInTheSameDay = DateUtils.isInTheSameDay(date, nowDate);
                if (isInTheSameDay) {
                    IMCore.getInstance().getCinClientManager().onLogonListenerOK();
                    return;
                }
            }
        }
        // The user id is sent both as the routing key and as the user parameter.
        HashMap<String, String> param = new HashMap<>();
        param.put("Channel", "IM");
        param.put("fCode", "I0022");
        param.put("haproxyRouter", String.valueOf(userId));
        param.put("IMUserid", String.valueOf(userId));
        param.put("RETUAN_PACKAGE_TYPE","1");
        OISCHttpReqEntity httpReqEntity = new OISCHttpReqEntity();
        httpReqEntity.setReqParams(param);
        httpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        new ChildThreadNetworkRequest(httpReqEntity, null, new AsyncSuccessCallBack() {
            @Override
            public void onCallBack(final OISCHttpRespEntity oISCHttpRespEntity) {
                // A cached card is reused so fields that the response does not carry keep their
                // stored values.
                UserCard userCard = IMCore.getContactManager().findUserCardById(userId);
                if (userCard == null) {
                    userCard = new UserCard(userId);
                }
                IMLog.i("takeICBCUesrCardFromServer===","onCallBack下载ExampleBank名片成功：===");
                // Long.valueOf throws if IMUserid is missing or not numeric.
                userCard.setUser_id(Long.valueOf(oISCHttpRespEntity.getStringValue("IMUserid")));
                userCard.setIcbc_user_id(oISCHttpRespEntity.getStringValue("ICBCUserid"));
                userCard.setIcbc_real_name(oISCHttpRespEntity.getStringValue("CustRealName"));
                userCard.setIcbc_user_name(oISCHttpRespEntity.getStringValue("ICBCUserName"));
                //判断是否C账号还是M账号
                String custType = oISCHttpRespEntity.getStringValue("CustType");
                // CustType "1" and "2" both give user type "1"; "3" gives user type "2" and takes
                // MgrNickName as the nick name.
                userCard.setCustomer_type(custType);
                if (USER_TYPE_CUSTOMER.equals(custType)) {
                    userCard.setUser_type(USER_TYPE_CUSTOMER);
                }else if (USER_TYPE_CUSTOMER_MANAGER.equals(custType)) {
                    userCard.setUser_type(USER_TYPE_CUSTOMER);
                }else if ("3".equals(custType)) {
                    userCard.setUser_type(USER_TYPE_CUSTOMER_MANAGER);
                    userCard.setNick_name(oISCHttpRespEntity.getStringValue("MgrNickName"));
                    // The contact is patched on a clone and written back only when the manager
                    // nick name changed. Pinyin is rebuilt from the real name only when no remark
                    // name is set.
                    ContactFriend friend = IMCore.getContactManager().getContactFriendFromWhole(userId);
                    if (friend != null) {
                        ContactFriend cloneFriend = friend.clone();
                        if (!oISCHttpRespEntity.getStringValue("MgrNickName").equals(cloneFriend.getNick_name())) {
                            cloneFriend.setNick_name(oISCHttpRespEntity.getStringValue("MgrNickName"));
                            if (TextUtils.isEmpty(cloneFriend.getRemark_name())) {
                                cloneFriend.updatePinYin(oISCHttpRespEntity.getStringValue("CustRealName"));
                            }
                            IMCore.getContactManager().updateWholeFriendList(cloneFriend);
                        }
                    }
                }
                userCard.setIcbc_customer_manager_orgName(oISCHttpRespEntity.getStringValue("StruName"));
                userCard.setIcbc_customer_user_orgName(oISCHttpRespEntity.getStringValue("UserStruName"));
                userCard.setIcbc_customer_manager_OfficePhone(oISCHttpRespEntity.getStringValue("OfficePhone"));
                userCard.setIcbc_star_level(oISCHttpRespEntity.getStringValue("StarLevel"));
                userCard.setManager_type(oISCHttpRespEntity.getStringValue("CRMType"));
                userCard.setManager_role(oISCHttpRespEntity.getStringValue("CRMRoleDesc"));
                userCard.setIs_white_list(oISCHttpRespEntity.getStringValue("WhiteFlag"));
                userCard.setMgr_nick_name(oISCHttpRespEntity.getStringValue("MgrNickName"));
                userCard.setIcbc_private_bank_Id(oISCHttpRespEntity.getStringValue("CrmId"));
                userCard.setIcbc_IsPrivate(oISCHttpRespEntity.getStringValue("IsPrivate"));
                userCard.setIcbc_sex(oISCHttpRespEntity.getStringValue("Sex"));
                userCard.setIs_personal_finance_cust(oISCHttpRespEntity.getStringValue("IsPersonal"));
                userCard.setIs_credit_card_cust(oISCHttpRespEntity.getStringValue("IsCreditVip"));
                userCard.setIsPrivateMgr(oISCHttpRespEntity.getStringValue("IsPrivateMgr"));
                userCard.setIsPersonalMgr(oISCHttpRespEntity.getStringValue("IsPersonalMgr"));
                userCard.setIsCreditVipMgr(oISCHttpRespEntity.getStringValue("IsCreditVipMgr"));
                userCard.setAddFriendSwitch(oISCHttpRespEntity.getStringValue("AddFriendSwitch"));
                userCard.setSocialChatSwitch(oISCHttpRespEntity.getStringValue("SocialChatSwitch"));
                userCard.setCreatGroupSwitch(oISCHttpRespEntity.getStringValue("CreatGroupSwitch"));
                userCard.setAutoServiceSwitch(oISCHttpRespEntity.getStringValue("IntelligentFlag"));
                userCard.setEmployeeICBCUserId(oISCHttpRespEntity.getStringValue("EmployeeICBCUserId"));
                userCard.setManagerFlag(oISCHttpRespEntity.getStringValue("ManageType"));
                userCard.setManagerICBCUserId(oISCHttpRespEntity.getStringValue("ManageICBCUserId"));
                userCard.setIcbc_mobile_no(oISCHttpRespEntity.getStringValue("Mobile"));//将名片信息存入数据库
                // Written once, after every field is set, so the stored row never holds a partly
                // filled card.
                UserCardDAO.getInstance().replaceUserCard(userCard);
                // For the own account, the group switch and today's date are stored; the date
                // feeds the same-day check at the top.
                if (userId == IMCore.getSystemSetting().mAccountID) {//本人次数处理，下次连接时时效处理

                    SystemParam param = new SystemParam();
                    param.setParamBigType("Customer_Param");
                    param.setParamSmallType("CreateInteGroupSwitch");
                    param.setParamValue(oISCHttpRespEntity.getStringValue("CreateInteGroupSwitch"));
                    SystemParamDAO.getInstance().replaceSystemParam(param);//拉取本人I0022更新数据库内容

                    SystemParam param1 = new SystemParam();
                    param1.setParamBigType("Customer_Param");
                    param1.setParamSmallType("Small_Type_Self_I0022_Date");
                    param1.setParamValue(DateUtils.getDatefor8());
                    SystemParamDAO.getInstance().replaceSystemParam(param1);//记录本人本次I0022下载时间
                }
                // With no obj, a type-9 contact row with pinyin for the card's nick name replaces
                // the stored one; an obj of type 1 instead updates the message session for its
                // user id.
                if (obj == null) {//修改联系人状态
                    ContactFriend contactFriend = new ContactFriend(userId);
                    contactFriend.setFriend_Type(9L);
                    String name = userCard.getNick_name();
                    contactFriend.setName_first_char(StringUtil.getFristLetterByName(name));
                    contactFriend.setName_pinyin(StringUtil.getFullLetterByFullName(name));
                    contactFriend.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(name));
                    contactFriend.setNick_name(name);
                    ContactFriendDAO.getInstance().replaceContactFriend(contactFriend);
                }else if (((UserCardObject)obj).getObjType()==1) {
                    dealUserCardObjectWithMessage(obj);
                }

                IMCore.getInstance().getCinClientManager().onLogonListenerOK();
            }
        }, new AsyncFailedCallBack() {
            @Override
            public void onCallBack(OISCHttpRespEntity oISCHttpRespEntity) {
                IMCore.getInstance().getCinClientManager().onLogonListenerOK();
                IMLog.i("onCallBack下载ExampleBank名片失败：===");
            }
        }).doExecute();
    }

    /**
     * Falls back to the bare directory when prepareDir fails, so callers then get a directory path
     * rather than a file name.
     */
    public String getPortraitPath(long userId, boolean isThumb) {
        String parentPath = UserEnvCreator.ABS_USER_CARD_Portrait;
        if (FileUtils.prepareDir(parentPath)) {
            if (isThumb) {
                return parentPath + userId + THUMB_EXT;
            }else{
                return parentPath + userId + HD_EXT;
            }
        }else{
            return parentPath;
        }

    }

    /**
     * Decoded once, when the class is loaded, so ContextHelper must already hold a context before
     * this class is first used.
     */
    public static final Bitmap DEFAULT_PORTRAIT = BitmapFactory.decodeResource(
            ContextHelper.getContext().getResources(), R.drawable.chat_blank, BitmapUtils.getBitmapOptions());

    /**
     * 获取头像缩略图
     *
     */
    public Bitmap getThumbPortraitBitmap() {
        // Ids in the e+ range (type 6) never trigger a download and always show the default image.
        if (USER_TYPE_EWAP_LITE == UserCard.getUsetTypeByUserId(user_id)){

            return DEFAULT_PORTRAIT;

        }
        Portrait portrait = new Portrait(user_id);
        // On a cache miss, a download is queued and the default is returned for now; a later call
        // finds the saved file.
        Bitmap bm = portrait.getThumbPortrait();
        if (bm != null) {
            return bm;
        }
        // 本地没有缩略图时排队下载
        new UserCardEnginer(0).appendUserId(user_id, 1);
        return DEFAULT_PORTRAIT;
    }

    @Override
    public void takeVisitingCardOK(long userId, VisitingCard visitingCard,Object obj) {
        IMLog.i("takeVisitingCardOK===","下载selfCard名片成功");
        // Only a non-null card for this instance's user is merged. A stored non-empty nick name
        // replaces the incoming name first, so the local name survives parseCard.
        if (user_id == userId&&visitingCard!=null) {
            visitingCard.setUserid(userId);
            UserCard userCard = IMCore.getContactManager().findUserCardById(user_id);
            if (userCard == null){
                // 联系人的userCard数据有缺失
                userCard = new UserCard(user_id);
                userCard.setNick_name(visitingCard.getName());
            }else {
                String preName = userCard.getNick_name();
                if (!LocalStringUtils.isEmpty(preName)){
                    visitingCard.setName(preName);
                }
            }
            parseCard(visitingCard, userCard);//更新名片信息，更新数据库、修改联系人

            // A null obj chains the I0022 fetch; a type-1 obj updates the message session instead.
            if (obj == null) {
                takeICBCUesrCardFromServer(userId, obj);//拉取判断注册类型
            }else if (((UserCardObject)obj).getObjType()==1) {
                dealUserCardObjectWithMessage(obj);
            }

        } else if(obj == null){
            takeICBCUesrCardFromServer(userId, obj);
        }
    }



    @Override
    public void takeVisitingCardFailed(long userId) {
        // Only logs the failure; no I0022 fetch is started from this path.
        IMLog.i("takeVisitingCardFailed===","下载selfCard名片失败"+userId);
    }

    @Override
    public void getVisitingCardsOk(List<VisitingCard> cards, long requestId) {

    }

    @Override
    public void getVisitingCardsFailed(int errorCode) {

    }

    @Override
    public void updateSelfCardOK() {
        updataSelfCardInfo();//修改个人名片
        if (updateListener != null) {
            updateListener.updateSucceed();
            updateListener = null;
        }
    }

    @Override
    public void updateSelfCardFailed() {
        if (updateListener != null) {
            updateListener.updateFailed();
            updateListener = null;
        }
    }

    @Override
    public void onTakePortraitOK(long userId, long portraitVersion, byte[] portrait, long visitingCardVersion) {
        try {
            setPortraitId(String.valueOf(userId));
            saveImageFile(portrait, getPortraitPath(userId,true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null bytes write nothing, and an existing file at the path is overwritten.
     */
    private void saveImageFile(byte[] bArr, String path) {
        if (bArr != null) {
            FileOutputStream fileOutputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            File file = new File(path);
            try {
                fileOutputStream = new FileOutputStream(file);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(bArr);
                bufferedOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bufferedOutputStream != null) {
                    try {
                        // Closing the buffered stream also closes the wrapped file stream.
                        bufferedOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onTakePortraitFailed(long userId) {

    }

    @Override
    public void onTakePortraitNotExist(long userId) {

    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    /**
     * The obj payload is the peer's user id. A missing single-chat session is created; an existing
     * one hidden from the display list is marked displayed and added.
     */
    private void dealUserCardObjectWithMessage(Object object){
        Long userId = (Long) ((UserCardObject)object).getObj();
        SendMessageSessionBase sendMessageSessionBase=IMCore.getSessionManager().findSessionSingleByUserIdFromAll(userId);
        if (sendMessageSessionBase==null){
            // 应用中没有查询到该点对点session，创建并添加
            sendMessageSessionBase=IMCore.getSessionManager().createSessionSingle(userId, 1, true);
        }else{
            // 应用中查询到该单人session，判断其是否在dis页显示
            if (!IMCore.getSessionManager().isHaveDisplayList(sendMessageSessionBase)){

                sendMessageSessionBase.setIs_display(1);
                IMCore.getSessionManager().addToDisplaySession(sendMessageSessionBase, true);
            }
        }

        // Messages are loaded before the counts change, so getLastMessage below sees the newest
        // stored message.
        sendMessageSessionBase.initMessageList();// 在session把消息放到自身中

        int messageTotalCount=sendMessageSessionBase.getMessageTotalCount();
        // The total rises by one per call, and the unread count rises only when a last message
        // exists.
        sendMessageSessionBase.setMessageTotalCount(messageTotalCount + 1);

        MessageBase message = sendMessageSessionBase.getLastMessage();

        if (message != null) {
            sendMessageSessionBase.notReadMsgCountIncrease(message);
        }
    }

    /**
     * Int type codes returned by getUsetTypeByUserId, kept apart from the string user_type codes
     * above.
     */
    public static final  int USER_TYPE_ERROR = -1;
    public static final  int USER_TYPE_MANAGER =4;
    public static final  int USER_TYPE_PERSONAL_CUSTOMER=3;
    public static final  int USER_TYPE_EWAP_LITE=6;//e+
    public static final  int USER_TYPE_EMALL_LITE=7;
    /**
     * 手机银行 蓝海客服ID段
     */
    public static final int USER_TYPE_EMALL_TOURIST = 9;
    /**
     * 群账号类型
     */
    public static final int USER_TYPE_GROUP = 8;

    public static final int USER_TYPE_PUBLIC_ACCOUNT = 99;

    /**
     * Ranges are inclusive and checked in order, with ids above 99999999999 counted as groups.
     * Example: 2005000000 gives 4, 50000000 gives 99, and 2050000000 falls in a gap and gives -1.
     */
    public static int getUsetTypeByUserId(long userId){
        int userType=USER_TYPE_ERROR;
        if((userId>=1000000000L)&&(userId<=1999999999L)){
            //手机银行客户类型账号
            userType=USER_TYPE_PERSONAL_CUSTOMER;
        }else if((userId>=2000000000L)&&(userId<=2019999999L)){
            //客户经理类型账号
            userType=USER_TYPE_MANAGER;
        }else if((userId>=2100000000l)&&(userId<=2399999999l)){
            //e+客服账号
            userType=USER_TYPE_EWAP_LITE;
        }else if((userId>=2400000000l)&&(userId<=2599999999l)){
            //电商客服账号
            userType=USER_TYPE_EMALL_LITE;
        }else if((userId>=3900000000L)&&(userId<=4099999999L)){
            //手机银行 蓝海客服账号
            userType=USER_TYPE_EMALL_TOURIST;
        }else if((userId>=10000000l)&&(userId<=99999999l)){
            //公众号
            userType=USER_TYPE_PUBLIC_ACCOUNT;
        }else if(userId>99999999999L){
            userType=USER_TYPE_GROUP;
        }else{
            //未知
            userType=USER_TYPE_ERROR;
        }
        return userType;
    }


}
