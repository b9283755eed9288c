package com.icbc.pay.common.manager;

/**
 * The signed-in user's state: the encrypted customer number, the IM user id, and whether the
 * current flow is a QR-code payment.
 */
public class UserStatusManager {

    public static String encCISNo;

    public static long IMUserId;

    public static boolean isQrCode;
}
