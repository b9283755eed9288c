/*
 * Shows a result screen whose labels all come from LanguageUtils translation keys, with one button
 * wired to a click listener. onCreate inflates the layout, then initView binds the views and sets
 * their texts before initData runs, so every field initData could touch is already looked up. The
 * listener's creation, its click handling and initData's body all go through JniLib1717145506.cV,
 * with the activity or the listener as the first argument.
 */
package com.icbc.pay.function.auto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.language.utils.LanguageUtils;

public class PhoneResultActivity extends BaseActivity {

    private Button bcak;
    private ImageView image;
    private TextView success;
    private ImageView successIcon;
      private TextView tvTitle;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_result);
        // initView must follow setContentView, since findViewById finds views only in the inflated
        // layout, and must precede initData so the view fields are already assigned.
        initView();
        initData();
    }

    private void initView() {
        tvTitle=(TextView)findViewById(R.id.tv_title);
        image=(ImageView)findViewById(R.id.image);
        contentText=(TextView)findViewById(R.id.t1);
        successIcon=(ImageView)findViewById(R.id.v3);
        bcak=(Button)findViewById(R.id.bcak);
        success=(TextView)findViewById(R.id.success);

        tvTitle.setText(LanguageUtils.getTrans("77342P", ""));
        success.setText(LanguageUtils.getTrans("77302P", ""));
        contentText.setText(LanguageUtils.getTrans("77304P", ""));
        bcak.setText(LanguageUtils.getTrans("77290P", ""));
        bcak.setOnClickListener(new View.OnClickListener() {
            {
                JniLib1717145506.cV(new Object[]{this, PhoneResultActivity.this, 603});
            }

            @Override
            public void onClick(View v) {
                JniLib1717145506.cV(this, v, 602);
            }
        });
    }

    private void initData() {
        JniLib1717145506.cV(this, 604);
    }
}
