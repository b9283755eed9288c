// Stand-in for liblinphone's Java API (org.linphone.core, Linphone SIP/media engine 3.x; no
// registry serves it): the failure of a core operation.
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
