package com.pelsaro.pay.sdk.base;

/**
 * Settings shared by the Macau pay SDK: the WeChat app id, the broadcast that carries a WeChat
 * pay response back, and which MPay app (production or UAT) takes the payment.
 */
public class ConstantBase {

    public static String WeChatAppId = "";

    /** Sent as the extData of a WeChat pay request, so its response can be told apart. */
    public static final String WeChatPayAuthenticationKey = "com.pelsaro.pay.sdk.wechat";

    /** Broadcast action of a WeChat pay response, with the code in the "errCode" extra. */
    public static final String Action_WechatPayResp = "com.pelsaro.pay.sdk.action.WECHAT_PAY_RESP";

    private static final String MPAY_PACKAGE = "com.alrovel.rechargeEasy";
    private static final String MPAY_PACKAGE_UAT = "com.alrovel.rechargeEasy.uat";

    private static String mPayPackageName = MPAY_PACKAGE;

    public static String getMPayPackageName() {
        return mPayPackageName;
    }

    /**
     * 0x02 picks the UAT build of the MPay app; any other value the production app.
     */
    public static void setMPayPackageName(int app) {
        mPayPackageName = app == 0x02 ? MPAY_PACKAGE_UAT : MPAY_PACKAGE;
    }
}
