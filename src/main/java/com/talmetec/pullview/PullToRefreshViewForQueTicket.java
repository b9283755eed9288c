/*
 * Builds the list for a pull-to-refresh view. createListView makes a RefreshListView, adds a
 * hidden pull-down indicator as its header, and prepares a hidden pull-up indicator in the
 * inherited footer layout, styling both from the same attributes. Context-menu info is then read
 * back from that list.
 */
package com.talmetec.pullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talmetec.PullToRefreshStyles;

public class PullToRefreshViewForQueTicket extends PullToRefreshView {

	protected TextView titleView;
	protected TextView subtitleView;
	
	public PullToRefreshViewForQueTicket(Context context) {
		super(context);
		initViews();
	}

	public PullToRefreshViewForQueTicket(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PullToRefreshViewForQueTicket(Context context, RefreshMode mode) {
		super(context, mode);
		initViews();
	}
	
	@Override
	public final ListView createListView(Context context, AttributeSet attrs) {

		RefreshListView v = new RefreshListView(this, context, attrs);
		
		// Both indicators read these attributes, so the array must stay open until both are built
		// and is recycled only afterwards.
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, PullToRefreshStyles.pullToRefresh);

		titleView = new TextView(context);
		subtitleView = new TextView(context);
		
		titleView.setTextColor(Color.BLACK);
		// setTextSize with one argument uses scaled pixels, so 20 here and 15 below follow the
		// user's font scale.
		titleView.setTextSize(20);
		titleView.setTypeface(null, Typeface.BOLD);
		titleView.setGravity(Gravity.CENTER);
		
		subtitleView.setTextColor(Color.BLACK);
		subtitleView.setTextSize(15);
		subtitleView.setTypeface(null, Typeface.NORMAL);
		subtitleView.setGravity(Gravity.CENTER);
		
		// Header
		FrameLayout headerLayout = new FrameLayout(context);
		headerIndicator = new RefreshIndicator(context, RefreshMode.PULL_DOWN_TO_REFRESH, styledAttrs);
		headerLayout.addView(headerIndicator, ViewGroup.LayoutParams.FILL_PARENT, 
												ViewGroup.LayoutParams.WRAP_CONTENT);
		headerIndicator.setVisibility(View.GONE);
		// Null data and false make the header row not selectable, so it takes no selection or item
		// click.
		v.addHeaderView(headerLayout, null, false);

		footerLayout = new FrameLayout(context);
		footerIndicator = new RefreshIndicator(context, RefreshMode.PULL_UP_TO_REFRESH, styledAttrs);
		footerLayout.addView(footerIndicator, ViewGroup.LayoutParams.FILL_PARENT, 
											  ViewGroup.LayoutParams.WRAP_CONTENT);
		footerIndicator.setVisibility(View.GONE);

		styledAttrs.recycle();

		// Uses the platform list id so code that looks up android.R.id.list finds this view.
		v.setId(android.R.id.list);
		return v;
	}
	
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast relies on listView holding the RefreshListView returned by createListView.
		return ((RefreshListView) listView).getContextMenuInfo();
	}
	
	
}
