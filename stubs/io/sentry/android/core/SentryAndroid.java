// Stand-in for sentry-android-core (io.sentry:sentry-android-core, not served): the crash-report
// service is a host this build does not reach, so init hands the app its options to fill in and
// starts no client; Sentry's static calls then go to the core library's no-op hub.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.Sentry;

public final class SentryAndroid {
    private SentryAndroid() {
    }

    public static void init(Context context, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        configuration.configure(new SentryAndroidOptions());
    }
}
