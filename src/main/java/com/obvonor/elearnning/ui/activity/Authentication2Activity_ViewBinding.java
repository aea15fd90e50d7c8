/*
 * Connects Authentication2Activity's annotated fields to the views of its layout and routes clicks
 * on the button and the two card layouts to onViewClick. The constructor looks up every view and
 * installs the listeners; unbind reverses this, clearing fields and listeners, and may run only
 * once per binding.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class Authentication2Activity_ViewBinding implements Unbinder {
  private Authentication2Activity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View btnView;
  private View frontRltView;
  private View backRltView;

  @UiThread
  public Authentication2Activity_ViewBinding(Authentication2Activity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Authentication2Activity_ViewBinding(final Authentication2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The debouncing listener drops further clicks until its re-enable step runs on the main
    // thread, before onViewClick applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_front_rlt, "field 'id_front_rlt' and method 'onViewClick'");
    target.id_front_rlt = Utils.castView(view, R.id.id_front_rlt, "field 'id_front_rlt'", RelativeLayout.class);
    frontRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_rlt, "field 'id_back_rlt' and method 'onViewClick'");
    target.id_back_rlt = Utils.castView(view, R.id.id_back_rlt, "field 'id_back_rlt'", RelativeLayout.class);
    backRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The image views and toolbar need no listener, so each is found and cast in one call.
    target.id_back_img = Utils.findRequiredViewAsType(source, R.id.id_back_img, "field 'id_back_img'", ImageView.class);
    target.id_front_img = Utils.findRequiredViewAsType(source, R.id.id_front_img, "field 'id_front_img'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Authentication2Activity target = this.target;
    // A second unbind call fails here, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.id_front_rlt = null;
    target.id_back_rlt = null;
    target.id_back_img = null;
    target.id_front_img = null;
    target.toolbar = null;
    target.toolbar_title = null;

    btnView.setOnClickListener(null);
    btnView = null;
    frontRltView.setOnClickListener(null);
    frontRltView = null;
    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
