/*
 * Links the activity's webView field to the WebView with id wv_discover_application under a root
 * view, and sets the field to null on unbind before the base title binding unbinds its views.
 */
package com.talmetec.ui.discover;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class DiscoverApplicationActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private DiscoverApplicationActivity target;

    @UiThread
    public DiscoverApplicationActivity_ViewBinding(DiscoverApplicationActivity target) {
        // With no root given, the lookup starts at the window's decor view, which spans the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoverApplicationActivity_ViewBinding(DiscoverApplicationActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a WebView, naming the field in the error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_discover_application, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        DiscoverApplicationActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
