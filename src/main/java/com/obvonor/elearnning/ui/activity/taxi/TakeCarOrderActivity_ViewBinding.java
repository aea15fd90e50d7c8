/*
 * Looks up the order screen's refresh layout, list, back image and empty-order text by id, stores
 * them into the activity's fields, and sends back-image clicks to onViewClick. unbind clears all
 * four fields and the listener. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. Each lookup throws if its id is absent from the layout.
 */
package com.obvonor.elearnning.ui.activity.taxi;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TakeCarOrderActivity_ViewBinding implements Unbinder {
  private TakeCarOrderActivity target;

  /**
   * Held so unbind can detach the listener after target.back_img has been nulled.
   */
  private View backImgView;

  @UiThread
  public TakeCarOrderActivity_ViewBinding(TakeCarOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCarOrderActivity_ViewBinding(final TakeCarOrderActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.no_order = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'no_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCarOrderActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rlv = null;
    target.back_img = null;
    target.no_order = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
