/*
 * Runs the main screen: a four-page tab pager (home, gift list, discover, account) that cannot be
 * swiped, with a bottom ad image above it. On start it takes a URI from the launch intent and
 * resolves it, opening login first if nobody is logged in. A self-check report saved in
 * preferences is sent through DetectionPresenter at creation and again 10 seconds after each
 * network reconnect, until the success callback clears it. EventBus language events rebuild every
 * page, and promotion events reload the ad. A blacklisted user who is logged in is logged out at
 * creation and sent to login.
 */
package com.talmetec.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.contract.hotline.DetectionContract;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.db.service.AdsService;
import com.talmetec.event.AppPromotionEvent;
import com.talmetec.event.LanguageEvent;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.model.json.response.GetSelfCheckHistoryByGuidData;
import com.talmetec.model.json.response.LocalSelfCheckParams;
import com.talmetec.presenter.home.SmsResolutePresenter;
import com.talmetec.presenter.hotline.DetectionPresenter;
import com.talmetec.presenter.pay.ICBCPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.AccountFragment;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.discover.DiscoverFragment;
import com.talmetec.ui.gift.fragment.GiftListFragment;
import com.talmetec.ui.home.adapter.FragmentAdapter;
import com.talmetec.utils.AppLanguageUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.widget.NoSwipeViewPager;
import com.google.android.material.tabs.TabLayout;
import com.icbc.pay.common.utils.ICBCPayHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements NetworkUtils.OnNetworkStatusChangedListener,
		DetectionContract.View {
	public static final int READ_PHONE_CODE = 8;
	public static final String UPDATE_CARD_TYPE = "updateCardType";  //更新卡种
	public static final String IS_BLACK_LIST = "is_black_list";     //黑名单用户登录
	public static final String LANGUAG_ERESET = "LANGUAG_ERESET";     //语言重置

	@BindView(R.id.tl_main_tab)
	TabLayout mainTab;
	@BindView(R.id.vp_main)
	NoSwipeViewPager mainViewPager;
	@BindView(R.id.iv_fixed_ad)
	ImageView bottomAds;

	private AccountFragment accountFragment;
	private FragmentAdapter adapter;
	private SmsResolutePresenter resolutePresenter;
	private MainPageChangeListener pageChangeListener;
	private Uri smsUri; //保存打开精明卡短信URI

    private int[] tabImgs = new int[]{
            R.drawable.ic_home_main,
            R.drawable.ic_home_loyalty,
            R.drawable.ic_home_discover,
            R.drawable.ic_home_mine};
    private int[] tabNames = new int[]{
            R.string.msg_home,
            R.string.msg_points_gift,
            R.string.msg_discover,
            R.string.msg_mine};

	/**
	 * Read from the launch intent. When it is true and the user is logged in, the first
	 * window-focus change shows the card-type notice. A language change clears it so the rebuilt
	 * home page is not told again.
	 */
	private boolean updateCardType = false;
	private boolean isBLackList;
	/**
	 * Set on the first onWindowFocusChanged, so the card-type dialog can appear at most once per
	 * activity instance.
	 */
	private boolean flag = false;
	/**
	 * Passed to HomeFragment as LANGUAG_ERESET. It becomes true once a language event has rebuilt
	 * the pages.
	 */
	private boolean reset = false;

	public boolean isCheckedVersion = false;

	private DetectionPresenter detectionPresenter;

	/**
	 * Pending self-check report loaded from shared preferences. Null means nothing is waiting to
	 * be sent.
	 */
	private LocalSelfCheckParams localSelfCheckParams;

	/**
	 * Holds every ad subscription so onDestroy can cancel loads still running, including loads
	 * started again by promotion events.
	 */
	private final CompositeDisposable adsDisposables = new CompositeDisposable();

	/**
	 * Delayed send scheduled by onConnected, kept so that a later reconnect or onDestroy can
	 * cancel it.
	 */
	private Disposable selfCheckDisposable;

	private int UPDATE_SELF_CHECK_DELAY = 10 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLanguageUtils.changeAppLanguage(this, CTMApplication.getAppContext().getCommonElements().getLang());
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		updateCardType = getIntent().getBooleanExtra(UPDATE_CARD_TYPE, false);
		isBLackList = getIntent().getBooleanExtra(IS_BLACK_LIST, false);
		// A sticky AppPromotionEvent that was already posted is delivered during this call, so
		// loadAds may run twice during creation.
		EventBus.getDefault().register(this);
		setStatusBarTrans();
		loadAds();
		initWidgetData(getIntent());
		// For a logged-in blacklisted user, clearLogin builds the pages itself. The early return
		// skips the detection presenter, the pending self-check send, the network listener and the
		// ICBC presenter.
		if (isBLackList && ((CTMApplication) getApplication()).isLogin()) { //黑名单用户登录逻辑
			clearLogin();
			return;
		}
		initView();
		detectionPresenter = new DetectionPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
		localSelfCheckParams = SharedPreferencesUtils.getSelfCheckParams(this);
		// A report left unsent from an earlier run is retried at once here.
		if (localSelfCheckParams != null) {
			updateSelfCheck();
		}
		NetworkUtils.registerNetworkStatusChangedListener(this);
		mICBCPresenter = new ICBCPresenter(null);

	}

	/**
	 * Wipes the stored and in-memory login and opens the login screen. It announces the logout
	 * both by broadcast and by UserLoginEvent(false), then builds the pager so the main screen
	 * exists behind login.
	 */
	private void clearLogin() {
		SharedPreferencesUtils.clearLogin(this);
		CTMApplication.getAppContext().clearActiveLogin();//清除会员信息
		((CTMApplication) (getApplication())).resetLoginMemberInfo();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
		startActivity(intent);
		sendBroadcast(new Intent(AccountFragment.UNLOGIN));
		EventBus.getDefault().post(new UserLoginEvent(false));
		initView();
	}

	private ICBCPresenter mICBCPresenter;

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is set again on each resume and replaces any earlier one. Only a response
		// with where 6 and code "0" sends the e-card payment request for the current mobile
		// number. The null check covers the blacklist path in onCreate, which never creates the
		// presenter.
		ICBCPayHelper.setResponseListener((where, code, msg) -> {
			LogUtils.d("where:" + where + "    code:" + code + "        msg:" + msg);
          if (where == 6 && code.equals("0") && mICBCPresenter != null) {
              mICBCPresenter.addEcardPaymentReq(SharedPreferencesUtils.getCurrentMobile(this));
          }
		});
		FirebaseUtils.getInstance().sendInitEvent("加載主頁", "主頁");
		AppLanguageUtils.changeAppLanguage(this, CTMApplication.getAppContext().getCommonElements().getLang());
	}

	@Override
	protected void onDestroy() {
		// Resetting the flags, unregistering both listeners and cancelling the ad loads and the
		// self-check timer stops their callbacks from touching this destroyed activity.
		super.onDestroy();
		flag = false;
		isCheckedVersion = false;
		EventBus.getDefault().unregister(this);
		NetworkUtils.unregisterNetworkStatusChangedListener(this);
		adsDisposables.clear();
		if (selfCheckDisposable != null) {
			selfCheckDisposable.dispose();
		}
	}

	/**
	 * Tears down the pager and builds it again so every page is recreated. The old page listener
	 * is removed first because initView adds a new one. Clearing updateCardType and setting reset
	 * means the new HomeFragment receives UPDATE_CARD_TYPE false and LANGUAG_ERESET true.
	 */
	@Subscribe
	public void onLanguageSet(LanguageEvent languageEvent) {
		mainViewPager.removeAllViews();
		mainViewPager.removeOnPageChangeListener(pageChangeListener);
		adapter = null;
		updateCardType = false;
		reset = true;
		initView();

	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		// Asks for READ_PHONE_STATE each time the pages are built, without waiting for the answer.
		PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE).request();
		Fragment fragment;
		List<Fragment> fragments = new ArrayList<>();
		// The order in which fragments are added sets page indexes 0 to 3. It must match tabImgs,
		// tabNames, MainPageChangeListener and the index 2 used in onNewIntent.
		fragment = new HomeFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(UPDATE_CARD_TYPE, updateCardType);
		bundle.putBoolean(LANGUAG_ERESET, reset);
		fragment.setArguments(bundle);
		fragments.add(fragment); //首页

		fragment = new GiftListFragment();
		((GiftListFragment)fragment).setLaterInit(true);
		fragments.add(fragment);

		fragment = new DiscoverFragment();
		fragments.add(fragment); //發現

		fragment = new AccountFragment();
		accountFragment = (AccountFragment) fragment;
		fragments.add(fragment); //我的

		// A limit of 3 with four pages keeps every page alive whichever one is showing.
		mainViewPager.setOffscreenPageLimit(3);

		// Returning true consumes touches that reach the pager itself, so it cannot be dragged.
		// Pages change only through the tabs or setCurrentItem.
		mainViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
		adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		mainViewPager.setAdapter(adapter);
		pageChangeListener = new MainPageChangeListener();
		mainViewPager.addOnPageChangeListener(pageChangeListener);
		mainTab.setupWithViewPager(mainViewPager);
		mainTab.setSelectedTabIndicatorHeight(0);
		// tabImgs and tabNames are parallel arrays read at the same index. An index with no tab is
		// skipped instead of failing.
		for (int i = 0; i < this.tabImgs.length; i++) {
			TabLayout.Tab tab = mainTab.getTabAt(i);
			if (tab != null) {
				View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
				TextView tabName = view.findViewById(R.id.tv_tab_name);
				tabName.setText(this.tabNames[i]);
				ImageView tabIcon = view.findViewById(R.id.iv_tab_icon);
				tabIcon.setImageDrawable(getResources().getDrawable(this.tabImgs[i]));
				tab.setCustomView(view);
			}
		}
	}

	private void setStatusBarTrans() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//设置系统UI元素的可见性
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		// 由Window绘制系统栏背景
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// 设置状态栏颜色
		getWindow().setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * Shows the ad slot, reads the bottom ad on an io thread and handles it on the main thread. A
	 * null ad, an empty image path or an error hides the slot again.
	 */
	private void loadAds() {
		bottomAds.setVisibility(View.VISIBLE);
		AdsService adsService = new AdsService(((CTMApplication) getApplication()).getDaoSession(), this.getFilesDir().getAbsolutePath());
		Observable<Ads> adsObservable = adsService.getBottomAds();
		adsObservable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Ads>() {
					@Override
					public void onSubscribe(Disposable d) {
						adsDisposables.add(d);
					}

					@Override
					public void onNext(Ads ads) {
						if (ads == null || StringUtils.isEmpty(ads.getImgPath())) {
							bottomAds.setVisibility(View.GONE);
							return;
						}
						Glide.with(MainActivity.this).load(ads.getImgPath()).into(bottomAds);
						// The old listener is cleared before the URL check so that an earlier ad's
						// target does not stay attached when the new ad has no URL.
						bottomAds.setOnClickListener(null);
						if (StringUtils.isEmpty(ads.getUrl())) {
							return;
						}
						bottomAds.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The click is recorded with the ad's event id and the current
								// time before either branch below navigates.
								adsService.updateAdsClicked(new UpdateAds(null, ads.getEventId(),
										StringUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
								// A URL starting with http, which includes https, opens in the
								// in-app web view. Anything else is parsed as a URI and passed to
								// the SMS resolver, which is created here if none exists yet.
								if (ads.getUrl().startsWith("http")) {
									Intent intent = new Intent(MainActivity.this, CommonWebViewActivity.class);
									intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
									intent.putExtra("WEB_TITLE", ads.getTitle());
									intent.putExtra("WEB_URL", ads.getUrl());
									startActivity(intent);
								} else {
									if (resolutePresenter == null) {
										resolutePresenter = new SmsResolutePresenter(MainActivity.this);
									}
									Uri uri = Uri.parse(ads.getUrl());
									resolutePresenter.resoluteMsm(uri);
								}
							}
						});

					}

					@Override
					public void onError(Throwable e) {
						bottomAds.setVisibility(View.GONE);
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	public void
	onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Every call sets flag, whether or not the window gained focus, so only the first call
		// after creation can show the card-type dialog.
		if (!flag) {
			if (updateCardType && ((CTMApplication) getApplication()).isLogin()) {//改卡种后登录才激活，
				showWindow();
			}
		}
		flag = true;

	}

	/**
	 * The dialog cannot be cancelled. Its only button opens login and clears the account page's
	 * login.
	 */
	private void showWindow() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.msg_attention);
		builder.setMessage(R.string.msg_card_type_update_hint);
		builder.setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
				startActivity(intent);
				if (accountFragment != null) {
					accountFragment.clearLogin();
				}
			}
		});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is not stored with setIntent, so onStart keeps reading the launch
		// intent's URI.
		initWidgetData(intent);

		final String fragmentExtra = intent.getStringExtra("Fragment");

		// A Fragment extra equal to DiscoverFragment's class name switches the pager to page 2.
		if (DiscoverFragment.class.getName().equals(fragmentExtra)) {
			mainViewPager.setCurrentItem(2);
		}

	}

	private void initWidgetData(Intent intent) {
		// Any non-empty jump_login extra opens login. Its value is not read otherwise.
		if (!TextUtils.isEmpty(intent.getStringExtra("jump_login")))
			startActivity(new Intent(this, LoginActivity.class));
	}

	/**
	 * 更新广告
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onPromotionUpdate(AppPromotionEvent promotionEvent) {
		// Each delivery reloads the ad from scratch and adds one more subscription to
		// adsDisposables.
		loadAds();
	}

	@Override
	public void onDisconnected() {
		LogUtil.i("-----------onDisconnected-------------");
	}

	@Override
	public void onConnected(NetworkUtils.NetworkType networkType) {
		LogUtil.i("-----------onConnected-------------");
		// Reloaded from preferences on every reconnect because a successful send clears it there.
		localSelfCheckParams = SharedPreferencesUtils.getSelfCheckParams(this);
		if (localSelfCheckParams == null) {
			return;
		}

		LogUtil.i(localSelfCheckParams.toString());
		// Sends after 10 seconds on the main thread. A newer reconnect replaces any pending send.
		if (selfCheckDisposable != null) {
			selfCheckDisposable.dispose();
		}
		selfCheckDisposable = Flowable.timer(UPDATE_SELF_CHECK_DELAY, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(@NonNull Long aLong) throws Exception {
						updateSelfCheck();
					}
				});
	}

	/**
	 * Needs localSelfCheckParams and detectionPresenter to be set. If the passive provider has a
	 * last known location, the report keeps its text up to and including the last full-width colon
	 * and then gets "latitude,longitude" appended. If that lookup throws SecurityException, the
	 * saved text is sent unchanged.
	 */
	private void updateSelfCheck() {

		String reportText = localSelfCheckParams.getReportText();
		LocationManager locationManager;
		String serviceName = Context.LOCATION_SERVICE;
		locationManager = (LocationManager) getSystemService(serviceName);
		String provider = LocationManager.PASSIVE_PROVIDER;
		Location location;
		try {
			location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				// Example: "Loc：old" becomes "Loc：22.2,113.5". With no full-width colon,
				// lastIndexOf returns -1, so the kept prefix is empty and only the coordinates
				// remain.
				reportText = reportText.substring(0, reportText.lastIndexOf("：") + 1) + location.getLatitude() + "," + location.getLongitude();
			}

		} catch (SecurityException e) {
			e.printStackTrace();
		}

		detectionPresenter.updateSelfCheckInfo(localSelfCheckParams.getAddress(),
				localSelfCheckParams.getAddress2(),
				localSelfCheckParams.getCustomerName(),
				localSelfCheckParams.getContactNo(),
				reportText,
				localSelfCheckParams.getMessage(), true);

	}

	@Override
	public void onSearchError(String errorMessage) {

	}

	@Override
	public void showSelfCheckInfoList(List<GetSelfCheckHistoryByGuidData.SelfCheckInfo> infoList) {

	}

	@Override
	public void updateSelfCheckInfoSuccess(GetSelfCheckHistoryByGuidData obj) {
		// Clearing the saved params here ends the retries: later creations and reconnects find
		// null and send nothing.
		SharedPreferencesUtils.clearSelfCheckParams(this);
	}

	@Override
	public void setPresenter(DetectionContract.Presenter presenter) {

	}

	@Override
	public String getResString(int resId) {
		// Lets the presenter resolve strings through this activity's resources.
		return getString(resId);
	}

	/**
	 * Maps the selected page to ad visibility and an analytics screen name. Page 1 hides the
	 * bottom ad, pages 0, 2 and 3 show it, and any other index changes nothing.
	 */
	private class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			switch (position) {
				case 0:
					bottomAds.setVisibility(View.VISIBLE);
					sendGAEvent("Home Page", "Load");
					break;
				case 1:
					bottomAds.setVisibility(View.GONE);
					sendGAEvent("Hotline Page", "Load");
					break;
				case 2:
					bottomAds.setVisibility(View.VISIBLE);
					sendGAEvent("Discovery Page", "Load");
					break;
				case 3:
					bottomAds.setVisibility(View.VISIBLE);
					sendGAEvent("Profile Page", "Load");
					break;
				default:
					break;
			}
		}
	}

	private void sendGAEvent(String screenName, String eventName) {
		FirebaseUtils.getInstance().setCurrentScreen(this, screenName, eventName);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The intent's URI is taken once and removed from the intent. A logged-in user's URI is
		// resolved at once; otherwise login opens with request code 203 and resolution waits for
		// onActivityResult.
		Uri data = getIntent().getData();
		// Clearing the data stops the same URI from being resolved again when the activity starts
		// again, for example on return from login.
		getIntent().setData(null);
		if (data != null) {
			smsUri = data;
		}
		// A new resolver replaces the old one on every start, including one that an ad click may
		// have created.
		resolutePresenter = new SmsResolutePresenter(this);
		if (data != null) {
			if (((CTMApplication) getApplication()).isLogin()) {
				resolutePresenter.resoluteMsm(smsUri);
			} else {
				Intent goGiftIntent = new Intent(this, LoginActivity.class);
				goGiftIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
				startActivityForResult(goGiftIntent, 203);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login started from onStart resolves the stored URI and then drops it.
		// A cancelled login leaves smsUri in place.
		if (requestCode == 203) {
			if (resultCode == RESULT_OK) {
				resolutePresenter.resoluteMsm(smsUri);
				smsUri = null;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Ends the whole process instead of finishing the activity, so the cleanup in onDestroy
		// may not run.
		NetworkUtils.unregisterNetworkStatusChangedListener(this);
		System.exit(0);
	}
}
