/*
 * Apps screen contract: the presenter gets the user's apps and the full app list, updates the
 * user's list under a type, checks an ID by mobile number and fetches loyalty info, and the view
 * shows app lists, ID-check and loyalty results.
 */
package com.talmetec.contract.apps;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;

import java.util.List;

public interface AllAppsContract {

    interface View extends BaseView<Presenter> {
        void showMyApps(List<AllAppsModel> appsModels);

        void showAppsList(List<AllAppsModel> appsModels);

        void setAppItems();

        /**
         * The only view method in this contract that returns a value, giving a resource name for
         * an index.
         */
        String getResourceName(int index);

        void checkIDResult(BaseResponse response);

        void showLoyaltyServiceInfo(GetMemberPointsResponse response);
    }

    interface Presenter extends BasePresenter {

        void getMyApps(String fromWhere);

        void updateMyApps(String type, List<AllAppsModel> appsModels);

        void getAppsList();

        void checkID(String mobileNo);

        void getLoyaltyServiceInfo(String memberNumber, String mobileNo, boolean isNeedProgressDialog);
    }

}
