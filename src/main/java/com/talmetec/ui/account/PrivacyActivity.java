/*
 * Shows a policy text fetched by TermAndConditionPresenter and turns up to two marked segments
 * into blue, underlined links. onCreate checks connectivity first. With no network, a
 * non-cancelable dialog offers a single button that finishes the activity. Otherwise it shows the
 * loading dialog and asks the presenter for content "13". The presenter answers through
 * showTermAndCondition or onSearchError, and both dismiss the loading dialog before anything else.
 * Tapping a link starts TermPolicyActivity with that segment's text and its own info type.
 */
package com.talmetec.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
 * 隱私政策
 */
public class PrivacyActivity extends CommonTitleActivity implements TermAndConditionContract.View {

	@BindView(R.id.tv_term)
	TextView termView;

	private TermAndConditionPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term);
		presenter = new TermAndConditionPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
		if (NetWorkUtil.noHaveNet(PrivacyActivity.this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_hint).setMessage(getString(R.string.msg_no_net)).setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					PrivacyActivity.this.finish();
				}
			});
			// Back presses and outside taps cannot close the dialog, so its button, which finishes
			// the activity, is the only way out.
			builder.setCancelable(false);
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			showLoadingDialog(getString(R.string.msg_searching));
			presenter.getTermAndCondition("13");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on first entry, so coming back from TermPolicyActivity
		// logs both events again.
		FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "隱私政策");
		sendGAEvent("Terms & Conditions", "Load");
	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.title_privacy_policy));
	}

	@Override
	public String getResString(int resId) {
		return getString(resId);
	}

	@Override
	public void onSearchError(String msg) {
		dismissLoadingDialog();
		// Only the exact network-error string closes the screen after the user confirms. Any other
		// message is shown and the activity stays open.
		if (getString(R.string.msg_net_error).equals(msg)) {
			showMessageDialog(msg, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PrivacyActivity.this.finish();
				}
			}, false);
		} else {
			showMessage(msg);
		}
	}

	@Override
	public void showTermAndCondition(String string) {
		dismissLoadingDialog();
		// Decodes percent escapes and turns '+' into spaces, using the platform default charset.
		String replace = URLDecoder.decode(string);
		// The content carries line breaks as the two characters backslash and n, and these become
		// real newlines.
		if (!TextUtils.isEmpty(replace) && replace.contains("\\n")) {
			replace = replace.replace("\\n", "\n");
		}
		if (replace.contains("<link>")) {
			// Segments at odd indices between <link> markers are shown as clickable links
			final String[] splits = replace.split("<link>");
			// Joining the segments drops every marker. For "Read <link>Policy A<link> and
			// <link>Policy B<link>." the splits are "Read ", "Policy A", " and ", "Policy B" and
			// ".", and the shown text is "Read Policy A and Policy B.".
			String plainText = "";
			for (String str : splits) {
				plainText += str;
			}
			SpannableString msp = new SpannableString(plainText);
			// Span offsets are running lengths of the earlier segments, so in the example the
			// first link covers [5, 13). Segments after index 3 stay plain.
			if (splits.length >= 2) {
				msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), splits[0].length(), (splits[0] + splits[1]).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						Intent intent = new Intent(PrivacyActivity.this, TermPolicyActivity.class);
						intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
						// The policy extra carries the link's visible text, not an address.
						intent.putExtra("policy", splits[1]);
						intent.putExtra("infoType", "14");
						startActivity(intent);
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						ds.setColor(getResources().getColor(R.color.common_blue));
						ds.setUnderlineText(true);
					}
				};
				msp.setSpan(clickableSpan, splits[0].length(), (splits[0] + splits[1]).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			// The second link starts after segments 0 to 2, covering [18, 26) in the example. It
			// needs at least four segments, so a single pair of markers yields only the first
			// link.
			if (splits.length >= 4) {
				msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), (splits[0] + splits[1] + splits[2]).length(), (splits[0] + splits[1] + splits[2] + splits[3]).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						Intent intent = new Intent(PrivacyActivity.this, TermPolicyActivity.class);
						intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
						intent.putExtra("policy", splits[3]);
						intent.putExtra("infoType", "15");
						startActivity(intent);
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						ds.setColor(getResources().getColor(R.color.common_blue));
						ds.setUnderlineText(true);
					}
				};
				msp.setSpan(clickableSpan, (splits[0] + splits[1] + splits[2]).length(), (splits[0] + splits[1] + splits[2] + splits[3]).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			termView.setText(msp);
			// Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
			termView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			// With no markers, the decoded text is shown as it is.
			termView.setText(replace);
		}
	}

	@Override
	public void setPresenter(Object presenter) {
	}
}
