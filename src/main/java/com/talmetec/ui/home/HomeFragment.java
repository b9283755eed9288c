/*
 * Runs the home screen of the app as a Fragment that is the view for HomePresenter and for a
 * payment presenter. onCreateView binds the views, registers with EventBus and a notification
 * broadcast receiver, and starts the first requests. Each request sets its own loading flag before
 * it starts. Its callback clears that flag and closes the shared progress dialog only once
 * loadingCompleted finds every flag cleared. The home cards are rebuilt by initCard from the
 * stored per-mobile card list. A login change arrives as an event, is held in loginChangeInit, and
 * is only applied in the next onResume.
 */
package com.talmetec.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.contract.home.HomeContract;
import com.talmetec.contract.pay.ICBCContract;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.db.service.AdsService;
import com.talmetec.db.service.HomeCardService;
import com.talmetec.event.AppointmentCancelEvent;
import com.talmetec.event.AppointmentSuccessEvent;
import com.talmetec.event.GiftRedeemedEvent;
import com.talmetec.event.MessageCheckedEvent;
import com.talmetec.event.MyAppsUpdate;
import com.talmetec.event.UnitsBalancesEvent;
import com.talmetec.event.UpdateCustomerInfoEvent;
import com.talmetec.event.UpdateHomeCardEvent;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.model.home.HomeCardModel;
import com.talmetec.model.home.adapter.DataUsageModel;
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
import com.talmetec.model.member.MemberLevel;
import com.talmetec.model.response.GetMerchantNearByEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.apps.AllAppsPresenter;
import com.talmetec.presenter.home.HomePresenter;
import com.talmetec.presenter.home.SmsResolutePresenter;
import com.talmetec.presenter.pay.ICBCPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.EditHomeCardActivity;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.apps.adapter.HomeMyAppsAdapter;
import com.talmetec.ui.bill.MyBillSingleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.data.AutoRdpServiceActivity;
import com.talmetec.ui.data.CheckDataUsageActivity;
import com.talmetec.ui.gift.PointsGiftActivity;
import com.talmetec.ui.home.card.AppointmentView;
import com.talmetec.ui.home.card.BillNotifyView;
import com.talmetec.ui.home.card.DataPanelView;
import com.talmetec.ui.home.card.FavorableView;
import com.talmetec.ui.home.card.MemberView;
import com.talmetec.ui.home.card.SocialView;
import com.talmetec.ui.home.card.WifiView;
import com.talmetec.ui.member.AppointmentRecordActivity;
import com.talmetec.ui.member.FavorableDetailActivity;
import com.talmetec.ui.member.HotRecommendDetailActivity;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.ui.member.YearBenefitActivity;
import com.talmetec.ui.other.hotline.HotLineActivity;
import com.talmetec.ui.service.ApplyComprehensiveActivity;
import com.talmetec.ui.service.PackageServiceActivity;
import com.talmetec.ui.ticket.MyTicketActivity;
import com.talmetec.ui.widget.GridSpacingItemDecoration;
import com.talmetec.ui.wifi.HotSpotActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.common.utils.calendar.CalendarEvent;
import com.talmetec.common.utils.calendar.CalendarProviderManager;
import com.talmetec.home.view.DataUsageAlphaBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页（主页）
 */
