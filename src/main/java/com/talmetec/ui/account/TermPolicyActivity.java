/*
 * Shows a terms or policy text fetched by TermAndConditionPresenter, with the title and document
 * type taken from the launching intent's "policy" and "infoType" extras. onCreate checks
 * connectivity first. Offline, it shows a blocking dialog that closes the screen; online, it shows
 * a loading dialog and asks the presenter for the text. The presenter answers through
 * showTermAndCondition or onSearchError, and both dismiss that loading dialog.
 */
package com.talmetec.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.contract.account.TermAndConditionContract;
import com.talmetec.presenter.account.TermAndConditionPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;

import java.net.URLDecoder;

public class TermPolicyActivity extends CommonTitleActivity implements TermAndConditionContract.View {
    @BindView(R.id.tv_term)
    TextView termView;
    /**
     * Created in onCreate from the application's shared CommonElements; setPresenter leaves this
     * field untouched.
     */
    private TermAndConditionPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        presenter = new TermAndConditionPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Not cancelable, so back cannot dismiss it and the confirm button, which always
            // finishes the activity, is the only way out.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            showLoadingDialog(getString(R.string.msg_searching));
            presenter.getTermAndCondition(getIntent().getStringExtra("infoType"));
        }
    }

    @Override protected void onResume() {
        // 埋點
        LogUtils.d("FLabel埋點Cookies使用政策");
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "Cookies使用政策");
        super.onResume();
    }
    @Override public void setTitle() {
        titleBar.setText(getIntent().getStringExtra("policy"));
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        // Only the exact network-error message closes the screen once its dialog is confirmed; any
        // other message is shown and the activity stays open.
        if (getString(R.string.msg_net_error).equals(message)) {
            showMessageDialog(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void showTermAndCondition(String response) {
        dismissLoadingDialog();
        // URLDecoder also turns each '+' into a space. Each two-character sequence of backslash
        // then n then becomes a real line break, so text arriving as a, backslash, n, b is shown
        // as a and b on separate lines.
        String decodedContent = URLDecoder.decode(response);
        String tempData = "";
        if (!TextUtils.isEmpty(decodedContent) && decodedContent.contains("\\n")) {
            tempData = decodedContent.replace("\\n", "\n");
        }else {
            tempData = decodedContent;
        }
        termView.setText(tempData);
    }
}
