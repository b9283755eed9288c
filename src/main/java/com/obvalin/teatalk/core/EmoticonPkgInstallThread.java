/*
 * Installs one emoticon package on a background thread. run() unzips the archive into a directory
 * named after the package id, parses the extracted profile into emoticon beans and writes them to
 * the emoticon table. The unzip failure, a null parse result, a caught exception and success all
 * end in notifyInstallResult. It stores the package's status and posts a result message carrying
 * the package id. The constructor only stores the id and archive path, and the work starts when
 * the thread runs.
 */
package com.obvalin.teatalk.core;

import android.os.Bundle;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.common.CrashReporter;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.database.dao.EmoticonDAO;
import com.obvalin.teatalk.database.dao.EmoticonPackageDAO;
import com.obvalin.teatalk.model.chat.EmoticonBean;
import com.obvalin.teatalk.utils.GifUnZipAndParser;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;
import java.util.List;

public class EmoticonPkgInstallThread extends Thread {
    private static final String TAG = "EmoticonPkgInstallThread";
    private long packageId;
    private String zipPath;

    public EmoticonPkgInstallThread(long packageId, String zipPath) {
        this.packageId = packageId;
        this.zipPath = zipPath;
    }

    @Override
    public void run() {
        // Registered before any other work so an uncaught error on this thread goes to
        // CrashReporter's handler along with the crash directory and the app version.
        CrashReporter.attachCurrentThreadUncatchExceptionHandler(DirectoryBuilder.RCS_ROOT + ".crash",
                SystemParamsConfig.VERSION_ID);
        GifUnZipAndParser parser = new GifUnZipAndParser(zipPath);
        // With packageId 42 this is DIR_EMOTICON + "42" + File.separator; the trailing separator
        // lets "profile" be appended directly below.
        String unzipTo = DirectoryBuilder.DIR_EMOTICON + packageId + File.separator;
        try {
            if (parser.unZip(unzipTo)) {
                //解析profile
                List<EmoticonBean> temList = parser.parse(unzipTo + "profile", unzipTo);
                // A null parse result counts as a failed install, so the failure status is stored
                // before returning.
                if (temList == null) {
                    notifyInstallResult(false);
                    FinLog.e(TAG, "unzip emoji failed because of parse result is null");
                    return;
                }
                //将profile插入数据库
                EmoticonDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), temList);
                EmoticonDAO.bulkInsert(CoreContext.getInstance().getContext().getContentResolver(), temList);
                notifyInstallResult(true);

            } else {
                notifyInstallResult(false);
                FinLog.e(TAG, "unzip emoji failed because of parse failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyInstallResult(false);
            FinLog.e(TAG, "unzip emoji failed because of No space left on device");
        }

    }

    private void notifyInstallResult(boolean state) {
        // 8: installed, 9: install failed
        if (state) {
            EmoticonPackageDAO.updateStatusMy(CoreContext.getInstance().getContext().getContentResolver(),
                    packageId,
                    8);
        } else {
            EmoticonPackageDAO.updateStatusMy(CoreContext.getInstance().getContext().getContentResolver(),
                    packageId,
                    9);
        }
        Bundle bundle = new Bundle();
        // Receivers read the package id under "KEY"; the result type comes from the same boolean
        // that chose the stored status.
        bundle.putLong("KEY", packageId);
        CoreService.sendToMain(
                "NOTIFY_EMOTICON_INSTALL",
                Const.NOTIFY_TYPE.getResultType(state),
                bundle);
    }
}
