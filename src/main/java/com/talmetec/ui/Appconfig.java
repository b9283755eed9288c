/*
 * Holds app-wide constants and nothing else: numeric ids for the gift, mobile and international
 * functions, a beta build tag, the string keys naming each survey type, BUGLY app ids for release
 * and debug builds, and key strings for RSA and AR. There are no methods and no state, so callers
 * read the static final fields directly. Because these int and String fields are compile-time
 * constants, Java copies their values into each class that uses them. A changed value only takes
 * effect once those classes are recompiled.
 */
package com.talmetec.ui;

public class Appconfig {
	/**
	 * The ids are plain ints and nothing here keeps them apart. A new function id must be chosen
	 * by hand so that it does not reuse 800, 801 or 802.
	 */
	public static final int MOBILE_FUNCTION_ID = 801;
    public static final int INTER_FUNCTION_ID = 802;
    public static final int GIFT_FUNCTION_ID = 800;

	public static final String BETA_VERSION = "20200916";

	// 载入
	public static final String RELOAD_SURVEY = "Reload";
	// 话费
	public static final String BILL_SURVEY = "Bill";
	// 套餐状况
	public static final String DATA_SURVEY = "Data";
	// 自动缴费
	public static final String AUTOPAY_SURVEY = "AutoPay";
	// Hotline
	public static final String HOTLINE_SURVEY = "Hotline";
	// Loyalty
	public static final String LOYALTY_SURVEY = "Loyalty";

	public static final String OFFICAL_BUGLY_APPID = "OFFICIAL_BUGLY_APP_ID_PLACEHOLDER";
	public static final String DEBUG_BUGLY_APPID = "DEBUG_BUGLY_APP_ID_PLACEHOLDER";


	public static final String BUDDY_RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJKMhpQLB4qy7heOZgi88TTew0ZL6thnU0ul5xMz11h7TUhelXadbB6PVkijhlwTYJhr2kOKrvYkwKsFeiGCKLcDEzamzMc8BJx6r1ytKALhKVChMLK+4bPI8hg21jQQdtJ/9RxIbMoYSP3/Ww1BSt0qTSyFEpzSrvQ2xgKxRLswIDAQAB";

	public static final String RSA_PRIVATE_KEY = "RSA_PRIVATE_KEY_PLACEHOLDER";

	public static final String AR_KEY = "rPajRKjlu1iwhC/drK+FfqwKVtTEolQQAi6LP5zElW+o1JNynNmEP9OVwiXZgsIl0YbIL6nGgTOK2J0/xZWdfJrDlW+i0olUjZXKLMWVnHSK0p5ujMTSJ7LM0n+c2ZRxjP6UbsuNqz+K2J0zisOdP8WVk3KEmYR4hdKfc4yZlU6MxYZ0itKDP7Sb0muIxZl8h8ODP9Ps0n+IxJl+y+rcP5nbkWmP2IJwmpXKRsvAmXON2Iduy5vScIjU0kDFlZVlmd6CeL3enXi6w5FwmZXKc5zbnDHL3oNRhtSRccuNlnyFxJVgxczSf5zZlHGM/pRuy42rP4rYnTOKw50/tJvSa4jFmXyHw4M/0+zSf4jEmX7L6tw/mduRaY/YgnCalcpGy9aeeZvYmXnL6tw/jM+AdJvSpHSE0qNpiNqAP9PZhXGFm9J0mvuffojb0ieP1pxujMrcZsvVhXON25VUjcTSJ7KVk3KEmYR4hdKfc4yZlU6MxYZ0itKDP7Sb0muIxZl8h8ODP9Ps0n+IxJl+y+rcP5nbkWmP2IJwmpXKRsven27L6tw/jM+AdJvSpHSE0qNpiNqAP9PZhXGFm9J0mvuffojb0ieP1pxujMqtYFCrW0O/9doeb06wmGzMSmXNd4wVm3fpaEvzqJ6cBmHNQKKcl2suBUbIQJQhfOJiimPGJjlYCNuLX0dIfNcHA39yrJAt0iNTa5oBUc3Y62YECa5eVF/iRoQDoj1BYDl5+VKPMSYH0YJMPWeaxq6fiRq4jGkzq7GsiB0HfkppPBEciVlMBiu6WtXhiVubrpsRI2EVX+YTtvHEPpe3lxLUt/NEuj7g7UUNVvy1Vzo98nhFxnTNxfo07BUHtpkVLuXxxmteOm5AO+uxKbNpfrHoYU/OU/qR/+yRHYalOn9gsKOGp8xkbFeCIUAvOwBAcD4OmJFA+eufTYwpseWYf+m38B0=";
}
