/*
 * Shows the account tab. It has a header with the logged-in mobile number, or a cached nickname
 * and avatar, a menu list rebuilt on every resume, and a row of payment entries. Login state lives
 * in the application object and shared preferences, and the fragment mirrors it in its own isLogin
 * flag, which onResume uses to choose between the account panel and the login button. Each payment
 * entry stores the requested action in icbctype and asks the pay presenter for a token;
 * showPayHubToken later dispatches on that stored action. Most presenter callbacks update views
 * and close the one shared loading dialog, and the hotline entry chains a call screen into a
 * survey prompt.
 */
package com.talmetec.ui.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.talmetec.C;
import com.talmetec.R;
import com.talmetec.contract.account.AccountContract;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.contract.pay.ICBCContract;
import com.talmetec.event.UpdateCustomerInfoEvent;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.home.view.me.IcbcButtonBar.ICBCTYPE;
import com.talmetec.linphone.ClickToCallActivity;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.CustomerInfoResponse;
import com.talmetec.model.json.response.OtherServiceNumberData;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.model.member.MemberLevel;
import com.talmetec.presenter.account.AccountPresenter;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.presenter.pay.ICBCPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.utils.AppLanguageUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.icbc.pay.common.utils.ICBCPayHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing three view contracts lets this one fragment receive callbacks from the account, pay
 * and survey presenters, which each hold it as their view.
 */
public class AccountFragment extends Fragment implements AccountContract.View, ICBCContract.View, SurveyContract.View {
    /**
     * Created in onCreateView. clearLogin, initCustomerInfo and the login event handler all call
     * it, so they depend on the view having been created first.
     */
    private AccountPresenter mPresenter;
    private Unbinder unbinder;
    @BindView(R.id.account_image)
    CircleImageView accountImage;
    @BindView(R.id.tv_account_name)
    TextView accountName;
    @BindView(R.id.btn_please_login)
    Button pleaseLogin;
    @BindView(R.id.tv_member_level)
    TextView memberLevel;
    @BindView(R.id.tv_current_point)
    TextView currentPoint;
    @BindView(R.id.rl_account_panel)
    RelativeLayout accountPanel;
    @BindView(R.id.tv_macau_mobile)
    TextView tvMacauMobile;
    @BindView(R.id.ll_ePay)
    LinearLayout llEpay;
    @BindView(R.id.rv_mine_function)
    RecyclerView functionList;

    public static final String APPLY_URL = "https://qr.icbc.com.mo/#/selectApplyIdentity?chn=ctm";

    /**
     * The last payment action the user tapped. showPayHubToken reads it only when the token
     * arrives, so a second tap before the reply changes which action that token is used for. While
     * it is still null, no dispatch branch matches.
     */
    ICBCTYPE icbctype = null;
    //定义ICBCPresenter
    private ICBCPresenter mICBCPresenter;

    CommonListAdapter adapter;

    @OnClick(R.id.tv_credit_card_)
    void creditCard() {
        // isLogin() both checks login and opens the login screen when logged out. The action type
        // is set before the token request because the reply handler reads it.
        if (isLogin()) {
            icbctype = ICBCTYPE.BIND;
            getIcbcToken();
            FirebaseUtils.getInstance().sendPayEvent("進入菜單", "ICBC支付->ICBC銀行卡");
        }
    }

    @OnClick(R.id.tv_setting)
    void setting() {
        if (isLogin()) {
            icbctype = ICBCTYPE.SET;
            getIcbcToken();
            FirebaseUtils.getInstance().sendPayEvent("進入菜單", "ICBC支付->ICBC支付設置");
        }
    }

    @OnClick(R.id.tv_bill)
    void bill() {
        if (isLogin()) {
            icbctype = ICBCTYPE.BILL;
            getIcbcToken();
            FirebaseUtils.getInstance().sendPayEvent("進入菜單", "ICBC支付->ICBC賬單");
        }
    }

