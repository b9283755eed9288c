/*
 * Keeps each user's home card order and enabled state in a static in-memory map keyed by token
 * number, backed by shared preferences through SharedPreferencesUtils. The key "-1" holds the
 * cards used when no token is given. getCardMap and getHomeCardList fill the cache lazily. They
 * fall back from the stored personal map to the stored default list, and finally to a list built
 * from HomeCardModel.cardCodes. The enable, disable and swap methods change cached card objects in
 * place and then write the cache back, so the token's entry must already be in the cache.
 */
package com.talmetec.db.service;

import android.content.Context;
import android.text.TextUtils;

import com.talmetec.model.home.HomeCardModel;
import com.talmetec.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用共享偏好保存用户设置的首页卡片顺序和是否可见状态
 */

public class HomeCardService {
    /**
     * Map key for the cards used when no token is given.
     */
    private static final String defaultNumber = "-1";

    /**
     * Static, so it lasts for the process and every caller sees the same map; an empty map counts
     * as not yet loaded.
     */
    private static HashMap<String, List<HomeCardModel>> homeCardMap = new HashMap<>();

    public static HashMap<String, List<HomeCardModel>> getCardMap(Context context) {
        // A non-empty cache is returned as it is, without rereading preferences.
        if (homeCardMap.size() > 0) {
            return homeCardMap;
        } else {
            HashMap<String, List<HomeCardModel>> personList = SharedPreferencesUtils.getPersonHomeCardView(context);
            if (personList.size() > 0) {
                for (Map.Entry<String, List<HomeCardModel>> entry : personList.entrySet()) {
                    homeCardMap.put(entry.getKey(), entry.getValue());
                }
                return homeCardMap;
            } else {
                // Reached only when no personal map is stored; the stored default list is then
                // cached under "-1".
                List<HomeCardModel> defaultCardList = SharedPreferencesUtils.getDefaultHomeCardView(context);
                if (defaultCardList.size() > 0) {
                    homeCardMap.put(defaultNumber, defaultCardList);
                    return homeCardMap;
                } else {
                    // With nothing stored at all, the built-in list is cached and also written as
                    // the stored default, so the next cold start takes the branch above.
                    // getDefaultCardList runs twice, so the cached list and the written list are
                    // separate ArrayList objects.
                    homeCardMap.put(defaultNumber, getDefaultCardList(context));
                    SharedPreferencesUtils.writeDefaultHomeCardView(context, getDefaultCardList(context));
                    return homeCardMap;
                }
            }
        }
    }

    /**
     * Builds a list in the order of HomeCardModel.cardCodes, with every card set enabled.
     */
    private static List<HomeCardModel> getDefaultCardList(Context con) {
        List<HomeCardModel> defaultList = new ArrayList<>();
        for (int i = 0; i < HomeCardModel.cardCodes.length; i++) {
            HomeCardModel temp = HomeCardModel.getHomeCardList().get(HomeCardModel.cardCodes[i].getValue());
            temp.setEnable(true);
            defaultList.add(temp);
        }
        return defaultList;
    }

    /**
     * With a token, the cached entry for that token is returned. When there is none, the stored
     * default list or the built-in list is cached under the token and the whole cache is written
     * as the personal map. Without a token, only the "-1" entry of the stored personal map is
     * used. When that entry is missing, the default is added to the stored map and written back. A
     * found entry comes back as a new ArrayList that holds the cached card objects.
     */
    public static List<HomeCardModel> getHomeCardList(String tokenNum, Context con) {
        List<HomeCardModel> homeCardViewList = new ArrayList<>();
        boolean isChecked = false;
        if (!TextUtils.isEmpty(tokenNum)) {
            HashMap<String, List<HomeCardModel>> cardMap = getCardMap(con);
            for (Map.Entry<String, List<HomeCardModel>> entry : cardMap.entrySet()) {
                if (tokenNum.equals(entry.getKey())) {
                    isChecked = true;
                    homeCardViewList.addAll(entry.getValue());
                }
            }

            if (!isChecked) {
                if (SharedPreferencesUtils.getDefaultHomeCardView(con).size() > 0) {
                    homeCardViewList.addAll(SharedPreferencesUtils.getDefaultHomeCardView(con));
                    homeCardMap.put(tokenNum, SharedPreferencesUtils.getDefaultHomeCardView(con));
                } else {
                    homeCardViewList.addAll(getDefaultCardList(con));
                    homeCardMap.put(tokenNum, getDefaultCardList(con));
                }
                // The whole cache is written, so the entries for other tokens are stored as well.
                SharedPreferencesUtils.writePersonHomeCardView(con, homeCardMap);
            }

        } else {
            // This path reads preferences directly instead of the cache, and copies the "-1" entry
            // into the cache when it is found.
            HashMap<String, List<HomeCardModel>> personList = SharedPreferencesUtils.getPersonHomeCardView(con);
            if (personList.size() > 0) {
                for (Map.Entry<String, List<HomeCardModel>> entry : personList.entrySet()) {
                    if (defaultNumber.equals(entry.getKey())) {
                        isChecked = true;
                        homeCardViewList.addAll(entry.getValue());
                        homeCardMap.put(defaultNumber, entry.getValue());
                    }
                }
            }
            if (!isChecked) {
                if (SharedPreferencesUtils.getDefaultHomeCardView(con).size() > 0) {
                    personList.put(defaultNumber, SharedPreferencesUtils.getDefaultHomeCardView(con));
                    homeCardMap.put(defaultNumber, SharedPreferencesUtils.getDefaultHomeCardView(con));
                    homeCardViewList.addAll(SharedPreferencesUtils.getDefaultHomeCardView(con));
                } else {
                    personList.put(defaultNumber, getDefaultCardList(con));
                    homeCardMap.put(defaultNumber, getDefaultCardList(con));
                    homeCardViewList.addAll(getDefaultCardList(con));
                }
                // personList is the map read from preferences plus the new "-1" entry, so the
                // other stored entries are kept.
                SharedPreferencesUtils.writePersonHomeCardView(con, personList);
            }

        }
        return homeCardViewList;
    }

