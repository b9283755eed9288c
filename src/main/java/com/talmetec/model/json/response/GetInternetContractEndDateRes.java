package com.talmetec.model.json.response;

/**
 * Reply of getInternetContractEndDate (JsonCtmService).
 */
public class GetInternetContractEndDateRes extends BaseResponse {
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
