/*
 * Holds one product category as deserialized data, including per-language lists of names, colors
 * and capacities. appAddValues() must run before the display getters. It reads the current app
 * language and copies the EN or ZH_TW entries into goodNameByAppAdd and colorsByAppAdd, which are
 * null until then. getGoodNameByAppAddCN() reads the names list directly and always picks the
 * ZH_TW entry. Capacities are stored but are not filtered by language here.
 */
package com.talmetec.home.model.home;

import com.talmetec.common.utils.LangUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用商品分类对象
 */
public class GoodCategoryBean {

    private String propertyCategoryCode;
    private String goodCategoryPic;
    private int orderNo;
    private String goodCategoryType;
    private boolean newPublish;
    private boolean vogueSymbol;
    private int priorityLevel;
    private int orderLevel;
    private int minGoodPrice;
    private long newestPublishDate;
    private int newCategoryId;
    private int pId;
    private String applicableServiceTypes;
    private double lowestPrice;
    /**
     * This is boxed, unlike lowestPrice, so it can be null when no value was set, and unboxing it
     * into a double would then throw.
     */
    private Double lowestPluPrice;
    /**
     * Typed as Object, so a caller must check its runtime type before using it as a number.
     */
    private Object lowestInNetPrice;
    private List<GoodCategoryNameBean> goodCategoryName;
    /**
     * Each inner list holds the language variants of one color. appAddValues() takes at most one
     * entry from each inner list.
     */
    private List<List<ColorsBean>> colors;
    /**
     * Same shape as colors, a list of per-language lists.
     */
    private List<List<CapacitiesBean>> capacities;

    // 按当前应用语言选出的产品名称和产品颜色，由appAddValues()填充
    private String goodNameByAppAdd;
    private List<ColorsBean> colorsByAppAdd;


    /**
     * 按应用语言（英文取EN，否则取ZH_TW）选出产品颜色和产品名称
     */
    public void appAddValues() {

        boolean isEn = LangUtils.isEn();
        // A new list on each call keeps repeated calls from piling up colors from earlier runs.
        colorsByAppAdd = new ArrayList<>();
        if (CodeUtils.isNotEmpty(colors)) {
            for (List<GoodCategoryBean.ColorsBean> cl : colors) {
                // Only the first entry in each inner list whose lang matches, ignoring case, is
                // kept. An inner list with no match adds nothing, so the result can be shorter
                // than colors. For example, [[EN Red, ZH_TW Red], [EN Blue]] gives [Red, Blue] in
                // English and only the ZH_TW Red otherwise. A null lang on an entry checked before
                // a match throws.
                for (GoodCategoryBean.ColorsBean c : cl) {
                    if (isEn) {
                        if (c.getLang().equalsIgnoreCase("EN")) {
                            colorsByAppAdd.add(c);
                            break;
                        }
                    } else {
                        if (c.getLang().equalsIgnoreCase("ZH_TW")) {
                            colorsByAppAdd.add(c);
                            break;
                        }
                    }
                }


            }

        }


        // Unlike the colors, goodNameByAppAdd is not reset first. If no name matches the language,
        // it keeps its previous value, or null on the first call.
        if (CodeUtils.isNotEmpty(goodCategoryName)) {
            for (GoodCategoryBean.GoodCategoryNameBean g : goodCategoryName) {
                if (isEn) {
                    if (g.getLang().equalsIgnoreCase("EN")) {
                        // The nested class's private content field can be read here because Java
                        // lets an outer class access the private members of its nested classes.
                        goodNameByAppAdd = g.content;

                        break;
                    }
                } else {
                    if (g.getLang().equalsIgnoreCase("ZH_TW")) {
                        goodNameByAppAdd = g.content;

                        break;
                    }
                }

            }


        }
    }

