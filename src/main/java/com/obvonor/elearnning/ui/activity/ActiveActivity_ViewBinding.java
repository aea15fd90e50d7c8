/*
 * Connects an ActiveActivity's layout views to its fields, and sends clicks on the send-code text
 * and the activate button to the activity's onViewClick. The constructor finds every view by id
 * under one root view. It keeps the two clickable views in fields so that unbind can later null
 * the activity's view fields and detach both listeners. Binding happens once: after unbind the
 * target is null, and a second unbind throws.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ActiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that have already been released.
   */
  private ActiveActivity target;

  /**
   * Holds the send-code view so unbind can remove its click listener.
   */
  private View view2131297296;

  /**
   * Holds the activate button so unbind can remove its click listener.
   */
  private View view2131296315;

  @UiThread
  public ActiveActivity_ViewBinding(ActiveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.account_edt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'account_edt'", EditText.class);
    target.user_name_edt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'user_name_edt'", EditText.class);
    target.company_edt = Utils.findRequiredViewAsType(source, R.id.company_edt, "field 'company_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onViewClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    view2131297296 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirm_psw_edt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_edt, "field 'confirm_psw_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.active_btn, "field 'active_btn' and method 'onViewClick'");
    target.active_btn = Utils.castView(view, R.id.active_btn, "field 'active_btn'", Button.class);
    view2131296315 = view;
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
    ActiveActivity target = this.target;
    // Guards against a second unbind, because the stored views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.account_edt = null;
    target.user_name_edt = null;
    target.company_edt = null;
    target.phone_edt = null;
    target.send_code_tv = null;
    target.code_edt = null;
    target.password_edt = null;
    target.confirm_psw_edt = null;
    target.active_btn = null;

    // Detaching the listeners breaks the references from the views back to the activity that the
    // click handlers hold.
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
