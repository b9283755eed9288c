/*
 * Pairs a presenter that loads app init data by banner language and user id with a view that
 * receives all of the loading screen state in one call.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.home.HomeCardModel;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;

import java.util.List;

public interface LoadAdvertisementContract {

    interface View extends BaseView<Presenter> {
        /**
         * Lets the presenter resolve an int resource id to a string through the view.
         */
        String getResourceName(int resourceId);

        /**
         * Takes fourteen parameters, several of which are neighbouring booleans or strings, so
         * arguments passed in the wrong order still compile. The order must match exactly, from
         * the account name through the three banner strings.
         */
        void showLoadingAdvertisement(String currentAccountName, boolean isInterMobileAndNewVersion, boolean isMobileLogin,
                                      int notificationCount, List<HomeCardModel> homeShowCardList, boolean isAlreadyShowLoading,
                                      boolean isShowFloatViews, String floatViewsHintOne, List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutList,
                                      String affNumber, String companyName, String bannerNumber,String bannerPrefixName,String bannerHintName);
    }

    interface Presenter extends BasePresenter {

        /**
         * The banner language comes before the user id.
         */
        void getAppInit(String bannerLanguage,String userId);
    }
}
