/*
 * Defines the home screen contract. The presenter fetches membership, promotions, notifications,
 * app version and init data, banners, the bill, data usage, apps, appointments, nearby merchants,
 * wifi spots and the barring list. The view has a display or error callback for these results. Two
 * presenter methods return unread counts directly as ints, and one view method returns a string,
 * so not every exchange is a one-way void call.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.model.json.response.AppVersionStatusResponse;
import com.talmetec.model.json.response.CreateCalendarResponse;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.model.json.response.GetMyAppointmentResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.model.json.response.WifiDistanceResponse;
import com.talmetec.model.response.GetMerchantNearByEnvelope;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView<Presenter> {
        /**
         * Takes no arguments, so the view receives no detail about why the bill request failed.
         */
        void getBillError();
        /**
         * The only view method that returns a value; it maps an int resource id to a name string
         * for the presenter.
         */
        String getResourceName(int resourceId);
        void showMemberShip(GetMemberPointsResponse memberPointsResponse);

        void showNearbyFavorable(ImagePromotionByTierResponse imagePromotionByTierResponse);

        void showNewNotifition(NewNotificationsResponse response);

        void updateAppVersion(AppVersionStatusResponse response);

        void onAppinit(List<GetNewAppInitDataResponse.CustShortcutBean> list);

        void onAppinitService();

        void showCalendarDetailInfo(CreateCalendarResponse response);

        /**
         * Home and middle banners receive lists of Ads, while the float banner receives a single
         * Ads item.
         */
        void showHomeBanner(List<Ads> adsList);

        void showFloatBanner(Ads ads);
        void showMiddleBanner(List<Ads> adsList);

        void showBill(MobileBillSummaryResponse response);

        /**
         * Prepaid usage arrives as DataUsageResponse.UsageInfo, while showDataUsage takes a free
         * unit info from a different response, so the two paths use different models.
         */
        void showPrepaidDataUsage(DataUsageResponse.UsageInfo usageInfo);

        void showDataUsage(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo planList);

        void showDataUsageError();

        void showMyApps(List<AllAppsModel> myApps);

        void showAppointment(GetMyAppointmentResponse getMyAppointmentResponse);

        /**
         * Called instead of showAppointment when there is nothing to show, so the view does not
         * need to check for an empty response.
         */
        void onNoneAppointment();

        void showNearbyMerchants(List<GetMerchantNearByEnvelope.Return> nearByMerchants);

        void showBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerList);

        void showWifiMap(WifiDistanceResponse wifis);
    }

    interface Presenter extends BasePresenter {

        /**
         * Returns the count synchronously, unlike the void fetch methods, and takes the language
         * as a filter.
         */
        int getUnreadMessageCount(String language);

        void getMemberShip();

        void getNearbyFavorable();

        /**
         * The second argument is named get and is a plain String.
         */
        void getNewNotifitions(String accountNum, String get);

        void updateAppVersion();

        /**
         * Whether the app was updated is passed in by the caller, along with the user preference,
         * the user id and the current version string.
         */
        void getAppInit(boolean isAppUpdated, String preferenceUser, String userId, String currentVersion);

        void createCalendarDetailInfo();

        /**
         * Takes an UpdateAds entity, a separate type from the Ads that showFloatBanner displays.
         */
        void updateFloatAds(UpdateAds ads);

        void getHomeBanner(String bannerType);

        /**
         * Returns the count directly with no arguments.
         */
        int getUnreadBroadcastNotifitionsCount();

        /**
         * Takes no arguments; any failure is reported through the view's getBillError.
         */
        void getBill();
        /**
         * 流量使用信息
         */
        void getUsage(String mobileNumber);

        void getDataUsage(String servNumber);
        /**
         * 通话流量
         */
        void getPrepaidDataUsage(String serviceNumber);

        void getMyApps(String currentAccNumber);

        void getAppointment(String tel);

        /**
         * Latitude, longitude and radius are strings, and the caller formats them.
         */
        void getNearbyMerchants(String latitude,String longitude,String radius);
        /**
         * 获取附近wifi
         */
        void getWifiMap(String Latitude, String Longitude, String distance);

        /**
         * 获取封锁列表
         */
        void getOfferStatusBarringList();
    }
}
