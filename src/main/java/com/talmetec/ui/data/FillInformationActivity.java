/*
 * Shows the fill-information form and opens MyOrderActivity when the submit button is tapped. It
 * passes a back-button title extra, and the click reaches onSubmitClicked through the ButterKnife
 * binding class.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.bill.MyOrderActivity;
import com.talmetec.ui.common.CommonTitleActivity;

public class FillInformationActivity extends CommonTitleActivity {

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_information);

    }

    @Override
    public void setTitle() {
        // The title is a hardcoded literal rather than a string resource, unlike the back-title
        // extra.
        titleBar.setText("填寫信息");
    }
}
