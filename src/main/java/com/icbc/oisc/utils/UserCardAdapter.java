/*
 * Builds LiteUserCard display entries for users and public accounts and keeps them in two static
 * maps keyed by uid: one for the manager view and one for everything else. getLiteUserCard looks
 * in the map chosen by belongTo. On a miss, cacheLiteUserCard resolves a display name through the
 * contact and public-account managers and stores the card. removeLiteUserCard drops a uid from
 * both maps, so the next lookup rebuilds the card. The remaining helpers resolve names, portraits
 * and per-contact switches, and they catch and log exceptions so callers get a default value
 * instead.
 */
package com.icbc.oisc.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.LiteUserCard;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.manager.ContactManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 适配旧版UserCard数据接口
 */
public class UserCardAdapter
{

    /**
     * Cache for cards not built for the manager view, keyed by uid and created on the first
     * insert.
     */
    private static Map<Long, LiteUserCard> sCachedUserCards = null;

    /**
     * Cache of cards built for the manager view, keyed by uid, created on the first insert.
     * Entries leave only through removeLiteUserCard.
     */
    private static Map<Long, LiteUserCard> sCachedManagerCards = null;

    public static void removeLiteUserCard(long userId)
    {
        if (sCachedUserCards != null)
        {
            // Clears both caches, because a uid may have a card in each.
            sCachedUserCards.remove(userId);
        }
        if (sCachedManagerCards != null)
        {
            sCachedManagerCards.remove(userId);
        }
    }

    public static LiteUserCard getLiteUserCard(long uid, int nType)
    {
        // The cache key is the uid alone, so a cached card is returned whatever nType is passed
        // now. Cards for the manager view are kept in a separate cache.
        LiteUserCard cachedUserCard = sCachedUserCards != null ? sCachedUserCards.get(uid)
                : null;
        if (cachedUserCard == null)
        {
            // A miss builds the card as a message card, so it is stored in sCachedUserCards.
            cachedUserCard = cacheLiteUserCard(uid, nType, SendMessageSessionBase.BelongToMessage);
        }

        return cachedUserCard;
    }

    public static LiteUserCard getLiteUserCard(long uid, int nType, int belongTo)
    {
        // Only the manager value selects the manager cache; any other belongTo value reads and
        // fills the user cache.
        Map<Long, LiteUserCard> cache = belongTo == SendMessageSessionBase.BelongToManager
                ? sCachedManagerCards : sCachedUserCards;
        LiteUserCard cachedUserCard = cache != null ? cache.get(uid)
                : null;
        if (cachedUserCard == null)
        {
            cachedUserCard = cacheLiteUserCard(uid, nType, belongTo);
        }

        return cachedUserCard;
    }

    private static LiteUserCard cacheLiteUserCard(long uid, int nType, int belongTo)
    {
        // The card keeps the nType it was built with. Only types 3 and 1 get a display name here;
        // other types are cached without one being set.
        LiteUserCard cachedUserCard = new LiteUserCard(uid, nType);

        switch (nType)
        {
            case 3:
                final PublicAccount mPublicAccount = IMApp.getInstance().getPublicThirdAcountManager().findPublicAccountByIdOrDownLoad(uid);
                String pulicName = mPublicAccount != null ? mPublicAccount.getPublic_account_user_name() : "";
                // An absent account or an empty name falls back to the uid as decimal text, so uid
                // 1024 is shown as "1024".
                if (!(pulicName != null && pulicName.length() > 0))
                    pulicName = String.valueOf(uid);
                cachedUserCard.setDisplayName(pulicName);
                break;
            case 1:
                if (belongTo == SendMessageSessionBase.BelongToManager)
                {
                    // The manager view starts from getUserName and may override it from the user
                    // card. A card whose private flag is "1" takes getPrivateCustomerName, even
                    // when friend is null. Otherwise, customer type "1" with a friend that has no
                    // remark name takes the real name. Customer type "1" with a remark name keeps
                    // the getUserName result.
                    String name = getUserName(uid);
                    UserCard card = IMApp.getInstance().getContactManager().findUserCardById(uid);
                    ContactFriend friend = IMApp.getInstance().getContactManager().getContactFriendByUserId(uid);
                    if (card != null) {
                    	String customerType = card.getCustomer_type();
                    	if("1".equals(card.getIcbc_IsPrivate())){
                    		name = IMApp.getInstance().getContactManager()
                    				.getPrivateCustomerName(friend, card);
                    	}else if("1".equals(customerType)&&friend!=null&&TextUtils.isEmpty(friend.getRemark_name())){
                    		name= card.getIcbc_real_name();
                    	}

                    }
                    cachedUserCard.setDisplayName(name);
                }
                else
                {
                    cachedUserCard.setDisplayName(getUserName(uid));
                }
                break;
            default:
                break;
        }
        // Stores the card in the map that matches belongTo, creating the map on first use and
        // replacing any earlier card for the uid.
        if (belongTo == SendMessageSessionBase.BelongToManager)
        {
            if (sCachedManagerCards == null)
            {
                sCachedManagerCards = new HashMap<Long, LiteUserCard>();
            }
            sCachedManagerCards.put(uid, cachedUserCard);
            return cachedUserCard;
        }
        if (sCachedUserCards == null)
        {
            sCachedUserCards = new HashMap<Long, LiteUserCard>();
        }
        sCachedUserCards.put(uid, cachedUserCard);
        return cachedUserCard;
    }

