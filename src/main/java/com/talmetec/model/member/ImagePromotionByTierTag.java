/*
 * Groups category id constants for image promotions, stored as strings rather than numbers. The
 * values shown are 1, 3, 5 to 12 and 16, so some ids in that range have no constant here.
 */
package com.talmetec.model.member;

public class ImagePromotionByTierTag {
	public static final String CAT_ID_LATEST_OFFER = "1";
	public static final String CAT_ID_BANNER = "3";
	public static final String CAT_ID_HOME_POPUP = "5";
	public static final String CAT_ID_DIGITAL_MACAU = "6";
	public static final String CAT_ID_LTE_TRAILER = "7";
	public static final String CAT_ID_CTM_LTE = "8";
	public static final String CAT_ID_LTE_FAQ = "9";
	public static final String CAT_ID_LTE_UPDATE = "10";
	public static final String CAT_ID_LTE_PRODUCTS = "11";
	public static final String CAT_ID_CLUB_OFFER = "12";
	public static final String CAT_ID_MERCH_PROMO = "16";
}
