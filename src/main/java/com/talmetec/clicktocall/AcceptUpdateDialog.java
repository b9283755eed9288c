/*
 * Shows a yes/no dialog for a call update that adds video; accepting turns video on in the SIP
 * core, and either button then hands the update back to the owning call screen.
 */
package com.talmetec.clicktocall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talmetec.R;

/** Asks whether to take the video the caller adds; either answer lets the call go on. */
public class AcceptUpdateDialog extends DialogFragment {
    private final InCallActivity activity;

    /**
     * Empty constructor for the fragment framework, which recreates dialogs itself; a dialog made
     * this way has no screen to answer to.
     */
    public AcceptUpdateDialog() {
        this(null);
    }

    AcceptUpdateDialog(InCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only accept turns video on; decline goes straight to acceptCallUpdate.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    CallHelper.getCore().enableVideo(true);
                }
                if (activity != null) {
                    activity.acceptCallUpdate();
                }
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dynamic_video_asking)
                .setPositiveButton(R.string.accept, answer)
                .setNegativeButton(R.string.decline, answer)
                .create();
    }
}
