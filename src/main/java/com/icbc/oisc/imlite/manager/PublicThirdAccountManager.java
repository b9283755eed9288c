/*
 * Keeps a process-wide manager for public accounts that fetches account cards through a queued
 * card engine, stores them, and derives per-account switch bits from the memo4 string. When a card
 * arrives, onTakePublicAccountCardOK advances the engine queue, refreshes the stored account,
 * re-reads memo4 through getSettingFromMemo4, and updates the matching contact and, when a cookie
 * was passed, its session. memo4 holds a two-character top index followed by nine single-character
 * flags, which paserPublicAccountSwitch packs into a long bit set kept on the account and read
 * back by getPublicAccountSwitch. Portrait callbacks write the received image bytes to the
 * account's portrait path.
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

public class PublicThirdAccountManager extends PublicAccountManager implements Event4TakePortrait{
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PublicThirdAccountManager INSTANCE = null;
    /**
     * Shared download queue for account cards; each finished or failed fetch must call next or
     * nextIgnoreError on it so queued ids keep moving.
     */
    UserCardEnginer mPublicAccountCardEnginer = new UserCardEnginer(0);
    
    private PublicThirdAccountManager(){}
    
    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static PublicThirdAccountManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PublicThirdAccountManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicThirdAccountManager();
                }
            }
        }
        return INSTANCE;
    }
    
    /**
     * 从memo4字段解析公众号的开关设置并保存
     * @param publicID 公众号id
     * @param isSetting 是否需要自动关注
     */
    public void getSettingFromMemo4(String publicID, boolean isSetting) {
        PublicAccount  account = null;
        ContactFriend contactPublicAccount = IMCore.getContactManager().getContactPublicAccountByUserId(Long.valueOf(publicID));
        account = IMCore.getContactManager().findPublicAccountById(Long.valueOf(publicID));
        
        if (account == null) {
            return;
        }
        
        String memo4 = account.getMemo4();
        // Reserved session data is updated from memo4 before the length check, so a short or null
        // memo4 still reaches it.
        SendMessageSessionBase.updateReservedPublic(publicID, memo4);
        // Fewer than 11 characters cannot hold the top index plus all nine flags read by
        // paserPublicAccountSwitch, so the setting is reset to 0 and saved instead of parsing.
        if (memo4 == null || memo4.length() < 11) {
            account.setSetting(0);
            PublicAccountDAO.getInstance().replacePublicAccount(account);
            return;
        }
        String top_index = memo4.substring(0, 2);
        long setting = paserPublicAccountSwitch(memo4, publicID);
        if (null == account) {
            account = new PublicAccount(Long.valueOf(publicID));
            account.setTop_index(top_index);
            account.setSetting(setting);
        }
        else {
            account.setTop_index(top_index);
            account.setSetting(setting);
        }
        
        // The session's pin state is only synced from the server bit while getTopChanged is 0. Any
        // other value leaves it alone, so a local pin choice is not overwritten.
        SendMessageSessionBase session = IMCore.getSessionManager().findSessionSingleByUserIdFromAll(Long.parseLong(publicID));
        if (session != null && session.getTopChanged() == 0) {
            long is_top = 0;
            // PUBLIC_ACCOUNT_IS_TOP_SWITCH is set from memo4 index 3; for example memo4 "AB01..."
            // leaves it clear, so is_top becomes 0 and the session is written only if it was 1.
            if (PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_TOP_SWITCH == (setting & PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_TOP_SWITCH)) {
                is_top = 1;
            }
            if (is_top != session.getIs_top()) {
                session.setIs_top(is_top);
                SessionAndMessageDAO.getInstance().updateSession(session);
            }
        }
        
        PublicAccountDAO.getInstance().replacePublicAccount(account);
        // Auto-follow runs only when asked; onTakePublicAccountCardOK passes false, so refreshing
        // a card never adds a friend.
        if (isSetting) {
            long uid = Long.parseLong(publicID);
            if ("1".equals(memo4.substring(2, 3)) && contactPublicAccount == null) {
                 if ( null != account) {
                     String isCancleFriend = account.getIsCancleFriend();
                     // Together these tests are true whenever isCancleFriend is anything but "1",
                     // null included, so an account marked "1" is not re-followed.
                     if ((null != isCancleFriend && !"1".equals(isCancleFriend)) || null == isCancleFriend) {
                         // Only these two ids are followed automatically, with switch 8 and a
                         // fixed label; other ids with the follow flag set are skipped.
                         if (uid == 90000002 || uid == 90000000) {
                             IMCore.getContactManager().addFriendICBC(uid, 8L, "关注");
                         }
                     }
                 }else {
                     if (uid == 90000002 || uid == 90000000) {
                         IMCore.getContactManager().addFriendICBC(uid, 8L, "关注");
                     }
                 }  
            }
        }
    }
    
    /**
     * Never returns null: an id with no stored row yields a fresh PublicAccount holding just that
     * id, which is not saved here.
     */
    public PublicAccount findPublicAccountById(long publicID) {
        PublicAccount account = PublicAccountDAO.getInstance().queryPublicAccount(publicID);
        if(account == null) {
            return new PublicAccount(publicID);
        }
        return account;
    }
    
    //当前公众号不存在时，将公众号用户id即publicID加入到 PublicAccountCardEnginer 里边以下载数据
    public PublicAccount findPublicAccountByIdOrDownLoad(long publicID) {
        PublicAccount account = PublicAccountDAO.getInstance().queryPublicAccount(publicID);
        if(account == null) {
            account = new PublicAccount(publicID);
            getPublicAccountCardEnginer().appendUserId(publicID, 3);
        }
        return account;
    }
    
    @Override
    public void searchPublicAccount(String keyword) {
        try {
            super.searchPublicAccount(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void takePublicAccountCard(long userid, long version) {
        try {
            super.takePublicAccountCard(userid, version);
        } catch (Exception e) {
            ;
        }
    }
    
    @Override
    public void takePublicAccountCard(long publicID, long verson, Object cookie) {
        try {
            super.takePublicAccountCard(publicID, verson, cookie);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onSearchPublicAccountOK(ArrayList<RobotCard> cards) {
    }
    
    @Override
    public void onSearchPublicAccountFailed() {
    }
    
    @Override
    public void onTakePublicAccountCardOK(long result, RobotCard card, Object cookie) {
        getPublicAccountCardEnginer().next();
        long public_account_id = card.getUserId();
        IMLog.i("=================onTakePublicAccountCardOK=========" + public_account_id);
        PublicAccount account = findPublicAccountById(public_account_id);
        ContactFriend contactPublicAccount = IMCore.getContactManager().getContactPublicAccountByUserId(card.getUserId());
        if ( null == account) {
            account = new PublicAccount(card.getUserId());
            account.setCardVersion(result);
            account.parsePublicAccuont(card);
            PublicAccountDAO.getInstance().replacePublicAccount(account);
        } else {
            // The card is parsed and saved only when its version differs from the stored one, so a
            // repeated delivery of the same version costs no database write.
            if (account.getCardVersion() != result) {
                account.setCardVersion(result);
                account.parsePublicAccuont(card);
                PublicAccountDAO.getInstance().replacePublicAccount(account);
            }
        }
        
        String str_user_id_public_account = String.valueOf(public_account_id);
        //解析memo4字段，获取公众号对应的开关值，并更新数据库
        getSettingFromMemo4(str_user_id_public_account, false);
        // Stays 0 when the account is not a contact, which skips the session handling below.
        int friendSwitch = 0;
        if (null != contactPublicAccount) {
            String new_nickName = card.getName();
            contactPublicAccount.setNick_name(new_nickName);
            contactPublicAccount.updatePinYin(new_nickName);
            ContactFriendDAO.getInstance().updateContactFriendName(contactPublicAccount);
            // The nickname and its pinyin are rewritten from the card on every delivery, so
            // renames on the server reach the contact list.
            friendSwitch = contactPublicAccount.getContectFriendSwitch(8L);
        }
        
        // A non-null cookie marks a fetch whose caller wants the conversation shown; it is only
        // opened for contacts whose switch 8 value is non-zero.
        if (null != cookie && 0 != friendSwitch) {
            SessionPublicAccount session = null;
            // The cast can fail if the stored session is not a SessionPublicAccount; the exception
            // is printed and session stays null, so a new public-account session is created
            // instead.
            try {
                session = (SessionPublicAccount) IMCore.getSessionManager().findSessionSingleByUserIdFromAll(public_account_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == session) {
                session = IMCore.getSessionManager().createSessionPublicAccount(Long.valueOf(public_account_id), 3, true);
            } else {
                // An existing session that is missing from the display list is marked visible and
                // added back before its messages are loaded.
                if (!IMCore.getSessionManager().isHaveDisplayList(session)) {
                    session.setIs_display(1);
                    IMCore.getSessionManager().addToDisplaySession(session, true);
                }
            }
            
            session.initMessageList();
        }
    }
    
    @Override
    public void onTakePublicAccountCardBatchOK(ArrayList<RobotCard> robot_cards, Object cookie) {
        
    }
    
    @Override
    public void onTakePublicAccountCardBatchFailed() {
        
    }
    
    @Override
    public void onTakePublicAccountCardFailed(long public_account_id) {
        // nextIgnoreError moves the queue past the failed id so later queued ids are still
        // fetched.
        IMLog.i("=================onTakePublicAccountCardFailed=========" + public_account_id);
        getPublicAccountCardEnginer().nextIgnoreError();
    }
    
    @Override
    public void onTakePortraitOK(long userId, long version, byte[] extend,
      long datasize) {
        PublicAccount pub_account = IMCore.getPublicThirdAcountManager().findPublicAccountById(userId);
        if (null != pub_account) {
            String id_str = String.valueOf(userId);
            pub_account.setPublic_account_portriatId(id_str);
            PublicAccountDAO.getInstance().updatePublicAccount(pub_account);
            String path = pub_account.getPortraitPath(userId, true);
            saveImageFile(extend, path);
        }
    }
    
    @Override
    public void onTakePortraitFailed(long userId) {
        
    }
    
    @Override
    public void onTakePortraitNotExist(long userId) {
    }
    
    /**
     * A null image writes nothing. Write or close errors are printed, not thrown, so a failed save
     * leaves no sign to the caller beyond the log.
     */
    private void saveImageFile(byte[] image, String file_path) {
        if (null == image) {
            return;
        }
        File file = new File(file_path);
       
        BufferedOutputStream bos = null;
        // Closing the buffered stream in finally also closes the FileOutputStream it wraps.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(image);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * The caller must pass at least 11 characters, or substring throws. Each flag character at
     * index 2 to 10 maps to one bit, in reverse: index 2 to bit 8, index 3 to bit 7, on down to
     * index 10 to bit 0. Example: "AB110000001" gives 256 + 128 + 1 = 385.
     */
    private long paserPublicAccountSwitch(String memo4, String uid) {
        long result = 0;
        // An empty memo4 gives 0 here, but getSettingFromMemo4 has already turned away any string
        // shorter than 11 characters.
        if (memo4 == null || "".equals(memo4)) {
            return result;
        }
        String isDeleteCurChatRecord = memo4.substring(2, 3);
        String isFold = memo4.substring(3, 4);
        String isSetTopReceiveNotice = memo4.substring(4, 5);
        String isSetTopNotReceiveNotice = memo4.substring(5, 6);
        String isCancleTop = memo4.substring(6, 7);
        String isSetTop = memo4.substring(7, 8);
        String isOpenNotice = memo4.substring(8, 9);
        String isClosetNotice = memo4.substring(9, 10);
        String isPubAttention = memo4.substring(10, 11);
        // Index 10 only sets bit 0, with no else branch; since result starts at 0 the outcome
        // matches the clearing form used for the other flags.
        if ("1".equals(isPubAttention)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_DELETE_CHAT_RECORD;
        }
        if ("1".equals(isClosetNotice)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_FOLD_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_FOLD_SWITCH;
        }
        
        if ("1".equals(isOpenNotice)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH;
        }
        
        if ("1".equals(isSetTop)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_SET_NOTICE_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_SET_NOTICE_SWITCH;
        }
        
        if ("1".equals(isCancleTop)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_SET_NOTICE_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_SET_NOTICE_SWITCH;
        }
        
        if ("1".equals(isSetTopNotReceiveNotice)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_CANCEL_TOP_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_CANCEL_TOP_SWITCH;
        }
        
        if ("1".equals(isSetTopReceiveNotice)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_CANCEL_ATTENTION_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_CANCEL_ATTENTION_SWITCH;
        }
        
        if ("1".equals(isFold)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_TOP_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_TOP_SWITCH;
        }
        if ("1".equals(isDeleteCurChatRecord)) {
            result |= PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_DEFAULT_ATTENTION_SWITCH;
        }
        else {
            result &= ~PublicThirdAccountManager.PUBLIC_ACCOUNT_IS_DEFAULT_ATTENTION_SWITCH;
        }
        return result;
    }
    
    /**
     * Bit flags stored in the account's setting, values 1 through 256; which memo4 character sets
     * each bit is fixed by paserPublicAccountSwitch.
     */
    public final static long PUBLIC_ACCOUNT_IS_DELETE_CHAT_RECORD  = 1 << 0;
    public final static long PUBLIC_ACCOUNT_IS_FOLD_SWITCH         = 1 << 1;
    public final static long PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH     = 1 << 2;
    public final static long PUBLIC_ACCOUNT_SET_NOTICE_SWITCH             = 1 << 3;
    
    public final static long PUBLIC_ACCOUNT_IS_SET_NOTICE_SWITCH  = 1 << 4;
    public final static long PUBLIC_ACCOUNT_IS_CANCEL_TOP_SWITCH  = 1 << 5;
    public final static long PUBLIC_ACCOUNT_IS_CANCEL_ATTENTION_SWITCH = 1 << 6;
    public final static long PUBLIC_ACCOUNT_IS_TOP_SWITCH = 1 << 7;
    public final static long PUBLIC_ACCOUNT_IS_DEFAULT_ATTENTION_SWITCH = 1 << 8;
    /**
     * Equals 8, the same single bit as PUBLIC_ACCOUNT_SET_NOTICE_SWITCH.
     */
    public final static long PUBLIC_ACCOUNT_DEFAULT_SETTING = PUBLIC_ACCOUNT_SET_NOTICE_SWITCH;


    public final static int PUBLIC_ACCOUNT_SWITCH_OPEN = 1;
    public final static int PUBLIC_ACCOUNT_SWITCH_CLOSE = 0;
    
    /**
     * Returns OPEN only when every bit in the mask is set: with setting 385, mask 129 gives OPEN,
     * mask 3 gives CLOSE. An unknown account counts as setting 0, so any non-zero mask gives CLOSE
     * and a mask of 0 gives OPEN.
     */
    public int getPublicAccountSwitch(long public_account_id, long judge_public_account) {
        PublicAccount public_account = IMCore.getContactManager().findPublicAccountById(public_account_id);
        long setting = 0;
        if (public_account != null) {
            setting = public_account.getSetting();
        }
        
        int result = PUBLIC_ACCOUNT_SWITCH_CLOSE;
        if (judge_public_account == (setting & judge_public_account)) {
            result = PUBLIC_ACCOUNT_SWITCH_OPEN;
        }
        return result;
    }


	/**
	 * Recreates the engine with the same argument as the field initializer whenever the field has
	 * become null, so callers always get a usable queue.
	 */
	public UserCardEnginer getPublicAccountCardEnginer() {
		if(mPublicAccountCardEnginer == null){
			mPublicAccountCardEnginer = new UserCardEnginer(0);
		}
		return mPublicAccountCardEnginer;
	}
}
