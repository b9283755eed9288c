/*
 * Collects a new password twice and, when both entries match, asks SetPassPresenter to update it.
 * The presenter reports back through onUpdateSuccess or onSearchError, and both dismiss the
 * loading dialog first. onUpdateSuccess shows a dialog whose button finishes the activity, while
 * onSearchError shows the message.
 */
package com.talmetec.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.account.SetPassContract;
import com.talmetec.presenter.account.SetPassPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

public class SetPassActivity extends CommonTitleActivity implements SetPassContract.View {

	@BindView(R.id.et_password)
	EditText password;
	@BindView(R.id.et_confirm)
	EditText confirm;

	private SetPassPresenter presenter;

	@OnClick(R.id.btn_password_commit)
	void onPasswordCommit() {
		// The local names shadow the EditText fields, hence the this. prefix when reading them.
		String password = this.password.getText().toString();
		String confirm = this.confirm.getText().toString();
		// If either field is empty according to StringUtils.isEmpty, the code falls through to the
		// enter-password message. Two filled but different entries, such as "abc" and "abd", give
		// the not-same message, and only an exact match starts the update.
		if (!(StringUtils.isEmpty(password) || StringUtils.isEmpty(confirm))) {
			if (!password.equals(confirm)) {
				showMessage(getResString(R.string.msg_pass_not_same));
				return;
			} else {
				showLoadingDialog(getResString(R.string.msg_searching));
				presenter.updatePassword(password);
				return;
			}
		}
		showMessage(getResString(R.string.msg_enter_password));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass);
		presenter = new SetPassPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.title_password));
	}

	@Override
	public void onUpdateSuccess() {
		dismissLoadingDialog();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(R.string.msg_update_pass_success);
		alertDialog.setTitle(R.string.msg_hint);
		// The builder stays cancelable, so back closes the dialog without finishing the activity.
		alertDialog.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SetPassActivity.this.finish();
			}
		});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	@Override
	public void setPresenter(SetPassContract.Presenter presenter) {}

	@Override
	public String getResString(int resId) {
		return getString(resId);
	}

	@Override
	public void onSearchError(String msg) {
		dismissLoadingDialog();
		showMessage(msg);
	}
}
