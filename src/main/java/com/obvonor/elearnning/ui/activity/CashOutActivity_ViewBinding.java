/*
 * Binds the cash out screen's views into the activity: toolbar, title, button, bank icon and name,
 * balance text, amount input, actual amount text and a layout. Only the button gets a click
 * handler, sent to onViewClick through a debouncing listener, and its view is kept so unbind can
 * detach that handler. Any missing id or mismatched type makes construction throw. Unbind nulls
 * every field and throws if it is called twice.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  /**
   * Holds the button separately so its listener can still be removed after target.btn is set to
   * null.
   */
  private View btnView;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The button is fetched untyped first, so one reference serves the listener, the Button type
    // check in castView and btnView.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bank_icon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bank_icon'", ImageView.class);
    target.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
    target.available_balance_tv = Utils.findRequiredViewAsType(source, R.id.available_balance_tv, "field 'available_balance_tv'", TextView.class);
    target.cash_edt = Utils.findRequiredViewAsType(source, R.id.cash_edt, "field 'cash_edt'", EditText.class);
    target.true_cash_tv = Utils.findRequiredViewAsType(source, R.id.true_cash_tv, "field 'true_cash_tv'", TextView.class);
    // next_rlt is bound only as a field; any click handling on it has to be wired by the activity.
    target.next_rlt = Utils.findRequiredViewAsType(source, R.id.next_rlt, "field 'next_rlt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn = null;
    target.bank_icon = null;
    target.bank_name_tv = null;
    target.available_balance_tv = null;
    target.cash_edt = null;
    target.true_cash_tv = null;
    target.next_rlt = null;

    // Detaches the listener so the button no longer refers to a listener that captures target.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
