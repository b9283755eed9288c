// Stand-in for liblinphone's Java API (org.linphone.core, Linphone SIP/media engine 3.x; no
// registry serves it): makes the core and its accounts.
package org.linphone.core;

public class LinphoneCoreFactory {
    private static final LinphoneCoreFactory INSTANCE = new LinphoneCoreFactory();

    public static LinphoneCoreFactory instance() {
        return INSTANCE;
    }

    public LinphoneCore createLinphoneCore(LinphoneCoreListener listener, Object context) {
        LinphoneCore core = new LinphoneCore();
        if (listener != null) {
            core.addListener(listener);
        }
        return core;
    }

    public LinphoneProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister)
            throws LinphoneCoreException {
        if (identity == null || !identity.startsWith("sip:") || identity.indexOf('@') < 0) {
            throw new LinphoneCoreException("Bad identity: " + identity);
        }
        return new LinphoneProxyConfig(identity, proxy, route, enableRegister);
    }
}
