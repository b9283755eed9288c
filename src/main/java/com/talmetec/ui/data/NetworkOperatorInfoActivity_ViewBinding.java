/*
 * Binds NetworkOperatorInfoActivity's three text views to tv_area, tv_operator and tv_code after
 * the parent binding runs, and nulls them on unbind. The one-argument constructor searches from
 * the window's decor view.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class NetworkOperatorInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private NetworkOperatorInfoActivity target;

	@UiThread
	public NetworkOperatorInfoActivity_ViewBinding(NetworkOperatorInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NetworkOperatorInfoActivity_ViewBinding(NetworkOperatorInfoActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if its view is missing or not a TextView, so the layout must hold all
		// three ids.
		target.area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'area'", TextView.class);
		target.operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'operator'", TextView.class);
		target.code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'code'", TextView.class);
	}

	@Override
	public void unbind() {
		NetworkOperatorInfoActivity target = this.target;
		// Clearing target first makes a repeated unbind throw instead of nulling fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.area = null;
		target.operator = null;
		target.code = null;

		super.unbind();
	}
}
