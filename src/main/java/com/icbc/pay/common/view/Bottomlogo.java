/*
 * Footer view that inflates the icbc_bottom_log layout into itself and keeps its logo image and
 * phone text. It fills the text with two translated strings joined by a space. A tap on the text
 * calls call(), whose whole body is one JniLib1717145506 call passing this view, so what the tap
 * does is decided there.
 */
package com.icbc.pay.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.language.utils.LanguageUtils;

public class Bottomlogo extends LinearLayout {
    private ImageView log;
    private Activity activity;

    public Bottomlogo(Context context) {
        this(context, null);
    }

    public Bottomlogo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Bottomlogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private TextView phone;

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.icbc_bottom_log,
                this);
        log = (ImageView) view.findViewById(R.id.paylog);
        phone = (TextView) view.findViewById(R.id.toPhone);
        // The separating space is added here, between the two strings looked up by key through
        // LanguageUtils.getTrans.
        String title = LanguageUtils.getTrans("77625P", "") + " " + LanguageUtils.getTrans("80508P", "");
        phone.setText(title);
        phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });
    }

    private void call() {
        JniLib1717145506.cV(this, 387);
    }

}
