package com.talmetec.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.contract.account.SetLanguageContract;
import com.talmetec.event.IPLoginErrorEvent;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.presenter.account.SetLanguagePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.login.IPLoginFragment;
import com.talmetec.ui.account.login.SMSLoginFragment;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.adapter.VipLoginPagerAdapter;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Login of the middle app: by an SMS code (SMSLoginFragment) or by the mobile network the phone is
 * on (IPLoginFragment). Once a fragment has stored the login, getAppInit loads the app's init data
 * for the user; then the number becomes the app's logged-in session, the login is announced (the
 * IS_LOGIN broadcast and a UserLoginEvent), and the screen closes with RESULT_OK, opening first
 * the screen named by the AUTO_JUMP_TAG extra if the caller gave one.
 */
public class LoginActivity extends CommonTitleActivity implements SetLanguageContract.View {

    /** Broadcast action sent when a user has logged in (the home-screen widget listens). */
    public static final String IS_LOGIN = "com.talmetec.login";

    private ViewPager loginPager;

    private SetLanguagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new SetLanguagePresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SMSLoginFragment());
        fragments.add(new IPLoginFragment());
        String[] titles = new String[]{getString(R.string.msg_login_by_sms), getString(R.string.msg_login_by_network)};
        loginPager = findViewById(R.id.vp_login);
        loginPager.setAdapter(new VipLoginPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tl_login);
        tabLayout.setupWithViewPager(loginPager);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_login);
    }

    /**
     * Called by the login fragments once the login is stored: loads the init data of the user.
     */
    public void getAppInit() {
        presenter.getAppInit(SharedPreferencesUtils.getAPPUpdateTime(this), SharedPreferencesUtils.getGuid(this),
                ((CTMApplication) getApplication()).getDaoSession());
    }

    @Override
    public void showLoadingAdvertisement() {
        loginFinished();
    }

    @Override
    public void showLanguageResult() {
    }

    /**
     * A failed init load does not undo the login: the message is shown and the login completes.
     */
    @Override
    public void onSearchError(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            showMessage(errMsg);
        }
        loginFinished();
    }

    private void loginFinished() {
        dismissLoadingDialog();
        startSession();
        sendBroadcast(new Intent(IS_LOGIN));
        EventBus.getDefault().post(new UserLoginEvent(true));

        Object target = getIntent().getSerializableExtra("AUTO_JUMP_TAG");
        if (target == null) {
            target = getIntent().getStringExtra("AUTO_JUMP_TAG");
        }
        if (target != null) {
            try {
                Class<?> cls = target instanceof Class ? (Class<?>) target : Class.forName(target.toString());
                Intent intent = new Intent(this, cls);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Makes the logged-in number the app's session (the stored config of that number, or a new
     * one), which the whole app reads as the login state, the guid and the member id.
     */
    private void startSession() {
        String serviceNo = SharedPreferencesUtils.getCurrentMobile(this);
        AppConfigService appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
        AppConfig appConfig = appConfigService.getAppConfig(serviceNo);
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        appConfig.setServiceNo(serviceNo);
        appConfig.setGuid(SharedPreferencesUtils.getGuid(this));
        appConfig.setAccountNumber(SharedPreferencesUtils.getAccountNumber(this));
        appConfig.setMemberId(SharedPreferencesUtils.getMemberId(this));
        appConfig.setIsVIP(SharedPreferencesUtils.getIsVip(this));
        appConfig.setLoginInit(true);
        appConfigService.addAppConfig(appConfig);
        BuddyApplication.getInstance().setAppConfig(appConfig, false);
    }

    /**
     * The network login cannot be used (Wi-Fi, no network, refused): back to the SMS login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPLoginError(IPLoginErrorEvent event) {
        loginPager.setCurrentItem(0);
    }

    @Override
    public void setPresenter(SetLanguageContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.cancelAll();
        super.onDestroy();
    }
}
