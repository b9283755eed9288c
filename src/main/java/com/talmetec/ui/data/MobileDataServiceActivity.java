/*
 * Shows a list of strings passed in under "DATA_ROAM_LIST" and returns the one the user taps to
 * the calling screen. onCreate hands the list to an AreaListAdapter, lays the rows out vertically
 * with a 2-pixel gap above each, and installs a click handler. A tap puts the string and its
 * position into a result intent, sets RESULT_OK and finishes.
 */
package com.talmetec.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.AreaListAdapter;

import java.util.List;

public class MobileDataServiceActivity extends CommonTitleActivity {

	@BindView(R.id.rv_service_list)
	RecyclerView serviceList;

	private AreaListAdapter adapter;
	private List<String> roamList;

	/**
	 * Keys under which the caller finds the chosen string and its zero-based position in the
	 * result intent.
	 */
	public static final String SERVICE_RESULT = "SERVICE_RESULT";
	public static final String SERVICE_RESULT_INDEX = "SERVICE_RESULT_INDEX";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_service_list);
		adapter = new AreaListAdapter();
		// Kept in a field because the click handler indexes into it; the adapter gets this same
		// list, so row positions match list indices.
		roamList = getIntent().getStringArrayListExtra("DATA_ROAM_LIST");
		adapter.setItems(roamList);
		serviceList.setLayoutManager(new LinearLayoutManager(this));
		serviceList.setHasFixedSize(true);
		serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Every row, including the first, gets a 2-pixel top offset and no other margin.
				outRect.set(0, 2, 0, 0);
			}
		});

		adapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent();
				intent.putExtra(SERVICE_RESULT, roamList.get(position));
				intent.putExtra(SERVICE_RESULT_INDEX, position);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		serviceList.setAdapter(adapter);

	}

	@Override
	public void setTitle() {
		titleBar.setText(R.string.title_cross_origin_service);
	}

}
