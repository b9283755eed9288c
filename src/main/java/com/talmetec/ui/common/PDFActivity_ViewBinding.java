/*
 * Extends the title-bar binding to also bind a PDFActivity's fl_container frame to pdfView. Unbind
 * nulls that field, then super.unbind() releases the title-bar views and the back listener. A
 * second unbind call fails.
 */
package com.talmetec.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;

public class PDFActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PDFActivity target;

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails unless fl_container is a FrameLayout.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'pdfView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    super.unbind();
  }
}
