/*
 * The click only asks MyServicesActivity to query the current usage alert. The reply, through
 * ThresholdQueryCallback, comes back to showThresholdForm. That method fills the shared form
 * layout, keeps its fields on the activity and shows the form as a flipper page. A nested
 * TextWatcher keeps each level's MB label in step with what is typed.
 */
package com.talmetec;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmetec.b.ThresholdRequest;

/** The usage alert button: the alert set now is asked for, to show in its form. */
final class UsageThresholdTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    UsageThresholdTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.queryThreshold();
    }

    /** The usage alert's form, filled from the answer, on its page. */
    static void showThresholdForm(MyServicesActivity activity, ThresholdRequest request) {
        LinearLayout form = activity.thresholdLayout;
        ((TextView) form.findViewById(R.id.tvMyServThrdTotFreeUnts)).setText(request.getField("totalFreeUnits"));
        // Stored on the activity rather than kept locally, so code outside this method can reach
        // them.
        activity.thresholdInput = (EditText) form.findViewById(R.id.edtMyServThrd1);
        activity.secondThresholdInput = (EditText) form.findViewById(R.id.edtMyServThrd2);
        activity.threshold1Text = (TextView) form.findViewById(R.id.tvMyServThrd1);
        activity.threshold2Text = (TextView) form.findViewById(R.id.tvMyServThrd2);
        activity.noteText = (TextView) form.findViewById(R.id.tvMyServThrdNote);
        activity.thresholdInput.setText(request.getField("threshold1"));
        activity.secondThresholdInput.setText(request.getField("threshold2"));
        // Labels show the server's level with MB appended, e.g. "500" becomes "500MB".
        activity.threshold1Text.setText(request.getField("threshold1") + "MB");
        activity.threshold2Text.setText(request.getField("threshold2") + "MB");
        // Added after the fields are filled, so this call's setText does not run these new
        // watchers.
        activity.thresholdInput.addTextChangedListener(new MbLabelWatcher(activity.threshold1Text));
        activity.secondThresholdInput.addTextChangedListener(new MbLabelWatcher(activity.threshold2Text));
        activity.noteText.setText(request.getMessage());
        form.findViewById(R.id.btnMyServThrdSubmit).setOnClickListener(new ThresholdClickListener(activity));
        form.findViewById(R.id.ivMyServThrdInfo).setOnClickListener(new ThresholdInfoClickListener(activity));
        // As with the history page, subPage 0 means the form is not in the flipper yet. When it is
        // added, it is the last child, e.g. index 2 with two pages before it.
        if (activity.subPage == 0) {
            activity.pager.flipper.addView(form);
            activity.subPage = activity.pager.flipper.getChildCount() - 1;
        }
        activity.pager.flipper.showPage(activity.subPage, activity.getResources().getString(R.string.myserv_usgthrd_title),
                R.drawable.myserv_thrsdhold_icon, View.GONE);
    }

    /** Keeps an alert level's label (in MB) as the level typed. */
    private static final class MbLabelWatcher implements TextWatcher {
        private final TextView label;

        MbLabelWatcher(TextView label) {
            this.label = label;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Empty or blank input shows "0MB"; anything else is shown trimmed, e.g. " 300 "
            // becomes "300MB", with no check that it is a number.
            String value = s.toString().trim();
            label.setText((value.length() == 0 ? "0" : value) + "MB");
        }
    }
}
