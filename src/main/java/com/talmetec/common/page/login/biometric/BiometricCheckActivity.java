/*
 * Gates a caller behind a biometric check and reports RESULT_OK only when authentication succeeds.
 * initView builds the prompt and then asks BiometricManager whether a strong or weak biometric can
 * be used. If it can, the prompt is shown. If none is enrolled, a dialog offers to open the
 * settings screens. Any other status simply finishes. Messages such as the failure toast and that
 * dialog are posted to the shared msgText channel, which this same activity observes and renders
 * in onChanged. Every path other than a successful match finishes without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.talmetec.common.page.login.biometric;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

public class BiometricCheckActivity extends BuddyActivity<CommonActivitySchemeBinding> implements Observer<Event<HintMessage>> {
    /**
     * Shared through ActivityDataBus; this activity both posts to its msgText and observes it, so
     * posted hints come back through onChanged.
     */
    ActivityDataBus.ActivityShareData shareData;

    private BiometricPrompt biometricPrompt;
    private BiometricManager mBiometricManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation and the rule that outside touches do not close the screen are set
        // before super.onCreate, which runs the init hooks.
        overridePendingTransition(R.anim.common_loading_alpha_to_up, R.anim.common_loading_alpha_to_down);
        setFinishOnTouchOutside(false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_scheme;
    }

    @Override
    protected void initView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        // Registering the activity itself as observer makes every HintMessage posted below,
        // including the enrollment dialog, render through onChanged.
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
        shareData.msgText.observe(this, this);

        // The prompt must exist before checkBiometric runs, because its success branch calls
        // authenticate on it straight away.
        initBiometricPrompt();
        // Initialize BiometricManager
        mBiometricManager = BiometricManager.from(mContext);
        checkBiometric();
    }

    private void initBiometricPrompt() {
        // Callbacks run on the main executor, so setResult, finish and the LiveData post all
        // happen on the UI thread.
        biometricPrompt = new BiometricPrompt(BiometricCheckActivity.this,
                ContextCompat.getMainExecutor(mContext), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Both a user cancel and the Cancel button finish without setResult, so the caller
                // sees RESULT_CANCELED.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        finish();
                        break;
                    // A recheck either reopens the prompt or shows the go-to-settings dialog. Any
                    // other status finishes the activity without a result.
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        checkBiometric();
                        break;
                    case BiometricPrompt.ERROR_CANCELED:
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // This is the only place a result is set; the caller treats RESULT_OK as a
                // verified identity.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A failed attempt is a non-matching biometric and is not terminal; the prompt
                // stays open and only a toast is shown.
                shareData.msgText.setToastMsg(GR.string.buddyLoginBiometric_hintBiometricFail);
            }
        });
    }

    private void checkBiometric() {
        // Asks whether any strong or weak biometric is usable; it must match the authenticators
        // allowed in onBiometric, or the prompt could reject what passed here.
        switch (mBiometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG |
                BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                onBiometric();
                break;

            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Prompts the user to create credentials that your app accepts.
                HintMessage hintMessage = new HintMessage()
                        .setMessage(GR.string.buddyCommon_tipsNoBiometricLockError)
                        .setPositiveButton(GR.string.buddyCommon_dialogButtonGoSetting)
                        .setNegativeListener(dialog -> finish())
                        .setPositiveListener(dialog -> {
                            // Enrollment is requested for strong biometrics only. If starting that
                            // screen throws, the general settings screen is opened instead, and
                            // the activity then finishes.
                            try {
                                Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                                enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                        BiometricManager.Authenticators.BIOMETRIC_STRONG);
                                mContext.startActivity(enrollIntent);
                            } catch (Exception e) {
                                Intent biometricIntent = new Intent(Settings.ACTION_SETTINGS);
                                mContext.startActivity(biometricIntent);
                            }
                            finish();
                        }).setNegativeButton(GR.string.buddyCommon_dialogButtonGotIt);
                shareData.msgText.setDoubleDialogMsg(hintMessage);
                break;

            // Statuses such as no hardware, hardware unavailable or a needed security update all
            // end the check silently with no result.
            default:
                finish();
                break;
        }

    }

    /**
     * Builds and shows the prompt. A negative button text is required by the AndroidX builder
     * because device credentials are not among the allowed authenticators, and tapping it ends in
     * ERROR_NEGATIVE_BUTTON.
     */
    private void onBiometric() {
        // need see BiometricManager.Authenticators
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(GR.string.buddyLoginBiometric_buttonBiometric)
                .setNegativeButtonText(GR.string.buddyCommon_cancel)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG |
                        BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();
        biometricPrompt.authenticate(promptInfo);

    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that no exit animation plays for this transparent check
        // screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onChanged(Event<HintMessage> hintMessageEvent) {
        // Null events, null values and messages with empty text are ignored, so an empty
        // HintMessage never opens a dialog.
        if (hintMessageEvent == null) {
            return;
        }
        HintMessage value = hintMessageEvent.getValue();

        if (value == null) {
            return;
        }
        if (CodeUtils.isEmpty(value.getMessage())) {
            return;
        }
        // State 0 is a plain message, state 1 a confirm dialog that runs the negative runnable,
        // and state 2 a two-button dialog; any other state is ignored.
        int state = value.getState();
        if (state == 0) {
            showMessage(value.getMessage());
            return;
        }
        if (state == 1) {
            showConfirmMessage(value.getMessage(), dialog -> {
                if (value.getNegativeRunnable() != null) {
                    value.getNegativeRunnable().run();
                }
            });
            return;
        }
        if (state == 2) {
            // An explicit listener on the HintMessage replaces the default one, which dismisses
            // the dialog and then runs the matching runnable if one is set.
            showMessageDialog(value.getTitle(),
                    value.getMessage(), value.getPositiveButton(),
                    value.getPositiveListener() == null ? dialog -> {
                        dialog.dismiss();
                        if (value.getPositiveRunnable() != null) {
                            value.getPositiveRunnable().run();
                        }
                    } : value.getPositiveListener(),
                    value.getNegativeButton(), value.getNegativeListener() == null ? dialog -> {
                        dialog.dismiss();
                        if (value.getNegativeRunnable() != null) {
                            value.getNegativeRunnable().run();
                        }
                    } : value.getNegativeListener());

        }

    }
}
