/*
 * Lists mobile service operators; each entry pairs an operator name for display with an operator
 * id string, so the name can be shown while the id marks the choice.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getDSMobileServiceOperatorInfo (JsonCtmService).
 */
public class GetDSMobileServiceOperatorInfoResponse extends BaseResponse {
    private List<OperatorListBean> operatorList;

    public List<OperatorListBean> getOperatorList() {
        return operatorList;
    }

    /**
     * One operator; both values are strings, and either is null until set.
     */
    public static class OperatorListBean {
        private String mobileServiceOperator;
        private String mobileServiceOperatorId;

        public String getMobileServiceOperator() {
            return mobileServiceOperator;
        }

        public String getMobileServiceOperatorId() {
            return mobileServiceOperatorId;
        }
    }
}
