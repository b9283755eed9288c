/*
 * Connects one account row's views to the holder's fields and sends taps on three of them to the
 * holder's handlers, then undoes all of it in unbind. The constructor finds each view in the
 * inflated row, casts it to the field's type and puts a debouncing click listener on the remove
 * icon, the enable radio button and the content layout. The three View fields keep those clickable
 * views so that unbind can detach their listeners. unbind may run only once, because a second call
 * finds target already cleared and throws.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AccountActiveAdapter$AccountActiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private AccountActiveAdapter.AccountActiveViewHolder target;

  private View view7f09026f;

  private View view7f09047a;

  private View view7f0902d9;

  @UiThread
  public AccountActiveAdapter$AccountActiveViewHolder_ViewBinding(
      final AccountActiveAdapter.AccountActiveViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks this id, and the quoted text names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_account_remove, "field 'accountRemove' and method 'onGetRemove'");
    target.accountRemove = Utils.castView(view, R.id.iv_account_remove, "field 'accountRemove'", AppCompatImageView.class);
    view7f09026f = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not call
    // onGetRemove twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetRemove(p0);
      }
    });
    target.accountHead = Utils.findRequiredViewAsType(source, R.id.iv_account_head, "field 'accountHead'", AppCompatImageView.class);
    target.accountMobile = Utils.findRequiredViewAsType(source, R.id.tv_account_mobile, "field 'accountMobile'", TextView.class);
    // The radio button is wired by click, not by checked-state change, so onGetCheckedChanged runs
    // on every tap, even when the button is already checked.
    view = Utils.findRequiredView(source, R.id.rb_account_enable, "field 'accountEnable' and method 'onGetCheckedChanged'");
    target.accountEnable = Utils.castView(view, R.id.rb_account_enable, "field 'accountEnable'", RadioButton.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCheckedChanged(p0);
      }
    });
    // No holder field keeps layout_content, so view7f0902d9 is the only reference that unbind can
    // use to remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_content, "method 'onItemtClick'");
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemtClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActiveAdapter.AccountActiveViewHolder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountRemove = null;
    target.accountHead = null;
    target.accountMobile = null;
    target.accountEnable = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the released holder.
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
  }
}
