/*
 * Pairs a view and presenter for vending locations: getVendingLocation takes no arguments, and the
 * view receives a list of VendingLocation database entities.
 */
package com.talmetec.contract.discover;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.entity.VendingLocation;

import java.util.List;

public interface VendingLocationContract {
    interface View extends BaseView<Presenter> {
        void showLocation(List<VendingLocation> locationList);
    }

    interface Presenter extends BasePresenter {
        void getVendingLocation();
    }
}
