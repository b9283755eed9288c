/*
 * Gives each name a fixed int from 0 to 50, and no two names share one. After _all, which takes 0,
 * the names run in alphabetical order and count up by one, so a name's number is its place in that
 * order. Adding a name in the middle therefore shifts every number after it.
 */
package com.talmetec.common;

/**
 * A data binding class.
 */
public class BR {
    /**
     * _all stands apart from the sorted run, which starts at 1 with appConfig.
     */
    public static final int _all = 0;

    public static final int appConfig = 1;

    public static final int backGround = 2;

    public static final int base = 3;

    public static final int baseBean = 4;

    public static final int baseIcon = 5;

    public static final int checkFail = 6;

    public static final int common = 7;

    public static final int commonBean = 8;

    public static final int commonPic = 9;

    public static final int content = 10;

    public static final int hide = 11;

    public static final int hint = 12;

    public static final int isAction = 13;

    public static final int isEn = 14;

    public static final int isHappySunday = 15;

    public static final int isHasNoRead = 16;

    public static final int isLight = 17;

    public static final int isLightTheme = 18;

    public static final int isLogin = 19;

    public static final int isMember = 20;

    public static final int isPre = 21;

    public static final int isPrePaid = 22;

    public static final int isSelected = 23;

    /**
     * isShow (24) sorts before isShowNotice (25) because a name that is a prefix of another comes
     * first; isLight and isPre sort the same way.
     */
    public static final int isShow = 24;

    public static final int isShowNotice = 25;

    public static final int isSimple = 26;

    public static final int isSpeedData = 27;

    public static final int isSuccess = 28;

    public static final int isZh = 29;

    public static final int item = 30;

    public static final int name = 31;

    public static final int notCard = 32;

    public static final int notEmpty = 33;

    public static final int number = 34;

    public static final int onCancelListener = 35;

    public static final int params = 36;

    public static final int record = 37;

    public static final int response = 38;

    public static final int selected = 39;

    public static final int showLogin = 40;

    public static final int showNumber = 41;

    public static final int showResult = 42;

    public static final int showServiceCenter = 43;

    public static final int showTitle = 44;

    public static final int subTitle = 45;

    public static final int tab = 46;

    public static final int text = 47;

    public static final int title = 48;

    public static final int type = 49;

    /**
     * weather is last in alphabetical order, so it has the highest number, 50, making 51 ids in
     * all.
     */
    public static final int weather = 50;
}
