/*
 * Butter Knife view binding for CountryActivity. The constructor assigns the list, search field,
 * search button and empty-message view, and routes search button clicks to onSearchClicked. unbind
 * nulls every field, detaches the click listener and then clears the base class bindings. A second
 * unbind throws.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CountryActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CountryActivity target;
    private View btnSearchView;

    @UiThread
    public CountryActivity_ViewBinding(CountryActivity target) {
        // With no root given, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountryActivity_ViewBinding(final CountryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'serviceList'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'editText'", EditText.class);
        // A single lookup serves both the searchBtn field and the click binding. The view is also
        // kept in btnSearchView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.btn_search, "field 'searchBtn' and method 'onSearchClicked'");
        target.searchBtn = Utils.castView(view, R.id.btn_search, "field 'searchBtn'", Button.class);
        this.btnSearchView = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before it
        // re-enables, so one tap triggers one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        target.noData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noData'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryActivity target = this.target;
        // target is cleared on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;
        target.editText = null;
        target.searchBtn = null;
        target.noData = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        this.btnSearchView.setOnClickListener(null);
        this.btnSearchView = null;

        super.unbind();
    }
}
