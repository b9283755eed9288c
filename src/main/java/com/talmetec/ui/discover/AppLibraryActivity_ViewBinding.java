/*
 * Links the activity's list field to the RecyclerView with id rv_app_library_list under a root
 * view, then sets the field back to null on unbind. It extends the base title binding, which the
 * constructor and unbind both hand on to.
 */
package com.talmetec.ui.discover;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AppLibraryActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private AppLibraryActivity target;

    @UiThread
    public AppLibraryActivity_ViewBinding(AppLibraryActivity target) {
        // With no root given, the search starts at the window's decor view, which covers the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLibraryActivity_ViewBinding(AppLibraryActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView, and the quoted field name
        // appears in the error.
        target.appLibraryList = Utils.findRequiredViewAsType(source, R.id.rv_app_library_list, "field 'appLibraryList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppLibraryActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appLibraryList = null;

        super.unbind();
    }
}
