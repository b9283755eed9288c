/*
 * Shows a menu of four carriers. Each tap opens CrossWifiActivity with a back-label extra and a
 * fixed carrier name under the "title" key, and that screen uses the name as its title bar text.
 * Every resume sends a load analytics event.
 */
package com.talmetec.ui.discover;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

/**
 * Function Cross Domain Wifi
 */
public class CrossDomainWifiActivity extends CommonTitleActivity {

    /**
     * The "title" key must match the key that CrossWifiActivity.setTitle reads; the back label
     * comes from a string resource, so it follows the current locale.
     */
    @OnClick(R.id.chinese_telecommunications)
    void onChinese() {
        Intent intent = new Intent(CrossDomainWifiActivity.this, CrossWifiActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("title", "中國電訊");
        startActivity(intent);
    }

    @OnClick(R.id.hongkong_telecommunications)
    void onHongkong() {
        Intent intent = new Intent(CrossDomainWifiActivity.this, CrossWifiActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("title", "香港電訊");
        startActivity(intent);
    }

    @OnClick(R.id.taiwan_telecommunications)
    void onTaiwan() {
        Intent intent = new Intent(CrossDomainWifiActivity.this, CrossWifiActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("title", "台灣中華電訊");
        startActivity(intent);
    }

    @OnClick(R.id.taiwan_direct_telecom)
    void onTaiwanDirect() {
        Intent intent = new Intent(CrossDomainWifiActivity.this, CrossWifiActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("title", "台灣直傳電訊");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_domain_wifi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen comes back to the foreground, including on return
        // from CrossWifiActivity, so the event counts those returns as well.
        sendGAEvent("Roaming Wi-Fi Information", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_wifi_roaming);
    }
}
