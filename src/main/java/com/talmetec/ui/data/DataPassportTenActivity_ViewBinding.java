/*
 * Binds the single text view of DataPassportTenActivity to its info field and clears it again on
 * unbind. The constructor resolves the view under a root view, which defaults to the window's
 * decor view, after the base class has made its own bindings. unbind nulls the field and then
 * defers to the base binding. A second call throws.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class DataPassportTenActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private DataPassportTenActivity target;

    @UiThread
    public DataPassportTenActivity_ViewBinding(DataPassportTenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataPassportTenActivity_ViewBinding(DataPassportTenActivity target, View view) {
        super(target, view);
        this.target = target;

        target.info = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'info'", TextView.class);
    }

    public void unbind() {
        DataPassportTenActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info = null;

        super.unbind();
    }
}
