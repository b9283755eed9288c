/*
 * Reads and writes single named values in the shared settings store through the BaseSetting
 * helpers. Each getter returns a fixed default (null, 0 or an empty string) when its key was never
 * written. Notification builders are kept as Base64 text of their parcel bytes and rebuilt through
 * their own CREATOR. Smiley resource ids are kept as a comma list, and restoreSmileyResources
 * later hands that list to SmileyManager, so it only finds something after saveSmileyResources has
 * run.
 */
package com.obvalin.teatalk.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.obvalin.teatalk.manager.SmileyManager;
import com.obvalin.teatalkavsdk.NotificationBuilder;
import com.obvalin.teatalkavsdk.SocialNotificationBuilder;

/**
 * Settings shared by every user (server addresses from the navigation reply, language, versions), each stored under its name (first letter lower case) in the common settings table.
 */
public class CommonSetting extends BaseSetting
{
    /**
     * The uri is passed straight to BaseSetting, and every accessor below goes through that base
     * class's value helpers.
     */
    public CommonSetting(Context context, Uri uri)
    {
        super(context, uri);
    }

    /**
     * Returns null until setBaseQRUrl has stored a value. The other string getters here behave the
     * same way for their own keys.
     */
    public String getBaseQRUrl()
    {
        return getStringValue("baseQRUrl", null);
    }

    public String getChannelID()
    {
        return getStringValue("channelID", null);
    }

    public String getCountryCode()
    {
        return getStringValue("countryCode", null);
    }

    public String getCrashUrl()
    {
        return getStringValue("crashUrl", null);
    }

    /**
     * Reads back as 0 when never written, so 0 stands for no region version yet. getLastLoginTime
     * works the same way.
     */
    public long getCurrentRegionVersion()
    {
        return getLongValue("currentRegionVersion", 0);
    }

    public String getCurrentVersion()
    {
        return getStringValue("currentVersion", null);
    }

    public String getDomain()
    {
        return getStringValue("domain", null);
    }

    public String getGroupAuthorizedUrl()
    {
        return getStringValue("groupAuthorizedUrl", null);
    }

    public String getGroupHistoryMsgUrl()
    {
        return getStringValue("groupHistoryMsgUrl", null);
    }

    /**
     * An unset index also reads as 0, so the first language is the fallback.
     */
    public int getLanguageIndex()
    {
        return getIntValue("languageIndex", 0);
    }

    public long getLastLoginTime()
    {
        return getLongValue("lastLoginTime", 0);
    }

    public String getLoginKey()
    {
        return getStringValue("loginKey", null);
    }

    public String getPublicMessageHistoryUrl()
    {
        return getStringValue("publicMessageHistoryUrl", null);
    }

    public String getPublicPlatformListUrl()
    {
        return getStringValue("publicPlatformListUrl", null);
    }

    public String getSMSServerNumber()
    {
        return getStringValue("sMSServerNumber", null);
    }

    public String getServerIpEndPoint()
    {
        return getStringValue("serverIpEndPoint", null);
    }

    public String getWebPageAuthorizedUrl()
    {
        return getStringValue("webPageAuthorizedUrl", null);
    }

    public void setAgreementUrl(String value)
    {
        writeStringValue("agreementUrl", value);
    }

    public void setAppCenterUrl(String value)
    {
        writeStringValue("appCenterUrl", value);
    }

    public void setBaseQRUrl(String value)
    {
        writeStringValue("baseQRUrl", value);
    }

    public void setChannelUrl(String value)
    {
        writeStringValue("channelUrl", value);
    }

    public void setCrashUrl(String value)
    {
        writeStringValue("crashUrl", value);
    }

    public void setCurrentRegionVersion(long value)
    {
        writeLongValue("currentRegionVersion", value);
    }

    public void setCurrentVersion(String value)
    {
        writeStringValue("currentVersion", value);
    }

    public void setDomain(String value)
    {
        writeStringValue("domain", value);
    }

    public void setDownloadDetailUrl(String value)
    {
        writeStringValue("downloadDetailUrl", value);
    }

    public void setDownloadUrl(String value)
    {
        writeStringValue("downloadUrl", value);
    }

    public void setFAQUrl(String value)
    {
        writeStringValue("fAQUrl", value);
    }

    public void setForceUpgradeDownloadUrl(String value)
    {
        writeStringValue("forceUpgradeDownloadUrl", value);
    }

    public void setForceUpgradeErrorMsg(String value)
    {
        writeStringValue("forceUpgradeErrorMsg", value);
    }

    public void setGroupAuthorizedUrl(String value)
    {
        writeStringValue("groupAuthorizedUrl", value);
    }

    public void setGroupHistoryMsgUrl(String value)
    {
        writeStringValue("groupHistoryMsgUrl", value);
    }

    public void setInviteUrl(String value)
    {
        writeStringValue("inviteUrl", value);
    }

    public void setIsShowForceUpgradeErrorMsg(boolean value)
    {
        writeBooleanValue("isShowForceUpgradeErrorMsg", value);
    }

    public void setIsShowLogOffErrorMsg(boolean value)
    {
        writeBooleanValue("isShowLogOffErrorMsg", value);
    }

    public void setKickoffWarning(String value)
    {
        writeStringValue("kickoffWarning", value);
    }

