/*
 * Butter Knife click binding for DataPassportActiveActivity. It binds no fields, only routes taps
 * on the active panel to onActiveClicked through a debouncing listener. unbind clears target,
 * detaches that listener and then clears the base class bindings.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class DataPassportActiveActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private DataPassportActiveActivity target;
    private View activePanelView;

    @UiThread
    public DataPassportActiveActivity_ViewBinding(DataPassportActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataPassportActiveActivity_ViewBinding(final DataPassportActiveActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The panel is required but is bound only for its click, not to a field.
        view = Utils.findRequiredView(source, R.id.ll_active_panel, "method 'onActiveClicked'");
        activePanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onActiveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removes the listener so the panel no longer holds a reference to the activity.
        activePanelView.setOnClickListener(null);
        activePanelView = null;

        super.unbind();
    }
}
