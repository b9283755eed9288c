package com.talmetec.common.net.host;

/**
 * Hosts of the PRE_PRO flavour (HostFactory picks it from BuildConfig.FLAVOR); the addresses come from
 * the setting that BaseHost reads.
 */
public class PreProHost extends BaseHost {
    @Override
    protected String getFlavor() {
        return "PRE_PRO";
    }
}
