/*
 * Menu screen with two entries for internet services: a new application and the application
 * history. onCreate keeps the servNumber and customerId extras from the launching Intent, and both
 * click handlers pass servNumber on to the next screen. The new-application path also passes
 * customerId, fixed flags and the packageAndOfferInfo extra unchanged.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

public class InternetServiceListActivity extends CommonTitleActivity {

    @BindView(R.id.tv_new)
    TextView tv_new;

    @BindView(R.id.tv_his)
    TextView tv_his;

    @OnClick(R.id.tv_new)
    void newApplyClick() {
        Intent intent = new Intent(this, PackageServiceActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("title", getString(R.string.title_entertrainment_inter));
        intent.putExtra("fromNet", true);
        intent.putExtra("servNumber", mobileNum);
        intent.putExtra("customerId", lastNumber);
        intent.putExtra("serv", "POSTPAID_VAS");
        // Copies across whatever Serializable the launching Intent held under this key, or null if
        // that key is absent.
        intent.putExtra("packageAndOfferInfo", getIntent().getSerializableExtra("packageAndOfferInfo"));
        startActivity(intent);
    }

    @OnClick(R.id.tv_his)
    void hisDataClick() {
        Intent intent = new Intent(this, InternetServiceHisActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("servNumber", mobileNum);
        startActivity(intent);
    }

    /**
     * Set in onCreate from the launching Intent, before any click can reach the handlers above.
     * Each is null if its extra was missing.
     */
    private String mobileNum;
    private String lastNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_service_list);
        Intent intent = getIntent();
        mobileNum = intent.getStringExtra("servNumber");
        lastNumber = intent.getStringExtra("customerId");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_entertrainment_inter);
    }
}
