/*
 * Fieldless request that adds only the "GetBankPaymentHistReq" API and module name to the base
 * request.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetBankPaymentHist extends BaseRequest {

    public GetBankPaymentHist(CommonElements commonElements) {
        super(commonElements);
        setApiName("GetBankPaymentHistReq");
        setModuleName("GetBankPaymentHistReq");
    }
}
