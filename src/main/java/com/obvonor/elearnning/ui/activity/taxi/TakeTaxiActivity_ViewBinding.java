/*
 * Looks up sixteen views of the taxi booking screen by id and stores each one into the activity
 * field of the same name. Eight of them are wired to the activity's single onViewClick handler, so
 * onViewClick has to tell the buttons apart by view id. unbind reverses this: it nulls all sixteen
 * fields, then detaches the eight listeners through the references kept here, and a second call
 * throws. The one-argument constructor searches the window's decor view, so it only works after
 * the content view is set.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TakeTaxiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value then marks the binding as already released.
   */
  private TakeTaxiActivity target;

  /**
   * References to the eight clickable views, kept separately because unbind nulls the activity's
   * fields before it removes the listeners.
   */
  private View backImgView;
  private View takeCarNowView;
  private View takeCarLaterView;
  private View orderCarTimeView;
  private View takeCarStartView;
  private View takeCarArriveView;
  private View relocationImgView;
  private View orderListView;

  @UiThread
  public TakeTaxiActivity_ViewBinding(TakeTaxiActivity target) {
    // Uses the whole window content as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeTaxiActivity_ViewBinding(final TakeTaxiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted description in its message, if the id is missing;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been
    // re-enabled, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The booking controls below follow the same pattern: find the view, cast it to the declared
    // type, keep it for unbind, and forward clicks.
    view = Utils.findRequiredView(source, R.id.take_car_now_tv, "field 'take_car_now_tv' and method 'onViewClick'");
    target.take_car_now_tv = Utils.castView(view, R.id.take_car_now_tv, "field 'take_car_now_tv'", TextView.class);
    takeCarNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_later_tv, "field 'take_car_later_tv' and method 'onViewClick'");
    target.take_car_later_tv = Utils.castView(view, R.id.take_car_later_tv, "field 'take_car_later_tv'", TextView.class);
    takeCarLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_time_tv, "field 'order_car_time_tv' and method 'onViewClick'");
    target.order_car_time_tv = Utils.castView(view, R.id.order_car_time_tv, "field 'order_car_time_tv'", TextView.class);
    orderCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    view = Utils.findRequiredView(source, R.id.take_car_start_llt, "field 'take_car_start_llt' and method 'onViewClick'");
    target.take_car_start_llt = Utils.castView(view, R.id.take_car_start_llt, "field 'take_car_start_llt'", LinearLayout.class);
    takeCarStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt' and method 'onViewClick'");
    target.take_car_arrive_llt = Utils.castView(view, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt'", LinearLayout.class);
    takeCarArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These five views are bound without a click listener, so no reference to them is kept here.
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.arrive_address_tv = Utils.findRequiredViewAsType(source, R.id.arrive_address_tv, "field 'arrive_address_tv'", TextView.class);
    target.car_llt = Utils.findRequiredViewAsType(source, R.id.car_llt, "field 'car_llt'", LinearLayout.class);
    target.support_rlt = Utils.findRequiredViewAsType(source, R.id.support_rlt, "field 'support_rlt'", RelativeLayout.class);
    target.shenzhou_icon = Utils.findRequiredViewAsType(source, R.id.shenzhou_icon, "field 'shenzhou_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relocation_img, "field 'relocation_img' and method 'onViewClick'");
    target.relocation_img = Utils.castView(view, R.id.relocation_img, "field 'relocation_img'", ImageView.class);
    relocationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list_tv, "field 'order_list_tv' and method 'onViewClick'");
    target.order_list_tv = Utils.castView(view, R.id.order_list_tv, "field 'order_list_tv'", TextView.class);
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last two fields are also bound without a listener.
    target.location_img = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'location_img'", ImageView.class);
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeTaxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the kept view references below still let the listeners be removed.
    target.back_img = null;
    target.take_car_now_tv = null;
    target.take_car_later_tv = null;
    target.order_car_time_tv = null;
    target.vv = null;
    target.take_car_start_llt = null;
    target.take_car_arrive_llt = null;
    target.start_address_tv = null;
    target.arrive_address_tv = null;
    target.car_llt = null;
    target.support_rlt = null;
    target.shenzhou_icon = null;
    target.relocation_img = null;
    target.order_list_tv = null;
    target.location_img = null;
    target.hint_tv = null;

    // Removing each listener drops the reference to the activity that the listener captured from
    // the constructor's final target parameter.
    backImgView.setOnClickListener(null);
    backImgView = null;
    takeCarNowView.setOnClickListener(null);
    takeCarNowView = null;
    takeCarLaterView.setOnClickListener(null);
    takeCarLaterView = null;
    orderCarTimeView.setOnClickListener(null);
    orderCarTimeView = null;
    takeCarStartView.setOnClickListener(null);
    takeCarStartView = null;
    takeCarArriveView.setOnClickListener(null);
    takeCarArriveView = null;
    relocationImgView.setOnClickListener(null);
    relocationImgView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
  }
}
