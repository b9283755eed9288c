/*
 * Binds ImgScanFragment's preview container and scan hint image from its view for Butter Knife,
 * without click handlers. unbind sets both fields to null and throws IllegalStateException if it
 * is called a second time.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ImgScanFragment_ViewBinding implements Unbinder {
    private ImgScanFragment target;

    @UiThread
    public ImgScanFragment_ViewBinding(ImgScanFragment target, View source) {
        this.target = target;

        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", FrameLayout.class);
        target.iv_scan_preview = Utils.findRequiredViewAsType(source, R.id.iv_scan_preview, "field 'iv_scan_preview'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgScanFragment target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preview = null;
        target.iv_scan_preview = null;
    }
}
