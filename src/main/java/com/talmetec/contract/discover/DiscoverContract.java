/*
 * Pairs a view that renders app store entries, grouped as a list of lists, with a presenter that
 * loads them from a single string argument.
 */
package com.talmetec.contract.discover;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.discover.AppStoreModel;

import java.util.List;

public interface DiscoverContract {
    interface View extends BaseView<Presenter> {
        void showAppStore(List<List<AppStoreModel>> appStores);
    }

    interface Presenter extends BasePresenter {
        void getAppStore(String apps);

    }

}
