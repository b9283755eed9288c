/*
 * Gives typed access to the logged-on user's values through the BaseSetting helpers, with one key
 * per value. Each getter supplies the default used when its key is absent. Version counters
 * default to 0, text to null and flags to false. The shake and sound alerts are the exception:
 * they default to true, so both are on until switched off.
 */
package com.obvalin.teatalk.settings;

import android.content.Context;
import android.net.Uri;

/**
 * The logged-on user's settings, each stored under its name (first letter lower case) in the user's settings table.
 */
public class UserSetting extends BaseSetting
{
    /**
     * The uri is passed straight to BaseSetting and decides which table every key below is read
     * from and written to.
     */
    public UserSetting(Context context, Uri uri)
    {
        super(context, uri);
    }

    /**
     * 0 means no block list version has been stored yet. The other version getters here use the
     * same default.
     */
    public long getBlockListVersion()
    {
        return getLongValue("blockListVersion", 0);
    }

    /**
     * Reads as 0 when no status has been written, so 0 is also the starting status.
     */
    public int getContactSyncStatus()
    {
        return getIntValue("contactSyncStatus", 0);
    }

    public long getContactVersion()
    {
        return getLongValue("contactVersion", 0);
    }

    public long getEnterprizeAdded()
    {
        return getLongValue("enterprizeAdded", 0);
    }

    public long getEnterprizeID()
    {
        return getLongValue("enterprizeID", 0);
    }

    public long getEnterprizeVersion()
    {
        return getLongValue("enterprizeVersion", 0);
    }

    public long getFavoriteContactVersion()
    {
        return getLongValue("favoriteContactVersion", 0);
    }

    /**
     * Paired with setFavoriteRemain under the key favoriteRemain, and reads 0 until that setter
     * runs.
     */
    public long getFavoriteRemain()
    {
        return getLongValue("favoriteRemain", 0);
    }

    public void setFavoriteRemain(long value)
    {
        writeLongValue("favoriteRemain", value);
    }

    /**
     * Kept under its own key, separate from serverContactVersion; each reads 0 until first set.
     */
    public long getLocalContactVersion()
    {
        return getLongValue("localContactVersion", 0);
    }

    public int getMsgFontSizeIndex()
    {
        return getIntValue("msgFontSizeIndex", 0);
    }

    public String getSelfAvatarId()
    {
        return getStringValue("selfAvatarId", null);
    }

    public int getSelfCardExpression()
    {
        return getIntValue("selfCardExpression", 0);
    }

    public int getSelfCardGender()
    {
        return getIntValue("selfCardGender", 0);
    }

    public String getSelfCardMood()
    {
        return getStringValue("selfCardMood", null);
    }

    public String getSelfCardName()
    {
        return getStringValue("selfCardName", null);
    }

    public long getSelfCardVersion()
    {
        return getLongValue("selfCardVersion", 0);
    }

    public String getSelfEMail()
    {
        return getStringValue("selfEMail", null);
    }

    public String getSelfMailAddr()
    {
        return getStringValue("selfMailAddr", null);
    }

    public String getSelfMailCode()
    {
        return getStringValue("selfMailCode", null);
    }

    public long getServerContactVersion()
    {
        return getLongValue("serverContactVersion", 0);
    }

    /**
     * Both unread counters read 0 until written, and each lives under its own key.
     */
    public int getSocialContactNotifyUnreadCount()
    {
        return getIntValue("socialContactNotifyUnreadCount", 0);
    }

    public int getSocialContentNotifyUnreadCount()
    {
        return getIntValue("socialContentNotifyUnreadCount", 0);
    }

    public long getSocialFriendVersion()
    {
        return getLongValue("socialFriendVersion", 0);
    }

    /**
     * The key is newTopic, without the is prefix of the method name, and setNewTopic writes that
     * same key.
     */
    public boolean isNewTopic()
    {
        return getBooleanValue("newTopic", false);
    }

    /**
     * Both social alert flags read false until their setters store true.
     */
    public boolean isSocialContactNotifyAlert()
    {
        return getBooleanValue("socialContactNotifyAlert", false);
    }

    public boolean isSocialContentNotifyAlert()
    {
        return getBooleanValue("socialContentNotifyAlert", false);
    }

    public boolean isSyncContactOpen()
    {
        return getBooleanValue("syncContactOpen", false);
    }

    public boolean isUseHandset()
    {
        return getBooleanValue("useHandset", false);
    }

    public void setBlockListVersion(long value)
    {
        writeLongValue("blockListVersion", value);
    }

    public void setContactSyncStatus(int value)
    {
        writeIntValue("contactSyncStatus", value);
    }

    public void setCredential(String value)
    {
        writeStringValue("credential", value);
    }

    /**
     * The start and the interval are stored under separate keys as plain longs; both read 0 until
     * set, and no unit is enforced here.
     */
    public long getDNDInterval()
    {
        return getLongValue("dNDInterval", 0);
    }

