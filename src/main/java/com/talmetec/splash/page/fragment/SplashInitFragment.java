/*
 * Runs the splash start-up sequence. It waits for the Flutter engine flag and then, on the first
 * run or when no theme file is loaded, wipes and unpacks the bundled theme archive on a
 * computation thread. Back on the main thread it marks the theme bundle as usable, starts the
 * presenter's version check and opens a Flutter route after a delay. The presenter answers through
 * the View callbacks here: update dialog, guidance-picture download, opening ad, success or
 * failure. Every successful path ends by posting a Navigate value to the activity-scoped
 * SplashDataBus, and failure shows a reload button that re-runs initCompleteData.
 */
package com.talmetec.splash.page.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.app.ThemeSettingFile;
import com.talmetec.common.model.splash.AppVersionContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.image.ImageLoader;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.splash.LR;
import com.talmetec.splash.R;
import com.talmetec.splash.databinding.SplashFragmentSplashBinding;
import com.talmetec.splash.page.SplashDataBus;
import com.talmetec.splash.presenter.SplashInitPresenter;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenmeno.commonlib.imageloader.AbstractImageLoader;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FileUtils;
import com.talmetec.utils.click.ClickProxy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Acts as the presenter's View, so every screen change in the start-up flow passes through the
 * callbacks below.
 */
public class SplashInitFragment extends BuddyFragment<SplashFragmentSplashBinding> implements SplashInitPresenter.View {
    SplashInitPresenter presenter;

    /**
     * Taken from the hosting activity through ActivityDataBus; every navigation decision is made
     * by setting its liveNavigate value.
     */
    SplashDataBus dataBus;

