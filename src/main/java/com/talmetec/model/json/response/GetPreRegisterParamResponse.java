/*
 * Gives two limits, a day count and a length, as strings; callers parse them to numbers before
 * use.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getPreRegisterParam (JsonCtmService).
 */
public class GetPreRegisterParamResponse extends BaseResponse {
    private String maxAdvDay;
    private String maxLength;

    public String getMaxAdvDay() {
        return maxAdvDay;
    }

    public String getMaxLength() {
        return maxLength;
    }
}
