/*
 * Looks up the login screen's views under a root view, stores them in fields of a
 * Login12306Activity, and sends clicks on four of them to the activity's single onViewClick
 * method. Each clickable view is also kept in a private field here, so unbind can detach its
 * listener after the activity's own fields are cleared. unbind may run only once per binding; a
 * second call throws.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class Login12306Activity_ViewBinding implements Unbinder {
  private Login12306Activity target;

  private View view2131296713;

  private View view2131296377;

  private View view2131297149;

  private View view2131297381;

  @UiThread
  public Login12306Activity_ViewBinding(Login12306Activity target) {
    // The decor view is the search root, so the activity's content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login12306Activity_ViewBinding(final Login12306Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_12306_psw_tv, "field 'forget_12306_psw_tv' and method 'onViewClick'");
    target.forget_12306_psw_tv = Utils.castView(view, R.id.forget_12306_psw_tv, "field 'forget_12306_psw_tv'", TextView.class);
    // The raw view is kept apart from the typed activity field because unbind nulls the activity
    // field first and still needs this reference to remove the listener.
    view2131296713 = view;
    // Each listener only forwards the clicked view, so onViewClick must tell the four views apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_tv, "field 'problem_tv' and method 'onViewClick'");
    target.problem_tv = Utils.castView(view, R.id.problem_tv, "field 'problem_tv'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The account and password inputs get no listener, so no private view reference is kept for
    // them.
    target.account_edt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'account_edt'", EditText.class);
    target.psw_edt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'psw_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login12306Activity target = this.target;
    // Clearing target below turns any second unbind into this exception rather than a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_12306_psw_tv = null;
    target.back_img = null;
    target.problem_tv = null;
    target.submit_btn = null;
    target.account_edt = null;
    target.psw_edt = null;

    // Only the four views that were given listeners appear here; the two input fields need nothing
    // beyond being nulled above.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
  }
}
