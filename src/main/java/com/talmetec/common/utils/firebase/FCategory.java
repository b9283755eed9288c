/*
 * Defines public string constants labelling the kind of element an interaction concerns, such as a
 * button, link, page, list or input control.
 */
package com.talmetec.common.utils.firebase;

public class FCategory {
    public static final String button = "按鈕";
    public static final String link = "鏈接";
    public static final String page = "頁面";
    public static final String adv = "廣告";
    public static final String goods = "商品";
    public static final String menu = "菜單導航";
    public static final String qrCode = "二維碼";
    public static final String list = "列表";
    public static final String input = "輸入控件";

}
