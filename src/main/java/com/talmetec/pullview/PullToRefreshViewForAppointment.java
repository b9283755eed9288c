/*
 * Builds the appointment list with one header row that holds a pull-down indicator, hidden until a
 * pull begins, and no footer indicator, so pulling up never starts a refresh here.
 */
package com.talmetec.pullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.talmetec.PullToRefreshStyles;

/** The appointment history list: pulled down, it asks for the appointments again. */
public class PullToRefreshViewForAppointment extends PullToRefreshView {

	public PullToRefreshViewForAppointment(Context context) {
		super(context);
		// Called after super returns, once the stored attributes are ready for createListView.
		initViews();
	}

	public PullToRefreshViewForAppointment(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@Override
	public final ListView createListView(Context context, AttributeSet attrs) {
		RefreshListView v = new RefreshListView(this, context, attrs);
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, PullToRefreshStyles.pullToRefresh);
		FrameLayout headerLayout = new FrameLayout(context);
		headerIndicator = new RefreshIndicator(context, RefreshMode.PULL_DOWN_TO_REFRESH, styledAttrs);
		headerLayout.addView(headerIndicator, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headerIndicator.setVisibility(View.GONE);
		// The FrameLayout lets the hidden indicator collapse the header, and false keeps the
		// header row from being selected.
		v.addHeaderView(headerLayout, null, false);
		// Recycled only after the indicator has read its colours and background from it.
		styledAttrs.recycle();
		v.setId(android.R.id.list);
		return v;
	}
}
