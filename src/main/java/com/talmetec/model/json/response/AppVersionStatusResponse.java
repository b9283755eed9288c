/*
 * Maps the version check reply: the current and latest versions, the update URL and a forceUpdate
 * flag, all as text, so any version comparison or flag test happens in the caller.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getAppVersionStatus (JsonCtmService).
 */
public class AppVersionStatusResponse extends BaseResponse {
    private String currentVersion;
    private String forceUpdate;
    private String latestVersion;
    private String updateURL;

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUpdateURL() {
        return updateURL;
    }
}
