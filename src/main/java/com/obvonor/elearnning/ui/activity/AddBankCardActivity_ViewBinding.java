/*
 * Finds each of the activity's views by id, stores them in its fields, and sends clicks on btn and
 * take_camera_rlt to onViewClick through debouncing listeners. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind nulls every bound field and can run
 * only once.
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

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Holds the btn view so that unbind can remove its click listener.
   */
  private View view2131296399;

  /**
   * Holds the take_camera_rlt view for the same reason.
   */
  private View view2131297212;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text passed in names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296399 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, and the activity's
    // own isFastClick checks run on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.bank_no_edt = Utils.findRequiredViewAsType(source, R.id.bank_no_edt, "field 'bank_no_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.take_camera_rlt, "field 'take_camera_rlt' and method 'onViewClick'");
    target.take_camera_rlt = Utils.castView(view, R.id.take_camera_rlt, "field 'take_camera_rlt'", RelativeLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.right_icon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'right_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.bank_no_edt = null;
    target.take_camera_rlt = null;
    target.right_icon = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
