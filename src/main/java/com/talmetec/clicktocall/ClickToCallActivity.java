/*
 * Runs the hotline screen, which writes a built-in SIP account into the default shared
 * preferences, rebuilds the call core from them and dials a fixed number. onCreate starts
 * LinphoneService when it is not ready, loads prefs and wires the hotline button and icon to
 * listener objects, so prefs and hotlineButton must exist before loginAndCall or the enable
 * methods run. loginAndCall runs in order: save the account, apply settings, initialise from
 * config, place the call, open InCallActivity, then finish. onResume skips straight to the call
 * screen when a call already has its streams running.
 */
package com.talmetec.clicktocall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.talmetec.MainActivity;
import com.talmetec.R;
import com.talmetec.clicktocall.ui.AddressText;

import org.linphone.core.LinphoneCall;
import org.linphone.mediastream.Log;

/**
 * Hotline screen: logs in with the built-in account and dials the hotline number.
 */
public class ClickToCallActivity extends FragmentActivity implements View.OnClickListener {
	private SharedPreferences prefs;
	View hotlineIcon = null;

	Handler handler;
	ServiceStarterThread serviceThread;
	View hotlineButton = null;

	/**
	 * Stores true under the preference key named by a string resource id; commit writes
	 * synchronously, so the flag is stored before the method returns.
	 */
	private void savePreferenceFlag(int number) {
		prefs.edit().putBoolean(getString(number), true).commit();
	}

	private void savePreference(int key, String value) {
		prefs.edit().putString(getString(key), value).commit();

	}

	private void savePreference(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Tells the running service which activity class it should show for calls.
	 */
	protected static void openInCallScreen() {
		LinphoneService.getInstance().setCallActivity(InCallActivity.class);
	}

	/**
	 * The username, domain and number to dial all come from string resources rather than user
	 * input.
	 */
	public final void loginAndCall() {

		String username = getResources().getString(R.string.Login);
		String domain = getResources().getString(R.string.domain);

		String sideNumber = (getResources().getString(R.string.desCall));

		Log.e("login:" + username + "@sip:" + domain);

		username = username.toString();
		String passwd = "";
		passwd = passwd.toString();
		domain = domain.toString();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		// Positive counts and -1 both reset to 0, so a previous value of 3 gives id 0, stores 1
		// and rewrites the primary keys; only other negative values reach the suffixed branch.
		int id = prefs.getInt(getString(R.string.pref_extra_accounts), 0);
		if (id > 0) {
			id = 0;
		}
		if (id == -1) {
			id = 0;
		}

		prefs.edit().putInt(getString(R.string.pref_extra_accounts), id + 1)
				.commit();

		if (id == 0) {

			savePreference(R.string.pref_username_key, username);

			savePreference(R.string.pref_passwd_key, passwd);
			savePreference(R.string.pref_domain_key, domain);
			
			// Extra proxy, transport, expiry, STUN, ICE and push settings are written only when
			// the domain equals the default domain; the proxy is the domain plus a port that
			// depends on the market flag.
			if (domain.equals(getString(R.string.default_domain))) {
				if (getResources().getBoolean(
						R.bool.disable_all_security_features_for_markets)) {
					savePreference(R.string.pref_proxy_key, domain + ":5228");
					savePreference(R.string.pref_transport_key,
							getString(R.string.pref_transport_tcp_key));
				} else {
					savePreference(R.string.pref_proxy_key, domain + ":5223");
					savePreference(R.string.pref_transport_key,
							getString(R.string.pref_transport_tls_key));
				}
				savePreference(R.string.pref_expire_key, "604800");
				savePreferenceFlag(R.string.pref_enable_outbound_proxy_key);
				savePreference(R.string.pref_stun_server_key,
						getString(R.string.default_stun));
				savePreferenceFlag(R.string.pref_ice_enable_key);
				savePreferenceFlag(R.string.pref_push_notification_key);
			}

		} else {

			// Non-primary accounts use the base key with the id appended, e.g. username key plus
			// "-2".
			savePreference(getString(R.string.pref_username_key) + id, username);
			savePreference(getString(R.string.pref_passwd_key) + id, passwd);
			savePreference(getString(R.string.pref_domain_key) + id, domain);
		}

		// Settings are applied after all preference writes so the core sees the new account.
		CallHelper.getInstance().applySettings();

		try {
			CallHelper.getInstance().initFromConfig();
		} catch (Throwable e1) {
			// Initialisation failure shows a toast and no call is attempted.
			Log.e(e1, "Error while initializing from config in first login activity");
			Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG)
					.show();
			enableHotlineButton();
			return;
		}
		// The first-launch flag and RESULT_OK are set only once a default proxy config exists
		// after initialisation.
		if (CallHelper.getCore().getDefaultProxyConfig() != null) {
			savePreferenceFlag(R.string.first_launch_suceeded_once_key);
			setResult(Activity.RESULT_OK);

		}

		Bundle extras = new Bundle();
		extras.putString("SipUri", sideNumber);
		extras.putString("DisplayName", sideNumber);
		extras.putString("Photo", null);
		// The dialled address is an AddressText widget built in code, holding the hotline number
		// as both name and text.
		CallAddress address = new AddressText(this, null);

		address.setDisplayedName(sideNumber);

		address.setText(sideNumber);

		// A call is started only when the core has no calls, so reopening the screen during a call
		// does not dial again.
		if (CallHelper.getCore().getCallsNb() == 0) {
			CallHelper.getInstance().startCall(address);
		}

		// The call screen is opened with video off; this activity then finishes and does not stay
		// behind it.
		Intent video = new Intent(this, InCallActivity.class);
		video.putExtra("VideoEnabled", false);
		startActivityForResult(video, 19);

		finish();

	}

