package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.common.PreferenceStore;

/** Terms agreed: their version is stored (so the first-run setup is done) and the pop-up loads. */
final class TermsAgreeListener implements DialogInterface.OnClickListener {
    private final LaunchActivity activity;

    TermsAgreeListener(LaunchActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        int version;
        try {
            version = Integer.parseInt(activity.termsVersion.trim());
        } catch (NumberFormatException e) {
            version = 1;
        }
        PreferenceStore.getInstance(activity.getApplication()).put("tcVersion", version == 0 ? 1 : version);
        activity.loadPopupPromotion();
    }
}
