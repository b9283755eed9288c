/*
 * Logs in a member through one of two tabs, a mobile fragment and a fixed phone fragment, held in
 * a ViewPager. login saves the entered number, customer id and type, then asks
 * MemberPointPresenter to check them; the presenter answers through showLoyaltyServiceInfo or
 * onSearchError. On success the member may first be offered a password change. startToShow then
 * stores the member in the application and shared preferences and picks the next screen from the
 * launching intent's extras. The public open methods show register, password and introduction
 * pages in CommonWebViewActivity.
 */
package com.talmetec.ui.member;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talmetec.C;
import com.talmetec.R;
import com.talmetec.contract.member.MemberPointContract;
import com.talmetec.event.MemberLoginEvent;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.member.MemberPointPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.member.adapter.VipLoginPagerAdapter;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.click.ClickProxy;
import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberVipLoginActivity extends CommonTitleActivity implements MemberPointContract.View {
    public static final int GiftGive = 1;

    /**
     * A fixed web address that openIntroducePwdPage opens with no language suffix.
     */
    public static final String MEMBER_INTRODUCE = "https://www.telecom-portal.example/cportal/base/public/adminViewPromotionDetail.iface?dataType=mobilePromotions&fromOtherModuleFlag=Y&id=767N";
    /**
     * An intent extra that, like "isGive", makes startToShow post a login event and return
     * RESULT_OK instead of opening MyMemberActivity.
     */
    public static final String GIFT_CHANGE_LOGIN = "GIFT_CHANGE_LOGIN";

    @BindView(R.id.tl_wifi_hotspot)
    TabLayout tabLayout;
    @BindView(R.id.vp_hotspot)
    ViewPager hotspotPager;

    @BindView(R.id.ll_member_vip_root_view)
    LinearLayout rootView;

    MemberPointPresenter presenter;
    public static final int LOGIN_REQUEST_CODE = 203;

    /**
     * login fills these, and startToShow and the first-login dialog read them later, because the
     * presenter's answer arrives without them.
     */
    private String servNum, customerId, serType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_vip_login);
        List<Fragment> fragmentList = new ArrayList<>();
        MobileVipFragment mobileVipFragment = new MobileVipFragment();
        FixedPhoneVipFragment fixedPhoneVipFragment = new FixedPhoneVipFragment();
        // In the gift flow the top hint is shown, and both fragments get GiftGive as their source
        // before they are added.
        if (getIntent().getBooleanExtra("isGive", false)) {
            findViewById(R.id.tv_top_hint).setVisibility(View.VISIBLE);
            mobileVipFragment.setSource(GiftGive);
            fixedPhoneVipFragment.setSource(GiftGive);
        }
        fragmentList.add(mobileVipFragment);
        fragmentList.add(fixedPhoneVipFragment);
        // Tab titles follow the fragment order: index 0 titles the mobile tab and index 1 titles
        // the fixed phone tab.
        String[] strings = new String[2];
        strings[0] = getString(R.string.msg_customer_id_ctm);
        strings[1] = getString(R.string.msg_customer_id_noctm);
        VipLoginPagerAdapter adapter = new VipLoginPagerAdapter(getSupportFragmentManager(), fragmentList, strings);
        hotspotPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(hotspotPager);
        presenter = new MemberPointPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        hotspotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 keeps the title that setTitle sets at start; any other page, which here
                // is only the fixed phone tab, shows the member login title.
                if (position == 0) {
                    titleBar.setText(R.string.title_vip_login);
                } else
                    titleBar.setText(R.string.msg_member_login);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Other Member", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_vip_login);
    }

    @Override
    public String getResString(@StringRes int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(MemberPointContract.Presenter presenter) {

    }

    @Override
    public void onSearchError(String message) {
        // The error closes the loading dialog that login opened before the message is shown.
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    /**
     * 會員登入
     */
    public void login(String serNum, String customerId, String serType, boolean isCTM) {
        showLoadingDialog(getString(R.string.msg_searching));
        servNum = serNum;
        this.customerId = customerId;
        this.serType = serType;
        // The boolean sets the login kind sent to the presenter: true sends "ctm" and false sends
        // "nonctm".
        presenter.checkMemberLoginReq(serNum, customerId, isCTM ? "ctm" : "nonctm");
    }

    @Override
    public void showLoyaltyServiceInfo(GetMemberPointsResponse response) {
        dismissLoadingDialog();
        // The change-password prompt appears only when the config switch is on and the response
        // flags a first login with "Y"; otherwise the member goes straight on.
        if (C.Config.FirstLoginChangePw && response.getFirstLoginFlag().equals("Y")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(response.getFirstLoginMessage());
            View view = getLayoutInflater().inflate(R.layout.account_dialog_change_pw_hint, null);
            builder.setView(view);
            // The dialog cannot be cancelled, so the member must pick one of its two choices.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            view.findViewById(R.id.tv_change_now).setOnClickListener(new ClickProxy(v -> {
                // Changing now opens FirstChangePwActivity with the response and the entered
                // customer id under "PW". This activity stays open, and startToShow is not run.
                Intent intent = new Intent(activity, FirstChangePwActivity.class);
                intent.putExtra(GetMemberPointsResponse.class.getSimpleName(), response);
                intent.putExtra("PW", customerId);
                startActivity(intent);
                dialog.dismiss();
            }));
            view.findViewById(R.id.tv_remind_next).setOnClickListener(new ClickProxy(v -> {
                startToShow(response);
                dialog.dismiss();
            }));
        } else {
            startToShow(response);
        }
    }

    /**
     * Records the logged-in member before leaving. The application is marked as checking another
     * member, the number and customer id are saved to shared preferences, and the response becomes
     * the other member's points record.
     */
    private void startToShow(GetMemberPointsResponse response) {
        ((CTMApplication) getApplication()).setCheckOtherMember(true);
        SharedPreferencesUtils.setOtherMemberServNumber(this, servNum);
        SharedPreferencesUtils.setOtherMemberCustomerId(this, customerId);
        ((CTMApplication)getApplication()).getLoginMemberInfo().setNonActiveMember(true);
        ((CTMApplication) getApplication()).setOtherMemberPointsResponse(response);
        boolean isGive = getIntent().getBooleanExtra(GIFT_CHANGE_LOGIN, false);
        boolean isGiveGo = getIntent().getBooleanExtra("isGive",false);
        // The exits are checked in order and the first match wins. Either gift extra posts
        // MemberLoginEvent and returns RESULT_OK; FROM_ALL_APP just finishes with no result;
        // loginBack returns RESULT_OK. MyMemberActivity opens only when none of these is set.
        if (isGive || isGiveGo) {
            EventBus.getDefault().post(new MemberLoginEvent(true));
            setResult(RESULT_OK);
            finish();
            return;
        }

        Log.e("网络请求的log","MemberVipLoginActivity: "  + getIntent().getExtras().getString("TARGET_OPEN_PAGE"));
        // 從ALL APP進入會直接返回，不用進到我的会员中心
        if (getIntent().getBooleanExtra("FROM_ALL_APP", false)) {
            finish();
            return;
        }

        if (getIntent().getBooleanExtra("loginBack", false)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // MyMemberActivity receives the login type, number, customer id, full response, member id
        // and contact number. It also gets TARGET_OPEN_PAGE when the launching intent carried one.
        Intent intent = new Intent(MemberVipLoginActivity.this, MyMemberActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("MEMBER_LOGIN_FLAG", true);
        intent.putExtra("MEMBER_LOGIN_TYPE", serType);
        intent.putExtra("MEMBER_LOGIN_NUMBER", servNum);
        intent.putExtra("MEMBER_LOGIN_PASSWORD", customerId);
        intent.putExtra("MEMBER_LOGIN_BEAN", response);
        intent.putExtra("MEMBER_LOGIN_MEMBER_ID", response.getMemberId());
        intent.putExtra("MEMBER_LOGIN_CONTACT_NUMBER", response.getContactNum());
        if (getIntent().getExtras().getString("TARGET_OPEN_PAGE")!=null)
            intent.putExtra("TARGET_OPEN_PAGE",getIntent().getExtras().getString("TARGET_OPEN_PAGE"));
        startActivity(intent);
        finish();
    }

    @Override
    public void showBirthdayPopupWithNonActivation(GetBirthdayPopupResponse responseBeen) {

    }

    public void openRegisterPage() {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.msg_member_register));
        // The suffix "zh" or "en" is appended to the base address, chosen by isZh.
        intent.putExtra("WEB_URL", RequestManager.MEMBER_REGISTER + (isZh ? "zh" : "en"));
        startActivity(intent);
    }

    public void openForgetPwdPage() {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_URL", RequestManager.MEMBER_RESEND_PWD + (isZh ? "zh" : "en"));
        startActivity(intent);
    }

    public void openResetPwdPage() {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_URL", RequestManager.MEMBER_RESET_PWD + (isZh ? "zh" : "en"));
        startActivity(intent);
    }
    public void openIntroducePwdPage() {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_URL", MEMBER_INTRODUCE);
        startActivity(intent);
    }
}
