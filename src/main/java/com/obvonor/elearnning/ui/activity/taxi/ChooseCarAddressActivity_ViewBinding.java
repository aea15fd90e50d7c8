/*
 * Connects a ChooseCarAddressActivity to the views in its layout. The constructor looks up each
 * required id under a root view, stores the view in the activity's matching field, and gives the
 * seven clickable ones a debouncing listener that passes the tapped view to target.onViewClick.
 * Those seven views are also kept in this object's own fields so that unbind can detach their
 * listeners later. The layout must already be inflated when the constructor runs, because every
 * lookup is required. unbind works only once.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ChooseCarAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ChooseCarAddressActivity target;

  /**
   * Views that carry a click listener, kept so unbind can clear the listener even after the
   * activity's own fields are nulled.
   */
  private View backImgView;
  private View chooseCityTvView;
  private View shoucangImgView;
  private View homeRltView;
  private View companyRltView;
  private View companyEditRltView;
  private View homeEditRltView;

  @UiThread
  public ChooseCarAddressActivity_ViewBinding(ChooseCarAddressActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarAddressActivity_ViewBinding(final ChooseCarAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // The debouncing listener lets a fast double tap on back_img reach onViewClick only once.
    // Every clickable view here routes to the same handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_tv, "field 'choose_city_tv' and method 'onViewClick'");
    target.choose_city_tv = Utils.castView(view, R.id.choose_city_tv, "field 'choose_city_tv'", TextView.class);
    chooseCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_img, "field 'shoucang_img' and method 'onViewClick'");
    target.shoucang_img = Utils.castView(view, R.id.shoucang_img, "field 'shoucang_img'", ImageView.class);
    shoucangImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are only stored, not clicked, so they are fetched and cast in one step and are
    // not kept in this object.
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", EditText.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.home_edit_icon = Utils.findRequiredViewAsType(source, R.id.home_edit_icon, "field 'home_edit_icon'", ImageView.class);
    target.company_edit_icon = Utils.findRequiredViewAsType(source, R.id.company_edit_icon, "field 'company_edit_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_rlt, "field 'home_rlt' and method 'onViewClick'");
    target.home_rlt = Utils.castView(view, R.id.home_rlt, "field 'home_rlt'", RelativeLayout.class);
    homeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_rlt, "field 'company_rlt' and method 'onViewClick'");
    target.company_rlt = Utils.castView(view, R.id.company_rlt, "field 'company_rlt'", RelativeLayout.class);
    companyRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.home_show_tv = Utils.findRequiredViewAsType(source, R.id.home_show_tv, "field 'home_show_tv'", TextView.class);
    target.company_show_tv = Utils.findRequiredViewAsType(source, R.id.company_show_tv, "field 'company_show_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_edit_rlt, "field 'company_edit_rlt' and method 'onViewClick'");
    target.company_edit_rlt = Utils.castView(view, R.id.company_edit_rlt, "field 'company_edit_rlt'", RelativeLayout.class);
    companyEditRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_edit_rlt, "field 'home_edit_rlt' and method 'onViewClick'");
    target.home_edit_rlt = Utils.castView(view, R.id.home_edit_rlt, "field 'home_edit_rlt'", RelativeLayout.class);
    homeEditRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarAddressActivity target = this.target;
    // Reading target into a local first lets the method clear this.target right away and still
    // null the activity's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, including the non-clickable ones, so the
    // activity holds no view references after unbinding.
    target.back_img = null;
    target.choose_city_tv = null;
    target.shoucang_img = null;
    target.address_edit = null;
    target.rlv = null;
    target.home_edit_icon = null;
    target.company_edit_icon = null;
    target.home_rlt = null;
    target.company_rlt = null;
    target.home_show_tv = null;
    target.company_show_tv = null;
    target.company_edit_rlt = null;
    target.home_edit_rlt = null;

    // Listeners are removed through the kept views rather than the activity fields, which were
    // already nulled above.
    backImgView.setOnClickListener(null);
    backImgView = null;
    chooseCityTvView.setOnClickListener(null);
    chooseCityTvView = null;
    shoucangImgView.setOnClickListener(null);
    shoucangImgView = null;
    homeRltView.setOnClickListener(null);
    homeRltView = null;
    companyRltView.setOnClickListener(null);
    companyRltView = null;
    companyEditRltView.setOnClickListener(null);
    companyEditRltView = null;
    homeEditRltView.setOnClickListener(null);
    homeEditRltView = null;
  }
}
