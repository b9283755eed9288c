package com.talmetec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Constants of the middle app's screens.
 */
public class C {

    /**
     * Pay channels as the portal names them (getPayChannel, "Buddy-pay-channel").
     */
    public static final class BuddyPayChannel {
        /** The channels this app has a payment path for; the server's other channels are not offered. */
        public static final List<String> APP_SUPPORT_CHANNEL = Collections.unmodifiableList(Arrays.asList(
                "ICBC_EPAY",
                "UNIONPAY",
                "UNIONAPP",
                "ALROVEL_APP_MPAY",
                "ALIPAY",
                "ALROVEL_APP_ALIPAY",
                "ICBC_WECHAT_APP_PAY",
                "ICBC_ONLINE_POS_ORDER_PAY",
                "BOCM_1_BOCPAY_APP_PAY",
                "BOCM_2_MPGS_CASHIER_PAY",
                "TFB_1_TFP_APP_PAY"));
    }

    /**
     * Where a portal payment (PortalPayBean) comes from; PortalPayPresenter submits it to the
     * matching endpoint.
     */
    public enum PortalPayFrom {
        /** The user's own pending bills (submitPending). */
        SELFBILL,
        /** Another number's or account's bill (submitPending). */
        OTHERBILL,
        /** The payment cart (submitPaymentCart). */
        CARTBILL,
        /** A prepaid top-up (onlinePay). */
        PREPAIDRELOAD,
        /** A bill scanned from its QR code (submitViaQRCode). */
        QRSCANBILL
    }

    /**
     * Feature switches of the middle app's screens. Each feature's screens are in the app, so
     * each is on.
     */
    public static final class Config {
        /** The account tab lists the user's other (Hong Kong, mainland) service numbers. */
        public static final boolean OneSimShow = true;
        /** All services lists the mini-theatre booking. */
        public static final boolean MiniTheatreShow = true;
        /** A member logging in for the first time is asked to change the password. */
        public static final boolean FirstLoginChangePw = true;
    }
}
