/*
 * Holds String constants that name pages, plus one code. Each is a compile-time literal, so Java
 * copies the value into the code that uses it, and changing a value means recompiling those users.
 */
package com.talmetec.home;

public class C {

    public static final String STAR_ENTERTAINMENT = "FlutterEntertainmentMain";

    public static final String BUDDY_MGH = "BuddyMGH";
    public static final String FLUTTER_MGH_MAIN = "FlutterMGHMain";

    // HK TV MALL
    public static final String HK_TV_MALL_CODE = "SHOPSHOP";

    public static final String GIFT_LIST_MAIN = "FlutterMemberGiftListMain";
}
