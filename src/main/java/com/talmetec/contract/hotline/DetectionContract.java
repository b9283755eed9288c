/*
 * Pairs a view and presenter for self-check history: getSelfCheckHistoryByGuid takes no arguments,
 * and the view gets a list of SelfCheckInfo entries. updateSelfCheckInfo sends one record's
 * fields, mostly as strings plus a boolean status, and the view's success callback receives a
 * GetSelfCheckHistoryByGuidData.
 */
package com.talmetec.contract.hotline;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetSelfCheckHistoryByGuidData;

import java.util.List;

public interface DetectionContract {
    interface View extends BaseView<Presenter> {
        void showSelfCheckInfoList(List<GetSelfCheckHistoryByGuidData.SelfCheckInfo> selfCheckInfoList);
        void updateSelfCheckInfoSuccess(GetSelfCheckHistoryByGuidData historyData);
    }

    interface Presenter extends BasePresenter {
        void getSelfCheckHistoryByGuid();
        void updateSelfCheckInfo(String applyDate, String reason, String netType,String updateId,String applyFileUrl,
                                        String description, boolean status);
    }
}
