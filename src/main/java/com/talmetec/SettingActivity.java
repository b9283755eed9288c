/*
 * Settings tab screen whose paged view offers menu, language, passcode and reactivation sections,
 * chosen through a tab bar. Clicks are handled by separate listener classes. Each listener
 * receives this activity and uses its package-visible fields and static helpers such as
 * applyLanguage and showReactivateDialog. Server calls go through ServiceTask with one shared
 * progress dialog: changePasscode sends the new passcode, and reportAppVersion sends device and
 * app details. The "passcodeStatus" preference decides whether the passcode reset section shows
 * and sets the passcode toggle. The static pendingChineseSelect flag, when set, makes the next
 * onCreate open the language tab instead of the menu page.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.PreferenceStore;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.b.ThresholdRequest;

public class SettingActivity extends Activity {
    /**
     * Static, so the value outlives a single activity instance; onCreate reads it once and clears
     * it.
     */
    private static boolean pendingChineseSelect = false;
    private LinearLayout englishLayout;
    private LinearLayout chineseLayout;
    LinearLayout passwordResetLayout;
    private TextView englishDesc;
    private TextView chineseDesc;

    TextView hintView;
    TextView statusView;
    TextView messageView;
    TextView summaryView;
    EditText newPasscodeField;
    EditText repeatPasscodeField;
    private Button reactivateButton;
    private Button setPasscodeButton;
    private ProgressDialog progressDialog;
    InputMethodManager inputMethodManager;
    ToggleButton passcodeToggle;
    com.talmetec.view.SettingView layout;
    /**
     * Indexes into layout.tabBar; onCreate wires listeners to indexes 0 through 3.
     */
    private final int firstOption = 0;
    private final int secondOption = 1;
    private final int thirdOption = 2;
    private final int fourthOption = 3;
    private final int fifthOption = 4;

    /**
     * Every listener is built at field initialisation with a reference to this activity.
     */
    private View.OnClickListener saveButtonListener = new PasscodeSaveClickListener(this);
    private View.OnClickListener passcodeToggleListener = new PasscodeToggleClickListener(this);
    private View.OnClickListener englishListener = new EnglishClickListener(this);
    private View.OnClickListener chineseListener = new ChineseClickListener(this);
    private View.OnClickListener menuTabListener = new SettingMenuTabClickListener(this);
    private View.OnClickListener languageTabListener = new SettingLanguageTabClickListener(this);
    private View.OnClickListener passcodeTabListener = new SettingPasscodeTabClickListener(this);
    private View.OnClickListener reactivateTabListener = new SettingReactivateTabClickListener(this);
    private View.OnClickListener reactivateListener = new ReactivateClickListener(this);
    private TaskCallback passcodeUpdateListener = new PasscodeUpdateCallback(this);
    private TaskCallback languageUpdateListener = new LanguageUpdateCallback(this);

    // Stores the chosen language, applies it and relabels the tabs.
    static void applyLanguage(SettingActivity activity, String language) {
        // The choice is saved before the locale changes, so it persists beyond this call.
        PreferenceStore.getInstance(MainActivity.getApp()).put("language", language);
        AppConfig.setLocale(MainActivity.getApp(), String.valueOf(language));
        // Home banners are cleared along with the locale change.
        HomeActivity.clearBanners();

        ((TextView) MainActivity.getTabHost().getTabWidget().getChildAt(0).findViewById(R.id.tabsText))
                .setText(activity.getResources().getString(R.string.tab_home_menu));
        ((TextView) MainActivity.getTabHost().getTabWidget().getChildAt(1).findViewById(R.id.tabsText))
                .setText(activity.getResources().getString(R.string.tab_hotline));
        ((TextView) MainActivity.getTabHost().getTabWidget().getChildAt(2).findViewById(R.id.tabsText))
                .setText(activity.getResources().getString(R.string.tab_info));
        ((TextView) MainActivity.getTabHost().getTabWidget().getChildAt(3).findViewById(R.id.tabsText))
                .setText(activity.getResources().getString(R.string.tab_setting));

        // Tab labels are read after setLocale, so they take the new locale's strings. Clicking the
        // first tab then returns the user to home.
        MainActivity.getTabHost().getTabWidget().getChildAt(0).performClick();
    }

    /**
     * "C" in any case selects Chinese; any other value, e.g. "E" or "", selects English. A null
     * language throws.
     */
    final void setLanguageSelection(String language) {
        if (language.equalsIgnoreCase("C")) {
            chineseLayout.setSelected(true);
            englishLayout.setSelected(false);
            englishDesc.setTextColor(Color.BLACK);
            chineseDesc.setTextColor(Color.WHITE);
        } else {
            chineseLayout.setSelected(false);
            englishLayout.setSelected(true);
            englishDesc.setTextColor(Color.WHITE);
            chineseDesc.setTextColor(Color.BLACK);
        }
    }

    /**
     * The dialog can't be cancelled by back or an outside touch. "No" only dismisses it, "yes"
     * goes to ReactivateConfirmListener, and any exception while building it is only printed.
     */
    static void showReactivateDialog(SettingActivity activity) {
        try {
            String yesText = activity.getResources().getString(R.string.reativate_diaglog_y);
            String noText = activity.getResources().getString(R.string.reativate_diaglog_n);
            String title = activity.getResources().getString(R.string.reativate_diaglog_title);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setCancelable(false);
            builder.setPositiveButton(yesText, new ReactivateConfirmListener(activity));
            builder.setNegativeButton(noText, null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only newPasscodeField's text, encrypted, with the client code and GUID;
     * repeatPasscodeField isn't read in this method.
     */
    protected final void changePasscode() {
        com.talmetec.request.PasscodeRequest request = new com.talmetec.request.PasscodeRequest();
        ServiceTask task = new ServiceTask(request);

        task.setProgressDialog(progressDialog);
        task.setCallback(passcodeUpdateListener);
        task.execute(new String[]{AppConfig.clientCode, AppConfig.encrypt(newPasscodeField.getText().toString()), AppConfig.guid});
    }

    /**
     * ThresholdRequest mode 1 carries a fixed app name and version string, the device model,
     * client code, GUID and language. Its result goes to languageUpdateListener.
     */
    protected final void reportAppVersion() {
        System.out.println("ddd:");

        ThresholdRequest request = new ThresholdRequest(1);
        ServiceTask task = new ServiceTask(request);

        task.setProgressDialog(progressDialog);
        task.setCallback(languageUpdateListener);
        task.execute(new String[]{"Demo Companion", AppConfig.deviceModel, AppConfig.clientCode, "1.8.0", AppConfig.guid, AppConfig.language});
    }

    @Override
    public void onBackPressed() {
        // Only leaves the screen when no sub-page is open.
        if (layout.pages.currentPage() == -1) {
            MainActivity.getTabHost().getTabWidget().getChildAt(0).performClick();
            // The view is reset before finish, so it starts from its initial state if it is shown
            // again.
            layout.reset();

            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = new com.talmetec.view.SettingView(this);

        setContentView(layout);

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
        this.progressDialog.setCanceledOnTouchOutside(false);

        layout.tabBar.getTab(firstOption).setOnClickListener(menuTabListener);
        layout.tabBar.getTab(secondOption).setOnClickListener(languageTabListener);
        layout.tabBar.getTab(thirdOption).setOnClickListener(passcodeTabListener);
        layout.tabBar.getTab(fourthOption).setOnClickListener(reactivateTabListener);

        if (pendingChineseSelect) {
            pendingChineseSelect = false;

            // performClick runs languageTabListener at once, replacing the default menu page.
            layout.tabBar.getTab(secondOption).performClick();
        } else {
            layout.pages.showPage(0, getResources().getString(R.string.set_navigation_menu), R.drawable.b5_setting_icon,
                       View.GONE);
        }

        englishLayout = (LinearLayout) findViewById(R.id.b5_language_layout1);
        englishLayout.setOnClickListener(englishListener);

        chineseLayout = (LinearLayout) findViewById(R.id.b5_language_layout2);
        chineseLayout.setOnClickListener(chineseListener);

        englishDesc = (TextView) findViewById(R.id.b5_language_desc1);
        chineseDesc = (TextView) findViewById(R.id.b5_language_desc2);

        // Highlights whichever language AppConfig currently holds.
        setLanguageSelection(AppConfig.language);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        newPasscodeField = (EditText) findViewById(R.id.passcode_new);
        repeatPasscodeField = (EditText) findViewById(R.id.passcode_repeat);

        passcodeToggle = (ToggleButton) findViewById(R.id.passcodeEnabled);
        passwordResetLayout = (LinearLayout) findViewById(R.id.password_reset_layout);

        // The reset section shows only when passcodeStatus reads true; the toggle below is checked
        // from the same stored value.
        if (Boolean.valueOf(PreferenceStore.getInstance(MainActivity.getApp()).getValue("passcodeStatus", 2))) {
            passwordResetLayout.setVisibility(View.VISIBLE);
        } else {
            passwordResetLayout.setVisibility(View.GONE);
        }

        passcodeToggle.setChecked(Boolean.valueOf(PreferenceStore.getInstance(MainActivity.getApp()).getValue("passcodeStatus", 2)));

        passcodeToggle.setOnClickListener(this.passcodeToggleListener);

        setPasscodeButton = (Button) findViewById(R.id.btnSetPwdSmt);
        setPasscodeButton.setOnClickListener(this.saveButtonListener);

        // The reactivate button is looked up inside page child 3 rather than across the whole
        // activity.
        reactivateButton = (Button) layout.pages.getChildAt(3).findViewById(R.id.b5_btn_reactivate);
        reactivateButton.setOnClickListener(this.reactivateListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Records this as tab 3; RegistrationActivity returns to MainActivity.currentTab after a
        // passcode submit.
        MainActivity.currentTab = 3;

        if (MainActivity.isIdle()) {
            layout.showIdleState();
        } else {
            layout.showActiveState();
        }

        // Opens the passcode page (page 2) when an upgrade was notified and a status message is
        // waiting. Clearing statusMessage keeps it from reopening on the next start.
        if (MainActivity.isUpgradeNotified() && !MainActivity.statusMessage.equals("")) {
            layout.pages.showPage(2, getResources().getString(R.string.r3_passcode_header),
                       R.drawable.b5_password_icon, View.GONE);

            MainActivity.statusMessage = "";
        }

        // A session starts on each onStart and is stopped in onStop.
        Analytics.getInstance(this).startSession(this);
        Analytics.getInstance(this).trackEvent("Setting", EventType.LOAD, "Setting", TrackCategory.DEFAULT);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Analytics.getInstance(this).stopSession();
    }
}
