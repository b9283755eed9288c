/*
 * Sends analytics events to two sinks: Firebase Analytics and a separate eChannel collector
 * reached through CustomAnalytics. Each public send method builds a Bundle with page_title,
 * event_action, event_label and event_category, merges any caller extras, and hands it to logEvent
 * under a fixed event name. logEvent stamps login-dependent identity fields from the live
 * AppConfig, then passes the bundle on to Firebase and to sendEChannelEvent. sendEChannelEvent
 * fetches the collector base URL from the system parameters for each event and forwards the bundle
 * as JSON. The class is a lazily created singleton, and the content_group table is filled once in
 * its constructor.
 */
package com.talmetec.common.utils.firebase;

import android.app.Activity;
import android.os.Bundle;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenmeno.analytics.CustomAnalytics;
import com.zenmeno.analytics.model.AnalyticsConfig;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUtils {
    /**
     * Singleton instance; volatile so the double-checked locking in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile FirebaseUtils firebaseUtils;
    /**
     * Created once, on the main thread, by the first eChannel event that gets a base URL. The base URL
     * it was built with is kept for the life of the process, so a later change to the system
     * parameter has no effect.
     */
    private static volatile CustomAnalytics mCustomAnalytics;

    /**
     * Maps a page label to the content group it is reported under. Many pages share a group (both
     * home page variants map to the same value), and one entry maps to an empty string. The map is
     * public and mutable, so callers can read or change it; the constructor clears it before
     * filling it.
     */
    public Map<String, String> content_group = new HashMap<>();
    /**
     * Taken from the application in the constructor and used for every Firebase call, so the
     * application must already hold it when getInstance is first called.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Key names shared with logEvent, which writes device_id, user_id, service_type and
     * member_level into every event it sends.
     */
    public static final String device_id = "device_id";
    public static final String user_id = "user_id";

    public static final String coupon_id = "coupon_id";//優惠券id
    public static final String order_id = "order_id";//訂單id
    public static final String promotion_name = "promotion_name";//活動名稱
    public static final String promotion_id = "promotion_id";//活動id
    public static final String event_value = "event_value";
    public static final String event_label = "event_label";
    public static final String event_category = "event_category";
    public static final String event_action = "event_action";
    public static final String service_type = "service_type";//服務類型
    public static final String member_level = "member_level";//會員等級
    public static final String open_uid = "open_uid";

    public static final String offer_item_name = "offer_item_name";//優惠項目名稱
    public static final String offer_item_category = "offer_item_category";//優惠項目分類1
    public static final String offer_item_category2 = "offer_item_category2";//優惠項目分類2
    public static final String offer_item_category3 = "offer_item_category3";//優惠項目分類3
    public static final String offer_item_id = "offer_item_id";//優惠項目id
    public static final String offer_item_price = "offer_item_price";//優惠項目價格
    public static final String currency = "currency";//貨幣單位
    public static final String creative_slot = "creative_slot";
    public static final String creative_name = "creative_name";
    private static final String page_title = "page_title";



    /**
     * Private so the only instance comes from getInstance.
     */
    private FirebaseUtils() {
        this.firebaseAnalytics = BuddyApplication.getInstance().getAnalytics();

        content_group.clear();
        content_group.put("首頁-標準版","首頁");
        content_group.put("首頁-簡版","首頁");
        content_group.put("我的頁面","我的");
        content_group.put("漫遊數據服務主頁-後付費頁面","漫遊數據服務");
        content_group.put("漫遊數據服務主頁-預付卡頁面","漫遊數據服務");
        content_group.put("國際漫遊服務辦理頁","");
        content_group.put("漫遊易增值服務列表頁","漫遊數據服務");
        content_group.put("漫遊易增值服務辦理頁","漫遊數據服務");
        content_group.put("漫遊數據自動按日收費組合辦理頁","漫遊數據服務");
        content_group.put("全部服務頁面","漫遊數據服務");
        content_group.put("服務詳情頁面","漫遊數據服務");
        content_group.put("漫遊服務查詢頁面","漫遊數據服務");
        content_group.put("申請記錄頁面","申請記錄");
        content_group.put("漫遊國家及收費頁面","漫遊數據服務");
        content_group.put("用量查詢頁面","漫遊數據服務");
        content_group.put("兩戶通增值","預付卡增值");
        content_group.put("兩戶通自動增值查詢","預付卡增值");
        content_group.put("兩戶通自動繳費綁定狀態","預付卡增值");
        content_group.put("以網上增值","預付卡增值");
        content_group.put("321數據計劃服務列表頁","預付卡->增值服務->重複性數據計劃");
        content_group.put("321數據計劃服務辦理頁","預付卡->增值服務->重複性數據計劃");
        content_group.put("本地數據計劃服務列表頁","預付卡->增值服務->重複性數據計劃");
        content_group.put("本地數據計劃服務辦理頁","預付卡->增值服務->重複性數據計劃");
        content_group.put("語音計劃","預付卡->增值服務->重複性數據計劃");
        content_group.put("一次性數據計劃服務列表頁","預付卡->增值服務->一次性數據計劃");
        content_group.put("一次性數據計劃服務辦理頁","預付卡->增值服務->一次性數據計劃");
        content_group.put("流動數據上鎖服務辦理頁","預付卡->增值服務");
        content_group.put("指紋識別設置","設置");
        content_group.put("人臉識別設置","設置");
        content_group.put("啟用生物識別","設置");
        content_group.put("信任設備管理","設置");
        content_group.put("選擇語言","設置");
        content_group.put("本地電話查詢","設置");
        content_group.put("切換版本","設置");
        content_group.put("我的積分餘額","會籍/禮遇");
        content_group.put("其他會籍登入","會籍/禮遇");
        content_group.put("尊貴會員","會籍/禮遇");
        content_group.put("流動數據計劃列表頁","流動電話月費服務->流動數據服務");
        content_group.put("流動數據計劃服務辦理頁","流動電話月費服務->流動數據服務");
        content_group.put("流動數據上鎖服務","流動電話月費服務->流動數據服務");
        content_group.put("互聯網Wi-Fi密碼重設","WiFi服務->WIFI服務");
        content_group.put("流動電話Wi-Fi密碼重發或重設","WiFi服務->WIFI服務");
        content_group.put("系統選擇頁","Hktvmall");
        content_group.put("Buddy-商戶登入頁","Hktvmall");
        content_group.put("商戶購物頁","Hktvmall");
        content_group.put("Buddy授權頁","Hktvmall");
        content_group.put("會員積分優惠頁","Hktvmall");
        content_group.put("底部菜單導航頁","Hktvmall");
        content_group.put("支付結果頁","Hktvmall");
        content_group.put("交易記錄頁","Hktvmall");
        content_group.put("賬單繳費主頁","賬單繳費");
        content_group.put("立即繳費","賬單繳費");
        content_group.put("繳費記錄","賬單繳費");
        content_group.put("申請自動繳費","賬單繳費");
        content_group.put("登記賬單","賬單繳費");
        content_group.put("賬單繳費詳情-充值","賬單繳費");
        content_group.put("記錄名下賬單","賬單繳費");
        content_group.put("賬單繳費詳情-繳費","賬單繳費");
        content_group.put("收銀台","賬單繳費");
        content_group.put("防護管家服務列表頁面","防護管家");
        content_group.put("防護管家服務辦理頁面","防護管家");
        content_group.put("維修單查詢","維修單查詢");
        content_group.put("Home Media(互聯網) 服務列表頁","Home Media");
        content_group.put("Home Media(互聯網) 服務辦理頁","Home Media");
        content_group.put("Home Media服務列表頁","Home Media");
        content_group.put("Home Media服務辦理頁","Home Media");
        content_group.put("5G無限舞台","5G無限舞台");
        content_group.put("預約記錄","5G無限舞台");
        content_group.put("GB轉易","GB轉易");
        content_group.put("快捷菜單頁","快捷菜單");
        content_group.put("啟動頁","啟動頁");
        content_group.put("引導頁","引導頁");
        content_group.put("切換主題頁","切換主題頁面");
        content_group.put("消息中心頁","消息中心頁");
        content_group.put("更新聯絡人頁","更新聯絡人");
        content_group.put("賬單詳情頁","賬單詳情");
        content_group.put("計劃查詢","計劃查詢");
        content_group.put("賬單明細","賬單明細");
        content_group.put("電子賬單","電子賬單");
        content_group.put("會員尊享","會籍/禮遇");
        content_group.put("聯絡資料","會籍/禮遇");
        content_group.put("系統推送消息","系統推送消息");
        content_group.put("服務中心頁","服務中心");
        content_group.put("APP虛擬頁","APP虛擬頁");
        content_group.put("一卡多號菜單列表頁","一卡多號菜單列表頁");
        content_group.put("來電轉線服務管理頁","來電轉線服務管理");
        content_group.put("關於CTM Buddy","關於CTM Buddy");
        content_group.put("搜索主頁","搜索主頁");
        content_group.put("同意條款及細則","APP初始化加載頁");
        content_group.put("設置頁","設置");
        content_group.put("太平商戶購物頁","第三方商戶");
        content_group.put("Buddy用戶手冊","Buddy用戶手冊");
        content_group.put("更改登入密碼","會籍/禮遇");
        content_group.put("積分換領菜單列表入口頁","會籍/禮遇");
        content_group.put("Buddy宣傳頁","攜程商城");
        content_group.put("攜程商城購物頁","攜程商城");

    }

    /**
     * The unsynchronized check keeps the common path lock-free. The second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static FirebaseUtils getInstance() {

        if (firebaseUtils == null) {
            synchronized (FirebaseUtils.class) {
                if (firebaseUtils == null) {
                    firebaseUtils = new FirebaseUtils();
                }
            }
        }
        return firebaseUtils;
    }

    /**
     * 頁面訪問kpi event
     */
    public void sendPageViewEvent(String eventLabelName, String contentGroupName, String eventCategory) {
        // The four common keys set here are put by every send method; mainly event_action and the
        // event name passed to logEvent change between them.
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "頁面訪問");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        logEvent("page_view", firebaseAnalyticsBundle);
    }

    /**
     * Like sendPageViewEvent, but adds event_value and logs under "browse"; a null eventValue is
     * stored as a null string entry.
     */
    public void sendBrowseEvent(String eventLabelName, String contentGroupName, String eventCategory, String eventValue) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "瀏覽");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        firebaseAnalyticsBundle.putString(event_value, eventValue);
        logEvent("browse", firebaseAnalyticsBundle);
    }

    /**
     * 點擊kpi event
     */
    public void sendClickEvent(String eventLabelName, String contentGroupName, String eventCategory) {
        // Delegates with no extra bundle, so only the four common keys plus the identity fields
        // from logEvent are sent.
        sendClickEvent(eventLabelName, contentGroupName, eventCategory, null);
    }

    /**
     * 點擊kpi event
     */
    public void sendClickEvent(String eventLabelName, String contentGroupName, String eventCategory, Bundle bundle) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "點擊");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        // Extras are merged after the common keys, so an extra with the same name as a common key
        // replaces it. Identity keys written later by logEvent still override any extras with
        // those names.
        if (bundle != null) {
            firebaseAnalyticsBundle.putAll(bundle);
        }
        logEvent("click", firebaseAnalyticsBundle);
    }

    /**
     * 分享kpi event
     */
    public void sendShareEvent(String eventLabelName, String contentGroupName, String eventCategory, Bundle shareBundle) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "分享");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        // Extras are merged only when CodeUtils.isNotEmpty accepts the bundle, unlike the plain
        // null check used by sendClickEvent and sendExposureEvent.
        if (CodeUtils.isNotEmpty(shareBundle)) {
            firebaseAnalyticsBundle.putAll(shareBundle);
        }
        logEvent("share", firebaseAnalyticsBundle);
    }

    /**
     * 進入頁面kpi event
     */
    public void sendVisitEvent(String eventLabelName, String contentGroupName, String eventCategory) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "訪問");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        logEvent("visit", firebaseAnalyticsBundle);
    }

    /**
     * 消息接收kpi event
     */
    public void sendMessageReceiveEvent(String eventLabelName, String contentGroupName, String eventCategory) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "訪問");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        // Uses the same event_action value as sendVisitEvent, so only the event name
        // message_receive tells the two apart.
        logEvent("message_receive", firebaseAnalyticsBundle);
    }

    /**
     * 開始交易kpi event
     */
    public void sendBeginCheckoutCustomizedEvent(String eventLabelName, String contentGroupName, String eventCategory, Bundle shareBundle) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "分享");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        if (CodeUtils.isNotEmpty(shareBundle)) {
            firebaseAnalyticsBundle.putAll(shareBundle);
        }
        // Uses the same event_action value as sendShareEvent, so the event name
        // begin_checkout_Customized is what tells them apart.
        logEvent("begin_checkout_Customized", firebaseAnalyticsBundle);
    }

    /**
     * 曝光kpi event
     */
    public void sendExposureEvent(String eventLabelName, String contentGroupName, String eventCategory, String eventValue, Bundle bundle) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "曝光");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        firebaseAnalyticsBundle.putString(event_value, eventValue);
        // Exposure events carry both event_value and optional extras, merged with a plain null
        // check.
        if (bundle != null) {
            firebaseAnalyticsBundle.putAll(bundle);
        }
        logEvent("exposure", firebaseAnalyticsBundle);
    }

    /**
     * 查看商品kpi event
     */
    public void sendViewItemCustomizedEvent(String eventLabelName, String contentGroupName, String eventCategory, Bundle shareBundle) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(page_title, eventLabelName);
        firebaseAnalyticsBundle.putString(event_action, "查看商品");
        firebaseAnalyticsBundle.putString(event_label, contentGroupName);
        firebaseAnalyticsBundle.putString(event_category, eventCategory);
        if (CodeUtils.isNotEmpty(shareBundle)) {
            firebaseAnalyticsBundle.putAll(shareBundle);
        }
        logEvent("view_item_Customized", firebaseAnalyticsBundle);
    }

    /**
     * Stamps identity fields onto the bundle in place and dispatches it. The live AppConfig is
     * read at call time. Events sent while it is null or the user is logged out still carry every
     * identity key, but with empty strings instead of values.
     */
    void logEvent(String eventName, Bundle bundle) {
        AppConfig value = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (value == null || !value.isLogin()) {
            bundle.putString(FirebaseUtils.user_id, "");
            bundle.putString(FirebaseUtils.service_type, "");
            bundle.putString(FirebaseUtils.member_level, "");
            bundle.putString(FirebaseUtils.device_id, "");
            bundle.putString("member_id", "");
        } else {
            // The user id is the service number and the device id joined by "|" and then
            // encrypted. For example, service number 61234567 and device id abc give
            // "61234567|abc" before encryption. The raw device id is also sent separately under
            // device_id.
            bundle.putString(FirebaseUtils.user_id, encryptUserId(value.getServiceNo() + "|" + DeviceUtils.getDeviceID()));
            // String.valueOf turns the service number type into text, so the bundle holds strings
            // only for these keys.
            bundle.putString(FirebaseUtils.service_type, String.valueOf(value.getServiceNumType()));
            bundle.putString(FirebaseUtils.member_level, value.getTierSeqNum());
            bundle.putString(FirebaseUtils.device_id, DeviceUtils.getDeviceID());
            bundle.putString("member_id", BuddyApplication.getInstance().getLiveAppConfig().getValue().getMemberId());
        }

        // In the DEV flavor events skip Firebase and go only to the eChannel analytics
        if("production".equals("DEV")){
            sendEChannelEvent(eventName,bundle);
        }else {
            // The user id is set before logging so Firebase attributes this event to it; on
            // logged-out events the value passed is the empty string written above.
            firebaseAnalytics.setUserId(bundle.getString(FirebaseUtils.user_id));
            firebaseAnalytics.logEvent(eventName, bundle);
            sendEChannelEvent(eventName,bundle);
        }

    }

    /**
     * Returns at once and works asynchronously: for each call the system parameters are fetched on
     * the io scheduler, the base URL is extracted, and the rest runs on the main thread. A missing
     * parameter and a failed fetch both become an empty string, with the error logged, so a failed
     * fetch ends in the success path rather than as an error.
     */
    public void sendEChannelEvent(String eventName, Bundle bundle){
        SystemParamRepository.getInstance().downSystemParams().subscribeOn(Schedulers.io())
                .flatMap((Function<JSONObject, SingleSource<String>>) systemParams -> {
                    String eChannelBaseUrl = systemParams.getString("Buddy-eChannelAnalytics-BaseUrl");
                    return Single.just(eChannelBaseUrl == null ? "" : eChannelBaseUrl);
                }).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(throwable);
                    return "";
                }).doOnSuccess(s -> {
                    // Until the client exists, an empty URL means this event is dropped. Once it
                    // exists, the URL from this fetch is not used, so events still go out even
                    // when a later fetch fails.
                    if(mCustomAnalytics==null){
                        if (s.isEmpty()) {
                            return;
                        }
                        mCustomAnalytics = CustomAnalytics.getInstance(BuddyApplication.getInstance(), new AnalyticsConfig(20, 1L, s));
                    }
                    // Flattens the bundle into a map that starts with eventCode; a bundle key
                    // named eventCode would overwrite it. Values keep their Bundle types, and
                    // fastjson serializes the whole map into one JSON string.
                    Map<String,Object> params = new ArrayMap<>();
                    params.put("eventCode",eventName);
                    for (String key:bundle.keySet()){
                        params.put(key,bundle.get(key));
                    }
                    mCustomAnalytics.logEvent(JSON.toJSONString(params));

                }).subscribe();
    }

    /**
     * Encrypts with AESUtil using a key and IV fixed in this class; the result is what logEvent
     * stores under user_id and passes to Firebase setUserId.
     */
    String encryptUserId(String dataStr) {
        return AESUtil.encryptAES(dataStr, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
    }

    /**
     * Forwards straight to Firebase; unlike the send methods it adds no identity fields and sends
     * nothing to the eChannel collector.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClass);
    }

}
