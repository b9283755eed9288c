/*
 * Holds fixed Traditional Chinese strings, each a public compile-time constant for a user action
 * such as opening a screen, switching a setting or requesting a permission. The class has no
 * methods or state. Because the values are constants, the compiler copies them into every class
 * that reads them, so changing one means rebuilding those classes.
 */
package com.talmetec.utils;

public class FAction {
    public static final String OpenMenu = "進入菜單";

    // 首頁
    public static final String LoadMain = "加載主頁";
    public static final String ClickBanner = "點擊主頁 Banner";

    // 查看服務詳情
    public static final String ViewDetail = "查看詳情";   // view service detail page

    // 刷新用量
    public static final String RefreshUsage = "刷新用量";

    // 登出
    public static final String Logout = "登出";

    // 顯示跨域服務查詢
    public static final String ViewRoamingDataSearch = "查看跨域服務查詢";

    // 跨域服務查詢
    public static final String SearchRoamingData = "查詢跨域服務";

    public static final String ViewBill = "查閱賬單";

    public static final String ViewApplyRecord = "查看申請記錄";

    public static final String ViewServices = "查看服務";

    public static final String CheckNearby = "查看附近商店";

    public static final String SearchMyTicket = "查詢我的票號";

    public static final String Setting = "設定";

    public static final String Submit = "提交";

    /**
     * The three permission values differ only in the middle word, so they stay distinct when
     * compared as strings.
     */
    public static final String GetNotificationPermission = "獲取通知權限";
    public static final String GetLocationPermission = "獲取位置權限";
    public static final String GetCalendarPermission = "獲取日曆權限";

    public static final String SwitchType = "切換類型";
    public static final String SearchTicketStatus = "查詢取票狀態";

    public static final String ViewGuide = "查看指引";

    public static final String OpenScan = "進入掃碼";

    // 掃碼支付
    public static final String ScanToPay = "刷碼支付";

    public static final String OpenAdvancedSearch = "進入進階搜尋";

    /**
     * Same text as FLabel.SearchUsage; equal string literals are one interned String, so even ==
     * between them is true.
     */
    public static final String SearchUsage = "查詢用量";

    /**
     * Has a space after 互聯網, unlike FLabel.NetWifiPwdReset, so the two values never compare equal.
     */
    public static final String NetWifiPwdReset = "互聯網 Wi-Fi 密碼重設";
    /**
     * Same text as FLabel.WifiReconnectSetting despite the different name.
     */
    public static final String WifiAutoLinkSetting = "Wi-Fi 自動連線設定";

    // 狀態切換
    public static final String SwitchResendPwd = "切換重發密碼 ";
    public static final String SwitchResetPwd = "切換重設密碼 ";

    /**
     * Same text as FLabel.SearchGift.
     */
    public static final String SearchGift = "查詢禮品";

    /**
     * The four switch values come in pairs, one pair for language and one for the data unit.
     */
    public static final String SwitchZh = "切換繁體中文";
    public static final String SwitchEn = "切換English";
    public static final String SwitchGb = "切換GB";
    public static final String SwitchMb = "切換MB";

    public static final String ApplyPay = "申請付款";


    public static final String SearchShopInfo = "查詢門市資料";

    public static final String SearchApplyRecord = "查詢申請記錄";

    public static final String SearchCurrentPlan = "查詢當前計劃";//當前計劃

    public static final String SearchWifiHot = "查詢Wi-Fi 熱點";

    public static final String ShopCategorySearch = "按商店類別搜索";

    public static final String SearchMemberBenefits = "查詢最新會籍優惠";
    public static final String ViewOnlinePayment = "查看網上繳費記錄";
}
