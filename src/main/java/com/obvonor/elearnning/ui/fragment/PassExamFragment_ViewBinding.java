/*
 * Binds the list, refresh layout and edit bar of a PassExamFragment, and wires its cancel,
 * choose-all and delete text views to the fragment's one onClick method, which must tell them
 * apart by view id. The clicked views also sit in fields here so unbind can detach their listeners
 * after nulling the fragment's fields.
 */
package com.obvonor.elearnning.ui.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PassExamFragment_ViewBinding implements Unbinder {
  private PassExamFragment target;

  private View cancelTvClickView;

  private View chooseAllTvClickView;

  private View deleteTvClickView;

  /**
   * target is final so the anonymous listeners below can capture it and forward clicks to it.
   */
  @UiThread
  public PassExamFragment_ViewBinding(final PassExamFragment target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.edit_rlt = Utils.findRequiredViewAsType(source, R.id.edit_rlt, "field 'edit_rlt'", RelativeLayout.class);
    View view;
    // The lookup and the cast are split so the same View is both stored in the field and given the
    // listener; either step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    cancelTvClickView = view;
    // The debouncing listener drops a click that comes before the main thread runs its next posted
    // message, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_all_tv, "field 'choose_all_tv' and method 'onClick'");
    target.choose_all_tv = Utils.castView(view, R.id.choose_all_tv, "field 'choose_all_tv'", TextView.class);
    chooseAllTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onClick'");
    target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    deleteTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.edit_rlt = null;
    target.cancel_tv = null;
    target.choose_all_tv = null;
    target.delete_tv = null;

    // Removing the listeners stops a late click from calling onClick after the fragment's view
    // fields have been nulled.
    cancelTvClickView.setOnClickListener(null);
    cancelTvClickView = null;
    chooseAllTvClickView.setOnClickListener(null);
    chooseAllTvClickView = null;
    deleteTvClickView.setOnClickListener(null);
    deleteTvClickView = null;
  }
}
