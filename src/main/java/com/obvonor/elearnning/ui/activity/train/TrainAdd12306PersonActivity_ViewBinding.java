/*
 * Binds TrainAdd12306PersonActivity's views. The constructor looks up back_rlt, rlv and sure_tv
 * under the source view and stores them in the activity's fields, and it sends clicks on back_rlt
 * and sure_tv to onViewClick through debouncing listeners. unbind() undoes all of this.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainAdd12306PersonActivity_ViewBinding implements Unbinder {
  private TrainAdd12306PersonActivity target;

  private View backRltClickTarget;

  private View sureTvClickTarget;

  @UiThread
  public TrainAdd12306PersonActivity_ViewBinding(TrainAdd12306PersonActivity target) {
    // Searches the activity's decor view, so the layout must already be set when this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainAdd12306PersonActivity_ViewBinding(final TrainAdd12306PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    sureTvClickTarget = view;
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
    TrainAdd12306PersonActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.rlv = null;
    target.sure_tv = null;

    // Removing the listeners keeps clicks made after unbind from reaching the activity through the
    // view references kept here.
    backRltClickTarget.setOnClickListener(null);
    backRltClickTarget = null;
    sureTvClickTarget.setOnClickListener(null);
    sureTvClickTarget = null;
  }
}
