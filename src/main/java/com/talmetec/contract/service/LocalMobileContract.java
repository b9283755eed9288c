/*
 * Pairs a view and presenter for a directory catalog: getDirCatalogAllIcc takes no arguments, and
 * the view gets DictionaryBean entries or an onSearchError string.
 */
package com.talmetec.contract.service;

import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

import java.util.List;

public interface LocalMobileContract {

    interface View extends BaseView<Presenter> {
        void showCatalog(List<DictionaryBean> catalogList);

        void onSearchError(String shops);
    }

    interface Presenter extends BasePresenter {
        void getDirCatalogAllIcc();

    }
}
