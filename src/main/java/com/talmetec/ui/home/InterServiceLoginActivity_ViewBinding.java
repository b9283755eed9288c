/*
 * Binds the login screen's two input fields and its login button for Butter Knife, on top of the
 * bindings made by CommonTitleActivity_ViewBinding, and sends debounced button clicks to
 * onLoginClick. unbind clears this class's fields and listener, then passes on to the superclass.
 * It throws IllegalStateException if called twice.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class InterServiceLoginActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private InterServiceLoginActivity target;

    private View view2131296457;

    @UiThread
    public InterServiceLoginActivity_ViewBinding(InterServiceLoginActivity activity) {
        // The one-argument form binds against the window's decor view, so any view in the
        // activity's content can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InterServiceLoginActivity_ViewBinding(final InterServiceLoginActivity target, View source) {
        // The superclass constructor runs first, so the inherited title bindings exist before
        // these fields are set.
        super(target, source);
        this.target = target;

        View view;
        target.edit_customer_mobile = Utils.findRequiredViewAsType(source, R.id.edit_customer_mobile, "field 'edit_customer_mobile'", EditText.class);
        target.edit_number_last = Utils.findRequiredViewAsType(source, R.id.edit_number_last, "field 'edit_number_last'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onLoginClick'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        InterServiceLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_customer_mobile = null;
        target.edit_number_last = null;
        target.btn_login = null;

        view2131296457.setOnClickListener(null);
        view2131296457 = null;

        // The superclass unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
