// Stand-in for liblinphone's Java API (org.linphone.core, Linphone SIP/media engine 3.x; no
// registry serves it): a SIP account of the core (identity, proxy, registration).
package org.linphone.core;

public class LinphoneProxyConfig {
    private final String identity;
    private final String proxy;
    private String route;
    private int expires = 3600;
    private boolean registerEnabled;

    LinphoneProxyConfig(String identity, String proxy, String route, boolean registerEnabled) {
        this.identity = identity;
        this.proxy = proxy;
        this.route = route;
        this.registerEnabled = registerEnabled;
    }

    public String getIdentity() {
        return identity;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public boolean registerEnabled() {
        return registerEnabled;
    }

    public void enableRegister(boolean enabled) {
        registerEnabled = enabled;
    }

    /** The domain of the identity ("sip:user@domain"). */
    public String getDomain() {
        int at = identity.indexOf('@');
        return at < 0 ? "" : identity.substring(at + 1);
    }
}
