/*
 * Wires the views of the personal-info screen into PersonalInfoActivity and clears them again. The
 * constructor looks up each required view inside the given source view and stores it in the
 * activity's fields. It also puts a debounced click listener on the save button that forwards to
 * onViewClick. unbind nulls those fields and detaches the listener. The binding has to be built
 * after the layout is set, and unbind can run only once.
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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View saveBtnView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // With no source given, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.mobile_edt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobile_edt'", EditText.class);
    // One view is both the save_btn field and the click target, so it is found once and then cast.
    // Keeping it in saveBtnView lets unbind remove the listener later.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onViewClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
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
    PersonalInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.name_edt = null;
    target.mobile_edt = null;
    target.save_btn = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
