/*
 * Butter Knife binding for UpdateUserNameActivity. It finds the name field, then attaches click
 * listeners that forward the delete button to deleteClicked and the title action to
 * confirmClicked. The two clicked views are kept in fields so that unbind can remove their
 * listeners and release them, in addition to clearing the activity's field.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class UpdateUserNameActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private UpdateUserNameActivity target;

    private View viewLlDeleteBtn;

    private View viewTvTitleFunc;

    @UiThread
    public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
        super(target, source);

        this.target = target;

        target.updateUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name_content, "field 'updateUserName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_delete_btn, "method 'deleteClicked'");
        viewLlDeleteBtn = view;
        // DebouncingOnClickListener ignores a repeated click that arrives too soon after the
        // previous one, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'confirmClicked'");
        viewTvTitleFunc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateUserNameActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call before any view
        // is released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.updateUserName = null;

        viewLlDeleteBtn.setOnClickListener(null);
        viewLlDeleteBtn = null;
        viewTvTitleFunc.setOnClickListener(null);
        viewTvTitleFunc = null;

        super.unbind();
    }
}
