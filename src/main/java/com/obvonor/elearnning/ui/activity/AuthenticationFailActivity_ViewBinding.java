/*
 * Looks up the toolbar, title and two text buttons of AuthenticationFailActivity in its view tree
 * and gives each button a debouncing listener that calls the same onViewClick. Both button views
 * are kept in fields so unbind can detach their listeners after clearing the target's fields.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AuthenticationFailActivity_ViewBinding implements Unbinder {
  private AuthenticationFailActivity target;

  private View restartBtnView;

  private View backBtnView;

  @UiThread
  public AuthenticationFailActivity_ViewBinding(AuthenticationFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationFailActivity_ViewBinding(final AuthenticationFailActivity target,
      View source) {
    this.target = target;

    View view;
    // Toolbar and title are bound first; they take no click listener, so they need no kept view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Required lookup that throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.restart_btn, "field 'restart_btn' and method 'onViewClick'");
    target.restart_btn = Utils.castView(view, R.id.restart_btn, "field 'restart_btn'", TextView.class);
    restartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The local view is reused for the second button; its own field keeps the reference needed by
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClick'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", TextView.class);
    backBtnView = view;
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
    AuthenticationFailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.restart_btn = null;
    target.back_btn = null;

    // Both listeners are removed and the kept views dropped, so neither button can call back into
    // the activity after unbinding.
    restartBtnView.setOnClickListener(null);
    restartBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
