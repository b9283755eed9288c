/*
 * Butter Knife binding for TermPolicyActivity that looks up tv_term in the given view tree and
 * stores it in termView; unbind clears it again.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class TermPolicyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private TermPolicyActivity target;

    @UiThread
    public TermPolicyActivity_ViewBinding(TermPolicyActivity target) {
        // With no explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermPolicyActivity_ViewBinding(TermPolicyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.termView = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'termView'", TextView.class);
    }

    @Override
    public void unbind() {
        TermPolicyActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.termView = null;

        super.unbind();
    }
}
