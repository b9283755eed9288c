/*
 * Connects IDDCallActivity's four view fields and its two click handlers to the layout, after the
 * parent's title bindings. The delete and search buttons are held in their own fields, so unbind
 * can remove their click listeners as well as null the activity's fields. Calling unbind twice
 * throws.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class IDDCallActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private IDDCallActivity target;

    /**
     * Kept only so that unbind can detach this button's click listener.
     */
    private View deleteButtonView;

    private View searchButtonView;

    @UiThread
    public IDDCallActivity_ViewBinding(IDDCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IDDCallActivity_ViewBinding(final IDDCallActivity target, View source) {
        super(target, source);

        this.target = target;

        target.orgName = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'orgName'", EditText.class);
        target.typeList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'typeList'", RecyclerView.class);
        // Looked up as a plain View first because it serves both the deleteBtn field and the click
        // handler; castView then checks that it is an ImageView.
        View deleteButton = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
        target.deleteBtn = Utils.castView(deleteButton, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
        deleteButtonView = deleteButton;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onDeleteClicked
        // runs.
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked();
            }
        });
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.maintain_no_data, "field 'noDataView'", LinearLayout.class);
        // The search button has no activity field; it is kept here only to carry the
        // onSearchClicked listener.
        View searchButton = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
        searchButtonView = searchButton;
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IDDCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orgName = null;
        target.typeList = null;
        target.deleteBtn = null;
        target.noDataView = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener captured as target.
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;

        searchButtonView.setOnClickListener(null);
        searchButtonView = null;

        super.unbind();
    }
}
