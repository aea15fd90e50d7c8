/*
 * Binds the attachment list's RecyclerView for an EnclosureFragment and nulls it on unbind; the
 * field is usable from initView until BaseFragment's onDestroyView.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class EnclosureFragment_ViewBinding implements Unbinder {
  private EnclosureFragment target;

  @UiThread
  public EnclosureFragment_ViewBinding(EnclosureFragment target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnclosureFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
  }
}
