/*
 * Pairs a presenter that validates one number string with a view that receives the
 * ValidatePrepdNumEnvelope.Return result or an error message.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BaseView;
import com.talmetec.model.response.ValidatePrepdNumEnvelope;

public interface MacaoCardValueContract {

    interface Presenter {
        void validatePrepdNum(String number);
    }

    interface View extends BaseView {
        void onValidatePrepNumResult(ValidatePrepdNumEnvelope.Return response);

        @Override
        void onSearchError(String errorMsg);
    }
}
