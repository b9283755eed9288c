/*
 * Lets the user switch the app language between "C" and "E" and then reloads app data. A tap on
 * either row or radio button for the language not yet selected does several things in turn. It
 * shows a loading dialog, records the choice in the shared common elements and in preferences,
 * changes the app locale, and asks SetLanguagePresenter for init data and a language update. When
 * the presenter reports success through showLoadingAdvertisement, the activity broadcasts
 * SETLANGUAGEACTION and finishes. onPause then posts a LanguageEvent if any switch happened.
 */
package com.talmetec.ui.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.account.SetLanguageContract;
import com.talmetec.event.LanguageEvent;
import com.talmetec.presenter.account.SetLanguagePresenter;
import com.talmetec.presenter.home.LoadAdvertisementPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.AppLanguageUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class SetLanguageActivity extends CommonTitleActivity implements SetLanguageContract.View {

	@BindView(R.id.rb_chinese)
	RadioButton chineseBtn;
	@BindView(R.id.rb_english)
	RadioButton englishBtn;

	/**
	 * After onCreate exactly one of these is true, mirroring the radio buttons. A tap on the
	 * language that is already selected does nothing.
	 */
	private boolean chineseBtnChecked = false;
	private boolean engBtnChecked = false;

	/**
	 * Set by any switch and read in onPause to decide whether to post the LanguageEvent. Cleared
	 * in onDestroy.
	 */
	private boolean isChecked = false;

	private SetLanguagePresenter mPresenter;

	private ProgressDialog loadingDialog;

	/**
	 * Action of the broadcast sent once the presenter reports that loading for the new language is
	 * done.
	 */
	public static final String SETLANGUAGEACTION = "com.talmetec.setlanguage";

	private LoadAdvertisementPresenter loadAdvertisementPresenter;

	@OnClick({R.id.ll_chinese, R.id.rb_chinese})
	void onChineseChecked() {
		if (!chineseBtnChecked) {
			showLoadingDialog(getString(R.string.msg_loading));
			FirebaseUtils.getInstance().sendSettingEvent("切換繁體中文", "語言");
			isChecked = true;
			chineseBtnChecked = true;
			engBtnChecked = false;
			chineseBtn.setChecked(true);
			englishBtn.setChecked(false);
			setLang("C");
		}
	}

	@OnClick({R.id.ll_english, R.id.rb_english})
	void onEnglishChecked() {
		if (!engBtnChecked) {
			showLoadingDialog(getString(R.string.msg_loading));
			FirebaseUtils.getInstance().sendSettingEvent("切換English", "語言");
			isChecked = true;
			engBtnChecked = true;
			chineseBtnChecked = false;
			englishBtn.setChecked(true);
			chineseBtn.setChecked(false);
			setLang("E");
		}
	}

	/**
	 * Stores the code in the common elements and in preferences, then changes the locale and
	 * starts the reload. updateLanguage is called last, so getAppInit is always requested before
	 * it.
	 */
	private void setLang(String lang) {
		((CTMApplication) getApplication()).getCommonElements().setLang(lang);
		SharedPreferencesUtils.writeLanguage(this, lang);
		setLanguage(lang);
		mPresenter.updateLanguage(lang);
	}

	private void setLanguage(String language) {
		AppLanguageUtils.changeAppLanguage(CTMApplication.getAppContext(), language);
		// The click handler has already shown the dialog, so this call returns early and keeps the
		// first message.
		showLoadingDialog(getString(R.string.msg_loading));
		// Hands the presenter the stored update time, the app's files directory path and the DAO
		// session.
		mPresenter.getAppInit(SharedPreferencesUtils.getAPPUpdateTime(SetLanguageActivity.this), SetLanguageActivity.this.getFilesDir().getAbsolutePath(), ((CTMApplication) getApplication()).getDaoSession());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_language);
		mPresenter = new SetLanguagePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
		// Any value other than "E" selects Chinese.
		if (((CTMApplication) getApplication()).getCommonElements().getLang().equals("E")) {
			englishBtn.setChecked(true);
			chineseBtn.setChecked(false);
			engBtnChecked = true;
		} else {
			englishBtn.setChecked(false);
			chineseBtn.setChecked(true);
			chineseBtnChecked = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendGAEvent("Language Selection", "Load");
	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.title_language));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Posted on pause, so listeners hear of the change as soon as this screen leaves the
		// foreground, including when showLoadingAdvertisement finishes it.
		if (isChecked) {
			EventBus.getDefault().post(new LanguageEvent(true));
		}
	}

	@Override
	protected void onDestroy() {
		isChecked = false;
		// A dialog still showing when its activity is destroyed leaks its window, so it is closed
		// here.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void showLanguageResult() {

	}

	@Override
	public String getResString(int resId) {
		return getString(resId);
	}

	@Override
	public void onSearchError(String msg) {
		showMessage(msg);
		// showLoadingDialog is overridden to use loadingDialog, so that dialog is dismissed
		// directly and the base call follows. The checked flags and isChecked stay as the tap set
		// them.
		loadingDialog.dismiss();
		dismissLoadingDialog();
	}

	@Override
	public void showLoadingAdvertisement() {
		sendBroadcast(new Intent(SETLANGUAGEACTION));
		finish();
	}

	@Override
	public void setPresenter(SetLanguageContract.Presenter presenter) {
	}

	@Override
	public void showLoadingDialog(String message) {
		// The dialog is created once and reused. If it is already showing, the call returns
		// without changing the message.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setOwnerActivity(this);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		if (loadingDialog.isShowing()) {
			return;
		}
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

}
