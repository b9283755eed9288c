/*
 * Keeps a single shared manager for public accounts that reads each account's memo4 string into a
 * bit-mask setting, stores it, and answers per-switch queries from it. Card downloads run through
 * one UserCardEnginer queue: a stored card is re-parsed only when its version changes, and then
 * memo4 is applied again. memo4 application can also sync a session's pinned state and, with
 * addToFriend set, follow one of two fixed account ids. Portrait callbacks write the image bytes
 * to a file. Search, batch and portrait-failure callbacks do nothing.
 */
package com.icbc.oisc.imlite.manager;

import com.dalnetix.cinclient.service.event.Event4TakePortrait;
import com.dalnetix.cinclient.service.publicaccount.PublicAccountManager;
import com.dalnetix.cinclient.service.publicaccount.RobotCard;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SessionPublicAccount;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.PublicAccountDAO;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.engine.UserCardEnginer;
import com.icbc.oisc.utils.IMLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 公众号服务
 */
public class PublicThirdAccountManager extends PublicAccountManager implements
        Event4TakePortrait {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built instance.
     */
    private static volatile PublicThirdAccountManager INSTANCE;

    /**
     * Shared download queue for public account cards; the card callbacks advance it with next or
     * nextIgnoreError.
     */
    UserCardEnginer mPublicAccountCardEnginer = new UserCardEnginer(0);

    private PublicThirdAccountManager() {
    }

    public static PublicThirdAccountManager getInstance() {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (PublicThirdAccountManager.class) { // 保证异步处理安全操作
                if (INSTANCE == null) {
                    INSTANCE = new PublicThirdAccountManager();
                }
            }
        }
        return INSTANCE;
    }

    // 公众号是否关注
    public static final long PUBLIC_ACCOUNT_DEFAULT_SETTING = 0x00000008; // 1000

    /**
     * Values returned by getPublicAccountSwitch.
     */
    public static final int PUBLIC_ACCOUNT_SWITCH_OPEN = 1; // 打开
    public static final int PUBLIC_ACCOUNT_SWITCH_CLOSE = 0; // 关闭

    // 公众号设置开关
    public static final long PUBLIC_ACCOUNT_IS_TOP_SWITCH = 0x00000080; // 公众号是否置前
    /**
     * Each switch is a separate bit of PublicAccount.setting, set from one memo4 character by
     * paserPublicAccountSwitch.
     */
    public static final long PUBLIC_ACCOUNT_IS_CANCEL_TOP_SWITCH = 0x00000020; // 公众号是否从置前移除
    public static final long PUBLIC_ACCOUNT_IS_CANCEL_ATTENTION_SWITCH = 0x00000040; // 公众号是否退订
    public static final long PUBLIC_ACCOUNT_IS_FOLD_SWITCH = 0x00000002; // 公众号是否重要
    public static final long PUBLIC_ACCOUNT_IS_SET_NOTICE_SWITCH = 0x00000010; // 公众号是否设置消息免打扰
    public static final long PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH = 0x00000004; // 公众号接收消息提示开关
    public static final long PUBLIC_ACCOUNT_IS_DELETE_CHAT_RECORD = 0x00000001; // 删除聊天记录
    public static final long PUBLIC_ACCOUNT_IS_DEFAULT_ATTENTION_SWITCH = 0x00000100; // 是否默认关注
    /**
     * Uses bit 0x8, the same bit as PUBLIC_ACCOUNT_DEFAULT_SETTING, and is set from memo4 index 7.
     */
    public static final long PUBLIC_ACCOUNT_SET_NOTICE_SWITCH = 0x00000008; // 设置有提示，用户可以看到通知，否则只在对话界面显示红点，没有通知；
                                                                            // 这个开关为1表示消息提示开

    /**
     * 解析公众号memo4中的开关并保存，必要时同步置顶状态和关注公众号
     *
     * @param public_account_userId
     * @param addToFriend
     */
    public void getSettingFromMemo4(String public_account_userId, boolean addToFriend) {
        // Read before anything is saved; a null contact here is what lets the follow step at the
        // end run.
        ContactFriend account = IMCore.getContactManager()
                .getContactPublicAccountByUserId(Long.valueOf(public_account_userId));
        PublicAccount publicAccount = IMCore.getContactManager().findPublicAccountById(
                Long.valueOf(public_account_userId));
        if (publicAccount != null) {
            String memo4 = publicAccount.getMemo4();
            // Runs before the length check, so even an absent or short memo4 is passed on to the
            // session side.
            SendMessageSessionBase.updateReservedPublic(public_account_userId, memo4);
            // Fewer than 11 characters means no switches can be read: setting is stored as 0 and
            // the session and follow steps are skipped.
            if (memo4 == null || memo4.length() < 11) {
                publicAccount.setSetting(0);
                PublicAccountDAO.getInstance().replacePublicAccount(publicAccount);
                return;
            }
            // Layout: index 0-1 sort index, 2 follow, 3 top, then the switch flags through index
            // 10. Example "05110000001" gives top index "05", follow "1", top "1".
            String top_index = memo4.substring(0, 2); // 前两位为排序下标
            String is_top_switch = memo4.substring(3, 4); // 是否置顶
            String is_follow = memo4.substring(2, 3); // 是否已经关注公众号

            // For "05110000001" this is 0x100 | 0x80 | 0x01 = 0x181 (385).
            long setting = paserPublicAccountSwitch(memo4, public_account_userId);
            if (publicAccount == null) {
                publicAccount = new PublicAccount(Long.valueOf(public_account_userId));
                publicAccount.setTop_index(top_index);// 调整顺序用
                publicAccount.setSetting(setting);
            } else {
                publicAccount.setTop_index(top_index);// 调整顺序用
                publicAccount.setSetting(setting);
            }

            SendMessageSessionBase openSessionMessage = IMCore.getSessionManager()
                    .findSessionSingleByUserIdFromAll(Long.parseLong(public_account_userId));
            // A session whose pin the user has changed (getTopChanged not 0) keeps its own state;
            // otherwise memo4 index 3 decides it, and the session is written only when the value
            // differs.
            if (openSessionMessage != null && openSessionMessage.getTopChanged() == 0) {//未操作
                long newIs_top = is_top_switch.equals("1") ? 1 : 0;
                if(newIs_top!=openSessionMessage.getIs_top()){
                    openSessionMessage.setIs_top(newIs_top);
                    SessionAndMessageDAO.getInstance().updateSession(openSessionMessage);
                }
            }

            PublicAccountDAO.getInstance().replacePublicAccount(publicAccount);
            // Follow only when asked, memo4 index 2 is "1" and no contact exists yet.
            if(addToFriend && "1".equals(is_follow)){//如果未关注则先关注公众号。
                if(account==null){
                    long public_account_userId_long = Long.parseLong(public_account_userId);

                    if(publicAccount!=null){
                        String isCancleFriend = publicAccount.getIsCancleFriend();
                        // True whenever isCancleFriend is anything but "1", null included.
                        if((isCancleFriend!=null&&!"1".equals(isCancleFriend)) || isCancleFriend ==null){
                            // Only these two ids are followed, through addFriendICBC with switch 8
                            // and the text "关注".
                            if(public_account_userId_long==90000002L || public_account_userId_long == 90000000L){
                                IMCore.getContactManager().addFriendICBC(public_account_userId_long, 8L, "关注");
                                return;
                            }
                        }
                    }else{
                        if(public_account_userId_long ==90000002L || public_account_userId_long == 90000000L){
                            IMCore.getContactManager().addFriendICBC(public_account_userId_long, 8L, "关注");
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据公众号id查询公众号
     *
     * @param userId
     * @return
     */
    public PublicAccount findPublicAccountById(long userId) {
        // Returns a new, unsaved PublicAccount for an unknown id, so callers never get null from
        // this method.
        PublicAccount account = PublicAccountDAO.getInstance().queryPublicAccount(userId);
        if (account == null) {
            account = new PublicAccount(userId);
        }
        return account;
    }
    /**
     * 根据公众号id查询公众号，本地没有时加入卡片下载队列
     *
     * @param userId
     * @return
     */
    public PublicAccount findPublicAccountByIdOrDownLoad(long userId) {
        PublicAccount account = PublicAccountDAO.getInstance().queryPublicAccount(userId);
        if (account == null) {
            account = new PublicAccount(userId);
            // Queues the id for a card download with type 3; the placeholder is not stored, so the
            // record stays absent until the card arrives.
            getPublicAccountCardEnginer().appendUserId(userId, 3);
        }
        return account;
    }

    @Override
    public void searchPublicAccount(String keyword) {
        // Search errors are printed and swallowed; callers get no failure signal from this method.
        try {
            super.searchPublicAccount(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePublicAccountCard(long userId, long cardVersion) {
        // Errors from the two-argument fetch are dropped without logging, unlike the
        // three-argument one below.
        try {
            super.takePublicAccountCard(userId, cardVersion);
        } catch (Exception e) {
            // 忽略拉取失败
        }
    }


    /**
     * 拉取公众号卡片信息
     *
     * @param userId
     * @param cardVersion
     * @param extra
     */
    @Override
    public void takePublicAccountCard(long userId, long cardVersion,Object extra) {
        try {
            super.takePublicAccountCard(userId, cardVersion,extra);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onSearchPublicAccountFailed() {

    }

    @Override
    public void onSearchPublicAccountOK(ArrayList<RobotCard> cards) {

    }
    @Override
    public void onTakePublicAccountCardOK(long cardVersion, RobotCard card, Object extra) {
        // Advances the download queue first, so the next card is requested even if handling this
        // one throws.
        getPublicAccountCardEnginer().next();
        long user_id = card.getUserId();
        IMLog.i("=================onTakePublicAccountCardOK========="+user_id);
        // Uses this class's lookup, which yields a blank account with no stored card rather than
        // null.
        PublicAccount publicAccount = findPublicAccountById(user_id);
        // Fetched before any update so its name and switch 8 can be refreshed and read below.
        ContactFriend ReservedPInExtInfo = IMCore.getContactManager().getContactPublicAccountByUserId(
                card.getUserId());
        if (publicAccount == null) { // 如果公众号信息不存在
            PublicAccount publicAccount2 = new PublicAccount(card.getUserId()); // 新建该公众号
            publicAccount2.setCardVersion(cardVersion);
            publicAccount2.parsePublicAccuont(card);
            PublicAccountDAO.getInstance().replacePublicAccount(publicAccount2);
        } else if (publicAccount.getCardVersion() != cardVersion) { // 如果公众号版本不同
            publicAccount.setCardVersion(cardVersion);
            publicAccount.parsePublicAccuont(card); // 更新公众号信息
            PublicAccountDAO.getInstance().replacePublicAccount(publicAccount);
        }

        String public_account_userId = String.valueOf(user_id);
        // Passes false so a card refresh reapplies memo4 switches and the pinned state but never
        // follows the account.
        getSettingFromMemo4(public_account_userId, false);
        long isDisplaySession = 0;

        if (ReservedPInExtInfo != null) {
            String name = card.getName();
            ReservedPInExtInfo.setNick_name(name);
            ReservedPInExtInfo.updatePinYin(name);

            ContactFriendDAO.getInstance().updateContactFriendName(ReservedPInExtInfo);

            // Switch 8 on the contact decides whether the session is shown; with no contact it
            // stays 0 and nothing is shown.
            isDisplaySession = ReservedPInExtInfo.getContectFriendSwitch(8L);
        }

        if(extra!=null){
            if(isDisplaySession!=0){
                SessionPublicAccount open = null;
                // A stored session of another type fails the cast; that error is printed and a new
                // public-account session is created.
                try{
                    open = (SessionPublicAccount) IMCore.getSessionManager().findSessionSingleByUserIdFromAll(user_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (open == null){
                    open = IMCore.getSessionManager().createSessionPublicAccount(Long
                            .valueOf(user_id), 3, true);
                }else{
                    // An existing session is marked displayed and added to the display list only
                    // when it is not already in it.
                    if(!IMCore.getSessionManager().isHaveDisplayList(open)){
                        open.setIs_display(1);
                        IMCore.getSessionManager().addToDisplaySession(open, true);
                    }
                }
                // Both the new and the existing session load their message list here.
                open.initMessageList();
            }
        }
    }


    @Override
    public void onTakePublicAccountCardFailed(long userId) {
        IMLog.i("=================onTakePublicAccountCardFailed========="+userId);
        // Moves the queue on past the failed id so one bad card does not block later downloads.
        getPublicAccountCardEnginer().nextIgnoreError();
    }

    @Override
    public void onTakePublicAccountCardBatchOK(ArrayList<RobotCard> arrayList, Object object) {

    }

    @Override
    public void onTakePublicAccountCardBatchFailed() {

    }

    @Override
    public void onTakePortraitOK(long old_portraitId, long user_id, byte[] data, long portraitId) {
        // Looks the account up by old_portraitId, records that same id as its portrait id, and
        // writes the image to the path derived from it.
        PublicAccount publicAccount = IMCore.getPublicThirdAcountManager().findPublicAccountById(old_portraitId);
        if (publicAccount != null) {
            publicAccount.setPublic_account_portriatId(String.valueOf(old_portraitId));
            PublicAccountDAO.getInstance().updatePublicAccount(publicAccount);
            String fileUrl = publicAccount.getPortraitPath(old_portraitId, true);
            saveImageFile(data,fileUrl);
        }
    }

    private void saveImageFile(byte[] data, String portraitPath) {
        // Null data writes nothing; otherwise any file at the path is replaced.
        if (data != null) {
            File portraitFile = new File(portraitPath);
            BufferedOutputStream out = null;
            try {
                FileOutputStream stream = new FileOutputStream(portraitFile);
                out = new BufferedOutputStream(stream);
                out.write(data);
                // Errors are printed, not thrown, so a failed write leaves the portrait id saved
                // above with no image file.
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the buffered stream also closes the FileOutputStream under it; if
                // opening the file failed, out is still null and there is nothing to close.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onTakePortraitNotExist(long new_portraitId) {

    }

    @Override
    public void onTakePortraitFailed(long new_portraitId) {

    }

    private long paserPublicAccountSwitch(String memo4, String publicAccountUserId) {
        // Starts at 0 and tests each index against the string "1" exactly, so any other character,
        // such as "0" or a space, leaves that bit off.
        long setting = 0;
        if (memo4 == null || "".equals(memo4))
            return setting;
        // Reads indexes 2 to 10; in this class the only caller has already ensured memo4 is at
        // least 11 characters long.
        String is_delete_chat_record_switch = memo4.substring(10, 11); // 删除对话记录开关
        String is_fold_switch = memo4.substring(9, 10); // 是否移动折叠
        String is_receiver_notice_switch = memo4.substring(8, 9); // 接受通知的开关
        String is_set_notice_switch = memo4.substring(7, 8); // 是否设置新消息通知
        String is_set_general_switch = memo4.substring(6, 7); // 是否设置免打扰
        String is_cancel_attention_switch = memo4.substring(4, 5); // 是否退订
        String is_cancel_top_switch = memo4.substring(5, 6); // 是否从置前移除
        String is_top_switch = memo4.substring(3, 4); // 是否置顶
        String is_follow = memo4.substring(2, 3); // 是否已经关注公众号
        if ("1".equals(is_delete_chat_record_switch)) { // 删除聊天记录
            setting |= PUBLIC_ACCOUNT_IS_DELETE_CHAT_RECORD;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_DELETE_CHAT_RECORD;
        }

        if ("1".equals(is_fold_switch)) { // 是否重要（放折叠区）
            setting |= PUBLIC_ACCOUNT_IS_FOLD_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_FOLD_SWITCH;
        }

        if ("1".equals(is_receiver_notice_switch)) { // 是否设置接收消息提示开关
            setting |= PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH;
        }

        if ("1".equals(is_set_notice_switch)) { // 是否设置消息提示
            setting |= PUBLIC_ACCOUNT_SET_NOTICE_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_SET_NOTICE_SWITCH;
        }

        // memo4 index 6 sets bit 0x10, while index 7 above sets bit 0x8.
        if ("1".equals(is_set_general_switch)) { // 是否设置消息免打扰
            setting |= PUBLIC_ACCOUNT_IS_SET_NOTICE_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_SET_NOTICE_SWITCH;
        }

        if ("1".equals(is_cancel_top_switch)) { // 是否从置前移除
            setting |= PUBLIC_ACCOUNT_IS_CANCEL_TOP_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_CANCEL_TOP_SWITCH;
        }

        if ("1".equals(is_cancel_attention_switch)) { // 是否退订
            setting |= PUBLIC_ACCOUNT_IS_CANCEL_ATTENTION_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_CANCEL_ATTENTION_SWITCH;
        }
        if ("1".equals(is_top_switch)) { // 是否置顶
            setting |= PUBLIC_ACCOUNT_IS_TOP_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_TOP_SWITCH;
        }
        if ("1".equals(is_follow)) { // 是否已经关注公众号
            setting |= PUBLIC_ACCOUNT_IS_DEFAULT_ATTENTION_SWITCH;
        } else {
            setting &= ~PUBLIC_ACCOUNT_IS_DEFAULT_ATTENTION_SWITCH;
        }
        return setting;
    }

    /**
     * 获取公众号开关
     *
     * @param userId
     * @param setting_switch
     * @return 1：开关打开 0：开关关闭
     */
    public int getPublicAccountSwitch(long userId, long setting_switch) {
        long setting = 0;
        // Reads through the contact manager's lookup; an account it doesn't find counts as setting
        // 0.
        PublicAccount account = IMCore.getContactManager().findPublicAccountById(userId);
        if (account != null) {
            setting = account.getSetting();
        }
        // Open only when every bit of the mask is set: with setting 0x181, mask 0x80 gives OPEN
        // and mask 0x90 gives CLOSE; a mask of 0 is always OPEN.
        if (setting_switch == (setting & setting_switch)) {
            return PUBLIC_ACCOUNT_SWITCH_OPEN;
        }
        return PUBLIC_ACCOUNT_SWITCH_CLOSE;
    }

    public UserCardEnginer getPublicAccountCardEnginer() {
        // Builds a new queue if the field has been set to null, so callers always get a queue.
        if(mPublicAccountCardEnginer==null){
            mPublicAccountCardEnginer = new UserCardEnginer(0);
        }
        return mPublicAccountCardEnginer;
    }

}
