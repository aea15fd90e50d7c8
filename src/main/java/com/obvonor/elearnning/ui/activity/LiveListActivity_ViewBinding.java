/*
 * Binds LiveListActivity's toolbar, title, SmartRefreshLayout and RecyclerView fields to views
 * under a root view and nulls them in unbind; the activity attaches its own listeners, so none are
 * set here.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // Delegates with the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws during binding, with the quoted text naming the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.refresh = null;
    target.rlv = null;
  }
}