public class HomeFragment extends Fragment implements HomeContract.View, ICBCContract.View {
    /**
     * Broadcast action that the NotificationReceiver registered in onCreateView listens for; each
     * matching broadcast makes the presenter fetch new notifications again.
     */
    public static final String NOTIFICATION_ACTION = "com.talmetec.notification_update";
    /**
     * Created in onCreateView, and cancelled in both onDestroyView and onDestroy; every data
     * request of this screen goes through it.
     */
    private HomePresenter presenter;
    /**
     * Created lazily by showLoadingDialog and shared by all requests. onLoginOrUnLogin and
     * updateCardView call isShowing on it directly, so they rely on onCreateView having already
     * shown it once.
     */
    private ProgressDialog loadingDialog;
    @BindView(R.id.iv_head)
    CircleImageView ic_head_image;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.sv_home)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_content)
    RelativeLayout contentView;
    @BindView(R.id.tv_welcome)
    TextView welcomeUser;
    @BindView(R.id.tv_all_number_unit)
    TextView dataOneUnit;
    @BindView(R.id.tv_all_number)
    TextView dataOneNum;
    @BindView(R.id.tv_rest_number)
    TextView dataTwoNum;
    @BindView(R.id.tv_used_number)
    TextView dataThreeNum;
    @BindView(R.id.ib_hot_line)
    AppCompatImageView hotLineBtn;
    @BindView(R.id.ib_sound)
    AppCompatImageView soundBtn;
    @BindView(R.id.ib_message)
    AppCompatImageView messageBtn;
    @BindView(R.id.tv_data_one)
    TextView dataOne;
    @BindView(R.id.ll_home_layout)
    LinearLayout homeLayout;
    @BindView(R.id.iv_float_ads)
    ImageView floatAds;
    @BindView(R.id.rl_collapsing_data)
    RelativeLayout collapsingDataPanel;
    @BindView(R.id.tv_marquee_ad)
    TextView marqueeAd;
    @BindView(R.id.rv_my_apps)
    RecyclerView myAppsList;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rg_param_style)
    RadioGroup rg_param_style;
    @BindView(R.id.layout_middlebanner)
    LinearLayout layout_middlebanner;
    /**
     * Date string from the last usage response (an as-of date for postpaid, an expiry date for
     * prepaid), kept so the MB/GB toggle can redraw the panel without a new request.
     */
    private String usageDate;
    private Badge soundBadge;
    private Badge messageBadge;
    /**
     * Built in onCreateView before initView, because initView attaches all of the panel's click
     * listeners to it.
     */
    private DataPanelView dataPanelView;
    /**
     * Card views are created lazily by their init*Card method and set back to null by the matching
     * remove*Card method, so null means the card is not built yet.
     */
    private WifiView wifiView;
    private AppointmentView appointmentView;
    private MemberView memberView;
    private SocialView socialView;
    private BillNotifyView billNotifyView;
    private FavorableView favorableView;
    private CTMApplication application;
    private HomeMyAppsAdapter homeMyAppsAdapter;
    private boolean wifiShow;
    /**
     * Rebuilt on every usage response, with one entry per display name in the order of
     * data_posp_display_name or data_prep_display_name; showUsage reads entries 0, 2 and 3 by
     * position.
     */
    private List<DataUsageModel> dataUsageModels = new ArrayList<>();
    private SmsResolutePresenter resolutePresenter;
    /**
     * Registered once per fragment instance in onCreateView and unregistered in onDestroy, so it
     * outlives view recreation.
     */
    private NotificationReceiver receiver;
    /**
     * Set true in onResume; onPause clears it only while a wifi card view exists.
     */
    private boolean isResuming;
    /**
     * Fixes the order of the postpaid usage list. Index 0 is Data, 2 is Voice and 3 is SMS, which
     * is why showUsage shows entry 3 as the SMS balance for postpaid users.
     */
    public static final String[] data_posp_display_name = {"Data", "Wi-Fi", "Voice", "SMS", "Video", "MMS"};
    /**
     * Prepaid counterpart of the list above, matched case-insensitively against package names, so
     * entry 0 is the DATA package.
     */
    public static final String[] data_prep_display_name = {"DATA", "WIFI", "VOICE", "SMS", "VIDEO", "MMS"};
    /**
     * Filled when the wifi card reports a location, and reset to 0 in onDestroyView.
     */
    private double longitude = 0.0, latitude = 0.0;
    private Unbinder unbinder;
    /**
     * Lets onResume report the home screen to analytics only on the first resume of this instance.
     */
    private boolean isHomeFirst = true;
    /**
     * isMemberShowing gates point updates after a gift is redeemed. isShowing gates whether
     * updateFavorableCard may enable the favorable card. isEnableToggle is set by a card-edit
     * event, so that initCard closes the dialog itself.
     */
    private boolean isMemberShowing = false, isShowing, isEnableToggle = false;
    private boolean mIsLogin = false;
    /**
     * One flag per outstanding request. Each is set true just before its request and cleared in
     * the success or error callback; loadingCompleted reports done only when all of them are
     * false.
     */
    private boolean appInitLoading,
            dataLoading,
            billLoading,
            createCalendarLoading,
            appointmentLoading,
            memberLoading,
            wifiLoading,
            nearbyFavorableLoading,
            nearbyMerchantsLoading,
            rdpStatusLoading;
    /**
     * Starts true, so the refresh button is ignored until the first usage response or usage error
     * arrives; showUsage and showDataUsageError clear it.
     */
    private boolean isUsageRefreshing = true;
    /**
     * reSetLanguag comes from the LANGUAG_ERESET argument and is cleared when app init returns.
     * isPostpaid and isPrepaid record which usage response arrived last, and both are cleared on
     * logout.
     */
    private boolean reSetLanguag, isPostpaid, isPrepaid;
    /**
     * 60 spans divide evenly by 4 and by 6. The first four app tiles take 15 spans each, so four
     * fit on a row, and later tiles share the rest of the grid.
     */
    private static final int appSpanCount = 60;
    //AutoRdp开通状态，0：未开通，1：审批中，2：已开通
    int status = -1;
    /**
     * Null means no pending change. The EventBus handler stores the latest login state here and
     * onResume applies it once, then resets it to null.
     */
    private Boolean loginChangeInit = null;

    /**
     * Created at the end of onCreateView; it fetches the token that showPayHubToken turns into a
     * payment code.
     */
    private ICBCPresenter mICBCPresenter;

    /**
     * Asks for storage permissions first. When they are granted, a logged-in user gets a payment
     * token. Otherwise the login screen opens for result with request code 99, and
     * onActivityResult fetches the token when the login returns RESULT_OK. A denial does nothing.
     */
    @OnClick({R.id.ib_epay, R.id.tv_pay})
    void ePayScan() {

        PermissionUtils.permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // Uses the cached mIsLogin, which onLoginOrUnLogin keeps up to date, rather than
                // asking the application.
                if (mIsLogin) {
                    FirebaseUtils.getInstance().sendPayEvent("刷碼支付", "ICBC支付");
                    getICBCToken();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent, 99);
                }

            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

            }
        }).request();


    }


    /**
     * Opening the notification list turns off the stored show-count flag and clears the badge.
     * After that, showNewNotifition no longer sets the sound badge until the flag is turned back
     * on elsewhere.
     */
    @OnClick(R.id.ib_sound)
    void onSoundClicked() {
        FirebaseUtils.getInstance().sendSearchEvent("查看詳情", "通知");
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);

        SharedPreferencesUtils.setShowNotifyNumber(getActivity(), false);
        soundBadge.setBadgeNumber(0);
    }

    @OnClick(R.id.ib_message)
    void onMessageClicked() {
        // Reads the login state live from the application. When logged out, the login screen gets
        // the message screen's class name as AUTO_JUMP_TAG so it can continue there after login.
        if (((CTMApplication) Utils.getApp()).isLogin()) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("AUTO_JUMP_TAG", "com.talmetec.ui.home.MessageActivity");
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        }
    }

    @OnClick(R.id.ib_hot_line)
    void onHotLineClicked() {
        FirebaseUtils.getInstance().sendSearchEvent("查看詳情", "熱線及查詢");
        Intent intent = new Intent(getActivity(), HotLineActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.ib_barcode)
    @SuppressLint("CheckResult")
    void onBarcodeClicked() {
        PermissionUtils.permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The scanner opens only when all three requested permissions are granted; a
                // partial grant does nothing.
                if (3 == permissionsGranted.size()) {
                    FirebaseUtils.getInstance().sendAction("進入掃碼", "APP掃碼");
                    Intent intent = new Intent(getActivity(), BarCodeActivity2.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The error toast appears only when some permission is denied forever; an ordinary
                // denial is silent.
                if (!(permissionsDeniedForever.size() == 0)) {
                    showMessage(getString(R.string.msg_camera_error));
                }
            }
        }).request();
    }

    @OnClick(R.id.ib_text_config)
    void onTextConfigClicked() {
    }

    @OnClick(R.id.imageButton)
    void onCardMoreClicked() {
        // getString and the Intent need an attached fragment, so a detached fragment ignores the
        // click.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), EditHomeCardActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    /**
     * Order matters here. The locale is applied before inflation so the layout's strings resolve
     * in the chosen language: lang "C" selects zh and anything else selects en.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if ("C".equals(((CTMApplication) getContext().getApplicationContext()).getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before initView and before any presenter callback touches them.
        unbinder = ButterKnife.bind(this, view);

        presenter = new HomePresenter(this,
                ((CTMApplication) Utils.getApp()).getCommonElements(),
                ((CTMApplication) Utils.getApp()).getDaoSession(),
                ((CTMApplication) Utils.getApp()).getCustShortcutList());
        application = (CTMApplication) Utils.getApp();

        mIsLogin = ((CTMApplication) Utils.getApp()).isLogin();
        // Registered here and unregistered in onDestroyView, so event handlers only run while the
        // view exists.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(NOTIFICATION_ACTION);
        if (receiver == null) {
            receiver = new NotificationReceiver();
            getContext().registerReceiver(receiver, filter);
        }
        // Requires an arguments bundle; getArguments returning null would throw here.
        reSetLanguag = getArguments().getBoolean("LANGUAG_ERESET");
        dataPanelView = new DataPanelView(getActivity(), view.findViewById(R.id.item_home_header), DataPanelView.unitsBalancesResId
        );
        // initView runs before any request, because the callbacks write into the views and card
        // panels it sets up.
        initView();
        getOfferStatusBarringList();
        showLoadingDialog(getString(R.string.msg_loading));
        // Its response reaches showHomeBanner, whose finally block calls initCard, so the cards
        // are only built after the banner request returns.
        presenter.getHomeBanner(getContext().getFilesDir().getAbsolutePath());
        // The flag is set before the call so that a callback arriving straight away still finds it
        // set and clears it.
        appInitLoading = true;
        presenter.getAppInit(getArguments().getBoolean("LANGUAG_ERESET"), SharedPreferencesUtils.getCurrentMobile(getContext()), SharedPreferencesUtils.getAPPUpdateTime(getContext()), getContext().getFilesDir().getAbsolutePath());
        // When the updateCardType argument is true, the usage and notification requests are
        // skipped for this creation.
        if (!getArguments().getBoolean("updateCardType")) {
            initUsage();
            presenter.getNewNotifitions(SharedPreferencesUtils.getNotifitionTime(getContext()), SharedPreferencesUtils.getCurrentMobile(getContext()));
        }
        presenter.getMyApps(SharedPreferencesUtils.getCurrentMobile(getContext()));
        view.findViewById(R.id.ib_epay).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_pay).setVisibility(View.VISIBLE);
        mICBCPresenter = new ICBCPresenter(this);
        return view;
    }


    /**
     * Marks usage as loading, and bill as loading for every product type except MOB_PREPD, but
     * only for a logged-in user. getUsage is requested whether or not the user is logged in.
     */
    private void initUsage() {
        if (mIsLogin) {
            if (((CTMApplication) Utils.getApp()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
                dataLoading = true;
            } else if (((CTMApplication) Utils.getApp()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                dataLoading = true;
                billLoading = true;
            } else {
                dataLoading = true;
                billLoading = true;
            }
        }
        presenter.getUsage(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
    }

    /**
     * Only a logged-in MOB_PSTPD user fetches the auto-roaming offer status and the calendar
     * reminders. In every other case rdpStatusLoading is cleared, so an earlier refresh cannot
     * leave it blocking loadingCompleted.
     */
    private void getOfferStatusBarringList() {
        if (mIsLogin && CommonElements.ProductType.MOB_PSTPD == ((CTMApplication) Utils.getApp()).getCommonElements().getProductType()) {
            rdpStatusLoading = true;
            presenter.getOfferStatusBarringList();
            createCalendarLoading = true;
            presenter.createCalendarDetailInfo();
        } else {
            rdpStatusLoading = false;
        }
    }

    private void initView() {
        // A logged-out user gets no collapsing data panel; onLoginOrUnLogin shows it again on
        // login.
        if (!((CTMApplication) Utils.getApp()).isLogin()) {
            collapsingDataPanel.setVisibility(View.GONE);
        }
        // Both badges start at zero and are filled in by showNewNotifition.
        soundBadge = new QBadgeView(getActivity())
                .bindTarget(soundBtn)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(getResources().getColor(R.color.common_blue))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(0);
        messageBadge = new QBadgeView(getActivity())
                .bindTarget(messageBtn)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(getResources().getColor(R.color.common_blue))
                .setBadgeTextSize(10, true)
                .setBadgeNumber(0);
        dataPanelView.init(getActivity());
        dataPanelView.setCheckAutoRdpClickListener(v -> {
            Intent intent = new Intent(getActivity(), AutoRdpServiceActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("ROAMING_DAY", getString(R.string.title_data_roaming_one_day));
            startActivity(intent);
        });

        dataPanelView.setUsageSettingClickListener(v -> {
            // The settings screen needs usage data, so the click is ignored until at least one
            // usage response has filled the list.
            if (dataUsageModels.size() == 0) {
                return;
            }

            if (getContext() == null) {
                return;
            }
            FirebaseUtils.getInstance().sendSettingEvent("設定", "本地用量詳情");
            Intent intent = new Intent(getActivity(), UnitsBalancesSettingActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        });

        dataPanelView.setUsageRefreshClickListener(v -> {
            // The guard keeps refreshes from overlapping. MOB_PSTPD also refreshes the roaming
            // status, MOB_PREPD uses the prepaid usage call, and every other type uses the
            // postpaid call.
            if (!isUsageRefreshing) {
                showLoadingDialog(getString(R.string.msg_loading));
                FirebaseUtils.getInstance().sendSearchEvent("刷新用量", "本地用量詳情");
                isUsageRefreshing = true;
                if (((CTMApplication) Utils.getApp()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                    presenter.getDataUsage(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
                    rdpStatusLoading = true;
                    presenter.getOfferStatusBarringList();
                } else if (((CTMApplication) Utils.getApp()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
                    presenter.getPrepaidDataUsage(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
                } else {
                    presenter.getDataUsage(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
                }
            }
        });

        dataPanelView.setItemUageDataClickListener(v -> {
            if (getContext() == null) {
                return;
            }
            Intent intent = new Intent(getContext(), CheckDataUsageActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getContext().getString(R.string.msg_back));
            getContext().startActivity(intent);
        });

        // The stored unit preference selects the radio button and the unit label before the
        // listener is attached, so this restore does not fire the listener.
        if (SharedPreferencesUtils.getDataStyleIsMb(getActivity())) {
            rg_param_style.check(R.id.rb_mb_style);
            tv_unit.setText(R.string.msg_flow_unit);
        } else {
            rg_param_style.check(R.id.rb_gb_style);
            tv_unit.setText(R.string.msg_flow_unit_gb);
        }

        rg_param_style.setOnCheckedChangeListener((group, checkedId) ->
        {
            switch (checkedId) {
                case R.id.rb_gb_style:
                    SharedPreferencesUtils.setDataStyleMb(getActivity(), false);
                    FirebaseUtils.getInstance().sendSettingEvent("切換GB", "本地用量詳情");
                    tv_unit.setText(R.string.msg_flow_unit_gb);
                    break;
                case R.id.rb_mb_style:
                    SharedPreferencesUtils.setDataStyleMb(getActivity(), true);
                    FirebaseUtils.getInstance().sendSettingEvent("切換MB", "本地用量詳情");
                    tv_unit.setText(R.string.msg_flow_unit);
                    break;
            }
            // Redraws from the cached list and date only when nothing is still loading and a usage
            // response has arrived, so a toggle made mid-load is just saved.
            if (loadingCompleted() && (isPostpaid || isPrepaid)) {
                dataPanelView.dealWithUsage(isPostpaid, isPrepaid, dataUsageModels, usageDate);
            }


        });
        dataPanelView.setBuyDataClickListener(v -> {
            if (getContext() == null) {
                return;
            }

            Intent intent = new Intent(getContext(), ApplyComprehensiveActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getContext().getString(R.string.msg_back));
            getContext().startActivity(intent);

        });

        // The welcome string contains the placeholder Buddy, which is replaced with the stored
        // user name, or with the mobile number when no name is stored.
        if (mIsLogin) {
            if ((!TextUtils.isEmpty(SharedPreferencesUtils.getUserName(getContext())))) {
                welcomeUser.setText(getString(R.string.msg_account_welcome).replace("Buddy", SharedPreferencesUtils.getUserName(getContext())));
            } else {
                welcomeUser.setText(getString(R.string.msg_account_welcome).replace("Buddy", SharedPreferencesUtils.getCurrentMobile(getContext())));
            }
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getHeadImage(getContext()))) {
                // The avatar is kept in preferences as a Base64 string and decoded into a bitmap
                // here.
                byte[] bitmapArray = Base64.decode(SharedPreferencesUtils.getHeadImage(getContext()), Base64.DEFAULT);
                ic_head_image.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
            }

        } else {
            welcomeUser.setText(getString(R.string.msg_account_welcome));
        }

        // A TextView only scrolls its marquee while it is selected.
        marqueeAd.setSelected(true);
        banner.setDelayTime(5000);
        // Turns off Glide's disk and memory caches, so each banner image is loaded again every
        // time it is shown.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(getActivity()).load(path).apply(options).into(imageView);
            }
        });
        homeMyAppsAdapter = new HomeMyAppsAdapter(getActivity());

        // Tiles are identified by comparing the localized title strings of their resource ids. The
        // special web tiles are checked first, then a logged-out branch and then a logged-in
        // branch. Non-clickable tiles show the disabled dialog, and tiles with an empty activity
        // name do nothing.
        homeMyAppsAdapter.setOnItemClickListener((view, adapterPosition) -> {
            AllAppsModel appsModel = homeMyAppsAdapter.getAppList().get(adapterPosition);
            if (appsModel.isClickable()) {

                if (appsModel.getActivity().isEmpty()) {
                    return;
                }

                if (getResString(R.string.title_latest_membership_privileges)
                        .equals(getResString(appsModel.getStringResId()))) {
                    try {
                        // The target screen is resolved from the class name in the model. If the
                        // class does not exist, the ClassNotFoundException is logged and nothing
                        // opens.
                        Intent intent = new Intent(getActivity(),
                                Class.forName(appsModel.getActivity()));
                        intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                        // This URL is set in onAppinit from the shortcut whose id is "2"; the
                        // buy-prepaid tile below uses shortcut "1".
                        intent.putExtra("WEB_URL", presenter.getLatestMembershipUrl());
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (getResString(R.string.title_buy_prepaid_card)
                        .equals(getResString(appsModel.getStringResId()))) {
                    try {
                        Intent intent = new Intent(getActivity(),
                                Class.forName(appsModel.getActivity()));
                        intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                        intent.putExtra("WEB_URL", presenter.getBuyPrepaidUrl());
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (getResString(R.string.title_comprehensive_apply)
                        .equals(getResString(appsModel.getStringResId()))) {

                    try {
                        Intent intent = new Intent(getActivity(),
                                Class.forName(appsModel.getActivity()));
                        // This tile opens a fixed web address with sharing turned off and without
                        // the back-title extra that the other tiles pass.
                        intent.putExtra("WEB_TITLE", getString(R.string.title_comprehensive_apply));
                        intent.putExtra("IS_SHARE", "false");
                        intent.putExtra("WEB_URL", "https://bit.ly/3642ird");
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (getResString(R.string.title_buy_prepaid_realname)
                        .equals(getResString(appsModel.getStringResId()))) {

                    GetNewAppInitDataResponse.CustShortcutBean custShortcutBean = null;
                    // The URL comes from the application's shortcut list entry with id "3". When
                    // that entry is missing the click does nothing.
                    for (GetNewAppInitDataResponse.CustShortcutBean custShortcutBean1 : ((CTMApplication) Utils.getApp()).getCustShortcutList()) {
                        if ("3".equals(custShortcutBean1.getCustShortcutId())) {
                            custShortcutBean = custShortcutBean1;
                            break;
                        }
                    }
                    if (custShortcutBean == null) {
                        return;
                    }
                    try {
                        Intent intent = new Intent(getActivity(),
                                Class.forName(appsModel.getActivity()));
                        intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                        intent.putExtra("WEB_URL", custShortcutBean.getCustShortcutURL());
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                } else if (!((CTMApplication) Utils.getApp()).isLogin()) {
                    // For a logged-out user, the membership tile goes through checkMember. Tiles
                    // that need a login send the user to the login screen with the target class as
                    // AUTO_JUMP_TAG, and all others open directly.
                    if (AllAppsPresenter.APP_CODE.MEM.getValue().equals(appsModel.getAppId())) {
                        checkMember();
                    } else {
                        if (appsModel.isNeedLogin()) {
                            if (getContext() == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("AUTO_JUMP_TAG", appsModel.getActivity());
                            intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                            startActivity(intent);
                        } else {
                            try {
                                Intent intent = new Intent(getActivity(),
                                        Class.forName(appsModel.getActivity()));
                                intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    // A logged-in user without a stored member id who taps the member tile gets a
                    // hint dialog; confirming it runs checkMember instead of opening the tile.
                    if (getResString(R.string.title_member)
                            .equals(getResString(appsModel.getStringResId())) && TextUtils.isEmpty(SharedPreferencesUtils.getMemberId(getContext()))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.msg_hint);
                        builder.setMessage(getString(R.string.msg_account_no_member_hint));
                        builder.setNegativeButton(R.string.msg_confirm, (dialog, which) -> {
                            checkMember();
                            dialog.dismiss();
                        });
                        builder.create().show();
                        return;
                    }
                    if (AllAppsPresenter.APP_CODE.IDD.getValue().equals(appsModel.getAppId())) {
                        try {
                            FirebaseUtils.getInstance().sendSearchEvent("查看指引", "查詢IDD詳情");
                            Intent intent = new Intent(getActivity(),
                                    Class.forName(appsModel.getActivity()));
                            intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                            intent.putExtra("WEB_TITLE", getString(R.string.title_idd_international_call));
                            // The IDD page gets a Chinese query for lang "C" and an English one
                            // otherwise, built on the shared web base URL.
                            intent.putExtra("WEB_URL", "C".equals(((CTMApplication) Utils.getApp()).getCommonElements().getLang()) ? RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/idd?lang=zh_cn" : RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/idd?lang=en_US");
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (getResString(R.string.title_entertrainment).equals(getResString(appsModel.getStringResId()))) {
                            Intent intent = new Intent(getActivity(), PackageServiceActivity.class);
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            intent.putExtra("title", getString(R.string.title_entertrainment));
                            // The entertainment tile opens the package list filtered by the serv
                            // value POSTPAID_VAS instead of the class named in the model.
                            intent.putExtra("serv", "POSTPAID_VAS");
                            startActivity(intent);
                        } else {
                            try {
                                Intent intent = new Intent(getActivity(),
                                        Class.forName(appsModel.getActivity()));
                                intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.msg_hint);
                builder.setMessage(getString(R.string.app_disable));
                builder.setNegativeButton(R.string.msg_confirm, null);
                builder.create().show();
            }
        });
        myAppsList.setAdapter(homeMyAppsAdapter);
        // This span lookup is temporary; showMyApps replaces it once the real app count is known.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), appSpanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i < 4) {
                    return appSpanCount / 4;
                }
                return appSpanCount / 6;
            }
        });
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(appSpanCount, (int) getResources().getDimension(R.dimen.app_size), 20);
        // Runs over the children currently attached to the RecyclerView. Children 0 and 3 get a
        // bottom line, children 1 and 2 get left, right and bottom lines, and later children get
        // only a right line except the last. With 10 children, children 4 to 8 get a right line
        // and child 9 gets none.
        itemDecoration.setDrawGridLineInterface((c, parent, state) -> {
            Paint mLinePaint = new Paint();
            mLinePaint.setColor(getResources().getColor(android.R.color.darker_gray));

            int itemCount = parent.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View view = parent.getChildAt(i);
                float verticalX = view.getX(); // 获取view的左上角x
                float verticalY = view.getY(); // 获取view的左上角y
                int  viewWidth  = view.getWidth();
                int  viewHeight = view.getHeight();

                if (i == 0||i == 3) {
                    // 绘制底部
                    c.drawLine(verticalX, verticalY + viewHeight, verticalX + viewWidth,
                            verticalY + viewHeight, mLinePaint);
                } else if (i == 1||i == 2) {
                    // 绘制左边、底部、右边
                    c.drawLine(verticalX, verticalY, verticalX, verticalY + viewHeight,
                            mLinePaint);
                    c.drawLine(verticalX + viewWidth, verticalY, verticalX + viewWidth,
                            verticalY + viewHeight, mLinePaint);
                    c.drawLine(verticalX, verticalY + viewHeight, verticalX + viewWidth,
                            verticalY + viewHeight, mLinePaint);
                } else if (i < (itemCount - 1)) {
                    // 只绘制右边
                    c.drawLine(verticalX + viewWidth, verticalY, verticalX + viewWidth,
                            verticalY + viewHeight, mLinePaint);
                }
            }

        });
        myAppsList.setLayoutManager(gridLayoutManager);
        // The grid sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        myAppsList.setNestedScrollingEnabled(false);
        myAppsList.setHasFixedSize(true);
        myAppsList.addItemDecoration(itemDecoration);
    }

    /**
     * Without a stored other-member service number the VIP login opens. Otherwise the member
     * screen opens with CHECK_OTHER_MEMBER set to true.
     */
    private void checkMember() {
        if (StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(getActivity()))) {
            Intent intent = new Intent(getActivity(), MemberVipLoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MyMemberActivity.class);
            intent.putExtra("BACK_TITLE_NAME", this.getString(R.string.msg_back));
            intent.putExtra("CHECK_OTHER_MEMBER", true);
            startActivity(intent);
        }
    }

    private void initCard() {
        // Reads the card list stored for the current mobile number and visits it in stored order.
        // Each card's layout index is mapped through HomeCardModel.layoutIds, and layouts with no
        // case here are skipped.
        List<HomeCardModel> list = HomeCardService.getHomeCardList(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), CTMApplication.getAppContext());
        for (int i = 0; i < list.size(); i++) {
            HomeCardModel model = list.get(i);
            switch (HomeCardModel.layoutIds[model.getLayoutId()]) {
                case R.layout.item_home_appointment:
                    initAppointmentCard(model.isEnable());
                    break;
                case R.layout.item_home_member:
                    initMemberCard(model.isEnable());
                    break;
                case R.layout.item_home_social:
                    initSocialCard(model.isEnable());
                    break;
                case R.layout.item_home_bill_notify:
                    initBillNotifyCard(model.isEnable());
                    break;
                case R.layout.item_home_member_ads:
                    initFavorableCard(model.isEnable());
                    break;
                default:
                    break;
            }
        }
        // After a card-edit event the dialog is closed here for logged-in users without waiting
        // for loadingCompleted; onLoginOrUnLogin clears the toggle so a login rebuild does not
        // close it here.
        if (mIsLogin && isEnableToggle) {
            dismissLoadingDialog();
        }
    }

    private void initAppointmentCard(boolean isEnable) {
        if (getActivity() == null) {
            return;
        }
        // The view and its delete listener are created once. Delete disables the card in the
        // stored map for this mobile, so it stays off on later rebuilds, and then hides it.
        if (appointmentView == null) {
            appointmentView = new AppointmentView(getActivity(), homeLayout);
            appointmentView.setDeleteClickListener(v -> {
                HomeCardService.disableMapItem(CTMApplication.getAppContext(), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), HomeCardModel.CARD_CODE.APPOINTMENT.getValue());
                appointmentView.disable();
            });
        }

        // Appointments are fetched only for a logged-in user with the card enabled, using the
        // stored member id; in every other case the card is hidden.
        if (mIsLogin && isEnable) {
            appointmentLoading = true;
            presenter.getAppointment(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()));
        } else {
            appointmentView.disable();
        }
    }

    private void initMemberCard(boolean isEnable) {
        if (getActivity() == null) {
            return;
        }
        if (memberView == null) {
            memberView = new MemberView(getActivity(), homeLayout);
            memberView.setDeleteClickListener(v -> {
                HomeCardService.disableMapItem(CTMApplication.getAppContext(), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), HomeCardModel.CARD_CODE.MEMBERSHIP.getValue());
                memberView.disable();
                isMemberShowing = false;
            });
            memberView.setCardClicked(v -> {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PointsGiftActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            });
        }

        // The card is shown only when the user is logged in, the card is enabled and a member id
        // is stored. isMemberShowing mirrors this so gift redemptions only update a visible card.
        if (mIsLogin && isEnable) {
            if (TextUtils.isEmpty(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()))) {
                memberView.disable();
                isMemberShowing = false;
            } else {
                memberView.enable();
                isMemberShowing = true;
            }
        } else {
            memberView.disable();
            isMemberShowing = false;
        }
    }

    private void initSocialCard(boolean isEnable) {
        if (getActivity() == null) {
            return;
        }
        if (socialView == null) {
            socialView = new SocialView(getActivity(), homeLayout);
            socialView.setOnSocialViewListener(new SocialView.OnSocialViewClickedListener() {
                @Override
                public void onFaceBookClicked() {
                    try {
                        if (getContext() == null) {
                            return;
                        }
                        Intent mFbIntent = new Intent(Intent.ACTION_VIEW);
                        mFbIntent.setData(Uri.parse(socialView.getFacebookPageURL(getContext())));
                        getContext().startActivity(mFbIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onWechatClicked() {
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), WeChatAttentionActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getContext().getString(R.string.msg_back));
                    getContext().startActivity(intent);
                }

                @Override
                public void onDeleteClicked() {
                    HomeCardService.disableMapItem(CTMApplication.getAppContext(), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), HomeCardModel.CARD_CODE.SOCIAL.getValue());
                    socialView.disable();
                }
            });
        }

        // The social card follows only its own enabled setting and ignores login. For a logged-out
        // user outside a language reset, no flagged requests were started, so the dialog is closed
        // here.
        if (isEnable) {
            socialView.enable();
        } else {
            socialView.disable();
        }
        if (!mIsLogin && !reSetLanguag) {
            dismissLoadingDialog();
        }
    }

    private void initWifiCard(boolean isEnable) {
        // wifiShow is recorded even when the fragment is detached and the method returns early.
        wifiShow = isEnable;
        if (getActivity() == null) {
            return;
        }
        if (wifiView == null) {
            wifiView = new WifiView(getActivity(), homeLayout);
            wifiView.setViewTouchEvent(nestedScrollView);
            wifiView.initMap();
            wifiView.setOnLocationReadyClickedListener(new WifiView.OnLocationReadyClickedListener() {
                @Override
                public void onLocationReadyClicked() {

                    if (getContext() == null) {
                        return;
                    }

                    Intent intent = new Intent(getContext(), HotSpotActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getContext().getString(R.string.msg_back));
                    getContext().startActivity(intent);
                }
            });
        }

        // The location listener is replaced on every call. When a location arrives it stores the
        // coordinates, starts the wifi hotspot request under wifiLoading, and passes the location
        // to the favorable card if it exists.
        wifiView.setLocationReadyListener(new WifiView.LocationReadyListener() {
            @Override
            public void onLocationReady(Location myLocation) {
                longitude = myLocation.getLongitude();
                latitude = myLocation.getLatitude();
                wifiView.onResume();
                wifiLoading = true;
                presenter.getWifiMap(latitude + "", longitude + "", "500");


                if (favorableView != null) {
                    favorableView.setMyLocation(wifiView.getCurrentLocation());
                }
            }
        });

        if (isEnable) {
            wifiView.enable();
        } else {
            wifiView.disable();
        }
    }


    /**
     * Runs after every wifi map response, so the version check and the no-network prompt wait for
     * the wifi card's request.
     */
    private void wifiReady() {
        VersionPop();
    }

    private void initFavorableCard(boolean isEnable) {
        if (getActivity() == null) {
            return;
        }
        if (favorableView == null) {
            favorableView = new FavorableView(getActivity(), homeLayout);
            favorableView.setOnFavorableViewClickedListener(new FavorableView.OnFavorableViewClickedListener() {
                @Override
                public void onMoreClicked() {
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), YearBenefitActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                }

                @Override
                public void onBannerClicked(String eventId) {
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), HotRecommendDetailActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("EVENT_ID", eventId);
                    startActivity(intent);
                }

                @Override
                public void onMerchantNearClicked(String merchantId) {
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), FavorableDetailActivity.class);
                    intent.putExtra("MERCHANT_TYPE_ID", "ALL");
                    intent.putExtra("MERCHANT_NAME", merchantId);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                }
            });
        }

        // The card always starts disabled. isShowing only records whether a member id exists, and
        // the card is enabled later in updateFavorableCard once the member tier is known.
        if (mIsLogin && isEnable) {
            favorableView.disable();
            if (TextUtils.isEmpty(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()))) {
                isShowing = false;
            } else {
                isShowing = true;
            }
        } else {
            isShowing = false;
            favorableView.disable();
        }

        // Membership points are fetched for any logged-in user with a member id, even when this
        // card is disabled. The response also updates the member card and decides through
        // updateFavorableCard whether this card is enabled.
        if (mIsLogin && !TextUtils.isEmpty(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()))) {
            memberLoading = true;
            presenter.getMemberShip();
        }
    }

    private void updateFavorableCard(String tierSeqNum) {
        // Enables the card only when isShowing is set, the tier number is not empty and it parses
        // to 2. For example "2" enables it and starts the nearby promotion request, while "3" or
        // an empty tier disables it. isShowing is only set true in initFavorableCard after the
        // view exists.
        if ((isShowing) && (!TextUtils.isEmpty(tierSeqNum)) && (Integer.parseInt(tierSeqNum) == 2)) {
            favorableView.enable();
            nearbyFavorableLoading = true;
            presenter.getNearbyFavorable();
        } else {
            if (favorableView != null) {
                favorableView.disable();
            }
        }
    }

    private void initBillNotifyCard(boolean isEnable) {
        if (getActivity() == null) {
            return;
        }
        if (billNotifyView == null) {
            billNotifyView = new BillNotifyView(getActivity(), homeLayout);
            billNotifyView.setDeleteClickListener(v -> {
                HomeCardService.disableMapItem(CTMApplication.getAppContext(), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), HomeCardModel.CARD_CODE.BILLING.getValue());
                billNotifyView.disable();
            });
            billNotifyView.setViewClickListener(v -> {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), MyBillSingleActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getContext().getString(R.string.msg_back));
                getContext().startActivity(intent);
            });
        }

        // The bill card and its request are used only for a logged-in MOB_PSTPD user with the card
        // enabled; everyone else gets a hidden card and no bill request.
        if (mIsLogin && ((CTMApplication) Utils.getApp()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD
                && isEnable) {
            billNotifyView.enable();
            billLoading = true;
            presenter.getBill();
        } else {
            billNotifyView.disable();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 100. When its first permission is granted it opens the
        // scanner; every other result is ignored.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 100) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), BarCodeActivity2.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        startActivity(intent);
                    }
                }
            }
        }
    }


    private void getLocationPermission() {
        // Re-reads the stored card list. An enabled wifi card is built and resumed. An enabled
        // favorable-detail card is created if needed, its location is refreshed, and nearby
        // merchants are requested once a location is known.
        List<HomeCardModel> list = HomeCardService.getHomeCardList(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), getContext());
        for (HomeCardModel model : list) {
            if (HomeCardModel.layoutIds[model.getLayoutId()] == R.layout.item_home_wifi && model.isEnable()) {
                initWifiCard(true);
                wifiView.onResume();
                continue;
            }
            if (HomeCardModel.layoutIds[model.getLayoutId()] == R.layout.item_favorable_detail && model.isEnable()) {
                if (favorableView == null) {
                    initFavorableCard(true);
                }
                favorableView.updateLocation();
                if (favorableView.getMyLocation() != null) {
                    presenter.getNearbyMerchants(favorableView.getMyLocation().getLatitude() + "", favorableView.getMyLocation().getLongitude() + "", "1000");
                }
            }
        }
    }

    /**
     * The host must be MainActivity. Its isCheckedVersion flag, set in updateAppVersion, makes the
     * version request run at most once; a failed cast or call is caught and logged.
     */
    private synchronized void checkAppVersion() {
        try {
            if (((MainActivity) getContext()).isCheckedVersion) {
                return;
            }
            if (null != presenter) {
                presenter.updateAppVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A login change stored while the fragment was in the background is applied now, once, and
        // then cleared.
        if (loginChangeInit != null) {
            onLoginOrUnLogin(loginChangeInit);
            loginChangeInit = null;
        }
        if (isHomeFirst) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Home Page", "Load");
        }
        isResuming = true;
        isHomeFirst = false;
        if (wifiView != null) {
            wifiView.onResume();
        }

    }

    /**
     * Runs the version check, then warns with a dialog when no network is available; errors from a
     * detached context are caught and logged.
     */
    private void VersionPop() {
        checkAppVersion();
        try {
            if (!NetWorkUtil.isNetworkAvailable(getContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.msg_hint);
                builder.setMessage(getString(R.string.msg_no_net));
                builder.setNegativeButton(R.string.msg_confirm, null);
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wifiView != null) {
            isResuming = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views, cancels requests and unregisters events before destroying every card
        // view, so no callback writes into released views. The broadcast receiver and the dialog
        // are released later in onDestroy.
        unbinder.unbind();
        presenter.cancelAll();
        EventBus.getDefault().unregister(this);
        removeAppointMentCard();
        removeWifiCard();
        removeMemberCard();
        removeSocialCard();
        removeFavorableCard();
        removeBillNotifyCard();
        latitude = 0.0;
        longitude = 0.0;

    }

    @Override
    public void showHomeBanner(final List<Ads> ads) {
        try {
            if (ads != null) {
                showBanner(ads);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // initCard runs in finally, so the cards are still built when the ad list is null or
            // displaying the banner throws.
            initCard();
        }
    }

    @Override
    public void showMiddleBanner(List<Ads> ads) {
        if (getActivity() == null) {
            return;
        }
        // A null or empty list leaves the middle banner layout as it is.
        if (null == ads || 0 == ads.size()) {

        } else {
            layout_middlebanner.setVisibility(View.VISIBLE);
            for (Ads ad : ads) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each image takes one third of the screen width. Images are appended to the
                // layout without clearing it first.
                layoutParams.width = ScreenUtils.getScreenWidth() / 3;

                // Only the image whose path equals the last ad's path loses the 4-pixel end
                // margin, so ads that share that path also get no margin.
                layoutParams.setMarginEnd(ad.getImgPath().equals(ads.get(ads.size() - 1).getImgPath()) ? 0 : 4);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Glide.with(getActivity().getApplicationContext()).load(ad.getImgPath()).into(imageView);
                layout_middlebanner.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转web
                        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                        intent.putExtra("IS_SHARE", "false");
                        intent.putExtra("WEB_URL", ad.getUrl());
                        startActivity(intent);
                    }
                });
            }

        }
    }

    private synchronized void showBanner(final List<Ads> ads) {
        // Titles and image paths are built as parallel lists in ad order, so a click position
        // indexes straight back into ads. An empty list leaves the banner unstarted.
        final List<String> urlList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Ads ad : ads) {
            titles.add(ad.getTitle());
            urlList.add(ad.getImgPath());
        }
        if (urlList.size() > 0) {
            banner.setImages(urlList)
                    .setBannerTitles(titles)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            String url = ads.get(position).getUrl();
                            FirebaseUtils.getInstance().sendAdvertisementEvent("點擊主頁 Banner", "主頁" + ads.get(position).getEventId());
                            if (resolutePresenter == null) {
                                resolutePresenter = new SmsResolutePresenter(getActivity());
                            }
                            // A URL starting with http records the click with a timestamp through
                            // AdsService and opens in the web view. Any other URL is parsed as a
                            // Uri and handed to the SMS resolver, which is created on the first
                            // click.
                            if (url.startsWith("http")) {
                                new AdsService(application.getDaoSession(), null).updateAdsClicked(new UpdateAds(null, ads.get(position).getEventId(),
                                        StringUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", ads.get(position).getTitle());
                                intent.putExtra("WEB_URL", url);
                                startActivity(intent);
                            } else {
                                Uri uri = Uri.parse(url);
                                resolutePresenter.resoluteMsm(uri);
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    public void showFloatBanner(final Ads ads) {
        // The float ad hides when there is no ad or no image path. A click records it through the
        // presenter and then follows the same http or Uri split as the main banner.
        if (ads == null || TextUtils.isEmpty(ads.getImgPath())) {
            floatAds.setVisibility(View.GONE);
        } else {
            floatAds.setVisibility(View.VISIBLE);
            Glide.with(this).load(ads.getImgPath()).into(floatAds);
            floatAds.setOnClickListener(v -> {
                LogUtil.e(ads.getUrl());
                presenter.updateFloatAds(new UpdateAds(null, ads.getEventId(),
                        StringUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                if (ads.getUrl().startsWith("http")) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("WEB_TITLE", ads.getTitle());
                    intent.putExtra("WEB_URL", ads.getUrl());
                    startActivity(intent);
                } else {
                    if (resolutePresenter == null) {
                        resolutePresenter = new SmsResolutePresenter(getActivity());
                    }
                    Uri uri = Uri.parse(ads.getUrl());
                    resolutePresenter.resoluteMsm(uri);
                }
            });
        }
    }

    @Override
    public void onAppinit(List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutList) {
        // The shortcut list is stored in the application only when it is non-empty. Shortcut ids
        // "1" and "2" give the presenter the buy-prepaid and latest-membership URLs read by the
        // app tiles.
        if (null != custShortcutList) {
            if (custShortcutList.size() > 0) {
                ((CTMApplication) Utils.getApp()).setCustShortcutList(custShortcutList);
                for (GetNewAppInitDataResponse.CustShortcutBean custShortcutBean : custShortcutList) {
                    if ("1".equals(custShortcutBean.getCustShortcutId())) {
                        presenter.setBuyPrepaidUrl(custShortcutBean.getCustShortcutURL());
                    }
                    if ("2".equals(custShortcutBean.getCustShortcutId())) {
                        presenter.setLatestMembershipUrl(custShortcutBean.getCustShortcutURL());
                    }
                }
            }

        }
        // Clears the app-init flag and the language-reset flag; onAppinitService does the same, so
        // either response ends that loading state.
        appInitLoading = false;
        reSetLanguag = false;
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onAppinitService() {
        appInitLoading = false;
        reSetLanguag = false;
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showMyApps(final List<AllAppsModel> appList) {
        // Appends a More tile that opens the full app list. This changes the list passed in, and
        // the tile is always the last item.
        AllAppsModel allAppsModel = new AllAppsModel();
        allAppsModel.setStringResId(R.string.msg_more);
        allAppsModel.setIconResourceId(R.drawable.ic_dot);
        allAppsModel.setActivity("com.talmetec.ui.apps.AllAppsActivity");
        appList.add(allAppsModel);

        GridLayoutManager gridLayoutManager = ((GridLayoutManager) myAppsList.getLayoutManager());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i < 4) {
                    return appSpanCount / 4;
                }
                // Later tiles share one row. With 9 apps plus More there are 10 items, so each
                // later tile gets 60 / 6 = 10 spans. With 11 items each gets 60 / 7 = 8 spans,
                // which leaves 4 spans unused.
                return appSpanCount / (appList.size() - 4);
            }
        });
        homeMyAppsAdapter.setAppList(appList);
        homeMyAppsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingUsage(UnitsBalancesEvent event) {
        int type = event.getId();
        if (isPostpaid) {
            dataPanelView.dealsetting(type, true, isPrepaid, dataUsageModels,
                    dataUsageModels.get(0).getDate());
        }
        if (isPrepaid) {
            dataPanelView.dealsetting(type, isPostpaid, true, dataUsageModels,
                    dataUsageModels.get(0).getDate());
        }
    }

    @Override
    public void showDataUsageError() {
        // Clears the refresh guard as well, so the user can retry after a failed usage request.
        isUsageRefreshing = false;
        dataLoading = false;
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showDataUsage(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo freeUnitInfo) {
        // Marks the data as postpaid and rebuilds the usage list from scratch.
        dataLoading = false;
        dataUsageModels.clear();
        isPostpaid = true;
        isPrepaid = false;
        if (null != freeUnitInfo.getFreeUnitList() && freeUnitInfo.getFreeUnitList().size() > 0) {
            List<GetMobileFreeUnitsBalancesResponse.FreeUnitList> freeUnitLists = freeUnitInfo.getFreeUnitList();
            for (GetMobileFreeUnitsBalancesResponse.FreeUnitList freeUnitList : freeUnitLists) {
                // A GPRS package with UNLIMITED total units sets the stored unlimited flag. This
                // method only ever sets the flag to true and never clears it.
                if ("GPRS".equals(freeUnitList.getPackageId()) && "UNLIMITED".equals(freeUnitList.getTotalFreeUnits())) {
                    SharedPreferencesUtils.setUnlimitedFlag(getActivity(), true);
                    break;
                }
            }
        }

        // Produces exactly one entry per display name. The first package whose name matches
        // case-insensitively is used, and when none matches a zero-valued placeholder is added. A
        // response holding only data and sms gives Data, zero Wi-Fi, zero Voice, SMS, zero Video
        // and zero MMS.
        for (String s : data_posp_display_name) {

            if (null != freeUnitInfo.getDataUsageModels() && freeUnitInfo.getDataUsageModels().size() > 0) {
                for (int k = 0; k < freeUnitInfo.getDataUsageModels().size(); k++) {
                    if (s.equalsIgnoreCase(freeUnitInfo.getDataUsageModels().get(k).getPackageName())) {
                        dataUsageModels.add(freeUnitInfo.getDataUsageModels().get(k));
                        break;
                    }
                    if (!(s.equalsIgnoreCase(freeUnitInfo.getDataUsageModels().get(k).getPackageName())) && k == (freeUnitInfo.getDataUsageModels().size() - 1)) {
                        DataUsageModel free = new DataUsageModel();
                        free.setPrepaid(false);
                        free.setTotalFreeUnits("0");
                        free.setUsedFreeUnits("0");
                        free.setAvailableTotalBalance("0");
                        free.setPackageName(s);
                        dataUsageModels.add(free);
                    }
                }
            } else {
                DataUsageModel free = new DataUsageModel();
                free.setPrepaid(false);
                free.setTotalFreeUnits("0");
                free.setUsedFreeUnits("0");
                free.setAvailableTotalBalance("0");
                free.setPackageName(s);
                dataUsageModels.add(free);
            }
        }
        try {
            // A failure while drawing is logged, so the dialog check below still runs.
            showUsage(freeUnitInfo.getAsOfDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    private void showUsage(String asOfDate) {
        usageDate = asOfDate;
        // The refresh guard is cleared before the context check, so a detached fragment can still
        // accept later refreshes.
        isUsageRefreshing = false;
        if (getContext() == null) {
            return;
        }

        // Postpaid shows the SMS balance (entry 3) in the first slot with the SMS unit label.
        if (isPostpaid) {
            dataOne.setText(R.string.available_sms);
            dataOneUnit.setText(R.string.msg_strip_unit);
            dataOneUnit.setTextSize(13);
            dataOneNum.setTextSize(16);
            dataPanelView.dealWithUsage(isPostpaid, isPrepaid, dataUsageModels, usageDate);
            dataOneNum.setText(dataPanelView.decideValue(dataOneNum, dataUsageModels.get(3).getAvailableTotalBalance(), false));
        }
        // Prepaid shows the currency prefix in the first slot and the current balance of entry 0,
        // rounded to one decimal, as its unit text.
        if (isPrepaid) {
            dataOne.setText(R.string.available_balance);
            dataOneNum.setText(R.string.msg_home_mop);
            dataOneNum.setTextSize(13);
            dataOneUnit.setTextSize(16);
            dataPanelView.dealWithUsage(isPostpaid, isPrepaid, dataUsageModels, usageDate);
            dataOneUnit.setText(StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(dataUsageModels.get(0).getCurrentBalance()))));
        }
        // An UNLIMITED data balance is shown as special text in Chinese, or through decideValue
        // otherwise. Any other value must parse as a double and is shown to one decimal; the third
        // slot shows entry 2, the Voice balance.
        if ("UNLIMITED".equalsIgnoreCase(dataUsageModels.get(0).getAvailableTotalBalance())) {
            if ("C".equals(SharedPreferencesUtils.getLanguage(CTMApplication.getAppContext()))) {
                dataTwoNum.setText(getString(R.string.msg_any_use));
            } else {
                dataTwoNum.setText(this.dataPanelView.decideValue(dataTwoNum, dataUsageModels.get(0).getAvailableTotalBalance(), false));
            }
        } else {
            dataTwoNum.setText(StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(dataUsageModels.get(0).getAvailableTotalBalance()))));
        }

        dataThreeNum.setText(dataPanelView.decideValue(dataThreeNum, dataUsageModels.get(2).getAvailableTotalBalance(), false));

    }

    @Override
    public void showPrepaidDataUsage(DataUsageResponse.UsageInfo usageInfo) {
        dataLoading = false;
        dataUsageModels.clear();
        isPrepaid = true;
        isPostpaid = false;
        // Unlike the postpaid placeholders, prepaid placeholders copy the account's current
        // balance, or "0" when the response has none, because showUsage reads the prepaid balance
        // from entry 0.
        for (String s : data_prep_display_name) {
            if (null != usageInfo.getDataUsageModels() && usageInfo.getDataUsageModels().size() > 0) {
                for (int k = 0; k < usageInfo.getDataUsageModels().size(); k++) {
                    if (s.equalsIgnoreCase(usageInfo.getDataUsageModels().get(k).getPackageName())) {
                        dataUsageModels.add(usageInfo.getDataUsageModels().get(k));
                        break;
                    }
                    // When no returned model matches, the placeholder's available balance is "0".
                    if (!(s.equalsIgnoreCase(usageInfo.getDataUsageModels().get(k).getPackageName())) && k == (usageInfo.getDataUsageModels().size() - 1)) {
                        DataUsageModel free = new DataUsageModel();
                        free.setPackageName(s);
                        free.setAvailableTotalBalance("0");

                        if (!TextUtils.isEmpty(usageInfo.getCurrentBalance())) {
                            free.setCurrentBalance(usageInfo.getCurrentBalance());
                        } else {
                            free.setCurrentBalance("0");
                        }
                        dataUsageModels.add(free);
                    }
                }
            } else {
                DataUsageModel free = new DataUsageModel();
                free.setPackageName(s);
                free.setAvailableTotalBalance("0");
                if (!TextUtils.isEmpty(usageInfo.getCurrentBalance())) {
                    free.setCurrentBalance(usageInfo.getCurrentBalance());
                } else {
                    free.setCurrentBalance("0");
                }
                dataUsageModels.add(free);
            }
        }
        try {
            showUsage(usageInfo.getExpiryDate());
            // A non-empty balance that does not parse throws NumberFormatException, which is
            // caught, so the expiry date is then skipped.
            if (!TextUtils.isEmpty(usageInfo.getCurrentBalance())) {
                dataPanelView.ShowBalance(getString(R.string.msg_home_mop) + StringUtils.formatDoubleKeepOne(Double.valueOf(usageInfo.getCurrentBalance())));
            } else {
                dataPanelView.ShowBalance("-");
            }

            if (!TextUtils.isEmpty(usageInfo.getExpiryDate())) {
                // The expiry date is parsed as yyyy-MM-dd and shown as yyyy/MM/dd HH:mm.
                dataPanelView.showExpiryData(isPrepaid, dataPanelView.getTime(StringUtils.getStringToDate(usageInfo.getExpiryDate(), "yyyy-MM-dd"), "yyyy/MM/dd HH:mm"));
            } else {
                dataPanelView.showExpiryData(isPrepaid, "-");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showAppointment(GetMyAppointmentResponse appointmentResponse) {
        appointmentLoading = false;
        try {
            if (appointmentView != null) {
                appointmentView.setAppointInfo(appointmentResponse);

                // The listeners are attached again on every response. The refresh button shows the
                // dialog and refetches without setting appointmentLoading.
                appointmentView.setTicketClickListener(v -> {
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MyTicketActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                });
                appointmentView.setMemberClickListener(v -> {
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), AppointmentRecordActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                });

                appointmentView.setAppointRefresh(v -> {
                    showLoadingDialog(getString(R.string.msg_loading));
                    presenter.getAppointment(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()));
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onNoneAppointment() {
        appointmentLoading = false;
        try {
            if (appointmentView != null) {
                appointmentView.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showMemberShip(GetMemberPointsResponse response) {
        memberLoading = false;
        if (response == null) {
            if (loadingCompleted()) {
                dismissLoadingDialog();
            }
            return;
        }
        try {
            // The tier number picks the level name. A non-numeric tier is caught and logged, which
            // skips only the member view update.
            int tieSeqNum = Integer.parseInt(response.getTierSeqNum());
            if (memberView != null) {
                memberView.setMemberInfo(response);
                memberView.setMemberLevel(getString(MemberLevel.getMemberNameResId(tieSeqNum)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stores the tier, clears the check-other-member state, caches the points response for
            // gift updates, and passes the tier to the favorable card.
            SharedPreferencesUtils.setLoyaltytier(getActivity(),response.getTier());
            application.setCheckOtherMember(false);
            application.setMyMemberPointsResponse(response);
            updateFavorableCard(response.getTierSeqNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showWifiMap(WifiDistanceResponse response) {
        wifiLoading = false;
        if (response == null) {
            // wifiReady runs on both the null path and the finally path, so the version check
            // follows every wifi response.
            wifiReady();
            if (loadingCompleted()) {
                dismissLoadingDialog();
            }
            return;
        }
        try {
            if (wifiView != null) {
                if (wifiView.isEnable()) {
                    wifiView.setNearByWifi(response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            wifiReady();
            if (loadingCompleted()) {
                dismissLoadingDialog();
            }
        }

    }

    @Override
    public void showNearbyFavorable(ImagePromotionByTierResponse response) {
        nearbyFavorableLoading = false;
        if (response == null || response.getPromotionList() == null) {
            if (loadingCompleted()) {
                dismissLoadingDialog();
            }
            return;
        }

        if (favorableView == null) {
            return;
        }

        List<String> imagePath = new ArrayList<>();
        List<String> eventIds = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int i = 0;
        for (ImagePromotionByTierResponse.PromotionListBean bean : response.getPromotionList()) {
            // i is checked before it is incremented, so values 0 through 4 pass and at most five
            // promotions are shown.
            if (i > 4) {
                break;
            }
            ++i;
            eventIds.add(bean.getEvent_id());
            titles.add(bean.getImageTitle());
            imagePath.add(bean.getImage_data());
        }

        try {
            favorableView.setFavorableAds(imagePath, eventIds, titles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showNearbyMerchants(List<GetMerchantNearByEnvelope.Return> returnList) {
        nearbyMerchantsLoading = false;
        if (returnList == null) {
            if (loadingCompleted()) {
                dismissLoadingDialog();
            }
            return;
        }

        try {
            if (favorableView != null) {
                favorableView.setNearbyFavorable(returnList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showBill(MobileBillSummaryResponse response) {
        billLoading = false;
        // The bill-cycle text on the data panel is refreshed whether or not the bill card exists.
        showBillCycle();
        if (billNotifyView == null) {
            if (loadingCompleted()) {
                dismissLoadingDialog();
            }
            return;
        }

        // Account type B hides the bill card. Otherwise the amount is shown only when it is
        // non-empty and StringUtils.compareToDouble with "0.00" returns true, and the card is
        // hidden in every other case.
        if (response.getAcctType().equals("B")) {
            billNotifyView.disable();
        } else {
            try {
                if (!StringUtils.isEmpty(response.getAcctAmount()) && StringUtils
                        .compareToDouble("0.00", response.getAcctAmount())) {
                    billNotifyView.setBillPrice(response.getAcctAmount());
                } else {
                    billNotifyView.disable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    /**
     * The stored bill cycle has its "M" removed and a leading zero dropped through parseInt, so
     * "M05" becomes "5". Chinese appends 號. English gives 1, 21 and 31 the suffix st, 2 and 22 nd,
     * 3 and 23 rd, and every other day gets th, for example "5th".
     */
    private void showBillCycle() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getBillCycle(CTMApplication.getAppContext()))) {
            String dayBill = SharedPreferencesUtils.getBillCycle(CTMApplication.getAppContext()).replace("M", "");
            if (dayBill.startsWith("0")) {
                dayBill = "" + Integer.parseInt(dayBill);
            }
            String dayText = "";
            if ("C".equals(application.getCommonElements().getLang())) {
                dayText = dayBill + "號";
            } else {
                switch (dayBill) {
                    case "1":
                    case "21":
                    case "31":
                        dayText = dayBill + "st";
                        break;
                    case "2":
                    case "22":
                        dayText = dayBill + "nd";
                        break;
                    case "3":
                    case "23":
                        dayText = dayBill + "rd";
                        break;
                    default:
                        dayText = dayBill + "th";
                }
            }
            try {
                // The day text is put into the bill-date string resource; a formatting failure is
                // logged and leaves the old text.
                dataPanelView.showExpiryData(false, String.format(getString(R.string.msg_usage_bill_date), dayText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dataPanelView.showExpiryData(false, "-");
        }
    }

    @Override
    public void getBillError() {
        billLoading = false;
        // A failed bill request shows a dash as the bill date and hides the bill card.
        dataPanelView.showExpiryData(false, "-");
        if (null != billNotifyView) {
            billNotifyView.disable();
        }
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
    }

    class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads preferences through the application context, so the receiver works without
            // relying on the fragment's own context.
            if (presenter != null) {
                presenter.getNewNotifitions(SharedPreferencesUtils.getNotifitionTime(CTMApplication.getAppContext()), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
            }
        }
    }

    @Override
    public void showNewNotifition(NewNotificationsResponse response) {
        try {
            // Stores the returned notification time, so the next request asks only for newer
            // notifications.
            SharedPreferencesUtils.writeNotifitionTime(getContext(), response.getNotificationTime());

            List<NewNotificationsResponse.SpeciaMessageBean> speciaMessageBeans = response.getSpeciaMessage();
            if (speciaMessageBeans != null && speciaMessageBeans.size() > 0) {
                // Special messages are joined, each followed by the blank string resource, into
                // the scrolling marquee; without any the marquee is hidden.
                marqueeAd.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                for (NewNotificationsResponse.SpeciaMessageBean speciaMessageBean : speciaMessageBeans) {
                    stringBuffer.append(speciaMessageBean.getText());
                    stringBuffer.append(getString(R.string.msg_blank));
                }
                marqueeAd.setText(stringBuffer);
            } else {
                marqueeAd.setVisibility(View.GONE);
            }
            // The sound badge follows the stored show-count flag, and the message badge is only
            // set for a logged-in user.
            if (SharedPreferencesUtils.isShowNotifyNumber(getActivity())) {
                soundBadge.setBadgeNumber(presenter.getUnreadBroadcastNotifitionsCount());
            }
            if (mIsLogin) {
                messageBadge.setBadgeNumber(presenter.getUnreadMessageCount(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAppVersion(AppVersionStatusResponse appVersionstatus) {
        // The dialog is checked before the null return, so a version response without data still
        // lets loading finish.
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
        if (appVersionstatus == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        ((MainActivity) getContext()).isCheckedVersion = true;
        // A force-update flag of Y shows the dialog that cannot be dismissed; any other value
        // shows the ordinary update prompt.
        if (appVersionstatus.getForceUpdate() != null && appVersionstatus.getForceUpdate().equals("Y")) {
            try {
                alertForceUpdate(appVersionstatus.getCurrentVersion(), appVersionstatus.getLatestVersion(), appVersionstatus.getUpdateURL());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                alertUpdate(appVersionstatus.getUpdateURL());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> offerList) {
        rdpStatusLoading = false;
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
        if (offerList != null && offerList.size() > 0) {
            updateAutoRdpStatu(offerList.get(0));
        }
    }

    /**
     * 更新异地自动续费状态
     */
    private void updateAutoRdpStatu(GetOfferStatusByServiceResponse.OfferListBean offer) {
        // Any offer still being applied for gives status 1. Otherwise offer status "0" gives 0 and
        // any other status gives 2, which the data panel shows in the current language.
        if ("0".equals(offer.getOfferStatus())) {
            if (offer.isApplying()) {
                status = 1;
            } else {
                status = 0;
            }
        } else {
            if (offer.isApplying()) {
                status = 1;
            } else {
                status = 2;
            }
        }
        dataPanelView.showRdpStatusView(status, ((CTMApplication) Utils.getApp()).getCommonElements().getLang());
    }

    private void alertForceUpdate(String curentVersion, String alertMsg, final String packageName) {
        if (null == getContext()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(getResources()
                .getString(R.string.msg_update_notifier_title)).setMessage(
                getResources().getString(R.string.msg_update_msg_force)).setPositiveButton(
                getResources().getString(R.string.msg_update_notifier_update), null)
                .setCancelable(false).create();
        alertDialog.show();
        // The click listener is set on the button after show() instead of through the builder. A
        // builder listener would close the dialog on click, and this way the forced dialog stays
        // open.
        Button buttonpositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonpositive.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Parses the update URL into an Intent; a parse or launch failure is logged
                    // and the dialog stays open.
                    Intent intent = Intent.parseUri(packageName, Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void alertUpdate(final String packageName) {
        if (null == getContext()) {
            return;
        }
        // Cannot be cancelled by back or outside touch; only the cancel button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.msg_update_notifier_title));
        builder.setMessage(getResources().getString(R.string.msg_update_msg_force));
        builder.setPositiveButton(getResources().getString(R.string.msg_update_notifier_update), new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = Intent.parseUri(packageName, Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.msg_update_notifier_cancel), new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public String getResourceName(int resId) {
        return getResources().getResourceEntryName(resId);
    }


    @SuppressLint("CheckResult")
    @Override
    public void showCalendarDetailInfo(final CreateCalendarResponse createCalendarResponse) {
        createCalendarLoading = false;
        if (loadingCompleted()) {
            dismissLoadingDialog();
        }
        // Stops when the status is not a success or when both the contract-end and due-date lists
        // are empty; otherwise it asks for calendar permissions and writes events once they are
        // granted.
        if (!WsdlReturnCode.isSuccess(createCalendarResponse.getStatus())
                || (createCalendarResponse.getContactEndList().size() <= 0
                && createCalendarResponse.getDueDateList().size() <= 0)) {
            return;
        }

        FirebaseUtils.getInstance().sendPermissionEvent("獲取日曆權限", "獲取日曆權限");


        PermissionUtils.permission(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        ).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                createCalendarAction(createCalendarResponse);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

            }
        }).request();
    }


    /**
     * Each reminder lead time is (start - alert) in milliseconds divided by 60000, giving minutes.
     * A start of 10:00 with an alert at 09:30 gives 1,800,000 / 60000 = 30 minutes.
     */
    private void createCalendarAction(CreateCalendarResponse createCalendarResponse) {
        if (createCalendarResponse.getContactEndList().size() > 0) {
            for (CreateCalendarResponse.ContactEndBean bean : createCalendarResponse.getContactEndList()) {
                long startMillis = StringUtils.getStringToDate(bean.getConEndStartDate(), "yyyy-MM-dd HH:mm:ss");
                long endMillis = StringUtils.getStringToDate(bean.getConEndEndDate(), "yyyy-MM-dd HH:mm:ss");
                long advanceTime = (startMillis - StringUtils.getStringToDate(bean.getAlertDate(), "yyyy-MM-dd HH:mm:ss")) / (60000);
                CalendarEvent calendarEvent = new CalendarEvent(bean.getCalTitle(), bean.getRemark(), "", startMillis, endMillis, (int) advanceTime, null, 0);
                CalendarProviderManager.addCalendarEvent(getActivity(), calendarEvent);
            }
        }
        if (createCalendarResponse.getDueDateList().size() > 0) {
            for (CreateCalendarResponse.DueDateBean bean : createCalendarResponse.getDueDateList()) {
                long startMillis = StringUtils.getStringToDate(bean.getPayDueStartDate(), "yyyy-MM-dd HH:mm:ss");
                long endMillis = StringUtils.getStringToDate(bean.getPayDueEndDate(), "yyyy-MM-dd HH:mm:ss");
                long advanceTime = (startMillis - StringUtils.getStringToDate(bean.getAlertDate(), "yyyy-MM-dd HH:mm:ss")) / (60000);
                CalendarEvent calendarEvent = new CalendarEvent(bean.getCalTitle(), bean.getRemark(), "", startMillis, endMillis, (int) advanceTime, null, 0);
                CalendarProviderManager.addCalendarEvent(getActivity(), calendarEvent);
            }
        }
    }

    @Override
    public String getResString(int resID) {
        return (getString(resID));
    }

    @Override
    public void onSearchError(String errorMsg) {
        // Closes the dialog without checking loadingCompleted, so other requests may still be
        // running.
        dismissLoadingDialog();
    }

    @Subscribe
    public void onMyAppsUpdate(MyAppsUpdate event) {
        presenter.getMyApps(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
    }

    @Subscribe
    public void onRdpStatusUpdate(GetOfferStatusByServiceResponse.OfferListBean offer) {
        updateAutoRdpStatu(offer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOrUnLogin(UserLoginEvent event) {
        // Only records the new state. If several events arrive before the next resume, the last
        // one wins.
        if (event != null) {
            loginChangeInit = event.isLogin;
        }
    }

    private void onLoginOrUnLogin(boolean isLogin) {
        // Expects loadingDialog to exist already, which holds once onCreateView has run.
        if (!loadingDialog.isShowing()) {
            showLoadingDialog(getString(R.string.msg_loading));
        }

        // On login the panel is shown and usage, notifications and the roaming status are fetched
        // again. On logout the usage texts, product flags, avatar, message badge and favorable
        // gate are reset.
        if (isLogin) {
            mIsLogin = true;
            collapsingDataPanel.setVisibility(View.VISIBLE);
            dataPanelView.showOrHiddenView(View.VISIBLE);
            dataPanelView.showAllView();
            showBillCycle();
            welcomeUser.setText(getString(R.string.msg_account_welcome).replace("Buddy", SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext())));
            presenter.getUsage(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
            presenter.getNewNotifitions(SharedPreferencesUtils.getNotifitionTime(CTMApplication.getAppContext()), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
            getOfferStatusBarringList();
        } else {
            mIsLogin = false;
            collapsingDataPanel.setVisibility(View.GONE);
            dataPanelView.setUsageUnLogin();
            dataOne.setText(getString(R.string.available_sms));
            dataOneNum.setText(getString(R.string.unLogin_usage));
            dataTwoNum.setText(getString(R.string.unLogin_usage));
            dataThreeNum.setText(getString(R.string.unLogin_usage));
            dataOneUnit.setText(getString(R.string.msg_strip_unit));
            isPrepaid = false;
            isPostpaid = false;
            welcomeUser.setText(getString(R.string.msg_account_welcome));
            ic_head_image.setImageResource(R.drawable.ic_head);
            messageBadge.setBadgeNumber(0);
            isShowing = false;
        }
        // Scrolls back to the top and resets the collapsing panel's offset and alpha to match,
        // then rebuilds the cards and app grid from scratch.
        nestedScrollView.scrollTo(0, 0);
        DataUsageAlphaBehavior alphaBehavior = (DataUsageAlphaBehavior) ((CoordinatorLayout.LayoutParams) collapsingDataPanel.getLayoutParams()).getBehavior();
        alphaBehavior.resetOffset();
        collapsingDataPanel.setAlpha(0);
        removeCardView();
        isEnableToggle = false;
        presenter.getMyApps(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
        initCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCustomerInfo(UpdateCustomerInfoEvent event) {
        // An empty new name falls back to the mobile number; an empty new head image falls back to
        // the default avatar.
        if (event.isUpdateName()) {
            if (!TextUtils.isEmpty(event.getNewName())) {
                welcomeUser.setText(getString(R.string.msg_account_welcome).replace("Buddy", event.getNewName()));
            } else {
                welcomeUser.setText(getString(R.string.msg_account_welcome).replace("Buddy", SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext())));
            }
        }
        if (event.isUpdateHeadImage()) {
            if (!TextUtils.isEmpty(event.getNewHeadImage())) {
                byte[] bitmapArray = Base64.decode(event.getNewHeadImage(), Base64.DEFAULT);
                ic_head_image.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
            } else {
                ic_head_image.setImageResource(R.drawable.ic_head);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCardView(UpdateHomeCardEvent event) {
        nestedScrollView.scrollTo(0, 0);
        if (collapsingDataPanel != null) {
            DataUsageAlphaBehavior alphaBehavior = (DataUsageAlphaBehavior) ((CoordinatorLayout.LayoutParams) collapsingDataPanel.getLayoutParams()).getBehavior();
            alphaBehavior.resetOffset();
            collapsingDataPanel.setAlpha(0);
        }

        // Existing card views are destroyed only when the order changed. When only enablement
        // changed, initCard reuses them and just enables or disables each one.
        if (event.isUpdateSort()) {
            removeCardView();
        }

        // Lets initCard close the dialog itself once the cards are rebuilt.
        isEnableToggle = true;
        if (!loadingDialog.isShowing()) {
            showLoadingDialog(getString(R.string.msg_loading));
        }

        initCard();
    }

    private void removeCardView() {
        removeAppointMentCard();
        removeWifiCard();
        removeMemberCard();
        removeSocialCard();
        removeFavorableCard();
        removeBillNotifyCard();
        // Each card is destroyed first and its field set to null, then the layout is cleared so
        // the next initCard rebuilds every card.
        homeLayout.removeAllViews();
    }

    @Subscribe
    public void updateMessageCount(MessageCheckedEvent event) {
        if (event.isClicked()) {
            // Lowers the unread count by one for each checked message and never below zero.
            int i = messageBadge.getBadgeNumber();
            if (i > 0) {
                --i;
            }
            messageBadge.setBadgeNumber(i);
        }
    }

    @Subscribe
    public void updateAppointmentCard(AppointmentSuccessEvent event) {
        if (event.appointmentSuccess) {
            // A successful booking, like a cancellation below, reloads the appointment card
            // without setting appointmentLoading.
            presenter.getAppointment(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()));
        }
    }

    @Subscribe
    public void onAppointmentCancel(AppointmentCancelEvent event) {
        if (event.appointmentCancel) {
            presenter.getAppointment(SharedPreferencesUtils.getMemberId(CTMApplication.getAppContext()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRedeemed(GiftRedeemedEvent event) {
        // Uses the points response cached in the application, and only while the member card is
        // visible for a logged-in user.
        if (mIsLogin && isMemberShowing) {
            if (memberView != null) {
                memberView.updateMemberPoints(application.getUsingMemberPointResponse().getPointObjectList());
            }
        }
    }

    /**
     * Each remove method destroys the view and sets its field to null, so the next init call
     * creates a fresh view.
     */
    private void removeAppointMentCard() {
        if (appointmentView != null) {
            appointmentView.destroy();
            appointmentView = null;
        }
    }

    private void removeMiddleBanner() {
        layout_middlebanner.removeAllViews();
        layout_middlebanner.setVisibility(View.GONE);
    }

    private void removeMemberCard() {
        if (memberView != null) {
            memberView.destroy();
            memberView = null;
        }
    }

    private void removeWifiCard() {
        if (wifiView != null) {
            wifiView.destroy();
            wifiView = null;
        }
    }

    private void removeSocialCard() {
        if (socialView != null) {
            socialView.destroy();
            socialView = null;
        }
    }

    private void removeFavorableCard() {
        if (favorableView != null) {
            favorableView.destroy();
            favorableView = null;
        }
    }

    private void removeBillNotifyCard() {
        if (billNotifyView != null) {
            billNotifyView.destroy();
            billNotifyView = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreateView; getContext must still be attached
        // at this point.
        getContext().unregisterReceiver(receiver);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        presenter.cancelAll();
        super.onDestroy();
    }

    public void showLoadingDialog(String msg) {
        // The dialog is created once. If it is already showing, its message is left unchanged. It
        // cannot be cancelled by the user, so only dismissLoadingDialog closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setProgressStyle(R.style.Material_Drawable_CircularProgress);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // After every dismissal while the app is in the foreground, calendar permissions are
        // requested again, with empty callbacks.
        if (AppUtils.isAppForeground()) {
            PermissionUtils.permission(Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {

                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                }
            }).request();
        }
    }

    /**
     * True only when none of the ten request flags is set.
     */
    private boolean loadingCompleted() {
        if (appInitLoading
                || dataLoading
                || billLoading
                || appointmentLoading
                || memberLoading
                || wifiLoading
                || nearbyMerchantsLoading
                || nearbyFavorableLoading
                || rdpStatusLoading
                || createCalendarLoading) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Changes the shared Resources configuration, so later getString calls on those resources
     * return the chosen language.
     */
    private void setLanguage(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);

    }

    private void getICBCToken() {
        showLoadingDialog(getString(R.string.msg_loading));
        // Lang "C" requests the token in zh-TW and anything else in en-US.
        String l = "C".equals(((CTMApplication) Utils.getApp()).getCommonElements().getLang()) ? "zh-TW" : "en-US";
        mICBCPresenter.getICBCToken(l, SharedPreferencesUtils.getCurrentMobile(getActivity()));
    }

    @Override
    public void showPayHubToken(String token) {
        // The dialog closes 666 ms after the payment code is shown, through a Handler on the
        // calling thread's looper.
        new Handler().postDelayed(() -> dismissLoadingDialog(), 666);
        ICBCPayHelper.showPaymentCode(getActivity(), token, "1", SharedPreferencesUtils.getCurrentMobile(getActivity()));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is the login started from the pay button; a successful login goes
        // straight on to the payment token.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                getICBCToken();
            }
        }
    }

    /**
     * The presenter is created directly in onCreateView, so the one passed here is not stored.
     */
    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

    }

    /**
     * Short toast centred on the screen.
     */
    public void showMessage(String msg) {
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
