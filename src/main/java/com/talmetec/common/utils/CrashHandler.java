/*
 * Records each uncaught exception and then lets the earlier handler run. Once init has been
 * called, the process-wide default handler is this singleton.
 */
package com.talmetec.common.utils;

import android.content.Context;

import com.talmetec.common.utils.logs.BuddyLogsUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes the stack trace to the app's files/crash folder and to the
 * crash log (Sentry), then hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so the singleton holds no
        // activity.
        this.context = context.getApplicationContext();
        // The previous handler is read before this one replaces it; it stays null if none was set.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while logging or writing is swallowed, so the earlier handler is still
        // reached.
        try {
            BuddyLogsUtils.e(ex);
            File dir = new File(context.getFilesDir(), "crash");
            if (dir.isDirectory() || dir.mkdirs()) {
                // Names have one-second resolution, so a second crash within the same second
                // overwrites the file.
                String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
                try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
                    writer.println("thread: " + thread.getName());
                    ex.printStackTrace(writer);
                }
            }
        } catch (Throwable ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
