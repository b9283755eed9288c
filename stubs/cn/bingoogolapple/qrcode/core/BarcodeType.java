/*
 * Stand-in for cn.bingoogolapple.qrcode.core.BarcodeType (BGAQRCode, not served by the registry):
 * which kinds of code a scanning view decodes.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}
