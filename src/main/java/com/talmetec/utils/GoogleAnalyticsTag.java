/*
 * Holds string constants, one label per app screen or feature, grouped by blank lines. Each value
 * is a distinct literal, so any label maps back to a single constant. As compile-time constants,
 * the values are copied into the code that uses them, so changing one requires rebuilding that
 * code.
 */
package com.talmetec.utils;

public class GoogleAnalyticsTag {
    public static final String DATA_TIPS_PAGE = "Data Tips";

    /**
     * Values are plain text compared character by character wherever they are used, so spelling,
     * spacing and case are part of each value.
     */
    public static final String FUNCTION_SELECTION_PAGE = "Function selection page";
    public static final String CTM_SHOP_INFO_PAGE = "CTM Shop Info";
    public static final String POSTPAID_USSD_CODE_GUIDE_PAGE = "Postpaid USSD Code Guide";
    public static final String PREPAID_USSD_CODE_GUIDE_PAGE = "Prepaid USSD Code Guide";
    public static final String VAS_SERVICE_PAGE = "VAS Service";
    public static final String DISCOVERY_PAGE = "Discovery Page";
    /**
     * The constant's name and value differ: MINE_PAGE holds "Profile Page", so search by value
     * when tracing a label back to code.
     */
    public static final String MINE_PAGE = "Profile Page";
    public static final String MEMBER_QR_CODE_PAGE = "Member QR Code";
    public static final String LOGIN_PAGE = "Login";
    public static final String BIRTHDAY_OFFER_PAGE = "Birthday Offer";
    /**
     * The passport durations are spelled out in the value text as "(1 Day)" and "(10 Day)". The
     * fifteen-day variant appears in a later group.
     */
    public static final String DATA_ROAMING_PASSPORT_ONE_DAY_PAGE = "Data Roaming Passport (1 Day)";
    public static final String DATA_ROAMING_PASSPORT_TEN_DAY_PAGE = "Data Roaming Passport (10 Day)";
    public static final String QUERY_TICKET_STATUS_PAGE = "Query Ticket Status";
    public static final String MY_TICKETS_PAGE = "My Tickets";
    public static final String DRAW_QUEUE_TICKET_PAGE = "Draw Queue Ticket";
    public static final String MACAUPAY_PAGE = "Macaupay";
    public static final String BILL_CHECK = "Check My Bill";
    /**
     * The next three values are lowercase single words, unlike the title-case labels around them.
     */
    public static final String ALIPAY_PAGE = "alipay";
    public static final String UION_PAGE = "uion";
    public static final String VISA_PAGE = "visa";
    public static final String BILL_PAYMENT_HISTORY_PAGE = "Bill Payment History";
    public static final String CHECK_USAGE_PAGE = "Check Usage";
    public static final String CTM_MEMBER_PARTNER_APPLICATION_PAGE = "CTM Member Partner Application";
    public static final String MEMBER_PAGE = "Member";
    public static final String BILL_QR_CODE_PAGE = "Bill QR code reader";
    public static final String SERVICE_SUBSCRIPTION_PAGE = "Service Subscription";
    public static final String MY_MOBILE_BILL_PAGE = "My Mobile Bill";
    public static final String MY_E_BILL_PAGE = "My e-Bill";
    public static final String MY_BONUS_POINTS_PAGE = "My Bonus Points";
    public static final String EXCLUSIVE_PRIVILEGE_PAGE = "Exclusive Privilege";
    public static final String GIFT_REDEMPTION_PAGE = "Gift Redemption";
    public static final String REDEMPTION_HISTORY_PAGE = "Redemption History";
    public static final String DASHBOARD_USAGE_TYPE_SELECTION_PAGE = "Dashboard usage type selection";
    /**
     * The ampersand is a literal character in the value, not an escape or markup.
     */
    public static final String TERMS_CONDITIONS_PAGE = "Terms & Conditions";
    public static final String LANGUAGE_SELECTION_PAGE = "Language Selection";
    public static final String ABOUT_US_PAGE = "About Us";
    public static final String CONTACT_US_PAGE = "Contact Us";
    public static final String APPLICATION_HISTORY_PAGE = "Application History";
    public static final String CTM_NEWS_NOTIFICATION_PAGE = "CTM News notification";
    public static final String CUSTOMER_MESSAGE_NOTIFICATION_PAGE = "Customer Message notification";
    public static final String MEMBER_CONTACT_INFO_PAGE = "Member Contact Info";
    public static final String PROFILE_EDITOR = "Profile Editor";
    public static final String INFORMATION_CARD_EDITOR_PAGE = "Information Card Editor";
    public static final String QR_SCAN = "QR Scan";
    public static final String AR_SCAN = "AR Scan";
    /**
     * The last constant of this group holds "AR Image Play", a value that does not follow its
     * name.
     */
    public static final String BAIDU_AR_SCAN = "AR Image Play";

