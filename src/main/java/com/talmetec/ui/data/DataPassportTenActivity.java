/*
 * Shows a fixed information screen for the ten-day data roaming passport. onCreate inflates the
 * shared info layout and fills its single text view from a string resource. setTitle sets the
 * title-bar label, and onResume reports a load event to analytics.
 */
package com.talmetec.ui.data;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

public class DataPassportTenActivity extends CommonTitleActivity {
    @BindView(R.id.tv_info)
    TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // info belongs to this layout, so it is written only after the content view is set.
        setContentView(R.layout.activity_common_info);

        info.setText(getString(R.string.msg_data_roaming_10day));
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_data_roaming_10day);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so coming back from another screen logs one more load event.
        super.onResume();
        //noinspection SpellCheckingInspection
        sendGAEvent("Data Roaming Passport (10 Day)", "Load");
    }
}
