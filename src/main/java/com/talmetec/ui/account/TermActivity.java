/*
 * Fetches the terms and conditions through TermAndConditionPresenter and shows the decoded text in
 * a single TextView. With no network, a non-cancelable dialog offers one button that finishes the
 * activity. Otherwise the loading dialog is shown and content "1" is requested. Results come back
 * through showTermAndCondition or onSearchError, and each dismisses the loading dialog first.
 */
package com.talmetec.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.account.TermAndConditionContract;
import com.talmetec.presenter.account.TermAndConditionPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;

import java.net.URLDecoder;

/**
 * 條款及細則
 */
public class TermActivity extends CommonTitleActivity implements TermAndConditionContract.View {

	@BindView(R.id.tv_term)
	TextView termView;
	
	private TermAndConditionPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term);
		presenter = new TermAndConditionPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
		if (NetWorkUtil.noHaveNet(TermActivity.this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_hint).setMessage(getString(R.string.msg_no_net)).setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					TermActivity.this.finish();
				}
			});
			builder.setCancelable(false);
			AlertDialog alert = builder.create();
			alert.show();
		}else{
			showLoadingDialog(getString(R.string.msg_searching));
			presenter.getTermAndCondition("1");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logged on every resume, not only on first entry.
		FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "條款及細則");
	}
	
	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.title_term_condition));
	}

	@Override
	public String getResString(int resId) {
		return getString(resId);
	}

	@Override
	public void onSearchError(String msg) {
		dismissLoadingDialog();
		// Only the exact network-error string finishes the activity after the user confirms. Other
		// errors leave it open.
		if(getString(R.string.msg_net_error).equals(msg)){
			showMessageDialog(msg, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					TermActivity.this.finish();
				}
			}, false);
		}else{
			showMessage(msg);
		}
	}

	@Override
	public void showTermAndCondition(String string) {
		dismissLoadingDialog();
		// Decodes percent escapes, and '+' as a space, with the default charset. Unlike
		// PrivacyActivity, literal backslash-n sequences and link markers are shown as they are.
		termView.setText(URLDecoder.decode(string));
	}

	@Override
	public void setPresenter(Object presenter) {
	}
}
