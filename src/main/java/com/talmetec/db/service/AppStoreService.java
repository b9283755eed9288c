/*
 * Keeps app store entries tagged with a language code, "C" or "E", and serves them by language.
 * Callers can get either direct counts and lists or Observables that query on subscription.
 * batchInsertAppStore replaces the whole table from model objects. getAPPListFile writes a base64
 * icon to an appList directory under rootPath.
 */
package com.talmetec.db.service;

import android.text.TextUtils;
import android.util.Base64;

import com.talmetec.db.AppStoreDao;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.AppStore;
import com.talmetec.model.discover.AppStoreModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class AppStoreService {

    /**
     * Language codes stored in the AppLang column; every query filters on exactly one of them.
     */
    public static final String EnglishType = "E";
    public static final String ChineseType = "C";
    DaoSession daoSession;

    private String rootPath;

    public static final String appListpath = "/appList";

    public AppStoreService(DaoSession daoSession, String rootPath) {
        this.daoSession = daoSession;
        this.rootPath = rootPath;
    }

    /**
     * Returns the row id greenDAO assigns on insert.
     */
    public long addAppStore(AppStore appStore) {
        return daoSession.getAppStoreDao().insert(appStore);
    }

    public void deleteAppStore(long id) {
        daoSession.getAppStoreDao().deleteByKey(id);
    }

    /**
     * Counts the Chinese-language entries without loading them.
     */
    public long countChineseAppStore() {
        return daoSession.getAppStoreDao().queryBuilder()
                .where(AppStoreDao.Properties.AppLang.eq(ChineseType))
                .count();
    }

    public long countEnglishAppStore() {
        return daoSession.getAppStoreDao().queryBuilder()
                .where(AppStoreDao.Properties.AppLang.eq(EnglishType))
                .count();
    }
    public List<AppStore> queryChineseAppStore() {
        return daoSession.getAppStoreDao().queryBuilder()
                .where(AppStoreDao.Properties.AppLang.eq(ChineseType))
                .list();
    }

    public List<AppStore> queryEnglishAppStore() {
        return daoSession.getAppStoreDao().queryBuilder()
                .where(AppStoreDao.Properties.AppLang.eq(EnglishType))
                .list();
    }

    /**
     * The query runs anew on each subscription, so it reflects the table at that moment rather
     * than when the Observable was created.
     */
    public Observable<List<AppStore>> getChineseAppStore() {

        return Observable.create(new ObservableOnSubscribe<List<AppStore>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppStore>> e) throws Exception {
                List<AppStore> appStores = daoSession.getAppStoreDao().queryBuilder()
                        .where(AppStoreDao.Properties.AppLang.eq(ChineseType))
                        .list();
                e.onNext(appStores);

            }
        });
    }

    public Observable<List<AppStore>> getEnglishAppStore() {

        return Observable.create(new ObservableOnSubscribe<List<AppStore>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppStore>> e) throws Exception {
                List<AppStore> appStores = daoSession.getAppStoreDao().queryBuilder()
                        .where(AppStoreDao.Properties.AppLang.eq(EnglishType))
                        .list();
                e.onNext(appStores);

            }
        });
    }

    /**
     * Empties the table, then inserts one row per model. The bulk delete bypasses greenDAO's
     * entity cache, which is why daoSession.clear() follows, so later reads cannot return deleted
     * rows. The inserts are not wrapped in one transaction. Any lang other than "C", including
     * null, is stored as English. A null list throws only after the table has already been
     * emptied.
     */
    public void batchInsertAppStore(List<AppStoreModel> appStoreModels) {

        daoSession.getAppStoreDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
        for (AppStoreModel appStoreModel : appStoreModels) {
            AppStore appStore = new AppStore();
            // A null id lets greenDAO assign a fresh key on insert.
            appStore.setId(null);
            appStore.setAppChineseName(appStoreModel.getAppStoreChineseName());
            appStore.setAppEnglishName(appStoreModel.getAppStoreEnglishName());
            if (ChineseType.equals(appStoreModel.getLang())) {
                appStore.setAppLang(ChineseType);
            } else {
                appStore.setAppLang(EnglishType);
            }
            appStore.setAppType_en(appStoreModel.getAppType_en());
            appStore.setAppIconPath(appStoreModel.getAppStoreIcon());
            appStore.setAppType(appStoreModel.getAppType());
            appStore.setUrl(appStoreModel.getUrl());

            daoSession.getAppStoreDao().insert(appStore);

        }
    }

    /**
     * Writes the decoded icon to rootPath + "/appList/" + imgName and returns its absolute path,
     * or "" for empty input. An IOException is only printed, so the path is still returned even
     * when the write failed.
     */
    public String getAPPListFile(String base64, String imgName) {
        if (TextUtils.isEmpty(base64)) return "";

        OutputStream out = null;
        File rootFile = new File(rootPath + appListpath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        File file = new File(rootFile, imgName);
        try {
            out = new FileOutputStream(file);
            byte[] datas = Base64.decode(base64, Base64.DEFAULT);
            out.write(datas);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
             try {
                 out.close();
             } catch (IOException e) {
                 e.printStackTrace();
             }

            }
        }

        return file.getAbsolutePath();
    }


}
