package com.talmetec.home;

/**
 * Shared string identifiers. Changing a value here changes it for every place that uses the
 * constant, so edit the value only when all of them should change together.
 */
public class C {
    public static final String BUDDY_MGH = "BuddyMGH";
    public static final String GIFT_LIST_MAIN = "FlutterMemberGiftListMain";
    public static final String HK_TV_MALL_CODE = "SHOPSHOP";
    public static final String STAR_ENTERTAINMENT = "FlutterEntertainmentMain";
}
