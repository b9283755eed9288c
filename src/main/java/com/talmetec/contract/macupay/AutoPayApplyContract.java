/*
 * Declares the view and presenter pair for an auto-pay application form with credit card details.
 * The presenter methods are void, so results come back through separate view callbacks for card
 * types, banks, terms as ApplyTypeData and a no-argument updateAutoPaySuccess. showDictionaryList
 * can also deliver card types and banks together as two DictionaryBean lists.
 */
package com.talmetec.contract.macupay;

import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.data.ApplyTypeData;
import com.talmetec.model.json.response.AutoPayApplyResponse;

import java.util.List;

public interface AutoPayApplyContract {

    public interface View extends BaseView<Presenter> {
        void showDictionaryList(List<DictionaryBean> cardTypeList, List<DictionaryBean> bankList);

        void showTermAndCondition(ApplyTypeData data);

        void getCreditCardsTypeSuccess(AutoPayApplyResponse autoPayApplyResponse);

        void getCreditCardsBankSuccess(AutoPayApplyResponse autoPayApplyResponse);

        void updateAutoPaySuccess();
    }

    public interface Presenter extends BasePresenter {
        void getCreditCardsInfo(int source);


        void updateAutoPayInfo(String fullName, String icnumber, String bank, String bankAccount, String cardType, String cardNumber, String cardYear, String email);

        void getTermAndCondition();

    }

}
