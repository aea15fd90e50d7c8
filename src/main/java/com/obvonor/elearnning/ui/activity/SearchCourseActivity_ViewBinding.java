/*
 * Binds SearchCourseActivity's recycler, refresh layout, search box, clear button and cancel text
 * into its fields, and routes clicks on the clear and cancel views to onViewClick. The constructor
 * assigns every field and keeps the two clickable views; unbind nulls the activity fields,
 * detaches the two listeners and throws if called again.
 */
package com.obvonor.elearnning.ui.activity;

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

public class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  private View clearRltView;
  private View cancelTvView;

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    // The decor view serves as the lookup root, so each required id must exist in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    // Lookup and cast are split so the same view is both stored in clear_rlt and given the click
    // listener; a missing id or wrong type throws at binding time.
    view = Utils.findRequiredView(source, R.id.clear_rlt, "field 'clear_rlt' and method 'onViewClick'");
    target.clear_rlt = Utils.castView(view, R.id.clear_rlt, "field 'clear_rlt'", RelativeLayout.class);
    clearRltView = view;
    // A repeat tap before the main thread handles the first is ignored, so clearing the text or
    // finishing runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    cancelTvView = view;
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
    SearchCourseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.search_edt = null;
    target.clear_rlt = null;
    target.cancel_tv = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    clearRltView.setOnClickListener(null);
    clearRltView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
