/*
 * Shows a long toast with the push registration error message. It uses the string resource from
 * the context given at construction, and builds the toast when run.
 */
package com.talmetec;

import android.content.Context;
import android.widget.Toast;

/** Posted to the main thread when push registration fails. */
final class ErrorToastRunnable implements Runnable {
    private final GCMIntentService service;
    private final Context context;

    ErrorToastRunnable(GCMIntentService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public void run() {
        Toast.makeText(context, context.getResources().getString(R.string.msg_push_registeration_error), Toast.LENGTH_LONG).show();
    }
}