    public long getDNDStart()
    {
        return getLongValue("dNDStart", 0);
    }

    public void setDNDInterval(long value)
    {
        writeLongValue("dNDInterval", value);
    }

    public void setDNDStart(long value)
    {
        writeLongValue("dNDStart", value);
    }

    public void setEnterprizeAdded(long value)
    {
        writeLongValue("enterprizeAdded", value);
    }

    public void setEnterprizeID(long value)
    {
        writeLongValue("enterprizeID", value);
    }

    public void setEnterprizeVersion(long value)
    {
        writeLongValue("enterprizeVersion", value);
    }

    public void setFavoriteContactVersion(long value)
    {
        writeLongValue("favoriteContactVersion", value);
    }

    /**
     * Takes no argument and only ever stores true; no method in this class writes false to this
     * key.
     */
    public void setFirstHandlePhoneBook()
    {
        writeBooleanValue("firstHandlePhoneBook", true);
    }

    public void setFreeSMSDayQuota(long value)
    {
        writeLongValue("freeSMSDayQuota", value);
    }

    public void setFreeSMSMonthQuota(long value)
    {
        writeLongValue("freeSMSMonthQuota", value);
    }

    public void setGetUserIdOK(boolean value)
    {
        writeBooleanValue("getUserIdOK", value);
    }

    public void setLastSeenVisiable(boolean value)
    {
        writeBooleanValue("lastSeenVisiable", value);
    }

    public void setLocalContactVersion(long value)
    {
        writeLongValue("localContactVersion", value);
    }

    public void setMessagePreview(boolean value)
    {
        writeBooleanValue("messagePreview", value);
    }

    public void setMsgFontSizeIndex(int value)
    {
        writeIntValue("msgFontSizeIndex", value);
    }

    public void setNewSocialNotify(boolean value)
    {
        writeBooleanValue("newSocialNotify", value);
    }

    public void setNewTopic(boolean value)
    {
        writeBooleanValue("newTopic", value);
    }

    public void setSelfAvatarId(String value)
    {
        writeStringValue("selfAvatarId", value);
    }

    public void setSelfCardExpression(int value)
    {
        writeIntValue("selfCardExpression", value);
    }

    public void setSelfCardGender(int value)
    {
        writeIntValue("selfCardGender", value);
    }

    public void setSelfCardMood(String value)
    {
        writeStringValue("selfCardMood", value);
    }

    public void setSelfCardName(String value)
    {
        writeStringValue("selfCardName", value);
    }

    public void setSelfCardVersion(long value)
    {
        writeLongValue("selfCardVersion", value);
    }

    public void setSelfEMail(String value)
    {
        writeStringValue("selfEMail", value);
    }

    public void setSelfMailAddr(String value)
    {
        writeStringValue("selfMailAddr", value);
    }

    public void setSelfMailCode(String value)
    {
        writeStringValue("selfMailCode", value);
    }

    public void setServerContactVersion(long value)
    {
        writeLongValue("serverContactVersion", value);
    }

    public void setSettingValue(long value)
    {
        writeLongValue("settingValue", value);
    }

    /**
     * Defaults to true, unlike most flags here, so shake alerts stay on until setShakeAlert(false)
     * is called.
     */
    public boolean isShakeAlert()
    {
        return getBooleanValue("shakeAlert", true);
    }

    public void setShakeAlert(boolean value)
    {
        writeBooleanValue("shakeAlert", value);
    }

    public void setSocialContactNotifyAlert(boolean value)
    {
        writeBooleanValue("socialContactNotifyAlert", value);
    }

    public void setSocialContentNotifyAlert(boolean value)
    {
        writeBooleanValue("socialContentNotifyAlert", value);
    }

    public void setSocialFriendVersion(long value)
    {
        writeLongValue("socialFriendVersion", value);
    }

    public void setSocialSelfCoverID(String value)
    {
        writeStringValue("socialSelfCoverID", value);
    }

    public void setSocialSelfCoverSize(int value)
    {
        writeIntValue("socialSelfCoverSize", value);
    }

    /**
     * Also defaults to true, so sound alerts stay on until setSoundAlert(false) is called.
     */
    public boolean isSoundAlert()
    {
        return getBooleanValue("soundAlert", true);
    }

    public void setSoundAlert(boolean value)
    {
        writeBooleanValue("soundAlert", value);
    }

    public void setSwitchValue(long value)
    {
        writeLongValue("switchValue", value);
    }

    /**
     * The key is spelled swtichVersion, matching the method name, so anything reading it must use
     * that spelling.
     */
    public void setSwtichVersion(long value)
    {
        writeLongValue("swtichVersion", value);
    }

    public void setSyncContactSetting(boolean value)
    {
        writeBooleanValue("syncContactSetting", value);
    }

    /**
     * isUseHandset reads this key with a default of false, so it reports false until this is
     * called with true.
     */
    public void setUseHandset(boolean value)
    {
        writeBooleanValue("useHandset", value);
    }

}
