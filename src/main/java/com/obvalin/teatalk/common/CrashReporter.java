/*
 * Writes a crash report file when an uncaught exception reaches a handler and then ends the
 * process with System.exit(0). attachCurrentThreadUncatchExceptionHandler installs a default
 * handler that writes into a caller-given directory using the self contact from RCSAppContext,
 * while mUncaughtExceptionHandler is a ready-made handler that writes under
 * DirectoryBuilder.RCS_ROOT and takes the user from either RCSAppContext or CoreContext. Both
 * build a header line with the time and thread name, prefix user and device fields when a user is
 * known, then append the stack trace; exitHandler only exits. yyyy_MM_DD_HH_mm_format provides the
 * timestamp for headers and file names.
 */
package com.obvalin.teatalk.common;

import android.os.Build;

import com.android.api.utils.android.PackageUtils;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.utils.Util;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReporter
{
    /**
     * Formats a millisecond time as a 14-digit yyyyMMddHHmmss string in the default time zone; a
     * new SimpleDateFormat per call means no formatter instance is shared between threads.
     */
    public static String yyyy_MM_DD_HH_mm_format(long time)
    {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
        return df.format(new Date(time));
    }

    /**
     * Sets the process-wide default handler, so it applies to every thread that has no handler of
     * its own, not only the calling thread; appVersion appears only inside the header text.
     */
    public static void attachCurrentThreadUncatchExceptionHandler(
            final String directory, final String appVersion)
    {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread thread, Throwable ex)
            {
                ex.printStackTrace();

                // With a null directory no file is written, but the process still exits below.
                if (directory != null)
                {
                    TContact contact = RCSAppContext.getInstance()
                            .getSelfContact();
                    String phoneNum = "";
                    if (contact != null)
                    {
                        // The phone number is normalised with the stored country code; a null
                        // result becomes an empty string so the file name never contains "null".
                        String countryCode = RCSAppContext.getInstance()
                                .getSettingManager().getCommonSetting().getCountryCode();
                        phoneNum = Util.purePhoneNumber(
                                contact.getPhoneNumber(), countryCode);
                        if (phoneNum == null)
                        {
                            phoneNum = "";
                        }
                    }

                    String path = directory;
                    File file = new File(path);
                    // mkdirs creates missing parent directories; its result is not checked, so a
                    // failure shows up only when the writer cannot open the file.
                    if (!file.exists())
                    {
                        file.mkdirs();
                    }

                    String dateStr = yyyy_MM_DD_HH_mm_format(System.currentTimeMillis());
                    // Name pattern: directory/android_1.0.0_<text after the last '.' of the fixed
                    // version string>_<phone>_<timestamp>.crash; with no self contact the phone
                    // part is empty and two underscores meet.
                    String fileName = path
                            + "/"
                            + "android_1.0.0_"
                            + "1.0.5.0609".substring("1.0.5.0609".lastIndexOf(".") + 1) + "_"
                            + phoneNum + "_"
                            + yyyy_MM_DD_HH_mm_format(System.currentTimeMillis())
                            + ".crash";

                    File crashFile = new File(fileName);
                    if (!crashFile.exists())
                    {
                        try
                        {
                            crashFile.createNewFile();
                        }
                        catch (IOException e1)
                        {
                            e1.printStackTrace();
                        }
                    }

                    PrintWriter writer = null;

                    try
                    {
                        // PrintWriter(String) creates or truncates the file; if it cannot be
                        // opened the process exits at once with no report.
                        writer = new PrintWriter(fileName);
                    }
                    catch (FileNotFoundException e)
                    {
                        System.exit(0);
                        return;
                    }

                    // Only the thread name goes through %s; the date and appVersion are
                    // concatenated into the format pattern itself.
                    String CRASH_REPORTER_EXTENSION = String.format("crashed by uncaught exception at "
                            + dateStr + ", version is " + appVersion + ", thread: %s\r\n", thread.getName());

                    String logInfo = CRASH_REPORTER_EXTENSION;
                    if (contact != null)
                    {
                        // With a known contact, the environment key, phone, name, user id and
                        // device maker and model are placed before the header, which follows
                        // "content=".
                        logInfo = "env=" + SystemParamsConfig.env_key
                                + " phonenum=" + contact.getPhoneNumber() + " name="
                                + contact.getDisplayName() + " uid="
                                + contact.getUserId() + " manufacturer="
                                + Build.MANUFACTURER + " device=" + Build.MODEL
                                + " content=" + CRASH_REPORTER_EXTENSION;
                    }
                    writer.write(logInfo);

                    ex.printStackTrace(writer);
                    // Flushing and closing before System.exit matters because exit does not flush
                    // this writer's buffer, so the stack trace would otherwise be lost.
                    writer.flush();
                    writer.close();
                }

                // 进程退出
                System.exit(0);
            }
        });
    }

    /**
     * Gives only the calling thread a handler that just exits; a per-thread handler takes
     * precedence over the default one, so this thread ends without writing a report while other
     * threads keep the default.
     */
    public static void unattachCurrentThreadUncatchExceptionHandler() {
        Thread.currentThread().setUncaughtExceptionHandler(exitHandler);
    }

    private static Thread.UncaughtExceptionHandler exitHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            // 进程退出
            System.exit(0);
        }
    };
    
    /**
     * Does nothing but exit when DirectoryBuilder.RCS_ROOT is null; otherwise the directory,
     * version and user all come from shared application state rather than parameters.
     */
    public static Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) 
        {
            ex.printStackTrace();
            
            if (DirectoryBuilder.RCS_ROOT != null) {
                String dateStr = yyyy_MM_DD_HH_mm_format(System.currentTimeMillis());
                String CRASH_REPORTER_EXTENSION = String.format("crashed by uncaught exception at " + dateStr +
                        ", thread: %s\r\n", thread.getName());
                // local_query picks the identity source: false uses the RCSAppContext self contact
                // and that context's version name, true uses CoreContext's active UserAccount and
                // adds "CMCoreService" to the header.
                boolean isAVsdkPhone = InnerProvider.local_query();
                String phoneNum = "";
                String appVersion = "";
                String logInfo = CRASH_REPORTER_EXTENSION;
                if (!isAVsdkPhone) {
                    TContact contact = RCSAppContext.getInstance().getSelfContact();
                    appVersion = PackageUtils.getVersionName(RCSAppContext.getInstance().getContext());
                    if (contact != null) {
                        phoneNum = contact.getPhoneNumber();
                        logInfo = "env=" + SystemParamsConfig.env_key
                                + " phonenum=" + contact.getPhoneNumber() + " name="
                                + contact.getDisplayName() + " uid="
                                + contact.getUserId() + " manufacturer="
                                + Build.MANUFACTURER + " device=" + Build.MODEL
                                + " content=" +  String.format("crashed by uncaught exception at "
                                        + dateStr +  "version:" + appVersion + ", thread: %s\r\n", thread.getName());
                    }
                } else {
                    appVersion = PackageUtils.getVersionName(CoreContext.getInstance().getContext());
                    UserAccount userAccount =  CoreContext.getInstance().mActiveUser;
                    if (userAccount != null) {
                        phoneNum = userAccount.phoneNumber;
                        logInfo = "env=" + SystemParamsConfig.env_key
                                + " phonenum=" + userAccount.phoneNumber + " name="
                                + userAccount.name + " uid="
                                + userAccount.userId + " manufacturer="
                                + Build.MANUFACTURER + " device=" + Build.MODEL
                                + " content=" +  String.format("crashed by uncaught exception at "
                                     + "CMCoreService" + dateStr + ", version："  + appVersion  + ", thread: %s\r\n", thread.getName());                   
                    }
                }
                // Either source may leave the phone null; it becomes an empty string so the file
                // name stays well formed.
                if (phoneNum == null) {
                    phoneNum = "";
                }
                // The report directory is RCS_ROOT with ".crash" appended directly, with no
                // separator added.
                String path = DirectoryBuilder.RCS_ROOT + ".crash";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
    
                // Pattern android_<version>__<phone>_<timestamp>.crash; the phone number is used
                // as stored, not normalised as in the other handler.
                String fileName = path + "/android_" + appVersion + "__"
                        + phoneNum + "_"
                        + yyyy_MM_DD_HH_mm_format(System.currentTimeMillis())
                        + ".crash";
        
                File crashFile = new File(fileName);
                if (!crashFile.exists()) {
                    try {
                        crashFile.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                
                PrintWriter writer = null;
                try {
                    writer = new PrintWriter(fileName);
                } catch (FileNotFoundException e) {
                    System.exit(0);
                    return;
                }
                

                // Without a known user, logInfo is just the header line, followed by the stack
                // trace.
                writer.write(logInfo);
                ex.printStackTrace(writer);
                writer.flush();
                writer.close();
            }
            
            // 进程退出
            System.exit(0);
        }
    };
}
