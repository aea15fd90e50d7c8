/*
 * Binds the tab bar and pager of an ExamFragment from its layout and nulls them on unbind, which
 * bounds the time in which initView and setPassTotal may use them.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  @UiThread
  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view is of another class, so layout changes
    // must keep these ids and types.
    target.exam_tab = Utils.findRequiredViewAsType(source, R.id.exam_tab, "field 'exam_tab'", TabLayout.class);
    target.exam_vp = Utils.findRequiredViewAsType(source, R.id.exam_vp, "field 'exam_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exam_tab = null;
    target.exam_vp = null;
  }
}
