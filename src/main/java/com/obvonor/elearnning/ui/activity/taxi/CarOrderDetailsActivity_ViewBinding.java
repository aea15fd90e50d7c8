/*
 * Connects CarOrderDetailsActivity's annotated fields to views found under a root view, wires the
 * back click, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Every lookup goes through ButterKnife's Utils, which throw with the
 * given description text when a required view is missing or has the wrong type. The back image
 * view is also kept in backImgView so that unbind can detach its listener. Only the first unbind
 * call succeeds.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CarOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CarOrderDetailsActivity target;

  /**
   * Kept apart from target.back_img so the listener can still be removed after the activity's
   * field has been nulled.
   */
  private View backImgView;

  @UiThread
  public CarOrderDetailsActivity_ViewBinding(CarOrderDetailsActivity target) {
    // The activity's content view must already be set, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderDetailsActivity_ViewBinding(final CarOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the error description
    // names both of them.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.avatar_img = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatar_img'", ImageView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.source_tv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'source_tv'", TextView.class);
    target.person_tv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'person_tv'", TextView.class);
    target.driver_tv = Utils.findRequiredViewAsType(source, R.id.driver_tv, "field 'driver_tv'", TextView.class);
    target.car_tv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'car_tv'", TextView.class);
    target.driver_phone_tv = Utils.findRequiredViewAsType(source, R.id.driver_phone_tv, "field 'driver_phone_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.estimate_tv = Utils.findRequiredViewAsType(source, R.id.estimate_tv, "field 'estimate_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailsActivity target = this.target;
    // A second unbind call fails here rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.back_img = null;
    target.avatar_img = null;
    target.start_tv = null;
    target.end_tv = null;
    target.state_tv = null;
    target.time_tv = null;
    target.order_no_tv = null;
    target.source_tv = null;
    target.person_tv = null;
    target.driver_tv = null;
    target.car_tv = null;
    target.driver_phone_tv = null;
    target.money_tv = null;
    target.estimate_tv = null;
    target.remark_tv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
