package com.talmetec.common.net.host;

/**
 * The back-end addresses of one build flavour. They come from a setting, not from the code: the
 * system property "buddy.FLAVOR.KEY", else "buddy.KEY" (KEY one of portalUrl, portalFileUrl,
 * portalLinkPath, payBaseUrl, mpayUrl, sentryDsn), so that a run points the app at the server it
 * supplies. The file, link and pay addresses default to the portal address, and that to this
 * machine; without a sentryDsn the crash reports stay off.
 * Every address ends with "/", as its callers append paths such as "crm_api/..." or "lcs/".
 */
public abstract class BaseHost {
    public static final String DEFAULT_PORTAL_URL = "http://127.0.0.1:8080/";

    /** The flavour name used in the setting keys. */
    protected abstract String getFlavor();

    public String getPortalUrl() {
        return setting("portalUrl", DEFAULT_PORTAL_URL);
    }

    /** Prefix of media paths (pictures, theme files) that the portal returns. */
    public String getPortalFileUrl() {
        return setting("portalFileUrl", getPortalUrl());
    }

    /** Prefix of the portal's public web pages, such as "public/payResult". */
    public String getPortalLinkPath() {
        return setting("portalLinkPath", getPortalUrl());
    }

    public String getPayBaseUrl() {
        return setting("payBaseUrl", getPortalUrl());
    }

    /** The Macau pay SDK's open-platform server, to which it posts orders ("pay/order"). */
    public String getMPayUrl() {
        return setting("mpayUrl", getPortalUrl());
    }

    /** The crash-report service's DSN (http://KEY@HOST:PORT/PROJECT); empty leaves reports off. */
    public String getSentryDsn() {
        return setting("sentryDsn", "");
    }

    protected String setting(String key, String fallback) {
        String value = System.getProperty("buddy." + getFlavor() + "." + key);
        if (value == null || value.isEmpty()) {
            value = System.getProperty("buddy." + key);
        }
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        return value.endsWith("/") ? value : value + "/";
    }
}
