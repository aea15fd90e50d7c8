/*
 * Binds the views of a TrainOrderDetailsActivity to its fields and wires click handling through
 * Butter Knife's helpers. The constructor finds each required view by id under the source view,
 * casts it and assigns it to the target; six views get a debouncing listener that forwards to
 * target.onViewClick, and those views are kept here. The more_tv view only receives a listener and
 * has no field on the activity. unbind nulls the twenty-one target fields, detaches the six
 * listeners and throws if called again.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null only between construction and unbind.
   */
  private TrainOrderDetailsActivity target;

  /**
   * The six ClickTarget fields let unbind detach listeners without going through the target's
   * fields, which it clears first, and they also cover more_tv, which has no target field.
   */
  private View backRltClickTarget;

  private View moneyRltClickTarget;

  private View submitBtnClickTarget;

  private View stopInfoClickTarget;

  private View cancelTvClickTarget;

  private View moreTvClickTarget;

  @UiThread
  public TrainOrderDetailsActivity_ViewBinding(TrainOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainOrderDetailsActivity_ViewBinding(final TrainOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, quoting this
    // description, so a layout lacking any bound id fails here at bind time rather than later on
    // use.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    // castView checks the found view is a RelativeLayout and throws on a mismatch.
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltClickTarget = view;
    // Taps pass through a debouncing listener, so quick repeat taps on any of these views do not
    // reach onViewClick in rapid succession; the handler receives the clicked view and must
    // dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one call and keeps no
    // reference in this class.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
    target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    moneyRltClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
    target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
    stopInfoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.up_down_img = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    target.start_area_tv = Utils.findRequiredViewAsType(source, R.id.start_area_tv, "field 'start_area_tv'", TextView.class);
    target.end_area_tv = Utils.findRequiredViewAsType(source, R.id.end_area_tv, "field 'end_area_tv'", TextView.class);
    target.ticket_no_tv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'ticket_no_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.arrive_date_tv = Utils.findRequiredViewAsType(source, R.id.arrive_date_tv, "field 'arrive_date_tv'", TextView.class);
    target.contact_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.contact_name_phone_tv, "field 'contact_name_phone_tv'", TextView.class);
    target.make_order_date_tv = Utils.findRequiredViewAsType(source, R.id.make_order_date_tv, "field 'make_order_date_tv'", TextView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    cancelTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    // The field name differs from the layout id: refreshLayout is filled from R.id.refresh, so
    // renaming either side means changing this line.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names only the method because the activity declares no field for this view;
    // the view is still required and throws if absent.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClick'");
    // Kept only so unbind can remove its listener.
    moreTvClickTarget = view;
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
    TrainOrderDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the cleanup so a later call fails the check above.
    this.target = null;

    target.back_rlt = null;
    target.rlv = null;
    target.money_rlt = null;
    target.submit_btn = null;
    target.stop_info = null;
    target.up_down_img = null;
    target.start_area_tv = null;
    target.end_area_tv = null;
    target.ticket_no_tv = null;
    target.start_time_tv = null;
    target.arrive_time_tv = null;
    target.start_date_tv = null;
    target.arrive_date_tv = null;
    target.contact_name_phone_tv = null;
    target.make_order_date_tv = null;
    target.order_no_tv = null;
    target.money_tv = null;
    target.use_time_tv = null;
    target.cancel_tv = null;
    target.order_state = null;
    target.refreshLayout = null;

    // Removing listeners releases the anonymous classes that capture the activity; each
    // ClickTarget field is then nulled.
    backRltClickTarget.setOnClickListener(null);
    backRltClickTarget = null;
    moneyRltClickTarget.setOnClickListener(null);
    moneyRltClickTarget = null;
    submitBtnClickTarget.setOnClickListener(null);
    submitBtnClickTarget = null;
    stopInfoClickTarget.setOnClickListener(null);
    stopInfoClickTarget = null;
    cancelTvClickTarget.setOnClickListener(null);
    cancelTvClickTarget = null;
    moreTvClickTarget.setOnClickListener(null);
    moreTvClickTarget = null;
  }
}
