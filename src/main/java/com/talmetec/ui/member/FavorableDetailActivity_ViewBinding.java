/*
 * Connects FavorableDetailActivity's four text views and its store list to the layout, and routes
 * taps on the dial icon to onDialClicked. It extends the title bar binding, so the parent binds
 * first and is unbound last. unbind clears the fields and the dial listener, and a second call
 * throws because target has already been set to null.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class FavorableDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private FavorableDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the dial icon.
     */
    private View dialButton;

    @UiThread
    public FavorableDetailActivity_ViewBinding(FavorableDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavorableDetailActivity_ViewBinding(final FavorableDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.favorableDetail = Utils.findRequiredViewAsType(source, R.id.tv_favorable_detail, "field 'favorableDetail'", TextView.class);
        target.termCondition = Utils.findRequiredViewAsType(source, R.id.tv_term_condition, "field 'termCondition'", TextView.class);
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantName'", TextView.class);
        target.contactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'contactNumber'", TextView.class);
        target.lists = Utils.findRequiredViewAsType(source, R.id.rv_favorable_detail, "field 'lists'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_dial, "method 'onDialClicked'");
        dialButton = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap calls
        // onDialClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FavorableDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favorableDetail = null;
        target.termCondition = null;
        target.merchantName = null;
        target.contactNumber = null;
        target.lists = null;

        // The listener is detached from the view itself, because the view can outlive this
        // binding.
        dialButton.setOnClickListener(null);
        dialButton = null;

        super.unbind();
    }
}