    /**
     * The backslash escapes put real double-quote characters into these two values, around Online
     * and Shared Reload Services.
     */
    public static final String RELOAD_VIA_ONLINE_PAGE = "Reload via \"Online\"";
    public static final String RELOAD_VIA_SHARED_RELOAD_SERVICES_PAGE = "Reload via \"Shared Reload Services\"";
    public static final String CTM_WIFI_INSTALLATION_APPLILCATION_PAGE = "CTM Wi-Fi Installation Applilcation";
    public static final String INTERNET_WIFI_PASSWORD_RESET_PAGE = "Internet Wi-Fi Password Reset";
    public static final String MOBILE_WIFI_PASSWORD_RESEND_RESET_PAGE = "Mobile Wi-Fi Password Resend/Reset";
    public static final String ROAMING_DATA_ACCESS_BARRING_SERVICES_PAGE = "Roaming Data Access Barring Services";
    public static final String CTM_VENDING_MACHINES_PAGE = "CTM Vending Machines";
    public static final String FIBER_BROADBAND_APPLICATION_PAGE = "Fiber Broadband Application";
    public static final String HOME_PAGE = "Home Page";
    public static final String YEAR_ROUND_OFFER_PAGE = "Year-round Offer";
    public static final String PREPAID_DATA_PACKAGE_PAGE = "Prepaid Data Package";
    public static final String LOCAL_DATA_BARRING_SERVICE_PAGE = "Local Data Barring Service";
    public static final String LOCAL_DATA_SMS_NOTIFICATION_SERVICE_PAGE = "Local Data SMS Notification Service";
    public static final String DATA_ROAMING_NEW_APPLICATION_PAGE = "Data Roaming New Application";
    /**
     * Belongs with the one-day and ten-day passport labels above, even though it sits in this
     * group.
     */
    public static final String DATA_ROAMING_PASSPORT_FIFTEEN_DAY_PAGE = "Data Roaming Passport (15 Day)";
    /**
     * Its value is distinct from the general "Application History" value of
     * APPLICATION_HISTORY_PAGE.
     */
    public static final String DATA_ROAMING_APPLICATION_HISTORY = "Data Roaming Application History";
    public static final String WIFI_AUTO_CONNECTION_SETTING_PAGE = "Wi-Fi AUTO Connection Setting";
    public static final String ROAMING_WIFI_INFORMATION_PAGE = "Roaming Wi-Fi Information";
    public static final String WIFI_HOTSPOTS_PAGE = "Wi-Fi HotSpots";
    public static final String MACAU_GOOD_HANDS_APPLICATION_PAGE = "Macau Good Hands Application";
    public static final String POSTPAID_DATA_PACKAGE_PAGE = "Postpaid Data Package";

    /**
     * This is the third group. As with the others, ordering and grouping carry no meaning to the
     * compiler.
     */
    public static final String MY_BUDDY_COUPONS_PAGE = "My Buddy Coupons";
    public static final String DETAIL_DATA_USAGE_ENQUIRY_PAGE = "Detail Data Usage Enquiry";
    public static final String LOCAL_MOBILE_NUMBER_ENQUIRY_PAGE = "Local Mobile Number Enquiry";
    public static final String E_APPOINTMENT_PAGE = "e-Appointment";
    public static final String IDD_ENQUIRY_PAGE = "IDD Enquiry";
    public static final String OTHER_SERVICE_BILL_PAGE = "Other Service Bill";
    /**
     * OTHER_SUBSCRIPTION and SERVICE_SUBSCRIPTION_PAGE hold different values, "Other Subscription"
     * and "Service Subscription".
     */
    public static final String OTHER_SUBSCRIPTION = "Other Subscription";
    public static final String HOTTEST_OFFER_PAGE = "Hottest Offer";
    public static final String HOTLINE_PAGE = "Hotline Page";
    /**
     * "Hotline Page" and "Hotline online" differ in wording and in the case of their second word,
     * so keep each exactly as written.
     */
    public static final String HOTLINE_ONLINE_PAGE = "Hotline online";
    public static final String MAINTENANCE_ENQUIRY_PAGE = "Maintenance Enquiry";
    public static final String MY_PLAN = "My Plan";
    public static final String SURVEY = "Survey";
    public static final String OTHER_MEMBER_PAGE = "Other Member";

    /**
     * Its value, "Postpaid VAS", differs from the "VAS Service" value of VAS_SERVICE_PAGE, so the
     * two stay distinct labels.
     */
    public static final String POSTPAID_VAS_PAGE = "Postpaid VAS";

}
