/*
 * Wraps one list of SelfCheckInfo entries and returns it as stored, null until set, with no copy
 * taken.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getSelfCheckHistoryByGuid, updateSelfCheckInfo (JsonCtmService).
 */
public class GetSelfCheckHistoryByGuidData extends BaseResponse {
    private List<SelfCheckInfo> list;

    public List<SelfCheckInfo> getList() {
        return list;
    }

    public static class SelfCheckInfo {
    }
}