    /**
     * Ignores the app language and returns the first ZH_TW name. It returns an empty string, not
     * null, when the list is empty or has no ZH_TW entry.
     */
    public String getGoodNameByAppAddCN() {

        if (CodeUtils.isNotEmpty(goodCategoryName)) {
            for (GoodCategoryBean.GoodCategoryNameBean g : goodCategoryName) {
                if (g.getLang().equalsIgnoreCase("ZH_TW")) {

                    return g.content;
                }
            }


        }
        return "";
    }

    public String getGoodNameByAppAdd() {
        return goodNameByAppAdd;
    }

    public void setGoodNameByAppAdd(String goodNameByAppAdd) {
        this.goodNameByAppAdd = goodNameByAppAdd;
    }

    public List<ColorsBean> getColorsByAppAdd() {
        return colorsByAppAdd;
    }

    public void setColorsByAppAdd(List<ColorsBean> colorsByAppAdd) {
        this.colorsByAppAdd = colorsByAppAdd;
    }


    public int getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(int newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public int getPId() {
        return pId;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

    public String getPropertyCategoryCode() {
        return propertyCategoryCode;
    }

    public void setPropertyCategoryCode(String propertyCategoryCode) {
        this.propertyCategoryCode = propertyCategoryCode;
    }

    public String getGoodCategoryPic() {
        return goodCategoryPic;
    }

    public void setGoodCategoryPic(String goodCategoryPic) {
        this.goodCategoryPic = goodCategoryPic;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodCategoryType() {
        return goodCategoryType;
    }

    public void setGoodCategoryType(String goodCategoryType) {
        this.goodCategoryType = goodCategoryType;
    }

    public boolean isNewPublish() {
        return newPublish;
    }

    public void setNewPublish(boolean newPublish) {
        this.newPublish = newPublish;
    }

    public boolean isVogueSymbol() {
        return vogueSymbol;
    }

    public void setVogueSymbol(boolean vogueSymbol) {
        this.vogueSymbol = vogueSymbol;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getOrderLevel() {
        return orderLevel;
    }

    public void setOrderLevel(int orderLevel) {
        this.orderLevel = orderLevel;
    }

    public int getMinGoodPrice() {
        return minGoodPrice;
    }

    public void setMinGoodPrice(int minGoodPrice) {
        this.minGoodPrice = minGoodPrice;
    }

    public long getNewestPublishDate() {
        return newestPublishDate;
    }

    public void setNewestPublishDate(long newestPublishDate) {
        this.newestPublishDate = newestPublishDate;
    }

    public String getApplicableServiceTypes() {
        return applicableServiceTypes;
    }

    public void setApplicableServiceTypes(String applicableServiceTypes) {
        this.applicableServiceTypes = applicableServiceTypes;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public Double getLowestPluPrice() {
        return lowestPluPrice;
    }

    public void setLowestPluPrice(Double lowestPluPrice) {
        this.lowestPluPrice = lowestPluPrice;
    }

    public Object getLowestInNetPrice() {
        return lowestInNetPrice;
    }

    public void setLowestInNetPrice(Object lowestInNetPrice) {
        this.lowestInNetPrice = lowestInNetPrice;
    }

    public List<GoodCategoryNameBean> getGoodCategoryName() {
        return goodCategoryName;
    }

    public void setGoodCategoryName(List<GoodCategoryNameBean> goodCategoryName) {
        this.goodCategoryName = goodCategoryName;
    }

    public List<List<ColorsBean>> getColors() {
        return colors;
    }

    public void setColors(List<List<ColorsBean>> colors) {
        this.colors = colors;
    }

    public List<List<CapacitiesBean>> getCapacities() {
        return capacities;
    }

    public void setCapacities(List<List<CapacitiesBean>> capacities) {
        this.capacities = capacities;
    }

    /**
     * One name in one language. appAddValues() matches lang against EN or ZH_TW, ignoring case.
     */
    public static class GoodCategoryNameBean {

        private String lang;
        private String content;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One color name in one language, chosen the same way as the names.
     */
    public static class ColorsBean {

        private String lang;
        private String content;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One capacity label per language. No method in this class reads these entries.
     */
    public static class CapacitiesBean {

        private String lang;
        private String content;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
