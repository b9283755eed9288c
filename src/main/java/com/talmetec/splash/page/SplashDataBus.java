/*
 * Holds activity-scoped state for the splash flow. The activity and its fragments fetch it with
 * ActivityDataBus.getData, so they all share the same deep link, version-guidance list and
 * inherited navigation data.
 */
package com.talmetec.splash.page;

import com.talmetec.common.model.splash.AppVersionContent;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.List;

public class SplashDataBus extends ActivityDataBus.ActivityShareData {
    private String uriData;
    private List<AppVersionContent.updatePic> versionGuidance;

    public List<AppVersionContent.updatePic> getVersionGuidance() {
        return versionGuidance;
    }

    public void setVersionGuidance(List<AppVersionContent.updatePic> versionGuidance) {
        this.versionGuidance = versionGuidance;
    }

    public void setUriData(String uriData) {
        this.uriData = uriData;
    }

    public String getUriData() {
        return uriData;
    }
}