	/**
	 * Throws NullPointerException if called before onCreate has found the button.
	 */
	public final void enableHotlineButton() {
		hotlineButton.setClickable(true);

	}

	public final void disableHotlineButton() {
		hotlineButton.setClickable(false);

	}

	/**
	 * The confirm and cancel actions are delegated to listener objects that receive this activity.
	 */
	protected final void showNetworkDialog() {

		AlertDialog alertDialog = new AlertDialog.Builder(
				ClickToCallActivity.this)
				.setMessage(R.string.b4_hotline_click_to_call_networkmobile)
				.setIcon(R.drawable.icon)
				.setPositiveButton(
						getResources().getString(
								R.string.b4_hotline_click_to_call_confirm),
						new ConfirmClickListener(ClickToCallActivity.this))

				.setNeutralButton(

				getResources().getString(
						R.string.b4_hotline_click_to_call_cancel),
						new CancelClickListener(ClickToCallActivity.this))
				.create();

		alertDialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.sk_clicktocall_hotline);

		handler = new Handler();
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// The service is started and a ServiceStarterThread is run only when the service is not
		// ready yet.
		if (!LinphoneService.isReady()) {

			startService(new Intent(Intent.ACTION_MAIN).setClass(this,
					LinphoneService.class));
			serviceThread = new ServiceStarterThread(this);
			serviceThread.start();
		}

		hotlineButton = findViewById(R.id.btn_hotline);
		hotlineIcon = findViewById(R.id.icon_hotline);
		hotlineButton.setOnClickListener(new HotlineButtonClickListener(this));
		hotlineIcon.setOnClickListener(new HotlineIconClickListener(this));

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back switches the main tab to index 1 and is consumed; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MainActivity.getTabHost().setCurrentTab(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {

		super.onResume();
		if (LinphoneService.isReady()) {
			// Only the first call is checked; if its streams are running the call screen is shown
			// and this one closes.
			if (CallHelper.getCore().getCalls().length > 0) {
				if (CallHelper.getCore().getCalls()[0].getState() == LinphoneCall.State.StreamsRunning) {
					startActivity(new Intent(this,
							InCallActivity.class));
					finish();
				}
			}
		}

		// Every resume makes the hotline button clickable again.
		enableHotlineButton();
	}
}
