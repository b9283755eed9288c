/*
 * Gives the plan name, the contract end date and the time that date was last updated, all as
 * unparsed strings; the class implements Serializable, so the whole object can be written with
 * Java serialization.
 */
package com.talmetec.model.json.response;

import java.io.Serializable;

/**
 * Reply of getInternetContractEndDate (JsonCtmService).
 */
public class GetInternetContractEndDateRes extends BaseResponse implements Serializable {
    private String contractEndDate;
    private String contractEndDateUpdateTime;
    private String planName;

    public String getPlanName() {
        return planName;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getContractEndDateUpdateTime() {
        return contractEndDateUpdateTime;
    }
}
