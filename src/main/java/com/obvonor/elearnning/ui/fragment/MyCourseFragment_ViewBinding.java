/*
 * Connects MyCourseFragment's fields to views found in the root view and routes clicks on
 * clear_rlt and sort_tv to onViewClick. unbind reverses this by nulling the fields and removing
 * both listeners, and it can run only once per binding.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target fields have
   * been cleared.
   */
  private View clearRltClickView;

  private View sortTvClickView;

  @UiThread
  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_rlt, "field 'clear_rlt' and method 'onViewClick'");
    target.clear_rlt = Utils.castView(view, R.id.clear_rlt, "field 'clear_rlt'", RelativeLayout.class);
    clearRltClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, then forwards to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_tv, "field 'sort_tv' and method 'onViewClick'");
    target.sort_tv = Utils.castView(view, R.id.sort_tv, "field 'sort_tv'", TextView.class);
    sortTvClickView = view;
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
    MyCourseFragment target = this.target;
    // target is nulled first, so a second unbind reaches this check and throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.search_edt = null;
    target.clear_rlt = null;
    target.sort_tv = null;

    // Listeners are removed so the views no longer hold a path back to the fragment's click
    // handler.
    clearRltClickView.setOnClickListener(null);
    clearRltClickView = null;
    sortTvClickView.setOnClickListener(null);
    sortTvClickView = null;
  }
}
