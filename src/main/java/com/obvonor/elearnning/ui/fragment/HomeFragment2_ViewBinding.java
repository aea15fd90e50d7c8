/*
 * Connects HomeFragment2's rlv, refresh and search_img fields to views found by id in source. It
 * sends search_img clicks to onViewClick through a DebouncingOnClickListener. unbind clears the
 * fields and the click listener, and throws if the bindings were already cleared.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131297277;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source, naming the field in the message.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'search_img' and method 'onViewClick'");
    target.search_img = Utils.castView(view, R.id.search_img, "field 'search_img'", ImageView.class);
    view2131297277 = view;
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
    HomeFragment2 target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.search_img = null;

    view2131297277.setOnClickListener(null);
    view2131297277 = null;
  }
}
