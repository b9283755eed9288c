/*
 * Pairs a View and Presenter that add no methods to BaseView or BasePresenter.
 */
package com.talmetec.contract.jos;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface JosRecordContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {


    }
}
