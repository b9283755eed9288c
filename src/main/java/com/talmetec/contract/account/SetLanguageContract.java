/*
 * Pairs a language-settings view with a presenter that updates the language and requests app init.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.DaoSession;

public interface SetLanguageContract {

    interface View extends BaseView<Presenter> {
        void showLanguageResult();

        void showLoadingAdvertisement();
    }

    interface Presenter extends BasePresenter {
        void updateLanguage(String language);

        /**
         * Callers supply the database session along with the tracking id and platform key.
         */
        void getAppInit(String adobeTrackTaggingId, String platformKey, DaoSession daoSession);
    }
}
