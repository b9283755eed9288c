/*
 * Collects name, mobile, email and, for category 2, a four-character ID for a prepaid card
 * application, then sends the filled application on to the next screen. onCreate reads two
 * serializable extras, a PayAfterBean and a PrepaidApplyEnvelope, and shows or hides the ID row by
 * the envelope's category. Tapping submit runs verifyInfo, which stops at the first failing field
 * with a dialog. Otherwise it writes the fields into the envelope and starts PickUpOptionActivity
 * for category 2 or AffirmOrderActivity for category 1, passing both objects along. The activity
 * stays registered on the default EventBus while alive and finishes itself when a PayOrderEvent is
 * posted.
 */
package com.talmetec.ui.data;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.service.PrepaidApplyEnvelope;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrepaidCardApplicationActivity extends CommonTitleActivity {

    @BindView(R.id.tv_app_header)
    TextView header_detail;
    @BindView(R.id.et_account_name)
    EditText accountName;
    @BindView(R.id.et_account_mobile)
    EditText accountMobile;
    @BindView(R.id.et_account_email)
    EditText accountEmail;
    @BindView(R.id.et_account_id)
    EditText accountId;
    @BindView(R.id.ll_id_number_view)
    LinearLayout idView;

    /**
     * Read from the "payAfter" extra and forwarded unchanged to whichever screen verifyInfo
     * starts.
     */
    private PayAfterBean payAfterBean;

    /**
     * The application being built; its category decides whether the ID is asked for and which
     * screen comes next.
     */
    private PrepaidApplyEnvelope prepaidApplyOne;

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        verifyInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused field stays visible when the soft keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_prepaid_application);
        // Paired with the unregister in onDestroy; without this registration isPaidOrder is never
        // called.
        EventBus.getDefault().register(this);

        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        // This activity's class is appended to the list carried by the bean, which is then passed
        // on to the next screen.
        payAfterBean.getClses().add(PrepaidCardApplicationActivity.class);

        prepaidApplyOne = (PrepaidApplyEnvelope) getIntent().getSerializableExtra("prepaidApplyOne");

        header_detail.setText(getString(R.string.title_account_infomation));
        // Category is held as a string and parsed here: "1" hides the ID row, "2" shows it, and
        // any other value leaves the visibility set by the layout.
        switch (Integer.valueOf(prepaidApplyOne.getCategory())) {
            case 1:
                idView.setVisibility(View.GONE);
                break;
            case 2:
                idView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void verifyInfo() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String name = accountName.getText().toString().trim();
        String mobile = accountMobile.getText().toString().trim();
        String email = accountEmail.getText().toString().trim();
        String id = accountId.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showMessageDialog(getString(R.string.msg_customer_name_alert),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
            return;
        }

        // Only emptiness and a 15-character maximum are checked: "80000000" passes and a
        // 16-character entry is rejected; the characters themselves are not checked.
        if (TextUtils.isEmpty(mobile) || mobile.length() > 15) {
            showMessageDialog(getString(R.string.msg_subspn_directsale_incorrect_contact_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
            return;
        }

        // The email must be non-empty and must also pass StringUtils.isEmail.
        if (TextUtils.isEmpty(email) || !StringUtils.isEmail(email)) {
            showMessageDialog(getString(R.string.msg_subspn_directsale_incorrect_email),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
            return;
        }

        // The ID is checked only for category 2 and must be exactly four characters: "1234"
        // passes, while "123" or "12345" shows the dialog.
        if (Integer.valueOf(prepaidApplyOne.getCategory()) == 2 && (TextUtils.isEmpty(id) || id.length() != 4)) {
            showMessageDialog(getString(R.string.msg_member_login_pass_error),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
            return;
        }

        // The envelope is changed only after every check has passed, and the mobile number is
        // stored as the account number.
        prepaidApplyOne.setAccountName(name);
        prepaidApplyOne.setAccountNo(mobile);
        prepaidApplyOne.setAccountEmail(email);

        // For a category other than 1 or 2, the fields are still written but no screen is started.
        if (Integer.valueOf(prepaidApplyOne.getCategory()) == 2) {
            prepaidApplyOne.setAccountId(id);
            Intent intent = new Intent(this, PickUpOptionActivity.class);
            // The two destinations read the envelope under different keys, "prepaidApplyTwo" here
            // and "prepaidApplyThree" below.
            intent.putExtra("prepaidApplyTwo", prepaidApplyOne);
            intent.putExtra("payAfter", payAfterBean);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        } else if (Integer.valueOf(prepaidApplyOne.getCategory()) == 1) {
            Intent intent = new Intent(this, AffirmOrderActivity.class);
            intent.putExtra("prepaidApplyThree", prepaidApplyOne);
            intent.putExtra("payAfter", payAfterBean);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_buy));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void isPaidOrder(PayOrderEvent event) {
        finish();
    }
}
