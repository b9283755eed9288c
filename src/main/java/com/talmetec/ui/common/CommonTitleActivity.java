package com.talmetec.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talmetec.R;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.AppBaseActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Base of the screens with the common title bar: the title, the back button with the name of the
 * screen to go back to, a share button and a text action. The bar's views are bound from the
 * screen's layout once it is set (CommonTitleActivity_ViewBinding), and setTitle then gives the
 * bar its text. Back closes the screen.
 * It also holds what the middle app's screens share: the language of the screen (isZh), the
 * loading dialog, the throttled toast, the hint and confirm dialogs, the analytics screen event,
 * the EventBus registration and the logout of another member viewed on the member screens.
 */
public abstract class CommonTitleActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    protected TextView titleBar;

    @BindView(R.id.ib_share)
    protected AppCompatImageView shareBtn;

    @BindView(R.id.tv_back_name)
    protected TextView backName;

    @BindView(R.id.tv_title_func)
    protected TextView titleFunc;

    private Unbinder unbinder;

    /** The screen itself, for code inside listeners. */
    protected Activity activity;

    /** True when the app's language is Chinese ("C"). */
    public boolean isZh;

    private ProgressDialog loadingDialog;
    private long lastshowMessageTime = 0;
    private String lastMessage = "";
    /**
     * Window for dropping a repeated toast: 1500 + 750 = 2250 ms.
     */
    private long time = 1500 + 750;

    /** Gives the title bar its text; runs once the layout is set and bound. */
    public abstract void setTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Before any layout is inflated, so its texts come in the app's language.
        initLang();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        // The name of the screen to go back to comes with the intent.
        backName.setText(getIntent().getStringExtra("BACK_TITLE_NAME"));
        setTitle();
    }

    /**
     * "C" selects Chinese and any other value English. This updates the Resources configuration in
     * place, so later lookups through these Resources use it too.
     */
    public void initLang() {
        String lang = ((CTMApplication) getApplication()).getCommonElements().getLang();
        isZh = "C".equals(lang);
        Locale locale = new Locale(isZh ? "zh" : "en");
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        conf.setLocales(new LocaleList(locale));
        res.updateConfiguration(conf, dm);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * One dialog is created and reused. If it is already showing, the new message is ignored.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setOwnerActivity(this);
            loadingDialog.setProgressStyle(R.style.Material_Drawable_CircularProgress);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Skipped once the screen is finishing or destroyed, so late callbacks do not touch a dead
     * window.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The same message within 2250 ms of the last toast is dropped; a different message always
     * shows.
     */
    public void showMessage(String message) {
        if (System.currentTimeMillis() - lastshowMessageTime < time && lastMessage.equals(message)) {
            return;
        }
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        lastshowMessageTime = System.currentTimeMillis();
        lastMessage = message;
    }

    public void showConfirmMessage(String message) {
        showConfirmMessage(message, getString(R.string.msg_confirm));
    }

    /**
     * A hint with one button, whose text is given.
     */
    public void showConfirmMessage(String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(buttonText, null);
        builder.create().show();
    }

    /**
     * The listener fires on any dismissal, not only the button press.
     */
    public void showConfirmMessage(String message, DialogInterface.OnDismissListener l) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, null);
        builder.setOnDismissListener(l);
        builder.create().show();
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        // Not cancelable by default; only the confirm button closes it.
        showMessageDialog(message, listener, false);
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, listener);
        builder.setCancelable(cancelable);
        builder.create().show();
    }

    /**
     * Not cancelable: listener runs on confirm, cancelListener on cancel.
     */
    public void showMessageDialog(String message,
                                  DialogInterface.OnClickListener listener,
                                  DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.msg_hint));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.msg_confirm, listener);
        builder.setNegativeButton(R.string.msg_cancel, cancelListener);
        builder.create().show();
    }

    /**
     * The survey invitation after a finished order: confirm opens the survey, cancel declines it.
     */
    public void showSurveyDialog(String message,
                                 DialogInterface.OnClickListener listener,
                                 DialogInterface.OnClickListener cancelListener) {
        showMessageDialog(message, listener, cancelListener);
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener, boolean checkNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.msg_confirm, listener);
        // The cancel button only dismisses and runs no callback.
        if (checkNegative) {
            builder.setNegativeButton(R.string.msg_cancel, null);
        }
        builder.create().show();
    }

    public void sendGAEvent(String category, String action) {
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, category, action);
    }

    /**
     * Registers this screen's @Subscribe methods; onDestroy unregisters it.
     */
    public void regisEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void startActivityWithBack(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    /**
     * While another member is viewed on the member screens, the title's action logs that member
     * out and closes the screen.
     */
    public void setOtherMemberLogout() {
        if (!((CTMApplication) getApplication()).isCheckOtherMember()) {
            return;
        }
        titleFunc.setText(R.string.text_member_detail_login_out);
        titleFunc.setBackgroundResource(R.drawable.bg_main_white_border);
        titleFunc.setPadding(20, 3, 20, 3);
        titleFunc.setVisibility(View.VISIBLE);
        titleFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.clearOtherMember(CommonTitleActivity.this);
                ((CTMApplication) getApplication()).setOtherMemberPointsResponse(null);
                finish();
            }
        });
    }

    /**
     * Keeps the member's points as the other member's while one is viewed, else as the user's own.
     */
    public void setLocalMemberInfo(GetMemberPointsResponse response) {
        CTMApplication application = (CTMApplication) getApplication();
        if (application.isCheckOtherMember()) {
            application.setOtherMemberPointsResponse(response);
        } else {
            application.setMyMemberPointsResponse(response);
        }
    }

    /**
     * A centred text for an empty list; the caller adds it to its layout and gives it its text.
     */
    public TextView getNoDataView() {
        TextView noDataView = new TextView(this);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        noDataView.setGravity(Gravity.CENTER);
        noDataView.setText(R.string.msg_no_data);
        return noDataView;
    }

    /**
     * As showMessageDialog(title, message, listener, checkNegative), with the confirm button's
     * text given and a title that wraps over several lines rather than being cut to one.
     */
    public void showLongTitleMessageDialog(String title, String message, String positiveText,
                                           DialogInterface.OnClickListener listener, boolean checkNegative) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(titleView);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, listener);
        if (checkNegative) {
            builder.setNegativeButton(R.string.msg_cancel, null);
        }
        builder.create().show();
    }

    @OnClick(R.id.ib_back)
    void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
