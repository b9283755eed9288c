/*
 * Builds the app launcher lists for one screen: a sectioned catalogue of every app and a user's
 * own home shortcuts. Class initialisation merges parallel per-section arrays (name string, icon,
 * activity class name, app code) and the AppFunction lists into the static appsList map keyed by
 * code. Those AllAppsModel objects are shared by every presenter and are changed in place by
 * showApps. The first constructor turns server shortcut ids into flags and URLs that decide which
 * catalogue and home entries appear. getMyApps reads saved or default rows through AppsServices,
 * updateMyApps writes the edited order back, and checkID and getLoyaltyServiceInfo run network
 * calls whose results reach the view on the main thread.
 */
package com.talmetec.presenter.apps;

import android.app.Activity;
import android.text.TextUtils;

import com.talmetec.C;
import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.apps.AllAppsContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Apps;
import com.talmetec.db.service.AppsServices;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.model.apps.AppFunction;
import com.talmetec.common.model.simservice.PortalWebViewBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.Base64;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AllAppsPresenter extends CommonPresenter implements AllAppsContract.Presenter {
    /**
     * String resource ids of apps made unclickable for a prepaid (MOB_PREPD) user. setAppClickable
     * compares them by the name mView.getResourceName returns for each id, so entries here must be
     * string resources whose names equal the names held for the models.
     */
    public static final int[] prepaidDisableClickApps = {
            R.string.title_bill_payment,
            R.string.title_bill_notify,
            R.string.title_cross_origin_service,
            R.string.title_mobile_data_serve,
            R.string.title_check_usage,
            R.string.title_data_usage_detail,
            R.string.title_entertrainment
    };

    /**
     * Unclickable apps for postpaid (MOB_PSTPD) users; setAppClickable also applies this list to
     * every product type other than prepaid once a guid is present.
     */
    public static final int[] postpaidDisableClickApps = {
            R.string.title_check_balance_and_usage,
            R.string.title_service_apply,
            R.string.title_cross_prepaid_service,
    };

    /**
     * Apps that setAppIsNeedLogin marks as needing login, matched by resource name. An app may sit
     * in this list and a disable list at once, as title_bill_notify does for prepaid users.
     */
    public static final int[] mustLoginApps = {
            R.string.title_bill_notify,
            R.string.title_mobile_data_serve,
            R.string.title_check_usage,
            R.string.title_data_usage_detail,
            R.string.title_check_balance_and_usage,
            R.string.title_entertrainment,
            R.string.title_macau_duck,
            R.string.jos_title_jos_apply,
    };

    /**
     * Bill section. Each section uses four parallel arrays (appsN, resourceIdN, activitiesN,
     * appsCodeN) read by the same index. The static block loops up to appsN.length, so a sibling
     * array shorter than appsN throws ArrayIndexOutOfBoundsException during class initialisation.
     */
    private static final int[] apps1 = {//Bill
            R.string.title_bill_payment,
            R.string.msg_check_others_bill,
            R.string.title_charge_record,
    };

    /**
     * Member section. showApps skips three entries of this array by position counted from the end,
     * so inserting or reordering entries here changes which app each of those checks hides.
     */
    private static final int[] apps2 = {//Member
            R.string.title_member,
            R.string.title_check_other_members,
            R.string.msg_member_register,
            R.string.title_gift_check,
            R.string.title_latest_membership_privileges,
            R.string.title_vip,
    };

    /**
     * Mobile pay section; showApps lists all seven entries without extra filtering.
     */
    private static final int[] apps3 = {//Mobile Pay Service
            R.string.title_cross_origin_service,
            R.string.title_mobile_data_serve,
            R.string.title_bill_manage,
            R.string.title_check_usage,
            R.string.title_mobile_charge_service,
            R.string.title_data_usage_detail,
            R.string.title_idd_international_call,
    };

    /**
     * Prepaid section. showApps hides one entry by its position, length - 2, so its place in the
     * array must not move.
     */
    private static final int[] apps4 = {//Prepaid
            R.string.title_check_balance_and_usage,
            R.string.title_prepaid_charge,
            R.string.title_service_apply,
            R.string.title_query_service,
            R.string.title_buy_prepaid_realname,
            R.string.title_cross_prepaid_service,
    };

    /**
     * Net service section; three entries share InterServiceLoginActivity and are told apart only
     * by their app code and name.
     */
    private static final int[] apps9 = {//Net service
            R.string.title_apply_internet,
            R.string.title_update_contact_info,
            R.string.title_entertrainment_internet,
            R.string.title_plan_search,
            R.string.title_router_butler,
            R.string.title_macau_duck,
    };

    private static final int[] apps8 = {
    };

    /**
     * Codes for the bill section. getValue of each becomes the key in appsList and the appId on
     * the model, so a code repeated across sections would let the later section's model replace
     * the earlier one.
     */
    private static final APP_CODE[] appsCode1 = {//Bill
            APP_CODE.CMB,
            APP_CODE.OSB,
            APP_CODE.OPR,
    };

    private static final APP_CODE[] appsCode2 = {//Member
            APP_CODE.MEM,
            APP_CODE.OMEM,
            APP_CODE.NMEM,
            APP_CODE.BPR,
            APP_CODE.CUST,
            APP_CODE.VIP
    };

    private static final APP_CODE[] appsCode3 = {//Mobile Pay Service
            APP_CODE.DRS,
            APP_CODE.MBD,
            APP_CODE.DSM,
            APP_CODE.CUSG,
            APP_CODE.VAS,
            APP_CODE.DDUE,
            APP_CODE.IDD
    };

    private static final APP_CODE[] appsCode4 = {//Prepaid
            APP_CODE.PUSG,
            APP_CODE.PCR,
            APP_CODE.PVAS,
            APP_CODE.PSVC,
            APP_CODE.RNR,//Re-Name Registration
            APP_CODE.PREPAIDROAMING
    };

    private static final APP_CODE[] appsCode9 = {//NET Service
            APP_CODE.FBB,
            APP_CODE.CON,
            APP_CODE.PLAY,
            APP_CODE.PLAN,
            APP_CODE.ROUTER,
            APP_CODE.MDK,
    };

    private static final APP_CODE[] appsCode8 = {
    };

    /**
     * Fallback home row used by getMyAppsList when no saved or default rows exist. It is read by
     * index together with DefaultHomeAppsNames, DefaultHomeResourceId and DefaultHomeActivities,
     * so all four must keep nine entries in the same order.
     */
    public static final APP_CODE[] DefaultHomeAppsCode = {
            APP_CODE.OSCP,//綜合申辦
            APP_CODE.CMB,//賬單查詢
            APP_CODE.MBD,//流量查詢
            APP_CODE.RNR,//重新登記
            APP_CODE.MEM,
            APP_CODE.PCR,//手機儲值
            APP_CODE.WIFI,//Wi-Fi上網服務
            APP_CODE.TICKET,//天天輕鬆拿票
            APP_CODE.ENQ,//號碼查詢
    };

    public static final int[] DefaultHomeAppsNames = {
            R.string.title_comprehensive_apply,
            R.string.title_bill_payment,
            R.string.title_mobile_data_serve,
            R.string.title_buy_prepaid_realname,
            R.string.title_member,
            R.string.title_prepaid_charge,
            R.string.title_wifi_service,
            R.string.title_ticket_easy,
            R.string.title_query_mobile_data
    };

    public static final int[] DefaultHomeResourceId = {
            R.drawable.ic_syn_apply,
            R.drawable.ic_bill_check,
            R.drawable.ic_phone_bill,
            R.drawable.ic_prepaid_realname,
            R.drawable.ic_member_ship,
            R.drawable.ic_prepaid_appreciation,
            R.drawable.ic_wifi,
            R.drawable.ic_take_ticket,
            R.drawable.ic_phone_check
    };

    /**
     * Activities are fully qualified class-name strings rather than Class objects; the models only
     * carry them, and nothing in this class resolves them.
     */
    public static final String[] DefaultHomeActivities = {
            "com.talmetec.ui.service.ApplyComprehensiveActivity",
            "com.talmetec.ui.bill.BillCheckListActivity",
            "com.talmetec.ui.data.MobileDataActivity",
            "",
            "com.talmetec.ui.member.MyMemberActivity",
            "com.talmetec.ui.service.PrepaidCardReloadActivity",
            "com.talmetec.ui.wifi.WifiServiceContentActivity",
            "com.talmetec.ui.ticket.TicketServiceActivity",
            "com.talmetec.ui.service.LocalMobileActivity",
    };

    private static final String[] activities1 = {
            "com.talmetec.ui.bill.BillCheckListActivity",
            "com.talmetec.ui.bill.OtherBillActivity",
            "com.talmetec.ui.bill.PayRecordActivity"
    };

    /**
     * CommonWebViewActivity serves both msg_member_register and
     * title_latest_membership_privileges, so the app code, not the activity, distinguishes those
     * two apps.
     */
    private static final String[] activities2 = {
            "com.talmetec.ui.member.MyMemberActivity",
            "com.talmetec.ui.member.MemberVipLoginActivity",
            "com.talmetec.ui.common.CommonWebViewActivity",
            "com.talmetec.ui.gift.GiftListActivity",
            "com.talmetec.ui.common.CommonWebViewActivity",
            "com.talmetec.ui.account.VipActivity"
    };

    private static final String[] activities3 = {
            "com.talmetec.ui.data.DataRoamingServiceActivity",
            "com.talmetec.ui.data.MobileDataActivity",
            "com.talmetec.ui.data.DataServiceManageActivity",
            "com.talmetec.ui.data.CheckDataUsageActivity",
            "com.talmetec.ui.service.MobileChargeActivity",
            "com.talmetec.ui.data.DataUsageDetailActivity",
            "com.talmetec.ui.common.CommonWebViewActivity"
    };

    private static final String[] activities4 = {
            "com.talmetec.ui.data.CheckDataUsageActivity",
            "com.talmetec.ui.service.PrepaidCardReloadActivity",
            "com.talmetec.ui.service.ServiceApplyActivity",
            "com.talmetec.ui.service.ServiceQueryActivity",
            "com.talmetec.ui.common.CommonWebViewActivity",
            "com.talmetec.ui.data.PrepaidDataRoamingServiceActivity"
    };

    private static final String[] activities8 = {
    };

    private static final String[] activities9 = {
            "com.talmetec.ui.service.ApplyInternetActivity",
            "com.talmetec.ui.home.InterServiceLoginActivity",
            "com.talmetec.ui.home.InterServiceLoginActivity",
            "com.talmetec.ui.home.InterServiceLoginActivity",
            "com.talmetec.ui.common.CommonWebViewActivity",
            "com.talmetec.ui.other.macauduck.MacauDuckActivity"
    };

    /**
     * Icons may repeat: the first two bill apps both use ic_bill_check.
     */
    private static final int[] resourceId1 = {
            R.drawable.ic_bill_check,
            R.drawable.ic_bill_check,
            R.drawable.ic_pay_fee_check
    };

    private static final int[] resourceId2 = {
            R.drawable.ic_member_ship,
            R.drawable.ic_other_member_ship,
            R.drawable.ic_member_ship,
            R.drawable.ic_gift_check,
            R.drawable.ic_member_offer,
            R.drawable.ic_no1
    };

    private static final int[] resourceId3 = {
            R.drawable.ic_roam_serve,
            R.drawable.ic_phone_bill,
            R.drawable.ic_bill_manage,
            R.drawable.ic_usage_check,
            R.drawable.ic_appreciation_serve,
            R.drawable.ic_data_usage_check,
            R.drawable.ic_idd_check
    };

    private static final int[] resourceId4 = {
            R.drawable.ic_blance_check,
            R.drawable.ic_prepaid_appreciation,
            R.drawable.ic_apply_appreciation,
            R.drawable.ic_check_serve,
            R.drawable.ic_prepaid_realname,
            R.drawable.ic_roam_serve
    };

    private static final int[] resourceId8 = {
    };

    private static final int[] resourceId9 = {
            R.drawable.ic_apply_ray,
            R.drawable.icon_update_contact,
            R.drawable.icon_entertainment,
            R.drawable.ic_check_serve,
            R.drawable.icon_router_butler,
            R.drawable.ic_macau_duck,
    };

    /**
     * Wi-Fi section. Unlike the numbered arrays, each AppFunction bundles code, name, icon and
     * activity in one object, so these entries cannot drift out of step with one another.
     */
    private static final List<AppFunction> appFunctions5 = new ArrayList<>();

    static {
        appFunctions5.clear();
        appFunctions5.add(new AppFunction(APP_CODE.WIFI, R.string.title_wifi_service, R.drawable.ic_wifi, "com.talmetec.ui.wifi.WifiServiceContentActivity"));
        // WIFIURL always enters the catalogue map, but showApps drops it from the list unless
        // shortcut id 4 set wifiPlatForm.
        appFunctions5.add(new AppFunction(APP_CODE.WIFIURL, R.string.title_wifi_service_platform, R.drawable.ic_wifi_plat, "com.talmetec.ui.common.CommonWebViewActivity"));

    }

    /**
     * Other services section, shown by showApps in this order and followed by the portal JOS and
     * eSIM entries when present.
     */
    private static final List<AppFunction> appFunctions6 = new ArrayList<>();

    static {
        appFunctions6.clear();
        appFunctions6.add(new AppFunction(APP_CODE.LARD, R.string.title_local_and_roaming_data, R.drawable.ic_syn_apply, "com.talmetec.ui.service.ApplyComprehensiveActivity"));
        appFunctions6.add(new AppFunction(APP_CODE.STAR, R.string.title_entertrainment, R.drawable.icon_entertainment, "com.talmetec.ui.service.PackageServiceActivity"));
        appFunctions6.add(new AppFunction(APP_CODE.PTN, R.string.title_collaboration_platforms, R.drawable.ic_partner, "com.talmetec.ui.discover.CooperationPlatformActivity"));
        appFunctions6.add(new AppFunction(APP_CODE.OSCP, R.string.title_comprehensive_apply, R.drawable.ic_syn_apply, "com.talmetec.ui.common.CommonWebViewActivity"));
    }

    private static final List<AppFunction> appFunctions7 = new ArrayList<>();

    static {
        appFunctions7.clear();

        appFunctions7.add(new AppFunction(APP_CODE.TICKET, R.string.title_ticket_easy, R.drawable.ic_take_ticket, "com.talmetec.ui.ticket.TicketServiceActivity"));
        // C.Config.MiniTheatreShow is read once, when the class is initialised, so changing it
        // later neither adds nor removes THEATRE from appFunctions7 or appsList.
        if (C.Config.MiniTheatreShow) {
            appFunctions7.add(new AppFunction(APP_CODE.THEATRE, R.string.title_mini_theatre, R.drawable.ic_mini_theatre, "com.talmetec.ui.minitheatre.MiniTheatreServiceActivity"));
        }
        appFunctions7.add(new AppFunction(APP_CODE.MSE, R.string.title_maintain_status, R.drawable.ic_maintain, "com.talmetec.ui.service.MaintainServiceActivity"));
        appFunctions7.add(new AppFunction(APP_CODE.CVM, R.string.title_ctm_vending, R.drawable.ic_vending, "com.talmetec.ui.home.NearVendingActivity"));
        appFunctions7.add(new AppFunction(APP_CODE.MARKET, R.string.msg_market_info, R.drawable.ic_discover_market, "com.talmetec.ui.account.MacaoMarketActivity"));
    }


    // All apps keyed by app code
    public static final Map<String, AllAppsModel> appsList = new HashMap<>();

    static {
        // Static initialisers run in textual order, so this block sees the arrays and the three
        // filled AppFunction lists above; placed earlier it would copy empty lists. Every model
        // built here has isTitle false and carries its code as appId, and the section flags are
        // applied later in showApps.
        List<AppFunction> allAppFunction = new ArrayList<>();
        allAppFunction.addAll(appFunctions5);
        allAppFunction.addAll(appFunctions6);
        allAppFunction.addAll(appFunctions7);
        AllAppsModel allAppsModel;
        // Index i of appsN, resourceIdN, activitiesN and appsCodeN forms one model stored under
        // appsCodeN[i].getValue(). For i = 0 here that is title_bill_payment, ic_bill_check and
        // BillCheckListActivity under the key "CMB".
        for (int i = 0; i < apps1.length; i++) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(apps1[i]);
            allAppsModel.setIconResourceId(resourceId1[i]);
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(activities1[i]);
            allAppsModel.setAppId(appsCode1[i].getValue());
            appsList.put(appsCode1[i].getValue(), allAppsModel);
        }
        for (int i = 0; i < apps2.length; i++) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(apps2[i]);
            allAppsModel.setIconResourceId(resourceId2[i]);
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(activities2[i]);
            allAppsModel.setAppId(appsCode2[i].getValue());
            appsList.put(appsCode2[i].getValue(), allAppsModel);
        }
        for (int i = 0; i < apps3.length; i++) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(apps3[i]);
            allAppsModel.setIconResourceId(resourceId3[i]);
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(activities3[i]);
            allAppsModel.setAppId(appsCode3[i].getValue());
            appsList.put(appsCode3[i].getValue(), allAppsModel);
        }
        for (int i = 0; i < apps4.length; i++) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(apps4[i]);
            allAppsModel.setIconResourceId(resourceId4[i]);
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(activities4[i]);
            allAppsModel.setAppId(appsCode4[i].getValue());
            appsList.put(appsCode4[i].getValue(), allAppsModel);
        }
        // Entries from the Wi-Fi, other and shop lists join the same map, so showApps looks every
        // section up by code in the same way.
        for (AppFunction fun : allAppFunction) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(fun.getStringRes());
            allAppsModel.setIconResourceId(fun.getDrawableRes());
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(fun.getActivityPkg());
            allAppsModel.setAppId(fun.getCode().getValue());
            appsList.put(fun.getCode().getValue(), allAppsModel);
        }

        for (int i = 0; i < apps8.length; i++) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(apps8[i]);
            allAppsModel.setIconResourceId(resourceId8[i]);
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(activities8[i]);
            allAppsModel.setAppId(appsCode8[i].getValue());
            appsList.put(appsCode8[i].getValue(), allAppsModel);
        }
        for (int i = 0; i < apps9.length; i++) {
            allAppsModel = new AllAppsModel();
            allAppsModel.setStringResId(apps9[i]);
            allAppsModel.setIconResourceId(resourceId9[i]);
            allAppsModel.setTitle(false);
            allAppsModel.setActivity(activities9[i]);
            allAppsModel.setAppId(appsCode9[i].getValue());
            appsList.put(appsCode9[i].getValue(), allAppsModel);
        }
    }

    /**
     * Set only by the first constructor; getMyApps, showApps and the two setApp helpers call
     * through it.
     */
    private AllAppsContract.View mView;
    private AppsServices mAppsServices;
    private Activity activity;
    private CommonElements mCommonElements;
    /**
     * URLs from the customer shortcuts, left as empty strings when the matching id is absent; the
     * getters below return them as stored.
     */
    private String buyPrepaidUrl = "";
    private String latestMembershipUrl = "";
    private String releaNameUrl = "";
    private String wifiPlatFormUrl = "";
    private String registerMemberUrl = "";

    /**
     * Each flag means its shortcut id was received: 1 buyPrepaidCard, 2
     * latestMembershipPrivileges, 3 releaName, 4 wifiPlatForm, 6 registerMember. They gate entries
     * in getMyApps and showApps.
     */
    private boolean buyPrepaidCard;
    private boolean latestMembershipPrivileges;
    private boolean releaName;
    private boolean wifiPlatForm;
    private boolean registerMember;

    /**
     * Stores the view, activity and a new AppsServices, then reads the optional shortcut list
     * once; the flags are not changed anywhere else afterwards.
     */
    public AllAppsPresenter(Activity activity, AllAppsContract.View view,
                            DaoSession daoSession, CommonElements mCommonElements,
                            List<GetNewAppInitDataResponse.CustShortcutBean> custShortcut) {
        super(view, mCommonElements);
        this.mView = view;
        this.activity = activity;
        // AppsServices wraps the DAO session and holds the home-app rows that getMyApps reads and
        // updateMyApps writes.
        this.mAppsServices = new AppsServices(daoSession);
        this.mCommonElements = mCommonElements;
        // Each bean is tested against every id rather than with else-if, and a later bean with the
        // same id overwrites the URL, so the last one wins; ids other than 1, 2, 3, 4 and 6 are
        // ignored. Example: beans with ids "2" and "6" set latestMembershipPrivileges and
        // registerMember and leave the other three flags false.
        if (null != custShortcut && custShortcut.size() > 0) {
            for (GetNewAppInitDataResponse.CustShortcutBean shortcutBean : custShortcut) {
                if ("1".equals(shortcutBean.getCustShortcutId())) {
                    buyPrepaidCard = true;
                    buyPrepaidUrl = shortcutBean.getCustShortcutURL();
                }
                if ("2".equals(shortcutBean.getCustShortcutId())) {
                    latestMembershipPrivileges = true;
                    latestMembershipUrl = shortcutBean.getCustShortcutURL();
                }
                if ("3".equals(shortcutBean.getCustShortcutId())) {
                    releaName = true;
                    releaNameUrl = shortcutBean.getCustShortcutURL();
                }
                if ("4".equals(shortcutBean.getCustShortcutId())) {
                    wifiPlatForm = true;
                    wifiPlatFormUrl = shortcutBean.getCustShortcutURL();
                }

                if ("6".equals(shortcutBean.getCustShortcutId())) {
                    registerMember = true;
                    registerMemberUrl = shortcutBean.getCustShortcutURL();
                }
            }
        } else {
            // With no shortcuts, four flags are reset here; registerMember keeps its default of
            // false.
            buyPrepaidCard = false;
            latestMembershipPrivileges = false;
            releaName = false;
            wifiPlatForm = false;
        }
        // Registered only after the flags and URLs are set, so anything the view calls from
        // setPresenter already sees them.
        view.setPresenter(this);
    }

    /**
     * Only passes the view and common elements to the superclass; the shortcut flags stay false
     * and the URLs stay empty.
     */
    public AllAppsPresenter(BaseView view, CommonElements mCommonElements) {
        super(view, mCommonElements);
    }

    /**
     * Returns the URL from shortcut id 1, or an empty string when that id was not received.
     */
    public String getBuyPrepaidUrl() {
        return buyPrepaidUrl;
    }

    public String getLatestMembershipUrl() {
        return latestMembershipUrl;
    }

    public String getReleaNameUrl() {
        return releaNameUrl;
    }

    public String getWifiPlatFormUrl() {
        return wifiPlatFormUrl;
    }

    public String getRegisterMemberUrl() {
        return registerMemberUrl;
    }

    @Override
    public void start() {
    }

    @Override
    public void checkID(String customerId) {
        // Common device and app fields go on each request; checkID and getLoyaltyServiceInfo build
        // the same set and differ in the operation name and member fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // moduleName, methodName and apiName all carry the same operation name, and apiVersion is
        // fixed at 1.8.0 for this call.
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "checkLoyMemberId");
        params.put("methodName", "checkLoyMemberId");
        params.put("apiName", "checkLoyMemberId");
        params.put("memberId", commonElements.getMemberId());
        // The raw customerId is Base64-encoded before sending, while memberId is passed exactly as
        // commonElements holds it.
        params.put("customerId", Base64.encode(customerId));

        // The same tag string goes to cancel and addRequest, so the two must be changed together.
        cancel("checkLoyMemberId");
        addRequest("checkLoyMemberId", (WsdlCallbackWrapper<BaseResponse>)
                RequestManager.getInstance().getJsonCtmService()
                        .getCheckLoyMemberId(params)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<BaseResponse, BaseResponse>() {
                            // Runs on the io scheduler, since subscribeOn precedes it and
                            // observeOn follows it. Throwing here turns a non-success status into
                            // an error for the subscriber instead of a call to onSuccess.
                            @Override
                            public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                                if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                                    // Known failure codes get their own messages: 937 reports a
                                    // changed bonus member, 976 and 998 both report an incorrect
                                    // id, and 996 builds its text from the server message through
                                    // getMessage_996. For example a status whose code is 998
                                    // becomes RequestErrorException(998, the
                                    // msg_gift_detail_incorrect_id text).
                                    if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 937) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 976) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),
                                                WsdlReturnCode.getMessage_996(view, baseResponse.getMessage()));
                                    } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                                    } else {
                                        // Any other failing code uses the resource message
                                        // WsdlReturnCode maps for that status.
                                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                                    }
                                }

                                return baseResponse;
                            }

                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                            // Called on the main thread because of observeOn; the inherited view
                            // field is cast to AllAppsContract.View to reach checkIDResult.
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                ((AllAppsContract.View) AllAppsPresenter.this.view).checkIDResult(response);
                            }
                        }));
    }

    @Override
    public void getMyApps(String number) {
        // myAppsList is what showMyApps receives; apps holds the stored rows it is built from.
        List<AllAppsModel> myAppsList = new ArrayList<>();

        List<Apps> apps = new ArrayList<>();
        // Source order: with a number, that number's saved home apps, else the default home rows,
        // else nothing; without a number, only the default home rows. Example: an empty number and
        // a default-row count of zero leave apps empty, which leads to the built-in fallback
        // below.
        if (!TextUtils.isEmpty(number))
            if (mAppsServices.countHomeApps(number) > 0)
                apps = mAppsServices.getHomeApps(number);
            else if (mAppsServices.countDefaultHomeAPPs() > 0)
                apps = mAppsServices.getDefaultHomeApps();
            else
                ;
        else if (mAppsServices.countDefaultHomeAPPs() > 0)
            apps = mAppsServices.getDefaultHomeApps();

        // Rows are dropped, not disabled, when their condition fails: VIP needs a VIP user, CUST
        // needs shortcut 2, PPC needs shortcut 1 and RNR needs shortcut 3. Every other app id
        // passes.
        for (Apps app : apps) {
            if (("VIP".equals(app.getAppId()) && !mCommonElements.isUserIsVip())) {
                //1. 非BonusMember
            } else if ("CUST".equals(app.getAppId()) && !latestMembershipPrivileges) {
                //2. 没有最新会员优惠
            } else if ("PPC".equals(app.getAppId()) && !buyPrepaidCard) {
                //3. 没有购买预付码
            } else if ("RNR".equals(app.getAppId()) && !releaName) {
                //4. 没有预付信息登记
            } else {
                AllAppsModel myAppsModel = new AllAppsModel();
                // Stored rows keep resource names, not ids; getStringIdByName and getIconResId
                // resolve them by reflection and fall back to app_name and ic_service when a name
                // no longer exists.
                myAppsModel.setStringResId(getStringIdByName(app.getAppNameStrId()));
                myAppsModel.setIconResourceId(getIconResId(app.getAppIconId()));
                myAppsModel.setActivity(app.getActivity());
                myAppsModel.setAppId(app.getAppId());
                // The stored name is compared with mView.getResourceName of the list ids; rows
                // written by updateMyApps match because they were saved from that same method.
                setAppClickable(app.getAppNameStrId(), myAppsModel);
                setAppIsNeedLogin(app.getAppNameStrId(), myAppsModel);
                myAppsList.add(myAppsModel);
            }
        }

        // The fallback depends on how many rows were read, not on how many survived the filter, so
        // stored rows that are all filtered out give an empty list rather than the defaults.
        if (apps.size() == 0) {
            myAppsList.addAll(getMyAppsList(mView));
        }
        mView.showMyApps(myAppsList);
    }

    /**
     * Builds the nine built-in home apps from the four DefaultHome arrays with the same clickable
     * and login checks as stored rows; the shortcut and VIP filters of getMyApps are not applied
     * here.
     */
    private List<AllAppsModel> getMyAppsList(BaseView view) {
        List<AllAppsModel> myAppsList = new ArrayList<>();
        for (int i = 0; i < DefaultHomeAppsNames.length; i++) {
            AllAppsModel myAppsModel = new AllAppsModel();
            myAppsModel.setStringResId(DefaultHomeAppsNames[i]);
            myAppsModel.setIconResourceId(DefaultHomeResourceId[i]);
            myAppsModel.setActivity(DefaultHomeActivities[i]);
            myAppsModel.setAppId(DefaultHomeAppsCode[i].getValue());
            // Names come from mView.getResourceName so they compare the same way as the stored
            // names in getMyApps.
            setAppClickable(mView.getResourceName(DefaultHomeAppsNames[i]), myAppsModel);
            setAppIsNeedLogin(mView.getResourceName(DefaultHomeAppsNames[i]), myAppsModel);
            myAppsList.add(myAppsModel);
        }
        return myAppsList;
    }

    @Override
    public void getAppsList() {
        // Uses the portal entries held by the application object; an empty list only leaves out
        // the portal-driven entries.
        List<PortalWebViewBean> portalBeans = CTMApplication.getAppContext().getPortalWebViewBeanList();
        showApps(portalBeans);
    }

    /**
     * Builds the flat catalogue: a title row, then that section's apps from appsList, for Bill,
     * Member, Mobile Pay, Prepaid, Net Service, Wi-Fi, Other and Shop in that order, with
     * portal-driven entries appended after Wi-Fi and Other.
     */
    private void showApps(final List<PortalWebViewBean> dataList) {
        List<AllAppsModel> allAppsList = new ArrayList<>();
        AllAppsModel allAppModel = null;
        PortalWebViewBean bean = null;
        // Portal names use the Chinese text only when the language code is exactly "C"; any other
        // value picks the English text.
        final boolean chinese = "C".equals(CTMApplication.getAppContext().getCommonElements().getLang());

        // Holders for the three portal-driven entries; each stays null unless a visible bean with
        // that code is found, and a later matching bean replaces an earlier one.
        AtomicReference<AllAppsModel> joinJosApply = new AtomicReference<>();//Join JOS Apply
        AtomicReference<AllAppsModel> esim = new AtomicReference<>();//eSIM
        AtomicReference<AllAppsModel> wifidayPassManage = new AtomicReference<>();//Wi-Fi day pass

        if (CodeUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                bean = dataList.get(i);
                // show 0 always hides a bean, 2 shows it only to a logged-in user, and any other
                // value shows it.
                if (bean.getShow() == 0) {
                    continue;
                } else if (bean.getShow() == 2) {
                    if (!CTMApplication.getAppContext().isLogin()) {
                        continue;
                    }
                }

                // Only the ESIM, WIFIDAYPASS and JOS codes are used; beans with other codes are
                // read and ignored. For these entries the activity field holds the bean's URL and
                // the name is set directly instead of a string resource id.
                if (bean.getCode().equals(APP_CODE.ESIM.getValue())) {
                    allAppModel = new AllAppsModel();
                    allAppModel.setName(chinese ? bean.getZh() : bean.getEn());
                    allAppModel.setIconResourceId(R.drawable.ic_syn_apply);
                    allAppModel.setActivity(bean.getUrl());
                    allAppModel.setAppId(bean.getCode());
                    allAppModel.setClickable(true);
                    esim.set(allAppModel);
                } else if (bean.getCode().equals(APP_CODE.WIFIDAYPASS.getValue())) {
                    allAppModel = new AllAppsModel();
                    allAppModel.setName(chinese ? bean.getZh() : bean.getEn());
                    allAppModel.setIconResourceId(R.drawable.ic_wifi_day_pass);
                    allAppModel.setActivity(bean.getUrl());
                    allAppModel.setAppId(bean.getCode());
                    allAppModel.setClickable(true);
                    wifidayPassManage.set(allAppModel);
                } else if (bean.getCode().equals(APP_CODE.JOS.getValue())) {
                    allAppModel = new AllAppsModel();
                    allAppModel.setName(chinese ? bean.getZh() : bean.getEn());
                    allAppModel.setIconResourceId(R.drawable.ic_apply_jos);
                    allAppModel.setActivity(bean.getUrl());
                    allAppModel.setAppId(bean.getCode());
                    allAppModel.setClickable(true);
                    joinJosApply.set(allAppModel);
                }
            }
        }

        //Title Bill Part
        AllAppsModel titleModel1 = new AllAppsModel();
        // Title rows are separate models with isTitle true and an empty appId, so they never match
        // an app key.
        titleModel1.setAppId("");
        titleModel1.setStringResId(R.string.title_bill);
        titleModel1.setTitle(true);
        allAppsList.add(titleModel1);
        for (int i = 0; i < apps1.length; i++) {
            // This is the shared instance from the static appsList, so setEditAble and the
            // clickable and login flags are written onto an object every presenter sees, and the
            // current user's product type decides them until the next call.
            AllAppsModel model = appsList.get(appsCode1[i].getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(apps1[i]), model);
            setAppIsNeedLogin(mView.getResourceName(apps1[i]), model);
            allAppsList.add(model);
        }

        //Title Member Part
        AllAppsModel titleModel2 = new AllAppsModel();
        titleModel2.setAppId("");
        titleModel2.setStringResId(R.string.title_member);
        titleModel2.setTitle(true);
        allAppsList.add(titleModel2);
        for (int i = 0; i < apps2.length; i++) {

            // Latest membership privileges only when that shortcut is offered
            if (i == apps2.length - 2 && !latestMembershipPrivileges) {
                // apps2 has six entries, so this index is 4, the CUST entry.
                continue;
            }

            // Member registration only when that shortcut is offered
            if (i == apps2.length - 4 && !registerMember) {
                // Index 6 - 4 = 2, the NMEM member-registration entry.
                continue;
            }

            // VIP only for VIP users
            if (i == apps2.length - 1 && !mCommonElements.isUserIsVip()) {
                // Index 5, the VIP entry; getMyApps applies the same rule to saved VIP rows.
                continue;
            }

            AllAppsModel model = appsList.get(appsCode2[i].getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(apps2[i]), model);
            setAppIsNeedLogin(mView.getResourceName(apps2[i]), model);

            allAppsList.add(model);
        }
        //Title Mobile Pay Part
        AllAppsModel titleModel3 = new AllAppsModel();
        titleModel3.setStringResId(R.string.title_mobile_pay_service);
        titleModel3.setTitle(true);
        allAppsList.add(titleModel3);
        for (int i = 0; i < apps3.length; i++) {
            AllAppsModel model = appsList.get(appsCode3[i].getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(apps3[i]), model);
            setAppIsNeedLogin(mView.getResourceName(apps3[i]), model);

            allAppsList.add(model);
        }

        //Title Prepaid Part
        AllAppsModel titleModel4 = new AllAppsModel();
        titleModel4.setAppId("");
        titleModel4.setStringResId(R.string.title_prepaid);
        titleModel4.setTitle(true);
        allAppsList.add(titleModel4);
        for (int i = 0; i < apps4.length; i++) {

            // Shown only when the buy prepaid card shortcut is offered
            if (appsCode4[i] == APP_CODE.PPC && !buyPrepaidCard) {
                continue;
            }

            // Shown only when the real-name registration shortcut is offered
            if (i == apps4.length - 2 && !releaName) {
                // apps4 has six entries, so this index is 4, the RNR real-name entry, matching the
                // RNR rule in getMyApps.
                continue;
            }


            AllAppsModel model = appsList.get(appsCode4[i].getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(apps4[i]), model);
            setAppIsNeedLogin(mView.getResourceName(apps4[i]), model);
            allAppsList.add(model);
        }

        //Title Net Service Part
        AllAppsModel titleModel9 = new AllAppsModel();
        titleModel9.setAppId("");
        titleModel9.setStringResId(R.string.title_net_service_section);
        titleModel9.setTitle(true);
        allAppsList.add(titleModel9);
        for (int i = 0; i < apps9.length; i++) {
            // No net service entry is filtered; each is looked up by code, so every appsCode9
            // value must have been put into appsList by the static block.
            AllAppsModel model = appsList.get(appsCode9[i].getValue());

            model.setEditAble(true);
            setAppClickable(mView.getResourceName(apps9[i]), model);
            setAppIsNeedLogin(mView.getResourceName(apps9[i]), model);

            allAppsList.add(model);
        }

        //Title WIFI Part
        AllAppsModel titleModel5 = new AllAppsModel();
        titleModel5.setAppId("");
        titleModel5.setStringResId(R.string.title_wifi_service);
        titleModel5.setTitle(true);
        allAppsList.add(titleModel5);
        for (AppFunction ui : appFunctions5) {

            // Wi-Fi service platform only when that shortcut is offered
            if (ui.getCode().getValue().equals(APP_CODE.WIFIURL.getValue()) && !wifiPlatForm) {
                continue;
            }

            // Entries are looked up by code rather than built from the AppFunction, so the shared
            // appsList model carries the editable and clickable flags.
            AllAppsModel model = appsList.get(ui.getCode().getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(ui.getStringRes()), model);
            setAppIsNeedLogin(mView.getResourceName(ui.getStringRes()), model);
            allAppsList.add(model);
        }

        // The portal Wi-Fi day pass, if any, follows the Wi-Fi apps in the same section; its
        // clickable state was fixed to true when built and does not pass through setAppClickable.
        if (wifidayPassManage.get() != null) {
            allAppsList.add(wifidayPassManage.get());
        }

        //Title Other Part
        AllAppsModel titleModel6 = new AllAppsModel();
        titleModel6.setAppId("");
        titleModel6.setStringResId(R.string.title_other_services);
        titleModel6.setTitle(true);
        allAppsList.add(titleModel6);
        for (AppFunction ui : appFunctions6) {
            AllAppsModel model = appsList.get(ui.getCode().getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(ui.getStringRes()), model);
            setAppIsNeedLogin(mView.getResourceName(ui.getStringRes()), model);
            allAppsList.add(model);
        }
        // Portal JOS and then eSIM entries close the Other section, in that order, when present.
        if (joinJosApply.get() != null) {
            allAppsList.add(joinJosApply.get());
        }

        if (esim.get() != null) {
            allAppsList.add(esim.get());
        }

        //子主題 Shop
        AllAppsModel titleModel7 = new AllAppsModel();
        titleModel7.setAppId("");
        titleModel7.setStringResId(R.string.title_shop);
        titleModel7.setTitle(true);
        allAppsList.add(titleModel7);
        // The shop section includes THEATRE only if MiniTheatreShow was set when the class loaded.
        for (AppFunction ui : appFunctions7) {
            AllAppsModel model = appsList.get(ui.getCode().getValue());
            model.setEditAble(true);
            setAppClickable(mView.getResourceName(ui.getStringRes()), model);
            setAppIsNeedLogin(mView.getResourceName(ui.getStringRes()), model);
            allAppsList.add(model);
        }

        // The view receives one flat list in which title rows mark where each section begins.
        mView.showAppsList(allAppsList);
    }

    @Override
    public void updateMyApps(String number, List<AllAppsModel> myApps) {
        // Rebuilds the rows for number from the edited list, giving each its position as order and
        // saving icon and name as resource names; updateHomeApps receives the whole list for that
        // number.
        List<Apps> apps = new ArrayList<>();
        int i = 0;
        for (AllAppsModel myAppsModel : myApps) {
            Apps app = new Apps();
            // Order is the zero-based position written as a string, so the first model gets "0"
            // and the tenth gets "9".
            app.setOrder(String.valueOf(i));
            app.setNumber(number);
            app.setActivity(myAppsModel.getActivity());
            // Names rather than ids are stored; getMyApps turns them back into ids with
            // getIconResId and getStringIdByName.
            app.setAppIconId(mView.getResourceName(myAppsModel.getIconResourceId()));
            app.setAppNameStrId(mView.getResourceName(myAppsModel.getStringResId()));
            app.setAppId(myAppsModel.getAppId());
            // Every row written here has type 1.
            app.setType(1);
            apps.add(app);
            i++;
        }
        mAppsServices.updateHomeApps(number, apps);
    }

    /**
     * Its for getting the information for loyalty service request
     *
     * @param servNumber   servNumber
     * @param customerId   customerId
     * @param isSameMember isSameMember
     */
    @Override
    public void getLoyaltyServiceInfo(String servNumber, String customerId, boolean isSameMember) {
        // Same common fields as checkID, but the operation name is CheckMemberLoginReq.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckMemberLoginReq");
        params.put("methodName", "CheckMemberLoginReq");
        params.put("apiName", "CheckMemberLoginReq");

        // For the same member the stored memberId is Base64-decoded and sent with verifyIdFlag
        // "false"; otherwise servNumber and customerId are sent as given with verifyIdFlag "true"
        // and no memberId.
        if (isSameMember) {
            params.put("verifyIdFlag", "false");
            params.put("memberId", new String(Base64.decode(commonElements.getMemberId())));
        } else {
            params.put("verifyIdFlag", "true");
            params.put("servNumber", servNumber);
            params.put("customerId", customerId);
        }

        // Tag shared by cancel and addRequest, as in checkID.
        cancel("CheckMemberLoginReq");
        addRequest("CheckMemberLoginReq",
                (WsdlCallbackWrapper<GetMemberPointsResponse>) RequestManager.getInstance()
                        .getJsonCtmService()
                        .checkMemberLoginReq(params)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                            @Override
                            public GetMemberPointsResponse apply(GetMemberPointsResponse response) throws Exception {
                                // Unlike checkID, each failure uses the server's own message text,
                                // with no per-code mapping.
                                if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), response.getMessage());
                                }
                                return response;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                            // Runs on the main thread and hands the full response to
                            // showLoyaltyServiceInfo.
                            @Override
                            protected void onSuccess(GetMemberPointsResponse response) {
                                ((AllAppsContract.View) AllAppsPresenter.this.view).showLoyaltyServiceInfo(response);
                            }
                        })
        );
    }

    /**
     * Turns a stored string resource name into its id by reflection on R.string. The name must not
     * be null: indexOf on null throws NullPointerException, which neither catch handles.
     */
    private int getStringIdByName(String name) {
        int result;
        try {
            // Only the part after the first '/' is used, so "com.talmetec:string/title_member" gives
            // "title_member". A name without '/' has indexOf -1, so the whole name is used.
            Field f = R.string.class.getField(name.substring(name.indexOf('/') + 1));
            // Fields of R.string are static, so the object passed to getInt is ignored.
            result = f.getInt(f);
            return result;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // An unknown name yields R.string.app_name instead of an exception, so a renamed
            // resource shows that text rather than failing.
            result = R.string.app_name;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            result = R.string.app_name;
        }
        return result;
    }

    /**
     * Drawable counterpart of getStringIdByName: the part after '/' is looked up on R.drawable, so
     * "com.talmetec:drawable/ic_wifi" resolves to R.drawable.ic_wifi.
     */
    private int getIconResId(String name) {
        int resId;
        try {

            Field f = R.drawable.class.getField(name.substring(name.indexOf('/') + 1));
            resId = f.getInt(f);
            return resId;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // Missing or inaccessible names fall back to ic_service.
            resId = R.drawable.ic_service;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            resId = R.drawable.ic_service;
        }
        return resId;
    }

    /**
     * Each constant's value equals its own name; that value is the appsList key and the appId that
     * models and saved rows store.
     */
    public enum APP_CODE {
        CMB("CMB"),
        OSB("OSB"),
        OPR("OPR"),

        MEM("MEM"),
        OMEM("OMEM"),
        BPR("BPR"),
        CUST("CUST"),
        VIP("VIP"),

        DRS("DRS"),
        MBD("MBD"),
        DSM("DSM"),
        CUSG("CUSG"),
        VAS("VAS"),
        DDUE("DDUE"),
        IDD("IDD"),

        PUSG("PUSG"),
        PCR("PCR"),
        PVAS("PVAS"),
        PSVC("PSVC"),
        PPC("PPC"),

        WIFI("WIFI"),
        WIFIURL("WIFIURL"),

        FBB("FBB"),
        ENQ("ENQ"),

        OSCP("OSCP"),
        JOS("JOS"),
        TICKET("TICKET"),
        THEATRE("THEATRE"),
        MSE("MSE"),
        CVM("CVM"),

        MARKET("MARKET"),
        PTN("PTN"),
        CON("CON"),
        RNR("RNR"),//Re-Name Registration
        PREPAIDROAMING("PREPAIDROAMING"),
        PLAY("PLAY"),
        ORDER("ORDER"),
        PLAN("PLAN"),
        STAR("STAR"),
        NMEM("NMEM"),
        LARD("LARD"),
        ROUTER("ROUTER"),
        MDK("MDK"),
        ESIM("ESIM"),
        WIFIDAYPASS("WIFIDAYPASS");
        private String value;

        APP_CODE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Sets needLogin when app_nameStrId equals the resource name of any id in mustLoginApps. The
     * model is always assigned, so without a match an earlier true is replaced by false.
     */
    private void setAppIsNeedLogin(String app_nameStrId, AllAppsModel myAppsModel) {
        boolean isNeedLogin = false;
        for (int id : mustLoginApps) {
            if (mView.getResourceName(id).equals(app_nameStrId)) {
                isNeedLogin = true;
            }
        }
        myAppsModel.setNeedLogin(isNeedLogin);
    }

    /**
     * Decides clickability from the user's guid and product type. Example: for a MOB_PREPD user
     * the name of title_bill_payment is in prepaidDisableClickApps, so that app becomes
     * unclickable, while a MOB_PSTPD user keeps it clickable because the postpaid list lacks it.
     */
    private void setAppClickable(String app_nameStrId, AllAppsModel myAppsModel) {
        // A null or empty guid makes every app clickable whatever the product type.
        if (mCommonElements.getGuid() == null || mCommonElements.getGuid().isEmpty()) {
            myAppsModel.setClickable(true);
        } else if (mCommonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
            boolean isClickable = true;
            for (int id : prepaidDisableClickApps) {
                if (mView.getResourceName(id).equals(app_nameStrId)) {
                    isClickable = false;
                }
            }
            myAppsModel.setClickable(isClickable);
        } else if (mCommonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD) {
            boolean isClickable = true;
            for (int id : postpaidDisableClickApps) {
                if (mView.getResourceName(id).equals(app_nameStrId)) {
                    isClickable = false;
                }
            }
            myAppsModel.setClickable(isClickable);
        } else {
            boolean isClickable = true;
            for (int id : postpaidDisableClickApps) {
                if (mView.getResourceName(id).equals(app_nameStrId)) {
                    isClickable = false;
                }
            }
            myAppsModel.setClickable(isClickable);
        }
    }
}
