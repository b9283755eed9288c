/*
 * Startup screen that decides where the app opens. In onCreate it applies the stored language, may
 * start RegistrationIntentService and then, unless this is the first launch, asks for location
 * permission and has LoadAdvertisementPresenter fetch the app init data. The presenter answers
 * through showLoadingAdvertisement, which writes the returned values to SharedPreferencesUtils and
 * the application object, or through onSearchError, which shows the retry button. startJumpMethod
 * then routes by the "Room" extra, by the host of the intent's data URI, or else to
 * StartLoadingActivity. onActivityResult turns each returning page into the next screen, usually
 * MainActivity or StartLoadingActivity.
 */
package com.talmetec.ui.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talmetec.R;
import com.talmetec.contract.home.LoadAdvertisementContract;
import com.talmetec.db.service.HomeCardService;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.model.home.HomeCardModel;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.home.LoadAdvertisementPresenter;
import com.talmetec.presenter.home.SmsResolutePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.AccountFragment;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.bill.MyBillActivity;
import com.talmetec.ui.bill.MyBillSingleActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.AutoRdpServiceActivity;
import com.talmetec.ui.data.DataPassportFifteenActivity;
import com.talmetec.ui.data.DataPassportOneActivity;
import com.talmetec.ui.data.MobileDataBarringActivity;
import com.talmetec.ui.gift.GiftGiveActivity;
import com.talmetec.ui.gift.MyBuddyActivity;
import com.talmetec.ui.home.dialog.LoadingAdvertisementDialog;
import com.talmetec.ui.member.ContactInfoActivity;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.ui.notification.RegistrationIntentService;
import com.talmetec.ui.service.ApplyOnlineActivity;
import com.talmetec.ui.service.CreditCardValueActivity;
import com.talmetec.ui.service.PackageServiceActivity;
import com.talmetec.ui.service.ServiceTypeActivity;
import com.talmetec.ui.ticket.MyTicketActivity;
import com.talmetec.utils.PhoneUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StatusCheckUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LoadAdvertisementActivity extends CommonTitleActivity
        implements LoadAdvertisementContract.View {
    /**
     * Retry button. run() shows it when there is no network and onSearchError shows it after a
     * failed load; it is hidden again when a load starts or a dialog is confirmed.
     */
    @BindView(R.id.tv_loading_again)
    TextView loadingAgainBtn;
    /**
     * 判断从其它地方返回到该页面的标志
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Pages opened with this code lead, once they return, to MainActivity in onActivityResult,
     * which also finishes this screen.
     */
    public static final int START_PAGE_REQUEST_CODE = 202;
    /**
     * These constants are matched in startJumpMethod either as the "Room" extra or as the host of
     * the data URI; PAYBILL opens MyBillActivity for a result.
     */
    public static final String PAYBILL = "PayBill";
    public static final String GIFTCONTACTINFO = "GiftContactInfo";
    /**
     * Created in initData before init() can run; every init request goes through it, and onDestroy
     * cancels the "getNewAppInitData" request on it.
     */
    private LoadAdvertisementPresenter presenter;
    /**
     * Assigned only at the start of startJumpMethod. startArPage and every request with code 203
     * are reached only from there, so it is set before onActivityResult or the permission callback
     * use it.
     */
    private SmsResolutePresenter resolutePresenter;
    private int dataErrorCount = 0;

    /**
     * Data URI of the launching intent. It is kept so a 203 login result can resume resolving the
     * same link in onActivityResult.
     */
    private Uri smsUri;
    /**
     * Both open MyMemberActivity, with TARGET_OPEN_PAGE set to "BIRTHDAY" or "YEAR".
     */
    public static final String BIRTHDAYOFFER = "Birthdayoffer";
    public static final String YEARBENEFIT = "YearBenefit";

    /**
     * A URI with this host goes straight to resoluteMsm, with no login check.
     */
    public static final String GIFT_CATEGORY_LIST = "GiftCategoryList";
    public static final String GIFTCHANGELIST = "GigeChangeList";
    public static final String GIFTCHANGEDETAIL = "GiftChangeDetail";
    public static final String GIFTS = "Gifts";// 赠送积分的URL

    /**
     * A URI with this host first goes through StatusCheckUtils.checkLoginAndLoyalty before it is
     * resolved.
     */
    public static final String MACAU_DUCK = "MacauDuck";// 宏升值URL
    public static final String CREDITCARD = "CreditCard";//信用卡申请URL
    public static final String AUTORDPSERVICE = "AutoRdpService";//自动买数据包服务
    /**
     * "Room" values in the switch of startJumpMethod, each opening its own service page.
     */
    public static final String APPLYONLINE = "ApplyOnline";
    public static final String DATALOCKSERVICE = "DataLockService";
    public static final String LOCALDATASERVICE = "LocalDataService";
    public static final String DATAROAMINGSERVICE = "DataRoamingService";
    public static final String ONCEDATASERVICE = "OnceDataService";
    public static final String REPEATDATASERVICE = "RepeatDataService";
    public static final String CREDITCARDVALUE = "CreditCardValue";
    public static final String SPPRECIATIONSERVICE = "SppreciationService";
    public static final String MYBILL = "MyBill";
    /**
     * Matched both as a "Room" value and as a URI host; both lead to startArPage.
     */
    public static final String ARCODE = "ArCode";//跳转到Ar扫描页面URL

    //My Membership 页面的URL
    public static final String CO_MEMBER_SHIP = "MyMembership";

    public static final String GO_ON = "goOn";
    /**
     * MYCOUPON opens MyBuddyActivity and MYINTEGRAL opens MyMemberActivity on the "MYPOINT" page.
     */
    public static final String MYCOUPON = "MyCoupon";
    public static final String MYINTEGRAL = "MyIntegral";

    /**
     * Fifteen days in milliseconds: 15*24*60*60*1000 = 1,296,000,000, which is below
     * Integer.MAX_VALUE (2,147,483,647), so the int product does not wrap.
     */
    private static final int LOGIN_OUT_TIME = 15 * 24 * 60 * 60 * 1000;
    /**
     * Both are taken from the init response in showLoadingAdvertisement and passed on by
     * startLoadingPage. Before a response arrives they stay false and null.
     */
    private boolean updateCardType;
    private String memberName;
    /**
     * Created lazily on the first showLoadingDialog call and reused after that.
     */
    private LoadingAdvertisementDialog loadingDialog;

    @Override
    public void showLoadingDialog(String msg) {
        // Posted to the UI thread so the presenter can call this from any thread. If the dialog is
        // already showing, the call returns early and the message already shown is kept.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingAdvertisementDialog(this);
                loadingDialog.setOwnerActivity(this);
            }
            if (loadingDialog.isShowing()) {
                return;
            }
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        });

    }

    @Override
    public void dismissLoadingDialog() {
        // The null check covers calls made before any dialog was ever created, for example from
        // onActivityResult.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_loading_again)
    void onLoadAgainClicked() {
        // dataErrorCount is only ever incremented, in onSearchError. The first load plus two
        // retries go through init(). From the third failure on, the button shows a hint whose
        // confirm opens StartLoadingActivity and finishes this page.
        if (dataErrorCount < 3) {
            init();
        } else {
            showMessageDialog(getString(R.string.msg_hint),
                    getString(R.string.msg_launch_get_data_error_hint),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadingAgainBtn.setVisibility(View.GONE);
                            startActivity(new Intent(LoadAdvertisementActivity.this, StartLoadingActivity.class));
                            finish();
                        }
                    }, true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A language code of "C" selects Chinese and any other value English. It is applied before
        // setContentView so the layout inflates in that locale.
        if ("C".equals(((CTMApplication) (getApplication())).getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }
        SharedPreferencesUtils.clearOtherMember(this);
        setContentView(R.layout.activity_load_advertisement);

        // A stored version of 0 means none was saved yet. Saving the current one makes the
        // comparison below equal on a fresh install, so registration then depends only on the
        // token result.
        if (SharedPreferencesUtils.getAppVersion(this) == 0) {
            SharedPreferencesUtils.setAppVersion(this, PhoneUtil.getVersionCode(this));
        }

        // Registration runs when the token send did not succeed or the stored version differs from
        // the installed one, for example stored 5 against installed 6. The stored version is not
        // updated here.
        if (!SharedPreferencesUtils.getSendTokenResult(this) ||
                SharedPreferencesUtils.getAppVersion(this) != PhoneUtil.getVersionCode(this)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // On API 26 and later the service is started in the foreground; if that
                    // throws, it falls back to a plain startService.
                    startForegroundService(new Intent(this, RegistrationIntentService.class));
                } catch (Exception e) {
                    startService(new Intent(this, RegistrationIntentService.class));
                }

            } else {
                startService(new Intent(this, RegistrationIntentService.class));
            }
        }
        initData();
    }

    private void startJumpMethod() {
        // With no extras, jumpTo stays "" and control takes the URI branch. A bundle without
        // "Room" gives null, which TextUtils.isEmpty also treats as empty.
        Bundle bundle = getIntent().getExtras();
        // Created before any branch below, because startArPage, the URI handlers and the 203
        // result all call it.
        resolutePresenter = new SmsResolutePresenter(this);
        String jumpTo = "";
        if (bundle != null) {
            jumpTo = bundle.getString("Room");
        }
        if (!TextUtils.isEmpty(jumpTo)) {
            // Most cases open their page with START_PAGE_REQUEST_CODE, so coming back leads on to
            // MainActivity. Cases that use start(Class, Bundle) use startActivity instead, and no
            // result returns here.
            switch (jumpTo) {
                case "AddDataPackage":
                    Intent intent8 = new Intent(LoadAdvertisementActivity.this, PackageServiceActivity.class);
                    intent8.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent8.putExtra("title", getString(R.string.msg_local_data_package));
                    // The MOB_PSTPD product type selects the postpaid local data package and every
                    // other type the prepaid one; the LOCALDATASERVICE case below makes the same
                    // choice.
                    if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                        intent8.putExtra("serv", "POSTPAID_LOCAL_DATA");
                    } else {
                        intent8.putExtra("serv", "PREPAID_LOCAL_DATA");
                    }
                    startActivityForResult(intent8, START_PAGE_REQUEST_CODE);
                    break;
                case "SettleMyBill":
                    // start(Class) adds isNotify and the back title and uses
                    // START_PAGE_REQUEST_CODE.
                    start(MyBillActivity.class);
                    break;
                case "BuddyNotification":
                    start(NotificationActivity.class);
                    break;
                case "MyTicket":
                    start(MyTicketActivity.class);
                    break;
                case "AddVAS":
                    Intent intent9 = new Intent(LoadAdvertisementActivity.this, PackageServiceActivity.class);
                    intent9.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent9.putExtra("title", getString(R.string.msg_value_added_services));
                    intent9.putExtra("serv", "POSTPAID_VAS");
                    startActivityForResult(intent9, START_PAGE_REQUEST_CODE);
                    break;
                case "AddRVP":
                    start(DataPassportFifteenActivity.class);
                    break;
                case "AddRDP":
                    start(DataPassportOneActivity.class);
                    break;
                case "BuddyMessage":
                    start(MessageActivity.class);
                    break;
                case LOCALDATASERVICE:
                    Intent intent4 = new Intent(LoadAdvertisementActivity.this, PackageServiceActivity.class);
                    intent4.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent4.putExtra("title", getString(R.string.msg_local_data_package));
                    if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                        intent4.putExtra("serv", "POSTPAID_LOCAL_DATA");
                    } else {
                        intent4.putExtra("serv", "PREPAID_LOCAL_DATA");
                    }
                    startActivityForResult(intent4,START_PAGE_REQUEST_CODE);
                    break;
                case AUTORDPSERVICE:
                    Intent intent3 = new Intent(LoadAdvertisementActivity.this, AutoRdpServiceActivity.class);
                    intent3.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent3.putExtra("ROAMING_DAY", getString(R.string.title_data_roaming_one_day));
                    startActivityForResult(intent3,START_PAGE_REQUEST_CODE);
                    break;
                case LoadAdvertisementActivity.DATAROAMINGSERVICE:
                    start(DataPassportFifteenActivity.class);
                    break;
                case LoadAdvertisementActivity.DATALOCKSERVICE:
                    Intent intent2 = new Intent(LoadAdvertisementActivity.this, MobileDataBarringActivity.class);
                    intent2.putExtra("title", getString(R.string.title_mobile_data_lock_service));
                    intent2.putExtra("isPostpaid", true);
                    // The serviceType and category pair follows the product type: postpaid gets
                    // 00201/00309 and every other type 00202/00310.
                    if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                        intent2.putExtra("serviceType", "00201");
                        intent2.putExtra("category", "00309");
                    } else {
                        intent2.putExtra("serviceType", "00202");
                        intent2.putExtra("category", "00310");
                    }
                    intent2.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent2,START_PAGE_REQUEST_CODE);
                    break;
                case LoadAdvertisementActivity.REPEATDATASERVICE:
                    Intent intent1 = new Intent(LoadAdvertisementActivity.this, ServiceTypeActivity.class);
                    intent1.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent1,START_PAGE_REQUEST_CODE);
                    break;
                case LoadAdvertisementActivity.ONCEDATASERVICE:
                    Intent intent = new Intent(LoadAdvertisementActivity.this, PackageServiceActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("title", getString(R.string.title_prepaid_once_off));
                    intent.putExtra("serv", "PREPIAD_ONCE_OFF");
                    startActivityForResult(intent,START_PAGE_REQUEST_CODE);
                    break;
                case SPPRECIATIONSERVICE:
                    Intent intent5 = new Intent(LoadAdvertisementActivity.this, PackageServiceActivity.class);
                    intent5.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent5.putExtra("title", getString(R.string.title_entertrainment));
                    intent5.putExtra("serv", "POSTPAID_VAS");
                    Bundle bundle1=new Bundle();

                    intent5.putExtras(bundle1);
                    startActivityForResult(intent5,START_PAGE_REQUEST_CODE);

                    break;
                case CREDITCARDVALUE:
                    start(CreditCardValueActivity.class);
                    break;
                case LoadAdvertisementActivity.GIFTCONTACTINFO:
                    start(ContactInfoActivity.class);
                    break;
                case LoadAdvertisementActivity.GIFTCHANGELIST:
                    // The three MyMemberActivity cases differ only in TARGET_OPEN_PAGE: "GIFT"
                    // here, then "MYPOINT", "YEAR" and "BIRTHDAY"; CO_MEMBER_SHIP opens it with no
                    // target.
                    Bundle target = new Bundle();
                    target.putString("TARGET_OPEN_PAGE", "GIFT");
                    start(MyMemberActivity.class, target);
                    break;
                case LoadAdvertisementActivity.MYINTEGRAL:
                    Bundle target3 = new Bundle();
                    target3.putString("TARGET_OPEN_PAGE", "MYPOINT");
                    start(MyMemberActivity.class, target3);
                    break;
                case APPLYONLINE:
                    start(ApplyOnlineActivity.class);
                    break;
                case MYCOUPON:
                    start(MyBuddyActivity.class);
                    break;
                case MYBILL:
                    Intent intent6 = new Intent(LoadAdvertisementActivity.this, MyBillSingleActivity.class);
                    intent6.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent6,START_PAGE_REQUEST_CODE);
                    break;
                case YEARBENEFIT:
                    Bundle target1 = new Bundle();
                    target1.putString("TARGET_OPEN_PAGE", "YEAR");
                    start(MyMemberActivity.class, target1);
                    break;
                case CO_MEMBER_SHIP:
                    start(MyMemberActivity.class);
                    break;
                case BIRTHDAYOFFER:
                    Bundle target2 = new Bundle();
                    target2.putString("TARGET_OPEN_PAGE", "BIRTHDAY");
                    start(MyMemberActivity.class, target2);
                    break;
                case PAYBILL:
                    Intent intent10 = new Intent(LoadAdvertisementActivity.this, MyBillActivity.class);
                    intent10.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent10,START_PAGE_REQUEST_CODE);                    break;
                case LoadAdvertisementActivity.ARCODE:
                    startArPage();
                    break;
                // Any "Room" value not listed opens MessageActivity.
                default:
                    start(MessageActivity.class);
                    break;
            }
            // Returns so that a "Room" jump never also processes the data URI.
            return;
        } else {
            // URI hosts are checked in a fixed order: EasyTicket, ARCODE, GIFTS,
            // GIFT_CATEGORY_LIST, MACAU_DUCK, then any other host.
            smsUri = getIntent().getData();
            if (smsUri != null) {
                if ("EasyTicket".equals(smsUri.getHost())) {
                    // getQueryParameter returns null when the URI has no shopId parameter; that
                    // null is passed on as it is.
                    resolutePresenter.startToTicketPage(smsUri.getQueryParameter("shopId"));
                    return;
                }

                if (LoadAdvertisementActivity.ARCODE.equals(smsUri.getHost())) {
                    startArPage();
                    return;
                }

                //赠送积分
                if (LoadAdvertisementActivity.GIFTS.equals(smsUri.getHost())) {
                    Intent intent = new Intent(LoadAdvertisementActivity.this, GiftGiveActivity.class);
                    intent.putExtra("transferuid", smsUri.getQueryParameter("transferuid"));
                    // Opened with REQUEST_CODE. Unless it returns result code REQUEST_CODE,
                    // onActivityResult falls through to startLoadingPage.
                    startActivityForResult(intent, REQUEST_CODE);
                    return;
                }

                boolean isDuck = MACAU_DUCK.equals(smsUri.getHost());
                if (GIFT_CATEGORY_LIST.equals(smsUri.getHost())) {
                    resolutePresenter.resoluteMsm(smsUri);
                    return;
                }
                if (isDuck) { // 点击短信LOGIN 后先判断是否登录
                    // NoLogin opens MemberVipLoginActivity with code 203, and the link is resolved
                    // when it returns RESULT_OK. The three logged-in statuses resolve the link at
                    // once.
                    switch (StatusCheckUtils.checkLoginAndLoyalty(this)) {
                        case NoLogin: { // 第一步：判断是否登录
                            Intent intent = new Intent(LoadAdvertisementActivity.this, MemberVipLoginActivity.class);
                            intent.putExtra("loginBack", true);
                            startActivityForResult(intent, 203);
                            break;
                        }
                        case ActiveSuccessButNoLoyalty: // 第二步：判断是否有MemberShip
                        case ActiveSuccess: // 第三步：判断是否激活FastLane
                        case NoActiveButLoyaltySuccess:
                            resolutePresenter.resoluteMsm(smsUri);
                            break;

                    }
                    return;
                }

                //判断原宏升值跳转
                if (((CTMApplication) (getApplication())).isLogin()) {
                    resolutePresenter.resoluteMsm(smsUri);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent, 203);
                }
            } else {
                // With neither a "Room" extra nor a data URI, the app continues to the normal
                // start page.
                startLoadingPage();
            }
        }
    }

    private void startArPage() {
        // RxPermissions emits true only when all three permissions are granted. On any denial the
        // AR page is skipped and the normal start page opens.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                resolutePresenter.startToAr();
            } else {
                startLoadingPage();
            }
        });
    }

    private void start(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("isNotify", true);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivityForResult(intent,START_PAGE_REQUEST_CODE);
    }

    /**
     * Unlike start(Class), this starts a new task without a result, so onActivityResult is never
     * reached for these pages. The bundle is added after the fixed extras, so its keys override
     * them.
     */
    private void start(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isNotify", true);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void initData() {
        presenter = new LoadAdvertisementPresenter(this,
                ((CTMApplication) getApplication()).getCommonElements(),
                ((CTMApplication) getApplication()).getDaoSession());
        // On first launch LaunchActivity runs first with REQUEST_CODE, and init() follows only
        // when it returns that same code as its result.
        boolean b = SharedPreferencesUtils.getFirstLaunch(LoadAdvertisementActivity.this);
        if (b) {
            Intent intent = new Intent(LoadAdvertisementActivity.this, LaunchActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            boolean isLogin = ((CTMApplication) getApplication()).isLogin();
            long readLastTime = SharedPreferencesUtils.getLastLoginTime(this);
            long current = System.currentTimeMillis();
            // The last login time is refreshed only for a logged-in user whose stored time is
            // under 15 days old. For example, 10 days is 864,000,000 ms, below 1,296,000,000, so
            // it is refreshed; at 16 days it is left as it is. init() runs either way.
            if (isLogin && (current - readLastTime < LOGIN_OUT_TIME)) {
                SharedPreferencesUtils.writeLastLoginTime(CTMApplication.getAppContext(), current);
            }
            init();
        }
    }

    private void clearLogin() {
        // Clears the stored and in-memory login, then tells listeners through both the UNLOGIN
        // broadcast and a UserLoginEvent(false) on EventBus.
        SharedPreferencesUtils.clearLogin(LoadAdvertisementActivity.this);
        CTMApplication.getAppContext().clearActiveLogin();
        Intent intentBroadcast = new Intent(AccountFragment.UNLOGIN);
        sendBroadcast(intentBroadcast);
        EventBus.getDefault().post(new UserLoginEvent(false));
    }

    private void run() {
        // Without a network the retry button appears along with a dialog. Confirming it goes to
        // StartLoadingActivity with updateCardType false and closes this screen.
        if (!NetworkUtils.isConnected()) {
            loadingAgainBtn.setVisibility(View.VISIBLE);
            showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_launch_no_net_hint),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadingAgainBtn.setVisibility(View.GONE);
                            Intent intent = new Intent(LoadAdvertisementActivity.this, StartLoadingActivity.class);
                            intent.putExtra("updateCardType", false);
                            startActivity(intent);
                            finish();
                        }
                    }, true);
        } else {
            loadingAgainBtn.setVisibility(View.GONE);
            showLoadingDialog(getString(R.string.msg_loading));
            // The reply arrives in showLoadingAdvertisement on success or in onSearchError on
            // failure; each of them dismisses the dialog shown just before.
            presenter.getAppInit(SharedPreferencesUtils.getAPPUpdateTime(LoadAdvertisementActivity.this),
                    getFilesDir().getAbsolutePath());
        }
    }

    private void init() {
        // Location permission is requested, but run() executes whether it is granted or denied, so
        // a denial never blocks loading.
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                run();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever,
                                 List<String> permissionsDenied) {

                run();
            }
        }).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be REQUEST_CODE (1). LaunchActivity
        // returning any other result, or GiftGiveActivity returning, falls to the final else and
        // opens the start page.
        if (requestCode == LoadAdvertisementActivity.REQUEST_CODE && resultCode == LoadAdvertisementActivity.REQUEST_CODE) {
            dismissLoadingDialog();
            init();
        }else if (requestCode == START_PAGE_REQUEST_CODE) {
            Intent intent = new Intent(LoadAdvertisementActivity.this, MainActivity.class);
            intent.putExtra("updateCardType", getIntent().getBooleanExtra("updateCardType", false));
            startActivity(intent);
            finish();
        } else if (requestCode == 203) {
            // Only a successful login resumes resolving the saved link; any other result opens the
            // normal start page.
            if (resultCode == RESULT_OK) {
                resolutePresenter.resoluteMsm(smsUri);
            } else {
                startLoadingPage();
            }
        } else {
            startLoadingPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so coming back from another page restores the language
        // chosen in CommonElements.
        if ("C".equals(((CTMApplication) (getApplication())).getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Cancels the init request by its tag so that no callback reaches this screen after it
            // is destroyed.
            presenter.cancel("getNewAppInitData");
        }
        super.onDestroy();
    }

    @Override
    public void setTitle() {
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String msg) {
        // The error message is not shown. The failure only counts toward dataErrorCount and brings
        // back the retry button.
        dismissLoadingDialog();
        loadingAgainBtn.setVisibility(View.VISIBLE);
        dataErrorCount++;
    }

    @Override
    public void showLoadingAdvertisement(String result, boolean pinVerify, boolean isGotoPinActivity, int status,
                                         List<HomeCardModel> list, boolean updateCardType, boolean isFastLaneUser, String secondImage,
                                         List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutList, String CustBillCycle,
                                         String contractEndDate, String contractEndDateUpdateTime,
                                         String memberName, String memberCode) {
        dismissLoadingDialog();
        this.memberName = memberName;
        this.updateCardType = updateCardType;

        // Status 1 shows the roaming blacklist dialog and goes to MainActivity with is_black_list.
        // None of the response is stored in that case.
        if (status == 1) {
            showMessageDialog(getString(R.string.msg_subspn_roam_data_blacklist),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(LoadAdvertisementActivity.this, MainActivity.class);
                            intent.putExtra("is_black_list", true);
                            startActivity(intent);
                            finish();
                        }
                    });
        } else {
            // In the PIN case the login is cleared and routing starts right away, skipping all the
            // persistence below.
            if (isGotoPinActivity) {
                clearLogin();
                startJumpMethod();
            } else {
                // The home card list is stored only while the first-home-card flag is set and the
                // list is not empty. The flag is cleared a few lines below, so this happens once.
                // The list must not be null here.
                if (SharedPreferencesUtils.getFirstHomeCard(this) && list.size() > 0) {
                    HomeCardService.updateCardList(this, null, list);
                    SharedPreferencesUtils.writeDefaultHomeCardView(this, list);
                }
                // The contract dates are written even when empty or null. The bill cycle and the
                // second image are written only when not empty, so earlier values stay otherwise.
                SharedPreferencesUtils.setContractEndDate(this, contractEndDate);
                SharedPreferencesUtils.setContractEndDateUpdateTime(this, contractEndDateUpdateTime);
                if (!TextUtils.isEmpty(CustBillCycle)) {
                    SharedPreferencesUtils.setBillCycle(this, CustBillCycle);
                }
                ((CTMApplication) (getApplication())).getCommonElements().setUserIsVip(isFastLaneUser);
                SharedPreferencesUtils.writeIsVip(this, isFastLaneUser);
                if (!(TextUtils.isEmpty(secondImage))) {
                    SharedPreferencesUtils.writeSecondSIMShip(this, secondImage);
                }
                SharedPreferencesUtils.writeFirstHomeCard(this, false);
                Date currentTime = new Date();
                // The pattern has no explicit locale, so the device's default locale formats the
                // digits.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String dateString = dateFormat.format(currentTime);
                SharedPreferencesUtils.writeAppUpdateTime(CTMApplication.getAppContext(), dateString);
                // The shortcut list is replaced only with a non-empty list; null or empty leaves
                // the previous one in place.
                if (null != custShortcutList && custShortcutList.size() > 0) {
                    ((CTMApplication) getApplication()).setCustShortcutList(custShortcutList);
                }
                Log.e("网络请求的log", "--- get SharedPreferencesUtils member id: " + SharedPreferencesUtils.getMemberId(this));
                TextUtils.isEmpty(memberCode);
                startJumpMethod();
            }
        }
    }

    private void startLoadingPage() {
        // Passes the values captured from the init response, adds MEMBER_NAME only when it is not
        // empty, and closes this screen.
        Intent intent = new Intent(LoadAdvertisementActivity.this, StartLoadingActivity.class);
        intent.putExtra("updateCardType", updateCardType);
        if (!StringUtils.isEmpty(memberName)) {
            intent.putExtra("MEMBER_NAME", memberName);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public String getResourceName(int id) {
        // Returns only the entry-name part of the resource id, without package or type.
        return getResources().getResourceEntryName(id);
    }

    @Override
    public void setPresenter(LoadAdvertisementContract.Presenter presenter) {
    }

    private void setLanguage(String lang) {
        // Only a language code is given ("zh" or "en"), with no region. The configuration is
        // updated in place on this activity's Resources.
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.setLocale(myLocale);
        res.updateConfiguration(config, dm);
    }
}
