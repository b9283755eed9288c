/*
 * Looks up the RecyclerView field of MobileDataServiceActivity after the parent binding has bound
 * its own views, and clears it on unbind. The one-argument constructor uses the activity window's
 * decor view as the search root.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MobileDataServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private MobileDataServiceActivity target;

	@UiThread
	public MobileDataServiceActivity_ViewBinding(MobileDataServiceActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MobileDataServiceActivity_ViewBinding(MobileDataServiceActivity target, View source) {
		super(target, source);

		this.target = target;

		// ButterKnife requires this view to exist and be a RecyclerView, or binding fails at once.
		target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MobileDataServiceActivity target = this.target;
		// unbind works once; a second call finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.serviceList = null;

		super.unbind();
	}
}
