/*
 * Binds the views of a TrainDetailsActivity to its fields and wires its click handling through
 * Butter Knife's helpers. The constructor looks up each required view by resource id under the
 * source view, casts it to the declared widget type and stores it on the target. Six of those
 * views also get a debouncing listener that forwards the click to target.OnViewClick, and each
 * such view is kept in a field of this class. unbind reverses the work: it nulls all fifteen
 * target fields, detaches the six listeners, and refuses to run a second time.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, and a null value is
   * how unbind detects a repeated call.
   */
  private TrainDetailsActivity target;

  /**
   * Each ClickTarget field keeps a view that received a listener, so unbind can still reach it
   * after the matching target field has been nulled.
   */
  private View chooseDateImgClickTarget;

  private View backImgClickTarget;

  private View stopInfoTvClickTarget;

  private View beforeTvClickTarget;

  private View dateTvClickTarget;

  private View afterDayClickTarget;

  @UiThread
  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailsActivity_ViewBinding(final TrainDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the
    // description string is used only to build that error message.
    view = Utils.findRequiredView(source, R.id.choose_date_img, "field 'choose_date_img' and method 'OnViewClick'");
    // castView throws if the found view is not an ImageView, so the layout type and the field type
    // must agree.
    target.choose_date_img = Utils.castView(view, R.id.choose_date_img, "field 'choose_date_img'", ImageView.class);
    chooseDateImgClickTarget = view;
    // The debouncing listener filters rapid repeat taps before OnViewClick runs; the clicked view
    // is passed on, so OnViewClick must tell the six sources apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'OnViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this class.
    target.start_name_tv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
    target.end_name_tv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.train_no_tv = Utils.findRequiredViewAsType(source, R.id.train_no_tv, "field 'train_no_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_info_tv, "field 'stop_info_tv' and method 'OnViewClick'");
    target.stop_info_tv = Utils.castView(view, R.id.stop_info_tv, "field 'stop_info_tv'", TextView.class);
    stopInfoTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_tv, "field 'before_tv' and method 'OnViewClick'");
    target.before_tv = Utils.castView(view, R.id.before_tv, "field 'before_tv'", TextView.class);
    beforeTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'OnViewClick'");
    target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
    dateTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_day, "field 'after_day' and method 'OnViewClick'");
    target.after_day = Utils.castView(view, R.id.after_day, "field 'after_day'", TextView.class);
    afterDayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDetailsActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the cleanup makes any later call hit the check above.
    this.target = null;

    target.choose_date_img = null;
    target.back_img = null;
    target.start_name_tv = null;
    target.end_name_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.start_date_tv = null;
    target.end_date_tv = null;
    target.use_time_tv = null;
    target.train_no_tv = null;
    target.stop_info_tv = null;
    target.before_tv = null;
    target.date_tv = null;
    target.after_day = null;
    target.rlv = null;

    // Removing the listeners lets the views drop the anonymous classes, which hold the activity;
    // the listener calls run after the null check, so they are never reached with already-cleared
    // fields.
    chooseDateImgClickTarget.setOnClickListener(null);
    chooseDateImgClickTarget = null;
    backImgClickTarget.setOnClickListener(null);
    backImgClickTarget = null;
    stopInfoTvClickTarget.setOnClickListener(null);
    stopInfoTvClickTarget = null;
    beforeTvClickTarget.setOnClickListener(null);
    beforeTvClickTarget = null;
    dateTvClickTarget.setOnClickListener(null);
    dateTvClickTarget = null;
    afterDayClickTarget.setOnClickListener(null);
    afterDayClickTarget = null;
  }
}
