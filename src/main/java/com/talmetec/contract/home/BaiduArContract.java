/*
 * Pairs a view and presenter that request an AR URL for a guid, which reaches the view as a
 * string.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface BaiduArContract {

    public interface View extends BaseView<Presenter> {
        void showArUrl(String responseStr);

    }

    public interface Presenter extends BasePresenter {
        void getArUrl(String guid);
    }
}
