/*
 * Shows voicemail service text and a dial icon; a tap on the icon opens a bottom sheet that shows
 * the fixed number in mobileNumber. The sheet is built once in onCreate with its number input and
 * tail hidden, so showDialDialog only sets the title and number before showing it. The sheet's
 * cancel button dismisses it, and the generated binding connects the icon to onDialClick.
 */
package com.talmetec.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VoicemailActivity extends CommonTitleActivity {
    /**
     * The value is fixed and is only shown in the sheet; no input on this screen changes it.
     */
    private String mobileNumber = "6000*";
    private EditText mobileInput;
    private BottomSheetDialog dialDialog;
    private TextView dialTitle, dialMobile, mobileTail;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_info)
    TextView serviceInfo;

    @OnClick(R.id.iv_dial)
    void onDialClick() {
        showDialDialog(mobileNumber);
    }

    /**
     * Permission results are ignored; nothing on this screen waits for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voicemail);
        serviceName.setText(R.string.msg_active_service);
        serviceInfo.setText(R.string.msg_voice_mail_active_number);

        dialDialog = new BottomSheetDialog(this);
        View dialDialogContent = getLayoutInflater().inflate(R.layout.layout_call_dial, null);
        dialTitle = dialDialogContent.findViewById(R.id.tv_title);
        dialMobile = dialDialogContent.findViewById(R.id.tv_mobile);
        mobileTail = dialDialogContent.findViewById(R.id.tv_mobile_tail);
        mobileInput = dialDialogContent.findViewById(R.id.et_mobile_number);
        // The input and tail are cleared and hidden because this sheet only shows a fixed number
        // and takes no user entry.
        mobileInput.setText("");
        mobileTail.setText("");
        mobileInput.setVisibility(View.GONE);
        mobileTail.setVisibility(View.GONE);
        // Cancel only dismisses the sheet; the dialog and its views are kept and reused on the
        // next tap.
        dialDialogContent.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialDialog.dismiss();
            }
        });
        dialDialog.setContentView(dialDialogContent);
    }

    /**
     * Uses views created in onCreate, so it may only be called after onCreate has run.
     */
    public void showDialDialog(String number) {
        dialTitle.setText(R.string.msg_active_service);
        dialMobile.setText(number);
        dialDialog.show();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_voice_mail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including returns from other screens.
        FirebaseUtils.getInstance().sendSelfServiceEvent("提交", "留言信箱");
    }
}
