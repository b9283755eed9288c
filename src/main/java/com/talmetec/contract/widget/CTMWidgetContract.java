/*
 * Pairs a presenter holding two parallel data-usage requests for a mobile number with a view that
 * has its own result and error callback for each, typed to FreeUnitInfo and UsageInfo
 * respectively.
 */
package com.talmetec.contract.widget;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;

public interface CTMWidgetContract {
    interface Presenter extends BasePresenter {
        void getDataUsage(String mobileNo);
        void getPrepaidDataUsage(String mobileNo);
    }

    interface View extends BaseView<Presenter> {
        void showDataUsage(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo freeUnitInfo);
        void dataUsageError(String message);

        void showPrepaidDataUsage(DataUsageResponse.UsageInfo usageInfo);
        void prepaidDataUsageError(String message);
    }
}
