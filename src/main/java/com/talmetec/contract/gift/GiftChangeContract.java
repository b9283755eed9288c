/*
 * Defines the gift exchange contract. The presenter searches gifts, loads categories, reads and
 * adds to a wish list keyed by mobile number and item id, updates gift list status, checks redeem
 * limits and loyalty membership, and fetches a loyalty promotion. The view declares display or
 * success callbacks whose names match these requests.
 */
package com.talmetec.contract.gift;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.model.gift.GiftZipResponse;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetWishListResponse;
import com.talmetec.model.json.response.GiftCategoryResponse;

import java.util.List;

public interface GiftChangeContract {

    interface View extends BaseView<Presenter> {
        void showGiftList(List<ExchangeGift> list);
        void showGiftWishList(List<GetWishListResponse.WishListBean> beanList);

        void createGiftWishListSuccess();

        void showGiftCategory(List<GiftCategoryResponse.CategoryListBean> beanList);

        void updateGiftListStatusSuccess();
        /**
         * Named after checkRedeemCtlLmtReq below; it receives a GiftZipResponse rather than a
         * plain success signal.
         */
        void checkRedeemCtlLmtReqSuccess(GiftZipResponse response);

        void isCheckLoyaltyMemberSuccess(GetMemberPointsResponse response);

        void showLoyaltyPromotion(GetLoyaltyPromotionResponse response);
    }

    interface Presenter extends BasePresenter {
        /**
         * The bounds are boxed Double, so null is a legal argument at the type level; the filters
         * and sorter are passed as separate values.
         */
        void searchGift(Double priceFrom, Double priceTo, String merchantCode, Double pointPriceFrom, Double pointPriceTo,
                        String activityId, String sorter, String giftCtegrId);

        /**
         * This overload takes prices, point prices and categories as string lists, and paging as
         * the strings num and size, so callers format the numbers themselves.
         */
        void searchGift(List<String> price, List<String> pointPrices, List<String> categories, String num, String size,
                        String activityId);

        void getGiftCategory();
        void getGiftWishList(String mobileNumber);


        void createGiftWishList(String mobileNumber, String itemId);

        void updateGiftListStatus(String itemId);
        void checkRedeemCtlLmtReq(String mobile,String productId);

        /**
         * Takes no arguments; the view's member points callback isCheckLoyaltyMemberSuccess shares
         * its name stem.
         */
        void checkLoyaltyMemberResponse();

        /**
         * Takes the mobile first and the rule id second, which is the reverse of the order in
         * GetLoyaltyPromotionContract, and it has no mcpNo.
         */
        void getLoyaltyPromotion(String mcpMobile,int loyaltyRuleId);

    }
}
