/*
 * Top-level usage result holding a timestamp value and the list of DataQueryVo categories, each
 * carrying its own DataQueryInfo items. Both are plain fields set by callers.
 */
package com.talmetec.model.data;

import java.util.List;

public class DataUsageInfo {

    //时间戳
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<DataQueryVo> getUsageQueryVoList() {
        return usageQueryVoList;
    }

    public void setUsageQueryVoList(List<DataQueryVo> usageQueryVoList) {
        this.usageQueryVoList = usageQueryVoList;
    }

    private List<DataQueryVo> usageQueryVoList;
}
