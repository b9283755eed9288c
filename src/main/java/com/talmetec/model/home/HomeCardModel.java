/*
 * Defines the kinds of home screen card and, in four parallel static arrays, the layout, name
 * string and description string for each kind. getHomeCardList maps each code string to a model
 * that records the card's position in cardCodes. A caller resolves that position through
 * layoutIds, homeItemNameResId and homeItemDesResId. All four arrays share one order, so adding,
 * removing or moving a card means editing them together.
 */
package com.talmetec.model.home;

import com.talmetec.R;

import java.util.HashMap;

public class HomeCardModel {

    /**
     * Each constant's value string equals its name and becomes the key in the map built by
     * getHomeCardList.
     */
    public enum CARD_CODE {
        APPOINTMENT("APPOINTMENT"),
        MEMBERPRMT("MEMBERPRMT"),
        MEMBERSHIP("MEMBERSHIP"),
        WIFICARD("WIFICARD"),
        SOCIAL("SOCIAL"),
        BILLING("BILLING");

        private String value;

        CARD_CODE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Changing a value alters the single shared constant, so every map built afterwards is
         * keyed by the new string.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    private String cardCode;
    private int layoutId;
    private int nameResId;
    private int descriptionResId;
    /**
     * New cards start enabled; nothing in this class turns one off except setEnable.
     */
    private boolean enable = true;

    /**
     * The order of this array, not the enum declaration order, sets each card's index: MEMBERSHIP
     * is index 1 and MEMBERPRMT is index 2, the reverse of their declaration.
     */
    public static final CARD_CODE[] cardCodes = new CARD_CODE[]{
            CARD_CODE.APPOINTMENT,
            CARD_CODE.MEMBERSHIP,
            CARD_CODE.MEMBERPRMT,
            CARD_CODE.WIFICARD,
            CARD_CODE.SOCIAL,
            CARD_CODE.BILLING
    };
    /**
     * Example: index 1, MEMBERSHIP, resolves to item_home_member here and to msg_member_card and
     * msg_member_card_desc in the arrays below.
     */
    public static final int[] layoutIds = new int[]{
            R.layout.item_home_appointment,
            R.layout.item_home_member,
            R.layout.item_home_member_ads,
            R.layout.item_home_wifi,
            R.layout.item_home_social,
            R.layout.item_home_bill_notify
    };

    public static final int[] homeItemNameResId = new int[]{
            R.string.msg_appointment_card,
            R.string.msg_member_card,
            R.string.msg_favorable_card,
            R.string.msg_wifi_card,
            R.string.msg_social_card,
            R.string.msg_bill_card
    };
    public static final int[] homeItemDesResId = new int[]{
            R.string.msg_appointment_card_desc,
            R.string.msg_member_card_desc,
            R.string.msg_favorable_card_desc,
            R.string.msg_wifi_card_desc,
            R.string.msg_social_card_desc,
            R.string.msg_bill_card_desc
    };

    @Override
    public String toString() {
        return "HomeCardModel{" +
                "cardCode='" + cardCode + '\'' +
                ", layoutId=" + layoutId +
                ", nameResId=" + nameResId +
                ", descriptionResId=" + descriptionResId +
                ", enable=" + enable +
                '}';
    }

    // layoutId, nameResId and descriptionResId hold the card's index into the static arrays
    public static HashMap<String, HomeCardModel> getHomeCardList() {
        HashMap<String, HomeCardModel> map = new HashMap<>();
        for (int i = 0; i < cardCodes.length; i++) {
            // The same index fills all three fields. A repeated value string would replace the
            // earlier map entry, though the six current values are distinct.
            map.put(cardCodes[i].value, new HomeCardModel(cardCodes[i].value, i, i, i));
        }
        return map;
    }

    public HomeCardModel(String cardCode, int layoutId, int nameResId, int descriptionResId) {
        this.cardCode = cardCode;
        this.layoutId = layoutId;
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public void setDescriptionResId(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
