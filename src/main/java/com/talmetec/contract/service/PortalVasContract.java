/*
 * Pairs a view and presenter for applying a portal VAS with an ApplyPortalVasBean and a device
 * guid; the view gets an isLoading toggle and a no-argument applySuccess.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.service.request.ApplyPortalVasBean;

public interface PortalVasContract {
    interface View extends BaseView<Presenter> {
        void isLoading(boolean isLoading);

        void applySuccess();
    }

    interface Presenter extends BasePresenter {
        void applyVas(ApplyPortalVasBean applyPortalVasBean, String deviceGuid);
    }
}
