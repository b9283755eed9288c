/*
 * Fills three text views with the area, operator and code strings from the starting intent, and
 * sets the title from a fourth intent string. Callers supply these under AREA_KEY, OPERATOR_KEY,
 * CODE_KEY and TITLE_KEY.
 */
package com.talmetec.ui.data;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

public class NetworkOperatorInfoActivity extends CommonTitleActivity {

	@BindView(R.id.tv_area)
	TextView area;

	@BindView(R.id.tv_operator)
	TextView operator;

	@BindView(R.id.tv_code)
	TextView code;

	public static final String AREA_KEY = "AREA_KEY";
	public static final String OPERATOR_KEY = "OPERATOR_KEY";
	public static final String CODE_KEY = "CODE_KEY";
	public static final String TITLE_KEY = "TITLE_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_network_operator_info);

		area.setText(getIntent().getStringExtra(AREA_KEY));
		operator.setText(getIntent().getStringExtra(OPERATOR_KEY));
		code.setText(getIntent().getStringExtra(CODE_KEY));
	}

	@Override
	public void setTitle() {
		// The title comes from the intent rather than a resource, so each caller chooses its own
		// heading.
		titleBar.setText(getIntent().getStringExtra(TITLE_KEY));
	}
}
