/*
 * Connects TrainTicketsActivity's four views to its fields and sends a click on any of them to
 * onViewClick, where the activity switches on the view id. unbind() clears the fields and detaches
 * the listeners, and it throws if called twice.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainTicketsActivity_ViewBinding implements Unbinder {
  /**
   * Set between bind and unbind; null means the bindings are already cleared.
   */
  private TrainTicketsActivity target;

  /**
   * Each click target is kept so unbind can remove its listener even after the activity's field
   * has been set to null.
   */
  private View backRltClickTarget;

  private View dateTvClickTarget;

  private View personTvClickTarget;

  private View orderTvClickTarget;

  @UiThread
  public TrainTicketsActivity_ViewBinding(TrainTicketsActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainTicketsActivity_ViewBinding(final TrainTicketsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without back_rlt fails at bind time with a message naming the
    // field and method, instead of failing later in onViewClick.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltClickTarget = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has passed the first
    // one, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'onViewClick'");
    target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
    dateTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_tv, "field 'person_tv' and method 'onViewClick'");
    target.person_tv = Utils.castView(view, R.id.person_tv, "field 'person_tv'", TextView.class);
    personTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'order_tv' and method 'onViewClick'");
    target.order_tv = Utils.castView(view, R.id.order_tv, "field 'order_tv'", TextView.class);
    orderTvClickTarget = view;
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
    TrainTicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps makes any second call fail at the check above.
    this.target = null;

    target.back_rlt = null;
    target.date_tv = null;
    target.person_tv = null;
    target.order_tv = null;

    backRltClickTarget.setOnClickListener(null);
    backRltClickTarget = null;
    dateTvClickTarget.setOnClickListener(null);
    dateTvClickTarget = null;
    personTvClickTarget.setOnClickListener(null);
    personTvClickTarget = null;
    orderTvClickTarget.setOnClickListener(null);
    orderTvClickTarget = null;
  }
}
