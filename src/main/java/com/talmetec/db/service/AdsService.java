/*
 * Stores promotion banners as Ads rows keyed by an integer ad type, and serves them back per type.
 * Incoming banner code strings are mapped to those integers by getAdsTypeByCode, which both
 * savePromotions and the String overload of saveBase64AdsToPath rely on. Each read method returns
 * an Observable built with create, so its query runs only when it is subscribed, on the
 * subscriber's thread, and emits a single value. Click records follow a separate cycle:
 * updateAdsClicked inserts them, getUploadAds reads them and remembers that batch in
 * lastUploadAds, and updateAllAdsUploaded then deletes exactly that batch.
 */
package com.talmetec.db.service;

import android.text.TextUtils;
import android.util.Base64;

import com.talmetec.db.AdsDao;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AdsService {

    /**
     * Banner code strings as they arrive in promotions; getAdsTypeByCode matches these exact,
     * case-sensitive values.
     */
    public static final String START_PAGE_INTERFACE_CODE = "popUp";

    //Comments: Home banner code
    public static final String HOME_BANNER_INTERFACE_CODE="topBanner";

    //Comments: Bottom banner code
    public static final String BOTTOM_BANNER_INTERFACE_CODE="bottomBanner";

    //Comments: float banner code
    public static final String FLOAT_BANNER_CODE = "floatingBanner";

    //Comments: Bottom banner VAS code
    public static final String BOTTOM_BANNER_VAS="bottomBanner_VAS";

    public static final String MIDDLE_BANNER ="middleBanner";


    /**
     * Integer ad types stored in the AdsType column; each read method filters on one of these.
     */
    public static final int START_PAGE_ADS = 1;
    public static final int HOME_ADS = 2;
    public static final int BOTTOM_ADS = 3;
    public static final int FLOAT_ADS = 4;
    public static final int BOTTOM_BANNER_ADS=5;
    public static final int MIDDLE_BANNER_ADS=6;

    /**
     * Sub-directories under rootPath for saved images; MIDDLE_BANNER_ADS has no entry here, so
     * saveBase64AdsToPath keeps its default "Ads" name for that type.
     */
    public static final String START_PAGE_ADS_PATH = "/StartAds";
    public static final String HOME_ADS_PATH = "/HomeAds";
    public static final String BOTTOM_ADS_PATH = "/BottomAds";

    public static final String FLOAT_ADS_PATH = "/FloatAds";
    public static final String BOTTOM_BANNER_PATH = "/BottomBannerVAS";

    DaoSession daoSession;

    private String rootPath;

    /**
     * The batch most recently read by getUploadAds, consumed by updateAllAdsUploaded. It is
     * volatile because those two calls can run on different threads.
     */
    private volatile List<UpdateAds> lastUploadAds;

    public AdsService(DaoSession daoSession, String rootPath){
        this.daoSession = daoSession;
        this.rootPath = rootPath;
    }

    /**
     * Replaces every stored ad with the given promotions. A null or empty list returns early and
     * leaves the existing ads untouched. Each row gets a random ".jpg" image name, while imgPath
     * holds the promotion's image URL rather than a local file. For example, bannerType
     * "topBanner" maps to type 2 (HOME_ADS).
     */
    public void savePromotions(List<GetNewAppInitDataResponse.Promotion> promotions){

        if(promotions == null || promotions.size() == 0){
            return;
        }
        // Clearing the table first keeps ads from an older promotion set from mixing with the new
        // ones.
        daoSession.getAdsDao().deleteAll();

        for(GetNewAppInitDataResponse.Promotion promotion : promotions){

            String imgName = StringUtils.getRandomString() + ".jpg";
            Ads ads = new Ads();
            // A null bannerType makes the String switch in getAdsTypeByCode throw a
            // NullPointerException. That happens after deleteAll has already run.
            ads.setAdsType(getAdsTypeByCode(promotion.getBannerType()));
            ads.setImgName(imgName);
            ads.setImgPath(promotion.getImage_url());
            ads.setUrl(promotion.getNaviUrl());
            ads.setTitle("");
            // The numeric eventId is turned into text by concatenation; when it is null, the field
            // is left unset.
            if(promotion.getEventId()!=null) {
                ads.setEventId("" + promotion.getEventId());
            }
            daoSession.getAdsDao().save(ads);
        }
    }

    /**
     * Emits every start-page ad (type 1) as one list, re-querying on each subscription.
     */
    public Observable<List<Ads>> getStartPageAds() {

        return Observable.create(new ObservableOnSubscribe<List<Ads>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Ads>> e) throws Exception {

                List<Ads> response = daoSession.getAdsDao().queryBuilder()
                        .where(AdsDao.Properties.AdsType.eq(START_PAGE_ADS))
                        .build().list();

                // Guarantees a non-null list for subscribers, since onNext does not accept null.
                if(response == null){
                    response = new ArrayList<>();
                }
                e.onNext(response);
            }


        });
    }

    /**
     * The synchronized modifier only covers building the Observable; the query itself runs later,
     * at subscription time, outside that lock.
     */
    public synchronized Observable<Ads> getFloatAds() {

        return Observable.create(new ObservableOnSubscribe<Ads>() {
            @Override
            public void subscribe(ObservableEmitter<Ads> e) throws Exception {

                // greenDAO's unique() returns null when no row matches and throws if more than one
                // floating ad is stored.
                Ads response = daoSession.getAdsDao().queryBuilder()
                            .where(AdsDao.Properties.AdsType.eq(FLOAT_ADS))
                            .build().unique();
                // RxJava rejects null in onNext, so a blank Ads stands in for "no ad".
                if(response == null){
                    response = new Ads();

                }
                e.onNext(response);
            }


        });
    }

    /**
     * Emits the single bottom ad (type 3), or a blank Ads whose imgPath is "" so callers can test
     * for an empty path.
     */
    public Observable<Ads> getBottomAds() {

        return Observable.create(new ObservableOnSubscribe<Ads>() {
            @Override
            public void subscribe(ObservableEmitter<Ads> e) throws Exception {

                Ads response = daoSession.getAdsDao().queryBuilder()
                        .where(AdsDao.Properties.AdsType.eq(BOTTOM_ADS))
                        .build().unique();
                if(response == null){
                    response = new Ads();
                    response.setImgPath("");
                }
                e.onNext(response);
            }
        });
    }

    /**
     * Emits all home banner ads (type 2), passing the query result on unchanged.
     */
    public synchronized Observable<List<Ads>> getHomeBannerAds() {

        return Observable.create(new ObservableOnSubscribe<List<Ads>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Ads>> e) throws Exception {

                List<Ads> response = daoSession.getAdsDao().queryBuilder()
                        .where(AdsDao.Properties.AdsType.eq(HOME_ADS))
                        .build().list();

                e.onNext(response);
            }
        });
    }

    /**
     * Emits all bottom VAS banner ads (type 5).
     */
    public synchronized Observable<List<Ads>> getBottomVas() {

        return Observable.create(new ObservableOnSubscribe<List<Ads>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Ads>> e) throws Exception {

                List<Ads> response = daoSession.getAdsDao().queryBuilder()
                        .where(AdsDao.Properties.AdsType.eq(BOTTOM_BANNER_ADS))
                        .build().list();

                e.onNext(response);
            }
        });
    }

    /**
     * Emits all middle banner ads (type 6).
     */
    public synchronized Observable<List<Ads>> getMiddleVas() {

        return Observable.create(new ObservableOnSubscribe<List<Ads>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Ads>> e) throws Exception {

                List<Ads> response = daoSession.getAdsDao().queryBuilder()
                        .where(AdsDao.Properties.AdsType.eq(MIDDLE_BANNER_ADS))
                        .build().list();

                e.onNext(response);
            }
        });
    }

    /**
     * Updates all the given rows inside one transaction.
     */
    public void batchUpdateAds(List<Ads> ads) {
        daoSession.getAdsDao().updateInTx(ads);
    }

    /**
     * Maps a banner code to an ad type, defaulting to HOME_ADS. For example, "middleBanner" gives
     * 6, while an unrecognised code such as "sideBanner" gives 2. A null code throws from the
     * String switch.
     */
    public int getAdsTypeByCode(String code) {

        int result = HOME_ADS;
        switch (code) {
            case START_PAGE_INTERFACE_CODE:
                result = START_PAGE_ADS;
                break;
            case HOME_BANNER_INTERFACE_CODE:
                result = HOME_ADS;
                break;
            case BOTTOM_BANNER_INTERFACE_CODE:
                result = BOTTOM_ADS;
                break;
            case BOTTOM_BANNER_VAS:
                result = BOTTOM_BANNER_ADS;
                break;
            case MIDDLE_BANNER:
                result = MIDDLE_BANNER_ADS;
                break;
            case FLOAT_BANNER_CODE:
                result = FLOAT_ADS;
                break;
        }

        return result;
    }

    /**
     * Resolves the code through getAdsTypeByCode, so an unknown code saves into the home-ads
     * directory.
     */
    public String saveBase64AdsToPath(String imgName, String data, String bannerCode) throws IOException{
        return saveBase64AdsToPath( imgName,  data, getAdsTypeByCode(bannerCode));
    }

    /**
     * Decodes base64 image data into rootPath plus a per-type directory and returns the file's
     * absolute path. Empty data returns "" without creating anything. For example, type 4 writes
     * to rootPath + "/FloatAds/" + imgName, overwriting any existing file of that name.
     */
    public String saveBase64AdsToPath(String imgName, String data, int bannerCode) throws IOException{

        if(StringUtils.isEmpty(data)){
            return "";
        }

        String dirName = "Ads";

        switch (bannerCode){

            case START_PAGE_ADS:
                dirName = START_PAGE_ADS_PATH;
                break;
            case HOME_ADS:
                dirName = HOME_ADS_PATH;
                break;
            case BOTTOM_ADS:
                dirName = BOTTOM_ADS_PATH;
                break;
            case FLOAT_ADS:
                dirName = FLOAT_ADS_PATH;
                break;
            case BOTTOM_BANNER_ADS:
                dirName = BOTTOM_BANNER_PATH;
                break;
        }

        File rootFile = new File(rootPath + dirName);
        // The mkdirs result is not checked; if the directory cannot be made, the FileOutputStream
        // below fails with an IOException.
        if(!rootFile.exists()){
            rootFile.mkdirs();
        }

        File file = new File(rootFile, imgName);

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Android's Base64.decode throws IllegalArgumentException on malformed input; that is
            // not an IOException, so it is not caught here.
            byte[] datas = Base64.decode(data, Base64.DEFAULT);
            out.write(datas);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if(out!=null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * Returns at once; the insert runs later on the io scheduler. The caller cannot tell when, or
     * whether, the record was saved.
     */
    public void updateAdsClicked(UpdateAds updateAds) {
        Observable.just(updateAds).subscribeOn(Schedulers.io()).doOnNext(new Consumer<UpdateAds>() {
            @Override
            public void accept(UpdateAds updateAds) throws Exception {
                // Clicks without an eventId are discarded
                if(updateAds.getEventId()!=null && !TextUtils.isEmpty(updateAds.getEventId())) {
                    daoSession.getUpdateAdsDao().insert(updateAds);
                }
            }
        }).subscribe();
    }

    /**
     * Emits every pending click record and remembers that batch before emitting it. Call this
     * before updateAllAdsUploaded, so that only the records actually read get deleted.
     */
    public Observable<List<UpdateAds>> getUploadAds() {
        return Observable.create(new ObservableOnSubscribe<List<UpdateAds>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UpdateAds>> e) throws Exception {

                List<UpdateAds> response = daoSession.getUpdateAdsDao().queryBuilder()
                        .build().list();
                lastUploadAds = response;
                e.onNext(response);
            }

        });
    }

    /**
     * Removes the click records returned by the last getUploadAds call, or every pending click
     * record if none was read.
     */
    public void updateAllAdsUploaded() {
        // Reading the field once means the null check and the delete use the same batch, even if
        // getUploadAds replaces the field in between.
        List<UpdateAds> uploaded = lastUploadAds;
        if (uploaded != null) {
            daoSession.getUpdateAdsDao().deleteInTx(uploaded);
            lastUploadAds = null;
        } else {
            daoSession.getUpdateAdsDao().deleteAll();
        }
    }
}
