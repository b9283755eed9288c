/*
 * Pairs a view with a presenter whose parameterless getPrepaidDataUsage request matches
 * showPrepaidDataUsage, which accepts the Return part of a PrepaidUsageC1Envelop.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.response.PrepaidUsageC1Envelop;

public interface CheckRemainDataContract {
    interface View extends BaseView<Presenter> {
        void showPrepaidDataUsage(PrepaidUsageC1Envelop.Return prepaidDataUsage);

    }

    interface Presenter extends BasePresenter {
        void getPrepaidDataUsage();
    }
}