    @OnClick(R.id.tv_pay)
    void scan() {
        if (isLogin()) {
            icbctype = ICBCTYPE.PAYCODE;
            getIcbcToken();
            FirebaseUtils.getInstance().sendPayEvent("進入菜單", "ICBC支付->ICBC付款");
        }
    }

    @OnClick(R.id.tv_coupon)
    void coupon() {
        if (isLogin()) {
            icbctype = ICBCTYPE.COUPON;
            getIcbcToken();
            FirebaseUtils.getInstance().sendPayEvent("進入菜單", "ICBC支付->ICBC優惠券");
        }
    }

    /**
     * Reads the application's login state, not the isLogin field of the same name. When logged out
     * it opens LoginActivity as a side effect before returning false.
     */
    private boolean isLogin() {
        if (!((CTMApplication) Utils.getApp()).isLogin()) {
            startActivityWithBack(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Unlike the other payment entries, this one needs no login and no token. It opens the
     * application page in the shared web view, and passes the share flag as the string "false"
     * rather than a boolean.
     */
    @OnClick(R.id.tv_credit_card)
    void cardApply() {
        Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.msg_to_apply_credit));
        intent.putExtra("IS_SHARE", "false");
        intent.putExtra("WEB_URL", APPLY_URL);
        startActivity(intent);
        FirebaseUtils.getInstance().sendPayEvent("進入菜單", "ICBC支付->ICBC聯名卡申請");
    }

    @OnClick(R.id.btn_please_login)
    void onPleaseLoginClicked() {
        startActivityWithBack(LoginActivity.class);
    }

    @OnClick(R.id.account_image)
    void onImageClick() {
        Log.i("acctno", SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()));
        // The profile editor opens only when an account number is stored; otherwise a one-button
        // notice is shown.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()))) {
            startActivityWithBack(ModifyPersonalInfoActivity.class);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(R.string.msg_no_account_number_sign_out);
            // The confirm listener does nothing itself; the dialog closes on its own when a button
            // is pressed.
            builder.setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Action of the broadcast sent by clearLogin so that receivers elsewhere can react to logout.
     */
    public static String UNLOGIN = "com.example.unlogin";

    @OnClick(R.id.ll_points)
    void onPointsClick() {
        startActivityWithBack(MyPointsActivity.class);
    }

    /**
     * Set true in onCreateView and on a login event, and set false only in clearLogin. A logout
     * event through loginOrUnlogin leaves it unchanged.
     */
    private boolean isLogin = false;

    /**
     * Every screen opened through here receives the same back-title extra.
     */
    final void startActivityWithBack(Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies the stored language each time the view is created, so strings fetched
        // afterwards match the user's choice.
        AppLanguageUtils.changeAppLanguage(getActivity(), CTMApplication.getAppContext().getCommonElements().getLang());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the Subscribe handlers run only while
        // the bound views exist.
        EventBus.getDefault().register(this);
        mPresenter = new AccountPresenter(this, ((CTMApplication) Utils.getApp()).getCommonElements(), ((CTMApplication) Utils.getApp()).getDaoSession());
        if (((CTMApplication) Utils.getApp()).isLogin()) {
            isLogin = true;
            // Only when both a cached nickname and a cached avatar exist is the header filled
            // without a request. Otherwise it shows the mobile number and the default avatar, and
            // fetches the customer profile.
            if (SharedPreferencesUtils.containsUserName(getContext()) && SharedPreferencesUtils.containsHeadImage(getContext())) {
                accountName.setText(getString(R.string.account_other_number_macau) + ":" + SharedPreferencesUtils.getUserName(getContext()));
                // The avatar is stored as Base64 text, decoded to bytes and then to a bitmap.
                byte[] imageArr = Base64.decode(SharedPreferencesUtils.getHeadImage(getActivity()), Base64.DEFAULT);
                accountImage.setImageBitmap(BitmapFactory.decodeByteArray(imageArr, 0, imageArr.length));
            } else {
                accountName.setText(getString(R.string.account_other_number_macau) + ":" + SharedPreferencesUtils.getCurrentMobile(getContext()));
                accountImage.setImageResource(R.drawable.ic_head);
                initCustomerInfo();
            }
            // Extra service numbers are fetched only when this config flag is on; the reply
            // arrives in showOtherServiceNumber.
            if (C.Config.OneSimShow) {
                mPresenter.getAllServiceNumber(SharedPreferencesUtils.getCurrentMobile(getContext()));
            }
        }
        // Must run before onResume, because initItems fills the adapter created here.
        initView();
        TextView tvUserHint = view.findViewById(R.id.tv_icbc_user_hint);
        // Html.fromHtml turns the hint's markup into styled text, and LinkMovementMethod makes its
        // links respond to taps.
        tvUserHint.setText(Html.fromHtml(getString(R.string.msg_icbc_user_hint)));
        tvUserHint.setMovementMethod(LinkMovementMethod.getInstance());
        mICBCPresenter = new ICBCPresenter(this);
        mPresenter.getDataByParamName();
        return view;
    }

    private void initView() {

        // Clicks are routed by comparing the item's displayed name with localized strings. This
        // works because initItems builds those names with getString in the same language.
        adapter = new CommonListAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // 登录后才显示的菜单
                if (adapter.getItems().get(position).getName().equals(getString(R.string.title_reactive))) {
                    FirebaseUtils.getInstance().sendSelfServiceEvent("登出", "登出/重新激活");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.msg_attention);
                    builder.setMessage(R.string.msg_reactivate_warning);
                    builder.setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Login is cleared before the login screen opens, so that screen
                            // starts from a logged-out state.
                            clearLogin();
                            try {
                                startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // A null listener on Cancel just closes the dialog, and the login is kept.
                    builder.setNegativeButton(R.string.msg_cancel, null);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                } else if (adapter.getItems().get(position).getName().equals(getString(R.string.title_member))) {
                    if (CTMApplication.getAppContext().isLogin()) {
                        if (CodeUtils.isEmpty(CTMApplication.getAppContext().getMemberId())) {
                            showMessageDialog(getResString(R.string.msg_account_no_member_hint), (dialog, which) -> {
                                checkMember();
                                dialog.dismiss();
                            });
                        } else {
                            try {
                                startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        checkMember();
                    }
                } else if (getString(R.string.title_my_plan).equals(adapter.getItems().get(position).getName())
                        || getString(R.string.title_apply_record).equals(adapter.getItems().get(position).getName())) {
                    // When logged out, the target Class goes to the login screen as a Serializable
                    // AUTO_JUMP_TAG extra, with the intent that login continues to it. When logged
                    // in, the target opens directly.
                    if (!((CTMApplication) Utils.getApp()).isLogin()) {
                        try {

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("AUTO_JUMP_TAG", Class.forName(adapter.getItems().get(position).getActivity()));
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (getString(R.string.title_cookies_policy).equals(adapter.getItems().get(position).getName())) {
                    Intent intent = new Intent(getActivity(), TermPolicyActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("policy", getString(R.string.title_cookies_policy));
                    intent.putExtra("infoType", "15");
                    startActivity(intent);
                } else if (getString(R.string.msg_dial_no1_line).equals(adapter.getItems().get(position).getName())) {
                    // Without RECORD_AUDIO, the permission is requested under code 103, and the
                    // call screen opens from onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.RECORD_AUDIO}, 103);

                    } else {
                        // The survey presenter is created lazily here or in onActivityResult,
                        // whichever runs first.
                        if (surveyPresenter == null) {
                            surveyPresenter = new SurveyPresenter(AccountFragment.this, ((CTMApplication) getActivity().getApplication()).getCommonElements());
                        }
                        Intent intent = new Intent(getActivity(), ClickToCallActivity.class);
                        // Request code 102 is what onActivityResult matches to start the survey
                        // lookup.
                        startActivityForResult(intent, 102);
                    }
                } else {
                    try {
                        // Generic case: the item's stored class name is loaded by reflection and
                        // opened with a back title.
                        startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }


        });
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        functionList.setNestedScrollingEnabled(false);
        functionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        functionList.setHasFixedSize(true);
        functionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The WiFi, home-card and language items get a 30-pixel bottom gap, which
                // separates groups. Every other item gets 2 pixels, which works as a thin divider.
                int position = parent.getChildAdapterPosition(view);
                if (adapter.getItems().get(position).getName().equals(getString(R.string.title_wifi_service)) || adapter.getItems().get(position).getName().equals(getString(R.string.title_edit_home_card)) || adapter.getItems().get(position).getName().equals(getString(R.string.title_language))) {
                    outRect.set(0, 0, 0, 30);
                } else {
                    outRect.set(0, 0, 0, 2);
                }
            }
        });
        functionList.setAdapter(adapter);
        // The payment row is shown no matter the login state; login is checked per tap.
        llEpay.setVisibility(View.VISIBLE);
    }

    /**
     * With no cached points response for another membership, it opens the VIP login screen.
     * Otherwise it opens the member screen with CHECK_OTHER_MEMBER set.
     */
    final void checkMember() {
        if(CTMApplication.getAppContext().getOtherMemberPointsResponse() == null) {
            // Check if login member
            Intent intent = new Intent(getActivity(), MemberVipLoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MyMemberActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("CHECK_OTHER_MEMBER", true);
            startActivity(intent);
        }
    }

    private void getIcbcToken() {
        // showLoadingDialog returns early if the dialog is already showing, so repeated taps do
        // not stack dialogs.
        showLoadingDialog(getString(R.string.msg_loading));

        // Language "C" maps to "zh-TW" and any other code to "en-US". For example, "E" gives
        // "en-US".
        String lang = "C".equals(((CTMApplication) Utils.getApp()).getCommonElements().getLang()) ? "zh-TW" : "en-US";
        mICBCPresenter.getICBCToken(lang, SharedPreferencesUtils.getCurrentMobile(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE rather than GONE keeps both views' space in the layout, so the header does not
        // shift when login changes.
        if (isLogin) {
            accountPanel.setVisibility(View.VISIBLE);
            pleaseLogin.setVisibility(View.INVISIBLE);
        } else {
            accountPanel.setVisibility(View.INVISIBLE);
            pleaseLogin.setVisibility(View.VISIBLE);
        }
        // The list is rebuilt on every resume, so login and language changes made on other screens
        // appear when the user returns.
        initItems();
    }

    private void initItems() {
        List<CommonListItem> items = new ArrayList<>();

        // names, icons and activities are parallel arrays read by the same index, so all three
        // must keep the same length (11) and order.
        int[] names = {R.string.title_member, R.string.title_wifi_service,
                R.string.title_apply_record, R.string.title_edit_home_card, R.string.title_reactive,
                R.string.title_language, R.string.title_about_us,
                R.string.title_contact_us, R.string.title_term_condition, R.string.title_privacy_policy,
                R.string.title_cookies_policy};
        int[] icons = {R.drawable.ic_account_member, R.drawable.ic_account_wifi,
                R.drawable.ic_account_order, R.drawable.ic_account_card, R.drawable.ic_account_reactive,
                R.drawable.ic_account_language, R.drawable.ic_account_about,
                R.drawable.ic_account_contact, R.drawable.ic_account_term, R.drawable.ic_privacy_policy,
                R.drawable.ic_cookies_policy};
        String[] activities = {"com.talmetec.ui.member.MyMemberActivity",
                "com.talmetec.ui.wifi.WifiServiceContentActivity", "com.talmetec.ui.bill.MyOrderActivity",
                "com.talmetec.ui.account.EditHomeCardActivity", "com.talmetec.ui.account.LoginActivity",
                "com.talmetec.ui.account.SetLanguageActivity", "com.talmetec.ui.account.AboutUsActivity",
                "com.talmetec.ui.account.ContactUsActivity", "com.talmetec.ui.account.TermActivity",
                "com.talmetec.ui.account.PrivacyActivity","" };
        for (int i = 0; i < names.length; i++) {
            // Index 4 is the reactivate entry, which is added only when logged in. That gives 11
            // items when logged in and 10 when logged out.
            if (((CTMApplication) Utils.getApp()).isLogin() || i != 4) {
                CommonListItem item = new CommonListItem();
                item.setName(getString(names[i]));
                item.setIcon(icons[i]);
                item.setActivity(activities[i]);
                items.add(item);
            }
        }

        adapter.setItems(items);
        // The adapter gets a fresh list, so a full refresh is needed; no per-item change is known.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding stops any event from reaching views that ButterKnife is
        // about to clear.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Intentionally empty, because the fragment builds its presenters itself in onCreateView and
     * on demand.
     */
    @Override
    public void setPresenter(AccountContract.Presenter presenter) {

    }

    public void clearLogin() {
        isLogin = false;
        accountName.setText("");
        memberLevel.setText("");
        // The current mobile is read for the notification cleanup before the stored login is
        // cleared.
        mPresenter.clearNotification(SharedPreferencesUtils.getCurrentMobile(getActivity()));
        SharedPreferencesUtils.clearLogin(getActivity());
        CTMApplication.getAppContext().clearActiveLogin();
        Intent intent = new Intent(UNLOGIN);
        getActivity().sendBroadcast(intent);
        // This fragment also receives the logout event, and loginOrUnlogin then resets the avatar.
        EventBus.getDefault().post(new UserLoginEvent(false));
    }

    private void initCustomerInfo() {
        // The profile request needs both the mobile and the account number, so nothing is sent
        // without an account number; the reply goes to showCustomerInfo.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()))) {
            mPresenter.getCustomerInfo(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()));
        }
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String error) {
        // Any exception raised while closing the dialog or showing the toast is logged instead of
        // propagated.
        try {
            dismissLoadingDialog();
            Toast toast = Toast.makeText(CTMApplication.getAppContext(), error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }
    }

    @Override
    public void setMemberLevel(int level) {
        dismissLoadingDialog();
        // The numeric level is mapped to a string resource id for the level's name.
        memberLevel.setText(MemberLevel.getMemberNameResId(level));
    }

    @Override
    public void setPoints(String points) {
        dismissLoadingDialog();
        currentPoint.setText(points);
    }

    @Override
    public void showCustomerInfo(CustomerInfoResponse response) {
        dismissLoadingDialog();
        // The nickname is URL-decoded before caching, so "Ann%20Lee" is stored as "Ann Lee". A
        // missing profile throws here and is only printed, so nothing is cached or posted.
        try {
            SharedPreferencesUtils.writeUserName(getActivity(), URLDecoder.decode(response.getCustomerProfile().getNickName()));
            // An empty picture string is not cached, which leaves any earlier cached avatar in
            // place.
            if (!TextUtils.isEmpty(response.getCustomerProfile().getProfilePicture())) {
                SharedPreferencesUtils.writeHeadImage(getActivity(), response.getCustomerProfile().getProfilePicture());
            }
            // Posting the update event refreshes this fragment's header through updateCustomerInfo
            // and any other subscribers.
            EventBus.getDefault().post(new UpdateCustomerInfoEvent(true, URLDecoder.decode(response.getCustomerProfile().getNickName()), true, response.getCustomerProfile().getProfilePicture()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show1CardPdf(JSONObject object) {
        // A null object is ignored. Views are looked up on the hosting activity, and the work is
        // posted to that view's queue so it runs on the UI thread.
        if (object == null) return;
        getActivity().findViewById(R.id.ll_oneSim_pdf).post(new Runnable() {
            @Override
            public void run() {
                getActivity().findViewById(R.id.ll_oneSim_pdf).setVisibility(View.VISIBLE);
                String name;
                String url;
                // Language "C" reads the _CH keys and any other language reads the _EN keys; name
                // and url come from the same pair.
                if (CTMApplication.getAppContext().getCommonElements().getLang().equals("C")) {
                    name = object.getString("name_CH");
                    url = object.getString("url_CH");
                } else {
                    name = object.getString("name_EN");
                    url = object.getString("url_EN");
                }
                ((TextView) getActivity().findViewById(R.id.tv_item_name)).setText(name);
                getActivity().findViewById(R.id.ll_oneSim_pdf).setOnClickListener(new ClickProxy(v -> {
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("WEB_TITLE", name);
                    intent.putExtra("WEB_URL", url);
                    ActivityUtils.startActivity(intent);
                }));
            }
        });
    }

    @Override
    public void showPayHubToken(final String response) {
        // The loading dialog closes after a fixed 666 ms delay whether or not permission is
        // granted.
        new Handler().postDelayed(() -> {
            dismissLoadingDialog();
        }, 666);
        // The payment helper runs only after both storage permissions are granted. On denial
        // nothing further happens, and the delayed dismiss still clears the loading dialog.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The ifs are independent, but since icbctype holds one value, at most one helper
                // call runs per token.
                if (icbctype == ICBCTYPE.BIND) {
                    ICBCPayHelper.Bind(getActivity(), response);
                }
                if (icbctype == ICBCTYPE.SET) {
                    ICBCPayHelper.payMange(getActivity(), response);
                }
                if (icbctype == ICBCTYPE.BILL) {
                    ICBCPayHelper.bill(getActivity(), response);
                }
                if (icbctype == ICBCTYPE.PAYCODE) {
                    ICBCPayHelper.showPaymentCode(getActivity(), response, "1", SharedPreferencesUtils.getCurrentMobile(getActivity()));
                }
                if (icbctype == ICBCTYPE.COUPON) {
                    ICBCPayHelper.getCouponList(getActivity(), response);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

            }
        }).request();
    }

    @Override
    public void showOtherServiceNumber(OtherServiceNumberData.DataBean bean) {
        if (bean != null) {
            accountName.setVisibility(View.GONE);
            // The Hong Kong and China lines each begin with a newline and are empty when their
            // number is null. With a Hong Kong number only, the text is the Macau line followed by
            // one Hong Kong line.
            String hongKong = bean.getHkReservedNumber() == null ? "" : "\n" + getString(R.string.account_other_number_hongkong) + ":" + bean.getHkReservedNumber();
            String macau = getString(R.string.account_other_number_macau) + ":" + SharedPreferencesUtils.getCurrentMobile(getContext());
            String china = bean.getChinaReservedNumber() == null ? "" : "\n" + getString(R.string.account_other_number_china_m) + ":" + bean.getChinaReservedNumber();
            String all = hongKong + china;
            // When neither extra number exists, the plain name view comes back and the combined
            // number view is hidden.
            if (all.isEmpty()) {
                accountName.setVisibility(View.VISIBLE);
                tvMacauMobile.setVisibility(View.GONE);
            } else {
                tvMacauMobile.setText(macau + all);
                tvMacauMobile.setVisibility(View.VISIBLE);
            }
        } else {
            accountName.setVisibility(View.VISIBLE);
            tvMacauMobile.setVisibility(View.GONE);
        }
    }

    /**
     * Single-button notice whose confirm label sits on the negative button. The caller's listener
     * decides what the tap does.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showMessageDialog(String message, DialogInterface.OnClickListener onYesClick, DialogInterface.OnClickListener onNoClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.msg_hint));
        builder.setMessage(message);
        // Not cancelable, so the user has to choose one of the two buttons and the matching
        // listener always runs.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.msg_estimate, onYesClick);
        builder.setNegativeButton(R.string.msg_cancel, onNoClick);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCustomerInfo(UpdateCustomerInfoEvent updateCustomerInfoEvent) {
        // Each part updates only when its flag is set. An empty name falls back to the mobile
        // number, and an empty image falls back to the default avatar.
        if (updateCustomerInfoEvent.isUpdateName()) {
            if (!TextUtils.isEmpty(updateCustomerInfoEvent.getNewName())) {
                accountName.setText(getString(R.string.account_other_number_macau) + ":" + updateCustomerInfoEvent.getNewName());
            } else {
                accountName.setText(getString(R.string.account_other_number_macau) + ":" + SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
            }
        }
        if (updateCustomerInfoEvent.isUpdateHeadImage()) {
            if (!TextUtils.isEmpty(updateCustomerInfoEvent.getNewHeadImage())) {
                byte[] imageArr = Base64.decode(updateCustomerInfoEvent.getNewHeadImage(), Base64.DEFAULT);
                accountImage.setImageBitmap(BitmapFactory.decodeByteArray(imageArr, 0, imageArr.length));
            } else {
                accountImage.setImageResource(R.drawable.ic_head);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOrUnlogin(UserLoginEvent loginEvent) {
        // On login, the profile fetch starts and the header resets to the mobile number and
        // default avatar until the reply arrives. On logout, only the avatar is reset.
        if (loginEvent.isLogin) {
            initCustomerInfo();
            isLogin = true;
            accountName.setText(getString(R.string.account_other_number_macau) + ":" + SharedPreferencesUtils.getCurrentMobile(getActivity()));
            accountImage.setImageResource(R.drawable.ic_head);
            if (C.Config.OneSimShow) {
                mPresenter.getAllServiceNumber(SharedPreferencesUtils.getCurrentMobile(getContext()));
            }
        } else {
            accountImage.setImageResource(R.drawable.ic_head);
        }
    }

    /**
     * Created lazily and reused for every loading message the fragment shows.
     */
    ProgressDialog loadingDialog = null;

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setOwnerActivity(getActivity());
            loadingDialog.setProgressStyle(R.style.Material_Drawable_CircularProgress);
        }
        // While the dialog is showing, a new request keeps the first message rather than replacing
        // it.
        if (loadingDialog.isShowing())
            return;
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (null == loadingDialog) {
            return;
        }
        Activity ownerActivity = loadingDialog.getOwnerActivity();
        // Skipping dismiss when the owner activity is finishing or destroyed avoids touching a
        // window that is being torn down.
        if (null != ownerActivity && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing() && loadingDialog != null
                && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Created lazily by the hotline click or by onActivityResult.
     */
    SurveyPresenter surveyPresenter;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 103:
                // On grant the call screen opens with startActivity, not for a result, so this
                // path sends no code-102 result to onActivityResult.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getActivity(), ClickToCallActivity.class);
                    startActivity(intent);
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled return from the call screen starts the "Hotline" survey lookup; every
        // other result is ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_CANCELED) {
            showLoadingDialog(getResString(R.string.msg_searching));
            if (surveyPresenter == null) {
                surveyPresenter = new SurveyPresenter(AccountFragment.this, ((CTMApplication) getActivity().getApplication()).getCommonElements());
            }
            surveyPresenter.getSurveyStatus("Hotline");
        }
    }

    @Override
    public void showGetSurveyResponse(SurveyResponse.GetStatusRes response) {
        dismissLoadingDialog();
        // Positive opens the survey page with the returned link and id. Negative closes the prompt
        // and reports the survey status for that id; updateSurveyStatusSuccess then closes the
        // loading dialog.
        showMessageDialog(response.getMessage(), (di, i) -> {
            Intent intent = new Intent(getActivity(), SurveyActivity.class);
            intent.putExtra("WEB_URL", response.getLink());
            intent.putExtra("SURVEY_ID", response.getId());
            startActivity(intent);
        }, (di, i) -> {
            di.dismiss();
            showLoadingDialog(getString(R.string.msg_loading));
            surveyPresenter.updateSurveyStatus(response.getId());
        });
    }

    @Override
    public void getSurveyStatusFailed() {
        // Failure just closes the loading dialog without a message to the user.
        dismissLoadingDialog();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
    }
}
