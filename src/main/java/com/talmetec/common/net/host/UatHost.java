package com.talmetec.common.net.host;

/**
 * Hosts of the UAT flavour (HostFactory picks it from BuildConfig.FLAVOR); the addresses come from
 * the setting that BaseHost reads.
 */
public class UatHost extends BaseHost {
    @Override
    protected String getFlavor() {
        return "UAT";
    }
}
