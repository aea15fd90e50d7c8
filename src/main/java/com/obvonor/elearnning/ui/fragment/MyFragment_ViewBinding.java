/*
 * Binds MyFragment's view fields to views found in the inflated layout and sends clicks on ten of
 * them to the fragment's single onViewClick method. The constructor looks up every view and
 * attaches the click listeners. unbind then clears the fragment's fields and detaches those
 * listeners. The ten private View fields keep their own references to the clickable views, because
 * the fragment's fields are cleared before the listeners are removed. unbind works only once per
 * binding: a second call throws, since target is already null.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind call is detected.
   */
  private MyFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach these views after it has
   * nulled the fragment's own references.
   */
  private View personalInfoRltView;
  private View userBalanceTvView;
  private View aboutSystemRltView;
  private View safeSettingRltView;
  private View accountManagerRltView;
  private View customerServiceRltView;
  private View userGuideRltView;
  private View accountTvView;
  private View hideShowBalanceLltView;
  private View qiandaoTvView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in the exception if this id is missing from
    // the layout, so a broken layout fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.personal_info_rlt, "field 'personal_info_rlt' and method 'onViewClick'");
    // castView also fails with the description if the found view is not a RelativeLayout.
    target.personal_info_rlt = Utils.castView(view, R.id.personal_info_rlt, "field 'personal_info_rlt'", RelativeLayout.class);
    personalInfoRltView = view;
    // Every listener forwards the clicked view itself, so onViewClick has to tell the ten sources
    // apart by view id. The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The name and phone text views get no click handler, so no extra View reference is stored for
    // them.
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_balance_tv, "field 'user_balance_tv' and method 'onViewClick'");
    target.user_balance_tv = Utils.castView(view, R.id.user_balance_tv, "field 'user_balance_tv'", TextView.class);
    userBalanceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_system_rlt, "field 'about_system_rlt' and method 'onViewClick'");
    target.about_system_rlt = Utils.castView(view, R.id.about_system_rlt, "field 'about_system_rlt'", RelativeLayout.class);
    aboutSystemRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_setting_rlt, "field 'safe_setting_rlt' and method 'onViewClick'");
    target.safe_setting_rlt = Utils.castView(view, R.id.safe_setting_rlt, "field 'safe_setting_rlt'", RelativeLayout.class);
    safeSettingRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_manager_rlt, "field 'account_manager_rlt' and method 'onViewClick'");
    target.account_manager_rlt = Utils.castView(view, R.id.account_manager_rlt, "field 'account_manager_rlt'", RelativeLayout.class);
    accountManagerRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_rlt, "field 'customer_service_rlt' and method 'onViewClick'");
    target.customer_service_rlt = Utils.castView(view, R.id.customer_service_rlt, "field 'customer_service_rlt'", RelativeLayout.class);
    customerServiceRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_guide_rlt, "field 'user_guide_rlt' and method 'onViewClick'");
    target.user_guide_rlt = Utils.castView(view, R.id.user_guide_rlt, "field 'user_guide_rlt'", RelativeLayout.class);
    userGuideRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tv, "field 'account_tv' and method 'onViewClick'");
    target.account_tv = Utils.castView(view, R.id.account_tv, "field 'account_tv'", TextView.class);
    accountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_show_balance_llt, "field 'hide_show_balance_llt' and method 'onViewClick'");
    target.hide_show_balance_llt = Utils.castView(view, R.id.hide_show_balance_llt, "field 'hide_show_balance_llt'", LinearLayout.class);
    hideShowBalanceLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao_tv, "field 'qiandao_tv' and method 'onViewClick'");
    target.qiandao_tv = Utils.castView(view, R.id.qiandao_tv, "field 'qiandao_tv'", TextView.class);
    qiandaoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The refresh layout is bound without a click handler; the fragment attaches its own
    // listeners.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the instance field can be cleared first and the fields below can
    // still be reached.
    MyFragment target = this.target;
    // Guards against a double unbind; the second call throws instead of failing on the null
    // references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personal_info_rlt = null;
    target.user_name_tv = null;
    target.user_phone_tv = null;
    target.user_balance_tv = null;
    target.about_system_rlt = null;
    target.safe_setting_rlt = null;
    target.account_manager_rlt = null;
    target.customer_service_rlt = null;
    target.user_guide_rlt = null;
    target.account_tv = null;
    target.hide_show_balance_llt = null;
    target.qiandao_tv = null;
    target.refresh = null;

    // Removing each listener stops views that outlive the fragment from calling onViewClick on it,
    // and nulling the stored view ends this binding's hold on the layout.
    personalInfoRltView.setOnClickListener(null);
    personalInfoRltView = null;
    userBalanceTvView.setOnClickListener(null);
    userBalanceTvView = null;
    aboutSystemRltView.setOnClickListener(null);
    aboutSystemRltView = null;
    safeSettingRltView.setOnClickListener(null);
    safeSettingRltView = null;
    accountManagerRltView.setOnClickListener(null);
    accountManagerRltView = null;
    customerServiceRltView.setOnClickListener(null);
    customerServiceRltView = null;
    userGuideRltView.setOnClickListener(null);
    userGuideRltView = null;
    accountTvView.setOnClickListener(null);
    accountTvView = null;
    hideShowBalanceLltView.setOnClickListener(null);
    hideShowBalanceLltView = null;
    qiandaoTvView.setOnClickListener(null);
    qiandaoTvView = null;
  }
}
