/*
 * Web-view contract: the presenter sends a login request built from a usage and a token, and the
 * view is handed a URL on success.
 */
package com.talmetec.contract.apps;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface AllWebViewsContract {

    interface View extends BaseView<Presenter> {

        void getWebUrlSuccess(String url);

    }

    interface Presenter extends BasePresenter {
        void sendMDuckLoginReq(String usage, String token);
    }
}
