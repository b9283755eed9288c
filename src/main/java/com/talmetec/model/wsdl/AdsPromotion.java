/*
 * Builds the request for an image promotion lookup, tagged as the ws:getImagePromotion node. The
 * constructor copies app and device identity from an existing CommonElements and snapshots the
 * shared language. It then turns the chosen PROMOTION_TYPE into the module name and the parent
 * event id.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getImagePromotion")
public class AdsPromotion extends CommonElements {
    /**
     * Hides the static lang of CommonElements with a per-instance copy filled once by the
     * constructor, so a later setLang on any instance leaves this request unchanged.
     */
    @WsdlNode(name = "ws:lang", order = 10)
    protected String lang;

    /**
     * Order 8 continues after the inherited nodes numbered 1 to 7 and holds a category id such as
     * CAT_ID_BANNER.
     */
    @WsdlNode(name = "ws:parentEventId", order = 8)
    private String parentEventId;

    @WsdlNode(name = "ws:osTypeId", order = 9)
    protected String osTypeId;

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

    public static final String POP_UP_PROMOTION = "Pop-Up Promotion";
    public static final String LOAD_HOME_BANNERS = "Load Home banners";

    /**
     * Each constant pairs a module name with a category id; POP_UP gives moduleName "Pop-Up
     * Promotion" and parentEventId "5".
     */
    public enum PROMOTION_TYPE {
        HOME_BANNERS (LOAD_HOME_BANNERS, CAT_ID_BANNER),
        POP_UP (POP_UP_PROMOTION, CAT_ID_HOME_POPUP);


        private String name;
        private String type;

        PROMOTION_TYPE(String name, String type) {
            this.name = name;
            this.type = type;
        }

    }

    /**
     * getLang reads the class-wide language at this moment. memberId and cardType are not copied
     * and stay unset. A null commonElements leaves the copied fields null, while a null
     * promotionType throws on the field read.
     */
    public AdsPromotion (CommonElements commonElements, PROMOTION_TYPE promotionType) {
        copyCommonValues(commonElements);
        this.lang = getLang();
        setModuleName(promotionType.name);
        setParentEventId(promotionType.type);
    }

    public String getParentEventId() {
        return parentEventId;
    }

    public void setParentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
    }
}
