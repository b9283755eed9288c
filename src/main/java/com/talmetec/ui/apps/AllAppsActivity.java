/*
 * Shows a grid of every available function and a horizontal strip of the user's chosen shortcuts,
 * and opens a destination chosen by the tapped item's app id. Two presenters report back through
 * the view callbacks: the apps presenter delivers the chosen list to showMyApps and the full list
 * to showAppsList, and the maintenance-status presenter must answer before the gift page opens.
 * Edit mode swaps the strip for a draggable grid, where items are added from the full grid (up to
 * 8) or removed (from the fourth on). Finishing an edit saves the list when logged in and posts
 * MyAppsUpdate. Login events reload both lists, and a login started from one item replays the
 * waiting tap.
 */
package com.talmetec.ui.apps;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.talmetec.R;
import com.talmetec.contract.apps.AllAppsContract;
import com.talmetec.contract.home.MaintenStatusContract;
import com.talmetec.event.ApplyOnlineEvent;
import com.talmetec.event.MyAppsUpdate;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.apps.AllAppsPresenter;
import com.talmetec.presenter.home.GetMaintenStatusPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.apps.adapter.AppsListAdapter;
import com.talmetec.ui.apps.adapter.BaseAppsAdapter;
import com.talmetec.ui.apps.adapter.EditAppsAdapter;
import com.talmetec.ui.apps.adapter.MyAppsListAdapter;
import com.talmetec.ui.common.BuddyWebActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.gift.GiftListActivity;
import com.talmetec.ui.home.InterServiceLoginActivity;
import com.talmetec.ui.home.UpdateContactInfoActivity;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.ui.other.macauduck.MacauDuckActivity;
import com.talmetec.ui.service.PackageServiceActivity;
import com.talmetec.ui.widget.GridSpacingItemDecoration;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAppsActivity extends AppCompatActivity implements AllAppsContract.View, MaintenStatusContract.View {
    public final static String FROM_ALL_APP = "FROM_ALL_APP";
    public final static int OTHER_MEMBER_LOGIN_REQUEST_CODE = -1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_back_name)
    TextView backName;
    @BindView(R.id.rv_all_apps)
    RecyclerView allAppsList;
    @BindView(R.id.rv_edit_my_apps)
    RecyclerView editMyAppsList;
    @BindView(R.id.rv_my_apps)
    RecyclerView myAppsList;
    @BindView(R.id.tv_complete_edit)
    TextView completeEdit;
    @BindView(R.id.tv_apps)
    TextView appsTitle;
    @BindView(R.id.tv_edit_my_apps_title)
    TextView editMyAppsTitle;
    @BindView(R.id.tv_edit_my_apps)
    TextView editMyApps;
    /**
     * Created on the first showLoadingDialog call and reused after that; it stays null until then,
     * which is why most dismiss calls check it first.
     */
    ProgressDialog loadingDialog = null;
    /**
     * Column count for both grids; a title item in the full grid spans all of them, so with 4 a
     * title fills a row and apps sit four to a row.
     */
    private int appSpanCount = 4;
    private AppsListAdapter appsListAdapter;
    private MyAppsListAdapter myAppsListAdapter;
    private EditAppsAdapter editAppsAdapter;
    private AllAppsContract.Presenter myPresenter;
    private GetMaintenStatusPresenter getMaintenStatusPresenter;
    /**
     * True from tapping edit until tapping complete; while set, taps on the full grid open
     * nothing, and toggleView uses it to choose which views to show.
     */
    private boolean editModel = false;
    /**
     * Grid position of a tap waiting for the login started with request code 888; the click
     * listener clears it at the start of every tap, so only the latest waiting tap can be
     * replayed.
     */
    private Integer pendClickPosition;

    @OnClick(R.id.ib_back)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_edit_my_apps)
    void onEditMyApps() {
        FirebaseUtils.getInstance().sendSettingEvent("進入菜單", "編輯主頁選項");
        FirebaseUtils.getInstance().setCurrentScreen(this,"Function selection page","Load");
        // The local flag and the adapter's mode change together before toggleView, which reads the
        // flag to pick the visible views.
        editModel = true;
        appsListAdapter.setEditMode(true);
        toggleView();
    }

    @OnClick(R.id.tv_complete_edit)
    void onCompleteEdit() {
        editModel = false;
        appsListAdapter.setEditMode(false);
        toggleView();
        // The chosen list is sent to the server only for a logged-in user, but the update event
        // below is posted in both cases.
        if (((CTMApplication) this.getApplication()).isLogin()) {
            myPresenter.updateMyApps(SharedPreferencesUtils.getCurrentMobile(this), editAppsAdapter.getAppList());
        }
        EventBus.getDefault().post(new MyAppsUpdate(true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and locale are set before setContentView, so the inflated layout gets the
        // transparent status bar and the strings of the chosen language.
        setStatusBarTrans();
        // Language code "C" selects Chinese; any other value, null included, selects English,
        // since equals is called on the literal.
        if ("C".equals(((CTMApplication) this.getApplication()).getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }
        setContentView(R.layout.activity_all_apps);
        // Binding must follow setContentView so the @BindView fields resolve; initView depends on
        // them.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so login and apply events reach
        // only a live screen.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back label is optional; without the extra the layout's own text stays.
        String backTitleName = getIntent().getStringExtra("BACK_TITLE_NAME");
        if (backTitleName != null) {
            backName.setText(backTitleName);
        }
        // The adapters are built before the presenters exist, so they are already in place when
        // results reach showMyApps or showAppsList.
        initView();
        getMaintenStatusPresenter = new GetMaintenStatusPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        myPresenter = new AllAppsPresenter(this, this, ((CTMApplication) this.getApplication()).getDaoSession(),
                ((CTMApplication) this.getApplication()).getCommonElements(), ((CTMApplication) getApplication()).getCustShortcutList());
        // Both results mark full-list items that are already chosen as not addable, so the marks
        // are applied whichever result arrives second.
        myPresenter.getMyApps(SharedPreferencesUtils.getCurrentMobile(this));
        myPresenter.getAppsList();
    }

    private void initView() {
        appsListAdapter = new AppsListAdapter();
        // Handles a tap on the full grid. A disabled item shows an alert. An enabled item does
        // nothing in edit mode or when its activity string is empty. Otherwise its app id selects
        // a dedicated branch, and ids without one take the default path further down.
        appsListAdapter.setOnItemClickListener(new BaseAppsAdapter.AppsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pendClickPosition = null;
                // The model is read fresh from the adapter at tap time, so a replay from
                // onActivityResult sees whatever list is loaded then.
                final AllAppsModel appsModel = appsListAdapter.getAppList().get(position);
                LogUtil.e(appsModel.getAppId());
                if (appsModel.isClickable()) {
                    // Depending on the item, the activity string holds a class name for
                    // Class.forName or a base web address that gets query parameters appended.
                    if (!appsModel.getActivity().isEmpty() && !editModel) {
                        // set for apps without a dedicated handler, or when the other member page cannot be opened
                        boolean openByDefault = false;
                        // Opens the external package when it is installed; otherwise a market: URI
                        // opens its store listing.
                        if (AllAppsPresenter.APP_CODE.ROUTER.getValue().equals(appsModel.getAppId())) {
                            if (AppUtils.isAppInstalled("com.max.flutterarpro")) {
                                FirebaseUtils.getInstance().sendAdvertisementEvent("進入菜單", "路由好幫手");
                                AppUtils.launchApp("com.max.flutterarpro");
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.max.flutterarpro"));
                                startActivity(intent);
                            }
                        } else if (AllAppsPresenter.APP_CODE.RNR.getValue().equals(appsModel.getAppId())) {
                            try {
                                FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "預付卡實名登記");
                                // The target class is loaded by name from the model; if it cannot
                                // be found, the tap ends without opening a screen.
                                Class<?> activity = Class.forName(appsModel.getActivity());
                                Intent intent = new Intent(AllAppsActivity.this, activity);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                                // The web address comes from the apps presenter, which is why
                                // myPresenter is cast to its concrete type here and in the similar
                                // branches.
                                intent.putExtra("WEB_URL", ((AllAppsPresenter) myPresenter).getReleaNameUrl());
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                            }
                        } //WIFI
                        else if (AllAppsPresenter.APP_CODE.WIFIURL.getValue().equals(appsModel.getAppId())) {
                            try {
                                Class<?> activity = Class.forName(appsModel.getActivity());
                                Intent intent = new Intent(AllAppsActivity.this, activity);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                                intent.putExtra("WEB_URL", ((AllAppsPresenter) myPresenter).getWifiPlatFormUrl());
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                            }
                        } else if (AllAppsPresenter.APP_CODE.JOS.getValue().equals(appsModel.getAppId())) {
                            // Appends channel 3, the device id, the service type code and the
                            // current mobile to the base address, e.g. base "B" gives
                            // "B?channel=3&deviceId=D&serviceType=T&serviceNumber=M".
                            String strURL = appsModel.getActivity()
                                    + "?channel=3&deviceId=" + ((CTMApplication) getApplication()).getCommonElements().getDeviceId()
                                    + "&serviceType=" + CTMApplication.getAppContext().getCommonElements().getServiceNoCode()
                                    + "&serviceNumber=" +
                                    SharedPreferencesUtils.getCurrentMobile(AllAppsActivity.this);
                            Intent intent = new Intent(AllAppsActivity.this, BuddyWebActivity.class);
                            intent.putExtra("WEB_TITLE", appsModel.getName());
                            intent.putExtra("IS_SHARE", "false");
                            intent.putExtra("WEB_URL", strURL);
                            startActivity(intent);
                        } else if (AllAppsPresenter.APP_CODE.WIFIDAYPASS.getValue().equals(appsModel.getAppId())) {

                            // Only the channel parameter is added here, e.g. "B?channel=3".
                            String strURL = appsModel.getActivity() + "?channel=3";
                            Intent intent = new Intent(AllAppsActivity.this, BuddyWebActivity.class);
                            intent.putExtra("WEB_TITLE", appsModel.getName());
                            intent.putExtra("IS_SHARE", "false");
                            intent.putExtra("WEB_URL", strURL);
                            startActivity(intent);
                        } else if (AllAppsPresenter.APP_CODE.IDD.getValue().equals(appsModel.getAppId())) {
                            try {
                                Class<?> activity = Class.forName(appsModel.getActivity());
                                Intent intent = new Intent(AllAppsActivity.this, activity);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", getString(R.string.title_idd_international_call));
                                // The language code picks the zh_cn or en_US variant of the same
                                // page under the web base address.
                                intent.putExtra("WEB_URL", "C".equals(((CTMApplication) getApplication()).getCommonElements().getLang()) ?
                                        RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/idd?lang=zh_cn" :
                                        RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/application/idd?lang=en_US");
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (AllAppsPresenter.APP_CODE.CUST.getValue().equals(appsModel.getAppId())) {
                            try {
                                FirebaseUtils.getInstance().sendSearchEvent("查詢最新會籍優惠", "最新會籍優惠");
                                Class<?> activity = Class.forName(appsModel.getActivity());
                                Intent intent = new Intent(AllAppsActivity.this, activity);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                                intent.putExtra("WEB_URL", ((AllAppsPresenter) myPresenter).getLatestMembershipUrl());
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (AllAppsPresenter.APP_CODE.PPC.getValue().equals(appsModel.getAppId())) {
                            try {
                                FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "購買預付卡");
                                Class<?> activity = Class.forName(appsModel.getActivity());
                                Intent intent = new Intent(AllAppsActivity.this, activity);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                                intent.putExtra("WEB_URL", ((AllAppsPresenter) myPresenter).getBuyPrepaidUrl());
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            //其他戶口
                        } else if (AllAppsPresenter.APP_CODE.OMEM.getValue().equals(appsModel.getAppId())) {
                            FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "其他會籍");
                            try {
                                // With no stored other-member service number, the item's own class
                                // opens. Otherwise the member page opens and is asked to show the
                                // other member. A class that fails to load sends the tap to the
                                // default path below.
                                if (StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(AllAppsActivity.this))) {
                                    Class<?> activity = Class.forName(appsModel.getActivity());
                                    Intent intent = new Intent(AllAppsActivity.this, activity);
                                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(AllAppsActivity.this, MyMemberActivity.class);
                                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                    intent.putExtra("CHECK_OTHER_MEMBER", true);
                                    startActivity(intent);
                                }
                            } catch (ClassNotFoundException e) {
                                openByDefault = true;
                            }
                        } else if (AllAppsPresenter.APP_CODE.BPR.getValue().equals(appsModel.getAppId())) {
                            // A logged-in user with a stored member id has the id set on the
                            // shared elements and a points request sent; showLoyaltyServiceInfo
                            // then continues to the maintenance check. Everyone else goes straight
                            // to the check. Both routes end in showGiftMaintenStatus, which opens
                            // the gift list.
                            boolean isLogin = CTMApplication.getAppContext().isLogin();
                            String memId = SharedPreferencesUtils.getMemberId(AllAppsActivity.this);
                            if (isLogin && CodeUtils.isNotEmpty(memId)) {
                                CTMApplication.getAppContext().getCommonElements().setMemberId(memId);
                                showLoadingDialog(getString(R.string.msg_loading));
                                myPresenter.getLoyaltyServiceInfo("", "", true);
                            } else {
                                String otherMemberId = SharedPreferencesUtils.getOtherMemberServNumber(AllAppsActivity.this);
                                // The other-member flag is raised only when cached other-member
                                // points and a stored other-member number both exist; otherwise
                                // the flag keeps its current value.
                                if (CTMApplication.getAppContext().getOtherMemberPointsResponse() != null && CodeUtils.isNotEmpty(otherMemberId)) {
                                    CTMApplication.getAppContext().setCheckOtherMember(true);
                                }
                                getGiftChangeMaintenStatus();
                            }
                        } else if (AllAppsPresenter.APP_CODE.CON.getValue().equals(appsModel.getAppId())) {
                            Intent intent = new Intent(AllAppsActivity.this, InterServiceLoginActivity.class);
                            intent.putExtra("OPEN_TYPE", "CON");
                            startActivity(intent);
                        } else if (AllAppsPresenter.APP_CODE.OSCP.getValue().equals(appsModel.getAppId())) {
                            FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "自助申請服務");
                            // Unlike most branches, the title and address here are fixed in code
                            // and not taken from the model.
                            Intent intent = new Intent(AllAppsActivity.this, CommonWebViewActivity.class);
                            intent.putExtra("WEB_TITLE", getString(R.string.title_comprehensive_apply));
                            intent.putExtra("IS_SHARE", "false");
                            intent.putExtra("WEB_URL", "https://bit.ly/3642ird");
                            startActivity(intent);
                        } else if (AllAppsPresenter.APP_CODE.ESIM.getValue().equals(appsModel.getAppId())) {
                            // Appends channel 3, the current mobile and the device id, e.g.
                            // "B?channel=3&serviceNumber=M&deviceId=D".
                            String strURL = appsModel.getActivity() + "?channel=3" + "&serviceNumber="
                                    + SharedPreferencesUtils.getCurrentMobile(AllAppsActivity.this)
                                    + "&deviceId=" + ((CTMApplication) getApplication()).getCommonElements().getDeviceId();
                            Intent intent = new Intent(AllAppsActivity.this, BuddyWebActivity.class);
                            intent.putExtra("WEB_TITLE", appsModel.getName());
                            intent.putExtra("IS_SHARE", "false");
                            intent.putExtra("WEB_URL", strURL);
                            startActivity(intent);

                        } else if (AllAppsPresenter.APP_CODE.MDK.getValue().equals(appsModel.getAppId())) {
                            // A non-empty current mobile counts as logged in and opens the page
                            // directly.
                            String username = SharedPreferencesUtils.getCurrentMobile(AllAppsActivity.this);
                            if (username != null && !username.isEmpty()) {
                                Intent intent = new Intent(AllAppsActivity.this, MacauDuckActivity.class);
                                startActivity(intent);
                            } else {
                                // log in first, the click is repeated once login succeeds
                                Intent intent = new Intent(AllAppsActivity.this, LoginActivity.class);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                startActivityForResult(intent, 888);
                                // Stored after starting the login screen; onActivityResult reads
                                // it only when the result returns, so the order within this block
                                // does not matter.
                                pendClickPosition = position;
                            }
                        } else if (AllAppsPresenter.APP_CODE.NMEM.getValue().equals(appsModel.getAppId())) {
                            FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "註冊新會員");
                            try {
                                Class<?> activity = Class.forName(appsModel.getActivity());
                                Intent intent = new Intent(AllAppsActivity.this, activity);
                                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent.putExtra("WEB_TITLE", getString(appsModel.getStringResId()));
                                intent.putExtra("WEB_URL", ((AllAppsPresenter) myPresenter).getRegisterMemberUrl());
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                            }
                        } else if (AllAppsPresenter.APP_CODE.PLAN.getValue().equals(appsModel.getAppId())) {
                            Intent intent = new Intent(AllAppsActivity.this, InterServiceLoginActivity.class);
                            intent.putExtra("OPEN_TYPE", "PLAN");
                            startActivity(intent);

                        } else if (AllAppsPresenter.APP_CODE.PLAY.getValue().equals(appsModel.getAppId())) {
                            Intent intent = new Intent(AllAppsActivity.this, InterServiceLoginActivity.class);
                            intent.putExtra("OPEN_TYPE", "PLAY");
                            startActivity(intent);
                        } else if (AllAppsPresenter.APP_CODE.STAR.getValue().equals(appsModel.getAppId())) {
                            Intent intent = new Intent(AllAppsActivity.this, PackageServiceActivity.class);
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            intent.putExtra("title", getString(R.string.title_entertrainment));
                            intent.putExtra("serv", "POSTPAID_VAS");
                            startActivity(intent);
                        } else {
                            // Any app id without a dedicated branch lands here, alongside the
                            // other-member branch when its class cannot be loaded.
                            openByDefault = true;
                        }
                        if (openByDefault) {
                            // PUSG only adds an analytics event, then follows the same default
                            // path as every other item.
                            if (AllAppsPresenter.APP_CODE.PUSG.getValue().equals(appsModel.getAppId())) {
                                FirebaseUtils.getInstance().sendSearchEvent("查詢用量", "我的用量");
                            }
                            // When logged in, MEM without a stored member id shows the reminder
                            // that leads to other-member login. Any other item first copies a
                            // stored member id to the shared elements and then opens its class.
                            if (((CTMApplication) getApplication()).isLogin()) {
                                if (AllAppsPresenter.APP_CODE.MEM.getValue().equals(appsModel.getAppId()) &&
                                        TextUtils.isEmpty(SharedPreferencesUtils.getMemberId(AllAppsActivity.this))) {
                                    remindLoginOtherMemberRemind();
                                } else {
                                    try {
                                        String memberId = SharedPreferencesUtils.getMemberId(AllAppsActivity.this);
                                        if (!StringUtils.isEmpty(memberId)) {
                                            ((CTMApplication) getApplication()).getCommonElements().setMemberId(memberId);
                                        }
                                        Class<?> activity = Class.forName(appsModel.getActivity());
                                        Intent intent = new Intent(AllAppsActivity.this, activity);
                                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                        startActivity(intent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // When not logged in, MEM goes to other-member login. Items that
                                // need login open the login screen with AUTO_JUMP_TAG carrying the
                                // target class name. The rest open directly.
                                if (AllAppsPresenter.APP_CODE.MEM.getValue().equals(appsModel.getAppId())) {
                                    //unlogin status
                                    loginOtherMember();
                                } else if (appsModel.isNeedLogin()) {
                                    Intent loginIntent = new Intent(AllAppsActivity.this, LoginActivity.class);
                                    loginIntent.putExtra("AUTO_JUMP_TAG", appsModel.getActivity());
                                    loginIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                    startActivity(loginIntent);
                                } else {
                                    try {
                                        Class<?> activity = Class.forName(appsModel.getActivity());
                                        Intent intent = new Intent(AllAppsActivity.this, activity);
                                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                        startActivity(intent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Disabled items show an alert in both normal and edit mode and open nothing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AllAppsActivity.this);
                    builder.setTitle(R.string.msg_hint);
                    builder.setMessage(getString(R.string.app_disable));
                    builder.setNegativeButton(R.string.msg_confirm, null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        //add apps
        appsListAdapter.setOnAddOrDeleteClickListener(new BaseAppsAdapter.AddOrDeleteClickListener() {
            @Override
            public void onAddOrDeleteClicked(View view, int position) {
                // Adds to the chosen list only while it holds fewer than 8 items; a null or full
                // list shows the limit toast. E.g. with 7 chosen, an add makes 8, and the next add
                // shows the toast.
                if (null != editAppsAdapter.getAppList() && editAppsAdapter.getAppList().size() < 8) {
                    // A new model is built so the chosen entry and the grid entry keep separate
                    // editable flags. Only the icon, label resource, id and activity are copied;
                    // other fields keep the defaults of a new model.
                    AllAppsModel addApp = new AllAppsModel();
                    AllAppsModel app = appsListAdapter.getAppsModel(position);
                    addApp.setEditAble(true);
                    addApp.setIconResourceId(app.getIconResourceId());
                    addApp.setStringResId(app.getStringResId());
                    addApp.setIcon(app.getIcon());
                    addApp.setAppId(app.getAppId());
                    addApp.setActivity(app.getActivity());
                    editAppsAdapter.getAppList().add(addApp);
                    // The strip adapter is pointed at the edit list again so the shortcut strip
                    // matches the edit grid.
                    myAppsListAdapter.setAppList(editAppsAdapter.getAppList());
                    // Marks the grid item as already chosen; the delete listener sets it back to
                    // true when the copy is removed.
                    appsListAdapter.getAppsModel(position).setEditAble(false);
                    appsListAdapter.notifyDataSetChanged();
                    editAppsAdapter.notifyDataSetChanged();
                    myAppsListAdapter.notifyDataSetChanged();
                } else {
                    Toast toast = Toast.makeText(AllAppsActivity.this, getString(R.string.msg_app_edit_limit), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        allAppsList.setAdapter(appsListAdapter);
        // Titles take the full row through the span lookup, and every app takes one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(AllAppsActivity.this, appSpanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter's current list, so a list swapped by showAppsList
                // takes effect on the next layout pass.
                AllAppsModel appsModel = appsListAdapter.getAppList().get(position);
                return appsModel.isTitle() ? appSpanCount : 1;
            }
        });
        allAppsList.setLayoutManager(layoutManager);
        allAppsList.setHasFixedSize(true);
        // Spacing uses the same column count as the layout manager, together with the app size
        // dimension.
        allAppsList.addItemDecoration(new GridSpacingItemDecoration(appSpanCount, (int) getResources().getDimension(R.dimen.app_size), 20));

        editAppsAdapter = new EditAppsAdapter();
        // delete apps
        editAppsAdapter.setOnAddOrDeleteClickListener(new BaseAppsAdapter.AddOrDeleteClickListener() {
            @Override
            public void onAddOrDeleteClicked(View view, int position) {
                // The first three chosen items cannot be removed, so taps at positions 0 to 2 are
                // ignored.
                if (position < 3) return;
                String appId = editAppsAdapter.getAppList().get(position).getAppId();
                editAppsAdapter.getAppList().remove(position);
                List<AllAppsModel> allAppsModels = appsListAdapter.getAppList();
                // Only the first full-list item whose id matches is made addable again; items with
                // an empty id never match.
                for (AllAppsModel allAppsModel : allAppsModels) {
                    if (!StringUtils.isEmpty(allAppsModel.getAppId()) && allAppsModel.getAppId().equals(appId)) {
                        allAppsModel.setEditAble(true);
                        break;
                    }
                }
                myAppsListAdapter.setAppList(editAppsAdapter.getAppList());
                appsListAdapter.notifyDataSetChanged();
                editAppsAdapter.notifyDataSetChanged();
                myAppsListAdapter.notifyDataSetChanged();
            }
        });
        editMyAppsList.setAdapter(editAppsAdapter);
        // The edit grid has no span lookup, so every chosen item takes one cell.
        GridLayoutManager editLayoutManager = new GridLayoutManager(AllAppsActivity.this, appSpanCount);
        editMyAppsList.setLayoutManager(editLayoutManager);
        editMyAppsList.setHasFixedSize(true);
        editMyAppsList.addItemDecoration(new GridSpacingItemDecoration(appSpanCount, (int) getResources().getDimension(R.dimen.app_size), 20));
        myAppsListAdapter = new MyAppsListAdapter();
        myAppsList.setAdapter(myAppsListAdapter);
        // The normal-mode strip scrolls horizontally instead of wrapping into a grid.
        myAppsList.setLayoutManager(new LinearLayoutManager(AllAppsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Dragging is attached only to the edit grid, so reordering is possible only in edit mode.
        initGridDrag();
    }

    private void openGiftChangePage() {
        // Reached only through showGiftMaintenStatus, after the maintenance check has answered.
        FirebaseUtils.getInstance().sendSearchEvent("查詢禮品","查詢禮品");
        Intent intent = new Intent(AllAppsActivity.this, GiftListActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    private void remindLoginOtherMemberRemind() {
        // Shown to a logged-in user whose account has no member id; confirming leads to the
        // other-member login flow.
        AlertDialog.Builder builder = new AlertDialog.Builder(AllAppsActivity.this);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(getString(R.string.mas_account_no_merber));
        builder.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loginOtherMember();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loginOtherMember() {
        // Uses the same choice as the other-member branch: VIP login when no other-member number
        // is stored, otherwise the member page asked to show the other member.
        if (StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(AllAppsActivity.this))) {
            Intent sIntent = new Intent(AllAppsActivity.this, MemberVipLoginActivity.class);
            sIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(sIntent);
        } else {
            Intent mIntent = new Intent(AllAppsActivity.this, MyMemberActivity.class);
            mIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            mIntent.putExtra("CHECK_OTHER_MEMBER", true);
            startActivity(mIntent);
        }
    }

    public void showLoadingDialog(String message) {
        // The dialog is built once and reused; while it is already showing, a second call returns
        // without changing the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setOwnerActivity(this);
            loadingDialog.setProgressStyle(R.style.Material_Drawable_CircularProgress);
        }
        if (loadingDialog.isShowing())
            return;
        // Not cancelable, so it stays up until a result callback dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initGridDrag() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Items can be dragged in all four directions; the swipe flags are 0, so onSwiped
                // is never triggered.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int sourcePosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // The backing list is changed before the adapter is told, so the data matches the
                // move animation; e.g. a drag from 5 to 2 removes index 5 and inserts it at 2,
                // shifting the old items at 2 to 4 to positions 3 to 5.
                editAppsAdapter.getAppList().add(targetPosition, editAppsAdapter.getAppList().remove(sourcePosition));
                editAppsAdapter.notifyItemMoved(sourcePosition, targetPosition);
                // Returning true accepts every move, including moves into the first three
                // positions.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }
        };
        // 用ItemTouchHelper把callback和RecyclerView关联起来
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(editMyAppsList);
    }

    private void toggleView() {
        // Edit mode hides the strip and the edit link and shows the edit grid, its title and the
        // complete link; normal mode reverses each of these.
        if (editModel) {
            // INVISIBLE keeps the strip's space in the layout, while the edit grid uses GONE in
            // normal mode and takes no space.
            myAppsList.setVisibility(View.INVISIBLE);
            editMyAppsList.setVisibility(View.VISIBLE);
            completeEdit.setVisibility(View.VISIBLE);
            appsTitle.setVisibility(View.GONE);
            editMyAppsTitle.setVisibility(View.VISIBLE);
            editMyApps.setVisibility(View.INVISIBLE);
        } else {
            myAppsList.setVisibility(View.VISIBLE);
            editMyAppsList.setVisibility(View.GONE);
            completeEdit.setVisibility(View.INVISIBLE);
            appsTitle.setVisibility(View.VISIBLE);
            editMyAppsTitle.setVisibility(View.GONE);
            editMyApps.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getResString(int res) {
        return getString(res);
    }

    @Override
    public void onSearchError(final String message) {
        // Any open loading dialog is closed before the error is shown, so a failed points or
        // maintenance request leaves no stuck spinner.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void setPresenter(AllAppsContract.Presenter presenter) {

    }

    @Override
    public void setAppItems() {

    }

    @Override
    public void showMyApps(List<AllAppsModel> appsModels) {
        // The same list is given to the edit and strip adapters, so both show the chosen apps in
        // the same order.
        editAppsAdapter.setAppList(appsModels);
        editAppsAdapter.notifyDataSetChanged();
        myAppsListAdapter.setAppList(appsModels);
        myAppsListAdapter.notifyDataSetChanged();
        List<AllAppsModel> appsListModels = appsListAdapter.getAppList();
        // Skipped while the full list is still empty; showAppsList applies the same marks when it
        // arrives.
        if (appsListModels.size() > 0) {
            for (AllAppsModel appsModel : editAppsAdapter.getAppList()) {
                for (AllAppsModel appsListModel : appsListModels) {
                    // For each chosen app, only the first full-list item with the same non-empty
                    // id is marked as not addable.
                    if (!StringUtils.isEmpty(appsListModel.getAppId()) && appsListModel.getAppId().equals(appsModel.getAppId())) {
                        appsListModel.setEditAble(false);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showAppsList(List<AllAppsModel> appsModels) {
        // A full-list result also ends any loading dialog still open.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        appsListAdapter.setAppList(appsModels);
        appsListAdapter.notifyDataSetChanged();
        // Re-applies the chosen marks because the new full list arrives with its own editable
        // flags.
        if (editAppsAdapter.getAppList().size() > 0) {
            for (AllAppsModel appsModel : editAppsAdapter.getAppList()) {
                for (AllAppsModel appsListModel : appsListAdapter.getAppList()) {
                    if (!StringUtils.isEmpty(appsListModel.getAppId()) && appsListModel.getAppId().equals(appsModel.getAppId())) {
                        appsListModel.setEditAble(false);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public String getResourceName(int id) {
        return getResources().getResourceName(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOrUnLogin(UserLoginEvent event) {
        myPresenter.getMyApps(SharedPreferencesUtils.getCurrentMobile(this));
        myPresenter.getAppsList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //状态栏透明化
    private void setStatusBarTrans() {
        Window window = getWindow();
        // Clears the translucent flag, lets content extend under the status bar with stable
        // insets, and paints the bar transparent; drawing the bar background requires
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void setLanguage(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Updates the Resources configuration in place, so getString calls made after this use the
        // new locale.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Uses the default posting thread and finishes this screen on every ApplyOnlineEvent, whatever
     * it contains.
     */
    @Subscribe
    public void applySuccess(ApplyOnlineEvent applyOnlineEvent) {
        finish();
    }

    @Override
    public void checkIDResult(BaseResponse baseResponse) {
        // Dismisses the loading dialog before opening the contact update screen.
        loadingDialog.dismiss();
        startActivity(new Intent(this, UpdateContactInfoActivity.class));
    }

    @Override
    public void showMobileMaintenStatus(BaseResponse response) {

    }


    @Override
    public void showInterMaintenStatus(BaseResponse response) {

    }

    @Override
    public void showLoyaltyServiceInfo(GetMemberPointsResponse response) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        ((CTMApplication) getApplication()).setCheckOtherMember(false);
        ((CTMApplication) getApplication()).setMyMemberPointsResponse(response);
        getGiftChangeMaintenStatus();

    }

    private void getGiftChangeMaintenStatus() {
        // The loading dialog stays up until showGiftMaintenStatus or onSearchError dismisses it;
        // 800 is passed to the presenter as is.
        showLoadingDialog(getString(R.string.msg_loading));
        getMaintenStatusPresenter.getMaintenStatus(800);
    }

    @Override
    public void showGiftMaintenStatus(BaseResponse response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The gift list opens whatever the response holds; this callback does not inspect it.
        openGiftChangePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started for the waiting tap uses code 888; other results are ignored
        // here.
        if (requestCode == 888) {
            // repeat the click that was waiting for login
            if (resultCode == RESULT_OK && pendClickPosition != null) {
                // Replays the tap through the grid's own listener with a null view, which that
                // listener never reads; it clears pendClickPosition before acting, so each stored
                // tap is replayed once.
                appsListAdapter.getOnItemClickListener().onItemClick(null, pendClickPosition);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An analytics event is sent each time the screen resumes, not only on first display.
        FirebaseUtils.getInstance().sendInitEvent("進入菜單","更多");
    }
}
