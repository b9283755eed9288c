/*
 * Carries the results of one search across three kinds of item: content entries, gifts and menu
 * entries. Content and GiftListBean are nested here, while menu entries reuse the BuddyMenu model
 * type directly. Every list is null until set, and nothing here sorts, filters or merges them.
 */
package com.talmetec.home.model.response;

import com.talmetec.common.db.model.BuddyMenu;

import java.util.List;

public class SearchAllContent {


    /**
     * The three lists are independent; a list that is never set stays null rather than empty, so
     * check each before iterating.
     */
    private List<Content> contentList;
    private List<GiftListBean> giftList;
    /**
     * Holds BuddyMenu objects as they are, so a change to that type changes what this field can
     * carry.
     */
    private List<BuddyMenu> menuList;

    public List<BuddyMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<BuddyMenu> menuList) {
        this.menuList = menuList;
    }

    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListBean> giftList) {
        this.giftList = giftList;
    }


    /**
     * Wraps one GiftBean together with a list of point type strings.
     */
    public static class GiftListBean {

        private GiftBean gift;

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public static class GiftBean {

            /**
             * Almost every gift value, including ones that read as numbers or flags such as point,
             * redemptionControlQuantity, tierSeqNum, productSortingNumber, vasLimitDay and
             * transferable, is kept as a String, so callers parse or compare the text themselves
             * and must allow for null.
             */
            private String giftDescription;
            private String redemptionControlFlag;
            private String redemptionControlQuantity;
            private String pictureURL;
            /**
             * pointPrice and originalAmt are the only numeric fields; as boxed Double values they
             * are null when absent, and unboxing them unchecked throws.
             */
            private Double pointPrice;
            private String stockStatus;
            /**
             * The field and both accessors share the spelling asiaMilesProudct, so that spelling
             * is the exposed property name; renaming it on one side only splits the name.
             */
            private String asiaMilesProudct;
            private String category;
            private String contentReminder;
            private String externalProdType;
            private String externalProdURL;
            /**
             * isMultiPrice is a String, not a boolean, and getIsMultiPrice exposes it under the
             * property name isMultiPrice, matching the field.
             */
            private String isMultiPrice;
            private String point;
            private String pointType;
            /**
             * Nothing here requires productId or pluCode to be present, and nothing stops two
             * gifts from sharing one.
             */
            private String pluCode;
            private String productId;
            private String productDetail;
            private String productName;
            /**
             * Kept as text, so sorting on it directly orders by characters: "10" comes before "9"
             * unless the caller parses it first.
             */
            private String productSortingNumber;
            private String productSubType;
            private String showDiscountCode;
            private String terms;
            private String tier;
            /**
             * tier, tierFlag and tierSeqNum are three separate strings; tierSeqNum, like
             * productSortingNumber, needs parsing before any numeric order.
             */
            private String tierFlag;
            private String tierSeqNum;
            /**
             * The three reminders are independent strings; this class ties none of them to
             * transferable or to the redemption fields.
             */
            private String redeemReminder;
            private String transferReminder;
            private String transferable;
            private String discountMaxAmt;   //折扣最高可以节省多少
            private String discountMaxLimit; //折扣的限制
            private String contentTitle;
            private String specialOffer;
            /**
             * Holds a day value as text; nothing here converts it to a number or date.
             */
            private String vasLimitDay;
            private Double originalAmt;

            public Double getOriginalAmt() {
                return originalAmt;
            }

            public void setOriginalAmt(Double originalAmt) {
                this.originalAmt = originalAmt;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getAsiaMilesProudct() {
                return asiaMilesProudct;
            }

            public void setAsiaMilesProudct(String asiaMilesProudct) {
                this.asiaMilesProudct = asiaMilesProudct;
            }

            public String getPictureURL() {
                return pictureURL;
            }

            public void setPictureURL(String pictureURL) {
                this.pictureURL = pictureURL;
            }

            public String getIsMultiPrice() {
                return isMultiPrice;
            }

            public void setIsMultiPrice(String isMultiPrice) {
                this.isMultiPrice = isMultiPrice;
            }

            public String getShowDiscountCode() {
                return showDiscountCode;
            }

            public void setShowDiscountCode(String showDiscountCode) {
                this.showDiscountCode = showDiscountCode;
            }

            public String getPointType() {
                return pointType;
            }

            public void setPointType(String pointType) {
                this.pointType = pointType;
            }

            public String getProductSubType() {
                return productSubType;
            }

            public void setProductSubType(String productSubType) {
                this.productSubType = productSubType;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPluCode() {
                return pluCode;
            }

            public void setPluCode(String pluCode) {
                this.pluCode = pluCode;
            }

            public String getTierSeqNum() {
                return tierSeqNum;
            }

            public void setTierSeqNum(String tierSeqNum) {
                this.tierSeqNum = tierSeqNum;
            }

            public String getTier() {
                return tier;
            }

            public void setTier(String tier) {
                this.tier = tier;
            }

            public String getTerms() {
                return terms;
            }

            public void setTerms(String terms) {
                this.terms = terms;
            }

            public String getExternalProdURL() {
                return externalProdURL;
            }

            public void setExternalProdURL(String externalProdURL) {
                this.externalProdURL = externalProdURL;
            }

            public String getRedemptionControlFlag() {
                return redemptionControlFlag;
            }

            public void setRedemptionControlFlag(String redemptionControlFlag) {
                this.redemptionControlFlag = redemptionControlFlag;
            }

            public String getStockStatus() {
                return stockStatus;
            }

            public void setStockStatus(String stockStatus) {
                this.stockStatus = stockStatus;
            }

            /**
             * Returns the boxed Double; compare with equals or after a null check, since == on two
             * Double objects compares references.
             */
            public Double getPointPrice() {
                return pointPrice;
            }

            public void setPointPrice(Double pointPrice) {
                this.pointPrice = pointPrice;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getExternalProdType() {
                return externalProdType;
            }

            public void setExternalProdType(String externalProdType) {
                this.externalProdType = externalProdType;
            }

            public String getGiftDescription() {
                return giftDescription;
            }

            public void setGiftDescription(String giftDescription) {
                this.giftDescription = giftDescription;
            }

            public String getRedemptionControlQuantity() {
                return redemptionControlQuantity;
            }

            public void setRedemptionControlQuantity(String redemptionControlQuantity) {
                this.redemptionControlQuantity = redemptionControlQuantity;
            }

            public String getProductSortingNumber() {
                return productSortingNumber;
            }

            public void setProductSortingNumber(String productSortingNumber) {
                this.productSortingNumber = productSortingNumber;
            }

            public String getTierFlag() {
                return tierFlag;
            }

            public void setTierFlag(String tierFlag) {
                this.tierFlag = tierFlag;
            }

            /**
             * discountMaxAmt and discountMaxLimit come back as the stored text, so any currency or
             * number format in them passes through unchanged.
             */
            public String getDiscountMaxAmt() {
                return discountMaxAmt;
            }

            public void setDiscountMaxAmt(String discountMaxAmt) {
                this.discountMaxAmt = discountMaxAmt;
            }

            public String getDiscountMaxLimit() {
                return discountMaxLimit;
            }

            public void setDiscountMaxLimit(String discountMaxLimit) {
                this.discountMaxLimit = discountMaxLimit;
            }

            public String getTransferable() {
                return transferable;
            }

            public void setTransferable(String transferable) {
                this.transferable = transferable;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public String getContentReminder() {
                return contentReminder;
            }

            public void setContentReminder(String contentReminder) {
                this.contentReminder = contentReminder;
            }

            public String getTransferReminder() {
                return transferReminder;
            }

            public void setTransferReminder(String transferReminder) {
                this.transferReminder = transferReminder;
            }

            public String getRedeemReminder() {
                return redeemReminder;
            }

            public void setRedeemReminder(String redeemReminder) {
                this.redeemReminder = redeemReminder;
            }

            public String getProductDetail() {
                return productDetail;
            }

            public void setProductDetail(String productDetail) {
                this.productDetail = productDetail;
            }

            public String getSpecialOffer() {
                return specialOffer;
            }

            public void setSpecialOffer(String specialOffer) {
                this.specialOffer = specialOffer;
            }

            public String getVasLimitDay() {
                return vasLimitDay;
            }

            public void setVasLimitDay(String vasLimitDay) {
                this.vasLimitDay = vasLimitDay;
            }
        }

        /**
         * Declared after the nested GiftBean class but a field of GiftListBean itself, so each
         * gift wrapper carries its own point type list, null until set; the static GiftBean shares
         * no fields with it.
         */
        private List<String> pointTypes;

        public List<String> getPointTypes() {
            return pointTypes;
        }

        public void setPointTypes(List<String> pointTypes) {
            this.pointTypes = pointTypes;
        }
    }

    /**
     * One content item: a news type, a title and body text, a language tag, the first media path
     * with its type, a creation time, a sequence number and a guid.
     */
    public static class Content {

        private String newsType;
        private String mainTitle;
        /**
         * The body is kept as the raw string; this class does no trimming or markup handling.
         */
        private String content;
        private String languageType;
        private String firstMediaPath;
        /**
         * The field and accessors share the spelling fileOneTye, which is the property name
         * callers and any mapper see; renaming one side alone splits it.
         */
        private String fileOneTye;
        /**
         * createDate and seqNo are boxed Longs, null when absent; nothing here orders items by
         * either.
         */
        private Long createDate;
        private Long seqNo;
        /**
         * Plain text; this class checks neither its format nor its uniqueness.
         */
        private String guid;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Long createDate) {
            this.createDate = createDate;
        }

        public String getFileOneTye() {
            return fileOneTye;
        }

        public void setFileOneTye(String fileOneTye) {
            this.fileOneTye = fileOneTye;
        }

        public String getFirstMediaPath() {
            return firstMediaPath;
        }

        public void setFirstMediaPath(String firstMediaPath) {
            this.firstMediaPath = firstMediaPath;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getLanguageType() {
            return languageType;
        }

        public void setLanguageType(String languageType) {
            this.languageType = languageType;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        /**
         * Returns a boxed Long, so compare two sequence numbers with equals or unbox after a null
         * check rather than using ==.
         */
        public Long getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(Long seqNo) {
            this.seqNo = seqNo;
        }
    }
}
