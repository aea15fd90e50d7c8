/*
 * Connects the eight view fields of ScanBankResultActivity to views found by id and routes clicks
 * on the button to onViewClick through a debouncing listener. unbind clears the fields and
 * detaches that listener, and it may run only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ScanBankResultActivity_ViewBinding implements Unbinder {
  private ScanBankResultActivity target;

  /**
   * The button view is kept so unbind can remove its click listener after the fields are cleared.
   */
  private View btnView;

  @UiThread
  public ScanBankResultActivity_ViewBinding(ScanBankResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBankResultActivity_ViewBinding(final ScanBankResultActivity target, View source) {
    this.target = target;

    View view;
    // The button is looked up once and then cast, so the same view becomes the field and carries
    // the listener. The message names both the field and the method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The debouncing listener ignores rapid repeat clicks before they reach onViewClick, which
    // also applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_cardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tv_cardNo'", TextView.class);
    target.tv_backName = Utils.findRequiredViewAsType(source, R.id.tv_backName, "field 'tv_backName'", TextView.class);
    target.tv_cardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tv_cardName'", TextView.class);
    target.tv_cardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.tv_bankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankNo, "field 'tv_bankNo'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanBankResultActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.tv_cardNo = null;
    target.tv_backName = null;
    target.tv_cardName = null;
    target.tv_cardType = null;
    target.tv_bankNo = null;
    target.toolbar = null;
    target.toolbar_title = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
