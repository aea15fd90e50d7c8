/*
 * Finds this activity's views by id, stores them in its fields, and sends clicks on btn to
 * onViewClick through a debouncing listener. The btn view is also kept here so that unbind can
 * detach its listener. unbind nulls every bound field and can run only once.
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

public class Authentication1Activity_ViewBinding implements Unbinder {
  private Authentication1Activity target;

  /**
   * Holds the btn view so that unbind can clear its click listener.
   */
  private View view2131296399;

  @UiThread
  public Authentication1Activity_ViewBinding(Authentication1Activity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Authentication1Activity_ViewBinding(final Authentication1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if btn is missing from the layout, and the text passed in names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.id_card_tv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'id_card_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Authentication1Activity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.name_tv = null;
    target.id_card_tv = null;
    target.toolbar = null;
    target.toolbar_title = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
