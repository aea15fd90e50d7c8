/*
 * Binds the header list, body list and refresh layout of a ShopWebFragment when its view is
 * created, and releases all three references on unbind.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopWebFragment_ViewBinding implements Unbinder {
  private ShopWebFragment target;

  @UiThread
  public ShopWebFragment_ViewBinding(ShopWebFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so all three must be
    // in the layout.
    target.head_rlv = Utils.findRequiredViewAsType(source, R.id.head_rlv, "field 'head_rlv'", RecyclerView.class);
    target.body_rlv = Utils.findRequiredViewAsType(source, R.id.body_rlv, "field 'body_rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_rlv = null;
    target.body_rlv = null;
    target.refresh = null;
  }
}