    /**
     * replace the cached and stored home card view list
     *
     * @param con       context
     * @param tokenNum  user token id
     * @param cardModel latest card list
     */
    public static void updateCardList(Context con, String tokenNum, List<HomeCardModel> cardModel) {
        // Both the cache and the stored personal map start empty, so entries for all other tokens
        // are dropped.
        homeCardMap.clear();
        SharedPreferencesUtils.clearPersonHomeCardView(con);
        homeCardMap.put(tokenNum, cardModel);
        // The same list object is cached under the token and under "-1", but only the "-1" entry
        // is written. A cache later loaded from preferences therefore has only the "-1" entry.
        homeCardMap.put(defaultNumber, cardModel);
        HashMap<String, List<HomeCardModel>> temp = new HashMap<>();
        temp.put(defaultNumber, cardModel);
        SharedPreferencesUtils.writePersonHomeCardView(con, temp);
    }

    /**
     * copy the enable state of the given cards onto the cached cards of the user
     *
     * @param tokenNum  user token id
     * @param cardModel latest card list
     */
    public static HashMap<String, List<HomeCardModel>> updateCardStatus(String tokenNum, List<HomeCardModel> cardModel) {
        if (TextUtils.isEmpty(tokenNum)) {
            tokenNum = defaultNumber;
        }
        // Cards are matched by card code. Given cards with no local match are ignored, and local
        // cards missing from the given list keep their state. Only the cache changes; nothing is
        // written to preferences.
        for (Map.Entry<String, List<HomeCardModel>> entry : homeCardMap.entrySet()) {
            if (tokenNum.equals(entry.getKey())) {
                List<HomeCardModel> localCardList = entry.getValue();
                for (HomeCardModel localCard : localCardList) {
                    for (HomeCardModel netWorkCard : cardModel) {
                        if (localCard.getCardCode().equals(netWorkCard.getCardCode())) {
                            localCard.setEnable(netWorkCard.isEnable());
                        }
                    }
                }
            }
        }
        return homeCardMap;
    }

    /**
     * store the given card list under the null key
     *
     * @param cardModel latest card list
     */
    public static List<HomeCardModel> updateDefaultCardStatus(List<HomeCardModel> cardModel) {
        homeCardMap.put(null, cardModel);
        return cardModel;
    }

    /**
     * Does nothing without a token. Otherwise it enables the first cached card whose code equals
     * cardId, using TextUtils.equals, which treats two nulls as equal. It then writes the whole
     * cache.
     */
    public static void enableMapItem(Context con, String tokenNum, String cardId) {
        if (TextUtils.isEmpty(tokenNum)) {
            return;
        } else {
            List<HomeCardModel> cards = homeCardMap.get(tokenNum);
            for (HomeCardModel card : cards) {
                if (TextUtils.equals(card.getCardCode(), cardId)) {
                    card.setEnable(true);
                    break;
                }
            }
            SharedPreferencesUtils.writePersonHomeCardView(con, homeCardMap);
        }
    }

    public static void disableMapItem(Context con, String tokenNum, String cardId) {
        // Without a token, the stored default list is changed and written back, not the cache.
        // With a token, the cached card is disabled and the whole cache is written.
        if (TextUtils.isEmpty(tokenNum)) {
            List<HomeCardModel> defaultCard = SharedPreferencesUtils.getDefaultHomeCardView(con);
            for (HomeCardModel card : defaultCard) {
                if (card.getCardCode().equals(cardId)) {
                    card.setEnable(false);
                    break;
                }
            }
            SharedPreferencesUtils.writeDefaultHomeCardView(con, defaultCard);
            return;
        } else {
            List<HomeCardModel> cards = homeCardMap.get(tokenNum);
            for (HomeCardModel card : cards) {
                if (card.getCardCode().equals(cardId)) {
                    card.setEnable(false);
                    break;
                }
            }
            SharedPreferencesUtils.writePersonHomeCardView(con, homeCardMap);
        }
    }

    /**
     * Moves the card at position to target by swapping neighbours, which shifts each card in
     * between by one step. For [A, B, C, D], position 3 and target 1 give [A, D, B, C], while
     * position 1 and target 3 give [A, C, D, B]. Equal positions change nothing, but the cache is
     * still written.
     */
    public static void swapMapItem(Context con, String tokenNum, int position, int target) {
        if (TextUtils.isEmpty(tokenNum)) {
            tokenNum = defaultNumber;
        }
        List<HomeCardModel> cards = homeCardMap.get(tokenNum);
        if (cards == null || cards.size() == 0) {
            return;
        } else {
            if (cards.size() < position || cards.size() < target) return;
            if (position > target) {
                for (int i = position; i > target; i--) {
                    Collections.swap(cards, i, i - 1);
                }
            } else if (position < target) {
                for (int i = position; i < target; i++) {
                    Collections.swap(cards, i, i + 1);
                }
            }
            SharedPreferencesUtils.writePersonHomeCardView(con, homeCardMap);
        }
    }
}
