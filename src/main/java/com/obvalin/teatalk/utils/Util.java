package com.obvalin.teatalk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Phone state and phone number helpers.
 */
public class Util
{
    /**
     * True while the phone is ringing or in a call.
     */
    public static boolean isBusying(Context context)
    {
        return getCallState(context) != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * True while a phone call is in progress (off hook).
     */
    public static boolean isTalking(Context context)
    {
        return getCallState(context) == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    @SuppressWarnings("deprecation")
    private static int getCallState(Context context)
    {
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? TelephonyManager.CALL_STATE_IDLE : tm.getCallState();
        }
        catch (SecurityException e)
        {
            // without READ_PHONE_STATE the state cannot be read
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    /**
     * The digits of a phone number without separators and without the country code given (as
     * +CC or 00CC); null for an empty number.
     */
    public static String purePhoneNumber(String phoneNumber, String countryCode)
    {
        if (TextUtils.isEmpty(phoneNumber))
        {
            return null;
        }
        String number = phoneNumber.replaceAll("[\\s\\-()]", "");
        if (!TextUtils.isEmpty(countryCode))
        {
            String cc = countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
            if (number.startsWith("+" + cc))
            {
                number = number.substring(cc.length() + 1);
            }
            else if (number.startsWith("00" + cc))
            {
                number = number.substring(cc.length() + 2);
            }
        }
        return number;
    }
}
