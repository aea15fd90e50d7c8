/*
 * Connects BankCardActivity's annotated fields to views in its layout and routes clicks on the
 * add-card text to onViewClick. The constructor looks up each view by id under the given root and
 * assigns it straight into the activity's fields. unbind later clears those fields and the click
 * listener. Binding must happen after the layout is set, and unbind may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Kept so unbind can detach the click listener from the add-card view.
   */
  private View view2131296319;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Without an explicit root, views are searched under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the text names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
    target.bank_no_tv = Utils.findRequiredViewAsType(source, R.id.bank_no_tv, "field 'bank_no_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card_tv, "field 'add_bank_card_tv' and method 'onViewClick'");
    target.add_bank_card_tv = Utils.castView(view, R.id.add_bank_card_tv, "field 'add_bank_card_tv'", TextView.class);
    view2131296319 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bank_rlt = Utils.findRequiredViewAsType(source, R.id.bank_rlt, "field 'bank_rlt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its old views.
    target.toolbar = null;
    target.toolbar_title = null;
    target.refresh = null;
    target.bank_name_tv = null;
    target.bank_no_tv = null;
    target.add_bank_card_tv = null;
    target.bank_rlt = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
