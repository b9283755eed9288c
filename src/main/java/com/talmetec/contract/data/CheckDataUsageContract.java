/*
 * Pairs a data-usage view with a presenter keyed by a bundleUsage string; the view accepts a
 * DataUsageResponse.UsageInfo rather than the whole response, or an error message.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.DataUsageResponse;

public interface CheckDataUsageContract {
    interface View extends BaseView<Presenter> {
        void onSearchError(String error);

        void showCheckDataUsage(DataUsageResponse.UsageInfo usageInfo);

    }

    interface Presenter extends BasePresenter {
        void getCheckDataUsage(String bundleUsage);
    }
}
