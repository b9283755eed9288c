/*
 * Binds the history screen's content container, list and no-data view, and releases them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class InternetServiceHisActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private InternetServiceHisActivity target;

    @UiThread
    public InternetServiceHisActivity_ViewBinding(InternetServiceHisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternetServiceHisActivity_ViewBinding(InternetServiceHisActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type, so
        // a layout without ll_content or no_data fails at bind time.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentView'", LinearLayout.class);
        target.payRecords = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'payRecords'", RecyclerView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InternetServiceHisActivity target = this.target;
        // Only the first unbind succeeds, because the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.payRecords = null;
        target.noDataView = null;

        super.unbind();
    }
}
