/*
 * Hosts AdvanceQueryFragment as the Wi-Fi hotspot screen and reports analytics events each time it
 * resumes.
 */
package com.talmetec.ui.wifi;

import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;

public class HotSpotActivity extends CommonTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_spot);
        // The fragment is placed in the vp_hotspot container on every create, replacing whatever
        // that container holds.
        FragmentUtils.replace(getSupportFragmentManager(), new AdvanceQueryFragment(), R.id.vp_hotspot);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_wifi_hotspot));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both events fire on every resume, so returning from another screen counts again.
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "Wi-Fi熱點");
        sendGAEvent("Wi-Fi HotSpots", "Load");
    }
}
