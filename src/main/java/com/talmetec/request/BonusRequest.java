package com.talmetec.request;

import com.talmetec.api.ApiRequest;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The bonus points scheme: 0 the gifts of a category, 1 redeems a gift, 2 the customer's
 * redemptions, 3 the customer's coupons of a status, 4 uses a coupon. "statusCode" 998 means
 * there is nothing to list; "clickMode" 1 means the coupons listed can be opened.
 */
public class BonusRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getGiftList", "redeemGift", "getRedeemHistory", "getCoupons",
            "useCoupon"};
    private static String[] shopCodes = new String[0];

    public BonusRequest(int type) {
        super(type);
    }

    /** For parsing a gift's shops only. */
    public BonusRequest() {
        super(-1);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public int getStatusCode() {
        return response.optInt("statusCode", isSuccess() ? 0 : -1);
    }

    public int getClickMode() {
        return response.optInt("clickMode", 0);
    }

    public ArrayList getItems() {
        return getResults();
    }

    public ArrayList getCoupons() {
        return getResults();
    }

    /**
     * The shops where a gift can be collected. shopData lists them separated by "|", each as its
     * English and Chinese names separated by "^"; codeData their codes, separated by "|" in the
     * same order. Each shop becomes a map of "shopName" (in language: "C" Chinese, else English)
     * and "shopCode"; the codes are kept for getShopCodes.
     */
    public ArrayList parseShops(String shopData, String codeData, String language) {
        ArrayList shops = new ArrayList();
        String[] names = shopData == null || shopData.length() == 0 ? new String[0] : shopData.split("\\|");
        String[] codes = codeData == null || codeData.length() == 0 ? new String[0] : codeData.split("\\|");
        String[] kept = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            String[] both = names[i].split("\\^", 2);
            String name = "C".equals(language) && both.length > 1 ? both[1] : both[0];
            kept[i] = i < codes.length ? codes[i] : "";
            Map shop = new HashMap();
            shop.put("shopName", name);
            shop.put("shopCode", kept[i]);
            shops.add(shop);
        }
        shopCodes = kept;
        return shops;
    }

    /** The codes of the shops parsed last, in their order. */
    public static String[] getShopCodes() {
        return shopCodes;
    }
}
