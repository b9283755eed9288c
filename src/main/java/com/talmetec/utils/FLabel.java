/*
 * Holds fixed Traditional Chinese strings, one public compile-time constant per screen or menu
 * entry, grouped as the section comments mark: menu, scan, points exchange, code services, Wi-Fi,
 * then service, roaming and payment entries. Some values are paths that join a parent entry and a
 * child with "->". The class keeps no state and has no methods; like any constant String, each
 * value is copied into reading classes at compile time, and equal values share one interned
 * String.
 */
package com.talmetec.utils;

public class FLabel {

    /////=====Menu===///////
    public static final String MainPage = "主頁";
    public static final String SearchService = "查詢服務";

    public static final String About = "關於我們";
    public static final String MyQrCode = "我的二維碼";
    public static final String MessageBox = "留言信箱";
    public static final String OnlineAdd = "以網上增值";
    public static final String PayRecord = "網上繳費記錄";
    public static final String Discovery = "發現";
    public static final String Notification = "通知";
    public static final String ResetLoginPwd = "更改登錄密碼";
    public static final String PrivacyPolicy = "隱私政策";
    /**
     * Mixes Latin and Chinese text in one value; string comparison is exact, so case and spacing
     * must match.
     */
    public static final String Cookies = "Cookies使用政策";
    public static final String TernAndCondition = "條款及細則";

    public static final String Message = "訊息";
    public static final String HotLineAndSearch = "熱線及查詢";
    public static final String MyUsage = "我的用量";
    public static final String RegisterMember = "註冊新會員";
    /**
     * One label covers two actions, split by a slash inside the value.
     */
    public static final String LoginOrLogout = "登出/重新激活";
    public static final String Member = "會籍/禮遇";
    public static final String Star = "星級娛家";
    public static final String MyFavorite = "我的最愛";
    public static final String ContactUs = "與我們聯絡";
    public static final String Mine = "我的";
    public static final String Language = "語言";
    public static final String DataTips = "數據小貼士";
    public static final String EditMainMenu = "編輯主頁選項";
    public static final String More = "更多";

    /////===== Scan ===///////
    public static final String AppScan = "APP掃碼";
    public static final String SearchMyBill = "查閱我的電子賬單";
    public static final String AddService = "增值服務";
    public static final String ApplyAutoPay = "申請信用卡自動繳費";
    public static final String PayMyBill = "繳交名下未繳賬單";
    public static final String PayOtherBill = "查詢及繳交其他賬單";
    public static final String PayForRelativesPay= "代付親友賬單付款";
    public static final String MyBill = "我的流電話賬單";


    /////==== Exchange====////////
    public static final String MyPointBalance = "我的積分餘額";
    public static final String PointsExchange = "積分換領";
    public static final String MyExchangeGift = "我已換領的禮品";
    public static final String ExchangeGift = "禮品換領";
    public static final String ExchangeRecord = "換領記錄";
    /**
     * Same text as FAction.SearchGift.
     */
    public static final String SearchGift = "查詢禮品";
    public static final String BirthdayBenefits = "生日優惠";
    public static final String YearBenefits = "全年著數優惠";
    public static final String NewestMemberBenefits = "最新會籍優惠";
    public static final String ExclusiveTreatment = "獨享禮遇";
    public static final String OtherMember = "其他會籍";


    /////=====USSD---====///////
    public static final String BuyPrepaidCard = "購買預付卡";
    /**
     * Same text as FAction.SearchRoamingData, under a different name.
     */
    public static final String SearchRoamingDataPlan = "查詢跨域服務";
    public static final String UssdGuide = "USSD代碼指南";
    public static final String PlanSearch = "計劃查詢";
    public static final String SearchIdd = "查詢IDD詳情";
    /**
     * Same text as FAction.SearchUsage.
     */
    public static final String SearchUsage = "查詢用量";
    public static final String SearchDataUsage = "查詢數據用量";
    public static final String DataPlan = "流動數據計劃";
    public static final String MobileWifiPwdReset = "流動電話 Wi-Fi密碼重發或重設";
    public static final String DataLockService = "流動數據上鎖服務";
    public static final String LocalDataLockService = "本地流動數據上鎖服務";
    public static final String LocalDataSmsRemindService = "本地流動數據短訊提示服務";
    public static final String PrepaidCardIdentity = "預付卡實名登記";
    public static final String CallWaitingService = "來電待接服務";
    public static final String CtmAutoVending = "CTM 自動售賣機";
    public static final String TicketStatus = "票號狀態";
    public static final String MyTicket = "我的票號";
    public static final String EasyGetTicket = "取票易";
    public static final String HmvodMovieService = "hmvod電影星級組合服務";
    /**
     * The next two values are this text followed by "->" and a child, so FifteenRoamingDataPlan +
     * "->新申請" equals FifteenRoamingDataPlanApply.
     */
    public static final String FifteenRoamingDataPlan = "15日數據漫遊組合 (2GB)";
    public static final String FifteenRoamingDataPlanApply = "15日數據漫遊組合 (2GB)->新申請";
    public static final String FifteenRoamingDataPlanDetail = "15日數據漫遊組合 (2GB)->服務詳情";


