/*
 * Pairs a view with a presenter issuing two parameterless queries, getDataLock and getDataNotify;
 * the view takes both results as GetNewTermAndConditionResponse through separate show methods,
 * plus one shared error callback.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;

public interface DataServiceManageContract {

    interface View extends BaseView<Presenter> {
        void onSearchError(String errorMsg);

        void showDataLock(GetNewTermAndConditionResponse response);

        void showDataNotify(GetNewTermAndConditionResponse response);
    }

    interface Presenter extends BasePresenter {
        void getDataLock();

        void getDataNotify();
    }
}