    /**
     * Holds the theme-initialisation subscription, which is only created once the engine reports
     * true; onDestroy disposes it.
     */
    Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.splash_fragment_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBus = ActivityDataBus.getData(mContext, SplashDataBus.class);
        // The presenter gets the bus from a second ActivityDataBus lookup on the same context
        // rather than the dataBus field.
        presenter = new SplashInitPresenter(this, ActivityDataBus.getData(mContext, SplashDataBus.class));
        FirebaseC.Splash.instance().sendPageViewEvent("頁面");
    }

    @Override
    protected void initListener() {
        // The retry path hides the reload button, shows the loading view again and repeats
        // initCompleteData; initFail is what brings the button back.
        mViewBinding.tvLoadingAgain.setOnClickListener(new ClickProxy(v -> {
            mViewBinding.tvLoadingAgain.setVisibility(View.GONE);
            mViewBinding.dialogView.setVisibility(View.VISIBLE);
            presenter.initCompleteData();
        }));
    }

    @Override
    protected void initObserve() {
        // The loading view is shown before waiting on the engine, so it is visible during theme
        // unpacking and the version check.
        mViewBinding.dialogView.setVisibility(View.VISIBLE);
        //等待flutter與native 綁定  首次啓動 初始化主題文件
        BuddyApplication.getInstance().getFlutterEngineInitialized().observe(this, b -> {
            if (b) {
                // Emits true when the first-run flag is unset or no theme file is loaded, for
                // example when the flag is set but getThemeSettingFile returns null, which still
                // triggers a fresh unpack.
                disposable = Single.just(!SPUtils.getBoolean("FIRST_23", false) || BuddyApplication.getInstance().getThemeSettingFile() == null)
                        .observeOn(Schedulers.computation())
                        .map(fist -> {
                            if (fist) { // 首次运行  解压内置主题包
                                // The used private theme record and the old localAssets folder are
                                // cleared first, so files from an earlier unpack cannot mix with
                                // the new ones.
                                SPUtils.removeUsedPrivateTheme();
                                String path = LocalThemeUtils.getFullPath("localAssets");
                                FileUtils.delete(path);
                                // If the folder cannot be created, the error is only logged and
                                // the code falls through to return whatever theme file is
                                // currently loaded.
                                if (FileUtils.createOrExistsDir(path)) {
                                    LocalThemeUtils.unzipFromAssets(BuddyApplication.getInstance(), "BuddyService-info.zip");
                                    // The flag is set only after unzipFromAssets returns, so an
                                    // exception there skips it and the next launch unpacks again.
                                    SPUtils.put("FIRST_23", true);
                                    // The theme file is read after unzipping, and its bundle id is
                                    // saved as both the default hash and the assets hash.
                                    ThemeSettingFile file = BuddyApplication.getInstance().getThemeSettingFile();
                                    SPUtils.writeBuddyDefaultThemeHash(file.getResourceBundleId());
                                    SPUtils.putDefaultAssetsThemeHash(file.getResourceBundleId());
                                    return file;
                                } else {
                                    BuddyLogsUtils.e(new TimeoutException("主題文件夾路徑創建失敗"));
                                }
                            }
                            return BuddyApplication.getInstance().getThemeSettingFile();
                        })
                        .onErrorReturn(throwable -> {//报错 还原到默认的配色方案
                            BuddyLogsUtils.e(throwable);
                            SPUtils.writeBuddyUsedThemeHash("localAssets");
                            return BuddyApplication.getInstance().getThemeSettingFile();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(file -> {
                            //标记资源包文件是可用的
                            SPUtils.put(file.getResourceBundleId(), true);
                            // The version check only starts once a theme file is available; the
                            // presenter's answer comes back through showUpdateDialog,
                            // downVersionLeadPic, loadOpenAdv or loadVersionGuidance.
                            getData();
                            //延迟打开flutter空白页
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 800 ms after the version check starts and does not
                                    // depend on its outcome.
                                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/Blank").navigation();
                                }
                            }, 800);
                        }).subscribe(file -> {
                        }, throwable -> BuddyLogsUtils.e(throwable));
            }
        });
    }


    public void getData() {
        presenter.firstActionCheckVersion();
    }

    @Override
    public void onDestroy() {
        // The browse event is sent first; disposing the chain afterwards stops doOnSuccess from
        // calling getData on a fragment being torn down.
        FirebaseC.Splash.instance().sendBrowseEvent("頁面", getBrowseTime());
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }


    @Override
    public void loadOpenAdv(QueryAdvTypeContent.BuddyContentVoBean buddyContentVoBean) {
        // An empty or null ad bean skips the ad and navigates straight to the home route.
        if (CodeUtils.isNotEmpty(buddyContentVoBean)) {
            // The ad URL is the portal file base joined to the first media path.
            String imgUrl = RequestManager.base.getPortalFileUrl() + buddyContentVoBean.getFirstMediaPath();
            // The picture is downloaded before navigating, so the ad page is only opened when it
            // can be shown; a failed download goes to the home route.
            ImageLoader.getInstance().downloadOnly(mContext, imgUrl, new AbstractImageLoader.SimpleTarget() {
                @Override
                public void success(Bitmap bitmap) {
                    // The callback may not be on the main thread, and LiveData.setValue requires
                    // the main thread, so the navigation is posted through the view's queue.
                    mViewBinding.dialogView.post(() -> startOpenAdv(imgUrl, buddyContentVoBean.getLinkAddress(), buddyContentVoBean.getMainTitle()));
                }

                @Override
                public void fail() {
                    mViewBinding.dialogView.post(() -> dataBus.liveNavigate.setValue(new Navigate("/home/MainHome", null)));
                }
            });
        } else {
            dataBus.liveNavigate.setValue(new Navigate("/home/MainHome", null));
        }
    }

    @Override
    public void loadVersionGuidance() {
        dataBus.liveNavigate.setValue(new Navigate("/splash/MainSplash/BuddyVersionLead", null));
    }

    @Override
    public void showUpdateDialog(AppVersionContent data, boolean isForce) {
        // The dialog is always built on the UI thread, whichever thread the presenter calls this
        // from.
        mContext.runOnUiThread(() -> {
            FirebaseC.App.instance().sendPageViewEvent("按鈕");
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(LR.string.buddyAppInit_titleUpdateApp);
            builder.setMessage(LR.string.buddyAppInit_tipsUpdateApp);
            // The null listener is replaced on the button after show(), and a listener set that
            // way does not dismiss the dialog, so tapping update leaves it open.
            builder.setPositiveButton(LR.string.buddyAppInit_buttonUpdateNow, null);
            builder.setCancelable(false);
            // With isForce there is no negative button and the dialog cannot be cancelled, so
            // updating is the only choice offered.
            if (!isForce) builder.setNegativeButton(LR.string.buddyAppInit_buttonRemindLater,
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        FirebaseC.App.instance().sendClickEvent("版本更新{%s}".replace("%s", "取消"), "按鈕");//FirebaseC send
                        // If guidance pictures are needed they are downloaded first; that path
                        // also ends in initCompleteData through next.
                        if (presenter.needDownGuidancePicShow(data)) {
                            downVersionLeadPic(data);
                        } else {
                            presenter.initCompleteData();
                        }

                    });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonPositive.setOnClickListener(view -> {
                try {
                    FirebaseC.App.instance().sendClickEvent("版本更新{%s}".replace("%s", "確認"), "按鈕");//FirebaseC send
                    // The apk URL is parsed as an intent URI; if parsing or launching throws, the
                    // app market is opened when one is installed, otherwise only the stack trace
                    // is printed.
                    startActivity(Intent.parseUri(data.getApkUrl(), Intent.FLAG_ACTIVITY_NEW_TASK));//直接跳转更新地址
                } catch (Exception e) {
                    //装了应用市场时跳转应用市场
                    if (IntentUtils.hasAnyMarketInstalled()) {
                        IntentUtils.startMarketApp("com.talmetec");
                    }
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void initFail() {
        // After 300 ms the loading view is replaced by the reload button; the retry listener in
        // initListener undoes this.
        mViewBinding.tvLoadingAgain.postDelayed(() -> {
            mViewBinding.dialogView.setVisibility(View.GONE);
            mViewBinding.tvLoadingAgain.setText(LR.string.buddyAppInit_buttonReload);
            mViewBinding.tvLoadingAgain.setVisibility(View.VISIBLE);
        }, 300);
    }

    @Override
    public void initSuccess() {
        // Theme and language setup run in the view's queue before the presenter chooses the next
        // page.
        mViewBinding.dialogView.post(() -> {
            BuddyApplication.getInstance().initTheme();
            FlutterManage.getInstance().initLang();
            presenter.startToNextPage();
        });
    }

    //私有方法
    private void startOpenAdv(String pic, String link, String title) {
        // The ad page receives the picture URL, link and title under the keys adv, link and title.
        Bundle bundle = new Bundle();
        bundle.putString("adv", pic);
        bundle.putString("link", link);
        bundle.putString("title", title);
        dataBus.liveNavigate.setValue(new Navigate("/splash/MainSplash/BuddyFirstAdvertisement", bundle));
    }

    // 下载更新导引图片
    @Override
    public void downVersionLeadPic(AppVersionContent versionContent) {
        // Successes go into urls and failures or cancellations into error; every callback locks on
        // urls, so the counts handed to next are consistent.
        List<String> urls = new ArrayList<>();
        List<String> error = new ArrayList<>();
        for (int i = 0; i < versionContent.getUpdatePicDTO().size(); i++) {
            String url = RequestManager.base.getPortalFileUrl() + versionContent.getUpdatePicDTO().get(i).getPicPath();
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            // Only the encoded bytes are fetched through Fresco's pipeline, with no decoding, and
            // callbacks run on whichever thread delivers the result.
            DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, null);
            dataSource.subscribe(new DataSubscriber<CloseableReference<PooledByteBuffer>>() {
                @Override
                public void onNewResult(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    synchronized (urls) {
                        urls.add(url);
                        next(versionContent, urls.size(), error.size());
                    }
                }

                @Override
                public void onFailure(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    synchronized (urls) {
                        error.add(url);
                        next(versionContent, urls.size(), error.size());
                    }
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    synchronized (urls) {
                        error.add(url);
                        next(versionContent, urls.size(), error.size());
                    }
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    private void next(AppVersionContent versionContent, int success, int error) {
        // Waits until every picture has reported. For example, with 3 pictures the third callback
        // sees 2 successes plus 1 error, which equals 3, and continues.
        if (CodeUtils.isNotEmpty(versionContent.getUpdatePicDTO()) && (success + error) != versionContent.getUpdatePicDTO().size()) {
            return;
        }
        // Guidance is stored only when every picture succeeded; with 2 successes and 1 error the
        // bus is left unchanged.
        if (success != 0 && error == 0) {
            dataBus.setVersionGuidance(versionContent.getUpdatePicDTO());
        }
        // Start-up continues whether or not the guidance pictures were stored.
        presenter.initCompleteData();
    }
}
