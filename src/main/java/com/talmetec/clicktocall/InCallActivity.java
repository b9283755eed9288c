/*
 * Drives the in-call screen: speaker and hang-up buttons, a DTMF key display, a call timer and
 * switching between audio and video layouts. The live screen is kept in a static instance, set in
 * onCreate and onResume and cleared in onDestroy only if it is still this one. Between onResume
 * and onPause it is a CallHelper listener; call-state callbacks decide what changed and post task
 * objects to uiHandler, which do the view work. Destroying the activity terminates the current
 * call.
 */
package com.talmetec.clicktocall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmetec.MainActivity;
import com.talmetec.R;
import com.talmetec.clicktocall.ui.AddressText;
import com.talmetec.clicktocall.ui.Numpad;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration;

/**
 * 点击拨号的通话页面。
 */
public class InCallActivity extends FragmentActivity implements
		View.OnClickListener, CallEventListener, CallUpdateListener {

	private AddressText addressText;

	/**
	 * Static reference to the showing screen, read through getInstance and isActive.
	 */
	private static InCallActivity instance;

	/**
	 * Set to null in onDestroy; the update methods recreate it before posting.
	 */
	private Handler uiHandler = new Handler();

	CountDownTimer autoDismissTimer;

	boolean animationsDisabled;

	Handler delayHandler = new Handler();
	Handler hideHandler = new Handler();

	/**
	 * Pending task that hides video controls; every path that reschedules or tears down cancels it
	 * first so at most one is queued.
	 */
	Runnable hideControlsTask;

	ImageView speakerButton;

	boolean speakerOn = false;

	AcceptUpdateDialog updateDialog;

	boolean videoEnabled;

	ViewGroup videoContainer;

	private boolean micMuted = false;

	private boolean videoPaused = false;

	LinearLayout controlsLayout;

	private Numpad numpad;

	private TextView keycodeView;
	private ImageView hangUpButton;
	private int cameraCount;
	private boolean inConference = false;
	int pendingCount = 0;

	public static InCallActivity getInstance() {
		return instance;
	}

	public static boolean isActive() {
		return instance != null;
	}

	final void updateCallUi() {
		if (uiHandler == null) {
			uiHandler = new Handler();
		}

		uiHandler.post(new CallUiUpdateTask(this));

	}

	private void updateVideoView() {
		if (uiHandler == null) {
			uiHandler = new Handler();
		}

		uiHandler.post(new VideoViewUpdateTask(this));
	}

	/**
	 * Ends, in order of preference, the current call, else the whole conference, else every call.
	 */
	static void terminateCurrentCall() {

		LinphoneCore lc = CallHelper.getCore();
		LinphoneCall currentCall = lc.getCurrentCall();
		if (currentCall != null) {
			lc.terminateCall(currentCall);
		} else if (lc.isInConference()) {
			lc.terminateConference();
		} else {
			lc.terminateAllCalls();
		}
	}

	/**
	 * The video container is made visible only when animations are disabled; otherwise nothing
	 * changes here.
	 */
	final void showVideoControls() {
		if (videoContainer != null) {
			if (videoContainer.getVisibility() != View.VISIBLE
					&& animationsDisabled) {
				videoContainer.setVisibility(View.VISIBLE);
			}

		}
	}

	final void switchToAudio() {
		CallHelper.attachActivity(this);
		if (hideHandler != null && hideControlsTask != null) {
			hideHandler.removeCallbacks(hideControlsTask);
		}
		hideControlsTask = null;
		videoContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Cancels the auto-dismiss timer and closes the dialog before answering, then accepts the
	 * remote update with a copy of the call's current parameters.
	 */
	final void acceptCallUpdate() {
		if (autoDismissTimer != null) {
			autoDismissTimer.cancel();
		}
		if (updateDialog != null) {
			updateDialog.dismissAllowingStateLoss();
		}

		LinphoneCall call = CallHelper.getCore().getCurrentCall();
		if (call == null) {
			return;
		}
		LinphoneCallParams params = call.getCurrentParamsCopy();
		try {
			CallHelper.getCore().acceptCallUpdate(call, params);
		} catch (LinphoneCoreException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Video mode forces the speaker on and detaches the activity from CallHelper, which onPause
	 * and onResume also do only in audio mode.
	 */
	final void switchToVideo() {
		speakerOn = true;
		CallHelper.getInstance().routeAudioToSpeaker();
		speakerButton.setImageResource(R.drawable.sk_speaker_on);
		CallHelper.detachActivity(this);
		videoContainer.setVisibility(View.GONE);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		try {
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			// commit failures are ignored
		}
		showVideoControls();
	}

	final void showAcceptCallUpdateDialog() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		updateDialog = new AcceptUpdateDialog(this);
		updateDialog.show(fragmentManager, "Accept Call Update Dialog");
	}

	/**
	 * keycodeView grows at the end while addressText gets each key at position 0, so keys "1" then
	 * "2" show "12" and "21" respectively.
	 */
	public final void appendKeycode(String keycode) {

		keycodeView.append(keycode);

		addressText.getEditableText().insert(0, keycode);

		if (hideHandler != null && hideControlsTask != null) {
			hideHandler.removeCallbacks(hideControlsTask);
		}

		hideControlsTask = null;
		// In video mode the controls are hidden 3000 ms after the last key.
		if (videoEnabled && hideHandler != null) {

			hideControlsTask = new HideControlsTask(this);
			hideHandler.postDelayed(hideControlsTask, 3000);
		}

	}

	@Override
	public final void onCallStateChanged(LinphoneCall call,
			LinphoneCall.State state, String message) {
		// When no calls remain the screen closes, whatever the state reported.
		if (CallHelper.getCore().getCallsNb() == 0) {
			CallUtils.onCallsEnded(getApplication());
			finish();

		} else if (state == LinphoneCall.State.IncomingReceived) {
			startActivity(new Intent(this, InCallActivity.class));

		} else {
			if (state == LinphoneCall.State.StreamsRunning) {

				boolean newVideoEnabled = call.getCurrentParamsCopy()
						.getVideoEnabled();
				// The layout is switched only when the negotiated video flag differs from the one
				// shown.
				if (newVideoEnabled != videoEnabled) {
					videoEnabled = newVideoEnabled;

					LinphoneCall firstCall = CallHelper.getCore().getCalls()[0];

					if (firstCall != null) {

						this.uiHandler.post(new VideoSwitchTask(this,
								videoEnabled, firstCall));
					}
				}

				// The chosen speaker state is reapplied and the mute state re-read each time
				// streams start running.
				CallHelper.getCore().enableSpeaker(speakerOn);

				micMuted = CallHelper.getCore().isMicMuted();

				updateVideoView();
				updateCallUi();

				this.uiHandler.post(new StreamsRunningTask(this));
			}

			if (state == LinphoneCall.State.CallUpdatedByRemote) {

				// With video disabled in CallHelper every remote update is accepted at once.
				if (!CallHelper.getInstance().isVideoEnabled()) {
					acceptCallUpdate();
					return;

				}

				boolean remoteVideo = call.getRemoteParams().getVideoEnabled();
				boolean localVideo = call.getCurrentParamsCopy().getVideoEnabled();
				boolean autoAcceptCameraPolicy = CallHelper.getInstance()
						.isAutoAcceptVideo();

				// No prompt is shown when the remote side offers no video, video is already on,
				// auto-accept is set or a conference is active; only a new remote video offer
				// posts VideoRequestTask.
				if (!remoteVideo || localVideo || autoAcceptCameraPolicy
						|| CallHelper.getCore().isInConference()) {

					return;
				} else {
					this.uiHandler.post(new VideoRequestTask(this));
				}
			}
		}

	}

	@Override
	public final void onCallEncryptionChanged(LinphoneCall call,
			boolean encrypted, String authenticationToken) {

	}

	public final void updateCallTimers() {

		if (CallHelper.getCore().getCallsNb() == 0) {
			return;
		}

		// A conference counts only when it has more than one participant.
		inConference = (CallHelper.getCore().getConferenceSize() > 1);

		for (LinphoneCall call : CallHelper.getCore().getCalls()) {
			if (call.getState() != LinphoneCall.State.Paused
					&& call.getState() != LinphoneCall.State.PausedByRemote
					&& call.getState() != LinphoneCall.State.Pausing
					&& call.getState() != LinphoneCall.State.OutgoingInit
					&& call.getState() != LinphoneCall.State.OutgoingProgress
					&& call.getState() != LinphoneCall.State.OutgoingRinging
					&& inConference) {

				call.isInConference();

			}

			int duration = call.getDuration();

			// Calls with zero duration are skipped unless their streams are running.
			if (duration == 0) {
				if (call.getState() != LinphoneCall.State.StreamsRunning) {

					continue;
				}
			}

			// All calls share the one callTimer view, so the last call that passes the checks sets
			// it; a missing view throws.
			Chronometer timer = (Chronometer) findViewById(R.id.callTimer);
			if (timer == null) {
				throw new IllegalArgumentException("no callee_duration view found");
			}

			// Backdating the base gives elapsed time: a duration of 65 sets base to now minus
			// 65000 ms and the timer shows 01:05.
			timer.setBase(SystemClock.elapsedRealtime() - (1000 * duration));

			timer.start();
		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// In video mode any click only reveals the video controls; speaker and hang-up act only in
		// audio mode.
		if (videoEnabled) {
			this.showVideoControls();
		}else{
			if (id == R.id.speaker) {
				speakerOn = !speakerOn;
				if (speakerOn) {
					CallHelper.getInstance().routeAudioToSpeaker();
					speakerButton.setImageResource(R.drawable.sk_speaker_on);
					// The core speaker flag is set only when turning on; turning off only routes
					// audio to the receiver.
					CallHelper.getCore().enableSpeaker(speakerOn);
				
				} else {
					CallHelper.getInstance().routeAudioToReceiver();
					speakerButton.setImageResource(R.drawable.sk_speaker_off);
				}
			} else if (id == R.id.hangUp) {
				terminateCurrentCall();
				finish();
				// The first-generation tab host exists only when its MainActivity opened this
				// screen; the hotline call of the current app (linphone.ClickToCallActivity) has
				// none and takes the result instead.
				if (MainActivity.getTabHost() != null) {
					MainActivity.getTabHost().setCurrentTab(15);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.sk_clicktocall_incall);

		// Video starts from the launching intent's VideoEnabled extra, false when there are no
		// extras.
		videoEnabled = (getIntent().getExtras() != null && getIntent()
				.getExtras().getBoolean("VideoEnabled"));

		getApplicationContext().getResources()
				.getBoolean(R.bool.allow_transfers);

		getApplicationContext().getResources()
				.getBoolean(R.bool.show_current_calls_above_video);

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Animations count as disabled when the resource says so or the user preference, default
		// false, is off.
		animationsDisabled = getApplicationContext().getResources().getBoolean(
				R.bool.disable_animations)
				|| !pref.getBoolean(
						getString(R.string.pref_animation_enable_key), false);

		cameraCount = AndroidCameraConfiguration.retrieveCameras().length;

		speakerButton = (ImageView) findViewById(R.id.speaker);
		speakerButton.setOnClickListener(this);
		hangUpButton = (ImageView) findViewById(R.id.hangUp);
		hangUpButton.setOnClickListener(this);

		addressText = (AddressText) findViewById(R.id.Adress);
		addressText.setOwner(this);

		numpad = (Numpad) findViewById(R.id.numpad);
		

		keycodeView = ((TextView) findViewById(R.id.keycode));

		if (numpad != null) {
			this.numpad.setAddressText(addressText);
		}

		CallHelper.getInstance().setMode(AudioManager.MODE_NORMAL);

		// For an already running first call, video is shown only when it is enabled locally and
		// low bandwidth is not enabled for the remote parameters.
		if (CallHelper.getCore().getCallsNb() > 0) {

			CallHelper.getInstance().setMode(AudioManager.MODE_NORMAL);
			LinphoneCall call = CallHelper.getCore()
					.getCalls()[0];

			if (CallUtils.isCallRunning(call)) {
				boolean isIntiatedVideo = call.getCurrentParamsCopy()
						.getVideoEnabled();

				boolean isRemoteVideo;

				isRemoteVideo = call.getRemoteParams()
						.isLowBandwidthEnabled();

				videoEnabled = isIntiatedVideo && !isRemoteVideo;

				updateVideoView();
			}
		}

		// A restored screen takes its speaker, mute and pause flags from the saved bundle; a fresh
		// one starts with the speaker off and runs StartupDelayTask after 10000 ms.
		if (savedInstanceState != null) {
			speakerOn = savedInstanceState.getBoolean("Speaker");
			micMuted = savedInstanceState.getBoolean("Mic");
			videoPaused = savedInstanceState.getBoolean("VideoCallPaused");

			updateCallUi();
		} else {
         CallHelper.getCore().enableSpeaker(false);
		if (delayHandler == null) {
				delayHandler = new Handler();
		}
			final Runnable delayTask = new StartupDelayTask(this);
		delayHandler.postDelayed(delayTask, 10000);

		}

	}

	@Override
	protected void onDestroy() {
		if (hideHandler != null && hideControlsTask != null) {

			hideHandler.removeCallbacks(hideControlsTask);

		}
		// Destroying the screen ends the current call, conference or all calls.
		InCallActivity.terminateCurrentCall();
		hideControlsTask = null;
		hideHandler = null;
		uiHandler = null;
		// Cleared only if no newer screen has replaced it.
		if (instance == this) {
			instance = null;
		}

		super.onDestroy();

		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Keys that CallUtils reports as handled or handles itself are consumed.
		if (CallUtils.isHandledKey(keyCode)
				|| CallUtils.handleKey(this, keyCode, event)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();

		if (hideHandler != null && hideControlsTask != null) {
			hideHandler.removeCallbacks(hideControlsTask);
		}

		hideControlsTask = null;

		// In audio mode the activity detaches from CallHelper, and it stops receiving call
		// callbacks until the next resume.
		if (videoEnabled == false)
			CallHelper.detachActivity(this);
		CallHelper.removeListener(this);

	}

	@Override
	protected void onResume() {

		instance = this;
		if (videoEnabled) {
			showVideoControls();
		} else {
			CallHelper.attachActivity(this);
		}

		super.onResume();
		CallHelper.addListener(this);

		getResources();

		// Timers are refreshed on each resume because the chronometer base is derived from call
		// duration.
		updateCallTimers();

	}



	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		// These keys are the ones onCreate reads back from the saved state.
		bundle.putBoolean("Speaker", speakerOn);
		bundle.putBoolean("Mic", micMuted);
		bundle.putBoolean("VideoCallPaused", videoPaused);
		super.onSaveInstanceState(bundle);
	}
}
