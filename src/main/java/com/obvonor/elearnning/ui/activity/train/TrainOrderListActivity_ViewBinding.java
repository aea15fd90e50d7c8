/*
 * Binds the TrainOrderListActivity's back button, more text, tab layout and pager to its fields
 * with Butter Knife's helpers. back_rlt and more_tv are found, cast and given debouncing listeners
 * that forward to target.onViewClick, and those two views are kept here. unbind nulls the four
 * fields, detaches both listeners, and throws if it is called again.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainOrderListActivity_ViewBinding implements Unbinder {
  private TrainOrderListActivity target;

  private View backRltClickTarget;

  private View moreTvClickTarget;

  @UiThread
  public TrainOrderListActivity_ViewBinding(TrainOrderListActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainOrderListActivity_ViewBinding(final TrainOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltClickTarget = view;
    // The debouncing listener drops rapid repeat taps; onViewClick gets the clicked view and
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv' and method 'onViewClick'");
    target.more_tv = Utils.castView(view, R.id.more_tv, "field 'more_tv'", TextView.class);
    moreTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tl_coupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tl_coupon'", TabLayout.class);
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainOrderListActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check.
    this.target = null;

    target.back_rlt = null;
    target.more_tv = null;
    target.tl_coupon = null;
    target.vp_coupon = null;

    // Detaching the listeners frees the anonymous classes that capture the activity.
    backRltClickTarget.setOnClickListener(null);
    backRltClickTarget = null;
    moreTvClickTarget.setOnClickListener(null);
    moreTvClickTarget = null;
  }
}