    public void setLastLoginTime(long value)
    {
        writeLongValue("lastLoginTime", value);
    }

    public void setLogOffErrorMsg(String value)
    {
        writeStringValue("logOffErrorMsg", value);
    }

    public void setPCUploadContact(boolean value)
    {
        writeBooleanValue("pCUploadContact", value);
    }

    public void setPublicMessageHistoryUrl(String value)
    {
        writeStringValue("publicMessageHistoryUrl", value);
    }

    public void setPublicPlatformListUrl(String value)
    {
        writeStringValue("publicPlatformListUrl", value);
    }

    public void setPwdPattern(String value)
    {
        writeStringValue("pwdPattern", value);
    }

    public void setSMSServiceNumber(String value)
    {
        writeStringValue("sMSServiceNumber", value);
    }

    public void setServerIpEndPoint(String value)
    {
        writeStringValue("serverIpEndPoint", value);
    }

    public void setWebPageAuthorizedUrl(String value)
    {
        writeStringValue("webPageAuthorizedUrl", value);
    }

    /**
     * channelID is written only by this method and read by getChannelID. setChannelUrl writes the
     * separate key channelUrl.
     */
    public void writeChannelID(String value)
    {
        writeStringValue("channelID", value);
    }

    public void writeLoginKey(String value)
    {
        writeStringValue("loginKey", value);
    }

    /**
     * The class name of the host's notification centre of a type (1 messages, 2 friends, 3 social
     * content); empty when the host set none.
     */
    public String getNotificationCenter(int type)
    {
        // The type number is appended to the key, so type 2 reads notificationCenter2. When
        // nothing was saved the result is an empty string, not null.
        return getStringValue("notificationCenter" + type, "");
    }

    public void saveNotificationCenter(String classPackageName, int type)
    {
        // Uses the same name-plus-type key as the getter, so saving again for a type replaces the
        // earlier class name.
        writeStringValue("notificationCenter" + type, classPackageName);
    }

    public NotificationBuilder getNotificationBuilder()
    {
        // Returns null when no builder was ever saved. Otherwise the stored bytes are rebuilt
        // through NotificationBuilder.CREATOR.
        return readParcelable("notificationBuilder", NotificationBuilder.CREATOR);
    }

    public void saveNotificationBuilder(NotificationBuilder builder)
    {
        // writeParcelable returns without writing when given null, so passing null leaves any
        // earlier saved builder in place.
        writeParcelable("notificationBuilder", builder);
    }

    public SocialNotificationBuilder getSocialNotificationBuilder()
    {
        return readParcelable("socialNotificationBuilder", SocialNotificationBuilder.CREATOR);
    }

    public void saveSocialNotificationBuilder(SocialNotificationBuilder builder)
    {
        writeParcelable("socialNotificationBuilder", builder);
    }

    /**
     * Keeps the host's smiley drawables (their resource ids and how many), so the core can set up
     * its smileys again after a restart.
     */
    public void saveSmileyResources(int[] resources, int count)
    {
        // The ids are joined with commas; for example, {7, 9, 12} becomes "7,9,12". A null array
        // gives an empty string, which restoreSmileyResources treats as nothing saved.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; resources != null && i < resources.length; i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            sb.append(resources[i]);
        }
        writeStringValue("smileyResources", sb.toString());
        // The count is kept under its own key and handed back unchanged on restore.
        writeIntValue("smileyCount", count);
    }

    /**
     * Sets up the smileys from the saved resources; false when none were saved.
     */
    public boolean restoreSmileyResources()
    {
        String saved = getStringValue("smileyResources", null);
        // A missing key and an empty list both mean there is nothing to restore.
        if (saved == null || saved.length() == 0)
        {
            return false;
        }
        // Splitting "7,9,12" gives three parts, which parse back to 7, 9 and 12. A part that is
        // not a number makes Integer.parseInt throw NumberFormatException out of this method.
        String[] parts = saved.split(",");
        int[] resources = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
        {
            resources[i] = Integer.parseInt(parts[i]);
        }
        // SmileyManager is initialised with the context before the resources are handed over. The
        // saved count defaults to 0 if it was never written.
        SmileyManager.getInstance().init(mContext);
        SmileyManager.getInstance().init_out_resources(resources, getIntValue("smileyCount", 0), 0, 0);
        return true;
    }

    private void writeParcelable(String name, Parcelable value)
    {
        if (value == null)
        {
            return;
        }
        // The parcel is taken from Android's pool and recycled in the finally block, even if
        // writing or encoding throws.
        Parcel parcel = Parcel.obtain();
        try
        {
            value.writeToParcel(parcel, 0);
            // NO_WRAP keeps the Base64 text on one line, and readParcelable decodes it with the
            // same flag.
            writeStringValue(name, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        }
        finally
        {
            parcel.recycle();
        }
    }

    private <T> T readParcelable(String name, Parcelable.Creator<T> creator)
    {
        String saved = getStringValue(name, null);
        if (saved == null)
        {
            return null;
        }
        byte[] bytes = Base64.decode(saved, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try
        {
            // After unmarshall the read position sits at the end of the data. It is reset to 0 so
            // the creator reads the fields from the start.
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        }
        finally
        {
            parcel.recycle();
        }
    }

}
