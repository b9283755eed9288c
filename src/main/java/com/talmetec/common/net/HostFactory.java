/*
 * Chooses the host configuration for the build flavor, returning one BaseHost implementation per
 * environment.
 */
package com.talmetec.common.net;

import com.talmetec.common.BuildConfig;
import com.talmetec.common.net.host.BaseHost;
import com.talmetec.common.net.host.DevHost;
import com.talmetec.common.net.host.PreProHost;
import com.talmetec.common.net.host.ProHost;
import com.talmetec.common.net.host.SitHost;
import com.talmetec.common.net.host.UatHost;

public class HostFactory {
    // 开发，SIT，UAT,PP，PRO
    public final static String BUILD_FLAVOR_DEV = "DEV";
    public final static String BUILD_FLAVOR_SIT = "SIT";
    public final static String BUILD_FLAVOR_UAT = "UAT";
    public final static String BUILD_FLAVOR_PRE_PRO = "PRE_PRO";
    public static BaseHost createHostImpl() {
        // Matching is exact and case-sensitive. "production" is a literal, and any flavor that
        // matches no case, including "UAT", falls to the default and gets UatHost.
        switch (BuildConfig.FLAVOR) {
            case "production":
                return new ProHost();
            case BUILD_FLAVOR_DEV:
                return new DevHost();
            case BUILD_FLAVOR_SIT:
                return new SitHost();
            case BUILD_FLAVOR_PRE_PRO:
                return new PreProHost();
            default:
                return new UatHost();
        }
    }
}
