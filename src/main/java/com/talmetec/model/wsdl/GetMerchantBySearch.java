/*
 * Standalone request model for ws:getMerchantBySearch, with MerchantTypeId, RegonId, SerachKeyWord
 * and lang at orders 1 to 4. It also publishes category ID constants and an array that lists them.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getMerchantBySearch")
public class GetMerchantBySearch {
	@WsdlNode(name = "ws:MerchantTypeId", order = 1)
	private String MerchantTypeId;
	@WsdlNode(name = "ws:RegonId", order = 2)
	private String RegonId;
	@WsdlNode(name = "ws:SerachKeyWord", order = 3)
	private String SerachKeyWord;
	@WsdlNode(name = "ws:lang", order = 4)
	private String lang;

	/**
	 * The category IDs skip 1, and 0 is the value named for all offers.
	 */
	public static final int YEAR_OFFER_ALL = 0;
	public static final int YEAR_OFFER_RESTAURANT = 2;
	public static final int YEAR_OFFER_BEAUTY = 3;
	public static final int YEAR_OFFER_TRAVEL = 4;
	public static final int YEAR_OFFER_LEISURE = 5;
	public static final int YEAR_OFFER_SERVICES = 6;
	public static final int YEAR_OFFER_SHOPPING = 7;
	/**
	 * Array position is not the ID. For example, index 1 holds SHOPPING (7) and index 2 holds
	 * RESTAURANT (2), so read the ID out of the array rather than using the index as one.
	 */
	public static final int[] YEAR_OFFER_CAT_ID = {
		YEAR_OFFER_ALL,
		YEAR_OFFER_SHOPPING,
		YEAR_OFFER_RESTAURANT,
		YEAR_OFFER_BEAUTY,
		YEAR_OFFER_TRAVEL,
		YEAR_OFFER_LEISURE,
		YEAR_OFFER_SERVICES
	};


	public String getMerchantTypeId() {
		return MerchantTypeId;
	}

	/**
	 * The field and parameter differ only in letter case, so the plain assignment already targets
	 * the field without this.
	 */
	public void setMerchantTypeId(String merchantTypeId) {
		MerchantTypeId = merchantTypeId;
	}

	public String getRegonId() {
		return RegonId;
	}

	public void setRegonId(String regonId) {
		RegonId = regonId;
	}

	public String getSerachKeyWord() {
		return SerachKeyWord;
	}

	public void setSerachKeyWord(String serachKeyWord) {
		SerachKeyWord = serachKeyWord;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

}
