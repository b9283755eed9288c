/*
 * Connects GetTicketActivity's annotated fields and click method to views found under a root view.
 * The constructor looks up each view by id, assigns it to the activity and wires the get-ticket
 * button to onGetTicket; unbind reverses this and can run only once.
 */
package com.talmetec.ui.ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.flexbox.FlexboxLayout;

public class GetTicketActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private GetTicketActivity target;

	private View view7f0900c4;

	@UiThread
	public GetTicketActivity_ViewBinding(GetTicketActivity target) {
		// Given only the activity, the window's decor view is the search root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GetTicketActivity_ViewBinding(final GetTicketActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if the id is absent or the view has another type, so a layout
		// mismatch surfaces as soon as the screen binds.
		target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
		target.flexServiceType = Utils.findRequiredViewAsType(source, R.id.fl_service_type, "field 'flexServiceType'", FlexboxLayout.class);
		target.openHour = Utils.findRequiredViewAsType(source, R.id.tv_open_hour, "field 'openHour'", TextView.class);
		target.payHour = Utils.findRequiredViewAsType(source, R.id.tv_pay_hour, "field 'payHour'", TextView.class);
		view7f0900c4 = Utils.findRequiredView(source, R.id.btn_get_ticket, "method 'onGetTicket'");
		// The debouncing listener ignores further clicks until the current one has been handled on
		// the main thread, so a double tap does not send two ticket requests.
		view7f0900c4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGetTicket();
			}
		});
	}

	@Override
	public void unbind() {
		GetTicketActivity target = this.target;
		// A second unbind call throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.shopName = null;
		target.flexServiceType = null;
		target.openHour = null;
		target.payHour = null;

		// Removing the listener drops its reference to the activity.
		view7f0900c4.setOnClickListener(null);
		view7f0900c4 = null;

		// The parent binding then clears its own bindings.
		super.unbind();
	}
}
