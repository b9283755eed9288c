/*
 * Sorts the current session into one of four LoginResult states from the application's login flag
 * and member id, falling back to the stored other-member service number when nobody is logged in.
 */
package com.talmetec.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.talmetec.ui.CTMApplication;

public class StatusCheckUtils {
    /**
     * 此种状态为已登录，并且有loyalty的数据
     * ActiveSuccess,
     * <p>
     * 此种状态为已登录，但是没有loyalty的数据
     * ActiveSuccessButNoLoyalty,
     * <p>
     * 此种状态为未完成登录，有loyalty的数据
     * NoActiveButLoyaltySuccess
     * <p>
     * 此种状态为未完成登录，没有loyalty的数据
     * NoLogin
     */

    public static LoginResult checkLoginAndLoyalty(Activity activity) {
        // Casts the Application to CTMApplication, so any Activity passed in must belong to that
        // application class.
        if (((CTMApplication) activity.getApplication()).isLogin()) {
            if (TextUtils.isEmpty(((CTMApplication) activity.getApplication()).getMemberId())) {
                return LoginResult.ActiveSuccessButNoLoyalty;
            } else {
                return LoginResult.ActiveSuccess;
            }
        } else {
            // Not logged in with a non-empty stored server number gives NoActiveButLoyaltySuccess;
            // only clearOtherMember removes that number.
            if (StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(activity))) {
                return LoginResult.NoLogin;
            } else {
                return LoginResult.NoActiveButLoyaltySuccess;
            }
        }
    }

    public enum LoginResult {
        ActiveSuccess,
        ActiveSuccessButNoLoyalty,
        NoActiveButLoyaltySuccess,
        NoLogin,
    }
}