    private static ContactManager getContactManager()
    {
        return IMCore.getContactManager();
    }

    private static ContactFriend getFriend(long userId)
    {
        ContactManager contactManager = getContactManager();
        ContactFriend friend = contactManager.getContactFriendByUserId(userId);

        if (friend == null)
        {
            // Falls back to the blocked-contact lookup when the uid is not a regular friend;
            // returns null when it is neither.
            friend = contactManager.getContactBlockFriendByUserId(userId);
        }
        return friend;
    }

    public static ContactFriend getPublicAccount(long userId)
    {
        ContactManager contactManager = getContactManager();

        return contactManager.getContactPublicAccountByUserId(userId);
    }

    private static UserCard getUserCard(long userId)
    {
        return getContactManager().findUserCardById(userId);
    }

    public static String getUserName(long userId)
    {
        // A friend's display name comes first. Otherwise the user card supplies the manager
        // nickname when isMyManager reports true for the uid, or the plain nickname when it does
        // not. With neither, or on an exception thrown before a name is set, the result is "".
        String name = "";
        try
        {
            ContactFriend friend = getFriend(userId);
            if (friend != null)
            {
                name = friend.getDisplayName();
            }
            else
            {
                UserCard card = getUserCard(userId);
                if (card != null)
                {
                    if (IMCore.getContactManager().isMyManager(userId))
                    {
                        name = card.getMgr_nick_name();
                    }
                    else
                    {
                        name = card.getNick_name();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return name;
    }

    public static String getDisplayName(long userId)
    {
        String name = "";
        try
        {
            ContactFriend friend = getFriend(userId);
            if (friend != null)
            {
                // Returns only a friend's remark name; with no friend the result is "".
                name = friend.getRemark_name();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return name;
    }

    public static Bitmap getUserPortrait(long userId)
    {
        // Starts from the default portrait. A friend supplies its thumbnail, otherwise the user
        // card does. If the card lookup yields null, the resulting exception is caught and the
        // default portrait is kept.
        Bitmap portrait = UserCard.DEFAULT_PORTRAIT;
        try
        {
            ContactFriend friend = getFriend(userId);
            if (friend != null)
            {
                portrait = friend.getPortraitThumbBitmap();
            }
            else
            {
                UserCard card = getUserCard(userId);
                portrait = card.getThumbPortraitBitmap();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return portrait;
    }

    /*
     * 获取当前消息是否免打扰
     */

    public static boolean isNoNotify(long user)
    {
        boolean isNoNotify = false;
        try
        {
            // True only when switch 4 on the friend equals 1. A missing friend makes this call
            // throw; the exception is caught, so the result is false.
            if (getFriend(user).getContectFriendSwitch(4L) == 1)
            {
                isNoNotify = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isNoNotify;
    }

    public static boolean isPublicNoNotify(long user)
    {
        boolean isNoNotify = false;
        try
        {
            // Same test as isNoNotify, but against the public-account contact, and a missing
            // account is checked for rather than left to throw.
            ContactFriend friend = getPublicAccount(user);
            if (friend != null)
            {
                if (friend.getContectFriendSwitch(4L) == 1)
                {
                    isNoNotify = true;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isNoNotify;
    }

    public static boolean isReceiveMsg(long user)
    {
        boolean isNoNotify = false;
        try
        {
            ContactFriend friend = getPublicAccount(user);
            if (friend != null)
            {
                // Tests switch 8 on the public-account contact; true only when it equals 1.
                if (friend
                        .getContectFriendSwitch(8L) == 1)
                {
                    isNoNotify = true;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isNoNotify;
    }

    public static boolean getPublicFlag(long sessionId, long publicId)
    {
        int result;
        boolean flag = false;
        try
        {
            // True only when the switch value for this session and account is exactly 1; an
            // exception leaves the result false.
            result = IMApp.getInstance().getPublicThirdAcountManager()
                    .getPublicAccountSwitch(sessionId, publicId);
            if (result == 1)
                flag = true;
            else
                flag = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return flag;
    }
}
