/*
 * Loads app store entries for a language from the local database and hands them to the view
 * grouped by app type. getAppStore reads through AppStoreService on the IO scheduler. Back on the
 * main thread, it collects the distinct types in first-seen order and builds one list of
 * AppStoreModel per type. The private helpers resolve resource names to Android resource IDs by
 * reflection and fall back to a default ID.
 */
package com.talmetec.presenter.discover;

import android.content.Context;

import com.talmetec.R;
import com.talmetec.contract.discover.DiscoverContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.AppStore;
import com.talmetec.db.service.AppStoreService;
import com.talmetec.model.discover.AppStoreModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DiscoverPresenter implements DiscoverContract.Presenter {

    private Context mContext;
    private DiscoverContract.View mView;
    private DaoSession mDaoSession;

    private static final int[] appStoreNameId = {
            R.string.discover_joox, R.string.MC_newspaper,R.string.cloud_box};
    private static final int[] appStoreIconId = {
            R.drawable.ic_joox, R.drawable.ic_lifemag,R.drawable.ic_cloudbox};
    private static final String[] appStoreUrl = {
            "https://portal.example/webform/portal/base/public/joox.xhtml",
            "https://play.google.com/store/apps/details?id=net.courage.tab",
            "https://play.google.com/store/apps/details?id=com.example.cloudbox&hl=en"};

    /**
     * The presenter registers itself with the view here, so the view holds it from construction
     * on.
     */
    public DiscoverPresenter(Context context, DiscoverContract.View view, DaoSession session) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);

        mDaoSession = session;
    }

    @Override
    public void start() {

    }

    @Override
    public void getAppStore(String lang) {


        List<com.talmetec.db.entity.AppStore> list = new ArrayList<>();

        // The query runs on the IO scheduler and results are delivered on the main thread, where
        // the view can be updated.
        new AppStoreService(mDaoSession, lang).getChineseAppStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppStore>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AppStore> appStoreList) {


                List<AppStoreModel> modelList = new ArrayList<>();
                List<String> returnTypeList = new ArrayList<>();

                // First pass collects each app type once, using List.contains, so group order
                // follows the order of the database rows rather than any sorting.
                for (com.talmetec.db.entity.AppStore appStore1 : appStoreList) {
                    if (!returnTypeList.contains(appStore1.getAppType())) {
                        returnTypeList.add(appStore1.getAppType());
                    }
                }

                List<List<AppStoreModel>> groupModelList = new ArrayList<>();
                // Second pass scans the whole list once per type. Example: rows typed A, B, A give
                // types [A, B] and groups [[row1, row3], [row2]].
                for (String returnType : returnTypeList) {

                    List<AppStoreModel> smallList = new ArrayList<>();

                    for (com.talmetec.db.entity.AppStore appStoreDao : appStoreList) {

                        if (appStoreDao.getAppType().equals(returnType)) {

                            // Each matching row is copied field by field into a model; icon path
                            // and URL are passed on as stored.
                            AppStoreModel appStore = new AppStoreModel();
                            appStore.setAppStoreChineseName(appStoreDao.getAppChineseName());
                            appStore.setAppStoreEnglishName(appStoreDao.getAppEnglishName());
                            appStore.setAppStoreIcon(appStoreDao.getAppIconPath());
                            appStore.setUrl(appStoreDao.getUrl());
                            appStore.setLang(appStoreDao.getAppLang());
                            appStore.setAppType(appStoreDao.getAppType());
                            appStore.setAppType_en(appStoreDao.getAppType_en());
                            modelList.add(appStore);

                            smallList.add(appStore);
                        }


                    }

                    groupModelList.add(smallList);
                }

                mView.showAppStore(groupModelList);




            }

            // Errors are not forwarded, so after a failed read the view gets no showAppStore call.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });




    }

    private int getStringIdByName(String name) {
        int resId = R.string.app_name;
        try {
            Field field = R.string.class.getField(name.substring(name.indexOf('/') + 1));
            resId = field.getInt(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return resId;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return resId;
        }

        return resId;
    }

    /**
     * Same lookup against R.drawable, with R.drawable.ic_service as the fallback; a null name
     * throws NullPointerException, which is not caught.
     */
    private int getIconResId(String name) {
        int resId = R.drawable.ic_service;
        try {
            Field field = R.drawable.class.getField(name.substring(name.indexOf('/') + 1));
            resId = field.getInt(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return resId;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return resId;
        }

        return resId;
    }
}
