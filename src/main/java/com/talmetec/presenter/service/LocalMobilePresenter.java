/*
 * Reads the category list for the local-organisation catalog from the application's language
 * dictionaries and shows it on the caller's thread; no request is made.
 */
package com.talmetec.presenter.service;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.service.LocalMobileContract;
import com.talmetec.presenter.CommonPresenter;

import java.util.List;

public class LocalMobilePresenter extends CommonPresenter implements LocalMobileContract.Presenter{
    public LocalMobilePresenter(BaseView mView, CommonElements commonElements) {
        super(mView, commonElements);
    }

    @Override
    public void start() {
    }

    @Override
    public void getDirCatalogAllIcc() {
        // Looked up by the fixed name LocalOrgCategory and passed to the view exactly as returned.
        List<DictionaryBean> list = BuddyApplication.getInstance().getLanguage().getDictionaryList("LocalOrgCategory");
        ((LocalMobileContract.View)view).showCatalog(list);
    }
}
