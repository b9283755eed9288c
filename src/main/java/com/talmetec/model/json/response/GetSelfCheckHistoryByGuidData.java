package com.talmetec.model.json.response;

/**
 * Reply of getSelfCheckHistoryByGuid, updateSelfCheckInfo (JsonCtmService).
 */
public class GetSelfCheckHistoryByGuidData extends BaseResponse {
    private String list;

    public String getList() {
        return list;
    }

    public static class SelfCheckInfo {
    }
}
