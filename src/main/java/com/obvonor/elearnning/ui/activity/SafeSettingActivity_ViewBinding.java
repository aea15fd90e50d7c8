/*
 * Binds the views of SafeSettingActivity's layout into its fields and routes clicks on the four
 * password rows to its onViewClick, through ButterKnife's Unbinder contract. The constructor looks
 * up each view under the given root, assigns it to the activity, and keeps the clickable rows in
 * private fields. unbind later clears the activity fields and detaches those listeners. unbind may
 * run only once per binding, since a second call finds target null and throws.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; its null state is what marks the binding as
   * already cleared.
   */
  private SafeSettingActivity target;

  /**
   * Each of these four row views is held so unbind can remove the click listener it got in the
   * constructor, even after the activity's own field for it has been nulled.
   */
  private View modifyLoginPswRltView;
  private View setTradePswRltView;
  private View modifyTradePswRltView;
  private View resetTradePswRltView;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // With only an activity given, the root searched is the window's decor view, so every bound id
    // must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_login_psw_rlt, "field 'modify_login_psw_rlt' and method 'onViewClick'");
    target.modify_login_psw_rlt = Utils.castView(view, R.id.modify_login_psw_rlt, "field 'modify_login_psw_rlt'", RelativeLayout.class);
    modifyLoginPswRltView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so one tap on a row calls onViewClick once; the clicked view is passed on so
    // onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_trade_psw_rlt, "field 'set_trade_psw_rlt' and method 'onViewClick'");
    target.set_trade_psw_rlt = Utils.castView(view, R.id.set_trade_psw_rlt, "field 'set_trade_psw_rlt'", RelativeLayout.class);
    setTradePswRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // vv is bound without a cast or listener, so it stays a plain View.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    view = Utils.findRequiredView(source, R.id.modify_trade_psw_rlt, "field 'modify_trade_psw_rlt' and method 'onViewClick'");
    target.modify_trade_psw_rlt = Utils.castView(view, R.id.modify_trade_psw_rlt, "field 'modify_trade_psw_rlt'", RelativeLayout.class);
    modifyTradePswRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_trade_psw_rlt, "field 'reset_trade_psw_rlt' and method 'onViewClick'");
    target.reset_trade_psw_rlt = Utils.castView(view, R.id.reset_trade_psw_rlt, "field 'reset_trade_psw_rlt'", RelativeLayout.class);
    resetTradePswRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a repeated unbind fail at the check above
    // rather than nulling fields twice.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.modify_login_psw_rlt = null;
    target.set_trade_psw_rlt = null;
    target.vv = null;
    target.modify_trade_psw_rlt = null;
    target.reset_trade_psw_rlt = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the held
    // views.
    modifyLoginPswRltView.setOnClickListener(null);
    modifyLoginPswRltView = null;
    setTradePswRltView.setOnClickListener(null);
    setTradePswRltView = null;
    modifyTradePswRltView.setOnClickListener(null);
    modifyTradePswRltView = null;
    resetTradePswRltView.setOnClickListener(null);
    resetTradePswRltView = null;
  }
}
