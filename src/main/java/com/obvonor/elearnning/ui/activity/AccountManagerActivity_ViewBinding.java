/*
 * Binds the account manager screen's toolbar, title and four clickable rows into the activity.
 * Clicks on those rows go to onViewClick through DebouncingOnClickListener, which suppresses rapid
 * repeat clicks. Each row view is also kept in a private field, so unbind can remove its listener
 * after the activity's fields have been cleared. A lookup throws when an id is missing from the
 * layout or a view has the wrong type, so the layout must contain every bound id with a matching
 * type.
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

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * These are kept apart from target's fields so that unbind can still remove the listeners after
   * those fields are set to null.
   */
  private View bankCardRltView;

  private View authenticationRltView;

  private View cashOutRltView;

  private View cashListRltView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The view is first found untyped, because the same reference serves the listener and the
    // saved field. castView then throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.bank_card_rlt, "field 'bank_card_rlt' and method 'onViewClick'");
    target.bank_card_rlt = Utils.castView(view, R.id.bank_card_rlt, "field 'bank_card_rlt'", RelativeLayout.class);
    bankCardRltView = view;
    // Passes the clicked view through, so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_rlt, "field 'authentication_rlt' and method 'onViewClick'");
    target.authentication_rlt = Utils.castView(view, R.id.authentication_rlt, "field 'authentication_rlt'", RelativeLayout.class);
    authenticationRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_out_rlt, "field 'cash_out_rlt' and method 'onViewClick'");
    target.cash_out_rlt = Utils.castView(view, R.id.cash_out_rlt, "field 'cash_out_rlt'", RelativeLayout.class);
    cashOutRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_list_rlt, "field 'cash_list_rlt' and method 'onViewClick'");
    target.cash_list_rlt = Utils.castView(view, R.id.cash_list_rlt, "field 'cash_list_rlt'", RelativeLayout.class);
    cashListRltView = view;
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
    AccountManagerActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the row view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.bank_card_rlt = null;
    target.authentication_rlt = null;
    target.cash_out_rlt = null;
    target.cash_list_rlt = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    bankCardRltView.setOnClickListener(null);
    bankCardRltView = null;
    authenticationRltView.setOnClickListener(null);
    authenticationRltView = null;
    cashOutRltView.setOnClickListener(null);
    cashOutRltView = null;
    cashListRltView.setOnClickListener(null);
    cashListRltView = null;
  }
}
