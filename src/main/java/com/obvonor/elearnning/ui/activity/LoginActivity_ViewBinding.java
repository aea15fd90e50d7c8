/*
 * Binds LoginActivity's two input fields and login button to views under a root view and sends
 * debounced clicks on the button to onViewClick. unbind clears these fields and the listener and
 * may be called only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity's decor view is used as the root when none is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    // The login view is looked up once and used both for the field, after a type-checked cast, and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onViewClick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    // Retained because unbind nulls the activity's field but still has to remove this listener.
    viewLoginTv = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_et = null;
    target.password_et = null;
    target.login_tv = null;

    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
  }
}
