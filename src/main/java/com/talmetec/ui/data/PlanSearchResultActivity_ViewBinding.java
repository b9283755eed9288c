/*
 * Binds PlanSearchResultActivity's two text views to tv_result and tv_endDate after the parent
 * binding runs, and nulls them on unbind. The one-argument constructor searches from the window's
 * decor view.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PlanSearchResultActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private PlanSearchResultActivity target;

	@UiThread
	public PlanSearchResultActivity_ViewBinding(PlanSearchResultActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlanSearchResultActivity_ViewBinding(PlanSearchResultActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if its view is missing or not a TextView.
		target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
		target.tv_endDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tv_endDate'", TextView.class);
	}

	@Override
	public void unbind() {
		PlanSearchResultActivity target = this.target;
		// A second unbind finds target null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_result = null;
		target.tv_endDate = null;

		super.unbind();
	}
}
