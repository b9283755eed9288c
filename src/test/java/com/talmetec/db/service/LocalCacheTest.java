/*
 * Tests the database-backed services for ads, the app store, home apps, gifts, look-up history and
 * notifications, each built directly on the application's DaoSession and files directory. The ads
 * test gets its promotions through the app's own JSON client from the harness server, so what is
 * stored follows what that client parsed. Most reads are observables read with blockingFirst; the
 * ad-click write is asynchronous, so that test sleeps before reading it back.
 */
package com.talmetec.db.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.AppStore;
import com.talmetec.db.entity.Apps;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.db.entity.Users;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.model.json.GetNewAppInitData;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The middle app's local cache (greenDAO, CTMApplication.getDaoSession): ads from the init data,
 * the app store and home apps, the gift search, look-up history and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCacheTest {
    /**
     * One session shared by every service in a test, so rows written through one service or
     * directly through a DAO are seen by the others.
     */
    private DaoSession session;
    /**
     * Base directory for ad images; saveBase64AdsToPath joins it with the folder of the ad type.
     */
    private String filesDir;

    @Before
    public void setUp() throws Exception {
        // The server is started so the init-data request has something to answer it; the test then
        // stubs its own answer.
        StartHarness.startServer();
        StartHarness.reset();
        session = CTMApplication.getAppContext().getDaoSession();
        filesDir = CTMApplication.getAppContext().getFilesDir().getAbsolutePath();
    }

    @Test
    public void initDataAdsAreStoredByBannerTypeAndClicksKeptUntilUploaded() throws Exception {
        // Three promotions: a popUp with event 7 and a navigation URL, and two topBanners, the
        // second without an event id.
        StartHarness.set("/BuddyWebAPI/json/CTMBuddy/APIRequest", "{\"status\":\"1\",\"promotions\":["
                + "{\"event_id\":7,\"bannerType\":\"popUp\",\"image_url\":\"http://img/start.jpg\",\"navi_url\":\"http://go/start\"},"
                + "{\"event_id\":8,\"bannerType\":\"topBanner\",\"image_url\":\"http://img/top1.jpg\"},"
                + "{\"bannerType\":\"topBanner\",\"image_url\":\"http://img/top2.jpg\"}]}");
        GetNewAppInitDataResponse init = RequestManager.getInstance().getJsonCtmService()
                .getNewAppInitData(new GetNewAppInitData(CTMApplication.getAppContext().getCommonElements())).blockingFirst();
        AdsService ads = new AdsService(session, filesDir);

        // Promotions are sorted by bannerType, popUp into the start-page ads and topBanner into
        // the home banners.
        ads.savePromotions(init.getPromotions());
        // an empty list keeps what is stored
        ads.savePromotions(Collections.emptyList());

        // The popUp promotion is the only start-page ad; its navi_url becomes its url and event_id
        // 7 is stored as the string "7".
        List<Ads> start = ads.getStartPageAds().blockingFirst();
        assertEquals(1, start.size());
        assertEquals("http://go/start", start.get(0).getUrl());
        assertEquals("7", start.get(0).getEventId());
        // Both topBanners are kept, including the one without an event id.
        assertEquals(2, ads.getHomeBannerAds().blockingFirst().size());
        // No float or bottom promotion was given: the float read yields a null path while the
        // bottom read yields an empty one, so callers meet both.
        assertNull(ads.getFloatAds().blockingFirst().getImgPath());
        assertEquals("", ads.getBottomAds().blockingFirst().getImgPath());
        // A banner type with no mapping falls back to HOME_ADS.
        assertEquals(AdsService.HOME_ADS, ads.getAdsTypeByCode("unknownBanner"));

        byte[] image = {1, 2, 3, 4};
        // The decoded bytes are written as a.jpg under filesDir plus START_PAGE_ADS_PATH, and the
        // absolute path is returned; reading the file back gives the same four bytes.
        String path = ads.saveBase64AdsToPath("a.jpg", Base64.encodeToString(image, Base64.DEFAULT), AdsService.START_PAGE_INTERFACE_CODE);
        assertEquals(new File(filesDir + AdsService.START_PAGE_ADS_PATH, "a.jpg").getAbsolutePath(), path);
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
        // Empty Base64 content gives an empty path instead of a file path.
        assertEquals("", ads.saveBase64AdsToPath("b.jpg", "", AdsService.HOME_ADS));

        // clicks without an event id are not kept; the insert runs on the io scheduler
        session.getUpdateAdsDao().insert(new UpdateAds(null, "7", "2024-05-01 10:00:00"));
        // This click has no event id and is not kept, so only the directly inserted click for
        // event 7 is pending.
        ads.updateAdsClicked(new UpdateAds(null, null, "2024-05-01 10:00:01"));
        Thread.sleep(300);
        List<UpdateAds> clicks = ads.getUploadAds().blockingFirst();
        assertEquals(1, clicks.size());
        assertEquals("7", clicks.get(0).getEventId());
        // After marking all clicks uploaded, none remain pending.
        ads.updateAllAdsUploaded();
        assertTrue(ads.getUploadAds().blockingFirst().isEmpty());
    }

    @Test
    public void appStoreAndHomeAppsAreKeptPerLanguageAndNumber() {
        AppStoreService store = new AppStoreService(session, filesDir);
        store.batchInsertAppStore(Arrays.asList(storeApp("C", "應用一"), storeApp("E", "App two"), storeApp("X", "App three")));
        // The counts after this batch, one Chinese and two English rows, show that it replaced the
        // first batch instead of adding to it.
        store.batchInsertAppStore(Arrays.asList(storeApp("C", "應用一"), storeApp("E", "App two"), storeApp("E", "App three")));

        assertEquals(1, store.countChineseAppStore());
        assertEquals(2, store.getEnglishAppStore().blockingFirst().size());
        AppStore chinese = store.queryChineseAppStore().get(0);
        assertEquals("應用一", chinese.getAppChineseName());

        // Home apps are stored per service number, with default apps kept apart under their own
        // type.
        AppsServices apps = new AppsServices(session);
        apps.updateHomeApps("66000001", Arrays.asList(app("66000001", AppsServices.HOME_APPS_TYPE, "BILL"), app("66000001", AppsServices.HOME_APPS_TYPE, "VIP")));
        apps.updateHomeApps("66000002", Collections.singletonList(app("66000002", AppsServices.HOME_APPS_TYPE, "WIFI")));
        apps.updateDefaultHomeApps(Collections.singletonList(app(null, AppsServices.DEFAULT_APPS_TYPE, "TOPUP")));
        // A second update for 66000001 replaces its two apps with GIFT alone and leaves 66000002's
        // apps and the default apps as they were.
        apps.updateHomeApps("66000001", Collections.singletonList(app("66000001", AppsServices.HOME_APPS_TYPE, "GIFT")));

        assertEquals(1, apps.countHomeApps("66000001"));
        assertEquals("GIFT", apps.getHomeApps("66000001").get(0).getAppId());
        assertEquals("WIFI", apps.getHomeApps("66000002").get(0).getAppId());
        assertEquals("TOPUP", apps.getDefaultHomeApps().get(0).getAppId());
    }

    /**
     * Uses the same text for both language names and builds the url from it, so each row can be
     * told apart by name.
     */
    private static AppStoreModel storeApp(String lang, String name) {
        AppStoreModel model = new AppStoreModel();
        model.setLang(lang);
        model.setAppStoreChineseName(name);
        model.setAppStoreEnglishName(name);
        model.setUrl("http://apps/" + name);
        return model;
    }

    private static Apps app(String number, int type, String appId) {
        // A null id lets the database assign one; the number is null for default apps.
        return new Apps(null, "0", "Activity", "icon", "label", appId, type, number);
    }

    @Test
    public void giftSearchCombinesPointRangesCategoriesAndNames() {
        ExchangeGiftService gifts = new ExchangeGiftService(session);
        // Four gifts worth 100, 600, 3000 and 50 points across three categories.
        gifts.batchUpdateGiftData(Arrays.asList(
                gift(100.0, "DINING", "咖啡券", "Coffee coupon"),
                gift(600.0, "DINING", "晚餐", "Dinner for two"),
                gift(3000.0, "TRAVEL", "酒店", "Hotel night"),
                gift(50.0, "SHOP", "購物券", "Shopping coupon")));

        // The ranges are combined as alternatives: 100 and 50 fall in the first, 3000 in the
        // second and 600 in neither, giving 3.
        List<Map<String, Double>> points = Arrays.asList(range(0, 500), range(2001, 5000));
        List<ExchangeGift> found = gifts.searchGift(points, null, null, null, null).blockingFirst();
        assertEquals(3, found.size());

        // Adding the DINING or SHOP categories and the word coupon keeps the coffee coupon and the
        // shopping coupon; the hotel fails on category, giving 2.
        found = gifts.searchGift(points, Arrays.asList("DINING", "SHOP"), null, null, "coupon").blockingFirst();
        assertEquals(2, found.size());

        // A Chinese keyword matches the Chinese name, and the row found carries the English name
        // as well.
        found = gifts.searchGift(null, Collections.singletonList("DINING"), null, null, "晚").blockingFirst();
        assertEquals("Dinner for two", found.get(0).getProductNameEn());
        // An empty keyword with no other filters returns all four gifts.
        assertEquals(4, gifts.searchGift(null, null, null, null, "").blockingFirst().size());
    }

    private static Map<String, Double> range(double from, double to) {
        Map<String, Double> range = new HashMap<>();
        range.put(ExchangeGiftService.GTE, from);
        range.put(ExchangeGiftService.LTE, to);
        return range;
    }

    private static ExchangeGift gift(double point, String category, String zh, String en) {
        ExchangeGift gift = new ExchangeGift();
        gift.setPoint(point);
        gift.setCategory(category);
        gift.setProductNameZh(zh);
        gift.setProductNameEn(en);
        return gift;
    }

    @Test
    public void historyKeepsOneUserPerNumberAndMessagesCountUnread() {
        HistoryService history = new HistoryService(session);
        history.insertActive(user("66000001"));
        history.insertActive(user("66000002"));
        // Inserting a number that is already stored keeps one row for it, so two users remain,
        // with 66000001 first.
        history.insertActive(user("66000001"));

        List<Users> users = history.queryActive();
        assertEquals(2, users.size());
        assertEquals("66000001", users.get(0).getAccountNum());

        NewNotifitionService notifications = new NewNotifitionService(session);
        // The fourth argument is false for m1 and true for m2; the reload below sets it to false
        // for m2 as well.
        notifications.insertAllBroadcastMessage(Arrays.asList(
                new BroadcastMessage(1L, "m1", "2099/01/01 00:00:00", false, null, "2024/01/01 00:00:00", "one", null),
                new BroadcastMessage(2L, "m2", "2099/01/01 00:00:00", true, null, "2024/02/01 00:00:00", "two", null)));
        // a reloaded message replaces the stored one
        notifications.insertAllBroadcastMessage(Collections.singletonList(
                new BroadcastMessage(2L, "m2", "2099/01/01 00:00:00", false, null, "2024/02/01 00:00:00", "two", null)));
        // Both messages now have the flag false, and the count is 2; m2, the one with the later
        // timestamp, comes first.
        assertEquals(2, notifications.queryBroadcastMessageCount());
        assertEquals("m2", notifications.queryBroadcastMessage().get(0).getMessageId());

        notifications.insertAllCSMessage(Arrays.asList(
                new CSMessage(1L, "66000001", "r1", false, "c1", "a", "2024/01/01 00:00:00", "BILL", "t"),
                new CSMessage(2L, "66000001", "r2", true, "c2", "b", "2024/01/02 00:00:00", "BILL", "t"),
                new CSMessage(3L, "66000002", "r3", false, "c3", "c", "2024/01/03 00:00:00", "BILL", "t")));
        // Only 66000001's rows count, and of those only r1, whose flag is false, giving 1; c2, the
        // one with the later timestamp, is listed first.
        assertEquals(1, notifications.queryCSMessageCount("66000001"));
        assertEquals("c2", notifications.queryCSMessage("66000001").get(0).getMessageId());
        // Deleting 66000001's messages leaves only 66000002's one.
        notifications.deleteCurrentNumberCSMessage("66000001");
        assertEquals(1, notifications.queryAllCSMessage().size());
    }

    private static Users user(String number) {
        Users user = new Users();
        user.setAccountNum(number);
        return user;
    }
}
