/*
 * Binds the image view of ExclusiveGiftActivity on top of the title bar bindings of its parent
 * binding class. When no view is given, it uses the window's decor view as the root. unbind clears
 * the field and then the parent's bindings, and it throws if called twice because target is
 * already null.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ExclusiveGiftActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ExclusiveGiftActivity target;

    @UiThread
    public ExclusiveGiftActivity_ViewBinding(ExclusiveGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExclusiveGiftActivity_ViewBinding(ExclusiveGiftActivity target, View source) {
        super(target, source);

        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_exclusive_gift, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExclusiveGiftActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        super.unbind();
    }
}
