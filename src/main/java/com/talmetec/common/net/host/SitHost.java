package com.talmetec.common.net.host;

/**
 * Hosts of the SIT flavour (HostFactory picks it from BuildConfig.FLAVOR); the addresses come from
 * the setting that BaseHost reads.
 */
public class SitHost extends BaseHost {
    @Override
    protected String getFlavor() {
        return "SIT";
    }
}
