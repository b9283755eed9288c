/*
 * Keeps the app's per-user and per-device values in one private SharedPreferences file through
 * static helpers, most of which fetch that file by name and commit with apply(). apply() updates
 * the in-memory values at once and writes to disk in the background. Most values are plain
 * strings, booleans, ints and longs under constant keys. The self-check parameters are
 * Java-serialized and Base64-encoded into a string, and the home card layouts are stored as Gson
 * JSON. Getters fall back to a per-key default when a key is absent (empty string, null, true,
 * false or 0), so callers must test against that key's default.
 */
package com.talmetec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talmetec.model.home.HomeCardModel;
import com.talmetec.model.json.response.LocalSelfCheckParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedPreferencesUtils {

    /**
     * These strings are the names stored on the device, so renaming a literal orphans values
     * already saved; keep each literal even where it differs from its constant's name, as with
     * token_key and app_version.
     */
    private static final String DEFAULT_HOME_CARD_VIEW_ITEM = "DEFAULT_HOME_CARD_VIEW_ITEM";
    private static final String HOME_CARD_VIEW_ITEM = "HOME_CARD_VIEW_ITEM";
    private static final String USER_NAME_KEY = "USER_NAME";
    private static final String HEAD_BASE_IMAGE_KEY = "HEAD_BASE_IMAGE";
    private static final String ONE_BALANCES_KEY = "ONE_BALANCES_KEY";
    private static final String TWO_BALANCES_KEY = "TWO_BALANCES_KEY";
    private static final String LANGUAGE_KEY = "LANGUAGE";
    private static final String CARD_TYPE_KEY = "CARD_TYPE";
    private static final String CURRENT_MOBILE_KEY = "CURRENT_MOBILE";
    private static final String GUID_KEY = "GUID";
    private static final String MEMBER_ID = "MEMBER_ID";
    private static final String VIP_KEY = "VIP_KEY";
    private static final String ACCOUNT_NUMBER_KEY = "ACCOUNT_NUMBER";
    private static final String SECOND_SIM_SHIP_KEY = "second_sim_ship";
    private static final String NOTIFICATION_TOKEN_KEY = "token_key";
    private static final String LAST_LOGIN_TIME = "LAST_LOGIN_TIME";
    private static final String NOTIFITION_TIME_KEY = "NOTIFITION_TIME";
    private static final String APP_DATA_UPDATE_TIME = "APP_DATA_UPDATE_TIME";
    private static final String CURRENT_APP_VERSION = "app_version";
    private static final String OTHER_MEMBER_SERVER_NUMBER = "OTHER_MEMBER_SERVER_NUMBER";
    private static final String OTHER_MEMBER_CUSTOMER_ID = "OTHER_MEMBER_CUSTOMER_ID";
    private static final String IS_FIRST_HOME_CARD = "IS_FIRST_HOME_CARD";
    private static final String UNLIMITED_FLAG = "UNLIMITED_FLAG";
    private static final String WECHAT_PAY_APPID = "WECHAT_PAY_APPID";

    private static final String LOYALTYTIER = "LOYALTYTIER";
    private static final String CONTRACT_END_DATE = "CONTRACT_END_DATE";
    private static final String BILL_CYCLE = "BILL_CYCLE";
    private static final String CONTRACT_END_DATE_UPDATE_TIME = "CONTRACT_END_DATE_UPDATE_TIME";
    private static final String SHOW_NOTIFY_NUMBER = "SHOW_NOTIFY_NUMBER";
    private static final String DATA_STYLE_MB = "DATA_STYLE_MB";

    private static final String SELF_CHECK_PARAMS = "SELF_CHECK_PARAMS";
    private static final String SELF_CHECK_DATE = "SELF_CHECK_DATE";
    private static final String SELF_CHECK_TIME = "SELF_CHECK_TIME";
    private static final String GIFT_SEARCH_UPDATE_TIME = "GIFT_SEARCH_UPDATE_TIME";

    /**
     * Called on every access instead of being cached. Android hands back the same
     * SharedPreferences instance for the same file name within a process, so all helpers share one
     * in-memory map. MODE_PRIVATE limits the file to this app.
     */
    public static SharedPreferences getSharedPreference(Context mContext) {
        return mContext.getSharedPreferences("sp_ctm_product", Context.MODE_PRIVATE);
    }

    /**
     * Resets session values one key at a time, each through its own edit and apply rather than one
     * batched edit. Some keys are removed and others are overwritten: the notify-number flag
     * becomes true, the token and unlimited flags false, and the loyalty tier an empty string.
     * Each of these equals its getter's default for a missing key, so later reads behave as if the
     * key were removed. Other-member, contract, self-check, home card, first-launch, device serial
     * and language values are left in place.
     */
    public static void clearLogin(Context context) {
        resetShowNotifyNumber(context);
        clearGuid(context);
        clearCardType(context);
        clearMemberId(context);
        clearOneBalances(context);
        clearTwoBalances(context);
        clearHeadImage(context);
        clearUserName(context);
        clearCurrentMobile(context);
        clearIsVip(context);
        clearAccountNumber(context);
        clearSecondSIMShip(context);
        clearTokenResult(context);
        clearBillCycle(context);
        setLoyaltytier(context, "");
        setUnlimitedFlag(context, false);
    }

    /**
     * Defaults to true, so a fresh install reports MB until setDataStyleMb(false) is called.
     */
    public static boolean getDataStyleIsMb(Context context) {
        return getSharedPreference(context).getBoolean(DATA_STYLE_MB, true);
    }

    public static void setDataStyleMb(Context context, boolean dataStyleIsMb) {
        getSharedPreference(context).edit().putBoolean(DATA_STYLE_MB, dataStyleIsMb).apply();
    }

    /**
     * Serializes params with Java object serialization, then Base64-encodes the bytes so they fit
     * in a string preference. LocalSelfCheckParams and everything it references must be
     * Serializable. Otherwise writeObject throws NotSerializableException, an IOException that is
     * only printed, and the previously stored string stays. A null params is written as a
     * serialized null and reads back as null.
     */
    public static void setSelfCheckParams(Context context, LocalSelfCheckParams params) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream os;
        try {
            os = new ObjectOutputStream(byteArrayOutputStream);
            os.writeObject(params);
            // Base64 output is ASCII, so building the String with the default charset keeps the
            // bytes intact.
            String objectString = new String(Base64.encode(byteArrayOutputStream.toByteArray()));
            getSharedPreference(context).edit().putString(SELF_CHECK_PARAMS, objectString).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses setSelfCheckParams by decoding the Base64 string and reading one object back.
     * Returns null when nothing or an empty string is stored, and also when reading fails because
     * of a missing class or a corrupt or incompatible stream. Those failures are printed, not
     * thrown. If the serialized form of LocalSelfCheckParams changes, data stored earlier can fail
     * here and yield null.
     */
    public static LocalSelfCheckParams getSelfCheckParams(Context context) {
        String paramStr = getSharedPreference(context).getString(SELF_CHECK_PARAMS, "");
        if (StringUtils.isEmpty(paramStr)) {
            return null;
        }
        byte[] bytes = Base64.decode(paramStr);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream oInputStream = null;

        // Stays null on every caught failure, which is what the method returns in that case.
        LocalSelfCheckParams params = null;
        try {
            oInputStream = new ObjectInputStream(byteArrayInputStream);
            try {
                params = (LocalSelfCheckParams) oInputStream.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Date and time are stored under separate keys as a long and an int. Both read back 0 when
     * unset, so a stored 0 cannot be told apart from a missing value.
     */
    public static void setSelfCheckDate(Context context, long dateValue) {
        getSharedPreference(context).edit().putLong(SELF_CHECK_DATE, dateValue).apply();
    }

    public static long getSelfCheckDate(Context context) {
        return getSharedPreference(context).getLong(SELF_CHECK_DATE, 0);
    }

    public static void setSelfCheckTime(Context context, int timeValue) {
        getSharedPreference(context).edit().putInt(SELF_CHECK_TIME, timeValue).apply();
    }

    public static int getSelfCheckTime(Context context) {
        return getSharedPreference(context).getInt(SELF_CHECK_TIME, 0);
    }

    /**
     * Removes only the serialized params; the self-check date and time keys are kept.
     */
    public static void clearSelfCheckParams(Context context) {
        getSharedPreference(context).edit().remove(SELF_CHECK_PARAMS).apply();
    }

    public static void clearContractEndDate(Context context) {
        getSharedPreference(context).edit().remove(CONTRACT_END_DATE).apply();
    }

    public static void setContractEndDate(Context context, String item) {
        getSharedPreference(context).edit().putString(CONTRACT_END_DATE, item).apply();
    }

    /**
     * Returns an empty string, not null, when unset; the contract update time and bill cycle
     * getters below do the same.
     */
    public static String getContractEndDate(Context context) {
        return getSharedPreference(context).getString(CONTRACT_END_DATE, "");
    }

    public static void clearContractEndDateUpdateTime(Context context) {
        getSharedPreference(context).edit().remove(CONTRACT_END_DATE_UPDATE_TIME).apply();
    }

    public static void setContractEndDateUpdateTime(Context context, String time) {
        getSharedPreference(context).edit().putString(CONTRACT_END_DATE_UPDATE_TIME, time).apply();
    }

    public static String getContractEndDateUpdateTime(Context context) {
        return getSharedPreference(context).getString(CONTRACT_END_DATE_UPDATE_TIME, "");
    }

    public static void clearBillCycle(Context context) {
        getSharedPreference(context).edit().remove(BILL_CYCLE).apply();
    }

    public static void setBillCycle(Context context, String cycle) {
        getSharedPreference(context).edit().putString(BILL_CYCLE, cycle).apply();
    }

    public static String getBillCycle(Context context) {
        return getSharedPreference(context).getString(BILL_CYCLE, "");
    }

    /**
     * Sets true rather than removing the key. Since isShowNotifyNumber also defaults to true, both
     * leave the flag reading true.
     */
    public static void resetShowNotifyNumber(Context context) {
        setShowNotifyNumber(context, true);
    }

    public static void setShowNotifyNumber(Context context, boolean isShowNotifyNumber) {
        getSharedPreference(context).edit().putBoolean(SHOW_NOTIFY_NUMBER, isShowNotifyNumber).apply();
    }

    public static boolean isShowNotifyNumber(Context context) {
        return getSharedPreference(context).getBoolean(SHOW_NOTIFY_NUMBER, true);
    }

    public static void setWechatPayAppid(Context context, String orderId) {
        getSharedPreference(context).edit().putString(WECHAT_PAY_APPID, orderId).apply();
    }

    public static String getWechatPayAppid(Context context) {
        // Empty string when no value has been saved.
        return getSharedPreference(context).getString(WECHAT_PAY_APPID, "");
    }

    public static void setLoyaltytier(Context context, String loyaltytier) {
        getSharedPreference(context).edit().putString(LOYALTYTIER, loyaltytier).apply();
    }

    public static String getLoyaltytier(Context context) {
        return getSharedPreference(context).getString(LOYALTYTIER, "");
    }

    public static void setUnlimitedFlag(Context context, boolean unlimitedFlag) {
        getSharedPreference(context).edit().putBoolean(UNLIMITED_FLAG, unlimitedFlag).apply();
    }

    public static boolean getUnlimitedFlag(Context context) {
        // Reads false when never written, matching what clearLogin writes.
        return getSharedPreference(context).getBoolean(UNLIMITED_FLAG, false);
    }

    public static void setOtherMemberServNumber(Context context, String othermembernumber) {
        getSharedPreference(context).edit().putString(OTHER_MEMBER_SERVER_NUMBER, othermembernumber).apply();
    }

    public static String getOtherMemberServNumber(Context context) {
        return getSharedPreference(context).getString(OTHER_MEMBER_SERVER_NUMBER, "");
    }

    public static void setOtherMemberCustomerId(Context context, String customerId) {
        getSharedPreference(context).edit().putString(OTHER_MEMBER_CUSTOMER_ID, customerId).apply();
    }

    public static String getOtherMemberCustomerId(Context context) {
        return getSharedPreference(context).getString(OTHER_MEMBER_CUSTOMER_ID, "");
    }

    /**
     * Uses two separate edits, each applied on its own; both getters then return empty strings.
     * StatusCheckUtils reads a non-empty server number as a loyalty-only state, so this method,
     * not clearLogin, is what ends that state.
     */
    public static void clearOtherMember(Context context) {
        getSharedPreference(context).edit().remove(OTHER_MEMBER_SERVER_NUMBER).apply();
        getSharedPreference(context).edit().remove(OTHER_MEMBER_CUSTOMER_ID).apply();
    }

    public static void setAppVersion(Context context, int appVersion) {
        getSharedPreference(context).edit().putInt(CURRENT_APP_VERSION, appVersion).apply();
    }

    public static int getAppVersion(Context context) {
        // Reads 0 when no version has been saved, so 0 cannot be told apart from a stored 0.
        return getSharedPreference(context).getInt(CURRENT_APP_VERSION, 0);
    }

    /**
     * Writes false instead of removing the key; getSendTokenResult also returns false when the key
     * is absent, so both read alike.
     */
    public static void clearTokenResult(Context context) {
        sendTokenResult(context, false);
    }

    /**
     * Only records the given flag under token_key; nothing is sent here.
     */
    public static void sendTokenResult(Context context, boolean isSend) {
        getSharedPreference(context).edit().putBoolean(NOTIFICATION_TOKEN_KEY, isSend).apply();
    }

    public static boolean getSendTokenResult(Context context) {
        return getSharedPreference(context).getBoolean(NOTIFICATION_TOKEN_KEY, false);
    }

    public static void writeFirstLaunch(Context context, boolean isFirstLaunch) {
        // FIRST_LAUNCH is an inline key with no constant, so getFirstLaunch must use the same
        // literal. Reads true until something is written.
        getSharedPreference(context).edit().putBoolean("FIRST_LAUNCH", isFirstLaunch).apply();
    }

    public static boolean getFirstLaunch(Context context) {
        return getSharedPreference(context).getBoolean("FIRST_LAUNCH", true);
    }

    public static void writeSecondSIMShip(Context context, String ship) {
        getSharedPreference(context).edit().putString(SECOND_SIM_SHIP_KEY, ship).apply();
    }

    public static String getSecondSIMShip(Context context) {
        // Reads "NA" rather than empty or null when unset, and also after clearSecondSIMShip
        // removes the key.
        return getSharedPreference(context).getString(SECOND_SIM_SHIP_KEY, "NA");
    }

    public static void clearSecondSIMShip(Context context) {
        getSharedPreference(context).edit().remove(SECOND_SIM_SHIP_KEY).apply();
    }

    public static void writeAccountNumber(Context context, String accountNumber) {
        getSharedPreference(context).edit().putString(ACCOUNT_NUMBER_KEY, accountNumber).apply();
    }

    public static String getAccountNumber(Context context) {
        return getSharedPreference(context).getString(ACCOUNT_NUMBER_KEY, "");
    }

    public static void clearAccountNumber(Context context) {
        getSharedPreference(context).edit().remove(ACCOUNT_NUMBER_KEY).apply();
    }

    public static void writeIsVip(Context context, boolean isVip) {
        getSharedPreference(context).edit().putBoolean(VIP_KEY, isVip).apply();
    }

    public static boolean getIsVip(Context context) {
        // Reads false when unset, so clearIsVip and writeIsVip(false) look the same to callers.
        return getSharedPreference(context).getBoolean(VIP_KEY, false);
    }

    public static void clearIsVip(Context context) {
        getSharedPreference(context).edit().remove(VIP_KEY).apply();
    }

    public static void writeFirstHomeCard(Context context, boolean isFirstHomeCard) {
        getSharedPreference(context).edit().putBoolean(IS_FIRST_HOME_CARD, isFirstHomeCard).apply();
    }

    public static boolean getFirstHomeCard(Context context) {
        // Defaults to true until writeFirstHomeCard stores a value.
        return getSharedPreference(context).getBoolean(IS_FIRST_HOME_CARD, true);
    }

    public static void writeDeviceSerialNumber(Context context, String serialNumber) {
        // DEVICE_SERIAL is an inline key; getDeviceSerialNumber returns null when it was never
        // written.
        getSharedPreference(context).edit().putString("DEVICE_SERIAL", serialNumber).apply();
    }

    public static String getDeviceSerialNumber(Context context) {
        return getSharedPreference(context).getString("DEVICE_SERIAL", null);
    }

    /**
     * The language lives in the app's one language setting (the common module's store), which the
     * app reads at start and the settings page writes.
     */
    public static void writeLanguage(Context context, String language) {
        com.talmetec.common.utils.SharedPreferencesUtils.writeLanguage(context, language);
    }

    public static String getLanguage(Context context) {
        return com.talmetec.common.utils.SharedPreferencesUtils.getLanguage(context);
    }

    public static void clearGuid(Context context) {
        getSharedPreference(context).edit().remove(GUID_KEY).apply();
    }

    public static void writeGuid(Context context, String guid) {
        getSharedPreference(context).edit().putString(GUID_KEY, guid).apply();
    }

    public static String getGuid(Context context) {
        // Returns null when absent, unlike most string getters above that return an empty string;
        // the member id, card type, mobile, head image and user name getters below do the same, so
        // callers must check for null.
        return getSharedPreference(context).getString(GUID_KEY, null);
    }

    public static void clearMemberId(Context context) {
        getSharedPreference(context).edit().remove(MEMBER_ID).apply();
    }

    public static void writeMemberId(Context context, String memberId) {
        getSharedPreference(context).edit().putString(MEMBER_ID, memberId).apply();
    }

    public static String getMemberId(Context context) {
        return getSharedPreference(context).getString(MEMBER_ID, null);
    }

    public static void clearCardType(Context context) {
        getSharedPreference(context).edit().remove(CARD_TYPE_KEY).apply();
    }

    public static void writeCardType(Context context, String cardType) {
        getSharedPreference(context).edit().putString(CARD_TYPE_KEY, cardType).apply();
    }

    public static String getCardType(Context context) {
        return getSharedPreference(context).getString(CARD_TYPE_KEY, null);
    }

    public static void clearCurrentMobile(Context context) {
        getSharedPreference(context).edit().remove(CURRENT_MOBILE_KEY).apply();
    }

    public static void writeCurrentMobile(Context context, String currentMobile) {
        getSharedPreference(context).edit().putString(CURRENT_MOBILE_KEY, currentMobile).apply();
    }

    public static String getCurrentMobile(Context context) {
        return getSharedPreference(context).getString(CURRENT_MOBILE_KEY, null);
    }

    public static void clearOneBalances(Context context) {
        getSharedPreference(context).edit().remove(ONE_BALANCES_KEY).apply();
    }

    public static void writeOneBalances(Context context, int oneBalancesKey) {
        getSharedPreference(context).edit().putInt(ONE_BALANCES_KEY, oneBalancesKey).apply();
    }

    public static int getOneBalances(Context context) {
        // Returns 0 both when 0 was stored and when nothing is stored; containsOne tells these
        // apart. After clearOneBalances, this gives 0 and containsOne gives false. After
        // writeOneBalances(ctx, 0), it gives 0 and containsOne gives true.
        return getSharedPreference(context).getInt(ONE_BALANCES_KEY, 0);
    }

    public static void clearTwoBalances(Context context) {
        getSharedPreference(context).edit().remove(TWO_BALANCES_KEY).apply();
    }

    public static void writeTwoBalances(Context context, int oneBalancesKey) {
        getSharedPreference(context).edit().putInt(TWO_BALANCES_KEY, oneBalancesKey).apply();
    }

    public static int getTwoBalances(Context context) {
        // Same 0 default as getOneBalances; use containsTwo to tell whether a value exists.
        return getSharedPreference(context).getInt(TWO_BALANCES_KEY, 0);
    }

    public static boolean containsOne(Context context) {
        return getSharedPreference(context).contains(ONE_BALANCES_KEY);
    }

    public static boolean containsTwo(Context context) {
        return getSharedPreference(context).contains(TWO_BALANCES_KEY);
    }

    public static void clearHeadImage(Context context) {
        getSharedPreference(context).edit().remove(HEAD_BASE_IMAGE_KEY).apply();
    }

    public static void writeHeadImage(Context context, String headImage) {
        // A null headImage removes the key, because the editor treats putString with null as a
        // removal, so containsHeadImage then returns false; writeUserName behaves the same way.
        getSharedPreference(context).edit().putString(HEAD_BASE_IMAGE_KEY, headImage).apply();
    }

    public static String getHeadImage(Context context) {
        return getSharedPreference(context).getString(HEAD_BASE_IMAGE_KEY, null);
    }

    public static boolean containsHeadImage(Context context) {
        return getSharedPreference(context).contains(HEAD_BASE_IMAGE_KEY);
    }

    public static void clearUserName(Context context) {
        getSharedPreference(context).edit().remove(USER_NAME_KEY).apply();
    }

    public static void writeUserName(Context context, String usernName) {
        getSharedPreference(context).edit().putString(USER_NAME_KEY, usernName).apply();
    }

    public static void writeLastLoginTime(Context context, long time) {
        getSharedPreference(context).edit().putLong(LAST_LOGIN_TIME, time).apply();
    }

    public static long getLastLoginTime(Context context) {
        // Stored as a long and read back as 0 when never written.
        return getSharedPreference(context).getLong(LAST_LOGIN_TIME, 0l);
    }


    public static String getUserName(Context context) {
        return getSharedPreference(context).getString(USER_NAME_KEY, null);
    }

    public static boolean containsUserName(Context context) {
        return getSharedPreference(context).contains(USER_NAME_KEY);
    }

    //notifition 时间
    public static void writeNotifitionTime(Context context, String notifitionTime) {
        // Kept as a caller-formatted string; getNotifitionTime returns null when unset.
        getSharedPreference(context).edit().putString(NOTIFITION_TIME_KEY, notifitionTime).apply();
    }

    public static String getNotifitionTime(Context context) {
        return getSharedPreference(context).getString(NOTIFITION_TIME_KEY, null);
    }

    //home card view 数据更新时间
    public static void writeAppUpdateTime(Context context, String updateTime) {
        getSharedPreference(context).edit().putString(APP_DATA_UPDATE_TIME, updateTime).apply();
    }

    public static String getAPPUpdateTime(Context context) {

        // When unset, returns a fixed default timestamp string instead of null, so callers always
        // receive a non-null value.
        return getSharedPreference(context).getString(APP_DATA_UPDATE_TIME, "2000/1/1 00:00:00");
    }

    //人的home card view
    public static void writePersonHomeCardView(Context context, HashMap<String, List<HomeCardModel>> map) {
        // Serializes the whole string-keyed map into one JSON string, and each write replaces the
        // previous map entirely. For a map with key "a" holding one model, the stored text has the
        // form {"a":[{...}]}. The JSON is also logged at info level under the tag card_view.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("card_view", json);
        getSharedPreference(context).edit().putString(HOME_CARD_VIEW_ITEM, json).apply();


    }

    /**
     * Returns a new empty map when nothing is stored, the string is empty, or Gson throws while
     * parsing. A map written as null is stored as the JSON text null, and Gson parses that back to
     * null rather than an empty map.
     */
    public static HashMap<String, List<HomeCardModel>> getPersonHomeCardView(Context context) {
        String json = getSharedPreference(context).getString(HOME_CARD_VIEW_ITEM, null);
        if (StringUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass keeps the full generic type, so list elements come
            // back as HomeCardModel and not as Gson's generic maps.
            return gson.fromJson(json, new TypeToken<HashMap<String, List<HomeCardModel>>>() {
            }.getType());
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public static void clearPersonHomeCardView(Context context) {
        getSharedPreference(context).edit().remove(HOME_CARD_VIEW_ITEM).apply();
    }

    //默认的home card view
    public static void writeDefaultHomeCardView(Context context, List<HomeCardModel> models) {
        // Stores the list as a JSON array, replacing any earlier list, and logs it under
        // card_view.
        Gson gson = new Gson();
        String json = gson.toJson(models);
        Log.i("card_view", json);
        getSharedPreference(context).edit().putString(DEFAULT_HOME_CARD_VIEW_ITEM, json).apply();
    }

    /**
     * Like getPersonHomeCardView, returns a new empty list when nothing is stored, the string is
     * empty or parsing throws, and the TypeToken keeps the element type.
     */
    public static List<HomeCardModel> getDefaultHomeCardView(Context context) {
        String json = getSharedPreference(context).getString(DEFAULT_HOME_CARD_VIEW_ITEM, null);
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, new TypeToken<List<HomeCardModel>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void writeGiftSearchUpdateTime(Context context, long time) {
        getSharedPreference(context).edit().putLong(GIFT_SEARCH_UPDATE_TIME, time).apply();
    }

    public static long getGiftSearchUpdateTime(Context context) {
        // Reads 0 when never written.
        return getSharedPreference(context).getLong(GIFT_SEARCH_UPDATE_TIME, 0);
    }
}
