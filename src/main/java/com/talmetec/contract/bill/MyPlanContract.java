/*
 * Contract for the plan screen: getMyPlan takes no arguments, and the view receives the
 * MyPlanResponse through showMyPlan.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.MyPlanResponse;

public interface MyPlanContract {

    interface View extends BaseView<Presenter> {

        void showMyPlan(MyPlanResponse resultData);

    }


    interface Presenter extends BasePresenter {
        void getMyPlan();
    }
}
