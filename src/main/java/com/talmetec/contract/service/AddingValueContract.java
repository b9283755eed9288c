/*
 * Pairs a view and presenter for adding-value items: getAddingValues takes no arguments, and the
 * view receives a list of AddingValue models.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.service.AddingValue;

import java.util.List;

public interface AddingValueContract {
    interface View extends BaseView<Presenter> {
        void showAddingValues(List<AddingValue> addingValueList);
    }

    interface Presenter extends BasePresenter {
        void getAddingValues();
    }
}
