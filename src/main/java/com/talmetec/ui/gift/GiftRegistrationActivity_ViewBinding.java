/*
 * Binds the gift registration screen's views to the activity's fields and routes four clicks to
 * its handler methods, on top of the common title binding that super sets up first. Construction
 * looks up each required view by ID in the source (the window's decor view by default). It keeps
 * the views that get listeners so unbind can reach them, and attaches debounced click listeners.
 * unbind may run only once; it clears the fields and listeners here before letting the parent
 * clear its own.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class GiftRegistrationActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	/**
	 * Held only so unbind can clear the activity's fields; it is null after unbind, which is how a
	 * second unbind call is detected.
	 */
	private GiftRegistrationActivity target;

	/**
	 * Kept apart from the activity fields so their click listeners can still be removed after
	 * those fields are nulled.
	 */
	private View viewTermMore;
	private View viewBack;
	private View viewAddAsiaMiles;
	private View viewSubmitBtn;

	@UiThread
	public GiftRegistrationActivity_ViewBinding(GiftRegistrationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GiftRegistrationActivity_ViewBinding(final GiftRegistrationActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each required lookup throws an exception naming the field if the layout lacks that ID or
		// holds a different view type, so layout and field changes must stay in step.
		target.tvRegisteredTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_registered_title, "field 'tvRegisteredTitle'", TextView.class);
		target.etVipNumber = Utils.findRequiredViewAsType(source, R.id.et_gift_registered_vip_number, "field 'etVipNumber'", EditText.class);
		target.etConfirmVipNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_gift_registered_vip_number, "field 'etConfirmVipNumber'", EditText.class);
		target.etVipLastName = Utils.findRequiredViewAsType(source, R.id.et_gift_registered_last_name, "field 'etVipLastName'", EditText.class);
		target.term = Utils.findRequiredViewAsType(source, R.id.tv_term_more, "field 'term'", TextView.class);

		target.etVipName = Utils.findRequiredViewAsType(source, R.id.et_gift_registered_name, "field 'etVipName'", EditText.class);
		// The term icon is both a bound field and a click source, so it is found once, cast, and
		// reused for the listener.
		target.termMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_term_more, "field 'termMore' and method 'onTermMore'"), R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
		viewTermMore = target.termMore;
		// The debounced listener drops rapid repeat clicks before calling the handler.
		viewTermMore.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTermMore();
			}
		});

		target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);

		View view;
		// The back, add and submit views have click handlers but no activity field; only the
		// references kept here let unbind detach them.
		view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_asia_miles, "method 'addAsiaClicked'");
		viewAddAsiaMiles = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addAsiaClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_submit_btn, "method 'submitClicked'");
		viewSubmitBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submitClicked();
			}
		});
	}

	@Override
	public void unbind() {
		GiftRegistrationActivity target = this.target;
		// A second call finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvRegisteredTitle = null;
		target.etVipNumber = null;
		target.etConfirmVipNumber = null;
		target.etVipLastName = null;
		target.term = null;
		target.etVipName = null;
		target.termMore = null;
		target.checkBox = null;

		viewTermMore.setOnClickListener(null);
		viewTermMore = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewAddAsiaMiles.setOnClickListener(null);
		viewAddAsiaMiles = null;
		viewSubmitBtn.setOnClickListener(null);
		viewSubmitBtn = null;

		// The parent's bindings are released last, after this subclass's.
		super.unbind();
	}
}
