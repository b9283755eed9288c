package com.talmetec.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.flutter.MainGiftFragment;
import com.talmetec.common.model.app.down.BaseThemeZipInfo;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.down.DownLoadObserver;
import com.talmetec.common.utils.down.DownloadInfo;
import com.talmetec.common.utils.down.DownloadManager;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;

/**
 * The home screen's bound service: finds the fragment of a bottom-tab code (a Flutter page code's
 * page, else through the code's route), and downloads the theme packages posted on
 * BuddyApplication.liveDownTheme, one at a time, answering each on liveDownResult.
 */
public class ManagerService extends Service {

    /** Hash of the theme package being downloaded, null while none is. */
    public static String downingID;

    public interface FindFragmentListener {
        void findResult(Fragment fragment);

        void findFail();
    }

    public class ManagerBinder extends Binder {
        public ManagerService getService() {
            return ManagerService.this;
        }
    }

    private final ManagerBinder binder = new ManagerBinder();

    private final Observer<Event<BaseThemeZipInfo>> downThemeObserver = event -> {
        BaseThemeZipInfo info = event == null ? null : event.getValue();
        if (info != null) {
            downTheme(info);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        BuddyApplication.getInstance().liveDownTheme.getData().observeForever(downThemeObserver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        BuddyApplication.getInstance().liveDownTheme.getData().removeObserver(downThemeObserver);
        super.onDestroy();
    }

    /**
     * The tab's page: for a Flutter page code, that page inside the home (the gifts tab's page is
     * MainGiftFragment); else created from the route of its code; findFail when no page has it.
     */
    public void getFragment(String code, FindFragmentListener listener) {
        Fragment fragment = null;
        try {
            String path = PathC.getRouter(code);
            if (!path.startsWith(PathC.FLUTTER_PAGE)) {
                fragment = TheRouter.build(path).createFragment();
            } else if (path.endsWith("/FlutterMemberGiftListMain")) {
                fragment = new MainGiftFragment();
            } else {
                fragment = FlutterManage.getInstance().getFlutterFragment(code.trim());
            }
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }
        if (fragment == null) {
            listener.findFail();
        } else {
            listener.findResult(fragment);
        }
    }

    private void downTheme(BaseThemeZipInfo info) {
        if (downingID != null || CodeUtils.isEmpty(info.getThemeHash()) || CodeUtils.isEmpty(info.getZipPath())) {
            return;
        }
        downingID = info.getThemeHash();
        String url = RequestManager.base.getPortalFileUrl() + info.getZipPath();
        DownloadManager.getInstance().download(url, info.getThemeHash(), new DownLoadObserver() {
            @Override
            public void onError(Throwable e) {
                BuddyLogsUtils.e(e);
                finish(false);
            }

            @Override
            public void onComplete() {
                SPUtils.put(info.getThemeHash(), true);
                finish(true);
            }
        });
    }

    private void finish(boolean success) {
        downingID = null;
        BuddyApplication.getInstance().liveDownResult.setValue(new Event<>(success));
    }
}
