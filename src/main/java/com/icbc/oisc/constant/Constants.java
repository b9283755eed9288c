/*
 * Collects app-wide constants plus a few mutable static fields that act as shared global settings,
 * read and written through the class name. The final values cover environment mode codes, numeric
 * service IDs, server hosts and servlet paths, user-agent strings, message-type codes, response
 * keys and storage paths. The non-final fields, such as MODE_TYPE, COMMON_URL and mobileNumber,
 * start with defaults and can be reassigned by any code at runtime.
 */
package com.icbc.oisc.constant;

import java.io.File;

public final class Constants {

    public static final int MODE_TYPE_TEST = 0;
    public static final int MODE_TYPE_SIMULATION = 1;
    public static final int MODE_TYPE_PRODUCT = 2;

    /**
     * Not final, so any caller can reassign it; its start value 0 equals MODE_TYPE_TEST.
     */
    public static int MODE_TYPE = 0; // 0:测试环境，1:模拟环境，2：生产环境

    public static boolean IS_COMMON_EQUIPMENT = false;

    /**
     * Has no initialiser, so it is false until some code assigns it.
     */
    public static boolean IM_TEST_MODE;
    public static final long FUNC_ICBC_MESSEGE = 90000002;
    public static final long PUBLIC_ICBC_95588 = 90000000;
    public static final long PUBLIC_ICBC_CREDITCARD = 90000001;
    public static final long FUNC_ICBC_PERBANK = 10000005;

    public static final String IMLITE_PRODUCT_URL = "https://mims.icbc.com.cn";
    public static final String IMLITE_SERVLET = "/IMServiceServer/servlet/ThirdPartyServlet";

    public static final String OISC_PRODUCT_URL = "https://oisc.icbc.com.cn";
    public static final String OISC_SERVLET = "/ServiceServer/servlet/ThirdPartyServlet";

    /**
     * Has no initialiser, so it reads 0 until assigned; ChannelUserUniqueId and
     * OISCMainPageICBCPassId below likewise stay null until set.
     */
    public static int OISC_CHANNEL_ID;
    public static final String ClientUA = "ICBCAndroidCSNew";
    public static final String WebViewUA = "ICBCAndroidBSNew";
    public static final String ClientVerName = "OISC_Android_1.3";
    public static final String CHARSET_UTF8 = "UTF-8";
    public static boolean channelUserUniqueIDIsICBCPassID = false;
    public static String ChannelUserUniqueId;
    public static boolean isBalanceChangedOpen = true;
    public static String OISCMainPageICBCPassId;

    public static String MAIN_PACKAGE_NAME = "";
    public static final String AGENT_TYPE = "1";

    public static final int OISC_MESSAGE_TYPE_BALANCE_CHANGED = 1;
    public static final int OISC_MESSAGE_TYPE_ICBC_HEADLINE_NEWS = 2;
    public static final int OISC_MESSAGE_TYPE_SCHEDULE = 3;
    public static final int OISC_MESSAGE_TYPE_SPECIAL_OFFER = 4;

    public static final long SCHEDULE_ID = 10090734;
    public static final long SPECIAL_OFFER_ID = 10131400;
    public static final long EMALL_NOTICE = 10088695;

    public static final String Channel = "Channel";

    public static final String keyTmp = "<temp-key>";


    /**
     * These store codes are Strings, so compare them with equals, not ==.
     */
    public static final String CUSTMERSTORE_NOMAL = "0";

    public static final String CUSTMERSTORE_NO_SERVICE = "1";

    public static final String CUSTMERSTORE_SERVICE = "2";

    public static final String IM = "IM";



    public static final String IM_BTT_RET_CODE = "RETCODE";
    public static final String IM_BTT_RET_MSG = "RETMSG";
    public static final String IM_RET_SPEC_LIST = "resultlist";

    public static String mobileNumber = "";
    /**
     * Mutable endpoint pair that starts with the same values as OISC_PRODUCT_URL and OISC_SERVLET
     * but, unlike them, can be reassigned at runtime.
     */
    public static String COMMON_URL = "https://oisc.icbc.com.cn";
    public static String COMMON_SERVLET = "/ServiceServer/servlet/ThirdPartyServlet";

    public static final String ICBC_FILE = "icbcim";

    /**
     * Built once at class load with the platform separator; with "/" it becomes
     * "/icbcim/picture/", ending in a separator so a file name can be appended directly.
     */
    public static final String SAVE_PIC_PATH = File.separator + Constants.ICBC_FILE + File.separator + "picture" + File.separator;

    public static final String fCode = "fCode";
    public static final String userId = "userId";
    public static final String content = "content";

    public static final String MOBLIE_BRAND_HUAWEI = "Huawei";
    public static final String MOBLIE_BRAND_XIAOMI = "Xiaomi";
    public static final String MOBLIE_BRAND_HONOR = "Honor";

}
