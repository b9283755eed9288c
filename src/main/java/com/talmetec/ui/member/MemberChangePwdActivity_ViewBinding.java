/*
 * Connects MemberChangePwdActivity to its layout. The constructor looks up the three password
 * boxes and the submit button in the source view and routes button taps to onSubmit; unbind undoes
 * all of it. Every lookup is required, so a layout missing any of these ids fails at bind time
 * rather than later.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MemberChangePwdActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private MemberChangePwdActivity target;

    private View btnSubmitView;

    @UiThread
    public MemberChangePwdActivity_ViewBinding(MemberChangePwdActivity target) {
        // With no source view given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberChangePwdActivity_ViewBinding(final MemberChangePwdActivity target, View source) {
        super(target, source);
        this.target = target;

        target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
        target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
        target.et_new_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'et_new_pwd_confirm'", EditText.class);

        btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        // The debouncing listener drops a rapid second tap, so one quick double tap sends only one
        // reset request.
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        MemberChangePwdActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.et_old_pwd = null;
        target.et_new_pwd = null;
        target.et_new_pwd_confirm = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        super.unbind();
    }
}
