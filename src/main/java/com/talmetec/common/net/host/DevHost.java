package com.talmetec.common.net.host;

/**
 * Hosts of the DEV flavour (HostFactory picks it from BuildConfig.FLAVOR); the addresses come from
 * the setting that BaseHost reads.
 */
public class DevHost extends BaseHost {
    @Override
    protected String getFlavor() {
        return "DEV";
    }
}