    ///////=====Wifi--==///////
    public static final String PartnerApply = "合作伙伴申請";
    /**
     * Same text as FAction.WifiAutoLinkSetting.
     */
    public static final String WifiReconnectSetting = "Wi-Fi 自動連線設定";
    public static final String SharedReloadIncrement = "「兩戶通」增值";
    /**
     * No space before Wi-Fi here, while FAction.NetWifiPwdReset has one, so the two differ.
     */
    public static final String NetWifiPwdReset = "互聯網Wi-Fi 密碼重設";
    /**
     * Has no space before 熱點, while FAction.SearchWifiHot has one after Wi-Fi.
     */
    public static final String WifiHot="Wi-Fi熱點";
    public static final String RouterHelper = "路由好幫手";


    public static final String AppointmentService = "預約服務";

    public static final String MacaoHelper = "澳門好幫手2.0";
    public static final String SelfServiceApply = "自助申請服務";
    public static final String WifiService = "Wi-Fi服務";
    public static final String FiberBroadband = "光纖寬頻";
    public static final String RoamingDataService = "跨域數據服務";

    /**
     * The ASCII tag in brackets at the start marks the plan type; this value and
     * PostPaidLocalDataPlan differ only in that tag.
     */
    public static final String PrePaidLocalDataPlan = "(prepaid)本地額外數據計劃";//prepaidlocalDataPlan


    public static final String PostPaidLocalDataPlan = "(postpaid)本地額外數據計劃";//postpaid
    /**
     * Unlike the prepaid roaming value below, a space follows the tag, so swapping the tag alone
     * does not turn one value into the other.
     */
    public static final String PostPaidRoamingDataPlan = "(postpaid) 跨域數據服務";
    public static final String PrePaidRoamingDataPlan = "(prepaid)跨域數據服務";


    public static final String ShopInfo = "門市資料";

    public static final String RoamingDataDayPlan = "漫遊數據自動按日收費組合";
    public static final String ContactInfo = "聯絡資料";
    public static final String UpdateContactInfo = "更新聯絡資料";

    /**
     * The four call-forwarding entries share the same ending and differ only in the condition at
     * the front.
     */
    public static final String LineConnectionService = "線路不通來電轉線服務";
    public static final String BusyLineTransferService = "線路繁忙來電轉線服務";
    public static final String NobodyTransferService = "無人接聽來電轉線服務";
    public static final String AllCallTransferServices = "所有來電轉線服務";
    public static final String FixedStatus = "維修狀態";


    public static final String LocalUsageDetail = "本地用量詳情";


    public static final String RoamingDataLockService = "跨域數據上鎖服務";
    public static final String RoamingServiceSearch = "跨域服務查詢";
    /**
     * Starts with a space, so it does not begin with PostPaidRoamingDataPlan; its child part is
     * the same text as ApplyRecord.
     */
    public static final String PostPaidRoamingDataPlanRecord = " (postpaid) 跨域數據服務->申請記錄";
    /**
     * Also starts with a space; its child part is the same text as RoamingServiceSearch.
     */
    public static final String PostPaidRoamingDataPlanSearch = " (postpaid) 跨域數據服務->跨域服務查詢";


    /**
     * The parent part has no constant of its own, and the child is the prepaid tag followed by the
     * BuyPrepaidCard text.
     */
    public static final String LocalRoamingDataBuyPrepaid = "本地及跨域數據->(prepaid)購買預付卡";

    public static final String ApplyMacauGoodHandsMerchant = "加盟澳門好幫手-購物網購平臺";
    public static final String ApplyCtmMemberPartner = "成為尊壹會及積分奬賞計劃合作商戶";


    /////=ICBC支付====///////
    public static final String ICBCPay = "ICBC支付";
    /**
     * This and each constant below it in the group is the group's first value plus "->" and a
     * sub-entry.
     */
    public static final String ICBCPayCard = "ICBC支付->ICBC銀行卡";
    public static final String ICBCPayBrandCard = "ICBC支付->ICBC聯名卡申請";
    public static final String ICBCPaySetting = "ICBC支付->ICBC支付設置";
    public static final String ICBCPayment = "ICBC支付->ICBC付款";
    public static final String ICBCPayCoupon = "ICBC支付->ICBC優惠券";
    public static final String ICBCPayBill = "ICBC支付->ICBC賬單";

    /**
     * Same text as the child part of PostPaidRoamingDataPlanRecord.
     */
    public static final String ApplyRecord = "申請記錄";
}
