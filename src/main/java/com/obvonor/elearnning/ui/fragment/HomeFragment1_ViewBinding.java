/*
 * Binds the container layout and the pull-to-refresh layout of a HomeFragment1 when BaseFragment
 * binds its view, and nulls both fields on unbind so the fragment stops holding the destroyed
 * views.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment1_ViewBinding implements Unbinder {
  private HomeFragment1 target;

  @UiThread
  public HomeFragment1_ViewBinding(HomeFragment1 target, View source) {
    this.target = target;

    target.home_llt = Utils.findRequiredViewAsType(source, R.id.home_llt, "field 'home_llt'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment1 target = this.target;
    // unbind may run once per binding; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_llt = null;
    target.refresh = null;
  }
}
