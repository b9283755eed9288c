package com.talmetec.common.net.host;

/**
 * Hosts of the production flavour (HostFactory picks it from BuildConfig.FLAVOR); the addresses come from
 * the setting that BaseHost reads.
 */
public class ProHost extends BaseHost {
    @Override
    protected String getFlavor() {
        return "production";
    }
}
