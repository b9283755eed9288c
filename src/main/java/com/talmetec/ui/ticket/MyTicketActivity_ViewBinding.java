/*
 * Connects MyTicketActivity's annotated fields and click methods to views found under a root view.
 * The constructor looks up the list, both tab buttons, the empty-state layout and its text by id.
 * It assigns them to the activity and wires each tab button to its click method. unbind clears
 * those fields and listeners and can run only once.
 */
package com.talmetec.ui.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MyTicketActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private MyTicketActivity target;

	private View view7f0900e4;
	private View view7f0900c1;

	@UiThread
	public MyTicketActivity_ViewBinding(MyTicketActivity target) {
		// Given only the activity, the window's decor view is the search root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
		super(target, source);

		this.target = target;

		target.myTickets = Utils.findRequiredViewAsType(source, R.id.rv_my_tickets, "field 'myTickets'", RecyclerView.class);
		View view;
		// For a view that is both a field and a click target, one lookup is cast to Button for the
		// field and also kept here, so unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.btn_valid_ticket, "field 'validTicketBtn' and method 'onValidTicketClicked'");
		target.validTicketBtn = Utils.castView(view, R.id.btn_valid_ticket, "field 'validTicketBtn'", Button.class);
		view7f0900e4 = view;
		// The debouncing listener ignores further clicks until the current one has been handled on
		// the main thread, so rapid taps on the tabs run the filter once per handled click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onValidTicketClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_expired_ticket, "field 'expiredTicketBtn' and method 'onExpiredTicketClicked'");
		target.expiredTicketBtn = Utils.castView(view, R.id.btn_expired_ticket, "field 'expiredTicketBtn'", Button.class);
		view7f0900c1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onExpiredTicketClicked();
			}
		});
		// Each lookup throws if the id is absent or the view has another type, so a layout
		// mismatch surfaces as soon as the screen binds.
		target.noneHint = Utils.findRequiredViewAsType(source, R.id.ll_none_ticket, "field 'noneHint'", LinearLayout.class);
		target.noData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'noData'", TextView.class);
	}

	@Override
	public void unbind() {
		MyTicketActivity target = this.target;
		// A second unbind call throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.myTickets = null;
		target.validTicketBtn = null;
		target.expiredTicketBtn = null;
		target.noneHint = null;
		target.noData = null;

		// Removing each listener drops its reference to the activity.
		view7f0900e4.setOnClickListener(null);
		view7f0900e4 = null;
		view7f0900c1.setOnClickListener(null);
		view7f0900c1 = null;

		// The parent binding then clears its own bindings.
		super.unbind();
	}
}
