/*
 * Binds the phone top-up layout to PhoneRechargeActivity. The toolbar, title, phone field, balance
 * text and list are looked up by id and written into the activity's fields. recharge_tv is not
 * stored in a field; it only gets a debounced click listener that forwards to onViewClick. unbind
 * nulls the same fields and removes that listener, and it can be called only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class PhoneRechargeActivity_ViewBinding implements Unbinder {
  private PhoneRechargeActivity target;

  private View rechargeTvView;

  @UiThread
  public PhoneRechargeActivity_ViewBinding(PhoneRechargeActivity target) {
    // Falls back to the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRechargeActivity_ViewBinding(final PhoneRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // recharge_tv is looked up only to hang the click handler on it. The reference is kept in
    // rechargeTvView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.recharge_tv, "method 'onViewClick'");
    rechargeTvView = view;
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
    PhoneRechargeActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.phone_edt = null;
    target.balance_tv = null;
    target.rlv = null;

    rechargeTvView.setOnClickListener(null);
    rechargeTvView = null;
  }
}
