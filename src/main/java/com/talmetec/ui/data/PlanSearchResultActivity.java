/*
 * Shows the current plan name and contract end date from a GetInternetContractEndDateRes passed
 * under "SERVICES_LIST". When the end date is "-" or empty, the end-date line becomes an
 * underlined link that opens CommonWebViewActivity at a fixed web address with an empty title.
 * Otherwise it shows the update time and end date through a format string. onResume sends a fixed
 * search event through FirebaseUtils.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.R;
import com.talmetec.model.json.response.GetInternetContractEndDateRes;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.utils.FirebaseUtils;

public class PlanSearchResultActivity extends CommonTitleActivity {

	@BindView(R.id.tv_result)
	TextView tv_result;

	@BindView(R.id.tv_endDate)
	TextView tv_endDate;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_search_result);
		GetInternetContractEndDateRes getInternetContractEndDateRes = (GetInternetContractEndDateRes) getIntent().getSerializableExtra("SERVICES_LIST");
		tv_result.setText(getString(R.string.msg_plan_search_current) + getInternetContractEndDateRes.getPlanName());

		// without a known contract end date, link to more information instead
		if ("-".equals(getInternetContractEndDateRes.getContractEndDate()) || StringUtils.isEmpty(getInternetContractEndDateRes.getContractEndDate())) {
			tv_endDate.setText(R.string.msg_plan_search_know_more);
			// setFlags replaces every paint flag with underline alone, so anti-aliasing is
			// switched back on next.
			tv_endDate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_endDate.getPaint().setAntiAlias(true);
			tv_endDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, CommonWebViewActivity.class);
					intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
					intent.putExtra("WEB_TITLE", "");
					intent.putExtra("WEB_URL", "https://bit.ly/3642ird ");
					startActivity(intent);
				}
			});
		}else{
			// Arguments fill the format string in this order: update time first, then end date.
			tv_endDate.setText(getString(R.string.msg_plan_search_contract_end, getInternetContractEndDateRes.getContractEndDateUpdateTime(), getInternetContractEndDateRes.getContractEndDate()));
		}
	}

	@Override
	public void setTitle() {
		titleBar.setText(R.string.title_plan_search);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so coming back to this screen sends the event again.
		FirebaseUtils.getInstance().sendSearchEvent("查詢當前計劃", "計劃查詢");

	}
}
