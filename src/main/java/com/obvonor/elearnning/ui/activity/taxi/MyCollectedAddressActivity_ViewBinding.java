/*
 * Looks up the activity's back button and list by id, stores them into its fields, and sends
 * back-button clicks to onViewClick; unbind undoes this. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. findRequiredView throws when an id
 * is missing from the layout.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class MyCollectedAddressActivity_ViewBinding implements Unbinder {
  private MyCollectedAddressActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has already been
   * nulled.
   */
  private View backRltView;

  @UiThread
  public MyCollectedAddressActivity_ViewBinding(MyCollectedAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectedAddressActivity_ViewBinding(final MyCollectedAddressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectedAddressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.rlv = null;

    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
