/*
 * Binds the annotated view fields of LearningCourseDetailsActivity by view id and routes clicks on
 * btn to onViewClick. The one-argument constructor looks the views up in the activity window's
 * decor view. unbind clears every field and the click listener, and may be called only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class LearningCourseDetailsActivity_ViewBinding implements Unbinder {
  private LearningCourseDetailsActivity target;

  /**
   * Kept so that unbind can still remove the click listener after target.btn has been cleared.
   */
  private View btnView;

  @UiThread
  public LearningCourseDetailsActivity_ViewBinding(LearningCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningCourseDetailsActivity_ViewBinding(final LearningCourseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of the wrong type fails at bind time, and the
    // quoted field description names it in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbar_tab'", TabLayout.class);
    target.main_vp_container = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'main_vp_container'", ViewPager.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.course_img = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'course_img'", ImageView.class);
    target.course_name_tv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'course_name_tv'", TextView.class);
    target.course_type_tv = Utils.findRequiredViewAsType(source, R.id.course_type_tv, "field 'course_type_tv'", TextView.class);
    target.course_price_and_time_tv = Utils.findRequiredViewAsType(source, R.id.course_price_and_time_tv, "field 'course_price_and_time_tv'", TextView.class);
    target.course_price_tv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'course_price_tv'", TextView.class);
    // btn is found as a plain View first so the same reference can get the listener and be stored
    // in btnView.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The debouncing listener suppresses clicks that arrive in rapid succession before forwarding
    // to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.course_time_tv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'course_time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningCourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.root_layout = null;
    target.mCollapsingToolbarLayout = null;
    target.toolbar_tab = null;
    target.main_vp_container = null;
    target.app_bar_layout = null;
    target.course_img = null;
    target.course_name_tv = null;
    target.course_type_tv = null;
    target.course_price_and_time_tv = null;
    target.course_price_tv = null;
    target.btn = null;
    target.course_time_tv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
