/*
 * Wires SetLanguageActivity's two radio buttons and the two rows around them to the activity. The
 * Chinese radio button and row both call onChineseChecked, and the English ones both call
 * onEnglishChecked, each through a debouncing listener. Every clicked view is kept in a field so
 * that unbind can remove each listener, null the activity's button fields and then let the base
 * class clear its own bindings. unbind may run once, and a second call throws.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class SetLanguageActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SetLanguageActivity target;

  /**
   * Held only so that unbind can detach their listeners.
   */
  private View chineseBtnView;
  private View englishBtnView;
  private View chineseLayoutView;
  private View englishLayoutView;

  @UiThread
  public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLanguageActivity_ViewBinding(final SetLanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each radio button is both a bound field and a click source, so it is looked up once and then
    // cast. The lookup throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rb_chinese, "field 'chineseBtn' and method 'onChineseChecked'");
    target.chineseBtn = Utils.castView(view, R.id.rb_chinese, "field 'chineseBtn'", RadioButton.class);
    chineseBtnView = view;
    // Debouncing ignores further clicks that arrive before the current one has been handled, so
    // one quick double tap cannot start two switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChineseChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_english, "field 'englishBtn' and method 'onEnglishChecked'");
    target.englishBtn = Utils.castView(view, R.id.rb_english, "field 'englishBtn'", RadioButton.class);
    englishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnglishChecked();
      }
    });
    // The rows are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_chinese, "method 'onChineseChecked'");
    chineseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChineseChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_english, "method 'onEnglishChecked'");
    englishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnglishChecked();
      }
    });
  }

  @Override
  public void unbind() {
    SetLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chineseBtn = null;
    target.englishBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    chineseBtnView.setOnClickListener(null);
    chineseBtnView = null;
    englishBtnView.setOnClickListener(null);
    englishBtnView = null;
    chineseLayoutView.setOnClickListener(null);
    chineseLayoutView = null;
    englishLayoutView.setOnClickListener(null);
    englishLayoutView = null;

    super.unbind();
  }
}
