/*
 * Fills CourseDetailsActivity's view fields by looking up each id under a source view, and routes
 * clicks on R.id.btn to onViewClick. The one-argument constructor uses the window's decor view as
 * the source, so the activity's content view must already be set. unbind nulls every field and
 * removes the click listener; it may run only once.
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

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * Holds the button view so that unbind can later remove its click listener.
   */
  private View view2131296416;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error message.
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
    // btn is looked up once as a plain View, so the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131296416 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a fast double
    // tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.course_time_tv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'course_time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener stops the button from keeping a reference to the activity through the
    // click callback.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
