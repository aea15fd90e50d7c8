/*
 * Connects DemandDetailsActivity's annotated fields to the views of its layout and routes taps on
 * the button to onViewClick. The constructor resolves every id under the given root and fails fast
 * if any view is missing or of the wrong type. unbind reverses this by clearing the fields and the
 * button's listener, and it may run only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class DemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the binding as used up.
   */
  private DemandDetailsActivity target;

  /**
   * The button view, kept so unbind can remove its click listener.
   */
  private View view2131296399;

  @UiThread
  public DemandDetailsActivity_ViewBinding(DemandDetailsActivity target) {
    // Defaults the root to the window's decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailsActivity_ViewBinding(final DemandDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The button is first looked up as a plain View so the same instance can get the listener and
    // be stored for unbind; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296399 = view;
    // Rapid repeat taps are suppressed here, and onViewClick adds its own isFastClick check on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each remaining lookup assigns directly into the activity field of the same name; the
    // descriptive text appears only in the exception thrown when an id is absent or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.demand_type_tv = Utils.findRequiredViewAsType(source, R.id.demand_type_tv, "field 'demand_type_tv'", TextView.class);
    target.demand_title_tv = Utils.findRequiredViewAsType(source, R.id.demand_title_tv, "field 'demand_title_tv'", TextView.class);
    target.demand_desc_tv = Utils.findRequiredViewAsType(source, R.id.demand_desc_tv, "field 'demand_desc_tv'", TextView.class);
    target.demand_address_tv = Utils.findRequiredViewAsType(source, R.id.demand_address_tv, "field 'demand_address_tv'", TextView.class);
    target.demand_money_tv = Utils.findRequiredViewAsType(source, R.id.demand_money_tv, "field 'demand_money_tv'", TextView.class);
    target.demand_num_tv = Utils.findRequiredViewAsType(source, R.id.demand_num_tv, "field 'demand_num_tv'", TextView.class);
    target.demand_day_tv = Utils.findRequiredViewAsType(source, R.id.demand_day_tv, "field 'demand_day_tv'", TextView.class);
    target.invoice_type_tv = Utils.findRequiredViewAsType(source, R.id.invoice_type_tv, "field 'invoice_type_tv'", TextView.class);
    target.invoice_subject_tv = Utils.findRequiredViewAsType(source, R.id.invoice_subject_tv, "field 'invoice_subject_tv'", TextView.class);
    target.invoice_nature_tv = Utils.findRequiredViewAsType(source, R.id.invoice_nature_tv, "field 'invoice_nature_tv'", TextView.class);
    target.link_person_tv = Utils.findRequiredViewAsType(source, R.id.link_person_tv, "field 'link_person_tv'", TextView.class);
    target.demand_address_llt = Utils.findRequiredViewAsType(source, R.id.demand_address_llt, "field 'demand_address_llt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later access to these fields sees
    // null.
    target.btn = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.company_tv = null;
    target.demand_type_tv = null;
    target.demand_title_tv = null;
    target.demand_desc_tv = null;
    target.demand_address_tv = null;
    target.demand_money_tv = null;
    target.demand_num_tv = null;
    target.demand_day_tv = null;
    target.invoice_type_tv = null;
    target.invoice_subject_tv = null;
    target.invoice_nature_tv = null;
    target.link_person_tv = null;
    target.demand_address_llt = null;

    // Removing the listener stops a late tap from reaching the unbound activity.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
