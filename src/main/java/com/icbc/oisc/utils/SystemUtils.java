/*
 * Static helpers that report facts about the running app and device: the current process name,
 * device identifiers, the active network's type, the app's version code and name, and a channel id
 * read from a stored parameter. It also holds a reflective copy of one object's fields into
 * another. Most methods get their context from ContextHelper rather than from a parameter, so that
 * helper must be ready before they run. The only shared state is verCode, which getFullVerCode
 * fills on its first successful lookup.
 */
package com.icbc.oisc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.imlite.dao.SystemParamDAO;

import java.lang.reflect.Field;
import java.util.UUID;

public class SystemUtils
{
    /**
     * Cached version code. A value of 0 means it has not been read yet, so getFullVerCode retries
     * its lookup for as long as the value stays 0.
     */
    public static int verCode = 0;

    /**
     * 获取当前进程名
     * 
     * @param context
     * @return 进程名
     */
    public static String getProcessName(Context context)
    {
        // Scans the running processes for the one whose pid equals this process's pid, and returns
        // null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses())
        {
            if (procInfo.pid == pid)
            {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 拷贝对象
     * 
     * @param s 对象来源
     * @param t 对象目标
     */
    public static void clone(Object s, Object t)
    {
        Class ms = s.getClass();
        Class mt = t.getClass();
        // Only simple names are compared, so two classes from different packages with the same
        // simple name still qualify. When the names differ, nothing is copied.
        if (ms.getSimpleName().equals(mt.getSimpleName()))
        {
            // getDeclaredFields covers only fields declared on the source class itself, so
            // inherited fields are not copied. Each field is copied in its own try block, so a
            // field the target lacks is logged and the loop moves on to the next.
            Field[] fst = ms.getDeclaredFields();
            for (int i = 0; i < fst.length; i++)
            {
                try
                {
                    fst[i].setAccessible(true);
                    Field ff = mt.getDeclaredField(fst[i].getName());
                    ff.setAccessible(true);
                    ff.set(t, fst[i].get(s));
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (SecurityException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchFieldException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final String getDeviceId()
    {
        // Joins the telephony device id and ANDROID_ID with a dash.
        String deviceUUID = ((TelephonyManager)ContextHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId()
                + "-" + Settings.Secure.getString(ContextHelper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if ("".equals(deviceUUID))
        {
            deviceUUID = UUID.randomUUID().toString();
        }

        // Caps the id at 50 characters before upper-casing it; a 60-character join keeps its first
        // 50.
        if (deviceUUID.length() > 50)
        {
            deviceUUID = deviceUUID.substring(0, 50);
        }

        return deviceUUID.toUpperCase();
    }

    public static final String getIMDeviceId()
    {
        // Returns ANDROID_ID as it is, without the telephony part, the length cap or upper-casing.
        return Settings.Secure.getString(ContextHelper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String[] getConnectType()
    {
        // Index 0 holds the lower-cased network type name and index 1 its lower-cased extra info,
        // each "" when null. With no active network, or with one that is neither Wi-Fi nor mobile,
        // both entries stay null.
        String[] result = new String[2];
        ConnectivityManager connectivityMgr = (ConnectivityManager)ContextHelper.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        {
            // Reads the info for the matching type again instead of reusing the active network's
            // info.
            NetworkInfo wifiInfo = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            result[0] = (wifiInfo.getTypeName() == null) ? "" : wifiInfo.getTypeName().toLowerCase();
            result[1] = (wifiInfo.getExtraInfo() == null) ? "" : wifiInfo.getExtraInfo().toLowerCase();
        }
        else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            NetworkInfo mobileInfo = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            result[0] = (mobileInfo.getTypeName() == null) ? "" : mobileInfo.getTypeName().toLowerCase();
            result[1] = (mobileInfo.getExtraInfo() == null) ? "" : mobileInfo.getExtraInfo().toLowerCase();

        }
        return result;
    }

    /**
     * 获得完整的版本号
     * 
     * @return 版本号
     */
    public static int getFullVerCode()
    {
        try
        {
            if (verCode == 0)
            {
                // Any exception from this lookup is swallowed and leaves verCode at 0, so the
                // method returns 0 and tries again on the next call.
                PackageInfo sName = ContextHelper.getContext().getPackageManager()
                        .getPackageInfo("com.icbc.im", 0);
                verCode = sName.versionCode;
            }
        }
        catch (Exception e)
        {
        }

        return verCode;
    }

    /**
     * 对SDK提供的接口
     */
    public static int getChannelIDForSDK()
    {
        // Only the exact value "0" switches to -1. Null or any other value keeps the default from
        // Constants, since TextUtils.equals accepts null without throwing.
        String type = SystemParamDAO.getInstance().queryOneSysParamFromCommonDB("Customer_Param",
                "SMALL_TYPE_IS_OLD_INIT_TYPE");
        int channelID = Constants.OISC_CHANNEL_ID; // 默认值
        if (TextUtils.equals(type, "0"))
        {
            channelID = -1;
        }
        return channelID;
    }

    public static String getVersionName(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays "" when the package is not found.
        String versionName = "";
        try
        {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }
}
