// Stand-in for sentry-android-core (io.sentry:sentry-android-core, not served; io.sentry:sentry is
// the real core): the Android options that the app sets.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public final class SentryAndroidOptions extends SentryOptions {
    private boolean anrEnabled = true;
    private boolean attachScreenshot;
    private boolean attachViewHierarchy;

    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    public void setAnrEnabled(boolean anrEnabled) {
        this.anrEnabled = anrEnabled;
    }

    public boolean isAttachScreenshot() {
        return attachScreenshot;
    }

    public void setAttachScreenshot(boolean attachScreenshot) {
        this.attachScreenshot = attachScreenshot;
    }

    public boolean isAttachViewHierarchy() {
        return attachViewHierarchy;
    }

    public void setAttachViewHierarchy(boolean attachViewHierarchy) {
        this.attachViewHierarchy = attachViewHierarchy;
    }
}
