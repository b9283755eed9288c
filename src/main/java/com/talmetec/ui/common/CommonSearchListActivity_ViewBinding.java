/*
 * Binds the search box and result list shared by CommonSearchListActivity and its subclasses,
 * looking both up under the given root after the parent binding has run. The binding is typed to
 * the abstract base, so it accepts any subclass instance. unbind nulls both fields and then runs
 * the parent's cleanup.
 */
package com.talmetec.ui.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;

public class CommonSearchListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonSearchListActivity target;

  @UiThread
  public CommonSearchListActivity_ViewBinding(CommonSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSearchListActivity_ViewBinding(CommonSearchListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'searchContent'", EditText.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'resultList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonSearchListActivity target = this.target;
    // A repeated unbind throws here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.resultList = null;

    super.unbind();
  }
}
