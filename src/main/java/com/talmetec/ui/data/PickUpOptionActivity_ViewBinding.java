/*
 * Binds PickUpOptionActivity's two radio buttons and container, and attaches click handlers after
 * the parent binding runs. The pickup and delivery buttons call their handlers, and the submit
 * button calls onSunmitClicked, each through a DebouncingOnClickListener that ignores a rapid
 * repeat click. unbind nulls the fields, removes the three listeners and may run only once.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PickUpOptionActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private PickUpOptionActivity target;

	/**
	 * Views that got click listeners, kept so unbind can remove them; the submit button has no
	 * field on the activity.
	 */
	private View view7f0b0125;
	private View view7f0b0127;
	private View view7f0b0118;

	@UiThread
	public PickUpOptionActivity_ViewBinding(PickUpOptionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PickUpOptionActivity_ViewBinding(final PickUpOptionActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// One lookup serves both the field and its listener; castView then checks the view is a
		// RadioButton.
		view = Utils.findRequiredView(source, R.id.rb_pick_up, "field 'pickUpBtn' and method 'onPickUpBtnClicked'");
		target.pickUpBtn = Utils.castView(view, R.id.rb_pick_up, "field 'pickUpBtn'", RadioButton.class);
		view7f0b0125 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPickUpBtnClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_delivery, "field 'deliveryBtn' and method 'onDeliveryBtnClicked'");
		target.deliveryBtn = Utils.castView(view, R.id.rb_delivery, "field 'deliveryBtn'", RadioButton.class);
		view7f0b0127 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDeliveryBtnClicked();
			}
		});
		target.containerView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'containerView'", FrameLayout.class);
		// Only the click handler is bound here; the activity keeps no field for the submit button.
		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSunmitClicked'");
		view7f0b0118 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSunmitClicked();
			}
		});
	}

	@Override
	public void unbind() {
		PickUpOptionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pickUpBtn = null;
		target.deliveryBtn = null;
		target.containerView = null;

		// Removing listeners stops these views from calling into the activity after unbind.
		view7f0b0125.setOnClickListener(null);
		view7f0b0125 = null;
		view7f0b0127.setOnClickListener(null);
		view7f0b0127 = null;
		view7f0b0118.setOnClickListener(null);
		view7f0b0118 = null;

		super.unbind();
	}
}
