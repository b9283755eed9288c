/*
 * Declares a loyalty promotion lookup by rule id and two mcp strings, plus a view that shows the
 * response; neither interface extends the base contracts.
 */
package com.talmetec.contract.gift;

import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;

public interface GetLoyaltyPromotionContract {
    interface View {
        void showLoyaltyPromotion(GetLoyaltyPromotionResponse response);
    }

    interface Presenter {
        void getLoyaltyPromotion(int loyaltyRuleId, String mcpNo, String mcpMobile);
    }
}
