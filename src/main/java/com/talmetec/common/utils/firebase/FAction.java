/*
 * Defines public string constants for action labels, one per kind of user interaction such as a
 * visit, click or share, so callers reference them instead of repeating literals.
 */
package com.talmetec.common.utils.firebase;

public class FAction {
    public static final String Visit = "訪問";
    public static final String Click = "點擊";
    public static final String Exposure = "曝光";
    public static final String PageView = "頁面訪問";
    public static final String Browse = "瀏覽";
    public static final String Share = "分享";
    public static final String ViewItemCustomized = "查看商品";
    public static final String BeginCheckoutCustomized = "開始結賬";
    public static final String MessageReceive = "消息接收";
}
