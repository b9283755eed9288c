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
}
