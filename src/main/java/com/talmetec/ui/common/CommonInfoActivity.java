/*
 * Displays a title and a URL-encoded text passed as intent extras, decoding the text before
 * showing it. Each onResume sends an analytics load event: a title equal to the data-tip string
 * resource gets the data-tips events, and any other title gets the barring-service one.
 */
package com.talmetec.ui.common;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.utils.FirebaseUtils;

import java.net.URLDecoder;

public class CommonInfoActivity extends CommonTitleActivity {
    public static final String INFO_TITLE = "infoTitle";
    public static final String INFO_TEXT = "infoText";

    @BindView(R.id.tv_info)
    TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_info);
        String title = getIntent().getStringExtra(INFO_TITLE);
        String text = getIntent().getStringExtra(INFO_TEXT);
        titleBar.setText(title);
        // For example, "a%20b+c" decodes to "a b c", because both %20 and "+" become spaces.
        info.setText(URLDecoder.decode(text));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String title = getIntent().getStringExtra(INFO_TITLE);
        if(getString(R.string.title_data_tip).equals(title)){
            FirebaseUtils.getInstance().sendSearchEvent("查看指引","數據小貼士");
            sendGAEvent("Data Tips","Load");
        }else{
            sendGAEvent("Local Data Barring Service","Load");
        }
    }

    @Override
    public void setTitle() {

    }
}
