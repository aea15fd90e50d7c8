/*
 * Connects an EditHomeCompanyAddressActivity to its layout. back_tv and city_tv get debouncing
 * click listeners that call target.onViewClick, and address_edt and rlv are only stored in the
 * activity. The two clickable views are kept here so unbind can detach their listeners and clear
 * all four activity fields, once only.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class EditHomeCompanyAddressActivity_ViewBinding implements Unbinder {
  private EditHomeCompanyAddressActivity target;

  /**
   * Kept so unbind can still reach the clickable views after the activity's fields are nulled.
   */
  private View backTvView;
  private View cityTvView;

  @UiThread
  public EditHomeCompanyAddressActivity_ViewBinding(EditHomeCompanyAddressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHomeCompanyAddressActivity_ViewBinding(final EditHomeCompanyAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if back_tv is absent. The description names the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClick'");
    target.back_tv = Utils.castView(view, R.id.back_tv, "field 'back_tv'", TextView.class);
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'city_tv' and method 'onViewClick'");
    target.city_tv = Utils.castView(view, R.id.city_tv, "field 'city_tv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The search field and the list are looked up and cast in one step, since they take no click
    // listener here.
    target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHomeCompanyAddressActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tv = null;
    target.city_tv = null;
    target.address_edt = null;
    target.rlv = null;

    // Removes the listeners so the views no longer call into the activity after unbinding.
    backTvView.setOnClickListener(null);
    backTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
  }
}
